package lanvaro;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

import opus.domain.OpusParameters;
import opus.domain.especialesEltunel.Recetas;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusEspecialesEltunelController;

/**
 * Diálogo de espera que obtiene las recetas en segundo plano.
 */
public class ProcesandoDocsPorRece extends JDialog {

    private OpusParameters params;

    private Recetas devol = null;

    private OpusEspecialesEltunelController tunelController;

    private Rangos rangos;

    @SuppressWarnings("LeakingThisInConstructor")
    public ProcesandoDocsPorRece(java.awt.Frame parent, boolean modal,
            OpusParameters params, Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }

    /**
     * Starts the query in the background, then shows the dialog. With a modal dialog, setVisible
     * blocks until done() disposes it, so devol is filled by the time it is returned. The worker
     * must be started first, because nothing after the blocking call runs until the dialog closes.
     * Returns null after a failed query, since trabajo leaves devol at its initial null and the
     * worker reports the error.
     */
    public Recetas llamador() {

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
     * Runs on the worker thread. Controller errors are rethrown, so doInBackground returns them and
     * done() shows them.
     */
    private void trabajo() {
        try {
            devol = tunelController.getRecetas2(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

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
            // Runs on the event thread. cierro is called on both paths so the blocking setVisible
            // in llamador always returns.
            try {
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
        this.setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Registering the label as image observer makes it repaint as the animated GIF advances
        // frames.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);

        // Needs params, which the constructor assigns before this method runs.
        tunelController = new OpusEspecialesEltunelController(params);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        jImagePanel1 = new JImagePanel();
        jPanel1 = new JPanel();
        lblLoad = new JLabel();
        lblProcesando = new JLabel();

        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setMinimumSize(new Dimension(250, 50));
        // Without decoration there is no title bar to close the dialog; it goes away only through
        // cierro.
        this.setUndecorated(true);

        jImagePanel1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new Dimension(250, 50));
        jImagePanel1.setPreferredSize(new Dimension(250, 50));
        jImagePanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setMinimumSize(new Dimension(250, 50));
        jPanel1.setPreferredSize(new Dimension(250, 50));
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanel1.add(lblLoad);

        lblProcesando.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblProcesando.setText("Procesando");
        jPanel1.add(lblProcesando);

        jImagePanel1.add(jPanel1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        pack();
    }
    private JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;
}
