/*
 * Shows a small undecorated "Procesando" dialog with an animated loading icon while a SwingWorker
 * loads the articles for the given ranges and company from the products controller. llamador
 * starts the worker and then shows the dialog. When the dialog is modal, that call blocks until
 * the worker's done() disposes it, so the loaded articles can be read afterwards. The worker
 * thread stores its result in devol. Errors from the load are returned by doInBackground and shown
 * from done() before the dialog closes.
 */
package telnevo;

import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.products.Articulos;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.ProductsController;


/**
 * Obtenemos el articulo, y notificamos su estado.
 */
public class ProcesandoTelneVo extends JDialog{
    
    private OpusParameters params;
    /**
     * Written on the worker thread by trabajo and read by llamador once the dialog has closed; it
     * stays null when the load fails.
     */
    private Articulos devol = null;
    private ProductsController prodController;
    private Rangos rangos;
    private String empresa;
    
    public ProcesandoTelneVo(Frame parent, boolean modal, OpusParameters params, ProductsController prodController, Rangos rangos, String empresa) throws Exception{
        super(parent, modal);
        this.params = params;
        this.prodController=prodController;
        this.rangos=rangos;
        this.empresa=empresa;
        // initComponents must run first because it creates lblLoad, which initComponents2 then
        // configures.
        initComponents();
        initComponents2();
        
    }
    
    /**
     * Returns the loaded articles, or null if the load failed or setting up the worker threw.
     */
    public Articulos llamador(){
        try {
            Worker1 worker = new Worker1();
            // The worker is started before the dialog is shown, because showing a modal dialog
            // blocks this thread until done() disposes it.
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
     * Runs on the worker thread. Failures leave devol null and are rethrown, so doInBackground
     * returns them for done() to show.
     */
    private void trabajo(){
        try {
            devol = prodController.getArticulosEmpresa(rangos, empresa);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * The Throwable result type carries any failure from the background thread to done() on the
     * event thread, instead of letting it end doInBackground.
     */
    public class Worker1 extends SwingWorker<Throwable, Object> {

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
                // get() hands back the failure returned by doInBackground. Any exception thrown by
                // get() itself also lands in the catch below.
                Throwable e = get();
                if (e != null) {
                    throw e;
                }
                cierro();
            } catch (Throwable e) {
                // After the error is shown, the dialog is still disposed so that llamador's
                // blocking setVisible returns.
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
        // Passing null centres the dialog on the screen.
        this.setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        this.lblLoad.setIcon(loadin);
        // Makes lblLoad the image observer so the animated GIF's frames repaint the label.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
    }
    
    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new javax.swing.JPanel();
        lblLoad = new javax.swing.JLabel();
        lblProcesando = new javax.swing.JLabel();

        // Closing the window disposes it, which also ends a modal setVisible call.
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
