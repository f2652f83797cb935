/*
 * Shows a small undecorated "Procesando" dialog with an animated icon while a SwingWorker loads
 * customer data through CostumerController for the given ranges, then returns that data. llamador
 * starts the worker before showing the dialog; with a modal dialog, setVisible blocks until done()
 * disposes it, so devol is read only after the load has finished. A failure travels back as the
 * worker's result, and done() shows it and closes the dialog on either path. The constructor must
 * run initComponents before initComponents2, because the second configures labels the first
 * creates.
 */
package alberio;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumersData;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.CostumerController;

public class ProcesandoAuditoriaLimCre extends JDialog {
    private OpusParameters params;
    private CostumerController cosController;
    private Rangos rangos;
    private CostumersData devol;

    /**
     * Creating the controller in initComponents2 can fail, which is why construction declares
     * Exception.
     */
    public ProcesandoAuditoriaLimCre(java.awt.Frame parent, boolean modal, OpusParameters params, Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }

    /**
     * If the dialog was built non-modal, setVisible returns at once and the returned value may
     * still be null; a failed load also leaves devol unchanged, which is null on a first call.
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

    private void trabajo() {
        try {
            // Errors are rethrown, so doInBackground returns them and done() shows them on the
            // event thread before closing the dialog.
            devol = cosController.getCostumers(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The result type carries the failure, or null on success.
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
            try {
                // done() runs on the event thread after doInBackground has returned, so get() does
                // not block; an interrupted or failed task makes get() throw, which lands in the
                // same catch.
                Throwable e = (Throwable) get();
                if (e != null) {
                    // Rethrowing sends a returned failure to the catch below, so every failure is
                    // shown the same way before the dialog closes.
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
        // The controller gets the parameters passed to the constructor and is used later by
        // trabajo on the worker thread.
        cosController = new CostumerController(params);
        setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // The image observer makes the label repaint as the GIF's frames advance, so the icon
        // animates.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
    }

    private void initComponents() {

        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new javax.swing.JPanel();
        lblLoad = new javax.swing.JLabel();
        lblProcesando = new javax.swing.JLabel();

        // Closing the window disposes it, the same as cierro, which also lets a modal setVisible
        // return.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(250, 50));
        // Undecorated means no title bar or close button, so the dialog normally goes away only
        // through done().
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
