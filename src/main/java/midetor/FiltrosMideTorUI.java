/*
 * Asks for an article range, with a description for each end, and a purchase date range, then
 * returns them as a FiltrosMideTorDto. The constructor builds the form. initComponents2 then adds
 * the title-panel mouse listener, creates the OpusBasicController that the article focus handlers
 * use, sets the article field limits, and fills the fields from the filtros passed in or from wide
 * defaults. It scales the panels last and centres the window. getFiltros shows the dialog and
 * returns devol, which only confirmo builds from the current field values; Cancelar and X dispose
 * without building one.
 */
package midetor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import opus.domain.OpusParameters;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusArticle;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusText;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.DateUtils;
import utiles.StrUtils;

/**
 * Filtros del analisis de proveedor: rango de articulos y rango de fechas de compra.
 */
public class FiltrosMideTorUI extends javax.swing.JDialog {

    /**
     * Provides the article length (getLart) and the numeric flag (isArtNum) for the id fields. It
     * is also passed to the OpusBasicController and to every HelpDes.ayuda call.
     */
    private OpusParameters params;
    /**
     * Height and width scale factors. They stay 1 until resizeo fills them from Resizeo.
     */
    private double fh = 1;
    private double fw = 1;

    /**
     * Created in initComponents2, before the dialog can be shown, so it already exists by the time
     * a focus-lost handler passes it to HelpDes.descripcion.
     */
    private OpusBasicController basicController;
    /**
     * devol stays null until Confirmar is pressed.
     */
    private FiltrosMideTorDto devol = null;
    /**
     * Earlier filters, used only to fill the fields. confirmo builds a fresh DTO, so the dialog
     * never changes this object; null selects the defaults in initData.
     */
    private FiltrosMideTorDto filtros;

    /**
     * Creates new form de filtros de MideTor
     */
    public FiltrosMideTorUI(java.awt.Frame parent, boolean modal,
                            OpusParameters params,
                            FiltrosMideTorDto filtros) throws Exception {
        // The order matters: initComponents creates the fields, and initComponents2 then reads
        // params and filtros to configure and fill those fields.
        super(parent, modal);
        this.params = params;
        this.filtros = filtros;
        initComponents();
        initComponents2();
    }

    /**
     * Devuelve el resultado luego de cerrar la ventana (null si se cancela)
     */
    public FiltrosMideTorDto getFiltros() {
        // With modal true this waits until the window is disposed, and only then reads devol. With
        // modal false it returns straight away with null.
        setVisible(true);
        return devol;
    }

    /**
     * basicController is created before seteoComponentes, so it is ready before any article field
     * can lose focus. Centring comes after resizeo so the position is worked out from the scaled
     * size.
     */
    private void initComponents2() throws Exception {
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        basicController = new OpusBasicController(params);
        seteoComponentes();
        resizeo();
        setLocationRelativeTo(null);
    }

    /**
     * Scales the dialog first and then every listed panel, using the same factors for both. Only
     * panels in this list are passed to resizeoComponentes.
     */
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList<>();
        alpaneles.add(pnlPie);
        ((ArrayList) alpaneles).add(pnlCentro);
        alpaneles.add(pnlTitulo);
        alpaneles.add(pnl1);
        alpaneles.add(pnl2);
        alpaneles.add(pnl3);
        alpaneles.add(pnl4);
        ((ArrayList) alpaneles).add(pnl5);
        alpaneles.add(pnl6);

        // fh is the height factor and fw the width factor. Both Resizeo calls below take the width
        // factor first.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();

        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    private void seteoComponentes() {
        // The length limit and the numeric mode are set on both id fields before initData writes
        // into them. The default ranges are exactly getLart characters long, so they fill the
        // limit and do not exceed it.
        txtArticuloInicialId.setMaxCharacters(params.getLart());
        txtArticuloFinalId.setMaxCharacters(params.getLart());
        txtArticuloInicialId.setArticleNumeric(params.isArtNum());
        txtArticuloFinalId.setArticleNumeric(params.isArtNum());
        initData();
    }

