/*
 * Shows a small undecorated Procesando dialog with an animated icon while a SwingWorker loads the
 * CostumersData for a Rangos through CostumerController. llamador() starts the worker and then
 * shows the dialog. With modal set, that call waits until done() disposes the dialog, and the
 * stored result is returned afterward. DetalleRangoAccesoCtasUI uses it this way to fill its
 * account table, and it gets null when the load fails.
 */
package evvevex;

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

/**
 * Clase que define una ventana de procesamiento mientras se levanta de la base de datos las
 * cuentas dentro de un rango para su detalle.
 */


public class ProcesandoDetalleCtas extends JDialog {
      private OpusParameters params;
        private CostumerController cosController;
        private Rangos rangos;
        /**
         * Set from the worker thread by trabajo(); llamador() returns it once the dialog has been
         * disposed.
         */
        private CostumersData devol;

    public ProcesandoDetalleCtas(Frame parent, boolean modal, OpusParameters params, Rangos rangos) throws Exception {
        super(parent, modal);
        this.params=params;
        this.rangos=rangos;
        initComponents();
        initComponents2();
    }
    
                
    public CostumersData llamador() {
        try {      
            Worker1 worker = new Worker1();   
            // Execute comes first: showing a modal dialog blocks this call, so the worker must
            // already be running for done() to close it.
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
     * Runs on the worker thread. Failures leave devol null and are rethrown for done() to show.
     */
    private void trabajo() {
        try {
            devol=cosController.getCostumers(rangos);
        } catch (Exception ex) {
            throw new RuntimeException(ex);            
        }
    }
            
    /**
     * Returns a Throwable instead of data: doInBackground() gives back the caught failure, or null
     * when trabajo() completed.
     */
    public class Worker1 extends SwingWorker<Throwable, Object>{
            private boolean err=false;
        @Override
        protected Throwable doInBackground() {
            try{
                trabajo();
            }catch(Exception e){
                return e;
            }                
            return null;
        }

        @Override
        protected void done() {
            try{
                // Called on the event thread once doInBackground() returns. A non-null failure is
                // rethrown so it shares the catch path with errors raised by get(), and success
                // and failure both end in cierro().
                Throwable e=get();
                if(e!=null){
                    throw e;
                }                         
                cierro();
            }catch(Throwable e){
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
        // The controller is built here, before any worker exists, because trabajo() uses it.
        // Centering then uses the size that pack() gave in initComponents().
        cosController= new CostumerController(params);
        setLocationRelativeTo(null);
        // The GIF comes from the classpath, and lblLoad is set as its image observer so the label
        // repaints with each animation frame.
        ImageIcon loadin=new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
    }

    
    private void initComponents() {

        jImagePanel1 = new JImagePanel();
        jPanel1 = new JPanel();
        lblLoad = new JLabel();
        lblProcesando = new JLabel();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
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

        lblProcesando.setFont(new Font("Tahoma", 1, 14)); 
        lblProcesando.setText("Procesando");
        jPanel1.add(lblProcesando);

        jImagePanel1.add(jPanel1, BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, BorderLayout.CENTER);

        pack();
    }

    
    private JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;
   
}
