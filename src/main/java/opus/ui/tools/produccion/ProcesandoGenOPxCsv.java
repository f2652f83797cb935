/*
 * Shows a small borderless "Procesando" dialog with an animated icon while a SwingWorker asks the
 * production controller to build production orders from the CSV data passed in. The constructor
 * builds the widgets. llamador then starts the worker and shows the dialog; the worker runs
 * trabajo off the event thread, and its done callback disposes the dialog. The controller's
 * Respuestas is kept in devol, which the worker thread writes and the caller reads, and llamador
 * returns it once setVisible returns.
 */
package opus.ui.tools.produccion;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.basic.Respuestas;
import opus.domain.production.ProduccionCSV;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ws.persistence.OpusProductionController;

public class ProcesandoGenOPxCsv extends JDialog {

    private OpusParameters params;
    private Respuestas devol = null;
    private OpusProductionController prodController;
    private ProduccionCSV rangos;
    private JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;

    public ProcesandoGenOPxCsv(java.awt.Frame parent, boolean modal, OpusParameters params,
            OpusProductionController prodController, ProduccionCSV rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.prodController = prodController;
        this.rangos = rangos;
        initComponents();
        initComponents2();

    }

    /**
     * With a modal dialog setVisible blocks until done() disposes it, so the worker has to be
     * started before muestro, or nothing would ever close the dialog. devol is read only after
     * that point.
     */
    public Respuestas llamador() {
        try {
            Worker1 worker = new ProcesandoGenOPxCsv.Worker1();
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
     * Runs on the worker thread. If the controller throws, the error dialog is shown and devol
     * keeps its earlier value, null unless it was set before, which llamador then returns.
     */
    private void trabajo() {
        try {
            devol = this.prodController.generateProductionOrderFromCSV(rangos);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    public class Worker1 extends SwingWorker<Void, Void> {

        /**
         * done() disposes the dialog only while this flag is false.
         */
        private boolean err = false;

        @Override
        protected Void doInBackground() {
            ProcesandoGenOPxCsv.this.trabajo();
            return null;
        }

        @Override
        protected void done() {
            if (err == false) {
                ProcesandoGenOPxCsv.this.cierro();
            }
        }
    }

    private void cierro() {
        this.dispose();
    }

    private void muestro() {
        this.setVisible(true);
    }

    /**
     * Needs lblLoad from initComponents, hence the order of calls in the constructor. The GIF is
     * read from the classpath, and making the label its image observer lets each frame repaint the
     * label so the animation plays. Passing null centres the dialog on the screen.
     */
    private void initComponents2() throws Exception {
        this.setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit()
        .getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
                loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40,40);
    }

    private void initComponents() {

        jImagePanel1 = new JImagePanel();
        jPanel1 = new  JPanel();
        lblLoad= new  JLabel();
        lblProcesando = new  JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(250, 50));
        setUndecorated(true);

        jImagePanel1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new java.awt.Dimension(250, 50));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(250, 50));
        jImagePanel1.setLayout(new BorderLayout());

        jPanel1.setMinimumSize(new java.awt.Dimension(250, 50));
        jPanel1.setPreferredSize(new java.awt.Dimension(250, 50));
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        jPanel1.add(lblLoad);

        // Style 1 is Font.BOLD.
        lblProcesando.setFont(new java.awt.Font("Tahoma", 1, 14));
        lblProcesando.setText("Procesando");
        jPanel1.add(lblProcesando);

        jImagePanel1.add(jPanel1, "Center");

        getContentPane().add(jImagePanel1, "Center");

        pack();
    }



}