    private void initData() {
        // With earlier filters, all six values come back exactly as saved, descriptions included;
        // none of the descriptions is looked up again.
        if (filtros != null) {
            txtArticuloInicialId.setText(filtros.getArticuloInicialId());
            txtArticuloInicialDsc.setText(filtros.getArticuloInicialDsc());
            txtArticuloFinalId.setText(filtros.getArticuloFinalId());
            txtArticuloFinalDsc.setText(filtros.getArticuloFinalDsc());
            txtFechaCompraInicial.setDate(filtros.getFechaCompraInicial());
            txtFechaCompraFinal.setDate(filtros.getFechaCompraFinal());
        } else {
            // Sin filtros: todo el rango de articulos y las fechas que usa la consulta sin filtros.
            if (params.isArtNum()) {
                // Numeric articles span getLart zeros to getLart nines. For example, with getLart
                // 4 the range is 0000 to 9999.
                txtArticuloInicialId.setText(StrUtils.dupeString("0", params.getLart()));
                txtArticuloFinalId.setText(StrUtils.dupeString("9", params.getLart()));
            } else {
                // Alphanumeric articles run from an empty start to getLart letters z, for example
                // zzzz for length 4. In both default cases the description fields stay empty.
                txtArticuloInicialId.setText("");
                txtArticuloFinalId.setText(StrUtils.dupeString("z", params.getLart()));
            }
            // The date defaults are the same for numeric and alphanumeric articles. Both bounds
            // are built by DateUtils.convertStringToDate from fixed strings.
            txtFechaCompraInicial.setDate(DateUtils.convertStringToDate("01011980"));
            txtFechaCompraFinal.setDate(DateUtils.convertStringToDate("31122079"));
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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
        pnl5 = new opus.ui.components.JImagePanel();
        pnl6 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        lblTitulo = new JLabel();
        pnlCentro = new opus.ui.components.JImagePanel();
        jLabel1 = new JLabel();
        txtArticuloInicialId = new JOpusArticle();
        txtArticuloInicialDsc = new JOpusText();
        btnAyuArticuloInicial = new JButton();
        jLabel2 = new JLabel();
        txtArticuloFinalId = new JOpusArticle();
        txtArticuloFinalDsc = new JOpusText();
        btnAyuArticuloFinal = new JButton();
        jLabel3 = new JLabel();
        txtFechaCompraInicial = new JOpusCalendar();
        jLabel4 = new JLabel();
        txtFechaCompraFinal = new JOpusCalendar();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // 600 by 300 is the sum of the stacked preferred heights: title 30, centre 220 and footer
        // 50.
        setMinimumSize(new Dimension(600, 300));
        setUndecorated(true);

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(600, 50));
        pnlPie.setPreferredSize(new Dimension(600, 50));
        pnlPie.setLayout(new BorderLayout());

        // Gives room for the two 90-pixel buttons in a right-aligned FlowLayout with 10-pixel
        // gaps. 10 + 90 + 10 + 90 + 10 = 210, which fits inside 250.
        pnl1.setPreferredSize(new Dimension(250, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new Color(0, 0, 0));
        btnConfirmar.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(new Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(90, 25));
        btnConfirmar.setPreferredSize(new Dimension(90, 25));
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnl1.add(btnConfirmar);

        btnCancelar1.setBackground(new Color(0, 0, 0));
        btnCancelar1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new Color(255, 255, 255));
        btnCancelar1.setText("Cancelar");
        btnCancelar1.setMinimumSize(new Dimension(90, 25));
        btnCancelar1.setPreferredSize(new Dimension(90, 25));
        btnCancelar1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, BorderLayout.LINE_END);

        // pnl2 (100 wide) and pnl3 (248 wide) are empty GroupLayout fillers. They take the rest of
        // the footer so the buttons stay at the right.
        GroupLayout pnl2Layout = new GroupLayout(pnl2);
        pnl2.setLayout(pnl2Layout);
        pnl2Layout.setHorizontalGroup(pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        pnl2Layout.setVerticalGroup(pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 248, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(600, 30));
        pnlTitulo.setPreferredSize(new Dimension(600, 30));
        // Black bar with white and red labels. Because the dialog has no decoration, the mouse
        // listener is attached to this panel.
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        // Because the X button is not focusable, clicking it does not take focus away from the
        // field being edited.
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, BorderLayout.LINE_END);

        pnl5.setImgName("opus.png");
        pnl5.setPreferredSize(new Dimension(30, 28));

        GroupLayout pnl5Layout = new GroupLayout(pnl5);
        pnl5.setLayout(pnl5Layout);
        pnl5Layout.setHorizontalGroup(pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        pnl5Layout.setVerticalGroup(pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(pnl5, BorderLayout.LINE_START);

        pnl6.setOpaque(false);
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new Color(255, 255, 255));
        // The leading spaces push the title away from the brand labels, because the FlowLayout
        // only leaves a 5-pixel gap between them.
        lblTitulo.setText("          Filtros");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(600, 220));
        pnlCentro.setPreferredSize(new Dimension(600, 220));
        // The grid uses rows 1 to 4, with no component at gridy 0. The columns are label, id,
        // description and help button. The two date pickers use gridwidth 2, so they span the id
        // and description columns.
        pnlCentro.setLayout(new GridBagLayout());

