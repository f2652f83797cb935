/*
 * Shows a small undecorated "Procesando" dialog with an animated icon while a background
 * SwingWorker fetches customer data for the given Rangos, then hands the result back to the
 * caller. The constructor builds the widgets and the CostumerController. llamador then starts
 * Worker1 and shows the dialog, which, when constructed modal, blocks until Worker1.done()
 * disposes it. The fetched CostumersData passes from the worker thread to the caller through the
 * devol field.
 */
package zalbevia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumersData;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.CostumerController;

public class ProcesandoCentrosAgrupa extends JDialog {

    
    private OpusParameters params;
    private CostumerController cosController;
    private Rangos rangos;
    /**
     * Written on the worker thread by trabajo and read by llamador after the dialog has closed; it
     * stays null when the fetch failed.
     */
    private CostumersData devol;
    private JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;
    
    public ProcesandoCentrosAgrupa(java.awt.Frame parent, boolean modal,OpusParameters params,Rangos rangos)throws Exception  {
        super(parent, modal);
        
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }
    
    /**
     * The worker is started before setVisible because, for a modal dialog, setVisible does not
     * return until done() calls dispose. In the other order the call would block before the fetch
     * began. The value returned is devol.
     */
    public CostumersData llamador(){
        try {
            Worker1 worker;
            worker = new Worker1();
            worker.execute();
            muestro();
            
            return devol;
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
        
    }
    
    /**
     * Runs on the worker thread. Errors leave devol null and are rethrown for done() to show.
     */
    private void trabajo()
    {
        try{
            devol = cosController.getCostumers(rangos);
             
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }
    
    
    /**
     * The result type is Throwable: null means the fetch succeeded, otherwise it is the exception
     * caught in doInBackground.
     */
    public class Worker1 extends SwingWorker<Throwable, Object> {

             private boolean err = false;

             @Override
             protected Throwable doInBackground() {

                 try {
                   trabajo();
                   return null;
                 } catch (Exception e) {
                     return e;
                   
                 }
             }

             @Override
             protected void done() {
                 try {
                       // get() yields the Throwable that doInBackground returned, and any
                       // exception get() itself raises lands in the same catch. In both branches
                       // the dialog is disposed, which lets the blocked setVisible in llamador
                       // return.
                       Throwable e = get();
                       
                       if (e != null) 
                       {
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
        
        cosController = new CostumerController(params);
        
        
         
        // Runs after pack() in initComponents, so the dialog is centred on screen at its final
        // size.
        this.setLocationRelativeTo(null);
        
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // With the label as image observer, each new frame of the animated GIF repaints the label.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
    }
    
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

        lblProcesando.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        lblProcesando.setText("Procesando");
        jPanel1.add(lblProcesando);

        jImagePanel1.add(jPanel1, BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, BorderLayout.CENTER);

        pack();
    }
    
    
}
