/*
 * Shows a small undecorated "Procesando" dialog with an animated loading icon while a SwingWorker
 * fetches a Vendedores result for the given Rangos through OpusInvoiceController. Callers use
 * llamador, which starts the worker and then shows the dialog. The worker's done() disposes the
 * dialog whether the fetch worked or failed, and the result comes back through the shared devol
 * field.
 */
package cysaria;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.invoicing.Vendedores;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusInvoiceController;

public class ProcesandoComisionPorce extends javax.swing.JDialog {

    private OpusParameters params;
    private OpusInvoiceController invController;
    private Rangos rangos;
    /**
     * Written by trabajo on the worker thread and returned by llamador; stays null when the fetch
     * fails.
     */
    private Vendedores devol;

    public ProcesandoComisionPorce(java.awt.Frame parent, boolean modal, OpusParameters params, Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();

    }

    //Lamo al llamador
    public Vendedores llamador() {
        try {
            // The worker starts before the dialog is shown because, for a modal dialog, setVisible
            // blocks until done() disposes it.
            Worker1 worker = new Worker1();
            worker.execute();
            muestro();
            // For a non-modal dialog setVisible returns at once, so devol may still be null here.
            return devol;
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            // Reached only if starting the worker or showing the dialog throws; fetch failures are
            // reported in done().
            return null;
        }
    }

    //Llamo al Operador
    private void trabajo() {

        try {
            // Wrapping lets trabajo declare no checked exceptions; doInBackground catches the
            // wrapper and returns it to done().
            devol = invController.getVendedores(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

    }

    //Operador
    public class Worker1 extends SwingWorker<Throwable, Object> {
        private boolean err = false;

        @Override
        protected Throwable doInBackground() {
            // The failure is returned as the result rather than thrown, so get() in done() yields
            // it directly.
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
                Throwable e = get();
                if (e != null) {
                    // Rethrowing sends a fetch failure into the same catch as errors from get(),
                    // so both are shown and the dialog closes either way.
                    throw e;
                }

                cierro();
            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
                cierro();
            } 
        } 
    } 

    //cierro Pantalla
    private void cierro() {
        this.dispose();
    }

    //muestro Pantalla
    private void muestro() {
        this.setVisible(true);
    }

    //Init Components 2
    private void initComponents2() throws Exception {

        // Built after initComponents and before llamador can start the worker that uses it.
        invController = new OpusInvoiceController(params);
        setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Registering the label as observer makes the animated GIF frames repaint it.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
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
