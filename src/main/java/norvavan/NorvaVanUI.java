/*
 * Shows the pending checks of one account in a read-only table inside an undecorated modal dialog,
 * with export to Excel. The constructor builds the shared table model, then the widgets, then
 * wires dragging, creates the controllers, runs cargoCabezal and scales the layout. A preset
 * account that resolves to a description locks the entry controls and loads the grid at once.
 * Otherwise the user types or searches an account and presses Cargar, which passes through
 * controlCarga to cargoGrilla. Every load or reset refills the model and then calls setProperties,
 * which reapplies column formatting and hides the column holding each CheckData.
 */
package norvavan;

import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.cash.CheckData;
import opus.domain.stock.RangoPrincipal;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.menu.OpusPopMenuHelper;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import utiles.GridUtils;

/**
 * A JDialog with its own black title bar, because the window is undecorated; all state lives in
 * the fields below and is touched only from Swing event handlers.
 */
public class NorvaVanUI extends JDialog {

    /**
     * Connection and session parameters received from the caller, reused to build both
     * controllers, the search help and the check-loading dialog.
     */
    private OpusParameters params;
    /**
     * Created in initComponents2 and used by cargoCabezal and the focus-lost lookup to turn an
     * account code into its description.
     */
    private OpusBasicController basicController;
    private OpusInvoiceController invController;
    /**
     * Vertical scale factor; it starts at 1 and is overwritten in resizeo with the value from
     * Resizeo before any scaling is applied.
     */
    private double fh = 1;
    /**
     * Horizontal scale factor, set together with fh in resizeo.
     */
    private double fw = 1;
    /**
     * Account given by the caller; null, "" and "00000000" all mean no account, and the dialog
     * then opens in manual entry mode.
     */
    private String clienteId;
    /**
     * The single model behind jTable1; cargoGrilla and reseteo both clear it with setDataVector
     * and cargoGrilla then adds rows.
     */
    private GenericJTableModel mgd = null;
    /**
     * Seven headers in the same order as the reg array built in cargoGrilla; the blank last header
     * belongs to the column that setProperties removes from the view.
     */
    private String[] columns = {"Cheque", "Ser.", "Emisión", "Vencimiento", "Banco", "Monto", ""};
    /**
     * Per-column classes given to the model, index for index with columns: dates at 2 and 3, a
     * Double amount at 5, and Object at 6 for the CheckData itself.
     */
    private Class[] columnType = new Class[]
            {java.lang.String.class, java.lang.String.class,java.util.Date.class,java.util.Date.class,java.lang.String.class, java.lang.Double.class, java.lang.Object.class};
    /**
     * Per-column edit flags passed to the model, false for all seven columns.
     */
    private boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false};
    /**
     * Initial row data for the model; it is still null when the constructor passes it to
     * GenericJTableModel.
     */
    private Object[][] objes;

    /**
     * Order matters here: mgd must exist before initComponents because that method calls
     * jTable1.setModel(mgd), initComponents2 needs the widgets already built, and setProperties
     * runs last so the columns exist when they are formatted.
     */
    public NorvaVanUI(Frame parent, boolean modal, OpusParameters params, String clienteId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.clienteId = clienteId;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
        setProperties();
    }

    /**
     * When the dialog was built modal, setVisible blocks until it is hidden, so this returns only
     * after the user closes it; the result is true in every case.
     */
    public boolean muestro() {
        setVisible(true);
        return true;
    }

    private void initComponents2() throws Exception {
        // One listener instance is registered for both button and motion events on the title
        // panel, so the same object receives the press and the drags that follow.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        // The controllers are created before seteoComponentes because cargoCabezal calls
        // basicController right away.
        this.basicController = new OpusBasicController(this.params);
        this.invController = new OpusInvoiceController(this.params);
        seteoComponentes();
        // Scaling runs before centering so that setLocationRelativeTo(null) centers the final,
        // scaled size on the screen.
        resizeo();
        this.setLocationRelativeTo(null);
    }

    private void resizeo() {
        // Collects the panels that Resizeo scales; a new panel left out of this list keeps its
        // unscaled size.
        ArrayList<JPanel> alpaneles = new ArrayList<JPanel>();

        alpaneles.add(pnlPie);
        ((ArrayList) alpaneles).add(pnlCentro);
        alpaneles.add(pnlTitulo);
        alpaneles.add(pnl1);
        alpaneles.add(pnl2);
        alpaneles.add(pnl3);
        alpaneles.add(pnl4);
        ((ArrayList) alpaneles).add(pnl5);
        alpaneles.add(pnl6);
        alpaneles.add(pnl7);
        alpaneles.add(pnl8);
        alpaneles.add(pnl9);
        alpaneles.add(pnl10);
        alpaneles.add(pnl11);
        alpaneles.add(pnl12);

        // Both factors are read first and then applied to the dialog itself and to every listed
        // panel with the same values.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * The only step it takes is loading the header through cargoCabezal.
     */
    private void seteoComponentes() {
        this.cargoCabezal();

    }

    /**
     * Chooses between locked and entry mode. For example, clienteId "00000000" gives entry mode
     * with cleared fields; a code whose description is found fills both fields, locks them and
     * loads the grid; a null description or any exception from the lookup falls back to entry
     * mode.
     */
    private void cargoCabezal() {
        String desc;
        if (clienteId == null || clienteId.equals("") || clienteId.equals("00000000")) {
            habilito(true);
            reseteo();
        } else {
            try {
                // A null description is handled exactly like an absent account, so an unknown code
                // never reaches cargoGrilla.
                desc = basicController.getDescripcionDeClave("MAE", clienteId, "MAE", "0001");
                if (desc == null) {
                    habilito(true);
                    reseteo();
                } else {
                    txtClienteId.setText(clienteId);
                    txtClienteDsc.setText(desc);
                    habilito(false);
                    cargoGrilla();
                }
            } catch (Exception ex) {
                habilito(true);
                reseteo();
            }
        }
    }

    /**
     * With hab false the search, load and reset buttons are hidden and the account field disabled,
     * so a preset account cannot be changed; only Cerrar, X and the Excel button stay usable.
     */
    private void habilito(boolean hab) {
        btnAyuCliente.setVisible(hab);
        btnCargar.setVisible(hab);
        btnReset.setVisible(hab);
        txtClienteId.setEnabled(hab);
    }

    /**
     * Clears the account, its description and every row, then reapplies the column setup;
     * setProperties checks the column count, so calling it again does not remove a second column.
     */
    private void reseteo() {
        txtClienteId.setText("");
        txtClienteDsc.setText("");
        mgd.setDataVector(null, columns);
        setProperties();
        txtClienteId.requestFocus();
    }

    /**
     * Releases the dialog in the same way as the Cerrar and X buttons.
     */
    private void cierro() {
        this.dispose();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnReset = new javax.swing.JButton();
        btnCancelar1 = new javax.swing.JButton();
        pnl2 = new javax.swing.JPanel();
        pnl3 = new javax.swing.JPanel();
        pnlTitulo = new javax.swing.JPanel();
        pnl4 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        pnl5 = new JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new JImagePanel();
        pnl7 = new javax.swing.JPanel();
        pnl10 = new javax.swing.JPanel();
        pnl11 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        pnl12 = new javax.swing.JPanel();
        pnl8 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtClienteId = new JOpusAccount();
        txtClienteDsc = new JOpusText();
        btnAyuCliente = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnCargar = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Without native decorations the window has no system title bar, which is why pnlTitulo
        // provides the close button and the drag listener.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The minimum height 480 is the sum of the three stacked regions: title 30 plus center 400
        // plus footer 50.
        setMinimumSize(new java.awt.Dimension(900, 480));
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        // Right-aligned holder for the reset and Cerrar buttons at the end of the footer.
        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnReset.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/reset.png"))); // NOI18N
        btnReset.setPreferredSize(new java.awt.Dimension(25, 25));
        btnReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnResetActionPerformed(evt);
            }
        });
        pnl1.add(btnReset);

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCancelar1.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar1.setText("Cerrar");
        btnCancelar1.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar1.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, java.awt.BorderLayout.LINE_END);

        // pnl2 is an empty spacer; its width 100 plus pnl3 at 548 plus pnl1 at 250 gives 898, the
        // inner width of the 900-wide footer once its one-pixel border is removed on each side.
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

        // Empty spacer filling the center of the footer between pnl2 and pnl1.
        javax.swing.GroupLayout pnl3Layout = new javax.swing.GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 548, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        // The black title panel holds the X button on the right, the image panel on the left and
        // the title labels in the middle.
        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, java.awt.BorderLayout.LINE_END);

        ((JImagePanel)pnl5).setImgName("opus.png");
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
        // The leading spaces push the title to the right inside the left-aligned flow layout of
        // pnl6.
        lblTitulo.setText("                         Cheques Pendientes");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(900, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(900, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        // 898 matches the inner width of pnlCentro after its one-pixel border on both sides.
        pnl7.setMinimumSize(new java.awt.Dimension(898, 50));
        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.BorderLayout());

        // Empty right-hand panel of the bottom strip; the Excel button lives in pnl11 on the left.
        pnl10.setPreferredSize(new java.awt.Dimension(400, 50));
        pnl10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));
        pnl7.add(pnl10, java.awt.BorderLayout.LINE_END);

        pnl11.setPreferredSize(new java.awt.Dimension(500, 50));
        pnl11.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        btnExcel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/excel.png"))); // NOI18N
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnExcel.setMinimumSize(new java.awt.Dimension(200, 25));
        btnExcel.setPreferredSize(new java.awt.Dimension(200, 25));
        btnExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl11.add(btnExcel);

        pnl7.add(pnl11, java.awt.BorderLayout.LINE_START);

        javax.swing.GroupLayout pnl12Layout = new javax.swing.GroupLayout(pnl12);
        pnl12.setLayout(pnl12Layout);
        pnl12Layout.setHorizontalGroup(
            pnl12Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        pnl12Layout.setVerticalGroup(
            pnl12Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );

        pnl7.add(pnl12, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_END);

        // Top strip of the center panel holding the account label, account field, description,
        // search button, a spacer and Cargar.
        pnl8.setMinimumSize(new java.awt.Dimension(898, 100));
        pnl8.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel2.setText("Cuenta");
        pnl8.add(jLabel2);

        txtClienteId.setPreferredSize(new java.awt.Dimension(120, 25));
        // Looking up the description on focus loss shows the account name as soon as the user
        // leaves the field, before Cargar is pressed.
        txtClienteId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtClienteIdFocusLost(evt);
            }
        });
        pnl8.add(txtClienteId);

        txtClienteDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Disabled so the description can only come from a lookup; the disabled text color keeps
        // it readable in black.
        txtClienteDsc.setEnabled(false);
        txtClienteDsc.setMaxCharacters(100);
        txtClienteDsc.setPreferredSize(new java.awt.Dimension(350, 25));
        pnl8.add(txtClienteDsc);

        btnAyuCliente.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuCliente.setFocusable(false);
        btnAyuCliente.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuCliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuClienteActionPerformed(evt);
            }
        });
        pnl8.add(btnAyuCliente);

        // A label with no text, used only as a 90-pixel gap before the Cargar button.
        jLabel1.setPreferredSize(new java.awt.Dimension(90, 21));
        pnl8.add(jLabel1);

        btnCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cargar.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnCargar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnCargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        pnl8.add(btnCargar);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_START);

        pnl9.setMinimumSize(new java.awt.Dimension(898, 248));
        pnl9.setLayout(new java.awt.BorderLayout());

        // This is the reason mgd must be created in the constructor before initComponents runs.
        jTable1.setModel(mgd);
        jScrollPane2.setViewportView(jTable1);

        pnl9.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // Packing sizes the dialog to the preferred sizes above; resizeo later scales that packed
        // layout.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The X button in the custom title bar closes the dialog just like Cerrar.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        this.dispose();
        }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        this.dispose();
}//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Exports whatever jTable1 currently shows; any failure is reported through the error trace
     * dialog instead of propagating.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {
            OpusPopMenuHelper pp = new OpusPopMenuHelper(jTable1, 0, false);
            pp.excel(jTable1);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    /**
     * Returns to an empty entry state without closing the dialog.
     */
    private void btnResetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnResetActionPerformed
        reseteo();
    }//GEN-LAST:event_btnResetActionPerformed

    /**
     * Opens the account search help, which writes into txtClienteId and txtClienteDsc directly.
     */
    private void btnAyuClienteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuClienteActionPerformed
        HelpDes.ayuda(params, null, txtClienteId, txtClienteDsc, "MAE", 2, 27, "0");
}//GEN-LAST:event_btnAyuClienteActionPerformed

    /**
     * The grid loads only after controlCarga confirms that an account was entered.
     */
    private void btnCargarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCargarActionPerformed
        if (controlCarga()) {
            cargoGrilla();
        }
    }//GEN-LAST:event_btnCargarActionPerformed

    /**
     * The lookup is skipped when focus leaves for no Java component and when the field holds "" or
     * "00000000", the same no-account values that cargoCabezal and controlCarga reject.
     */
    private void txtClienteIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtClienteIdFocusLost
        if (evt.getOppositeComponent() != null && !txtClienteId.getText().equals("") && !txtClienteId.getText().equals("00000000")) {
            HelpDes.descripcion(basicController, this, txtClienteId, txtClienteDsc, "MAE", "MAE", "Cuenta inexistente");
        }
    }//GEN-LAST:event_txtClienteIdFocusLost

    /**
     * Returns false and shows a warning for "" or "00000000"; any other text, known or not, is
     * accepted and passed on to cargoGrilla.
     */
    private boolean controlCarga() {
        if (txtClienteId.getText().equals("") || txtClienteId.getText().equals("00000000")) {
            JOptionPane.showMessageDialog(null, "Debe ingresar cuenta", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Clears the grid before loading so rows from an earlier account never mix with the new ones.
     */
    private void cargoGrilla() {
        mgd.setDataVector(null, columns);
        // Starting and ending account are both set to the field's text, so the range covers
        // exactly one account; for "12345678" both bounds are "12345678".
        opus.domain.stock.Rangos rangos = new opus.domain.stock.Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setCuentaInicial(txtClienteId.getText());
        rp.setCuentaFinal(txtClienteId.getText());
        rangos.setPrincipales(rp);
        try {
            // A modal dialog without a parent runs the query; llamador returns the checks found
            // for the range.
            ProcesandoNorvaVan proce = new ProcesandoNorvaVan(null, true, params, rangos);
            opus.domain.cash.ChecksData cheques = proce.llamador();
            // A null result or a null list leaves the grid empty rather than raising an error.
            if (cheques!=null && cheques.getChecks()!= null) {
                for (CheckData pp : cheques.getChecks()) {
                    // Builds one row per check in the order of columns and columnType: number,
                    // series, issue date, available date, bank, amount and the check itself.
                    Object[] reg = new Object[7];
                    reg[0] = pp.getNumber();
                    reg[1] = pp.getSerie();
                    reg[2] = pp.getFechaEmision();
                    reg[3] = pp.getFechaDisponible();
                    reg[4] = pp.getBankDescription();
                    reg[5] = pp.getMonto();
                    // The whole CheckData is kept in the model at index 6, so the row's object
                    // stays available even though the view hides that column.
                    reg[6] = pp;
                    mgd.addRow(reg);
                }
            }
        } catch (Exception ex) {
            // On failure the error is shown and any rows already added stay in the grid;
            // setProperties still runs afterwards.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        setProperties();
    }

    /**
     * Applies GridUtils settings to view columns 0 to 5 by index and then hides the check column;
     * it is called after every change to the model's data.
     */
    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "T", 0, 100);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 60);
        GridUtils.columnProperties(jTable1, 2, "F", 0, 140);
        GridUtils.columnProperties(jTable1, 3, "F", 0, 140);
        GridUtils.columnProperties(jTable1, 4, "T", 0, 0);
        GridUtils.columnProperties(jTable1, 5, "N", 2, 140);
        // the last column holds the CheckData object and is hidden from the view
        if (jTable1.getColumnCount() == 7) {
            TableColumn tcol6 = jTable1.getColumnModel().getColumn(6);
            jTable1.removeColumn(tcol6);
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Tries to switch to Nimbus; when it is not installed the loop ends without a match
            // and the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is only logged, and the dialog is still opened
            // afterwards.
            java.util.logging.Logger.getLogger(NorvaVanUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(NorvaVanUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(NorvaVanUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(NorvaVanUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Builds the parameters that the dialog and its controllers read, then sets
                    // the remaining options before the dialog is created.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    // Passes no account, so cargoCabezal opens the dialog in entry mode.
                    NorvaVanUI dialog = new NorvaVanUI(null, true, params, null);
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Closing the window from this launcher ends the whole program, since
                            // nothing else keeps it running.
                            System.exit(0);
                        }
                    });
                    // Created and shown on the event dispatch thread through invokeLater, as Swing
                    // requires for its components.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }

            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAyuCliente;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnCargar;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnReset;
    /**
     * The X button in the title bar.
     */
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * The grid backed by mgd; its last model column is removed from this view by setProperties.
     */
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl10;
    private javax.swing.JPanel pnl11;
    private javax.swing.JPanel pnl12;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnl7;
    private javax.swing.JPanel pnl8;
    private javax.swing.JPanel pnl9;
    private JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    /**
     * Shows the account description found by a lookup; it stays disabled at all times.
     */
    private JOpusText txtClienteDsc;
    /**
     * Account code read by controlCarga, the focus-lost lookup and cargoGrilla.
     */
    private JOpusAccount txtClienteId;
    // End of variables declaration//GEN-END:variables
}
