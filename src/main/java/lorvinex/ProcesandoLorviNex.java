/*
 * Shows a small undecorated "Procesando" dialog with an animated icon while a SwingWorker loads
 * WFOrdenes for the given Rangos through OpusWorkflowController. llamador starts the worker and
 * then shows the dialog. The worker stores the result in devol, and done() disposes the dialog
 * whether the load succeeded or failed. Once the dialog closes, llamador returns devol. Any error
 * from the load is reported through ShowThrowable.
 */
package lorvinex;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.stock.Rangos;
import opus.domain.workflow.WFOrdenes;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusWorkflowController;

public class ProcesandoLorviNex extends javax.swing.JDialog {
    private OpusParameters params;
    private OpusWorkflowController wfController;
    private Rangos rangos;
    private WFOrdenes devol;

    /**
     * The controller is created in initComponents2, so the dialog must be fully built before
     * llamador runs the worker.
     */
    public ProcesandoLorviNex(java.awt.Frame parent, boolean modal,OpusParameters params,Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        this.initComponents2();
    }
    /**
     * Relies on the dialog being modal: setVisible blocks until done() disposes the dialog, so
     * devol is read only after the load has finished. The worker is started before the dialog is
     * shown because the call that shows it does not return until the dialog closes.
     */
    public WFOrdenes llamador() {
        try {
            Worker1 worker = new Worker1();
            worker.execute();
            this.muestro();
            // After a failed load, devol keeps whatever it held before, which is null on the first
            // call. The null in the catch covers only exceptions thrown here.
            return this.devol;
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }
    private void trabajo() {
        try {
            // Exceptions leave devol unchanged and are rethrown, so doInBackground returns them for
            // done() to show.
            this.devol=wfController.getExpedientes(this.rangos);
        }catch (Exception ex){throw new RuntimeException(ex);}
    }
    /**
     * The worker's result is the Throwable from the load, or null on success. This keeps errors
     * out of the background thread and hands them to done() on the event thread.
     */
    public class Worker1 extends SwingWorker<Throwable, Object> {
        private boolean err=false;
        protected Throwable doInBackground() {
            try {
                trabajo();
                return null;
            } catch (Exception e) {
                return e;                
            }
        }
        protected void done() {
            try {
                // get() yields the captured Throwable. Rethrowing it sends success and failure
                // through one catch, and both paths close the dialog.
                Throwable e = get();
                if (e != null) {
                    throw e;
                }
                cierro();
            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
                // The dialog is disposed even on error so that the blocked llamador call returns.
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
        wfController=new OpusWorkflowController(params);
        this.setLocationRelativeTo(null);
        // The icon is loaded from the classpath resource /images/loading2aaa.gif.
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        this.lblLoad.setIcon(loadin);
        // Using the label as image observer lets the animated GIF repaint its frames.
        loadin.setImageObserver(this.lblLoad);
        this.lblLoad.setSize(40,40);
    }
    /**
     * Builds a 250x50 borderless panel with a black line border, holding the loading icon and the
     * bold "Procesando" text side by side from the left.
     */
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



    // Variables declaration
    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
    // End of variables declaration

}
