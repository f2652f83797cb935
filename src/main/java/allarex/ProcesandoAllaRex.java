/*
 * Shows a small undecorated "Procesando" dialog with an animated loading image while a background
 * SwingWorker fetches Usuarios for the given Rangos through OpusBasicController. The caller
 * constructs the dialog and then calls llamador, which starts the worker and shows the dialog. The
 * worker's done callback reports any failure and then disposes the dialog. The fetched result
 * reaches llamador through the devol field, which the worker writes and llamador reads after the
 * dialog returns.
 */
package allarex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

import opus.domain.OpusParameters;
import opus.domain.basic.Usuarios;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusBasicController;

public class ProcesandoAllaRex extends JDialog {

    private OpusParameters params;
    private Usuarios devol = null;
    private OpusBasicController basicController;
    private Rangos rangos;

    public ProcesandoAllaRex(Frame parent, boolean modal,
            OpusParameters params, Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }

    /**
     * The worker is started before muestro because, for a modal dialog, setVisible blocks until
     * done disposes it, and only then is devol read; with modal false, setVisible returns at once
     * and devol may still be null.
     */
    public Usuarios llamador() {
        try {
            Worker1 worker = new Worker1();
            worker.execute();
            muestro();
            return devol;
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);;
            return null;
        }
    }

    public class Worker1 extends SwingWorker<Throwable, Object> {

        @Override
        protected Throwable doInBackground() {
            // Returns the failure instead of throwing it, so done can retrieve it as a value
            // through get.
            try {
                trabajo();
                return null;
            } catch (Exception e) {
                return e;
            }
        }

        @Override
        protected void done() {
            try {
                // Rethrowing routes a background failure into the same catch as an exception from
                // get itself, so in both cases the error is shown and the dialog is closed.
                Throwable e = get();
                if (e != null) {
                    throw e;

                }
                cierro();

            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
                cierro();
            }
        }
    }

    private void trabajo() {
        try {
            // Runs on the worker thread; checked exceptions are wrapped so doInBackground catches
            // them as Exception and hands them to done.
            devol = basicController.getUsuarios(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    private void cierro() {
        dispose();
    }

    private void muestro() {
        setVisible(true);
    }

    private void initComponents2() throws Exception {

        // initComponents has already packed the dialog, so centering on the screen uses its final
        // size; this method also needs lblLoad to exist, which is why it runs second.
        this.setLocationRelativeTo(null);
        //iniciamos la imagen que se muestra en el label.
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Registering the label as the image observer lets the animated image repaint the label as
        // new frames arrive.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
        // The controller is created here, so it exists before llamador can start the worker that
        // uses it.
        basicController = new OpusBasicController(params);
    }
    private JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;

    private void initComponents() {

        jImagePanel1 = new JImagePanel();
        jPanel1 = new JPanel();
        lblLoad = new JLabel();
        lblProcesando = new JLabel();

        // The dialog has no decorations and a 250 by 50 minimum size, leaving just the bordered
        // panel with the loading icon and the caption.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(250, 50));
        setUndecorated(true);

        jImagePanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new Dimension(250, 50));
        jImagePanel1.setPreferredSize(new Dimension(250, 50));
        jImagePanel1.setLayout(new BorderLayout());

        jPanel1.setMinimumSize(new Dimension(250, 50));
        jPanel1.setPreferredSize(new Dimension(250, 50));
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanel1.add(lblLoad);

        lblProcesando.setFont(new Font("Tahoma", 1, 14));
        lblProcesando.setText("Procesando");
        jPanel1.add(lblProcesando);

        jImagePanel1.add(jPanel1, BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, BorderLayout.CENTER);

        pack();
    }
}
