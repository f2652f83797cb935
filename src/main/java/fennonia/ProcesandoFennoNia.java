/*
 * Shows a small borderless "Procesando" dialog with an animated icon while a SwingWorker loads the
 * articles for the given ranges on a background thread. llamador starts the worker and then shows
 * the dialog; for a modal dialog setVisible blocks until the worker's done disposes it, after
 * which devol holds the loaded result or null. Load failures are carried back as the worker's
 * return value and shown on the event thread.
 */
package fennonia;

import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.products.Articulos;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.ProductsController;

public class ProcesandoFennoNia extends javax.swing.JDialog {
   private OpusParameters params;
   private ProductsController prodController;
   private Rangos rangos;
   /**
    * Written by trabajo on the worker thread and read by llamador once the dialog has closed.
    */
   private Articulos devol;

    /**
     * The controller is built from params in initComponents2, so a failure there throws out of the
     * constructor before any worker runs.
     */
    public ProcesandoFennoNia(java.awt.Frame parent, 
                             boolean modal, 
                             OpusParameters params,
                             Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }
    
    public Articulos llamador() {
        try {
            // The worker must start before muestro, because for a modal dialog setVisible blocks
            // the caller; shown first, nothing would start the load or close the dialog.
            Worker1 worker = new Worker1();
            worker.execute();
            this.muestro();
            return devol;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }
    
    /**
     * Exceptions are passed on to the worker, which shows them on the event thread. On failure
     * devol is cleared, so llamador returns null.
     */
    private void trabajo() {
        try {
            devol = prodController.getArticulos(rangos);
        }
        catch (Exception ex) {
            devol = null;
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Returns the failure as its result instead of throwing it, so done can tell success from
     * failure through get.
     */
    public class Worker1 extends SwingWorker<Throwable,Object> {   
        private boolean err = false;

        @Override
        protected Throwable doInBackground() {
            try {
                trabajo();
                return null;
            }
            catch (Exception e) {
                return e;
            }           
        }
        @Override
        protected void done() {
            try {
                // get also throws if the task was interrupted or cancelled, which lands in the
                // same catch; on every path the dialog is disposed, which releases llamador.
                Throwable e = get();
                if (e != null)
                    throw e;
                cierro();
            }
            catch (Throwable e) {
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
        prodController = new ProductsController(params);
        this.setLocationRelativeTo(null);
        ImageIcon loadin =
        new ImageIcon(Toolkit.getDefaultToolkit().
                getImage(this.getClass().
                getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Registering the label as the image observer lets the animated GIF repaint its frames
        // inside the label.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
    }
    
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new JPanel();
        lblLoad = new JLabel();
        lblProcesando = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(250, 50));
        // An undecorated 250 by 50 window with no title bar, closed only by cierro when the load
        // finishes.
        setUndecorated(true);

        jImagePanel1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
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

    // Variables declaration - do not modify
    private opus.ui.components.JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;
    // End of variables declaration
    

}
