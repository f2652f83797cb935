package quavara;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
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
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.CostumerController;

/*
 *Hace el trabajo en un thread alternativo, y hasta que termina no devuelve el
 *control al programador.
 */
public class ProcesandoQuavaRa extends JDialog {

    /**
     * devol is set on the worker thread and read in llamador after the modal dialog has closed.
     */
    private OpusParameters params;
    private CostumersData devol=null;
    private CostumerController cosController;
    private Rangos rangos;


    //**************************************************************************
    //************************** INCIO DEL CONTROLADOR *************************
    //**************************************************************************
    public ProcesandoQuavaRa(Frame parent, boolean modal,OpusParameters params,Rangos rangos) throws Exception {
        // llamador only waits for the worker when modal is true. Otherwise setVisible returns at
        // once and devol may still be null.
        super(parent,modal);
        this.params=params;
        this.rangos=rangos;
        // initComponents must run first, because initComponents2 uses lblLoad, which is created
        // there.
        initComponents();
        initComponents2();
    }


    /**
     * Returns the customers for rangos, or null if loading failed.
     */
    public CostumersData llamador(){
        try {
            Worker1 worker=new Worker1();
            // execute must come before muestro. setVisible on a modal dialog blocks until done
            // disposes it, so when return runs the worker has finished and devol is set. In the
            // reverse order the worker would never start.
            worker.execute();//El worker se ejecuta, luego que termine sigue la ejecución.
            muestro();
            return devol;
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }



    //Esta tarea es ejecutada por el worker
    private void trabajo(){
        try {
            // Any exception is rethrown, so devol stays null and doInBackground returns it for
            // done() to show.
            devol=cosController.getCostumers(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }





    //Este es el worker que se ejecuta en paralelo. Tiene overrideado 2 métodos.
    public class Worker1 extends SwingWorker<Throwable, Object>{

        /**
         * Returns the failure instead of throwing it, so done can show it.
         */
        @Override
        protected Throwable doInBackground() {
            try {
                trabajo();//Está en el padre...
                return null;
            } catch (Exception e) {
                return e;
            }
        }

        /**
         * Runs on the event dispatch thread. The dialog is disposed on every path, so the blocked
         * setVisible in llamador always returns.
         */
        @Override
        protected void done() {
            try {
                // get() also throws if the task was cancelled or interrupted. Those cases reach
                // the catch too.
                Throwable e = get();
                if (e!=null) {
                    throw e;
                }

                cierro();

            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
                cierro();
            }
        }
    }






    //****** MÉTODOS QUE CIERRAN/MUESTRAN NUESTRO DIÁLOGO *******/
    private void cierro() {
        this.dispose();
    }

    private void muestro() {
        this.setVisible(true);
    }




    //**************************************************************************
    //**************************** COMPONENTES DEL DIÁLOGO *********************
    //**************************************************************************

    //Los estilos con que están generados los componentes del diálogo.
    //y otras cosas...
    private void initComponents2() throws Exception {

        this.setLocationRelativeTo(null);//Para que se abra en el centro
        ImageIcon loadin=new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Without the observer the label is not repainted and the GIF does not animate.
        loadin.setImageObserver(lblLoad);//esto hace andar el gif animado.
        lblLoad.setSize(40,40);

        //Instancio los objetos de los controladores...
        cosController=new CostumerController(params);
    }


    private void initComponents() {//GEN-BEGIN:initComponents
        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new JPanel();
        lblLoad = new JLabel();
        lblProcesando = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(250, 50));
        // There is no title bar, so the user cannot close the dialog. Only done disposes it.
        setUndecorated(true);
        jImagePanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new Dimension(250, 50));
        jImagePanel1.setPreferredSize(new Dimension(250, 50));
        jImagePanel1.setLayout(new BorderLayout());

        jPanel1.setMinimumSize(new Dimension(250, 50));
        jPanel1.setPreferredSize(new Dimension(250, 50));
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        jPanel1.add(lblLoad);

        lblProcesando.setFont(new java.awt.Font("Tahoma", 1, 14));
        lblProcesando.setText("Procesando");
        jPanel1.add(lblProcesando);

        jImagePanel1.add(jPanel1, BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents





    // Variables declaration - do not modify//GEN-BEGIN:variables
    private opus.ui.components.JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;
    // End of variables declaration//GEN-END:variables


}
