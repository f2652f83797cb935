/*
 * Undecorated dialog where a supervisor types a code to approve a pending Autorizacion. The
 * constructor builds the generated layout. initComponents2 then makes the title bar draggable,
 * creates the OpusBasicController and renders the request's reason, detail and trigger as HTML.
 * getAutorizacion shows the dialog and returns devol once it closes. confirmo sets devol only when
 * the server answers "OK". Enter in the code field and the Confirmar button both go through
 * confirmo. The X and Cancelar buttons dispose without setting devol, so the caller then receives
 * null.
 */
package opus.ui.tools;

import auditorias.AuditoriaLocal;

import javax.swing.JOptionPane;

import opus.domain.OpusParameters;
import opus.domain.basic.Autorizacion;
import opus.domain.basic.AutorizacionRespuestaDto;
import opus.domain.basic.Autorizaciones;
import opus.domain.basic.Respuestas;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ws.persistence.OpusBasicController;

public class AutorizacionesUI extends javax.swing.JDialog {
	private OpusParameters params;
    /**
     * Height scale factor. It stays 1.0 until resizeo reads it from Resizeo.
     */
    private double fh=1.0;
    /**
     * Width scale factor, filled by resizeo together with fh.
     */
    private double fw=1.0;
    /**
     * The request on display. confirmo writes the typed code into this same object before sending
     * it, so the caller's instance changes.
     */
    private Autorizacion auth;
    private OpusBasicController basicController;
    /**
     * Remains null unless the server approves the request.
     */
    private AutorizacionRespuestaDto devol; 
    
    /** Creates new form Autorizaciones */
    public AutorizacionesUI(java.awt.Frame parent, boolean modal, OpusParameters params,Autorizacion auth) throws Exception {
        super(parent, modal);
        this.params=params;
        this.auth=auth;
        // initComponents must run first, because initComponents2 uses pnlTitulo and txtMensaje,
        // which it creates.
        initComponents();
        initComponents2();
    }
    /**
     * 
     * @return la respuesta de la autorizacion, o null si no fue autorizada
     */
    public AutorizacionRespuestaDto getAutorizacion(){
        // For a modal dialog, setVisible blocks until dispose, so devol already holds the outcome
        // when it is read. With modal false, the call returns at once and null comes back.
        this.setVisible(true);
        return devol;
    }        

    private void initComponents2() throws Exception {
        // One listener is registered for both press and drag events. The dialog has no native
        // title bar, and this is what lets it be moved.
        MoveMouseListener mm=new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController=new OpusBasicController(params);
        seteoComponentes();
        // A null reference centers the dialog on the screen. This runs after pack, so the final
        // size is used.
        this.setLocationRelativeTo(null);
    }
    private void resizeo(){
        // Every panel listed here is rescaled. A panel left out keeps its designed pixel size.
        java.util.ArrayList<javax.swing.JPanel> alpaneles=new java.util.ArrayList<>();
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
        // The factors are read first, then applied to the dialog itself and then to each listed
        // panel.
        fh=opus.ui.tools.responsivo.Resizeo.getFactorConversionAlto();
        fw=opus.ui.tools.responsivo.Resizeo.getFactorConversionAncho();
        opus.ui.tools.responsivo.Resizeo.resizeoPrincipal(this, fw, fh);
        opus.ui.tools.responsivo.Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }
    
    private void seteoComponentes(){
        String mensaje="";
        int tamtit=12;
        int tamdet=16;
        int tamdis=10;
        mensaje="<html> <body>";
        // Reason, detail and trigger are set at 12, 16 and 10 px. The detail begins on a new line
        // after its label.
        mensaje+="<p style=\"font-size:"+tamtit+"px;\"><b>Autorizaci\u00f3n requerida por: </b>"+auth.getMotivo()+"<p>";
        mensaje+="<p style=\"font-size:"+tamdet+"px;\"><b>Detalle: </b><br>"+auth.getDetalle()+"<p>";
        mensaje+="<p style=\"font-size:"+tamdis+"px;\"><b>Disparador: </b>"+auth.getDisparador()+"<p>";
        mensaje+= "</body> </html>";
        
        // The full HTML string is written to the local audit log before it is shown.
        AuditoriaLocal.graboAuditoria("a setear mensaje  "+mensaje);
        
        // The editor's content type is text/html, so the markup is rendered instead of shown as
        // tags.
        txtMensaje.setText(mensaje);
    }
    
    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
        btnCancelar1 = new javax.swing.JButton();
        pnl2 = new javax.swing.JPanel();
        pnl3 = new javax.swing.JPanel();
        pnlTitulo = new javax.swing.JPanel();
        pnl4 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        pnl5 = new opus.ui.components.JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new opus.ui.components.JImagePanel();
        pnl7 = new javax.swing.JPanel();
        txtCodigo = new javax.swing.JPasswordField();
        pnl8 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtMensaje = new javax.swing.JEditorPane();

