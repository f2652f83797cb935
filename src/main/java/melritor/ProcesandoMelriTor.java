/*
 * Shows a small undecorated "Procesando" dialog with an animated icon while the storages for the
 * given ranges are fetched on a background thread, then returns them. llamador starts Worker1,
 * whose doInBackground calls trabajo to fill devol through the controller, and only then makes the
 * dialog visible. When the dialog is modal, that call blocks until done() disposes it, so devol is
 * read only after the fetch has ended. A failed fetch is shown to the user from done() and leaves
 * devol null.
 */
package melritor;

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
import opus.domain.stock.OpusStorages;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusBasicController;

/**
 * Clase para dejar el esperando traer los datos de terminales de sucursal
 */
public class ProcesandoMelriTor extends JDialog {
    private OpusParameters params;
    private OpusBasicController basicController;
    private Rangos rangos;
    private OpusStorages devol;
    
    /** 
     * Creates new form ProcesandoMelriTor 
     */
    public ProcesandoMelriTor(Frame parent, boolean modal,OpusParameters params,Rangos rangos) throws Exception {
        super(parent, modal);
        this.params=params;
        this.rangos=rangos;
        // initComponents must run first, because initComponents2 puts the icon on the lblLoad it
        // creates. initComponents2 also creates the controller that trabajo needs before llamador
        // is called.
        initComponents();
        initComponents2();
    }
    
    public OpusStorages llamador() {  
        try {
            // The worker is started before the dialog is shown, because a modal setVisible does
            // not return until the dialog is closed.
            Worker1 worker=new Worker1();
            worker.execute();
            muestro();
            // With a non-modal dialog this line is reached at once, possibly before the worker has
            // set devol.
            return this.devol;
        } catch(Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }
    
    /**
     * This runs on the worker thread. On an error devol is set to null and the failure is passed
     * to the worker, which shows it on the Swing thread.
     */
    private void trabajo() {
        try { 
            this.devol=basicController.getSucursales(rangos);
        } catch(Exception ex) {
            this.devol=null;
            throw new RuntimeException(ex);
        }
    }
    
    public class Worker1 extends SwingWorker <Throwable,Object>{    
      
        private boolean err=false;
        
        @Override
        protected Throwable doInBackground() {
            try {
                trabajo();
                return null;
            } catch (Exception e) {
                // The failure is returned as the result instead of thrown, so done() can tell
                // success (null) from error.
                return e;
            }
        } 

        @Override
        protected void done() {
            try {
                // Rethrowing the returned Throwable sends it to the same catch that handles
                // exceptions from get itself, so every failure is shown in one place.
                Throwable e = get();
                if (e != null) {
                    throw e;
                }
                // Disposing on both the success and the failure path ends the modal wait in
                // llamador.
                cierro();
            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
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
        basicController=new OpusBasicController(params);     
        // Passing null centres the dialog on the screen.
        this.setLocationRelativeTo(null);
        ImageIcon loadin=new ImageIcon(Toolkit.getDefaultToolkit().getImage(
            getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Registering the label as the image observer lets the animated GIF keep repainting its
        // frames.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40,40);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jImagePanel1 = new JImagePanel();
        jPanel1 = new JPanel();
        lblLoad = new JLabel();
        lblProcesando = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(250, 50));
        // The undecorated dialog has no title bar, so the user cannot close it; it goes away only
        // through cierro.
        setUndecorated(true);

        jImagePanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new java.awt.Dimension(250, 50));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(250, 50));
        jImagePanel1.setLayout(new BorderLayout());

        jPanel1.setMinimumSize(new java.awt.Dimension(250, 50));
        jPanel1.setPreferredSize(new java.awt.Dimension(250, 50));
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanel1.add(lblLoad);

        lblProcesando.setFont(new Font("Tahoma", 1, 14)); 
        lblProcesando.setText("Procesando");
        jPanel1.add(lblProcesando);

        jImagePanel1.add(jPanel1, BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, BorderLayout.CENTER);

        pack();
    }
    
    // Variables declaration
    private JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;

}
