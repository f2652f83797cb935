/*
 * Shows a modal, undecorated waiting dialog for a single authorization request, and reports
 * whether that request was approved. Building the dialog sends the request to the invoice
 * controller and starts a SwingWorker that asks for the answer about once a second. Polling stops
 * on an answer starting with "S" or "N", on an error, or when the user presses Cancel. The two
 * volatile flags carry the stop signal and the result between the worker thread and the Swing
 * event thread, and getDevol shows the dialog and then reads the result.
 */
package semaforos;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.invoicing.OpusDocument;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusInvoiceController;

public class SemaforosUI extends JDialog {

    /**
     * Parameters passed in by the caller; the invoice controller is built from them in
     * initComponents2.
     */
    private OpusParameters params;
    private OpusInvoiceController invController;
    /**
     * Height and width scale factors, read from Resizeo in resizeo(); 1.0 means no scaling until
     * then.
     */
    private double fh = 1.0;
    private double fw = 1.0;
    /**
     * cierro is the stop flag that ends the worker's polling loop, and devol holds the approval
     * result. Both are volatile because the worker thread writes them and the event thread reads
     * them.
     */
    private volatile boolean cierro = false, devol = false;
    private OpusDocument odoc;
    /**
     * codigoAutorizacion is the identifier returned by the request; both the status checks and the
     * cancel call pass it back to the controller.
     */
    private String codigo, descripcion1, descripcion2, codigoAutorizacion;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JLabel lblTitulo1;
    private javax.swing.JLabel lblTitulo2;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl10;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private opus.ui.components.JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnl7;
    private javax.swing.JPanel pnl8;
    private javax.swing.JPanel pnl9;
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;

    /**
     * Creates new form SemaforosUI
     */
    public SemaforosUI(java.awt.Frame parent, boolean modal, OpusParameters params, OpusDocument odoc, String codigo, String descripcion1, String descripcion2) throws Exception {
        // Initialization order matters: the generated components must exist before initComponents2
        // fills the labels, so building the object already sends the request and starts polling.
        super(parent, modal);
        this.params = params;
        this.odoc = odoc;
        this.codigo = codigo;
        this.descripcion1 = descripcion1;
        this.descripcion2 = descripcion2;
        initComponents();
        initComponents2();
    }

    /**
     * If a failure has already closed the dialog, cierro is true and the dialog is never shown, so
     * the result stays false. When the dialog is modal, setVisible(true) blocks until dispose, so
     * devol is read after the dialog has closed.
     */
    public boolean getDevol() {
        if (!cierro) {
            setVisible(true);
        }
        return devol;
    }

    private void initComponents2() throws Exception {
        // The same listener receives both click and drag events on the title panel; with no window
        // decorations, this panel is how the dialog gets moved.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        // The controller must exist before seteoComponentes, which uses it right away to send the
        // request.
        invController = new OpusInvoiceController(params);
        seteoComponentes();
        resizeo();
        // Centring runs after resizeo so it uses the final, scaled size of the window.
        this.setLocationRelativeTo(null);
    }

