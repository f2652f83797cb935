/*
 * Small undecorated waiting dialog that runs one drug query off the event thread. llamador starts
 * Worker1 and then shows the dialog. When the dialog was built modal, setVisible blocks until
 * Worker1.done disposes it, and llamador then returns devol. trabajo stores the controller's
 * answer in devol, or shows the error and leaves devol unset. initComponents2 creates the
 * controller during construction, before any call to llamador.
 */
package lorvilin;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.especialesEltunel.Drogas;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ws.persistence.OpusEspecialesEltunelController;

public class ProcesandoLorviLin extends javax.swing.JDialog {
    private OpusParameters params;
    private OpusEspecialesEltunelController tunelController;
    private Rangos rangos;
    /**
     * Set on the worker thread by trabajo and read by llamador once the dialog has closed.
     */
    private Drogas devol;
    /**
     * Creates new form ProcesandoLorviLin
     */
    public ProcesandoLorviLin(java.awt.Frame parent, boolean modal,OpusParameters params, Rangos rangos) throws Exception{
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }
    public Drogas llamador(){
        try{
            Worker1 worker = new Worker1();
            worker.execute();
            // The worker must start before this call, because a modal setVisible does not return
            // until done() disposes the dialog.
            muestro();
            return this.devol;
        }catch(Exception ex){
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
        
    }
    private void trabajo(){
        try{
            // Runs on the background thread from doInBackground. The range comes from the
            // constructor.
            this.devol = this.tunelController.getDrogas(this.rangos);
        }catch(Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
    public class Worker1 extends SwingWorker<Void,Void>{
        private boolean err =false;
        @Override
        protected Void doInBackground() {
            trabajo();
            return null;
        }

        @Override
        protected void done() {
            if(!err){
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
        // initComponents has already packed the dialog, so centering on the screen uses its real
        // size.
        this.setLocationRelativeTo(null);
        ImageIcon loadin = new javax.swing.ImageIcon(
                Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Registers the label as the image observer, so the animated image repaints the label as
        // its frames arrive.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40,40);
        this.tunelController = new OpusEspecialesEltunelController(this.params);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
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
