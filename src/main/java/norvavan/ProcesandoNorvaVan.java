/*
 * Shows a small undecorated "Procesando" dialog with an animated icon while pending checks for a
 * Rangos are fetched through OpusCashController on a background thread. A caller invokes llamador,
 * which starts Worker1 and then shows the dialog. When the dialog is modal, setVisible blocks
 * until Worker1's done() disposes it on the event thread, so devol holds the result when llamador
 * returns. Errors from the fetch come back as the worker's return value and are displayed before
 * the dialog closes.
 */
package norvavan;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.cash.ChecksData;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusCashController;

/**
 *
 * Presenta el progreso mientras se obtienen los cheques pendientes
 * 
 */
public class ProcesandoNorvaVan extends javax.swing.JDialog {

    private OpusParameters params;
    private OpusCashController cashController;    
    private Rangos rangos;
    /**
     * Written by trabajo on the worker thread and read by llamador after the dialog is disposed.
     */
    private ChecksData devol;

    public ProcesandoNorvaVan(java.awt.Frame parent, boolean modal, OpusParameters params, Rangos rangos)
            throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos=rangos;
        initComponents();
        initComponents2();
    }
    
    public ChecksData llamador(){
        try {
            // A new worker is created on each call, since a SwingWorker runs only once.
            Worker1 worker = new Worker1();
            // Started before the dialog is shown, because showing a modal dialog blocks this call
            // until dispose.
            worker.execute();
            muestro();
            // With a non-modal dialog, setVisible returns at once, so devol may still hold its
            // earlier value here.
            return devol;
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }
    
    /**
     * Failures are rethrown, so Worker1 returns them and done() shows them. devol then keeps its
     * previous value, which is null on the first call.
     */
    private void trabajo(){
        try {
            devol=cashController.getCheques(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public class Worker1 extends SwingWorker<Throwable, Object> {

        private boolean err = false;

        @Override
        protected Throwable doInBackground() {
            // Returns the exception instead of throwing it, so done() receives it as a value
            // through get().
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
                // Runs on the event thread after the background work; get() can itself throw if
                // the task was interrupted or failed, and the outer catch treats that the same
                // way.
                Throwable e = get();
                if (e != null) {
                    throw e;
                } else {                  
                    cierro();
                }
            } catch (Throwable e) {

                // Shows the error first, then closes the dialog so a blocked modal llamador can
                // return.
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
 
    private void initComponents2()throws Exception{        
        // Must exist before llamador starts the worker, which uses it through trabajo.
        cashController = new OpusCashController(params);
       
        this.setLocationRelativeTo(null);
        
        
        ImageIcon loadin = new javax.swing.ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif"))); // NOI18N
        lblLoad.setIcon(loadin);
        // With the label as the image observer, the GIF keeps animating on it.
        loadin.setImageObserver(lblLoad);        
        lblLoad.setSize(40,40);
    }

   
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jImagePanel1 = new JImagePanel();
        jPanel1 = new JPanel();
        lblLoad = new JLabel();
        lblProcesando = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(250, 50));
        setUndecorated(true);

        jImagePanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new Dimension(250, 50));
        jImagePanel1.setPreferredSize(new Dimension(250, 50));
        jImagePanel1.setLayout(new BorderLayout());

        jPanel1.setMinimumSize(new Dimension(250, 50));
        jPanel1.setPreferredSize(new Dimension(250, 50));
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanel1.add(lblLoad);

        lblProcesando.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        lblProcesando.setText("Procesando");
        jPanel1.add(lblProcesando);

        jImagePanel1.add(jPanel1, BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;
    // End of variables declaration//GEN-END:variables

}
