/*
 * Shows a small borderless "Procesando" dialog with an animated icon while a SwingWorker loads the
 * storages for the given ranges off the event thread. llamador starts the worker and then shows
 * the dialog. When the worker ends, done closes the dialog on the event thread, which lets
 * llamador return the loaded value. The controller used by the load is built during construction,
 * so llamador must only be called on a fully constructed dialog.
 */
package cynovio;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.stock.OpusStorages;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusBasicController;

/**
 * Dialog para mostrar cuando se está procesando en segundo plano.
 * 
 */
public class ProcesandoCynoVio extends JDialog {

    private OpusParameters params;
    private OpusBasicController basicController;
    private Rangos rangos;
    /**
     * Written by trabajo on the worker thread and read by llamador once the dialog has closed.
     */
    private OpusStorages devol;

    /**
     * initComponents must run first because initComponents2 puts the icon on lblLoad, which
     * initComponents creates.
     */
    public ProcesandoCynoVio(java.awt.Frame parent, boolean modal, OpusParameters params, Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }

    /**
     * The worker starts before setVisible because, for a modal dialog, setVisible blocks until
     * done disposes it, and only then is devol read. Load errors are shown by done, so this catch
     * covers failures in starting the worker or showing the dialog.
     */
    public OpusStorages llamador() {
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
     * Runs on the worker thread. Errors are rethrown, so doInBackground returns them and done()
     * shows them; devol keeps its previous value (null on the first call).
     */
    private void trabajo() {
        try {
            devol = basicController.getSucursales(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The result type is the failure itself, so done can tell a failed load from a finished one
     * through get.
     */
    public class Worker1 extends SwingWorker<java.lang.Throwable, Object> {

        private boolean err = false;

        @Override
        protected java.lang.Throwable doInBackground() {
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
                // get runs on the event thread after doInBackground has ended. Rethrowing the
                // returned error sends it to the same catch as exceptions from get itself, so both
                // paths show the error and then close the dialog.
                java.lang.Throwable e = get();
                if (e != null) {
                    throw e;
                }
                cierro();
            } catch (java.lang.Throwable e) {
                ShowThrowable.showThrowable(e);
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
        // The controller has to exist before the worker calls trabajo, which uses it for the load.
        basicController = new OpusBasicController(params);
        // Centring on the screen uses the dialog size, which pack in initComponents has already
        // set.
        setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // With the label as image observer, each frame of the animated GIF repaints the label.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new javax.swing.JPanel();
        lblLoad = new javax.swing.JLabel();
        lblProcesando = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(250, 50));
        // Without decorations there is no title bar or close button, so the dialog goes away only
        // through cierro.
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
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration//GEN-BEGIN:variables
    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
    // End of variables declaration//GEN-END:variables
}
