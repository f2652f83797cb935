/*
 * Shows a throwable in a borderless modal dialog and lets the user close it or mail its stack
 * trace. The constructors store the throwable, build the generated layout, then fill it: the
 * throwable's text is passed to ClassXMLBinding.getObject as an OpusException, and its logic and
 * StarBasic parts decide which detail fields are visible and what the message area says. The
 * static showErrorDialog methods open the dialog, block while it is shown, and dispose it
 * afterwards. The e-mail button builds a mailto URI whose body is the full stack trace from
 * getStackTrace and hands it to the desktop mail client.
 */
package opus.ui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.StringWriter;
import java.net.URI;
import java.net.URLEncoder;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import opus.domain.errores.OpusException;
import opus.tools.binding.ClassXMLBinding;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.listeners.MoveMouseListener;

/**
 * Dialogo de excepciones de UI
 */
public class OpusErrorTraceDialog extends javax.swing.JDialog {
    /** Crea el dialogo para la excepcion indicada */
    public OpusErrorTraceDialog(Frame parent,boolean modal,Exception ex){
        // The throwable must be stored before initComponents2 runs, because that method reads it
        // to fill the fields and to supply the fallback message.
        super(parent,modal);
        this.ex = ex;
        
        // The order is required: initComponents creates every component field, and initComponents2
        // dereferences them. Swapping the two calls would throw a NullPointerException on the
        // first field access.
        initComponents();
        initComponents2();
    }//end Constructor
    /**
     * Alternativa de constructor
     */
    public OpusErrorTraceDialog(Frame parent,boolean modal,Throwable ex){
        // Does the same as the Exception constructor. An Exception argument selects the other
        // overload at compile time, and any other Throwable lands here, so both paths must stay
        // identical.
        super(parent,modal);
        this.ex = ex;
        
        initComponents();
        initComponents2();
    }//end Constructor
    /**
     * Inicializa los componentes adicionales
     */
    private void initComponents2(){

        // The dialog is undecorated and has no native title bar. The same listener instance is
        // registered on the black title panel for both press/release and motion events.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/cubito.png"));  
        this.setIconImage(icon);
        // A null argument centres the dialog on the screen. This runs after pack() in
        // initComponents, so the final size is already known when the position is computed.
        this.setLocationRelativeTo(null);
        try {
            // ex.toString() is read as XML for OpusException. Any exception from that parse or
            // from the steps below is caught and printed, so the dialog still opens, showing the
            // exception text when no message was set, with every detail field visible and empty.
            OpusException oe = (OpusException) ClassXMLBinding.getObject(ex.toString(), OpusException.class);
            // With only a logic exception, just its message is shown and all five StarBasic
            // label/field pairs are hidden. If a StarBasic exception is also present, the next
            // block makes them visible again and keeps the logic message. If neither part is
            // present, every field stays visible and empty and the message area stays blank.
            if(oe.getLogicException() != null ) {
                txtLogicMsg.setText(oe.getLogicException().getErrMsg());
                txtAddress.setVisible(false);
                txtErrorCode.setVisible(false);
                txtFileName.setVisible(false);
                txtProgram.setVisible(false);
                txtSubProgram.setVisible(false);


                lblAddress.setVisible(false);
                lblErrFile.setVisible(false);
                lblErrorCode.setVisible(false);
                lblProgram.setVisible(false);
                lblSubProgram.setVisible(false);
            }//end if
            if(oe.getStarBasicException() != null) {
                txtAddress.setVisible(true);
                txtErrorCode.setVisible(true);
                txtFileName.setVisible(true);
                txtProgram.setVisible(true);
                txtSubProgram.setVisible(true);

                lblAddress.setVisible(true);
                lblErrFile.setVisible(true);
                lblErrorCode.setVisible(true);
                lblProgram.setVisible(true);
                lblSubProgram.setVisible(true);

                // Each StarBasic value goes into its own read-only field. The labels and fields
                // share grid rows, so row 0 holds the error code and address, row 2 the program
                // and subprogram, and row 4 the file.
                txtAddress.setText(oe.getStarBasicException().getErrAddress());
                txtErrorCode.setText(oe.getStarBasicException().getErrorCode());
                txtFileName.setText(oe.getStarBasicException().getErrFile());
                txtProgram.setText(oe.getStarBasicException().getProgram());
                txtSubProgram.setText(oe.getStarBasicException().getSubProgram());

                // The StarBasic message is used only when no logic message filled the area first.
                // For example, a logic message "Saldo insuficiente" stays, while a blank or
                // missing one is replaced by the StarBasic text.
                if(txtLogicMsg.getText().trim().equals(""))
                    txtLogicMsg.setText(oe.getStarBasicException().getErrMsg());

            }//end if
        } catch (Exception e) {
            e.printStackTrace();
            // When the failure happens after a logic message was already set, that message is kept
            // and the throwable's own text is not used.
            if(txtLogicMsg.getText().trim().equals(""))
                txtLogicMsg.setText(ex.toString());
        }//end try
    }//end initComponents2
  
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
      // Builds three regions in the content pane: the title bar at PAGE_START, the button row at
      // PAGE_END, and an image panel in the centre. The image panel holds the message area plus
      // icon at NORTH and the detail grid at SOUTH. Component names are relied on by
      // initComponents2 and the field declarations.
      pnlTitulo = new JPanel();
      jPanel3 = new JPanel();
      jButton6 = new JButton();
      jPanel4 = new JPanel();
      jImagePanel2 = new JImagePanel();
      jLabel6 = new JLabel();
      jLabel7 = new JLabel();
      lblTitulo = new JLabel();
      jPanel2 = new JPanel();
      btnConfirmar = new JButton();
      btnCancelar = new JButton();
      jImagePanel1 = new JImagePanel();
      jPanel7 = new JPanel();
      jPanel9 = new JPanel();
      jScrollPane1 = new JScrollPane();
      txtLogicMsg = new JTextArea();
      jPanel1 = new JPanel();
      jLabel1 = new JLabel();
      jPanel8 = new JPanel();
      lblErrorCode = new JLabel();
      lblErrFile = new JLabel();
      lblAddress = new JLabel();
      lblProgram = new JLabel();
      lblSubProgram = new JLabel();
      txtErrorCode = new JOpusText();
      txtProgram = new JOpusText();
      txtAddress = new JOpusText();
      txtSubProgram = new JOpusText();
      txtFileName = new JOpusText();

