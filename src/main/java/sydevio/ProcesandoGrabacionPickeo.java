/*
 * Shows a small undecorated "Procesando" dialog with a loading animation while a SwingWorker saves
 * a ControlesPickeo through OpusInvoiceController.setPickeo, then returns the Respuestas it
 * produced. Construction builds the widgets first and then the controller. llamador starts the
 * worker before showing the dialog, and done() disposes the dialog after success, or after showing
 * the error. If the dialog is modal, llamador stays blocked in setVisible until that dispose and
 * then returns devol, which is null when the save threw.
 */
package sydevio;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.basic.Respuestas;
import opus.domain.invoicing.ControlesPickeo;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusInvoiceController;

public class ProcesandoGrabacionPickeo extends javax.swing.JDialog {

    private OpusParameters params;
    private OpusInvoiceController invController;
    private ControlesPickeo rangos;
    /**
     * Holds setPickeo's answer; it is assigned on the worker thread and stays null if the call
     * fails.
     */
    private Respuestas devol;

    /** Creates new form ProcesandoGrabacionPickeo */
    public ProcesandoGrabacionPickeo(java.awt.Frame parent, boolean modal, OpusParameters params, ControlesPickeo rangos) throws Exception
    {
        super(parent, modal);
        this.params=params;
        this.rangos=rangos;
        initComponents();
        // Runs after initComponents because it needs lblLoad to exist and the packed size for
        // centring.
        initComponents2();
    }

    public Respuestas llamador()
    {
        try
        {
            Worker1 worker= new Worker1();
            // execute must come first: with a modal dialog, setVisible does not return until
            // done() has disposed the window.
            worker.execute();
            this.muestro();
            return this.devol;
        }
        catch (Exception ex)
        {
            // Only failures in starting the worker or showing the dialog arrive here; save errors
            // are shown by done() and give a null devol instead.
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
        }

        return null;

    }

    /**
     * Runs off the event thread. Any exception leaves devol null and is rethrown, so doInBackground
     * returns it for done() to show.
     */
    private void trabajo()
    {
        try{
            this.devol=this.invController.setPickeo(rangos);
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
            try {

                trabajo();
                return null;
            } catch (Exception e) {

                // Returning the exception makes it the worker's result, so done() can show it
                // itself.
                return e;
            }
        }

        @Override
        protected void done()
        {
            try
            {
                Throwable e = get();
                if (e != null)
                {
                    // The error is rethrown only to reach the catch below, which reports it and
                    // closes the dialog.
                    throw e;
                }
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
        this.dispose();
    }
    private void muestro()
    {
        this.setVisible(true);
    }

    private void initComponents2() throws Exception 
    {
        // If building the controller throws, the exception escapes the constructor.
        this.invController= new OpusInvoiceController(params);
        this.setLocationRelativeTo(null);
        ImageIcon loadin=new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        this.lblLoad.setIcon(loadin);
        loadin.setImageObserver(lblLoad);
        this.lblLoad.setSize(40, 40);
    }


    private void initComponents() {

        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new javax.swing.JPanel();
        lblLoad = new javax.swing.JLabel();
        lblProcesando = new javax.swing.JLabel();

        // Closing the window disposes it, which also releases a modal llamador.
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

        pack();
    }


    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;

}
