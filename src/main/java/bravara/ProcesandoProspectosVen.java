/*
 * Shows a small borderless "Procesando" dialog while the salesperson list for the given ranges is
 * fetched on a background thread. llamador starts the SwingWorker and then makes the dialog
 * visible. When the fetch ends, done() closes the dialog on the event thread, showing any error
 * first. llamador then returns the list that the worker stored in the shared devol field. The
 * controller is built in the constructor, so it exists before any worker runs.
 */
package bravara;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.invoicing.Vendedores;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusInvoiceController;

public class ProcesandoProspectosVen extends JDialog {

    private OpusParameters params;
    private OpusInvoiceController invController;
    private Rangos rangos;
    private Vendedores devol;
    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;

    /**
     * Creates new form ProcesandoProspectosVen
     */
    public ProcesandoProspectosVen(java.awt.Frame parent, boolean modal, OpusParameters params, Rangos rangos)
            throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();

    }

    /**
     * The result relies on setVisible blocking until done() disposes the dialog, which holds when
     * the dialog was built modal. The worker is started first because a modal setVisible does not
     * return until the dialog closes. After a failed fetch nothing is assigned, so devol keeps its
     * earlier value.
     */
    public Vendedores llamador() {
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
     * Runs on the worker thread and writes devol, which llamador reads after the dialog closes.
     */
    private void trabajo() {
        try {
            // Errors are rethrown, so doInBackground returns them and done() shows them.
            devol = invController.getVendedores(rangos);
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
                // get() returns the Throwable captured in doInBackground. It can itself throw if
                // the task was interrupted or failed, and that case is caught below too. On every
                // path the dialog is disposed, which releases the waiting llamador.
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
        invController = new OpusInvoiceController(params);
        this.setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Registering the label as image observer lets the animated GIF keep repainting its
        // frames.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new javax.swing.JPanel();
        lblLoad = new javax.swing.JLabel();
        lblProcesando = new javax.swing.JLabel();

        // The dialog is undecorated with a 250x50 size, so it has no title bar and is closed only
        // by code, through cierro.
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

}
