/*
 * Shows a small undecorated "Procesando" dialog with a loading animation while a SwingWorker saves
 * a CostumersData through CostumerController.setCustomers, then returns the String that call
 * produces. The caller constructs the dialog and calls llamador, which starts the worker and then
 * shows the dialog. The worker's done method reports any error and disposes the dialog in either
 * case, which releases llamador. The reply moves from the background task to llamador through the
 * devol field.
 */
package quejas;

import java.awt.Toolkit;

import javax.swing.ImageIcon;

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumersData;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.CostumerController;

public class ProcesandoNuevaQueja extends javax.swing.JDialog {
    /**
     * Needed only to construct the controller in initComponents2.
     */
    private OpusParameters params;
    private CostumerController cosController;
    /**
     * Despite its name, holds the customer data to be saved, passed unchanged to setCustomers.
     */
    private CostumersData rangos;
    /**
     * Reply from setCustomers; null until that call returns.
     */
    private String devol;

    /**
     * Creates new form ProcesandoNuevaQueja
     */
    public ProcesandoNuevaQueja(java.awt.Frame parent, boolean modal, OpusParameters params,CostumersData rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        // initComponents runs first because initComponents2 configures lblLoad; a failure creating
        // the controller makes the constructor throw.
        initComponents();
        initComponents2();
    }
    
    // Saves the data in the background while the dialog is shown; returns once the dialog closes.
    public String llamador() {
        try {
            Worker1 worker = new Worker1();
            worker.execute();
            // Waits only when the dialog is modal; with modal false, devol is read right away,
            // before the save has finished.
            muestro();
            // Null if setCustomers failed, because trabajo() then leaves devol unassigned and the
            // worker reports the error.
            return devol;
        } catch (Exception ex) {
            // Only failures in starting the worker or showing the dialog reach this point; save
            // errors are reported by done.
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }
    
    private void trabajo() {
        try {
            // Exceptions are rethrown, so doInBackground returns them and done() shows them before
            // closing the dialog.
            devol = cosController.setCustomers(rangos);
        } catch (Exception ex) {
            // The user sees this wrapper, with the controller's exception kept as its cause.
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Hands a failure back as its result instead of throwing, so done distinguishes success by a
     * null result.
     */
    public class Worker1 extends javax.swing.SwingWorker<Throwable, Object> {

        private boolean err = false;

        /**
         * Runs the save off the event dispatch thread, so the dialog keeps animating.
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

        /**
         * Runs on the event dispatch thread after the background step ends.
         */
        @Override
        protected void done() {
            try {
                // get throws on interruption or cancellation; the catch handles that like a
                // returned failure.
                Throwable e = get();
                if (e != null) {
                    throw e;
                }
                // Disposing the modal dialog unblocks setVisible in llamador.
                cierro();
            } catch (Throwable e) {
                // The error is shown and the dialog is still closed, so llamador always returns.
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

    private void initComponents2() throws Exception{
        // Needs params from the constructor, so it is created here.
        cosController = new CostumerController(params);
        setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);    
        // The label as image observer lets the animated GIF repaint as its frames arrive.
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

        // Closing the window disposes it, as cierro does.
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
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
    // End of variables declaration//GEN-END:variables

}
