/*
 * Saves a MedsPago set through OpusCashController on a SwingWorker, while an undecorated
 * "Procesando" dialog with an animated spinner stays on screen, and returns the Respuestas it gets
 * back. llamador starts the worker and then shows the dialog. The worker's done shows any error
 * and always disposes the dialog. The answer passes from the worker thread to llamador through the
 * devol field, which is read only after setVisible returns.
 */
package valrotia;

import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.basic.Respuestas;
import opus.domain.cash.MedsPago;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusCashController;

public class ProcesandoGrabacionAsigGruposMP extends javax.swing.JDialog {

    private OpusParameters params;
    private OpusCashController cashController;
    private MedsPago rangos;
    private opus.domain.basic.Respuestas devol;

    /**
     * initComponents has to run first, because initComponents2 puts the spinner icon on the
     * lblLoad label that initComponents creates.
     */
    public ProcesandoGrabacionAsigGruposMP(java.awt.Frame parent, boolean modal, OpusParameters params, MedsPago rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }

    /**
     * setVisible on a modal dialog blocks until done disposes it, so devol holds the save answer
     * when it is returned. A non-modal dialog returns at once, possibly before the save ends. Null
     * is returned here only if starting the worker or showing the dialog throws.
     */
    public Respuestas llamador() {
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
     * Runs off the event thread. On failure the error is rethrown for done() to show and devol
     * keeps its previous value, which is null on first use.
     */
    private void trabajo() {

        try {
            devol =  this.cashController.setMediosDePago(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

    }

    public class Worker1 extends SwingWorker<Throwable, Object> {

        private boolean err = false;

        /**
         * trabajo's exception is caught and returned as the worker's result instead of escaping,
         * so done can receive it through get.
         */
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
               
                // A returned error is rethrown into the catch so it is displayed and the dialog is
                // closed exactly as when get itself fails.
                Throwable e = get();
                if (e != null ) {
                    throw e;
                } else {
                   cierro();
                }



            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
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
        
        // The cash controller must exist before the worker runs trabajo, which uses it without a
        // null check.
        cashController = new OpusCashController(params);

        setLocationRelativeTo(null);

        javax.swing.ImageIcon loadin = new javax.swing.ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage(this.getClass().getResource(
                "/images/loading2aaa.gif")));

        lblLoad.setIcon(loadin);
        // The label is registered as image observer so the animated GIF frames repaint it.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);


    }

    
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