    private void resizeo() {
        // Every panel listed here is rescaled by the same factors; a panel left out of this list
        // keeps its fixed design-time size.
        ArrayList<JPanel> alpaneles = new ArrayList<JPanel>();
        alpaneles.add(pnlPie);
        alpaneles.add(pnlCentro);
        alpaneles.add(pnlTitulo);
        alpaneles.add(pnl1);
        alpaneles.add(pnl2);
        alpaneles.add(pnl3);
        alpaneles.add(pnl4);
        alpaneles.add(pnl5);
        alpaneles.add(pnl6);
        alpaneles.add(pnl7);
        alpaneles.add(pnl8);
        alpaneles.add(pnl9);
        alpaneles.add(pnl10);

        this.fh = Resizeo.getFactorConversionAlto();
        this.fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Replaces the placeholder label texts with the caller's descriptions, then sends the request
     * with both descriptions joined by one space. It then starts polling. If the request throws,
     * the worker never starts, and close() sets cierro so that getDevol will not show the dialog.
     */
    private void seteoComponentes() {
        try {
            lblTitulo1.setText(descripcion1);
            lblTitulo2.setText(descripcion2);

            codigoAutorizacion = invController.solicitoAutorizacionSemaforo(codigo, descripcion1 + " " + descripcion2, odoc);
            System.out.println("Codigo de autorizacion = " + codigoAutorizacion);

            Worker wk = new Worker();
            wk.execute();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            close();
        }
    }

    /**
     * Runs the polling loop off the event thread and hands the outcome back to done() on the event
     * thread.
     */
    public class Worker extends SwingWorker<Throwable, Object> {

        /**
         * Calls analizoRespuesta until cierro becomes true. Any Throwable is returned instead of
         * thrown, so done() can show it.
         */
        @Override
        protected Throwable doInBackground() {
            try {
                int cont = 0;
                while (!cierro) {
                    analizoRespuesta();
                }
                System.out.println("sali");
            } catch (Throwable e) {
                return e;
            }
            return null;
        }

        /**
         * get() returns the Throwable that doInBackground returned. A non-null value is rethrown
         * into the catch below and displayed, and in that case close() is not called from here. A
         * normal exit disposes the dialog.
         */
        @Override
        protected void done() {
            try {
                Throwable e = get();
                if (e != null) {
                    throw e;
                }
                close();
            } catch (Throwable e) {
                ShowThrowable.showThrowable(e);
            }
        }
    }

    /**
     * Setting cierro first makes the worker's loop end after its current pass, and it also stops a
     * later "S" answer from setting devol.
     */
    private void close() {
        // Stops the polling worker as well
        cierro = true;
        this.dispose();
    }

    /**
     * Each call waits one second and then asks for the status once, so the first query goes out
     * about a second after polling starts. Only the first character of the answer matters: for
     * example, "S..." approves, "N..." denies, and any other answer leaves the flags alone so
     * polling continues.
     */
    private void analizoRespuesta() {
        try {
            Thread.sleep(1000);
            try {
                String respuesta = invController.consultoAutorizacionSemaforo(codigoAutorizacion);
                System.out.println("respuesta = " + respuesta + "//" + codigoAutorizacion);
                // An empty answer makes substring(0, 1) throw. The catch below handles that like
                // any other failure: it shows the error and closes.
                switch (respuesta.substring(0, 1)) {
                    case "S":
                        // devol is set only if nothing has stopped polling yet. So an approval
                        // that arrives after Cancel has set cierro is ignored, and the result
                        // stays false.
                        if (!cierro) {
                            devol = true;
                        }
                        cierro = true;
                        break;
                    case "N":
                        // The denial message is queued on the event thread because this method
                        // runs on the worker thread. devol stays false.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                JOptionPane.showMessageDialog(null, "Autorización denegada", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                            }
                        });
                        cierro = true;
                        break;
                    // Unrecognized answers, meaning the request is still pending, fall through
                    // without changing either flag, so the loop asks again on its next pass.
                    default:

                }
            } catch (final Exception ex) {
                // The error dialog is queued on the event thread. close() then stops the loop, and
                // the result stays false.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        OpusErrorTraceDialog.showErrorDialog(ex);
                    }
                });
                close();
            }
        } catch (InterruptedException ex) {
            // An interrupted sleep is only logged. cierro is unchanged, so the loop keeps polling.
            Logger.getLogger(SemaforosUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Prints the current time in whole seconds since the epoch, once per polling pass.
        System.out.println(System.currentTimeMillis() / 1000);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnCancelar1 = new javax.swing.JButton();
        pnl2 = new javax.swing.JPanel();
        pnl3 = new javax.swing.JPanel();
        pnlTitulo = new javax.swing.JPanel();
        pnl4 = new javax.swing.JPanel();
        pnl5 = new opus.ui.components.JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new opus.ui.components.JImagePanel();
        pnl7 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        pnl8 = new javax.swing.JPanel();
        pnl9 = new javax.swing.JPanel();
        lblTitulo2 = new javax.swing.JLabel();
        pnl10 = new javax.swing.JPanel();
        lblTitulo1 = new javax.swing.JLabel();

        // The layout has three parts: a black title bar at the top with an image and labels, a
        // centre area with the animated image, the waiting text and two description rows, and a
        // footer with the Cancel button on the right.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(600, 280));
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(600, 280));

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(600, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(600, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar1.setText("Cancelar");
        btnCancelar1.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar1.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, java.awt.BorderLayout.LINE_END);

        javax.swing.GroupLayout pnl2Layout = new javax.swing.GroupLayout(pnl2);
        pnl2.setLayout(pnl2Layout);
        pnl2Layout.setHorizontalGroup(
            pnl2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        pnl2Layout.setVerticalGroup(
            pnl2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl2, java.awt.BorderLayout.LINE_START);

        javax.swing.GroupLayout pnl3Layout = new javax.swing.GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 248, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(600, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(600, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));
        pnlTitulo.add(pnl4, java.awt.BorderLayout.LINE_END);

        // The image name is handed to JImagePanel; this panel sits at the left of the title bar.
        pnl5.setImgName("cuboT.png");
        pnl5.setPreferredSize(new java.awt.Dimension(30, 28));

        javax.swing.GroupLayout pnl5Layout = new javax.swing.GroupLayout(pnl5);
        pnl5.setLayout(pnl5Layout);
        pnl5Layout.setHorizontalGroup(
            pnl5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        pnl5Layout.setVerticalGroup(
            pnl5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(pnl5, java.awt.BorderLayout.LINE_START);

        pnl6.setOpaque(false);
        // Baseline alignment lines up the title labels, which use different font sizes, along
        // their text baseline.
        java.awt.FlowLayout flowLayout1 = new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(600, 200));
        pnlCentro.setPreferredSize(new java.awt.Dimension(600, 200));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setLayout(new java.awt.GridBagLayout());

        // getResource looks this image up on the classpath; if it is missing, the result is null
        // and the ImageIcon constructor throws while the form is being built.
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/gifs-animados-semaforo-100835.gif"))); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(jLabel1, gridBagConstraints);

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 24)); // NOI18N
        jLabel3.setText("Esperando autorización");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 29, 2, 2);
        pnl7.add(jLabel3, gridBagConstraints);

        pnlCentro.add(pnl7, java.awt.BorderLayout.CENTER);

        pnl8.setPreferredSize(new java.awt.Dimension(598, 100));
        pnl8.setLayout(new java.awt.BorderLayout());

        pnl9.setPreferredSize(new java.awt.Dimension(598, 50));
        pnl9.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 10));

        lblTitulo2.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        // Placeholder text; seteoComponentes replaces it with the second description before the
        // dialog is shown.
        lblTitulo2.setText("jLabel2");
        pnl9.add(lblTitulo2);

        pnl8.add(pnl9, java.awt.BorderLayout.SOUTH);

        pnl10.setPreferredSize(new java.awt.Dimension(598, 50));
        pnl10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 10));

        lblTitulo1.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        // Placeholder text; seteoComponentes replaces it with the first description. Its length
        // only affects the initial layout before the real text is set.
        lblTitulo1.setText("123456789012345678901234567890123456789012345678901234567890");
        pnl10.add(lblTitulo1);

        pnl8.add(pnl10, java.awt.BorderLayout.NORTH);

        pnlCentro.add(pnl8, java.awt.BorderLayout.NORTH);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack() sizes the window from the preferred sizes set above; resizeo later scales the
        // window and its panels.
        pack();
    }// </editor-fold>                        

    private void confirmo() {
    }

    /**
     * Tells the controller to cancel the pending request with code "C" and an empty third
     * argument. close() runs even if that call throws, so the dialog always goes away, and the
     * result stays false unless an approval was already recorded.
     */
    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            invController.canceloAutorizacion(codigoAutorizacion, "C", "");
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        close();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Switches to the Nimbus look and feel when it is installed. If not, the default
            // stays, and each failure type is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(SemaforosUI.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(SemaforosUI.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(SemaforosUI.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(SemaforosUI.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {

                    // Builds fixed sample parameters so the dialog can be launched on its own.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "OPERADOR", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");

                    // Passes a null document to the controller along with fixed sample code and
                    // descriptions.
                    SemaforosUI dialog = new SemaforosUI(null, true, params, null, "NCND", "Limite de credito caducado", "Segundo renglon");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // When the window is closed, the whole application exits; disposing
                            // through Cancel or a result does not trigger this.
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }
}
