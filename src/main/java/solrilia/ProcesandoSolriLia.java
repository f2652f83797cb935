/*
 * Shows a small undecorated "Procesando" dialog with an animated icon while a SwingWorker fetches
 * Usuarios for a given Rangos through OpusBasicController. llamador starts the worker and then
 * makes the dialog visible; when the dialog is modal, setVisible blocks until done() disposes it,
 * and only then is the fetched result returned. The result passes from the worker thread to the
 * caller through the devol field. A failure comes back as the worker's return value, is shown to
 * the user, and leaves the result null.
 */
package solrilia;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.basic.Usuarios;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusBasicController;

public class ProcesandoSolriLia extends javax.swing.JDialog {

    private OpusParameters params;
    /**
     * Written by trabajo on the worker thread and read by llamador after the dialog closes; stays
     * null if the fetch fails.
     */
    private Usuarios  devol=null;
    /**
     * Created in initComponents2, so it exists before llamador can start the worker.
     */
    private OpusBasicController basicController;
    private Rangos rangos;    

    /**
     * params must be set before initComponents2, which builds the controller from it; rangos is
     * kept as given and handed to the controller by the worker.
     */
    public ProcesandoSolriLia(java.awt.Frame parent, boolean modal, OpusParameters params,Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos=rangos;
        initComponents();
        initComponents2();
    }

     /**
      * The worker is started before the dialog is shown because a modal setVisible does not return
      * until the dialog is disposed. done() runs on the event thread while the modal dialog is up,
      * calls cierro, and lets setVisible return with devol already filled. Returns null when the
      * fetch failed or when an exception reaches the catch here.
      */
     public Usuarios llamador()  {
      try {
         Worker1 worker = new Worker1();
         worker.execute();
         muestro();  
         return devol;
        }catch (Exception ex){
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }

    /**
     * Runs on the worker thread. A failure leaves devol null and is rethrown, so doInBackground
     * returns it for done() to show.
     */
    private void trabajo() {
       try{            
            devol=basicController.getUsuarios(rangos);
       }catch(Exception ex){
           throw new RuntimeException(ex);
       }
    }

      /** esta clase me sirve para no me se congele el form mientras ocurre el trabajo */
    public class Worker1 extends SwingWorker<Throwable, Object> {

        public Worker1() {
        };

        /**
         * Returning the failure instead of throwing it lets done() receive it directly from get(),
         * rather than wrapped in an ExecutionException.
         */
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
            // Both paths end in cierro, so the dialog is disposed and the blocked setVisible in
            // llamador returns. An error raised by get() itself is shown the same way.
            try {
                Throwable e = get();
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

    private void muestro() {
        setVisible(true);
    } 

    private void initComponents2() throws Exception {
        setLocationRelativeTo(null);
        // The icon is loaded through Toolkit, and the label is set as its image observer so each
        // animated frame repaints the label.
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
        basicController = new OpusBasicController(params);
    }   

    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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
