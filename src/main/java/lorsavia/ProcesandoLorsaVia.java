/*
 * Shows a small undecorated "Procesando" dialog with an animated loading image while a SwingWorker
 * fetches Recetas for the given Rangos through OpusEspecialesEltunelController. The caller invokes
 * llamador, which starts the worker and then shows the modal dialog. The worker stores the result
 * in devol and disposes the dialog in done(), on success or failure. That releases the blocked
 * setVisible call so llamador can return devol. Fetch errors are shown to the user rather than
 * thrown to the caller.
 */
package lorsavia;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.especialesEltunel.Recetas;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusEspecialesEltunelController;

public class ProcesandoLorsaVia extends javax.swing.JDialog
{
    private OpusParameters params = null;
    /**
     * Written by trabajo on the worker thread and read by llamador after the dialog closes; when
     * the fetch fails it keeps its earlier value, null unless an earlier call set it.
     */
    private Recetas devol = null;
    private OpusEspecialesEltunelController tunelController = null;
    private Rangos rangos;
    
    private JImagePanel jImagePanel1;
    private JPanel jPanel1;
    private JLabel lblLoad;
    private JLabel lblProcesando;
    
    
    /**
     * Builds the widgets before initComponents2, which needs lblLoad to exist; a failure creating
     * the controller propagates from here before anything is shown.
     */
    public ProcesandoLorsaVia(java.awt.Frame parent, boolean modal,
                                   OpusParameters params,Rangos rangos)
                                           throws Exception 
    {
        super(parent, modal);
        this.params = params;
        this.rangos = rangos;
        initComponents();
        initComponents2();
    }


    /**
     * Relies on the dialog being modal: with modal false, setVisible returns at once and devol is
     * read before the worker finishes. When called on the event dispatch thread, done() can only
     * run inside the modal event loop, so the dispose cannot precede the show.
     */
    public Recetas llamador()
    {
        try
        {
            Worker1 worker = new Worker1();
            worker.execute();
            // El dialogo modal bloquea hasta que el worker lo cierra
            muestro();
            return devol;
        }
        catch (Exception ex)
        {
            // Only exceptions raised on the caller's side, such as while showing the dialog, land
            // here; worker failures are reported by done() instead.
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }

    private void trabajo()
    {
        try
        {
            // Errors are rethrown, so doInBackground returns them and done() shows them.
            devol = tunelController.getRecetas2(rangos);
        }
        catch (Exception ex)
        {
            // Wrapping as an unchecked exception keeps trabajo free of a throws clause, so
            // doInBackground returns this wrapper rather than the controller's own exception.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns a failure as its result instead of throwing it, so done() tells success (null) from
     * failure with a single get().
     */
    public class Worker1 extends SwingWorker<Throwable, Object>
    {
        @Override
        protected Throwable doInBackground()
        {
            try
            {
                trabajo();
                return null;
            }
            catch (Exception e)
            {
                return e;
            }
        }

        @Override
        protected void done()
        {
            try
            {
                // get() can itself throw, for instance ExecutionException when the background code
                // raised an Error that doInBackground does not catch; the catch below handles that
                // the same way.
                Throwable e = get();
                if(e!=null)
                {
                    throw e;
                }
                cierro();
            }
            catch (Throwable e)
            {
                // Disposing after the message is what unblocks llamador, so the dialog closes on
                // failure too.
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
        // Centres the dialog on the screen, using the size already fixed by pack in
        // initComponents.
        this.setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon
            (Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Makes the label the image observer so each frame of the animated GIF repaints it.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);
        tunelController = new OpusEspecialesEltunelController(params);
    }
    
    
    
    private void initComponents() {

        jImagePanel1 = new JImagePanel();
        jPanel1 = new JPanel();
        lblLoad = new JLabel();
        lblProcesando = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(250, 50));
        // With no title bar the user has no close button, so the worker's done() is what closes
        // the dialog.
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
    }

}