        // Closing disposes the dialog instead of hiding it, which also ends getAutorizacion's wait
        // with devol untouched.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(600, 380));
        // With no native frame, pnlTitulo and its X button serve as the title bar.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(600, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(600, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnConfirmar.setForeground(new java.awt.Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnl1.add(btnConfirmar);

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11));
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

        // pnl2 and pnl3 hold nothing. Their fixed gaps only space the footer so that pnl1's
        // buttons sit at the right.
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

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10));
        jButton6.setText("X");
        // Not focusable, so a click on X does not pull focus away from the code field.
        jButton6.setFocusable(false);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, java.awt.BorderLayout.LINE_END);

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

        java.awt.FlowLayout flowLayout1 = new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24));
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22));
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24));
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("     Autorizaci\u00f3n");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(600, 300));
        pnlCentro.setPreferredSize(new java.awt.Dimension(600, 300));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(598, 60));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 22));

        txtCodigo.setPreferredSize(new java.awt.Dimension(200, 25));
        // keyPressed is used here only to catch Enter.
        txtCodigo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodigoKeyPressed(evt);
            }
        });
        pnl7.add(txtCodigo);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_END);

        pnl8.setPreferredSize(new java.awt.Dimension(598, 240));

        // The editor is disabled so it cannot be edited. The disabled text color is set to black
        // so the text stays readable.
        txtMensaje.setContentType("text/html"); // NOI18N
        txtMensaje.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtMensaje.setEnabled(false);
        txtMensaje.setPreferredSize(new java.awt.Dimension(500, 228));
        jScrollPane1.setViewportView(txtMensaje);

        pnl8.add(jScrollPane1);

        pnlCentro.add(pnl8, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes set above, never below the 600 by 380
        // minimum.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Closes without confirming, so getAutorizacion returns null.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * The button closes the dialog only when a code was typed, the same as the Enter key path.
     */
    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        // With an empty code, controlo shows its warning and neither confirmo nor the check below
        // disposes, so the dialog stays open for another try.
        confirmo();
        if(!txtCodigo.getText().equals(""))
            this.dispose();
    }//GEN-LAST:event_btnConfirmarActionPerformed
    /**
     * This method does nothing past the warning unless controlo passes. Otherwise it sends the
     * code, records an approval in devol, or lists the rejection reasons.
     */
    private void confirmo(){
        AuditoriaLocal.graboAuditoria("En el confirmo de autorizacion");
        boolean oki=controlo();
        if(oki){
            try {
                // The server call takes a list wrapper, so the single request is wrapped in a
                // one-element list.
                Autorizaciones auths=new Autorizaciones();
                java.util.ArrayList<Autorizacion> alauth=new java.util.ArrayList<>();
                alauth.add(auth);
                auths.setAutorizaciones(alauth);
                // getPassword returns a char array. It is joined character by character, so
                // {'1','2','3'} becomes "123".
                char[] elpass=txtCodigo.getPassword();
                String passtr="";
                for(int i=0;i<elpass.length;i++){
                    passtr+=elpass[i];
                }
                auth.setCodigo(passtr);
                // The code travels inside auth, which is why it is set just before this call.
                Respuestas res=basicController.autorizacionSupervisor(auths);
                // Only the status "OK" counts as approval. The text of the first data entry is
                // stored as the authorizer.
                if(res.getRespuesta().getStatus().equals("OK")){
                    devol=new AutorizacionRespuestaDto();
                    devol.setAutorizado(true);
                    devol.setAutorizante(res.getRespuesta().getDatos().get(0).getTexto());
                }else{
                    String mensaje="Autorizaci\u00f3n rechazada \n";
                    // The rejection reasons are listed one per line under the heading, e.g. two
                    // errors give three lines in total.
                    for(int i=0;i<res.getRespuesta().getErrores().size();i++){
                        mensaje+= res.getRespuesta().getErrores().get(i).getTexto()+ "\n";
                    }
                    JOptionPane.showMessageDialog(this, mensaje);
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }

            // This dispose runs after an approval, a rejection or an exception alike. Only an
            // approval leaves devol set, so the other two cases return null to the caller.
            this.dispose();
        }
    }
    /**
     * Only an empty code is rejected here. The null parent centers the warning on the screen
     * instead of over the dialog.
     */
    private boolean controlo(){
        if(txtCodigo.getText().equals("")){
            JOptionPane.showMessageDialog(null, "Debe ingresar codigo de autorizaci\u00f3n","Atenci\u00f3n!!!",JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }
    
    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        // Cancel closes the dialog the same way X does, and devol stays null.
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void txtCodigoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodigoKeyPressed
        // Only Enter triggers confirmation. Every other key is passed through to the field
        // unchanged.
        if(evt.getKeyCode()==java.awt.event.KeyEvent.VK_ENTER){
            confirmo();
        }
    }//GEN-LAST:event_txtCodigoKeyPressed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Nimbus is used when it is installed. Otherwise the default look and feel stays, and
            // any failure is logged while the dialog still opens.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(AutorizacionesUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(AutorizacionesUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(AutorizacionesUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(AutorizacionesUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Builds the parameters that the dialog and its controller need when launched
                    // from main.
                    OpusParameters params=new OpusParameters("203.0.113.10:8888","/home/paquete/","0000","DEMO","124","AP","Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMOCO");

                    // The request whose motive, detail and trigger fill the HTML message.
                    Autorizacion auth=new Autorizacion();
                    auth.setCodigo("111111");
                    auth.setDetalle("Cambio de precio articulo 0002 de 300 a 400 pesos porque le pinto al que lo hizo y listo");
                    auth.setDisparador("Punto de venta");
                    auth.setMotivo("Cambio de precio");

                    AutorizacionesUI dialog = new AutorizacionesUI(null, true, params, auth);
                    // A window-closing event ends the process. The X and Cancelar buttons call
                    // dispose, which fires windowClosed and not windowClosing.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // Because the dialog is modal, this call blocks the event-dispatch task until
                    // the dialog is disposed.
                    dialog.setVisible(true);

                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private opus.ui.components.JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnl7;
    private javax.swing.JPanel pnl8;
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    /**
     * The code is typed into a password field, so it is masked on screen and read as a char array
     * in confirmo.
     */
    private javax.swing.JPasswordField txtCodigo;
    /**
     * The read-only HTML view filled by seteoComponentes.
     */
    private javax.swing.JEditorPane txtMensaje;
    // End of variables declaration//GEN-END:variables

}
