/*
 * Shows an undecorated 250x50 "Procesando" dialog with an animated loading icon while a
 * SwingWorker fetches documents for a Rangos range through OpusInvoiceController. The constructor
 * builds the widgets and then the controller. llamador starts the worker and then makes the dialog
 * visible, and the worker's done() disposes the dialog whether the fetch succeeds or fails. The
 * result comes back through the devol field. When the dialog is built modal, setVisible blocks
 * until that dispose, so llamador returns the fetched documents, or null after a failure.
 */
package lorravan;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.invoicing.OpusDocuments;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusInvoiceController;

public class ProcesandoLorraVan extends javax.swing.JDialog {
    
    private OpusParameters params;
    private OpusInvoiceController invController;
    private Rangos rangos;
    /**
     * Written only by trabajo on the worker thread and read by llamador after the dialog closes;
     * it stays null when the fetch throws.
     */
    private OpusDocuments devol;

    /** Creates new form ProcesandoLorraVan */
    public ProcesandoLorraVan(java.awt.Frame parent, boolean modal, OpusParameters params, Rangos rangos) throws Exception
    {
        super(parent, modal);
        this.params=params;
        this.rangos=rangos;
        // initComponents must run first, because initComponents2 uses lblLoad and centres the
        // window, which needs the size fixed by pack.
        initComponents();
        initComponents2();
    }
    
    public OpusDocuments llamador()
    {
        try
        {
            // The worker starts before setVisible because a modal dialog blocks this thread inside
            // setVisible until done() disposes it.
            Worker1 worker= new Worker1();
            worker.execute();
            this.muestro();
            return this.devol;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
        }

        return null;

    }

    /**
     * Runs on the worker thread. Exceptions leave devol null and are rethrown, so doInBackground
     * returns them for done() to show.
     */
    private void trabajo()
    {
        try{
            this.devol=this.invController.getDocumentsFacts(this.rangos);
        }catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /** Sea interno */

    public class Worker1 extends SwingWorker<Throwable, Object>
    {
        private boolean err=false;

        @Override
        protected Throwable doInBackground()
        {
            // Errors are returned instead of thrown, so done() gets them as the plain result of
            // get().
            try {

                trabajo();
                return null;
            } catch (Exception e) {

                return e;
            }
        }

        @Override
        protected void done()
        {
            try
            {
                // done() runs on the event thread after the work has ended, so get() returns at
                // once; an ExecutionException or cancellation it raises lands in the same catch.
                Throwable e = get();
                if (e != null)
                {
                    throw e;
                }
                cierro();
            }
            catch (Throwable e)
            {
                ShowThrowable.showThrowable(e);
                // Disposing on both paths is what releases a modal llamador from setVisible.
                cierro();
            }

        }
    }

    private void cierro()
    {
        this.dispose();
    }
    private void muestro()
    {
        this.setVisible(true);
    }

    private void initComponents2() throws Exception 
    {
        this.invController= new OpusInvoiceController(params);
        this.setLocationRelativeTo(null);
        ImageIcon loadin=new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        this.lblLoad.setIcon(loadin);
        // With the label as image observer, it repaints as each frame of the animated GIF arrives.
        loadin.setImageObserver(lblLoad);
        this.lblLoad.setSize(40, 40);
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

        lblProcesando.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblProcesando.setText("Procesando");
        jPanel1.add(lblProcesando);

        jImagePanel1.add(jPanel1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        // pack sizes the window to its 250x50 preferred size before initComponents2 centres it on
        // screen.
        pack();
    }


    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;

}
