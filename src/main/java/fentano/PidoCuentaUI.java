/*
 * Modal, undecorated dialog that asks for a customer account and returns data gathered by a second
 * dialog. The constructor stores its inputs, builds the widgets, then creates the controller,
 * prefills the account, rescales and centers the window. getDatos shows the dialog and returns
 * devol, which stays null unless a confirmation finishes. Confirming, by button or Enter, reads a
 * flag for the typed account: "S" opens FentaNoUI and yields a six-slot array, and any other value
 * opens SolicitudCuentaEstandarUI and yields a four-slot array. Cancel, the X button and Escape
 * dispose without setting devol, so the caller gets null.
 */
package fentano;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import opus.domain.OpusParameters;
import opus.domain.accounting.FidelizacionDto;
import opus.domain.accounting.PerfilesCta;
import opus.domain.invoicing.TipoDocumento;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

public class PidoCuentaUI extends javax.swing.JDialog {

    /**
     * Shared by the controller, the help lookup and both follow-up dialogs opened from confirmo.
     */
    private OpusParameters params;
    /**
     * Built in initComponents2, not at declaration, so it is null while initComponents runs; every
     * account lookup in this dialog goes through it.
     */
    private OpusBasicController basicController;
    
    /**
     * Prefill value; null, empty or "00000000" leaves both account fields blank.
     */
    private String cuentaId;
    
    /**
     * Scale factors start at 1.0 and are replaced by Resizeo values in resizeo.
     */
    private double fh = 1.00;
    private double fw = 1.00;
    
    /**
     * Caller's result: slots 0 and 1 are account id and description in the generic branch, or the
     * first three values of the standard dialog's array, and the last slot is the tag "G" or "S".
     */
    private Object[] devol;

    /**
     * Supplies getFentaNo and getAccionId to FentaNoUI and is passed whole to the standard dialog.
     */
    private TipoDocumento tipoDoc;
    /**
     * perfil and perfiles are only forwarded to the standard-account dialog.
     */
    private String perfil;
    private PerfilesCta perfiles;
    
    private JButton btnAyuCliente;
    private JButton btnCancelar1;
    private JButton btnConfirmar;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    private JImagePanel pnl5;
    private JPanel pnl6;
    private JImagePanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    private JOpusText txtClienteDsc;
    private JOpusAccount txtClienteId;
    
    public PidoCuentaUI(Frame parent, boolean modal, OpusParameters params, String cuentaId, TipoDocumento tipoDoc, String perfil,PerfilesCta perfiles) throws Exception {
        // The modal flag decides whether getDatos blocks until the dialog closes.
        super(parent, modal);
        
        this.params=params;
        this.cuentaId=cuentaId;
        this.tipoDoc=tipoDoc;
        this.perfil=perfil;
        this.perfiles=perfiles;
        
        initComponents();
        
        // Must follow initComponents, because it wires listeners onto pnlTitulo and fills
        // txtClienteId and txtClienteDsc created there.
        initComponents2();
    }

    private void initComponents2() throws Exception {

        // One listener instance is registered for both press and motion events on the title panel;
        // the dialog is undecorated, so there is no system title bar.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);  
        pnlTitulo.addMouseMotionListener(mm);  
        
        // Created before seteoComponentes, which needs it for the prefill lookup.
        basicController=new OpusBasicController(params);
        
        seteoComponentes();
        resizeo();
        
        // Runs after resizing so the final scaled size is the one centered on screen.
        this.setLocationRelativeTo(null);
    }

    public Object[] getDatos(){
        // For a modal dialog setVisible(true) returns only after dispose, so devol already holds
        // whatever confirmo set, or null.
        this.setVisible(true);
        return devol;
    }
    
