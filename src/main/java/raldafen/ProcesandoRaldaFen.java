/*
 * Shows a small undecorated "Procesando" dialog with an animated loading icon while the articles
 * for a set of ranges are fetched on a background thread. The caller uses llamador, which starts
 * Worker1 and then shows the dialog. Worker1 runs trabajo, which fills the shared field devol
 * through ProductsController. Back on the event thread, done reports any error and disposes the
 * dialog. The constructor must run initComponents before initComponents2, because the latter sets
 * the icon on a label the former creates.
 */
package raldafen;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.products.Articulos;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.ProductsController;

public class ProcesandoRaldaFen extends javax.swing.JDialog 
{

    private OpusParameters params;
    private ProductsController prodController;
    private Rangos rangos;
    private Articulos devol;

    public ProcesandoRaldaFen(java.awt.Frame parent, boolean modal,OpusParameters params,Rangos rangos) throws Exception 
    {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }

        /**
         * The worker starts before the dialog is shown. With a modal dialog, setVisible blocks
         * until done disposes it, so devol is read only after the fetch has ended. With a
         * non-modal dialog, the method returns at once and devol may not yet be set. It returns
         * null if starting or showing fails.
         */
        public Articulos llamador()
        {
            try
            {
                Worker1 worker = new Worker1();
                worker.execute();
                muestro();
                return devol;
            } 
            catch (Exception ex)
            {
                ex.printStackTrace();
                OpusErrorTraceDialog.showErrorDialog(ex);
                return null;
            }
        }

        /**
         * Runs on the worker thread. Exceptions are rethrown, so doInBackground returns them and
         * done() shows them.
         */
        private void trabajo() 
        {
            try
            { 
                // devol is written here on the worker thread and read by llamador once the dialog
                // has closed.
                devol = prodController.getArticulos(rangos);
            } 
            catch(Exception ex)
            {
                throw new RuntimeException(ex);
            }
        }

        /**
         * The result type is Throwable: null means success, otherwise it is the caught exception,
         * so errors travel through get into done as plain values.
         */
        public class Worker1 extends SwingWorker<Throwable, Object> 
        {  
            private boolean err=false;

            @Override
                protected Throwable doInBackground() 
                {
                    try 
                    {
                        trabajo();
                        return null;
                    } 
                    catch (Exception e) {return e;}
                }

                @Override
                protected void done() 
                {
                    try 
                    {
                        // Runs on the event thread. A returned exception is rethrown so that one
                        // catch block both reports it and closes the dialog; errors raised by get
                        // itself land in the same catch. The dialog is disposed on both paths.
                        Throwable e = get();
                        if (e != null)
                            throw e; 
                       cierro();
                    } 
                    catch (Throwable e) 
                    {
                        ShowThrowable.showThrowable(e);
                        cierro();
                    }
                }
        }

        private void cierro()
        {
            dispose();
        }

        private void muestro()
        {
            setVisible(true);
        }
        
        private void initComponents2() throws Exception
            {
            // The controller is built from the parameters given to the constructor, and
            // setLocationRelativeTo(null) centres the dialog on the screen.
            prodController = new ProductsController(params);
            setLocationRelativeTo(null);
            ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
            lblLoad.setIcon(loadin);
            // The label serves as image observer so the animated image keeps repainting its
            // frames.
            loadin.setImageObserver(lblLoad);
            lblLoad.setSize(40, 40);
        }
        
    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jImagePanel1 = new JImagePanel();
        jPanel1 = new javax.swing.JPanel();
        lblLoad = new javax.swing.JLabel();
        lblProcesando = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(250, 50));
        // Undecorated means no title bar; normally the dialog is closed by cierro when done runs.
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
    }// </editor-fold>
    private JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
}
