/*
 * Shows an undecorated Procesando dialog with an animated loading icon while a background
 * SwingWorker fetches article locations for the given ranges through ProductsController, then
 * returns that result. The constructor builds the layout and creates the controller; llamador
 * starts the worker and then shows the dialog, and the worker's done disposes it. When the dialog
 * is modal, setVisible blocks until that dispose, so llamador returns only after the fetch has
 * ended. The result travels through the devol field, written on the worker thread and read once
 * the dialog closes.
 */
package teltalin;

import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.products.LocacionesArticulos;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ws.persistence.ProductsController;

public class ProcesandoConsultaTeltalin extends JDialog  {
    private OpusParameters params;
    private ProductsController prodController;
    private Rangos rangos;
    private LocacionesArticulos devol;

    public ProcesandoConsultaTeltalin(Frame parent, boolean modal, OpusParameters params, Rangos rangos) throws Exception {

        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }

    /**
     * The worker is started before muestro because a modal setVisible blocks this thread, and
     * nothing would start it afterwards.
     */
    public LocacionesArticulos llamador()  {

        try {

            Worker1 worker = new Worker1();
            worker.execute();

            muestro();
            // devol stays null if getTeltalin threw, because trabajo only shows the error and
            // does not rethrow.
            return devol;
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return devol;
        }
    }

    /**
     * Runs on the worker thread; it reports failures itself, so an exception leaves devol
     * untouched.
     */
    private void trabajo() {
        try {
            devol = prodController.getTeltalin(rangos);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    public class Worker1 extends SwingWorker<Void, Void> {

        private boolean err = false;

        @Override
        protected Void doInBackground() {

            trabajo();

            return null;
        }

        @Override
        protected void done() {
            if (err == false) {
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
        // Centring on the screen uses the size that pack gave the dialog in initComponents, so
        // this has to run after it.
        setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit()
                .getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
        // The controller is created here, before llamador can start the worker, since trabajo
        // calls it.
        prodController = new ProductsController(params);
        
    }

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

        lblProcesando.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblProcesando.setText("Procesando");
        jPanel1.add(lblProcesando);

        jImagePanel1.add(jPanel1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

// <editor-fold defaultstate="collapsed" desc="Variables declaration - do not modify">//GEN-BEGIN:variables
    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
    // End of variables declaration//GEN-END:variables

}
