/*
 * Shows a borderless "Procesando" dialog with an animated loading icon while an article query for
 * the given ranges runs on a SwingWorker, then returns the query result. llamador starts the
 * worker and then shows the dialog. The worker stores the result in devol, and when it finishes it
 * disposes the dialog on the event thread, showing any error first. When the dialog is modal,
 * setVisible blocks until that dispose, so llamador reads devol only after the query has ended.
 */
package garsaro;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.products.Articulos;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.ProductsController;

public class ProcesandoConsultacomiart extends javax.swing.JDialog {
    private OpusParameters params;
    private ProductsController prodController;
    private Rangos rangos;
    private Articulos devol;

    public ProcesandoConsultacomiart(java.awt.Frame parent, boolean modal,OpusParameters params,Rangos rangos) throws Exception {
        super(parent, modal);
        this.params=params;
        this.rangos=rangos;
        initComponents();
        initComponents2();
    }

    /**
     * Returns null only when starting the worker or showing the dialog throws. A query error is
     * reported by done() instead, and devol then keeps whatever it held before.
     */
    public Articulos llamador() {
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
     * Runs off the event thread. Errors from getArticulos are rethrown, so doInBackground returns
     * them and done() shows them.
     */
    private void trabajo() {
        try {
            devol = prodController.getArticulos(rangos);        
        } catch (Exception ex) {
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
            Throwable e;
            try {
                // done() runs after doInBackground has completed, so get() returns the Throwable
                // it produced, or null on success, without waiting.
                e = get();
                if (e != null) {
                    throw e;
                } else {
                    cierro();
                }
            } catch (Throwable ex) {
                ShowThrowable.showThrowable(ex);
                // The dialog is disposed on the error path too; otherwise a modal llamador would
                // stay blocked behind it.
                cierro();
            }
        }
    }

    private void cierro()
    {
        this.dispose();
    }
    private void muestro()
    {
        this.setVisible(true);
    }
    
    private void initComponents2() throws Exception {
        // The controller is built from params here, before llamador can start the worker that uses
        // it.
        prodController=new ProductsController(params);
        
        this.setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Registering the label as image observer makes each new GIF frame repaint the label, so
        // the icon animates.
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
        // Without decoration the dialog has no title bar to close it, so it goes away through
        // cierro.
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
    }

    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
}
