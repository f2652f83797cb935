/*
 * Shows a small undecorated "Procesando" dialog with an animated spinner while a SwingWorker
 * fetches Vendedores for the given Rangos through OpusInvoiceController. llamador starts the
 * worker and then shows the dialog. The worker's done disposes the dialog on success and also
 * after showing any error. The result travels through the devol field, which trabajo writes on the
 * worker thread and llamador reads after setVisible returns.
 */
package garletec;

import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.invoicing.Vendedores;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusInvoiceController;

public class ProcesandoGarleTec extends javax.swing.JDialog {

    private OpusParameters params;
    private OpusInvoiceController invController;
    private Rangos rangos;
    private opus.domain.invoicing.Vendedores devol;

    /**
     * initComponents must run before initComponents2, because the latter sets the icon on the
     * lblLoad label that the former creates.
     */
    public ProcesandoGarleTec(java.awt.Frame parent, boolean modal, OpusParameters params, Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }

    /**
     * With a modal dialog, setVisible blocks until done disposes it, so devol is read after the
     * fetch has ended. With a non-modal one it returns at once, and devol may not hold the result
     * yet. Null comes back only when starting or showing fails here; a failed fetch is reported by
     * done instead.
     */
    public Vendedores llamador() {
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
     * Runs off the event thread. Errors are passed on to done, and devol then keeps its previous value.
     */
    private void trabajo() {

        try {

            devol = invController.getVendedores(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

    }

    public class Worker1 extends SwingWorker<Throwable, Object> {

        private boolean err = false;

        /**
         * Failures are returned as the result rather than thrown, so done can tell success from
         * error through get.
         */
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
               
                // A non-null result is rethrown into the catch below, so a fetch error and a
                // failing get are both shown and then close the dialog the same way.
                Throwable e = get();
                if (e != null ) {
                    throw e;
                } else {
                   cierro();
                }



            } catch (Throwable e) {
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

        // The controller is built from params here, before the worker can call trabajo.
        invController = new OpusInvoiceController(params);

        setLocationRelativeTo(null);

        javax.swing.ImageIcon loadin = new javax.swing.ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(this.getClass().getResource(
                "/images/loading2aaa.gif")));

        lblLoad.setIcon(loadin);
        // Making the label the image observer lets the animated GIF repaint the label as its
        // frames arrive.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);


    }

    
    private void initComponents() {
        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new javax.swing.JPanel();
        lblLoad = new javax.swing.JLabel();
        lblProcesando = new javax.swing.JLabel();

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
    
    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
    
}
