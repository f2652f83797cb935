/*
 * Fetches customers for a Rangos through CostumerController on a SwingWorker, while a small
 * undecorated "Procesando" dialog with an animated icon is shown. llamador starts the worker and
 * then makes the dialog visible; when the dialog is modal, as ElteTraUI creates it, that call
 * blocks until done() disposes the dialog, and the result is then read from devol. devol is
 * written on the worker thread and read only after the dialog has been disposed.
 */
package eltetra;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumersData;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.CostumerController;

public class ProcesandoElteTra extends javax.swing.JDialog {

    private OpusParameters params;
    private CostumerController cosController;
    private Rangos rangos;
    /**
     * Set by trabajo on the worker thread and returned by llamador once the blocking setVisible
     * returns.
     */
    private CostumersData devol;

    /**
     * Creates new form ProcesandoElteTra
     */
    public ProcesandoElteTra(java.awt.Frame parent, boolean modal, OpusParameters params, Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }

    public CostumersData llamador() {
        try {
            Worker1 worker = new Worker1();
            // The worker must start before muestro, because on a modal dialog setVisible blocks;
            // when called on the event thread, done() is queued and runs inside the modal loop,
            // which then unblocks.
            worker.execute();
            muestro();
            return devol;
        } catch (Exception ex) {
            // Reached only when starting the worker or showing the dialog throws; failures in the
            // fetch are handled in done() instead.
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }

    /**
     * Runs on the worker thread. A failure leaves devol null, so callers see a null result, and is
     * rethrown for done() to show.
     */
    private void trabajo() {
        try {
            devol = cosController.getCostumers(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * doInBackground returns a failure instead of throwing it, so done() can show it and close the
     * dialog through one catch.
     */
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
                // get() also throws if the task was interrupted or failed in an unexpected way;
                // those cases reach the same catch.
                Throwable e = get();
                if (e != null) {
                    throw (e);
                }
                cierro();
            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
                // Both the success path and the error path dispose the dialog, so a blocked
                // llamador returns in either case.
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
        // The controller is created here, after the components, and must exist before llamador
        // runs trabajo.
        cosController = new CostumerController(params);
        this.setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Setting the label as image observer lets the animated image repaint the label as its
        // frames change.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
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

        lblProcesando.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblProcesando.setText("Procesando");
        jPanel1.add(lblProcesando);

        jImagePanel1.add(jPanel1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>                        

    // Variables declaration - do not modify                     
    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
    // End of variables declaration                   
}
