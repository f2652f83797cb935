/*
 * Shows a small undecorated "Procesando" dialog with an animated loading icon while a SwingWorker
 * fetches articles for the given ranges through ProductsController on a background thread.
 * llamador starts the worker and then shows the dialog; when the dialog is modal that call waits
 * until the worker's done handler disposes it, then returns the fetched Articulos. A fetch failure
 * leaves trabajo wrapped in a RuntimeException, comes back as the worker's result, is rethrown in
 * done and shown through ShowThrowable before the dialog closes.
 */
package elvidex;

import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.products.Articulos;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.ProductsController;

public class ProcesandoElviDex extends javax.swing.JDialog {

    private OpusParameters params;
    private ProductsController prodController;
    private Rangos rangos;
    /**
     * Written on the worker thread by trabajo and read by llamador after the dialog closes.
     */
    private Articulos devol;

    public ProcesandoElviDex(java.awt.Frame parent, boolean modal, OpusParameters params, Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }

    public Articulos llamador() {
        try {
            Worker1 worker;

            worker = new Worker1();
            // The worker starts before the dialog is shown, because a modal setVisible would block
            // this thread until the dialog is disposed.
            worker.execute();

            muestro();
            // Null when getArticulos failed, since trabajo then leaves devol unset and the worker
            // reports the error.
            return devol;

        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        return null;
    }

    private void trabajo() {
        try {
            devol = prodController.getArticulos(rangos);
        } catch (Exception ex) {
            // Wraps the checked exception so it can leave this method; doInBackground catches it
            // and returns it as the result.
            throw new RuntimeException(ex);
        }
    }

    public class Worker1 extends SwingWorker<Throwable, Object> {

        private boolean err = false;

        @Override
        protected Throwable doInBackground() {
            try {
                trabajo();
            } catch (Exception e) {
                return e;
            }

            return null;
        }

        @Override
        protected void done() {
            try {
                // get can itself throw InterruptedException or ExecutionException; those land in
                // the same catch as a rethrown fetch error.
                Throwable e = get();
                if (e != null) {
                    throw e;
                }
                cierro();
            } catch (Throwable ex) {
                ShowThrowable.showThrowable(ex);
                // Both branches close the dialog, so the waiting llamador resumes whether the
                // fetch succeeded or not.
                cierro();
            }
        }
    }

    private void cierro() {
        this.dispose();
    }

    private void muestro() {
        this.setVisible(true);
    }

    private void initComponents2() throws Exception {
        // The controller is built from params after the constructor stores them, before llamador
        // can start a worker that calls trabajo.
        prodController = new ProductsController(params);
        this.setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        this.lblLoad.setIcon(loadin);
        // Making the label the image observer lets the animated GIF repaint its frames on the
        // label.
        loadin.setImageObserver(lblLoad);
        this.lblLoad.setSize(40, 40);

    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new javax.swing.JPanel();
        lblLoad = new javax.swing.JLabel();
        lblProcesando = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(250, 50));
        setUndecorated(true);

        jImagePanel1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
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
    }// </editor-fold>                        
    // Variables declaration - do not modify                     
    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
    // End of variables declaration                   
}
