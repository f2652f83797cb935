/*
 * Shows a small undecorated "Procesando" dialog with an animated icon while a background
 * SwingWorker saves a Usuarios object through OpusBasicController. llamador starts the worker and
 * then shows the dialog. With modal true, showing the dialog blocks until the worker's done()
 * disposes it, so devol is set by the time it is returned. initComponents must run before
 * initComponents2, which sets the icon on lblLoad and creates the controller the worker uses.
 */
package norlero;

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
import opus.domain.basic.Respuestas;
import opus.domain.basic.Usuarios;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusBasicController;

public class ProcesandoGrabaAccionesUsus extends JDialog {

    private OpusParameters params;
    /**
     * Written on the worker thread and read by llamador after the dialog closes; it stays null
     * when the save fails.
     */
    private Respuestas devol = null;
    private OpusBasicController basicController;
    /**
     * The users object passed unchanged to setUsuarios.
     */
    private Usuarios rangos;
    private JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;

    public ProcesandoGrabaAccionesUsus(Frame parent, boolean modal, OpusParameters params, Usuarios rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }

    public Respuestas llamador() {
        try {
            ProcesandoGrabaAccionesUsus.Worker1 worker = new ProcesandoGrabaAccionesUsus.Worker1();
            // The worker must start before the dialog is shown; a modal setVisible blocks, so a
            // later execute would not run until the dialog closed.
            worker.execute();
            muestro();
            return devol;

        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }

    }

    private void trabajo() {
        try {
            // An exception from setUsuarios is rethrown to doInBackground, so devol stays null,
            // done() shows it and llamador returns null.
            devol = basicController.setUsuarios(rangos);
        } catch (Exception ex) {
            // Wraps the checked exception so it passes out of this method to the catch in
            // doInBackground.
            throw new RuntimeException(ex);
        }

    }

    public class Worker1 extends SwingWorker<Throwable, Object> {

        @Override
        protected Throwable doInBackground() {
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
                // Returns the throwable from doInBackground; get can also throw, and the catch
                // below handles that too.
                Throwable e = get();
                if (e != null) {
                    // Rethrown so that worker failures and get failures share the same display
                    // path.
                    throw e;
                }
                cierro();
            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
                // The dialog is closed on the failure path as well, so a modal llamador always
                // stops waiting.
                cierro();
            }
        }
    }

    private void cierro() {
        this.dispose();

    }

    private void muestro() {
        this.setVisible(true);
    }

    private void initComponents2() throws Exception {
        this.setLocationRelativeTo(null);
        // Loads the animated gif from the classpath; setting the label as the image observer lets
        // the label repaint as the frames change.
        ImageIcon loadin = new ImageIcon((Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/images/loading2aaa.gif"))));
        lblLoad.setIcon(loadin);
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
        basicController = new OpusBasicController(params);
    }

    private void initComponents() {
        this.jImagePanel1 = new JImagePanel();
        this.jPanel1 = new JPanel();
        this.lblLoad = new JLabel();
        this.lblProcesando = new JLabel();

        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setMinimumSize(new Dimension(250, 50));
        this.setUndecorated(true);


        this.jImagePanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        this.jImagePanel1.setMinimumSize(new Dimension(250, 50));
        this.jImagePanel1.setPreferredSize(new Dimension(250, 50));
        this.jImagePanel1.setLayout(new BorderLayout());
        this.jPanel1.setMinimumSize(new Dimension(250, 50));
        this.jPanel1.setPreferredSize(new Dimension(250, 50));

        FlowLayout Lay1 = new FlowLayout(FlowLayout.LEFT);
        this.jPanel1.setLayout(Lay1);
        this.jPanel1.add(lblLoad);
        lblProcesando.setFont(new Font("Tahoma", 1, 14));
        lblProcesando.setText("Procesando");
        this.jPanel1.add(lblProcesando);
        this.jImagePanel1.add(this.jPanel1, BorderLayout.CENTER);
        getContentPane().add(this.jImagePanel1, BorderLayout.CENTER);
        pack();
    }
}
