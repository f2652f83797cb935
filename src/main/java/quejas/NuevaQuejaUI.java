/*
 * Collects a customer complaint for one account and submits it: a complaint reason code, an
 * article and optional free-text notes. The constructor builds the widgets and makes the title
 * strip draggable. It then creates the backend controller, applies the article-field limits and
 * scales everything. okAlta shows the dialog and, because a modal dialog blocks inside setVisible,
 * returns whether a submission got through. Focus-lost handlers and the lupa buttons fill the
 * read-only descriptions through HelpDes; Confirmar runs controlo's checks, then confirmo saves
 * the notes through graboObs, packs one complaint into a CostumersData and hands it to
 * ProcesandoNuevaQueja.
 */
package quejas;

import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import opus.domain.ErrorMessage;
import opus.domain.OpusParameters;
import opus.domain.PasswordAsk;
import opus.domain.WarningMessage;
import opus.domain.basic.Header;
import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumerDataQueja;
import opus.domain.costumer.CostumersData;
import opus.domain.invoicing.Setting;
import opus.domain.invoicing.StndOutput;
import opus.exception.OpusLogicException;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.OpusMsgDialog;
import opus.ui.tools.OpusPasswordDialog;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

/**
 * Undecorated dialog whose devol flag carries the outcome back to okAlta once the window has been
 * disposed.
 */
public class NuevaQuejaUI extends javax.swing.JDialog {

    /**
     * Height conversion factor, 1 until resizeo stores the value from
     * Resizeo.getFactorConversionAlto.
     */
    private double fh = 1;
    /**
     * Width conversion factor, 1 until resizeo stores the value from
     * Resizeo.getFactorConversionAncho.
     */
    private double fw = 1;
    /**
     * Result handed back by okAlta; confirmo sets it true after ProcesandoNuevaQueja.llamador
     * returns non-null, so closing through Cancelar or the X button leaves it false.
     */
    private boolean devol = false;
    private OpusParameters params;
    /**
     * Created in initComponents2 from params; the focus-lost lookups and graboObs both call
     * through it, so it has to exist before the dialog is shown.
     */
    private OpusBasicController basicController;

    /**
     * Account the complaint is filed against; confirmo copies it into the CostumerData it builds.
     */
    private String cuentaId;
    
    /**
     * params is stored before either init step because initComponents2 reads it for the controller
     * and the article limits, and initComponents must run first because initComponents2 touches
     * pnlTitulo and txtArticuloId.
     */
    public NuevaQuejaUI(Frame parent, boolean modal, OpusParameters params, String cuentaId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.cuentaId = cuentaId;
        initComponents();
        initComponents2();
    }
    
    /**
     * For a modal dialog setVisible blocks until dispose, so devol then reflects what the user
     * did; a non-modal dialog returns at once, before any confirmation, giving false.
     */
    public boolean okAlta(){
        this.setVisible(true);
        return devol;
    }
    

