/*
 * Shows a small borderless "Procesando" dialog with a loading animation while a SwingWorker
 * fetches customer data for the given ranges through a CostumerController. The constructor builds
 * the components and the controller. llamador() then starts the worker and shows the dialog, and
 * the worker's done() disposes the dialog once the fetch ends, whether it succeeded or failed. The
 * fetched result travels back through the devol field.
 */
package evderen;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumersData;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.CostumerController;

public class ProcesandoConsSaldosCuenta extends javax.swing.JDialog {

    private OpusParameters params; 
    private  CostumerController cosController;  
    private Rangos rangos;        
    private CostumersData devol;

    public ProcesandoConsSaldosCuenta(java.awt.Frame parent, boolean modal, OpusParameters params,Rangos rangos) throws Exception {
        super(parent, modal);     
        this.params = params;       
        this.rangos = rangos;        
        initComponents();
        initComponents2();   
    }

    /**
     * Starts the background fetch before setVisible. With a modal dialog, setVisible blocks until
     * done() disposes the dialog, so devol is read only after the worker has finished. A non-modal
     * dialog returns at once, possibly before devol is set.
     */
    public CostumersData llamador() {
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
      * Errors are rethrown, so the worker returns them and done() shows them. devol then stays
      * null, or keeps its earlier value.
      */
     private void trabajo() {
        try {           
            devol = cosController.getCostumers(rangos); 
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns any failure as its result instead of throwing, so done() can receive it through
     * get() and report it on the event thread.
     */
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
            // get() yields the Throwable from doInBackground, and may itself throw if the task was
            // cancelled or interrupted. Both cases reach the catch, and the dialog is disposed on
            // every path, so a blocked llamador() returns.
            try {               
                Throwable e = get();
                if (e != null) {
                    throw e;
                }
                cierro();
            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
                cierro();
            }
        }
    }
   
    private void cierro() {
        dispose();
    }

    private void muestro() {
        setVisible(true);
    }
   
    /**
     * The controller is created here, before llamador() can run the worker that uses it. The image
     * observer makes the label repaint as the animated gif advances its frames.
     */
    private void initComponents2() throws Exception {
        cosController = new CostumerController(params);
        setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));        
        lblLoad.setIcon(loadin);
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
    } 

    private void initComponents() {

        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new javax.swing.JPanel();
        lblLoad = new javax.swing.JLabel();
        lblProcesando = new javax.swing.JLabel();

        // Undecorated with a fixed 250 by 50 size, the dialog has no title bar, so in practice it
        // closes through dispose() from the worker.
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
    }

    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;   
}
