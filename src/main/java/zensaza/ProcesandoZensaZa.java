/*
 * Shows an undecorated "Procesando" dialog with an animated loading icon while a document is
 * fetched in the background for the given range string. llamador starts the worker and then shows
 * the dialog. When the dialog is modal, setVisible blocks until the worker's done method disposes
 * it, and then the fetched document, or null after a failure, is returned. Errors from the fetch
 * are carried back from the background thread as a returned Throwable and shown to the user before
 * the dialog closes.
 */
package zensaza;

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
import opus.domain.invoicing.OpusDocument;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusInvoiceController;

public class ProcesandoZensaZa extends JDialog {

    private OpusParameters params;
    private OpusInvoiceController invController;
    private String rangos;
    private OpusDocument devol;

    public ProcesandoZensaZa(Frame parent, boolean modal, OpusParameters params, String rangos)throws Exception{
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        // initComponents2 creates the invoice controller, so it must run here, before llamador
        // starts a worker that uses it.
        initComponents2();
    }
    
    public OpusDocument llamador() {
        try{
            ProcesandoZensaZa.Worker1 worker = new ProcesandoZensaZa.Worker1();
            // The worker is started before the dialog is shown because a modal setVisible does not
            // return until the dialog is disposed.
            worker.execute();
            muestro();
            return devol;
        }catch(Exception ex){
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex); return null;
        }
    }
    
    public class Worker1 extends SwingWorker<Throwable, Object> {

        private boolean err = false;

        @Override
        protected Throwable doInBackground() {
            try {
                // trabajo rethrows its exceptions, so a failed fetch is returned here, with devol
                // still null, for done() to show.
                trabajo();
                return null;

            } catch (Exception e) {
                return e;
            }
        }

        @Override
        protected void done() {
            try {
                // done runs on the event dispatch thread, so disposing the dialog and showing
                // errors here happen on the Swing thread; any exception from get itself is caught
                // by the same handler.
                Throwable e = get();
                if (e != null) {
                    throw e;
                } else {
                    cierro();
                }
            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
                // The dialog is closed on failure as well, so a modal llamador is released after
                // an error.
                cierro();
            }
        }
    }
    
    private void trabajo(){
        try {
            devol = invController.getDocument(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    private void cierro() {
        this.dispose();
    }
    
    private void muestro(){
        this.setVisible(true);
    }
    
    private void initComponents2()throws Exception{
        invController = new OpusInvoiceController(params);
        // Passing null centres the dialog on the screen.
        this.setLocationRelativeTo(null);
        // Registering the label as image observer lets the animated GIF repaint its frames inside
        // the label.
        ImageIcon loadin=new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
    }
    

    private JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;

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

        lblProcesando.setFont(new Font("Tahoma", Font.BOLD, 14));
        lblProcesando.setText("Procesando");
        jPanel1.add(lblProcesando);

        jImagePanel1.add(jPanel1, BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, BorderLayout.CENTER);

        pack();

    }

}