    /**
     * The dialog has no native title bar, so one MoveMouseListener is registered for both clicks
     * and motion on pnlTitulo to let the user drag it. Centring comes after resizeo so it uses the
     * scaled size; a null argument centres the dialog on the screen.
     */
    private void initComponents2() throws Exception {
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);
        this.seteoComponentes();
        resizeo();
        this.setLocationRelativeTo(null);
    }

    /**
     * Scales the dialog itself with resizeoPrincipal, then every listed panel with
     * resizeoComponentes, using the same two factors for both.
     */
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList<JPanel>();
        alpaneles.add(pnlPie);
        // JImagePanel is not a JPanel, so it goes in through the raw list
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
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    

    /**
     * Field length follows getLart and numeric mode follows isArtNum, the same two parameters the
     * article focus-lost handler and controlo use to build the pattern they compare against.
     */
    private void seteoComponentes() {
        this.txtArticuloId.setMaxCharacters(this.params.getLart());
        this.txtArticuloId.setArticleNumeric(this.params.isArtNum());
    }
    
    
    
    /**
     * Builds a fixed layout: a title strip 30 high, a centre 300 high and a footer 50 high, which
     * add up to the 380 set as the dialog's height; every band is 800 wide.
     */
    private void initComponents() {
        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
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
        jLabel1 = new javax.swing.JLabel();
        txtArticuloId = new opus.ui.components.JOpusArticle();
        txtArticuloDsc = new opus.ui.components.JOpusText();
        btnAyuArticulo = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        txtQuejaDsc = new opus.ui.components.JOpusText();
        txtQuejaId = new opus.ui.components.JOpusInteger();
        btnAyuQueja = new javax.swing.JButton();
        pnl8 = new javax.swing.JPanel();
        pnl9 = new javax.swing.JPanel();
        pnl10 = new javax.swing.JPanel();
        pnl11 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtNotas = new opus.ui.components.JOpusTextArea();

        // With no window decorations, jButton6 in the title strip stands in for the native close
        // control.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(800, 380));
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(800, 380));

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(800, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(800, 50));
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

        btnCancelar.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCancelar.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar);

        // The buttons sit right-aligned in the footer; pnl2 and pnl3 are empty fillers at its
        // start and centre.
        pnlPie.add(pnl1, java.awt.BorderLayout.LINE_END);

        pnl2.setPreferredSize(new java.awt.Dimension(150, 48));
        pnl2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));
        pnlPie.add(pnl2, java.awt.BorderLayout.LINE_START);

        javax.swing.GroupLayout pnl3Layout = new javax.swing.GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 398, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, java.awt.BorderLayout.LINE_END);

        // JImagePanel paints the named image as the title strip's icon, in a 30 by 28 cell.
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
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(800, 300));
        pnlCentro.setPreferredSize(new java.awt.Dimension(800, 300));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        // Two-row grid. Row 0 holds the complaint code, its description and its lupa button. Row 1
        // holds the Medicamento label, the article code, its description and its lupa button.
        pnl7.setPreferredSize(new java.awt.Dimension(798, 100));
        pnl7.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Medicamento");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(jLabel1, gridBagConstraints);

        txtArticuloId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtArticuloId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtArticuloIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(txtArticuloId, gridBagConstraints);

        txtArticuloDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Disabled so the user cannot type into it and HelpDes fills it; the black disabled text
        // colour keeps it readable.
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setPreferredSize(new java.awt.Dimension(400, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(txtArticuloDsc, gridBagConstraints);

        btnAyuArticulo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuArticulo.setFocusable(false);
        btnAyuArticulo.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuArticulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuArticuloActionPerformed(evt);
            }
        });
        // Column 7 comes right after the description, which spans columns 3 to 6, while the
        // article code spans columns 1 and 2.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(btnAyuArticulo, gridBagConstraints);

        jLabel2.setText("Queja");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(jLabel2, gridBagConstraints);

        txtQuejaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Read-only like the article description; controlo tests this field, so the complaint
        // passes only once its text is something other than empty or "00".
        txtQuejaDsc.setEnabled(false);
        txtQuejaDsc.setMaxCharacters(2);
        txtQuejaDsc.setPreferredSize(new java.awt.Dimension(250, 25));
        txtQuejaDsc.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtQuejaDscFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(txtQuejaDsc, gridBagConstraints);

        txtQuejaId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // The complaint code is limited to two characters, which matches the "00" value that the
        // focus-lost handler and controlo treat as empty.
        txtQuejaId.setMaxCharacters(2);
        txtQuejaId.setPreferredSize(new java.awt.Dimension(80, 25));
        txtQuejaId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtQuejaIdFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(txtQuejaId, gridBagConstraints);

        btnAyuQueja.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuQueja.setFocusable(false);
        btnAyuQueja.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuQueja.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuQuejaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl7.add(btnAyuQueja, gridBagConstraints);

        // The notes area fills the rest of the centre, between two 120-wide filler panels on
        // either side.
        pnlCentro.add(pnl7, java.awt.BorderLayout.NORTH);

        pnl8.setLayout(new java.awt.BorderLayout());

        pnl9.setPreferredSize(new java.awt.Dimension(120, 198));

        javax.swing.GroupLayout pnl9Layout = new javax.swing.GroupLayout(pnl9);
        pnl9.setLayout(pnl9Layout);
        pnl9Layout.setHorizontalGroup(
            pnl9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 120, Short.MAX_VALUE)
        );
        pnl9Layout.setVerticalGroup(
            pnl9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 198, Short.MAX_VALUE)
        );

        pnl8.add(pnl9, java.awt.BorderLayout.LINE_END);

        pnl10.setPreferredSize(new java.awt.Dimension(120, 198));

        javax.swing.GroupLayout pnl10Layout = new javax.swing.GroupLayout(pnl10);
        pnl10.setLayout(pnl10Layout);
        pnl10Layout.setHorizontalGroup(
            pnl10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 120, Short.MAX_VALUE)
        );
        pnl10Layout.setVerticalGroup(
            pnl10Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 198, Short.MAX_VALUE)
        );

        pnl8.add(pnl10, java.awt.BorderLayout.LINE_START);

        // Etched border titled Notas around the scrolling notes area.
        pnl11.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Notas", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        pnl11.setLayout(new java.awt.BorderLayout());

        txtNotas.setColumns(20);
        txtNotas.setRows(5);
        // Each line is capped at 80 characters and the area at 999 lines; graboObs later turns
        // each line into one Line.
        txtNotas.setMaxCharsPerLine(80);
        txtNotas.setMaxLines(999);
        jScrollPane1.setViewportView(txtNotas);

        pnl11.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnl8.add(pnl11, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl8, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * controlo has already shown its warning when it fails, so nothing is submitted and the dialog
     * stays open for correction.
     */
    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        boolean oki = controlo();
        if (oki){
            confirmo();
        }
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Closes without submitting; devol stays false.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * The pattern is empty when isArtNum is false. The lookup is skipped when focus went to no
     * known component, such as another application, or when the text equals the pattern. Otherwise
     * HelpDes.descripcion resolves the code into txtArticuloDsc and is passed "Artículo
     * inexistente" as its not-found message.
     */
    private void txtArticuloIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtArticuloIdFocusLost
        String patron = "";
        if (params.isArtNum()) {
            patron = utiles.StrUtils.dupeString("0", params.getLart());
        }
        if (evt.getOppositeComponent()!=null){
            if (!txtArticuloId.getText().equals(patron)){
                HelpDes.descripcion(basicController, null, txtArticuloId, txtArticuloDsc, "STO", "STK", "Artículo inexistente");
            }
        }
    }//GEN-LAST:event_txtArticuloIdFocusLost

    /**
     * Opens the search help for articles; the chosen code and description land in txtArticuloId
     * and txtArticuloDsc.
     */
    private void btnAyuArticuloActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuArticuloActionPerformed
        HelpDes.ayuda(params, null, txtArticuloId, txtArticuloDsc, "STO", 4, 40, "0");
    }//GEN-LAST:event_btnAyuArticuloActionPerformed

    private void txtQuejaDscFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtQuejaDscFocusLost
    }//GEN-LAST:event_txtQuejaDscFocusLost

    /**
     * Same search help for complaint codes, filling txtQuejaId and txtQuejaDsc.
     */
    private void btnAyuQuejaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuQuejaActionPerformed
        HelpDes.ayuda(params, null, txtQuejaId, txtQuejaDsc, "QJAS", 0, 0, "0");
    }//GEN-LAST:event_btnAyuQuejaActionPerformed

    /**
     * No lookup runs for an empty or "00" code, or when focus left with no opposite component;
     * otherwise the code is resolved into txtQuejaDsc.
     */
    private void txtQuejaIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtQuejaIdFocusLost
        if (evt.getOppositeComponent()!=null){
            if ((!txtQuejaId.getText().equals("")) && (!txtQuejaId.getText().equals("00"))) {
                HelpDes.descripcion(basicController, null, txtQuejaId, txtQuejaDsc, "QJAS", "que", "Código de queja inexistente");
            }
        }
    }//GEN-LAST:event_txtQuejaIdFocusLost

    /**
     * Checks the complaint description first, then the article code, and stops at the first
     * failure with a warning. The article check fails when the code is empty or equals the pattern
     * from isArtNum and getLart; for example, with isArtNum false the pattern is empty, so any
     * non-empty code passes.
     */
    private boolean controlo() {
        if ((txtQuejaDsc.getText().equals("")) || (txtQuejaDsc.getText().equals("00"))) {
            JOptionPane.showMessageDialog(null, "Debe ingresar queja", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        String patron = "";
        if(params.isArtNum()){
            patron = utiles.StrUtils.dupeString("0", params.getLart());
        }
        if ((txtArticuloId.getText().equals("")) || (txtArticuloId.getText().equals(patron))) {
            JOptionPane.showMessageDialog(null, "Debe ingresar artículo", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        
        return true;
    }

    /**
     * Notes are saved first because the value graboObs returns becomes the complaint's nota. Empty
     * notes skip that call and leave nota as ""; graboObs also yields "" after showing its own
     * error dialog.
     */
    private void confirmo() {
        String obse = "";
        if (!txtNotas.getText().equals("")){
            obse = graboObs(txtNotas.getText(), null);
        }
        
        // Wraps one complaint in one customer entry at nivel "9" inside one CostumersData; the
        // code fields are sent exactly as typed.
        CostumersData data = new CostumersData();
        ArrayList<CostumerData> aldata = new ArrayList<CostumerData>();
        CostumerData cd = new CostumerData();
        cd.setCuentaId(cuentaId);
        cd.setNivel("9");
        ArrayList<CostumerDataQueja> quejas = new ArrayList<CostumerDataQueja>();
        CostumerDataQueja qq = new CostumerDataQueja();
        qq.setMotivoId(txtQuejaId.getText());
        qq.setMedid(txtArticuloId.getText());
        qq.setNota(obse);
        quejas.add(qq);
        cd.setQuejas(quejas);
        aldata.add(cd);
        data.setListCostumerData(aldata);
        
        // A non-null result from llamador marks success and closes the dialog. A null result
        // leaves it open so the user can try again, and an exception is shown and also leaves it
        // open.
        try {
            ProcesandoNuevaQueja proce = new ProcesandoNuevaQueja(null, true, params, data);
            String devo = proce.llamador();
            if (devo!=null){
                devol = true;
                dispose();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Splits the text into numbered lines and stores them as one Observacion through
     * setObservacion, returning a value taken from the reply's settings. For example, "uno\ndos"
     * gives lines "0" and "1"; split drops trailing empty strings, so "uno\n\n" gives a single
     * line.
     */
    private String graboObs(String tt, String codigo) {
        String laobs = "";
        
        Observacion obsSet = new Observacion();
        Header cab = new Header();
        cab.setCodigo(codigo);
        ArrayList<Line> lis = new ArrayList<Line>();
        // Splits on \n only, so text typed with \r\n line ends keeps a trailing \r on each piece.
        String[] renglon = tt.split("\n");
        for (int i = 0; i < renglon.length; i++) {
            Line l1 = new Line();
            l1.setRenglon(String.valueOf(i));
            l1.setTexto(renglon[i]);
            lis.add(l1);
        }
        obsSet.setCabezal(cab);
        obsSet.setLineas(lis);

        try {
            StndOutput cpd = basicController.setObservacion(obsSet);
            String msgw = "";
            // Warnings are joined one per line and shown together; they do not stop the method.
            for (WarningMessage wm : cpd.getMsgWarnings()){
                msgw += wm.getText() + "\n";
            }
            if (!msgw.equals("")) {
                OpusMsgDialog.showWarningMessageDialog("Información",msgw);
            }
            String msg = "";
            // Errors are concatenated with no separator, so "A" and "B" become "AB"; any error
            // throws, and the catch below handles it.
            for (ErrorMessage em : cpd.getMsgErrors()){
                msg += em.getText();
            }
            if (!msg.equals("")) {
                throw new OpusLogicException(msg);
            }
            // Every requested password must be confirmed against the enterprise; the first refusal
            // aborts.
            for (PasswordAsk pa: cpd.getAskPasswords()){
                boolean paso = OpusPasswordDialog.confirmPassword(params.getEnterprise(), pa.getId(), basicController);
                if (!paso){
                    throw new OpusLogicException("Contraseña incorrecta");
                }
            }
            // The value of the last setting with a non-empty attribute is kept; with none, laobs
            // stays "".
            for (Setting st : cpd.getSettings()){
                if (!st.getAttribute().equals("")){
                    laobs = st.getValue();
                }
            }

        } catch (Exception ex) {
            // Any failure, including the logic errors thrown above, is printed and shown, and the
            // method then returns whatever laobs held, normally "".
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
        }

        return laobs;
    }



    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAyuArticulo;
    private javax.swing.JButton btnAyuQueja;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnConfirmar;
    /**
     * Title-strip X button; it disposes the dialog just like Cancelar.
     */
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl10;
    private javax.swing.JPanel pnl11;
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
    /**
     * Drag handle for the undecorated window, wired in initComponents2.
     */
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtArticuloDsc;
    /**
     * Article code field; seteoComponentes sets its length and numeric mode from params.
     */
    private opus.ui.components.JOpusArticle txtArticuloId;
    /**
     * Free-text notes that graboObs stores line by line.
     */
    private opus.ui.components.JOpusTextArea txtNotas;
    /**
     * Complaint description, filled by lookups and tested by controlo.
     */
    private opus.ui.components.JOpusText txtQuejaDsc;
    /**
     * Complaint code sent as the motivo of the complaint.
     */
    private opus.ui.components.JOpusInteger txtQuejaId;
    // End of variables declaration//GEN-END:variables


}
