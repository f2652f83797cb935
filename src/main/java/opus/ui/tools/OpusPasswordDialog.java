/*
 * Asks the user for a business password before an operation and reports whether it was accepted.
 * The static confirmPassword methods first look up a record for the enterprise and password code.
 * If none is found they return true without showing anything; otherwise they open this modal
 * dialog with the record's value as its message. Because the dialog is modal, setVisible blocks
 * until the dialog is disposed, and verify is then read as the result. Enter in the password field
 * or the Aceptar button runs checkPass, while Cancelar or closing the window leaves verify false.
 */
package opus.ui.tools;

import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

import opus.domain.OpusParameters;
import opus.domain.helps.Record;
import opus.domain.helps.Records;
import opus.domain.stock.Rangos;
import opus.ws.persistence.OpusBasicController;

/**
 * Dialog de confirmación de password. 
 *
 */
public class OpusPasswordDialog extends javax.swing.JDialog {

    /**
     * Outcome read by confirmPassword after the modal dialog closes. It becomes true only in
     * checkPass after a successful validation, so cancel, window close and rejected attempts all
     * yield false.
     */
    private boolean verify;
    private OpusBasicController opControl;
    /**
     * Password code passed unchanged to validateBusinessPassword on every attempt.
     */
    private String codPasss;
    /**
     * When non-null, checkPass calls the validateBusinessPassword overload that also takes these
     * ranges; null selects the two-argument form.
     */
    private Rangos rangos = null;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JLabel lblIcon;
    private javax.swing.JLabel lblTitle;
    private javax.swing.JPasswordField txtPassword;

    /** Creates new form OpusPasswordDialog */
   public OpusPasswordDialog(String txtMsg,String codPass,OpusBasicController control) {
        
        opControl = control;
        codPasss = codPass;
        initComponents();
        // Set after initComponents, because the labels only exist once it has run; txtMsg replaces
        // the "Message" placeholder text.
        this.setTitle("Ingresar contrase\u00f1a para : ");
        lblTitle.setText(txtMsg);
        lblIcon.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
        UITools.centerWindow(this);
    }
      /**
       * Same setup as the first constructor, but keeps rangos so that checkPass validates with the
       * range-aware overload.
       */
      public OpusPasswordDialog(String txtMsg,String codPass,OpusBasicController control,Rangos rangos) {

        opControl = control;
        codPasss = codPass;
        this.rangos = rangos;
        initComponents();
        this.setTitle("Ingresar contrase\u00f1a para : ");
        lblTitle.setText(txtMsg);
        lblIcon.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
        UITools.centerWindow(this);
    }

   /**
    * Builds no components, so the labels, field and buttons stay null; showing this instance or
    * running checkPass on it would fail.
    */
   public OpusPasswordDialog()
   {
       
   }
    public  static boolean confirmPassword(String enterprise,String codPass,OpusBasicController control) throws Exception
   {
       // Only two things from this lookup are used: whether it returned any record, and the value
       // of the first record, which becomes the dialog message.
       Records rc = control.getRegistrosData("PASS"+enterprise,codPass,"PAS","","","","","","","","0005","","","","","", "","", "", "");
       // An empty lookup lets the operation proceed with no prompt and no password check.
       if (rc.getRegistro().isEmpty())
           return true;
       OpusPasswordDialog opd = new OpusPasswordDialog(((Record) rc.getRegistro().get(0)).getValor(), codPass, control);
       // Blocks here until checkPass succeeds or the dialog is cancelled or closed, so verify is
       // final when it is read on the next line.
       opd.setVisible(true);
      
       return opd.verify;
   }
     /**
      * Same flow as the overload above, with rangos forwarded to the dialog for range-aware
      * validation.
      */
     public  static boolean confirmPassword(String enterprise,String codPass,OpusBasicController control,Rangos rangos) throws Exception
   {
       Records rc = control.getRegistrosData("PASS"+enterprise,codPass,"PAS","","","","","","","","0005","","","","","", "","", "", "");
       if (rc.getRegistro().isEmpty())
           return true;
       OpusPasswordDialog opd = new OpusPasswordDialog(((Record) rc.getRegistro().get(0)).getValor(), codPass, control,rangos);
       opd.setVisible(true);

       return opd.verify;
   }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        lblIcon = new javax.swing.JLabel();
        lblTitle = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        txtPassword = new javax.swing.JPasswordField();
        btnCancelar = new javax.swing.JButton();

        // Closing the window disposes it without touching verify, so a close counts as a refusal.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Modality is what makes setVisible in confirmPassword wait for the user's answer.
        setModal(true);

        lblIcon.setFont(new java.awt.Font("Times New Roman", 1, 36));
        lblIcon.setForeground(new java.awt.Color(91, 125, 181));

        lblTitle.setFont(new java.awt.Font("Times New Roman", 1, 18));
        lblTitle.setForeground(new java.awt.Color(91, 125, 181));
        lblTitle.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblTitle.setText("Message");

        btnAceptar.setText("Aceptar");
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });

        // Key listener so that pressing Enter submits the password the same way as the Aceptar
        // button.
        txtPassword.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtPasswordKeyPressed(evt);
            }
        });

        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(btnAceptar, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE)
                .addGap(63, 63, 63)
                .addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE)
                .addGap(116, 116, 116))
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(lblIcon, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(lblTitle, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(179, 179, 179)
                        .addComponent(txtPassword, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(75, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblIcon, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(16, 16, 16)
                        .addComponent(lblTitle)))
                .addGap(27, 27, 27)
                .addComponent(txtPassword, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 58, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnCancelar)
                    .addComponent(btnAceptar))
                .addGap(55, 55, 55))
        );

        // Sizes the window to the layout before the constructor centres it.
        pack();
    }
    private void checkPass(){
        try {

            boolean resu = false;
            // getPassword returns a char array, which is turned into a String for the controller
            // call.
            String ss = new String(txtPassword.getPassword());
            // The typed text is upper-cased before validation, so for example "abc" and "ABC" are
            // sent identically as "ABC".
            if(rangos != null)
                resu = opControl.validateBusinessPassword(codPasss,ss.toUpperCase(),rangos);
            else
                resu = opControl.validateBusinessPassword(codPasss,ss.toUpperCase());
            // A false result is turned into an exception so that it shares the error-message path
            // with controller failures.
            if(!resu)
                throw new Exception("Contrase\u00f1a incorrecta");
            verify = resu;
            // Disposing only on success releases the blocked setVisible call in confirmPassword
            // with verify already true.
            dispose();
        } catch (Exception e) {
            // Reports the failure but leaves the dialog open, so the user can retry; verify is
            // left unchanged.
            JOptionPane.showMessageDialog(OpusPasswordDialog.this, e.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
        }
    }
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
       checkPass();
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        // Set explicitly so a cancel always returns false to confirmPassword.
        verify = false;
        dispose();
    }

    private void txtPasswordKeyPressed(java.awt.event.KeyEvent evt) {
        // Only Enter triggers validation; all other keys are ignored here.
        if(evt.getKeyCode() == KeyEvent.VK_ENTER)
            checkPass();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        try {
            // Sample parameters for a manual run; main shows the prompt and discards the returned
            // result.
            OpusParameters params = new OpusParameters("192.168.1.33:8080", "/home/paquete/", "0000", "USUARIO", "PASSWORD_PLACEHOLDER", "XX", "1111");
            OpusBasicController control= new OpusBasicController(params);
            confirmPassword("0000", "CAMPRE", control);
        } catch (Exception ex) {
            // Failures from building the controller or from the record lookup end up here and are
            // only logged.
            Logger.getLogger(OpusPasswordDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
}
