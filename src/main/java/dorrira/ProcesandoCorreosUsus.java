/*
 * Shows a small undecorated "Procesando" dialog with an animated icon while a SwingWorker fetches
 * Usuarios for the given Rangos through OpusBasicController, then hands the result back. The
 * constructor builds the widgets and the controller. llamador starts the worker, shows the dialog
 * and returns whatever trabajo stored in devol. The worker's done() disposes the dialog on success
 * or failure, and that is what lets a modal setVisible call return.
 */
package dorrira;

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

import opus.domain.OpusParameters;
import opus.domain.basic.Usuarios;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusBasicController;

public class ProcesandoCorreosUsus extends JDialog {

    private OpusParameters params;
    /**
     * Written on the worker thread by trabajo and read in llamador after the dialog closes; it
     * stays null if the fetch fails.
     */
    private Usuarios devol = null;
    private OpusBasicController basicController;
    private Rangos rangos;


    private JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;

    public ProcesandoCorreosUsus(final Frame parent, boolean modal, final OpusParameters params, Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }

    /**
     * The worker is started before setVisible because a modal dialog blocks here until done()
     * disposes it; only then is devol read. If the dialog was built non-modal, setVisible returns
     * at once and devol may still be null.
     */
    public Usuarios llamador() {
        try {
            Worker1 worker = new Worker1();
            worker.execute();
            muestro();
            return devol;
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }

    /**
     * Exceptions leave devol null and are rethrown, so doInBackground returns them and done() shows
     * them.
     */
    private void trabajo() {
        try {
            devol = basicController.getUsuarios(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public class Worker1 extends SwingWorker<Throwable, Object> {

        @Override
        protected Throwable doInBackground() {
            try {
                trabajo();
                return null;
            } catch (Exception ex) {
                return ex;
            }
        }

        @Override
        protected void done() {
            try {
                Throwable ex = get();
                if (ex != null) {
                    throw ex;
                }
                cierro();
            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
                cierro();
            }
        }
    }

    private void cierro(){
            this.dispose();
    }

    private void muestro(){
            this.setVisible(true);
    }

    /**
     * Runs after initComponents because it needs lblLoad. Passing null centres the dialog on the
     * screen, and making the label the image observer lets the GIF frames repaint.
     */
    private void initComponents2() throws Exception {
        setLocationRelativeTo(null);

        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);

        basicController = new OpusBasicController(params);
    }

    /**
     * Lays out a borderless 250 by 50 dialog: an outlined JImagePanel holding a left-aligned row
     * with the icon label and the bold text.
     */
    private void initComponents() {

        jImagePanel1 = new JImagePanel();
        jPanel1 = new JPanel();
        lblLoad = new JLabel();
        lblProcesando = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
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

        lblProcesando.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        lblProcesando.setText("Procesando");

        jPanel1.add(lblProcesando);

        jImagePanel1.add(jPanel1, BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, BorderLayout.CENTER);

        pack();
    }
}
