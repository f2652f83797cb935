/*
 * Shows a small undecorated "Procesando" dialog with an animated icon while a SwingWorker fetches
 * Vendedores for the given Rangos in the background. The constructor lays out the components and
 * then builds an OpusInvoiceController from the parameters. llamador starts the worker and then
 * shows the dialog. When done() disposes the dialog, llamador returns whatever trabajo stored in
 * devol, which is null if the fetch failed.
 */
package syletra;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.invoicing.Vendedores;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusInvoiceController;

public class ProcesandoSyleTra extends JDialog {
    
    private OpusParameters params;
    private OpusInvoiceController invController;
    private Rangos rangos;
    /**
     * Result slot: written by trabajo on the worker thread and read by llamador once setVisible
     * returns.
     */
    private Vendedores devol;
    
    public ProcesandoSyleTra(java.awt.Frame parent, boolean modal, OpusParameters params, Rangos rangos) throws Exception {
        super(parent, modal);
        this.params=params;
        this.rangos=rangos;
        // Order matters: initComponents2 sets the icon on lblLoad, which only exists after
        // initComponents has run.
        initComponents(); 
        initComponents2();
    }

    public Vendedores llamador(){        
        try{ 
            // The worker must start before muestro, because setVisible on a modal dialog blocks
            // this thread until the dialog is disposed.
            Worker1 w1=new Worker1(); 
            w1.execute();
            this.muestro();
            return this.devol;
        }
        catch(Exception ex){
            ex.printStackTrace();
           OpusErrorTraceDialog.showErrorDialog(ex);
           return null;
        }
    }

    private void trabajo(){
        try{
          // Failures are rethrown, so the worker returns them, done() shows them and the dialog
          // still closes.
          devol=this.invController.getVendedores(rangos);
        }
        catch(Exception ex){
            throw new RuntimeException(ex);
        }        
        
    }
    
    public class Worker1 extends SwingWorker<Throwable,Object>{
        private boolean err=false;
        /**
         * Any exception is returned rather than thrown, so a null result means success and done()
         * can tell the two cases apart.
         */
        protected Throwable doInBackground(){
           try{
                trabajo();
                return null;                
           }
           catch(Exception e){
             return e;   
           }           
        }
        
        protected void done(){
            try{
                // get() can itself throw (interruption or execution failure); the Throwable catch
                // below handles that the same way as a returned error.
                Throwable e=get();
                if (e!=null){
                   throw e; 
                }
                     
                cierro();
            }
            catch(Throwable e){
              // Both paths end in cierro, so a modal caller is never left blocked on a dialog that
              // stays open.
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
    
    private void initComponents2()  throws Exception{
         // A failure building the controller propagates out of the constructor, and the dialog is
         // never returned.
         invController=new OpusInvoiceController(this.params);
         this.setLocationRelativeTo(null);
         ImageIcon loadin = 
         new ImageIcon(Toolkit.getDefaultToolkit()
                .getImage(this.getClass().getResource(
                        "/images/loading2aaa.gif")));
         
         lblLoad.setIcon(loadin);
         // the label repaints itself as the animated gif advances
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
        // The dialog has no title bar, so closing it is left to cierro.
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
                                     


    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
    
}
