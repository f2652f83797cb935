/*
 * Shows a small undecorated "Procesando" dialog with an animated icon while a SwingWorker loads
 * articles for the given ranges through ProductsController. llamador starts the worker and then
 * shows the dialog. The worker's done() runs on the event dispatch thread and disposes the dialog,
 * both when the load succeeds and when it fails. An error is handed from the background thread to
 * done() as the worker's result rather than as a thrown exception.
 */
package pelranor;

import java.awt.FlowLayout;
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

public class ProcesandoPelraNor extends JDialog {
    
    private OpusParameters params;
    private ProductsController prodController;
    private Rangos rangos;
    /**
     * Written on the worker thread by trabajo and read by llamador once the dialog has closed.
     */
    private Articulos devol;
    
    /** Creates new form ProcesandoPelraNor */
    public ProcesandoPelraNor(java.awt.Frame parent, boolean modal, OpusParameters params, Rangos rangos)
    throws Exception {
        super(parent, modal);
        this.params=params;
        this.rangos=rangos;
        initComponents();
        initComponents2();
    }
    
    /**
     * Returns the loaded articles only when the dialog is modal, since setVisible then blocks
     * until done() disposes it. If llamador runs on the event dispatch thread, done() cannot run
     * before setVisible opens the dialog.
     */
    public Articulos llamador(){
        try{
            Worker1 worker = new Worker1();
            worker.execute();
            muestro();
            return devol;
        }catch(Exception ex){
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }
    
    /**
     * Runs on the worker thread. Exceptions are rethrown, so devol keeps its previous value and
     * done() shows them.
     */
    private void trabajo(){
        try{
            devol=prodController.getArticulos(rangos);
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }
    
    
    
    /**
     * The result type is the error from the load, with null meaning success.
     */
    public class Worker1 extends SwingWorker<Throwable, Object>{
        
        private boolean err=false;
        
        @Override
        protected Throwable doInBackground(){
            try{
                trabajo();
                return null;
            }
            catch(Exception e){
                // Returning the exception instead of throwing it lets done() receive it through
                // get().
                return e;
            }
        }
        
        
        
        @Override
        protected void done(){
            try{
                Throwable e = get();
                if(e != null){
                    // Rethrowing sends load errors and any exception from get() to one handler,
                    // and both paths call cierro so the dialog closes and llamador resumes.
                    throw e;
                }
                cierro();
            }
            catch(Throwable e){
                //error en el trabajo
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
    
    
    /**
     * Must run after initComponents, because lblLoad is created there. It builds the controller
     * from params that the worker will use.
     */
    private void initComponents2() throws Exception{
        prodController=new ProductsController(params);
        setLocationRelativeTo(null);
        ImageIcon loadin=new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Makes the label the observer of the animated image, so each new frame repaints it.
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
        jPanel1.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT));
        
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
