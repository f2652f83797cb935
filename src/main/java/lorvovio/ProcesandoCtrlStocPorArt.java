/*
 * Shows a small modal Procesando dialog with an animated icon while a SwingWorker fetches
 * documents for a Rangos through OpusInvoiceController. llamador starts the worker and then shows
 * the dialog, which blocks the caller. The worker's done method runs on the event thread and
 * closes the dialog on success and on failure alike. llamador then returns whatever the query
 * stored in devol.
 */
package lorvovio;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.invoicing.OpusDocuments;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusInvoiceController;

public class ProcesandoCtrlStocPorArt extends javax.swing.JDialog {

    //fields
    private OpusParameters params;
    //fields dinamicos
    private OpusInvoiceController invController;
    private Rangos rangos;
    private OpusDocuments devol;

    /**
     * Creates new form ProcesandoCtrlStocPorArt
     */
    public ProcesandoCtrlStocPorArt(java.awt.Frame parent, boolean modal, OpusParameters params, Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }

    /**
     * execute must come before muestro: setVisible(true) on a modal dialog does not return until
     * the dialog is disposed, and the worker's done is what disposes it. The result is null when
     * the query failed on the first call.
     */
    public OpusDocuments llamador() {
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
     * Query errors are rethrown, so doInBackground returns them and done() shows them. On failure
     * devol keeps its previous value, which is null on the first call.
     */
    private void trabajo() {
        try {
            // Runs on the worker thread; the caller reads devol only after done has disposed the
            // dialog.
            devol = invController.getDocumentsFacts(rangos);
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
            try {
                // get() returns the Throwable from doInBackground, or throws if the task failed or
                // was cancelled. Rethrowing sends both cases to one catch, which shows the error
                // and still disposes, so a blocked llamador always returns.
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
        this.dispose();
    }

    private void muestro() {
        this.setVisible(true);
    }

    private void initComponents2() throws Exception {
        //instancio controllers
        invController = new OpusInvoiceController(params);
        // Centres on screen; the size is already fixed by pack in initComponents.
        this.setLocationRelativeTo(null);
        //set icono a barra
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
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

        // Disposing on close, like cierro, ends the modal wait in llamador.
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