        jLabel1.setText("Artículo inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel1, gridBagConstraints);

        txtArticuloInicialId.setPreferredSize(new Dimension(100, 25));
        // The description lookup runs when the id field loses focus, not on each key press. An id
        // changed but never left keeps its old description until focus moves.
        txtArticuloInicialId.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtArticuloInicialIdFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(txtArticuloInicialId, gridBagConstraints);

        // Disabled so the user cannot type in it, with a black disabled-text colour so it still
        // reads like normal text. Its value comes from initData and from the HelpDes calls made
        // for this row.
        txtArticuloInicialDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtArticuloInicialDsc.setEnabled(false);
        txtArticuloInicialDsc.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(txtArticuloInicialDsc, gridBagConstraints);

        // Opens the help selector for the start article; see btnAyuArticuloInicialActionPerformed.
        btnAyuArticuloInicial.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuArticuloInicial.setPreferredSize(new Dimension(25, 25));
        btnAyuArticuloInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuArticuloInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(btnAyuArticuloInicial, gridBagConstraints);

        jLabel2.setText("Artículo final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel2, gridBagConstraints);

        txtArticuloFinalId.setPreferredSize(new Dimension(100, 25));
        txtArticuloFinalId.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtArticuloFinalIdFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(txtArticuloFinalId, gridBagConstraints);

        txtArticuloFinalDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtArticuloFinalDsc.setEnabled(false);
        txtArticuloFinalDsc.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(txtArticuloFinalDsc, gridBagConstraints);

        btnAyuArticuloFinal.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuArticuloFinal.setPreferredSize(new Dimension(25, 25));
        btnAyuArticuloFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuArticuloFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(btnAyuArticuloFinal, gridBagConstraints);

        jLabel3.setText("Fecha compra inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel3, gridBagConstraints);

        txtFechaCompraInicial.setMinimumSize(new Dimension(120, 25));
        txtFechaCompraInicial.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        // Spanning two columns lines the picker up under the id field and lets it use the
        // description column's width.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(txtFechaCompraInicial, gridBagConstraints);

        jLabel4.setText("Fecha compra final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel4, gridBagConstraints);

        txtFechaCompraFinal.setMinimumSize(new Dimension(120, 25));
        txtFechaCompraFinal.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(txtFechaCompraFinal, gridBagConstraints);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Disposes without building devol, so getFiltros returns null.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnConfirmarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        confirmo();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Copies the six current field values, descriptions included, into a new DTO, then disposes
     * the window. devol must be set before dispose so that a waiting getFiltros finds it when it
     * resumes. The descriptions are copied as shown and are not looked up again here.
     */
    private void confirmo() {
        devol = new FiltrosMideTorDto();
        devol.setArticuloInicialId(txtArticuloInicialId.getText());
        devol.setArticuloInicialDsc(txtArticuloInicialDsc.getText());
        devol.setArticuloFinalId(txtArticuloFinalId.getText());
        devol.setArticuloFinalDsc(txtArticuloFinalDsc.getText());
        devol.setFechaCompraInicial(txtFechaCompraInicial.getDate());
        devol.setFechaCompraFinal(txtFechaCompraFinal.getDate());
        dispose();
    }

    private void btnCancelar1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        // Like the X button, leaves devol untouched; on a dialog that was never confirmed,
        // getFiltros therefore returns null.
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void txtArticuloInicialIdFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtArticuloInicialIdFocusLost
        // Passes basicController, the id field and its description field to HelpDes.descripcion.
        // The end row makes the same call with the same code strings, so both rows behave alike.
        HelpDes.descripcion(basicController, this, txtArticuloInicialId, txtArticuloInicialDsc, "STO", "STK", null);
    }//GEN-LAST:event_txtArticuloInicialIdFocusLost

    private void txtArticuloFinalIdFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtArticuloFinalIdFocusLost
        HelpDes.descripcion(basicController, this, txtArticuloFinalId, txtArticuloFinalDsc, "STO", "STK", null);
    }//GEN-LAST:event_txtArticuloFinalIdFocusLost

    private void btnAyuArticuloInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAyuArticuloInicialActionPerformed
        // The help button calls HelpDes.ayuda with params rather than basicController. It gets the
        // same id and description pair that this row's focus handler uses.
        HelpDes.ayuda(params, this, txtArticuloInicialId, txtArticuloInicialDsc, "STO", 4, 40, "0");
    }//GEN-LAST:event_btnAyuArticuloInicialActionPerformed

    private void btnAyuArticuloFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAyuArticuloFinalActionPerformed
        // Same call as for the start row; only the target fields differ.
        HelpDes.ayuda(params, this, txtArticuloFinalId, txtArticuloFinalDsc, "STO", 4, 40, "0");
    }//GEN-LAST:event_btnAyuArticuloFinalActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAyuArticuloFinal;
    private JButton btnAyuArticuloInicial;
    private JButton btnCancelar1;
    private JButton btnConfirmar;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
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
    private JOpusText txtArticuloFinalDsc;
    private JOpusArticle txtArticuloFinalId;
    private JOpusText txtArticuloInicialDsc;
    private JOpusArticle txtArticuloInicialId;
    private JOpusCalendar txtFechaCompraFinal;
    private JOpusCalendar txtFechaCompraInicial;
    // End of variables declaration//GEN-END:variables
}