      // Closing through the window system releases the dialog's native resources, in the same way
      // as the two buttons that call dispose().
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      setFont(new Font("Dialog", 0, 14)); // NOI18N
      // Must stay before pack(), which makes the window displayable. Changing decoration on a
      // displayable dialog throws IllegalComponentStateException.
      setUndecorated(true);

      pnlTitulo.setBackground(new Color(0, 0, 0));
      pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
      pnlTitulo.setMinimumSize(new Dimension(700, 30));
      pnlTitulo.setPreferredSize(new Dimension(700, 30));
      pnlTitulo.setLayout(new BorderLayout());

      jPanel3.setOpaque(false);
      jPanel3.setPreferredSize(new Dimension(105, 28));
      jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

      jButton6.setBackground(new Color(153, 153, 153));
      jButton6.setFont(new Font("Tahoma", 1, 10)); // NOI18N
      jButton6.setText("X");
      jButton6.setFocusable(false);
      jButton6.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
              jButton6ActionPerformed(evt);
          }
      });
      jPanel3.add(jButton6);

      // The X button sits at the right end of the title bar and the logo, product name and title
      // fill the centre.
      pnlTitulo.add(jPanel3, BorderLayout.LINE_END);

      jPanel4.setOpaque(false);

      FlowLayout flowLayout3 = new FlowLayout(FlowLayout.LEFT, 5, 1);
      flowLayout3.setAlignOnBaseline(true);
      jPanel4.setLayout(flowLayout3);

      jImagePanel2.setImgName("cuboT.png");
      jImagePanel2.setPreferredSize(new Dimension(30, 28));

      GroupLayout jImagePanel2Layout = new GroupLayout(jImagePanel2);
      jImagePanel2.setLayout(jImagePanel2Layout);
      jImagePanel2Layout.setHorizontalGroup(
          jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGap(0, 30, Short.MAX_VALUE)
      );
      jImagePanel2Layout.setVerticalGroup(
          jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGap(0, 28, Short.MAX_VALUE)
      );

      jPanel4.add(jImagePanel2);

      jLabel6.setFont(new Font("Arial", 0, 24)); // NOI18N
      jLabel6.setForeground(new Color(255, 255, 255));
      jLabel6.setText("OPUS");
      jPanel4.add(jLabel6);

      jLabel7.setFont(new Font("Arial", 1, 22)); // NOI18N
      jLabel7.setForeground(new Color(255, 0, 51));
      jLabel7.setText("Software");
      jPanel4.add(jLabel7);

      lblTitulo.setFont(new Font("Arial", 0, 24)); // NOI18N
      lblTitulo.setForeground(new Color(255, 255, 255));
      // The leading spaces are the only thing pushing the title text away from the product name,
      // since the panel uses a plain left-aligned FlowLayout.
      lblTitulo.setText("             Excepci\u00f3n");
      jPanel4.add(lblTitulo);

      pnlTitulo.add(jPanel4, BorderLayout.CENTER);

      getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

      jPanel2.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
      jPanel2.setMinimumSize(new Dimension(700, 50));
      jPanel2.setPreferredSize(new Dimension(700, 50));
      // The 60-pixel horizontal gap keeps the e-mail and Cerrar buttons well apart, centred in the
      // 50-pixel-high bottom strip.
      jPanel2.setLayout(new FlowLayout(FlowLayout.CENTER, 60, 12));

      btnConfirmar.setBackground(new Color(0, 0, 0));
      btnConfirmar.setFont(new Font("Tahoma", 1, 11)); // NOI18N
      btnConfirmar.setForeground(new Color(255, 255, 255));
      btnConfirmar.setText("e-mail");
      btnConfirmar.setPreferredSize(new Dimension(90, 25));
      btnConfirmar.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
              btnConfirmarActionPerformed(evt);
          }
      });
      jPanel2.add(btnConfirmar);

      btnCancelar.setBackground(new Color(0, 0, 0));
      btnCancelar.setFont(new Font("Tahoma", 1, 11)); // NOI18N
      btnCancelar.setForeground(new Color(255, 255, 255));
      btnCancelar.setText("Cerrar");
      btnCancelar.setPreferredSize(new Dimension(90, 25));
      btnCancelar.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
              btnCancelarActionPerformed(evt);
          }
      });
      jPanel2.add(btnCancelar);

      getContentPane().add(jPanel2, BorderLayout.PAGE_END);

      jImagePanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
      jImagePanel1.setMaximumSize(new Dimension(700, 420));
      jImagePanel1.setMinimumSize(new Dimension(700, 420));
      jImagePanel1.setPreferredSize(new Dimension(700, 420));
      jImagePanel1.setLayout(new BorderLayout());

      jPanel7.setPreferredSize(new Dimension(698, 220));
      jPanel7.setLayout(new BorderLayout());

      jPanel9.setBackground(new Color(207, 85, 85));
      jPanel9.setOpaque(false);
      jPanel9.setPreferredSize(new Dimension(600, 220));

      txtLogicMsg.setEditable(false);
      txtLogicMsg.setColumns(20);
      txtLogicMsg.setFont(new Font("Noto Sans", 1, 12)); // NOI18N
      txtLogicMsg.setLineWrap(true);
      txtLogicMsg.setRows(5);
      // The message area wraps lines and scrolls, so a long exception text grows vertically
      // instead of widening the 700-pixel dialog.
      jScrollPane1.setViewportView(txtLogicMsg);

      GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
      jPanel9.setLayout(jPanel9Layout);
      // The widths add up to the panel's preferred width: a 571-pixel scroll pane plus a 29-pixel
      // trailing gap gives 600. Vertically, a 32-pixel top gap, the scroll pane and a container
      // gap fill the 220-pixel height.
      jPanel9Layout.setHorizontalGroup(
          jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(jPanel9Layout.createSequentialGroup()
              .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 571, GroupLayout.PREFERRED_SIZE)
              .addGap(0, 29, Short.MAX_VALUE))
      );
      jPanel9Layout.setVerticalGroup(
          jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(jPanel9Layout.createSequentialGroup()
              .addGap(32, 32, 32)
              .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE)
              .addContainerGap())
      );

      // Inside jPanel7, which is 698 pixels wide, the message panel takes 600 on the east side and
      // the spacer panel 20 on the west. That leaves about 78 pixels in the centre for the
      // exception icon.
      jPanel7.add(jPanel9, BorderLayout.EAST);

      jPanel1.setPreferredSize(new Dimension(20, 220));

      GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
      jPanel1.setLayout(jPanel1Layout);
      jPanel1Layout.setHorizontalGroup(
          jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGap(0, 0, Short.MAX_VALUE)
      );
      jPanel1Layout.setVerticalGroup(
          jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGap(0, 220, Short.MAX_VALUE)
      );

      jPanel7.add(jPanel1, BorderLayout.WEST);

      jLabel1.setIcon(new ImageIcon(getClass().getResource("/imagenes/except.png"))); // NOI18N
      jPanel7.add(jLabel1, BorderLayout.CENTER);

      jImagePanel1.add(jPanel7, BorderLayout.NORTH);

      jPanel8.setPreferredSize(new Dimension(698, 200));
      jPanel8.setLayout(new GridBagLayout());

      // Labels sit in grid columns 0 and 5 and fields in columns 3 and 7, on rows 0, 2 and 4.
      // GridBagLayout gives unused columns and rows zero size, so the skipped indexes add no
      // space.
      lblErrorCode.setText("C\u00f3digo de error");
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      jPanel8.add(lblErrorCode, gridBagConstraints);

      lblErrFile.setText("Archivo");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      jPanel8.add(lblErrFile, gridBagConstraints);

      lblAddress.setText("Direcci\u00f3n ");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 5;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      // The left inset of 6 instead of 2 separates the right-hand labels a little from the fields
      // in the left column.
      gridBagConstraints.insets = new Insets(2, 6, 2, 2);
      jPanel8.add(lblAddress, gridBagConstraints);

      lblProgram.setText("Programa");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      jPanel8.add(lblProgram, gridBagConstraints);

      lblSubProgram.setText("SubPrograma");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 5;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 6, 2, 2);
      jPanel8.add(lblSubProgram, gridBagConstraints);

      txtErrorCode.setEditable(false);
      txtErrorCode.setMaxCharacters(5);
      txtErrorCode.setPreferredSize(new Dimension(70, 25));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 0;
      // ipadx widens the field beyond its 70-pixel preferred width: 70 + 60 = 130 here, 70 + 85 =
      // 155 for the address, and 70 + 158 = 228 for the program, subprogram and file fields.
      gridBagConstraints.ipadx = 60;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      jPanel8.add(txtErrorCode, gridBagConstraints);

      txtProgram.setEditable(false);
      txtProgram.setMaxCharacters(50);
      txtProgram.setPreferredSize(new Dimension(70, 25));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.ipadx = 158;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      jPanel8.add(txtProgram, gridBagConstraints);

      txtAddress.setEditable(false);
      txtAddress.setMaxCharacters(8);
      txtAddress.setPreferredSize(new Dimension(70, 25));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 7;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.ipadx = 85;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      jPanel8.add(txtAddress, gridBagConstraints);

      txtSubProgram.setEditable(false);
      txtSubProgram.setMaxCharacters(50);
      txtSubProgram.setPreferredSize(new Dimension(70, 25));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 7;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.ipadx = 158;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      jPanel8.add(txtSubProgram, gridBagConstraints);

      txtFileName.setEditable(false);
      txtFileName.setMaxCharacters(50);
      txtFileName.setPreferredSize(new Dimension(70, 25));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.ipadx = 158;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      jPanel8.add(txtFileName, gridBagConstraints);

      jImagePanel1.add(jPanel8, BorderLayout.SOUTH);

      getContentPane().add(jImagePanel1, BorderLayout.CENTER);

      // Sizes the dialog to the preferred sizes set above, about 700 pixels wide. It also makes
      // the window displayable, which fixes the decoration choice made earlier.
      pack();
  }// </editor-fold>//GEN-END:initComponents

  private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
      // The X button in the title bar and the Cerrar button both only dispose the dialog. A modal
      // showErrorDialog call then returns.
      dispose();
  }//GEN-LAST:event_jButton6ActionPerformed

    private void btnConfirmarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        sendMail();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed
    /**
     * Envia mail con la excepcion...
     */
    private void sendMail(){

            // Any failure is reported in a separate error message box rather than propagated. This
            // covers a desktop without mail support, an invalid URI, or a missing mail client,
            // because every call is inside the try.
            try {
                Desktop desktop = Desktop.getDesktop();
                // en un URI mailto el '+' no representa un espacio
                String message = "mailto:soporte@vendor.example?subject=Excepcion%20en%20applicacion&body=" + URLEncoder.encode(getStackTrace(ex), "UTF-8").replace("+", "%20");
                URI uri =  URI.create(message);
                // A mailto URI is opaque, and normalize() returns opaque URIs unchanged, so the
                // body reaches the mail client exactly as encoded.
                uri = uri.normalize();
                desktop.mail(uri);
          } catch (Exception e) {
              // A null parent places the error box independently of this dialog, and the
              // exception's message is appended after a line break.
              JOptionPane.showMessageDialog(null, "Error al enviar mail.\n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
          }
    }
    /**
     * funcion estatica para mostrar error
     */
    public static void showErrorDialog(Exception ex){
        // Because the dialog is modal, setVisible(true) blocks until the user closes it. dispose()
        // then runs after the window is gone, which releases it even if it was already disposed. A
        // null frame gives the dialog a shared hidden owner.
        OpusErrorTraceDialog dialog = new OpusErrorTraceDialog(null,true,ex);
        dialog.setVisible(true);
        dialog.dispose();
    }//end showError
    /**
     * funcion estatica para mostrar error
     */
    public static void showErrorDialog(Throwable ex){
        // Same blocking show-then-dispose sequence as the Exception overload, for throwables that
        // are not exceptions.
        OpusErrorTraceDialog dialog = new OpusErrorTraceDialog(null,true,ex);
        dialog.setVisible(true);
        dialog.dispose();
    }//end showError
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {


    }//end main
    /**
     * Writes the whole printed trace into memory, including any "Caused by" sections, and returns
     * it as one string. sendMail uses this string as the mail body.
     */
    private String getStackTrace(Throwable exception){
        StringWriter errors = new java.io.StringWriter();
        exception.printStackTrace(new java.io.PrintWriter(errors));
        return errors.toString();
      }
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JButton btnCancelar;
  private JButton btnConfirmar;
  private JButton jButton6;
  private JImagePanel jImagePanel1;
  private JImagePanel jImagePanel2;
  private JLabel jLabel1;
  private JLabel jLabel6;
  private JLabel jLabel7;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel7;
  private JPanel jPanel8;
  private JPanel jPanel9;
  private JScrollPane jScrollPane1;
  /**
   * These five labels are always shown or hidden together with their matching JOpusText fields in
   * initComponents2.
   */
  private JLabel lblAddress;
  private JLabel lblErrFile;
  private JLabel lblErrorCode;
  private JLabel lblProgram;
  private JLabel lblSubProgram;
  private JLabel lblTitulo;
  private JPanel pnlTitulo;
  private JOpusText txtAddress;
  private JOpusText txtErrorCode;
  private JOpusText txtFileName;
  /**
   * The only multi-line output. It holds the logic message, the StarBasic message, or the
   * throwable's text as a fallback.
   */
  private JTextArea txtLogicMsg;
  private JOpusText txtProgram;
  private JOpusText txtSubProgram;
  // End of variables declaration//GEN-END:variables
    private Throwable ex;
}