    private void resizeo() {
        // Only these panels are passed to Resizeo along with the dialog itself; JImagePanel
        // instances fit in the list, so they are JPanel subclasses.
        ArrayList<JPanel> alpaneles = new ArrayList<>();

        alpaneles.add(pnlPie);
        alpaneles.add(pnlCentro);
        alpaneles.add(pnlTitulo);
        alpaneles.add(pnl1);
        alpaneles.add(pnl2);
        alpaneles.add(pnl3);
        alpaneles.add(pnl4);
        alpaneles.add(pnl5);
        alpaneles.add(pnl6);

        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();

        Resizeo.resizeoPrincipal((JDialog) this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);

    }
    
    
    private void seteoComponentes() {
        if (cuentaId != null && !cuentaId.equals("") && !cuentaId.equals("00000000")) {
            try {
                // A null description is treated as a read failure: a warning is shown and the
                // dialog is disposed before the fields are filled.
                String desc = basicController.getDescripcionDeClave("MAE", cuentaId, "MAE", "0001");
                if (desc == null) {
                    JOptionPane.showMessageDialog(null, "Error al leer la cuenta actual", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                    cierro();
                    return;
                }
                txtClienteId.setText(cuentaId);
                txtClienteDsc.setText(desc);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
                cierro();
            }
        }
    }
    
    
    /**
     * Common close path for a successful confirmation and a failed prefill.
     */
    private void cierro() {
        this.dispose();
    }
    

    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnConfirmar = new JButton();
        btnCancelar1 = new JButton();
        pnl2 = new JPanel();
        pnl3 = new JPanel();
        pnlTitulo = new JPanel();
        pnl4 = new JPanel();
        jButton6 = new JButton();
        pnl5 = new JImagePanel();
        pnl6 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        lblTitulo = new JLabel();
        pnlCentro = new JImagePanel();
        jLabel1 = new JLabel();
        txtClienteId = new JOpusAccount();
        txtClienteDsc = new JOpusText();
        btnAyuCliente = new JButton();

        // Closing disposes the dialog, which releases a blocked getDatos call.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(700, 180));
        // With no native frame, the X button in pnlTitulo and the Cancel button are the visible
        // ways to close.
        setUndecorated(true);

        pnlPie.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(700, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(700, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(new java.awt.Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnl1.add(btnConfirmar);

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar1.setText("Cancelar");
        btnCancelar1.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar1.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, BorderLayout.LINE_END);

        // pnl2 and pnl3 hold nothing; their GroupLayout gaps of 100 and 348 pixels act as spacers
        // that push pnl1's buttons to the right edge of the footer.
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

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        javax.swing.GroupLayout pnl3Layout = new javax.swing.GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 348, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(700, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(700, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl4.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        // Not focusable, so clicking X does not pull focus from txtClienteId and trigger its
        // focus-lost lookup.
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, BorderLayout.LINE_END);

        pnl5.setImgName("opus.png");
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

        pnlTitulo.add(pnl5, BorderLayout.LINE_START);

        pnl6.setOpaque(false);
        FlowLayout flowLayout1 = new java.awt.FlowLayout(FlowLayout.LEFT, 5, 1);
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
        // Leading spaces shift the title away from the "Software" label in the same flow row.
        lblTitulo.setText("         Cliente");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(700, 100));
        pnlCentro.setPreferredSize(new java.awt.Dimension(700, 100));
        // A vertical gap of 30 in a 100-pixel-high panel roughly centers the single row of fields.
        pnlCentro.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 10, 30));

        jLabel1.setText("Cliente");
        pnlCentro.add(jLabel1);

        txtClienteId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtClienteId.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtClienteIdFocusLost(evt);
            }
        });
        txtClienteId.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtClienteIdKeyPressed(evt);
            }
        });
        pnlCentro.add(txtClienteId);

        // The description is filled only by code; the disabled text color keeps it black instead
        // of greyed out.
        txtClienteDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtClienteDsc.setEnabled(false);
        txtClienteDsc.setPreferredSize(new java.awt.Dimension(280, 25));
        pnlCentro.add(txtClienteDsc);

        btnAyuCliente.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuCliente.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuClienteActionPerformed(evt);
            }
        });
        pnlCentro.add(btnAyuCliente);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        pack();
    }

    private void jButton6ActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        confirmo();   
    }
    
    private void confirmo() {
        
        try {
            // Uses the raw typed text, so it works even if the focus-lost lookup never ran; the
            // query passes "0055" where the prefill passes "0001".
            String desc = basicController.getDescripcionDeClave("MAE", txtClienteId.getText(), "MAE", "0055");
            if (desc == null) {
                JOptionPane.showMessageDialog(null, "Error al leer tipo de cliente en la posición 55 del MAE", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                return;
            }
            // Exact, case-sensitive match; any other non-null value, including "s" or an empty
            // string, goes to the standard branch.
            if(desc.equals("S")){
                FentaNoUI cligen=new FentaNoUI(null, true, params, tipoDoc.getFentaNo(),tipoDoc.getAccionId());
                // A null return leaves devol untouched and this dialog open, so the user can retry
                // or cancel.
                FidelizacionDto vuelta=(FidelizacionDto)cligen.getDatos();
                if(vuelta!=null){
                    // Example: account "12345678" with a FidelizacionDto gives {"12345678", its
                    // description, profiles, "G", document, document type}.
                    devol=new Object[6];
                    devol[0]=txtClienteId.getText();
                    devol[1]=txtClienteDsc.getText();
                    devol[2]=vuelta.getPerfiles();
                    devol[3]="G";               //G significa genérico
                    devol[4]=vuelta.getDocumento();
                    devol[5]=vuelta.getTipoDocumento();
                    cierro();
                }
            } else {
                System.out.println("a la estandar");
                SolicitudCuentaEstandarUI solc=new SolicitudCuentaEstandarUI(null, true, params, perfil, txtClienteId.getText(), perfiles,tipoDoc);
                // The returned array must have at least three elements, because slots 0 to 2 are
                // copied without a length check.
                Object medev[]=(Object[])solc.getDatos();
                System.out.println("volvi con medev "+medev);
                if(medev!=null){
                    // Only four slots here, so a caller must check slot 3 before reading slots 4
                    // and 5.
                    devol=new Object[4];
                    devol[0]=medev[0];
                    devol[1]=medev[1];
                    devol[2]=medev[2];
                    devol[3]="S";
                    cierro();
                }
            }
        } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
        } catch (Throwable ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void btnCancelar1ActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    private void txtClienteIdFocusLost(FocusEvent evt) {
        // A null opposite component, as when focus moves to a component outside this application,
        // skips the lookup.
        if (evt.getOppositeComponent() == null) return;
        // Empty text and "00000000" are the same values the prefill skips, so no lookup or
        // not-found message is raised for them.
        if (txtClienteId.getText().equals("")) return;
        if (txtClienteId.getText().equals("00000000")) return;

        // Passes the controller, both text fields and the "Cuenta inexistente" message, so the
        // description field can be updated from the typed id.
        HelpDes.descripcion(basicController, null, txtClienteId, txtClienteDsc, "MAE", "MAE", "Cuenta inexistente");
    }

    private void btnAyuClienteActionPerformed(ActionEvent evt) {
        // Opens the lookup helper with params rather than the controller, targeting the same id
        // and description fields.
        HelpDes.ayuda(params, null, txtClienteId, txtClienteDsc, "MAE", 2, 27, "0");
    }

    private void txtClienteIdKeyPressed(KeyEvent evt) {
        // Key code 10 is Enter and 27 is Escape in KeyEvent; Escape closes without a result just
        // like Cancel.
        if (evt.getKeyCode() == 10) {
           confirmo();
        } else if (evt.getKeyCode() == 27) {
           this.dispose();
        }
    }
}
