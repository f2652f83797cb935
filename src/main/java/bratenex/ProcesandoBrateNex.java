/*
 * Shows an undecorated "Procesando" dialog with an animated icon while a background SwingWorker
 * fetches sellers for the given ranges from the invoice controller. llamador starts the worker and
 * then makes the dialog visible, and the worker's done method disposes it, which lets llamador
 * return the fetched sellers. Errors from the fetch travel back to the event thread as a returned
 * Throwable and are shown there.
 */
package bratenex;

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
import opus.domain.invoicing.Vendedores;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusInvoiceController;

public class ProcesandoBrateNex extends JDialog {

   private OpusParameters params;
   private OpusInvoiceController invController;
   private Rangos rangos;
   private Vendedores devol;

   // Variables declaration - do not modify
   private JImagePanel jImagePanel1;
   private JPanel jPanel1;
   private JLabel lblLoad;
   private JLabel lblProcesando;
   // End of variables declaration

   public ProcesandoBrateNex(Frame parent, boolean modal, OpusParameters params, Rangos rangos) throws Exception {
      super(parent, modal);
      this.params = params;
      this.rangos=rangos;
      // The generated components must exist before initComponents2 puts the icon on lblLoad.
      initComponents();
      this.initComponents2();
   }

   public Vendedores llamador() {
      try {
         // The worker is started before setVisible because, for a modal dialog, setVisible blocks
         // until dispose. devol is read only after that, once the fetch has finished or failed.
         Worker1 worker = new Worker1();
         worker.execute();
         muestro();
         return devol;
      } catch (Exception ex) {
         ex.printStackTrace();
         OpusErrorTraceDialog.showErrorDialog(ex);
         return null;
      }
   }

   private void trabajo() {
      try {
         // Failures are rethrown, so done() shows them on the event thread, and devol keeps its
         // previous value, which is null on the first call.
         devol = invController.getVendedores(rangos);
      } catch (Exception ex) {
         throw new RuntimeException(ex);
      }
   }

   /**
    * doInBackground returns errors as its result instead of throwing them, so done can tell
    * success (null) from failure.
    */
   public class Worker1 extends SwingWorker<Throwable, Object> {

      private boolean err = false;

      public Worker1() {
      }

      @Override
      protected Throwable doInBackground() {
         try {
            trabajo();
         } catch (Exception e) {
            return e;
         }
         return null;
      }

      @Override
      protected void done() {
         try {
            // get waits for the background result and can itself throw, which the same catch
            // handles. Either way cierro disposes the dialog, releasing the blocked setVisible in
            // llamador.
            Throwable e = get();
            if (e != null) {
               throw e;
            } else {
               cierro();
            }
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

      //inicializo libreria
        invController = new OpusInvoiceController(params);

        // Center in the screen
        setLocationRelativeTo(null);

        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Making the label the image observer lets it repaint as the animated image advances
        // frames.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40, 40);

    }



   /**
    * This method is called from within the constructor to
    * initialize the form.
    */
   @SuppressWarnings("unchecked")
   // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
   private void initComponents() {

      jImagePanel1 = new JImagePanel();
      jPanel1 = new JPanel();
      lblLoad = new JLabel();
      lblProcesando = new JLabel();

      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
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
   }// </editor-fold>//GEN-END:initComponents

}
