/*
 * Saves a CostumersData through CostumerController.setCustomers on a SwingWorker background thread
 * while an undecorated modal dialog, showing an animated icon and the text "Procesando", blocks
 * the caller. llamador starts the worker and then sits in the modal setVisible(true); Worker1.done
 * runs on the event thread and disposes the dialog on both the success and the error path, which
 * lets llamador return. The controller is built from params during construction, so a dialog
 * instance must be fully constructed before llamador is called.
 */
package zalbevia;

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
import opus.domain.costumer.CostumersData;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.CostumerController;

/**
 * Modal "Procesando" dialog that saves the account's cost centres through setCustomers in a
 * SwingWorker while it is shown.
 */
public class ProcesandoGrabaCentrosAgrupa extends JDialog {

    /**
     * Only used to build cosController in initComponents2.
     */
    private OpusParameters params;
    private CostumerController cosController;
    private CostumersData rangos;
    /**
     * Written on the worker thread in trabajo and read on the calling thread once the modal dialog
     * has closed.
     */
    private String devol;

    /**
     * initComponents must run before initComponents2, because the latter sets the icon on lblLoad,
     * which initComponents creates.
     */
    public ProcesandoGrabaCentrosAgrupa(java.awt.Frame parent, boolean modal, OpusParameters params, CostumersData rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }

    /**
     * The worker must start before the modal setVisible(true), which blocks until done() disposes
     * the dialog. devol, the string returned by the save, is read after that. It is null if the
     * save threw.
     */
    public String llamador() {
        try {
            // A fresh worker is needed on each call because a SwingWorker can be executed only
            // once.
            Worker1 worker = new Worker1();
            worker.execute();
            // Blocks only while the dialog is modal; with modal false this returns at once and
            // devol may not be set yet.
            muestro();
            return devol;
        } catch (Exception ex) {
            // Only failures from starting or showing reach here; save failures are handled in
            // done().
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }

    /**
     * Exceptions are rethrown, so the worker returns them and done() shows them.
     */
    private void trabajo() {
        try {
            devol=cosController.setCustomers(rangos);
        } catch (Exception ex) {
            // Wrapping turns the checked exception into one that can leave trabajo, which declares
            // none.
            throw new RuntimeException(ex);
        }
    }

    public class Worker1 extends SwingWorker<Throwable, Object> {
        private boolean err = false;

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
                // Does not block, since done() only runs after doInBackground has finished.
                Throwable e = get();
                if (e != null) {
                    // Rethrowing sends a returned Throwable and any failure from get() to a single
                    // handler.
                    throw e;
                }
                cierro();
            } catch (Throwable e) {
                // For a save failure this is the RuntimeException wrapping the controller's
                // exception.
                ShowThrowable.showThrowable(e);
                // Disposing here too keeps llamador from staying blocked after a failure.
                cierro();
            }
        }
    }

    private void cierro() {
        dispose();
    }

    private void muestro() {
        setVisible(true);
    }

    private void initComponents2() throws Exception {
        cosController = new CostumerController(params);
        // Centres the dialog on the screen; this works because pack() in initComponents has
        // already fixed its size.
        setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Setting the label as observer makes each frame of the animated image repaint it.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
    }

    private void initComponents() {
        jImagePanel1 = new JImagePanel();
        jPanel1 = new JPanel();
        lblLoad = new JLabel();
        lblProcesando = new JLabel();
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(250, 50));
        // Must come before pack(), since Swing rejects decoration changes once the dialog is
        // displayable.
        setUndecorated(true);
        jImagePanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new Dimension(250, 50));
        jImagePanel1.setPreferredSize(new Dimension(250, 50));
        jImagePanel1.setLayout(new BorderLayout());
        jPanel1.setMinimumSize(new Dimension(250, 50));
        jPanel1.setPreferredSize(new Dimension(250, 50));
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanel1.add(lblLoad);
        // Style 1 is Font.BOLD.
        lblProcesando.setFont(new Font("Tahoma", 1, 14));
        lblProcesando.setText("Procesando");
        jPanel1.add(lblProcesando);
        jImagePanel1.add(jPanel1, BorderLayout.CENTER);
        getContentPane().add(jImagePanel1, BorderLayout.CENTER);
        pack();
    }

    private JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;
}
