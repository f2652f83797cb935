/*
 * Shows an undecorated "Procesando" dialog while a SwingWorker fetches documents for the given
 * Rangos through OpusInvoiceController.getDocumentsFacts, then closes the dialog. llamador starts
 * the worker and shows the dialog. Once done() has disposed a modal dialog, llamador returns the
 * fetched documents. Fetch errors are shown by done() and leave the result null.
 */
package selsaren;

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
import opus.domain.invoicing.OpusDocuments;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusInvoiceController;

/**
 * Ventana estilo mensaje que informa que se están procesando los documentos.
 */
public class ProcesandoVisorMovsStock extends JDialog {
    private OpusParameters params;
    private OpusInvoiceController invController;
    private Rangos rangos;
    /**
     * Set by trabajo on the worker thread and read by llamador after the dialog closes; it stays
     * null when the fetch fails.
     */
    private OpusDocuments devol;
    private JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;
    
    public ProcesandoVisorMovsStock(Frame parent, boolean modal, OpusParameters params, Rangos rangos) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        // initComponents must precede initComponents2, which sets the icon on lblLoad and centres
        // the packed dialog. Failures while building the controller escape the constructor.
        initComponents();
        initComponents2();
    }
    
    
    public OpusDocuments llamador(){
        try{        
            Worker1 worker = new Worker1();
            // Started before showing because a modal setVisible blocks until done() disposes the
            // dialog. With a non-modal dialog, llamador returns at once and devol may not be set
            // yet.
            worker.execute();
            muestro(); 
            return devol;
        }catch(Exception ex){
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }
    
    
    /**
     * Runs on the worker thread. Exceptions leave devol unchanged and are rethrown, so
     * doInBackground returns them and done() shows them.
     */
    private void trabajo(){
        try{
            devol = invController.getDocumentsFacts(rangos);
        }catch(Exception ex){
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
                // The exception is returned as the result, so done() receives it from get()
                // unwrapped; it is the RuntimeException wrapping the controller's error.
                return e;
            }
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
    
    private void cierro(){
        dispose();
    }
    
    
    private void muestro(){
        setVisible(true);
    }
    
    private void initComponents2() throws Exception {
        invController = new OpusInvoiceController(params);
        setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit()
                                        .getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // With the label as image observer, the label repaints on each frame of the animated GIF.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
    }
    
    private void initComponents() {
        jImagePanel1 = new JImagePanel();
        jPanel1 = new JPanel();
        lblLoad = new JLabel();
        lblProcesando = new JLabel();

        //======== this ========
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(250, 50));
        // Undecorated, with no title bar or close button; done() is what closes it.
        setUndecorated(true);

        //======== jImagePanel1 ========
        {
            jImagePanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
            jImagePanel1.setMinimumSize(new Dimension(250, 50));
            jImagePanel1.setPreferredSize(new Dimension(250, 50));
            jImagePanel1.setLayout(new BorderLayout());

            //======== jPanel1 ========
            {
                jPanel1.setMinimumSize(new Dimension(250, 50));
                jPanel1.setPreferredSize(new Dimension(250, 50));
                jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
                jPanel1.add(lblLoad);

                //---- lblProcesando ----
                lblProcesando.setFont(new Font("Tahoma", Font.BOLD, 14));
                lblProcesando.setText("Procesando");
                jPanel1.add(lblProcesando);
            }
            jImagePanel1.add(jPanel1, BorderLayout.CENTER);
        }
        getContentPane().add(jImagePanel1, BorderLayout.CENTER);
        pack();
    }

}
