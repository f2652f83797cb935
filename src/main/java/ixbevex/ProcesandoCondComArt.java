/*
 * Shows an undecorated Procesando dialog with an animated GIF while
 * ProductsController.getArticulos loads the articles for the given ranges on a SwingWorker thread,
 * then hands the result back to the caller. The constructor builds the form and then creates the
 * controller; llamador starts Worker1 and then shows the dialog. doInBackground runs trabajo,
 * which stores the result in devol. done() runs on the event thread, reports any error and
 * disposes the dialog, which releases a modal setVisible in llamador.
 */
package ixbevex;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.products.Articulos;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.ProductsController;

/**
 * muestra un figurin jif mientras el sistema obtiene las condciones comerciales
 * 
 **/
public class ProcesandoCondComArt extends javax.swing.JDialog {
    private OpusParameters params;
    private ProductsController prodController;
    private Rangos rangos;
    private Articulos devol;
    /** Creates new form ProcesandoCondCom
     * @param parent ventana papa
     * @param modal si es o no
     * @param params parametros
     * @param rangos articulo
     */
    public ProcesandoCondComArt(java.awt.Frame parent, boolean modal,OpusParameters params,Rangos rangos)throws Exception {
        super(parent, modal);
        this.params=params;
        this.rangos=rangos;
        // initComponents must run first because initComponents2 sets the icon on lblLoad, which
        // initComponents creates.
        initComponents();
        initComponents2();
    }
    public Articulos llamador( ) {
        try {
            Worker1 worker= new Worker1();
            // The worker starts before the dialog is shown: with a modal dialog, setVisible blocks
            // until done() disposes it, so devol is read only after the load has finished.
            worker.execute();
            muestro();
            return devol;
        }catch(Exception ex){
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }
    private void trabajo(){
        try{
            // Errors are rethrown, so doInBackground returns them, done() shows them and the caller
            // receives null.
            devol=prodController.getArticulos(rangos);
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }
    public class Worker1 extends SwingWorker<Throwable, Object> {
        private boolean err=false;
        @Override
        protected Throwable doInBackground() {
            try{
                trabajo();
                return null;
            } catch (Exception e) {
                return e;
            }
        }
        @Override
        protected void done(){
            try {
                // get() does not wait here because done runs after doInBackground has ended. A
                // returned Throwable is rethrown so the catch shows it, and the dialog is disposed
                // on both paths.
                Throwable e=get();
                if(e!=null)
                    throw e;
                cierro();
            }catch(Throwable e){
                ShowThrowable.showThrowable(e);
                cierro();
            }
        }
    }
    private void cierro(){
        this.dispose();
    }
    private void muestro(){
        this.setVisible(true);
    }
    private void initComponents2 ()throws Exception {
        this.prodController=new ProductsController(params);
        this.setLocationRelativeTo(null);
        // The GIF is loaded from the classpath, and the label is set as image observer so each
        // animation frame repaints it.
        ImageIcon loadin =new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
            lblLoad.setIcon(loadin);
            loadin.setImageObserver(lblLoad);
            lblLoad.setSize(40,40);
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new javax.swing.JPanel();
        lblLoad = new javax.swing.JLabel();
        lblProcesando = new javax.swing.JLabel();

        // The dialog is undecorated, so it has no title bar to close it from; it goes away when
        // the worker calls cierro.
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
    }// </editor-fold>

    // Variables declaration - do not modify
    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
    // End of variables declaration
}
