/*
 * Shows a small "Procesando" window with an animated icon while a SwingWorker fetches the
 * reconciled month's accounting movements for the given ranges through an accounting controller.
 * llamador starts the worker and then shows the window; when the dialog is modal that call blocks
 * until done() disposes it, and only then is the result in devol returned. A failed fetch comes
 * back from the background thread as a value and is shown by done(), which closes the window in
 * either case, leaving devol unchanged.
 */
package privalor;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.accounting.MovimientosContables;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusAccountingController;

public class ProcesandoPrivaLor extends javax.swing.JDialog {
    private OpusParameters params;
    private OpusAccountingController accController;    
    private Rangos rangos;   
    
    private MovimientosContables devol;


    /**
     * Creates new form ProcesandoPrivaLor
     * @param parent
     * @param modal
     * @param params
     * @param rangos
     * @throws Exception
     */
    public ProcesandoPrivaLor(java.awt.Frame parent, boolean modal, OpusParameters params, Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        
        initComponents();        
        initComponents2();
    }

    public MovimientosContables llamador() {
        try {
            Worker1 worker = new Worker1();
            // The worker must start before the window is shown, since a modal setVisible does not
            // return until the worker's done() disposes it.
            worker.execute();
            muestro();
            // With a non-modal dialog setVisible returns at once and devol may not yet hold the
            // result.
            return devol;
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }        
    }

   
    
    /**
     * Exceptions are rethrown, so doInBackground returns them and done() shows them.
     */
    private void trabajo(){
        try { 
            devol = accController.getMesConciliado(rangos);
        } catch (Exception ex) {
            // Wrapping the checked exception lets it leave trabajo, where doInBackground catches
            // it and returns it as its result.
            throw new RuntimeException(ex);
        } 
    }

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
                // get() yields the Throwable returned by doInBackground; rethrowing it sends it to
                // the same handler as failures of get() itself.
                Throwable e = get();
                if (e != null) {
                    throw e;
                }
                cierro();
            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
                // Closing on the error path as well ends the modal wait in llamador.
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

    private void initComponents2() throws Exception {
        // Built here from params, so the constructor throws if the controller cannot be created.
        accController = new OpusAccountingController(params);
        
        setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Registering the label as image observer lets it repaint as the animated GIF advances
        // frames.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
    }


 
    private void initComponents() {//GEN-BEGIN:initComponents

        jImagePanel1 = new JImagePanel();
        jPanel1 = new javax.swing.JPanel();
        lblLoad = new javax.swing.JLabel();
        lblProcesando = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(250, 50));
        // Undecorated, so the window shows no title bar of its own.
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

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
    // End of variables declaration//GEN-END:variables

}
