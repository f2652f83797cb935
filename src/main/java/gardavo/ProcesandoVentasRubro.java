/*
 * Shows a small undecorated "Procesando" dialog with an animated icon while a SwingWorker loads
 * customer data for the given ranges through CostumerController, then returns that data to the
 * caller. llamador starts the worker and shows the dialog. trabajo runs on the worker thread and
 * stores the result in devol, while done() on the event thread reports any error and disposes the
 * dialog. The constructor must build the form in initComponents before initComponents2, which sets
 * the icon on a label created there.
 */
package gardavo;

import java.awt.FlowLayout;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumersData;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.CostumerController;

public class ProcesandoVentasRubro extends javax.swing.JDialog {

    private OpusParameters params;
    private CostumerController cosController;
    private Rangos rangos;
    private CostumersData devol;

    public ProcesandoVentasRubro(java.awt.Frame parent, boolean modal,OpusParameters params, Rangos rangos) throws Exception {
        super(parent, modal);
        
        this.params = params;
        this.rangos = rangos;

        initComponents();
        initComponents2();

    }
    
    /**
     * The worker is started before setVisible. With a modal dialog that call blocks until done()
     * disposes the dialog, so devol is read only after the load has finished.
     */
    public CostumersData llamador(){
        try {
            Worker1 worker = new Worker1();
            worker.execute();
            muestro();
            // This is null when the load failed, because trabajo() then leaves devol unset.
            return devol;
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }

    }

    private void trabajo() {
        try {

            // Exceptions are rethrown, so doInBackground returns them and done() shows them.
            devol = cosController.getCostumers(rangos);
            
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * The background step returns an exception as its result instead of throwing it. done() can
     * then tell success (null) from failure without unwrapping an ExecutionException.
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
            // get() returns at once here because done() runs only after doInBackground has
            // finished. Both branches call cierro, so the dialog closes, and a blocked modal
            // caller resumes, whether or not the load failed.
            try {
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
        dispose();
    }
    
    private void muestro() {

        setVisible(true);

    }private void initComponents2() throws Exception {

        // The controller is built from params here, which the constructor has stored before
        // calling this method.
        cosController = new CostumerController(params);

        setLocationRelativeTo(null);

        // The image is loaded from the classpath. Setting the label as the image observer makes
        // each frame of the animated image repaint the label.
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);

    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new javax.swing.JPanel();
        lblLoad = new javax.swing.JLabel();
        lblProcesando = new javax.swing.JLabel();

        // The dialog has no title bar, so the user cannot close it that way; it is closed by
        // cierro once the worker finishes.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(250, 50));
        setUndecorated(true);

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new java.awt.Dimension(250, 50));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(250, 50));
        jImagePanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setMinimumSize(new java.awt.Dimension(250, 50));
        jPanel1.setPreferredSize(new java.awt.Dimension(250, 50));
        jPanel1.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT));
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
