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
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.CostumerController;

/*
 * Graba los datos en un thread alternativo, y hasta que termina no devuelve el
 * control al programador.
 */
public class ProcesandoGraboDirEnt extends JDialog {

    private OpusParameters params;
    private CostumerController cosController;
    /**
     * rangos holds the CostumersData passed to setCustomers.
     */
    private CostumersData rangos;
    /**
     * The result of setCustomers. It stays null if saving failed.
     */
    private String devol;




    //**************************************************************************
    //************************** INCIO DEL CONTROLADOR *************************
    //**************************************************************************
    public ProcesandoGraboDirEnt(Frame parent, boolean modal,OpusParameters params,CostumersData rangos) throws Exception {
        // llamador waits for the save only when modal is true.
        super(parent,modal);
        this.params=params;
        this.rangos=rangos;
        initComponents();
        // initComponents2 uses lblLoad and must follow initComponents.
        initComponents2();
    }

    /**
     * Returns what setCustomers returned, or null on failure.
     */
    public String llamador(){
        try {
            Worker1 worker=new Worker1();
            // Start the worker first: the modal setVisible in muestro blocks until done calls
            // cierro, so devol is final when it is returned.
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
            // Errors are rethrown, so doInBackground returns them for done() to show and devol
            // keeps its null.
            devol=cosController.setCustomers(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }





    //Este es el worker que se ejecuta en paralelo. Tiene overrideado 2 métodos.
    public class Worker1 extends SwingWorker<Throwable, Object>{

        //boolean para llevar la cuenta de si hay error
        private boolean err=false;

        /**
         * A caught exception is returned rather than thrown, so done shows it from the event
         * dispatch thread.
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
         * Both paths dispose the dialog. Otherwise the modal setVisible would never return and
         * llamador would hang.
         */
        @Override
        protected void done() {
            try {
                // get() throws for cancellation or interruption, which the catch also handles.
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

        //Instancio los objetos de los controladores...
        cosController=new CostumerController(params);

        this.setLocationRelativeTo(null);//Para que se abra en el centro
        ImageIcon loadin=new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // The observer makes the label repaint each GIF frame.
        loadin.setImageObserver(lblLoad);//esto hace andar el gif animado.
        lblLoad.setSize(40,40);
    }


    private void initComponents() {//GEN-BEGIN:initComponents
        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new JPanel();
        lblLoad = new JLabel();
        lblProcesando = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(250, 50));
        // Undecorated with no close button, so closing depends on done.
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
