/*
 * Shows a small undecorated "Procesando" dialog while RematesController.getRemates(rangos) runs on
 * a SwingWorker thread, then hands the fetched Remates back to the caller. llamador starts the
 * worker and then shows the dialog. With a modal dialog, setVisible blocks the caller until
 * done(), on the event thread, disposes the window, and only then is devol read and returned. The
 * controller is created in the constructor, so it exists before any worker can start. On a failure
 * done() reports the error and still closes the dialog, and the caller gets null.
 */
package cytavo;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.remates.Remates;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.RematesController;

public class ProcesandoDetalleLotes extends javax.swing.JDialog {

    private OpusParameters params;
    private RematesController remaController;
    private Rangos rangos;
    /**
     * Written on the worker thread by trabajo and read by llamador only after the dialog has been
     * disposed.
     */
    private Remates devol;

    public ProcesandoDetalleLotes(java.awt.Frame parent, boolean modal, OpusParameters params, Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        // Must follow initComponents, which creates lblLoad and calls pack();
        // setLocationRelativeTo then centres the dialog using that packed size.
        initComponents2();      
    }

    /**
     * The result is only meaningful when the dialog was built modal; a non-modal setVisible
     * returns at once, before the worker has finished.
     */
    public Remates llamador() {
        try {
            Worker1 worker = new Worker1();
            // The worker starts first because a modal setVisible does not return until cierro
            // disposes the dialog.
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
     * Runs on the worker thread. Errors leave devol null and are rethrown, so doInBackground
     * returns them and done() shows them.
     */
    private void trabajo() {
        try {
            devol = remaController.getRemates(rangos);          
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * doInBackground hands a failure back as its result rather than throwing it, so done()
     * receives it from get() without an ExecutionException wrapper.
     */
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
                final Throwable e = get();
                if (e != null) {
                    // Rethrowing sends a returned failure into the same catch as a failure of
                    // get() itself, so both paths show the error and close the dialog.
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
        remaController = new RematesController(params);
        this.setLocationRelativeTo(null);
        // The label is set as the image observer so that each new frame of the animated image
        // repaints it.
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
    }

    /** This method is called from within the constructor to
     * initialize the form.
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
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration//GEN-BEGIN:variables
    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
    // End of variables declaration//GEN-END:variables
}
