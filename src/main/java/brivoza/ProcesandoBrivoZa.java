/*
 * Shows a small borderless "Procesando" dialog with an animated icon while a SwingWorker fetches a
 * Vendedores result from OpusInvoiceController for the given Rangos. llamador starts the worker
 * and then makes the dialog visible. When the dialog is modal, that call blocks until the worker's
 * done() disposes it, and only then is the devol field returned. The background thread writes
 * devol and the UI thread reads it after the dialog closes. A failure in the fetch comes back as
 * the worker's result and is shown before the dialog closes.
 */
package brivoza;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.invoicing.Vendedores;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusInvoiceController;

public class ProcesandoBrivoZa extends javax.swing.JDialog  {
    private OpusParameters params;
    private OpusInvoiceController invController;
    private Rangos rangos;
    private Vendedores devol;
    
    public ProcesandoBrivoZa(java.awt.Frame parent, boolean modal, OpusParameters params,
            Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }

    public Vendedores llamador() {
        try {
             // The worker must be started before muestro. With a modal dialog, setVisible does not
             // return until dispose is called, so a worker started afterwards would never run to
             // close the dialog.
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

    private void trabajo(){
        try {
            // A failure is rethrown, so the worker's own catch returns it and done() shows it.
            // devol keeps its previous value.
            devol = invController.getVendedores(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }


    /**
     * doInBackground returns the failure instead of throwing it, so done() on the UI thread
     * receives it through get().
     */
    public class Worker1 extends SwingWorker<Throwable,Object>{
        private boolean err = false;
        @Override
        protected Throwable doInBackground() {
                try{
                    trabajo();
                    return null;
                }catch(Exception e){
                    return e;
                }
        }

        @Override
        protected void done(){
                try{
                    Throwable e = get();
                    if(e!=null){
                        // Rethrowing sends a returned failure into the same catch as errors from
                        // get() itself, so each failure is shown once and the dialog is closed on
                        // both paths.
                        throw e;
                    }
                    cierro();
                }catch(Throwable e){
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
        // The controller is created here, after the widgets, and must exist before llamador runs
        // trabajo.
        invController = new OpusInvoiceController(params);
        setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Registering the label as the image observer lets the animated icon repaint its frames.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
    }
    
    private void initComponents() {

        jImagePanel1 = new JImagePanel();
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
    }

    private JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;

}
