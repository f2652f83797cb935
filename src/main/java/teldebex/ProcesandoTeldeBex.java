/*
 * Shows a small undecorated "Procesando" dialog with an animated loading image while the sellers
 * for the given ranges are fetched in the background. llamador starts a SwingWorker and then makes
 * the dialog visible. The worker's background step calls trabajo, which queries the invoice
 * controller and stores the result in devol. When the worker finishes, done reports any error and
 * disposes the dialog, which lets llamador return devol to its caller.
 */
package teldebex;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.invoicing.Vendedores;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusInvoiceController;

public class ProcesandoTeldeBex extends javax.swing.JDialog {

    private OpusParameters params;
    private OpusInvoiceController invController;
    private Rangos rangos;
    private Vendedores devol;
    
    /**
     * initComponents must run first because initComponents2 sets the icon on lblLoad, which
     * initComponents creates; the controller built in initComponents2 is what trabajo later
     * queries.
     */
    public ProcesandoTeldeBex(java.awt.Frame parent, boolean modal,OpusParameters params, Rangos rangos) throws Exception{
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }

    /**
     * The worker is started before setVisible because, with a modal dialog, setVisible blocks
     * until done disposes the dialog, so devol is read only after the fetch ends. If the dialog
     * was built with modal false, setVisible returns at once and devol may not yet hold the
     * result. The catch sees only failures from starting the worker or showing the dialog, not
     * fetch errors.
     */
    public Vendedores llamador(){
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
     * Errors are rethrown, so the worker returns them and done() shows them. devol then keeps its
     * previous value, which is null on first use.
     */
    private void trabajo(){
        try {
            devol = invController.getVendedores(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns the failure as its result instead of throwing it, so done can read it through get()
     * on the event thread.
     */
    public class Worker1 extends SwingWorker<Throwable,Object> {

        private boolean err = false;

        @Override
        protected Throwable doInBackground() {
            try {
                trabajo();
                return null;
            }catch (Exception e) {
                return e;
            }
        }

        /**
         * Runs on the event dispatch thread after doInBackground. A returned Throwable is rethrown
         * to reach the catch, and exceptions from get() land there too, so both success and
         * failure dispose the dialog and unblock llamador; only failures are shown to the user.
         */
        @Override
        protected void done() {
            try {
                Throwable e =  get();
                if (e != null) throw e;
                cierro();
            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
                cierro();
            }
        }
    }            
    
    
	private void cierro(){
		dispose();
    }
    
    private void muestro(){
        setVisible(true);
    }    
    
    private void initComponents2() throws Exception{
        invController = new OpusInvoiceController(params);
        // Passing null centres the dialog on the screen.
        setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(
                Toolkit.getDefaultToolkit().getImage(
                getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Registers the label as image observer so the animated image's frame updates repaint
        // lblLoad.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new javax.swing.JPanel();
        lblLoad = new javax.swing.JLabel();
        lblProcesando = new javax.swing.JLabel();

        // The window is undecorated, with no title bar or close button; done disposes it through
        // cierro.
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


    // Variables declaration//GEN-BEGIN:variables
    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
    // End of variables declaration//GEN-END:variables
}
