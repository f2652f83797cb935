/*
 * Shows a modal, borderless Swing dialog that collects outgoing-mail settings and writes them as a
 * Java properties file to the File given at construction. The settings are server, port, user,
 * password, sender address, copy and blind-copy addresses, and four on/off options. The
 * constructor builds the widgets in initComponents, then initComponents2 adds dragging on the
 * custom title bar, the window icon and screen centering. Pressing Grabar runs saveFile, which
 * encrypts the password through SecurityTools and stores every input under a fixed key; the dialog
 * is then disposed, while the other two buttons only dispose. main runs the dialog on its own
 * against mail.properties and ends the process once the dialog has closed.
 */
package opus.ui.tools.mail;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;

import utiles.SecurityTools;

/**
 * Its only state is the target file plus the Swing components. Nothing here reads the file back,
 * so the form opens with widget defaults rather than with settings saved earlier.
 */
public class MailConfigBuilderUI extends JDialog {

    /**
     * Destination used only by saveFile. It is not checked for null or existence here;
     * FileOutputStream creates the file, or truncates an existing one, when Grabar is pressed.
     */
    private File file;
    
    /**
     * Passing true makes the dialog modal, so setVisible(true) blocks the caller until dispose
     * runs.
     */
    public MailConfigBuilderUI(java.awt.Frame parent, File file) {
        super(parent, true);
        this.file=file;
        
        // Must stay before initComponents2, which uses pnlTitulo; that field is still null until
        // initComponents assigns it.
        initComponents();
        initComponents2();
    }

    /**
     * Runs after initComponents has called pack, so the centering below uses the dialog's final
     * size.
     */
    private void initComponents2(){
        //mover la ventana
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        // The same listener instance is registered for both plain mouse events and motion events
        // of the title panel, so it sees presses as well as drags.
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        
        //icono
        Image icon = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/images/cubito.png"));
        this.setIconImage(icon);

        // A null argument centers the dialog on the screen rather than on the invisible parent
        // frame.
        this.setLocationRelativeTo(null);
    }
    
    
    /**
     * Builds the key text, encrypts the password with it, fills a Properties object from every
     * input, and then writes it. Errors are reported in a dialog rather than thrown, so the caller
     * cannot tell whether the save worked.
     */
    private void saveFile(){
        // The key passed to encryptAESwithHash is the decimal text of firstNumber, then mid, then
        // lastNumber. The ints are not added because the expression meets the String mid first,
        // which turns every + into concatenation.
        int firstNumber=1000;
        int lastNumber=1001;
        String mid="KEY_PLACEHOLDER";
        
        // Encryption runs before the file is opened, so if it throws, the existing file is left
        // untouched.
        try{
            //encriptar password
            String pass=SecurityTools.encryptAESwithHash(firstNumber+mid+lastNumber, new String(txtMailPass.getPassword()));
             
            //guardar todo en un properties
            Properties p = new Properties();
            // Empty text fields are stored as empty values, not left out, so the file always holds
            // all eleven keys.
            p.setProperty("MailServer",txtMailServer.getText());
            // The spinner is created with JSpinner's default number model, which starts at 0 and
            // has no bounds. If the user never changes it, "0" is written; otherwise, for example,
            // 587 is written as "587".
            p.setProperty("MailServerPort", String.valueOf(spinPort.getValue()));
            p.setProperty("MailUser",txtMailUser.getText());
            // Only the encrypted string reaches the file; the plain password stays in the char
            // array and the String copy made from it.
            p.setProperty("MailPass", pass);
            p.setProperty("Email", txtEmail.getText());
            p.setProperty("MailCarbonCopy", txtCarbonCopy.getText());
            p.setProperty("MailBlindCopy", txtBlindCopy.getText());
            // Boolean.toString writes "true" or "false". AuthRequired defaults to "true" because
            // chkReqAut starts selected, while the other three flags default to "false".
            p.setProperty("AuthRequired",Boolean.toString(chkReqAut.isSelected()));
            p.setProperty("UseSSL", Boolean.toString(chkUseSSL.isSelected()));
            p.setProperty("UseTLS",Boolean.toString(chkUseTLS.isSelected()));
            p.setProperty("ReceivedAcuse", Boolean.toString(chkAcuse.isSelected()));
            
            // Opening the stream truncates the file at once, so if store fails partway the file
            // can be left partial. try-with-resources closes the stream on both success and
            // failure.
            try (FileOutputStream out=new FileOutputStream(file)) {
                p.store(out,null);
            }
        }catch(Exception e){
            // Catches every checked and runtime exception from encryption, opening and writing
            // alike.
            OpusErrorTraceDialog.showErrorDialog(e);
        }
       
    }
    


