/*
 * Shows a small undecorated "Procesando" dialog with an animated icon while customer data for the
 * given ranges is fetched in the background, then hands the result to the caller. llamador starts
 * a SwingWorker and then shows the dialog. When the dialog is modal, setVisible blocks until the
 * worker's done callback disposes it, after which the CostumersData stored in devol is returned.
 * Errors from the fetch come back as the worker's return value and are shown on the event thread
 * before the dialog closes.
 */
package solvato;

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

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumersData;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.CostumerController;

public class ProcesandoCamPrecCli extends JDialog {

    private OpusParameters params;
    private CostumerController cosController;
    private Rangos rangos;
    private CostumersData devol;
    private JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;
    
    /**
     * initComponents must build the widgets first, because initComponents2 puts the icon on
     * lblLoad and creates the controller the worker uses.
     */
    public ProcesandoCamPrecCli(Frame parent, boolean modal,OpusParameters params,Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
	initComponents();
        initComponents2();
    }
    
    public CostumersData llamador() {
        try {
            // The worker is started before the dialog is shown because, for a modal dialog,
            // setVisible does not return until the dialog is disposed. If starting or showing
            // throws, the error is displayed and null is returned.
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
     * Errors from getCostumers are rethrown so the worker reports them on the event thread; devol
     * keeps its previous value, null unless set before.
     */
    private void trabajo() {
        try {
            devol = cosController.getCostumers(rangos);
	} catch (Exception ex) {
            throw new RuntimeException(ex);
	}            
    }
    
    /**
     * doInBackground returns any exception instead of throwing it. done then takes it from get and
     * rethrows it into its own catch, so on both paths the error, if any, is shown and the dialog
     * is disposed.
     */
    public class Worker1 extends SwingWorker<Throwable, Object> {

        private boolean err = false;

        @Override
        protected Throwable doInBackground() {
            try {
                trabajo();
            } catch (Exception ex) {
                return ex;
            }

            return null;
        }

        @Override
        protected void done() {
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
        // The controller must exist before llamador starts the worker, because trabajo calls it on
        // the background thread.
        cosController = new CostumerController(params);
        this.setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/images/loading2aaa.gif")));  // NOI18N
        lblLoad.setIcon(loadin);
        // Setting the label as image observer makes it repaint as the GIF frames change, so the
        // loading icon keeps animating.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
    }

    private void initComponents() {

        jImagePanel1 = new JImagePanel();
        jPanel1 = new JPanel();
        lblLoad = new JLabel();
        lblProcesando = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(250, 50));
        setUndecorated(true);

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new Color(0, 0, 0)));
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
    
}
