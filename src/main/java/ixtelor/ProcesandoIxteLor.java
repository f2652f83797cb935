/*
 * Shows a small undecorated "Procesando" dialog with an animated loading icon while a SwingWorker
 * fetches customer data for the given ranges, then hands the result back to the caller. llamador
 * starts the worker and then makes the dialog visible. When the dialog is modal, that call blocks
 * until the worker's done step disposes the dialog, and the data stored in devol is then returned.
 * Load errors come back as the worker's result and are shown before the dialog closes.
 */
package ixtelor;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumersData;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.CostumerController;

public class ProcesandoIxteLor extends javax.swing.JDialog {

    private OpusParameters params;
    private CostumerController cosController;
    private Rangos rangos;
    /**
     * Written by trabajo on the worker thread and read by llamador once setVisible returns; it
     * stays null when the load fails.
     */
    private CostumersData devol;

    /** Creates new form ProcesandoIxteLor */
    public ProcesandoIxteLor(java.awt.Frame parent, boolean modal, OpusParameters params,Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }

    /**
     * The worker must start before setVisible, because a modal dialog blocks this call until done
     * disposes it. If the dialog was built non-modal, setVisible returns at once and devol may
     * still be null.
     */
    public CostumersData llamador() {
        try {
            Worker1 worker = new Worker1();
            worker.execute();
            muestro();
            return devol;
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        return null;
    }

    /**
     * Load errors leave devol null and are rethrown, so doInBackground returns them and done()
     * shows them.
     */
    private void trabajo() {
        try {
        devol = cosController.getCostumers(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The result is null on success or the caught exception, so a failure reaches done as a normal
     * value instead of an ExecutionException.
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
        } //-end-method-doInBackground--------------------------------

        @Override
        protected void done() {
            try {
                Throwable e = get();
                if (e != null) throw e;
                cierro();
            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
                cierro();
            }
        } //-end-method-done------------------------------------------
    } //-end-inner-class-Worker1-------------------------------------

    private void cierro() {
        dispose();
    }

    private void muestro() {
        setVisible(true);
    }

       

    /**
     * Must run after initComponents, which creates lblLoad. The controller is built here, so a
     * failure creating it surfaces from the constructor. Setting the label as image observer lets
     * it repaint as the animated GIF advances frames.
     */
    private void initComponents2() throws Exception {
        cosController = new CostumerController(params);
        setLocationRelativeTo(null);

        ImageIcon loadin =new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));

        lblLoad.setIcon(loadin);
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
       
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated
    // Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new javax.swing.JPanel();
        lblLoad = new javax.swing.JLabel();
        lblProcesando = new javax.swing.JLabel();

        // Undecorated with a fixed minimum size, so the user has no title bar to close it; cierro
        // is the normal way it closes.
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
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
    // End of variables declaration//GEN-END:variables
}
