/*
 * Shows a small undecorated "Procesando" dialog with an animated loading image while a SwingWorker
 * loads customer data for the given Rangos through CostumerController, then returns that data to
 * the caller. llamador starts the worker and then shows the dialog. When the dialog was built
 * modal, setVisible does not return until the worker's done() disposes it, so devol is read only
 * after the worker has run. done() closes the dialog on success and on failure alike.
 */
package quavivex;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumersData;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.CostumerController;

public class ProcesandoQuaviVex extends javax.swing.JDialog {

   private OpusParameters  params;
   private CostumerController cosController;
   private Rangos rangos;
   /**
    * Written on the worker thread by trabajo and read by llamador after the dialog closes; it is
    * null until a load succeeds.
    */
   private CostumersData devol;

    
    /**
     * initComponents must run first because initComponents2 sets the icon on lblLoad, which is
     * created there; initComponents2 also builds cosController from params.
     */
    public ProcesandoQuaviVex(java.awt.Frame parent, boolean modal,OpusParameters  params,Rangos rangos) throws Exception {
        super(parent, modal);
        this.params=params;
        this.rangos=rangos;
        initComponents();
        initComponents2();
    }
  
    
  public CostumersData llamador(){
     try {
         
         Worker1 worker = new Worker1();
         // Started before muestro because a modal setVisible blocks until the dialog is disposed,
         // and the worker's done() is what disposes it.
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
    * Runs on the worker thread. Service errors are rethrown, so doInBackground returns them for
    * done() to show and devol keeps its previous value.
    */
   private void trabajo(){
          try {
              
             //Cargo los clientes desde el WS
              devol=cosController.getCostumers(rangos);
          } catch (Exception ex) {
              throw new RuntimeException(ex);
          } 
   }//Fin de trabajo  
   
   

  /**
   * Reports errors by returning them from doInBackground instead of throwing, so done() tells
   * success (null) from failure with a single get().
   */
  public class Worker1 extends SwingWorker<Throwable, Object> { 
        
         private boolean  err=false;

         public Worker1() {                          
             
         }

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
                // get() can also throw, for example when the task was interrupted; that lands in
                // the same catch, so the dialog is closed on every path.
                Throwable e=(Throwable)get();
                if(e != null)
                   throw e;
                cierro();
            }catch(Throwable e){            
               ShowThrowable.showThrowable(e);
               cierro();
            }       
        }       
    }//Fin clss Worker1
  
  
  private void cierro(){
     dispose();    
  }
  
  private void muestro(){
     setVisible(true);    
  }
   
  private void initComponents2() throws Exception {
          
         cosController= new CostumerController(params);
         
         setLocationRelativeTo(null);
         
         // The label is set as the image observer so it repaints as the GIF's frames arrive and
         // the animation plays.
         ImageIcon loadin=new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
         lblLoad.setIcon(loadin);
         loadin.setImageObserver(lblLoad);
         lblLoad.setSize(40, 40);   
  }
    
    
    @SuppressWarnings("unchecked")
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
    }//GEN-END:initComponents

    
    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
  
    
}