    /**
     * Builds three stacked areas: a black title bar, a bordered form panel holding jPanel4, and a
     * bottom bar with Grabar and Cerrar. It ends with pack, so the size comes from the preferred
     * sizes set here.
     */
    private void initComponents() {

        pnlTitulo = new JPanel();
        jPanel2 = new JPanel();
        jButton6 = new JButton();
        jImagePanel2 = new JImagePanel();
        jPanel3 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        lblLista = new JLabel();
        jPanel1 = new JPanel();
        btnGrabar = new JButton();
        btnclose = new JButton();
        jImagePanel1 = new JImagePanel();
        jPanel4 = new JPanel();
        txtMailServer = new JOpusText();
        lblMailServer = new JLabel();
        spinPort = new JSpinner();
        lblMailUser = new JLabel();
        lblMailServerPort = new JLabel();
        lblMailUser1 = new JLabel();
        txtMailUser = new JOpusText();
        txtMailPass = new JPasswordField();
        lblEmail = new JLabel();
        txtEmail = new JOpusText();
        lblCarbonCopy = new JLabel();
        chkUseSSL = new JCheckBox();
        chkReqAut = new JCheckBox();
        chkUseTLS = new JCheckBox();
        lblBlindCopy = new JLabel();
        chkAcuse = new JCheckBox();
        txtCarbonCopy = new JOpusText();
        txtBlindCopy = new JOpusText();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // With no native frame there is no system close button or title bar to drag; jButton6 and
        // the MoveMouseListener from initComponents2 replace them.
        setUndecorated(true);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(600, 30));
        pnlTitulo.setPreferredSize(new Dimension(800, 30));
        pnlTitulo.setLayout(new BorderLayout());

        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new Dimension(60, 28));
        // Right-aligned flow keeps the X button against the right edge of the title bar.
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT, 3, 1));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", Font.BOLD, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        // The X button does the same as Cerrar: it disposes without saving.
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton6);

        pnlTitulo.add(jPanel2, BorderLayout.LINE_END);

        jImagePanel2.setImgName("cuboT.png");
        jImagePanel2.setPreferredSize(new Dimension(30, 28));

        GroupLayout jImagePanel2Layout = new GroupLayout(jImagePanel2);
        jImagePanel2.setLayout(jImagePanel2Layout);
        // A gap with minimum 0, preferred 30 and no maximum gives the logo panel a preferred 30x28
        // size while letting it shrink or stretch.
        jImagePanel2Layout.setHorizontalGroup(
            jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        jImagePanel2Layout.setVerticalGroup(
            jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(jImagePanel2, BorderLayout.LINE_START);

        jPanel3.setOpaque(false);
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        // Baseline alignment lines up the text of "OPUS" (24 pt plain) and "Software" (22 pt bold)
        // even though their fonts differ in size.
        flowLayout1.setAlignOnBaseline(true);
        jPanel3.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", Font.PLAIN, 24)); // NOI18N
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        jPanel3.add(jLabel6);

        jLabel7.setFont(new Font("Arial", Font.BOLD, 22)); // NOI18N
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        jPanel3.add(jLabel7);

        lblLista.setFont(new Font("Arial", Font.PLAIN, 24)); // NOI18N
        lblLista.setForeground(new Color(255, 255, 255));
        lblLista.setText("     Generar configuración para envio de mail");
        jPanel3.add(lblLista);

        pnlTitulo.add(jPanel3, BorderLayout.CENTER);

        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jPanel1.setMinimumSize(new Dimension(800, 50));
        jPanel1.setPreferredSize(new Dimension(800, 50));
        // Vertical gap 12 plus 25-pixel buttons fits inside the 50-pixel height; the 10-pixel
        // horizontal gap separates the two buttons.
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnGrabar.setBackground(new Color(0, 0, 0));
        btnGrabar.setFont(new Font("Tahoma", Font.BOLD, 11));
        btnGrabar.setForeground(new Color(255, 255, 255));
        btnGrabar.setText("Grabar");
        btnGrabar.setPreferredSize(new Dimension(90, 25));
        // Grabar is the only control that triggers saveFile.
        btnGrabar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jPanel1.add(btnGrabar);

        btnclose.setBackground(new Color(0, 0, 0));
        btnclose.setFont(new Font("Tahoma", Font.BOLD, 11));
        btnclose.setForeground(new Color(255, 255, 255));
        btnclose.setText("Cerrar");
        btnclose.setPreferredSize(new Dimension(90, 25));
        btnclose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btncloseActionPerformed(evt);
            }
        });
        jPanel1.add(btnclose);

        jImagePanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new Dimension(800, 300));
        jImagePanel1.setPreferredSize(new Dimension(800, 300));
        jImagePanel1.setLayout(new BorderLayout());

        jPanel4.setMinimumSize(new Dimension(798, 230));

        txtMailServer.setMaxCharacters(70);

        lblMailServer.setText("Servidor");

        lblMailUser.setText("Usuario");

        lblMailServerPort.setText("Puerto");

        lblMailUser1.setText("Contraseña");

        txtMailUser.setMaxCharacters(50);

        lblEmail.setText("E-mail");

        txtEmail.setMaxCharacters(100);

        lblCarbonCopy.setText("Con copia");

        chkUseSSL.setText("Usar SSL");

        // Preselected, so AuthRequired is saved as true unless the user unticks it.
        chkReqAut.setSelected(true);
        chkReqAut.setText("Requier autentificación");

        chkUseTLS.setText("Usar TLS");

        lblBlindCopy.setText("Copia oculta");

        chkAcuse.setText("Acuse de recibo");

        txtCarbonCopy.setMaxCharacters(100);

        txtBlindCopy.setMaxCharacters(100);

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // Horizontally the form has a label column followed by fields, with the copy and
        // blind-copy pairs placed to the right of server, port, user and password. The e-mail
        // field sits under them, and the four checkboxes share one row.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(chkReqAut)
                        .addGap(18, 18, 18)
                        .addComponent(chkUseSSL)
                        .addGap(31, 31, 31)
                        .addComponent(chkUseTLS)
                        .addGap(47, 47, 47)
                        .addComponent(chkAcuse)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblMailServer)
                            .addComponent(lblMailUser)
                            .addComponent(lblMailServerPort)
                            .addComponent(lblMailUser1)
                            .addComponent(lblEmail))
                        .addGap(4, 4, 4)
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel4Layout.createSequentialGroup()
                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addGroup(jPanel4Layout.createSequentialGroup()
                                        .addComponent(txtMailServer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(29, 29, 29))
                                    .addGroup(jPanel4Layout.createSequentialGroup()
                                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(spinPort, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(txtMailUser, GroupLayout.PREFERRED_SIZE, 217, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(txtMailPass, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE))
                                        .addGap(79, 79, 79)))
                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel4Layout.createSequentialGroup()
                                        .addComponent(lblCarbonCopy)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                                        .addComponent(txtCarbonCopy, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
                                        .addGap(119, 119, 119))
                                    .addGroup(jPanel4Layout.createSequentialGroup()
                                        .addComponent(lblBlindCopy)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(txtBlindCopy, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                            .addGroup(jPanel4Layout.createSequentialGroup()
                                .addComponent(txtEmail, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))))))
        );
        // Vertically the rows start 40 pixels down, and each label sits on the same baseline as
        // its field. The copy row is level with the server row, while the blind-copy row runs
        // beside the port, user and password rows. A flexible gap of at least 29 pixels pushes the
        // checkbox row toward the bottom.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtMailServer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblMailServer)
                    .addComponent(lblCarbonCopy)
                    .addComponent(txtCarbonCopy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGap(11, 11, 11)
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(lblMailServerPort)
                            .addComponent(spinPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(lblMailUser)
                            .addComponent(txtMailUser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(lblMailUser1)
                            .addComponent(txtMailPass, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGap(15, 15, 15)
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(txtBlindCopy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblBlindCopy))))
                .addGap(18, 18, 18)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblEmail)
                    .addComponent(txtEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, Short.MAX_VALUE)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(chkReqAut)
                    .addComponent(chkUseSSL)
                    .addComponent(chkUseTLS)
                    .addComponent(chkAcuse))
                .addContainerGap())
        );

        jImagePanel1.add(jPanel4, BorderLayout.CENTER);

        // The content pane stacks title bar, form and button bar at their preferred sizes, all 800
        // wide.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlTitulo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jImagePanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        // Zero gaps between the three parts leave no space between them. The flexible leading gap
        // can only take extra height, since every part is fixed at its preferred size.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(pnlTitulo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jImagePanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Sizes the dialog to its preferred size. The three parts give 800 wide and 30 + 300 + 50
        // = 380 tall.
        pack();
    }

    /**
     * dispose runs whether saveFile succeeded or showed an error, because saveFile never throws.
     */
    private void btnGrabarActionPerformed(ActionEvent evt) {
        saveFile();
        dispose();
    }

    private void btncloseActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Same effect as Cerrar; the dialog closes without writing anything.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        dispose();
    }

    
    /**
     * Standalone entry point that edits mail.properties in the working directory.
     */
    public static void main(String args[]) {
        
        try {
            // Uses Nimbus if it is installed and stops at the first match; if it is absent, the
            // default look and feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Look-and-feel failures are only logged, and startup goes on with the current look
            // and feel.
            Logger.getLogger(MailConfigBuilderUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(MailConfigBuilderUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(MailConfigBuilderUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(MailConfigBuilderUI.class.getName()).log(Level.SEVERE, null, ex);
        }
       
        // Swing components are built and shown on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A relative path, so the file lands in the process's working directory.
                File f=new File("mail.properties");
                // A fresh, never-shown JFrame serves only as the modal owner.
                MailConfigBuilderUI dialog = new MailConfigBuilderUI(new JFrame(),f);
                dialog.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosed(WindowEvent e) {
                        // Each close path disposes the dialog (the buttons call dispose, and the
                        // close operation is DISPOSE_ON_CLOSE), so windowClosed fires and the JVM
                        // exits, including after a save.
                        System.exit(0);
                    }
                });
                // Because the dialog is modal, this call does not return until the dialog is
                // disposed.
                dialog.setVisible(true);
            }
        });
    }
    
    // Variables declaration - do not modify                     
    private JButton btnGrabar;
    private JButton btnclose;
    private JCheckBox chkAcuse;
    private JCheckBox chkReqAut;
    private JCheckBox chkUseSSL;
    private JCheckBox chkUseTLS;
    private JButton jButton6;
    private JImagePanel jImagePanel1;
    private JImagePanel jImagePanel2;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JLabel lblBlindCopy;
    private JLabel lblCarbonCopy;
    private JLabel lblEmail;
    private JLabel lblLista;
    private JLabel lblMailServer;
    private JLabel lblMailServerPort;
    private JLabel lblMailUser;
    private JLabel lblMailUser1;
    private JPanel pnlTitulo;
    private JSpinner spinPort;
    private JOpusText txtBlindCopy;
    private JOpusText txtCarbonCopy;
    private JOpusText txtEmail;
    /**
     * getPassword returns a char array, which saveFile turns into a String before encrypting it.
     */
    private JPasswordField txtMailPass;
    private JOpusText txtMailServer;
    private JOpusText txtMailUser;
    // End of variables declaration                   
}
