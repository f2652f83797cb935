/*
 * A modal "Procesando" dialog that shows an animated loading icon while payment means are fetched
 * for a Rangos in the background. llamador starts a SwingWorker and then shows the dialog. For a
 * modal dialog, showing it blocks until the worker's done() disposes it. The worker's trabajo
 * stores the controller's result in devol, which llamador returns after the dialog closes. Any
 * failure inside the worker is shown by done() on the event thread, and the dialog is closed in
 * both the success and the failure case.
 */
package valrotia;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.cash.MedsPago;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusCashController;

public class ProcesandoAsigGruposMP extends javax.swing.JDialog {


    /**
     * Used only to build the OpusCashController in initComponents2.
     */
    private OpusParameters params;
    private OpusCashController cashController;
    /**
     * Selection criteria passed unchanged to getMediosDePago.
     */
    private Rangos rangos;
    /**
     * Written on the worker thread in trabajo and read by llamador after the dialog has been
     * disposed.
     */
    private MedsPago devol;
    
    
    
    /**
     * Creates new form ProcesandoAsigGruposMP
     */
    public ProcesandoAsigGruposMP(Frame parent, boolean modal, OpusParameters params, Rangos rangos) throws Exception {
        super(parent,modal);
        this.params=params;
        this.rangos=rangos; 
        initComponents();
        initComponents2();
    }

            //--------------------------------------------------------------------------------------------
    public MedsPago llamador(){
        try {
            Worker1 worker = new Worker1();
            // The worker starts before the dialog is shown because muestro blocks when the dialog
            // is modal; only done() can close it.
            worker.execute();
            muestro();
            // null when getMediosDePago threw; the worker has already shown that error.
            return devol;
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }    
    }
                
    //--------------------------------------------------------------------------------------------        
    private void trabajo(){
        try {
            // Runs on the SwingWorker background thread, so no Swing components are touched here.
            devol=cashController.getMediosDePago(rangos);
        } catch (Exception ex) {
            // All exceptions are rethrown, so the worker returns them, and done() shows them and
            // still closes the dialog.
            throw new RuntimeException(ex);
        }
    }
      
    //************************************************************************************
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
              try {
                  // get() returns the Throwable from doInBackground; it can also throw, for
                  // example on interruption, and that case reaches the same catch.
                  Throwable e = get();
                  if(e!=null){
                    throw e;
                  }
                  cierro();
              } catch (Throwable e) {
                  // The error is shown first and the dialog is then disposed, so a blocked
                  // llamador resumes with devol still null.
                  ShowThrowable.showThrowable(e);
                  cierro();
              }
          }  
      }
      
    //************************************************************************************
    private void cierro(){
        this.dispose();     
    }
    
    //************************************************************************************
    private void muestro(){
        this.setVisible(true);
    }
    
    //*****************************************************************************
    private void initComponents2() throws Exception {      
        // The controller must exist before llamador runs the worker, which calls it from trabajo.
        cashController = new OpusCashController(params);   
        // Centred after pack in initComponents, so the position uses the packed 250 by 50 size.
        this.setLocationRelativeTo(null);
        
        //Seteo el gif del circulo
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // With the label as image observer, each new frame of the animated GIF repaints the label.
        loadin.setImageObserver(lblLoad);

        lblLoad.setSize(40,40);  
    }
    
    //*******************************************************************************************************
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jImagePanel1 = new JImagePanel();
        jPanel1 = new JPanel();
        lblLoad = new JLabel();
        lblProcesando = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(250, 50));
        setUndecorated(true);

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new java.awt.Dimension(250, 50));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(250, 50));
        jImagePanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setMinimumSize(new java.awt.Dimension(250, 50));
        jPanel1.setPreferredSize(new java.awt.Dimension(250, 50));
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT);
        jPanel1.setLayout(flowLayout1);

        
        jPanel1.add(lblLoad);

        lblProcesando.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblProcesando.setText("Procesando");
        jPanel1.add(lblProcesando);

        jImagePanel1.add(jPanel1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;
    // End of variables declaration//GEN-END:variables
}
