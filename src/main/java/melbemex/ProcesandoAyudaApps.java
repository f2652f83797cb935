/*
 * Shows a small, undecorated "Procesando" dialog while a SwingWorker fetches the application list
 * through OpusBasicController, then hands the result back. llamador starts the worker and then
 * shows the dialog, which blocks when the dialog is modal. The worker's done() disposes the dialog
 * on success and on failure, which ends the wait so llamador returns devol. Failures are reported
 * through ShowThrowable and leave devol null.
 */
package melbemex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

import opus.domain.OpusParameters;
import opus.domain.basic.Aplicaciones;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusBasicController;

public class ProcesandoAyudaApps extends JDialog {

	private OpusParameters params;
    /**
     * Written by trabajo on the worker thread and read by llamador once the dialog has closed; it
     * is null when the fetch failed.
     */
    private Aplicaciones devol = null;
    private OpusBasicController basicController;
    private Rangos rangos;

    public ProcesandoAyudaApps(Frame parent, boolean modal, OpusParameters params, Rangos pRangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = pRangos;
        initComponents();
        initComponents2();
    }

    /**
     * When this is called on the event thread, done() cannot run until the modal show starts
     * pumping events, so cierro disposes a dialog that is already showing and the blocking call
     * returns. Errors raised here rather than in the worker are printed, shown, and turned into a
     * null result.
     */
    public Aplicaciones llamador() {
        try {
            Worker1 worker = new Worker1();
            worker.execute();
            // modal: blocks until the worker closes the dialog
            muestro();
            return devol;
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        return null;
    }

    /**
     * Runs off the event thread. Exceptions are rethrown to doInBackground's catch, so done() shows
     * them, and devol stays null.
     */
    private void trabajo() {
        try {
            devol = basicController.getDatosApp(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The result type carries the failure instead of data: doInBackground returns the caught
     * exception, or null on success, and the fetched data travel through devol.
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
            Throwable e;
            try {
                // get() also throws if the task itself failed or was interrupted; that lands in
                // the same catch, so the dialog is closed on every path.
                e = get();
                if (e != null) {
                    throw e;
                }
                cierro();
            } catch (Throwable e1) {
                ShowThrowable.showThrowable(e1);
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

        // Centering runs after pack in initComponents, so it uses the final size.
        setLocationRelativeTo(null);

        // The image is loaded from the classpath; setImageObserver lets an animated image keep
        // repainting the label.
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);

        // This must exist before llamador starts the worker, because trabajo calls it.
        basicController = new OpusBasicController(params);
        
    }

    private void initComponents() {

        jImagePanel1 = new JImagePanel();
        jPanel1 = new JPanel();
        lblLoad = new JLabel();
        lblProcesando = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(250, 50));
        setUndecorated(true);

        jImagePanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new Dimension(250, 50));
        jImagePanel1.setPreferredSize(new Dimension(250, 50));
        jImagePanel1.setLayout(new BorderLayout());

        jPanel1.setMinimumSize(new Dimension(250, 50));
        jPanel1.setPreferredSize(new Dimension(250, 50));
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanel1.add(lblLoad);

        lblProcesando.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        lblProcesando.setText("Procesando");
        jPanel1.add(lblProcesando);

        jImagePanel1.add(jPanel1, BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, BorderLayout.CENTER);

        pack();
    }

    private JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;

}
