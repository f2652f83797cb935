/*
 * Shows a small undecorated "Procesando" dialog while OpusBasicController.setUsuarios(rangos) runs
 * on a SwingWorker thread, then returns the Respuestas it produced. llamador starts the worker and
 * then shows the dialog. When the dialog is modal, setVisible holds the caller until done(), on
 * the event thread, calls cierro. The answer is therefore read only after the background call has
 * finished. Any failure is shown by ShowThrowable, the dialog is closed anyway, and the caller
 * receives null.
 */
package quaterel;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.basic.Respuestas;
import opus.domain.basic.Usuarios;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusBasicController;

public class ProcesandoGrabaDepUsu extends javax.swing.JDialog {

    private OpusParameters params;
    /**
     * Filled on the worker thread by trabajo; llamador returns it once setVisible has come back.
     */
    private Respuestas devol = null;
    private OpusBasicController basicController;
    private Usuarios rangos;

    public ProcesandoGrabaDepUsu(java.awt.Frame parent, boolean modal, OpusParameters params, Usuarios rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        // Runs after initComponents because it needs lblLoad and the packed size; it also builds
        // basicController before llamador can start a worker.
        initComponents2();
    }

    /**
     * Only a modal dialog makes setVisible wait for the worker; non-modal, this returns before
     * setUsuarios has completed.
     */
    public Respuestas llamador() {
        try {
            Worker1 worker = new Worker1();
            // Started before setVisible, since a modal setVisible blocks until the dialog is
            // disposed.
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
            devol = this.basicController.setUsuarios(this.rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The background step returns its exception as the worker's result, so get() in done() yields
     * it directly instead of as an ExecutionException.
     */
    public class Worker1 extends SwingWorker<Throwable, Object> {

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
                    // Throwing here joins a returned failure with any failure of get() in one
                    // catch, which shows it and still disposes the dialog.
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
        this.setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Setting the label as observer makes the animated image repaint the label as its frames
        // change.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
        this.basicController = new OpusBasicController(params);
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
