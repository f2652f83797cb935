/*
 * Shows a small modal, undecorated "Procesando" dialog with an animated icon while a SwingWorker
 * loads articles for the given ranges through ProductsController. llamador starts the worker and
 * then shows the dialog. When the dialog is modal, showing it blocks until the worker's done()
 * disposes it, and llamador then returns whatever trabajo stored in devol. Failures are shown to
 * the user in done(), and the dialog is closed on both paths.
 */
package vellevia;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.products.Articulos;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.ProductsController;

public class ProcesandoConsBonArts extends javax.swing.JDialog {
    private OpusParameters params;
    private ProductsController prodController;
    private Rangos rangos;
    private Articulos devol;
    
    /**
     * initComponents must run before initComponents2, because the second configures the label the
     * first creates. The controller is also built from params in the second.
     */
    public ProcesandoConsBonArts(java.awt.Frame parent, boolean modal, OpusParameters params, Rangos rangos) throws Exception {
        super(parent, modal);
        this.params=params;
        this.rangos=rangos;
        initComponents();
        initComponents2();
    }

    /**
     * The worker is started before muestro. In a modal dialog setVisible does not return until
     * done() calls dispose, so the load has to be running before that call.
     */
    public Articulos llamador() {
        try {
            Worker1 worker = new Worker1();
            worker.execute();
            muestro();
            // When the load failed, devol is still null or holds the result of an earlier call.
            return devol;
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }

    /**
     * Errors are rethrown, so the worker returns them and done() shows them. On failure devol keeps
     * its previous value, which is null on the first call.
     */
    private void trabajo() {
        try {
            devol = prodController.getArticulos(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The worker returns a failure as its result instead of throwing it. A null result means the
     * load succeeded.
     */
    public class Worker1 extends SwingWorker<Throwable, Object> {
        private boolean err = false;

        @Override
        protected Throwable doInBackground() {
            try {
                trabajo();
                return null;
            } catch (Exception ex) {
                return ex;
            }
        }

        @Override
        protected void done() {
            try {
                // Rethrowing the returned throwable sends it to the same catch as an exception
                // thrown by get itself, so all errors are shown in one place.
                Throwable e = get();
                if (e != null) {
                    throw e;
                }
                cierro();
            } catch (Throwable e) {
                // Both paths dispose the dialog, so a modal llamador always returns, whether or
                // not the load succeeded.
                ShowThrowable.showThrowable(e);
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
        prodController = new ProductsController(params);
        this.setLocationRelativeTo(null);
        // The icon is read from the classpath resource next to the application classes.
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/images/loading2aaa.gif")));

        lblLoad.setIcon(loadin);
        // Registering the label as image observer makes it repaint as the animated GIF's frames
        // arrive, so the animation keeps running.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
    }
    
    private void initComponents() {

        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new javax.swing.JPanel();
        lblLoad = new javax.swing.JLabel();
        lblProcesando = new javax.swing.JLabel();

        // The window has no title bar and is at least 250 by 50 pixels. Disposing it on close is
        // what lets a blocked modal setVisible return.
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
   
    private JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;
    
}
