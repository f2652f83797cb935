/*
 * Runs getStockPartidas for the given Rangos on a SwingWorker thread while an undecorated dialog
 * with an animated icon and the text "Procesando" stays on screen. The caller supplies the
 * ProductsController. The constructor lays out the form and then loads the icon. llamador starts
 * the worker and shows the dialog, and done() disposes the dialog either on success or after
 * showing the error. The PriceProducts result passes from the worker thread to llamador through
 * devol.
 */
package opus.ui.tools.stock.partidasxdep;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.products.PriceProducts;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.ProductsController;

/**
 * Dialogo "Procesando" que trae el stock de la partida por deposito (getStockPartidas) en un
 * SwingWorker y queda en pantalla hasta que termina.
 */
public class ProcesandoStockPartdiasXDep extends javax.swing.JDialog {

    private OpusParameters params;
    private ProductsController prodController;
    private Rangos rangos;
    /**
     * Written by trabajo on the worker thread; null until the fetch succeeds, and it stays null
     * after any failure.
     */
    private PriceProducts devol;

    public ProcesandoStockPartdiasXDep(JFrame parent, boolean modal,
            OpusParameters params, ProductsController prodController, Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.prodController = prodController;
        this.rangos = rangos;
        // The order matters, because initComponents2 uses lblLoad and the packed size, both of
        // which come from initComponents.
        initComponents();
        initComponents2();
    }

    /**
     * execute comes before muestro because a modal setVisible blocks this thread until done()
     * disposes the dialog, and only then is devol read. With modal false, setVisible returns at
     * once and devol may still be null.
     */
    public PriceProducts llamador() {
        try {
            Worker1 worker = new Worker1();
            worker.execute();
            muestro();
            return devol;
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        return null;
    }

    private void trabajo() {
        try {
            devol = prodController.getStockPartidas(rangos);
        } catch (Exception ex) {
            // Wrapping the exception as unchecked lets it reach the catch in doInBackground, which
            // hands it to done() as the worker's result.
            throw new RuntimeException(ex);
        }
    }

    public class Worker1 extends SwingWorker<Throwable, Object> {

        private boolean err = false;

        @Override
        protected Throwable doInBackground() {
            try {
                trabajo();
                // trabajo rethrows its exceptions, so this is reached only on success.
                return null;
            } catch (Exception e) {
                return e;
            }
        }

        @Override
        protected void done() {
            try {
                // Gives null on success or the exception from doInBackground; get() can also throw
                // on its own, and every such case ends in the catch below.
                Throwable e = get();
                if (e != null) {
                    throw e;
                }
                cierro();
            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
                // Disposing after the message keeps the modal dialog from staying open and leaving
                // llamador blocked.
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
        // Runs after pack() in initComponents, so centering on the screen with null uses the final
        // size.
        setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // The label observes the image, so the frames of the animated GIF repaint it.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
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
        // With no title bar, the dialog is normally closed by done() rather than by the user.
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
    // Variables declaration//GEN-BEGIN:variables
    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
    // End of variables declaration//GEN-END:variables
}
