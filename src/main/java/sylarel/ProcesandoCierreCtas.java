/*
 * Shows a small undecorated "Procesando" dialog with an animated icon while a background
 * SwingWorker asks the backend for the users matching the given ranges. llamador starts the worker
 * first and then makes the dialog visible; when the dialog is modal, that call blocks until done()
 * disposes it, and the result left in devol is then returned. Errors from the fetch come back to
 * done() as the worker's returned Throwable and are shown there.
 */
package sylarel;

import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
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

public class ProcesandoCierreCtas extends javax.swing.JDialog {

    private OpusParameters params;
    /**
     * Written by the worker thread and read by llamador after the dialog closes; it stays null
     * when nothing was fetched or the fetch failed.
     */
    private Usuarios devol=null;
    private OpusBasicController basicController;
    private Rangos rangos;

    public ProcesandoCierreCtas(Frame parent, boolean modal, OpusParameters params,
            Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }

    public Usuarios llamador() {
        try {
            Worker1 worker = new Worker1();
            // Started before the dialog is shown, because a modal setVisible does not return until
            // the dialog is disposed.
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
     * Errors are rethrown, so the worker's own catch returns them for done() to show, and devol
     * stays null for the caller.
     */
    private void trabajo() {
        try {
            devol= basicController.getUsuarios(rangos);            
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * doInBackground returns null on success or the caught exception on failure, so done() decides
     * what to show.
     */
    public class Worker1 extends SwingWorker<Throwable, Object> {

        public Worker1() {
        }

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
                // get() also throws if the task failed in some other way or was interrupted; the
                // catch below handles that as well, and both paths dispose the dialog so that
                // llamador can return.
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

    private void cierro() {
        this.dispose();
    }

    private void muestro() {
        this.setVisible(true);
    }

    private void initComponents2() throws Exception {
        this.setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // The label is set as the image observer so that the GIF's later frames repaint it.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
        // Created during construction, before llamador can start the worker that uses it.
        basicController = new OpusBasicController(params);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jImagePanel1 = new JImagePanel();
        jPanel1 = new JPanel();
        lblLoad = new JLabel();
        lblProcesando = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(250, 50));
        setUndecorated(true);

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new java.awt.Dimension(250, 50));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(250, 50));
        jImagePanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setMinimumSize(new java.awt.Dimension(250, 50));
        jPanel1.setPreferredSize(new java.awt.Dimension(250, 50));
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jPanel1.add(lblLoad);

        lblProcesando.setFont(new java.awt.Font("Tahoma", 1, 14));
        lblProcesando.setText("Procesando");
        jPanel1.add(lblProcesando);

        jImagePanel1.add(jPanel1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        pack();
    }

    private JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;

}
