/*
 * Shows a lookup dialog where the user picks a search criterion, runs a search through the
 * accounting controller and chooses a row whose cédula or RUT is handed back to the caller.
 * Construction builds the widgets, creates both controllers and fills the criterion combo; if no
 * criteria load, the dialog disposes itself and getAyuda returns without showing it. Cargar
 * fetches an AyudaGenerica, rebuilds the table model from its titles and adds one row per dato.
 * Confirmar finds the "Cedula" or "RUT" marker cell in the selected row, reads the value in the
 * next column and stores it with its type in devol, which getAyuda returns once the dialog closes.
 * Ver facturas runs the same row lookup to open the client's invoices.
 */
package fentano;

import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;

import opus.domain.OpusParameters;
import opus.domain.accounting.AyudaGenerica;
import opus.domain.accounting.AyudaGenericaDato;
import opus.domain.accounting.ClienteGenerico;
import opus.domain.accounting.PerfilCta;
import opus.domain.accounting.PerfilesCta;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusAccountingController;
import opus.ws.persistence.OpusBasicController;

public class AyudaFentaNoUI extends javax.swing.JDialog {

    /**
     * Connection settings passed to both controllers, to the invoices dialog and to nothing else
     * here.
     */
    private OpusParameters params;
    private OpusBasicController basicController;
    private OpusAccountingController accController;
    /**
     * Selects which fixed entries head the criterion combo: "C" adds cédula, "R" adds RUT, "A"
     * adds both, and any other value adds neither.
     */
    private String tipoIdentificacion;
    /**
     * Sent unchanged to both server calls, getGenerico and getListaGenericos, so criteria and
     * results come from the same action.
     */
    private String accion;
    /**
     * Criterion list built by cargoCombo; it stays null when loading fails, and getAyuda then
     * skips showing the dialog.
     */
    private DefaultComboBoxModel perfmodel;
    /**
     * Height and width scaling factors; they start at 1 and resizeo replaces them with the values
     * from Resizeo.
     */
    private double fh = 1;
    private double fw = 1;
    /**
     * Result pair {key, type}, with type "C" or "R"; it stays null until confirmo succeeds, so
     * closing or cancelling returns null.
     */
    private String[] devol;
    /**
     * Last search result that had data; seteoGrilla, cargoGrilla and the row lookups all read its
     * titles.
     */
    private AyudaGenerica ayuda;
    /**
     * Table model built by seteoGrilla; the row lookups read cells from it by the same row index
     * as jTable1.
     */
    private GenericJTableModel mgd = null;
    private String[] columns = null;
    private Class[] columnType = null;
    private boolean[] canEdit = null;
    private Object[][] objes;

    /**
     * Throws if creating the controllers fails, since initComponents2 lets that exception through;
     * a failed criterion load is instead handled inside cargoCombo.
     */
    public AyudaFentaNoUI(java.awt.Frame parent, boolean modal, OpusParameters params,
            String tipoIdentificacion, String accion) throws Exception {
        super(parent, modal);
        this.params = params;
        this.tipoIdentificacion = tipoIdentificacion;
        this.accion = accion;
        // Widgets must exist before initComponents2, which attaches listeners to them and fills
        // the combo.
        initComponents();
        initComponents2();
    }

    /**
     * Shows the dialog and returns the chosen key and type, or null if nothing was confirmed. When
     * the dialog was built modal, setVisible blocks until confirmo, Cancelar or the X button
     * disposes it, so devol is read only after the user finishes.
     */
    public String[] getAyuda() {
        // No criteria means cargoCombo already reported the problem and disposed the dialog, so it
        // is not shown again.
        if (perfmodel == null || perfmodel.getSize() == 0) {
            return devol;
        }
        this.setVisible(true);
        return devol;
    }

    /**
     * Title-bar drag support is needed because initComponents makes the dialog undecorated, so
     * there is no system title bar to move it with.
     */
    private void initComponents2() throws Exception {
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Controllers are created before cargoCombo, which calls accController right away.
        basicController = new OpusBasicController(params);
        accController = new OpusAccountingController(params);
        cargoCombo();
        // Resizing runs after the combo is filled so the scaled layout includes the final widgets;
        // centering comes last so it uses the scaled size.
        resizeo();
        this.setLocationRelativeTo(null);
    }

    /**
     * Scales the dialog and each listed panel by the screen factors from Resizeo; a panel left out
     * of this list keeps its designed size.
     */
    private void resizeo() {
        ArrayList<javax.swing.JPanel> alpaneles = new ArrayList<javax.swing.JPanel>();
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
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Builds the criterion list: first the fixed cédula and RUT entries allowed by
     * tipoIdentificacion, then one entry per server profile. A null profile set, a null list or
     * any exception shows a message and disposes the dialog, which leaves perfmodel null.
     */
    private void cargoCombo() {

        try {
            // The two empty strings and accion are passed as given; the reply is the set of search
            // profiles for this action.
            PerfilesCta perfiles = accController.getGenerico("", "", accion);
            if (perfiles != null) {
                if (perfiles.getListPerfilCta() != null) {
                    ArrayList<PerfilBusquedaDto> albus = new ArrayList<PerfilBusquedaDto>();
                    // "A" matches both this test and the RUT test below, giving two fixed entries
                    // in the order cédula, RUT.
                    if (tipoIdentificacion.equals("C") || tipoIdentificacion.equals("A")) {
                        PerfilBusquedaDto perci = new PerfilBusquedaDto();
                        // Fixed entries use key "0" and profile id "0"; cedRut "C" or "R" is what
                        // tells the server which document type to search.
                        perci.setClaveBusqueda("0");
                        perci.setLabel("Cedula identidad");
                        // The length is 8 for cédula and 13 for RUT, carried on the DTO alongside
                        // the label.
                        perci.setLargo(8);
                        perci.setPerfilId("0");
                        perci.setCedRut("C");
                        albus.add(perci);
                    }
                    if (tipoIdentificacion.equals("R") || tipoIdentificacion.equals("A")) {
                        PerfilBusquedaDto perrut = new PerfilBusquedaDto();
                        perrut.setClaveBusqueda("0");
                        perrut.setLabel("R.U.T.");
                        perrut.setLargo(13);
                        perrut.setPerfilId("0");
                        perrut.setCedRut("R");
                        albus.add(perrut);
                    }
                    for (PerfilCta perf : perfiles.getListPerfilCta()) {
                        // Profiles whose key is "0" are skipped, because "0" is already taken by
                        // the fixed cédula and RUT entries above.
                        if (!perf.getClaveBusqueda().equals("0")) {
                            PerfilBusquedaDto elper = new PerfilBusquedaDto();
                            elper.setClaveBusqueda(perf.getClaveBusqueda());
                            elper.setLabel(perf.getTitulo());
                            elper.setLargo(perf.getLargoDato());
                            elper.setPerfilId(perf.getIdPerfil());
                            // Empty cedRut marks a profile-based entry, as opposed to the fixed
                            // "C" and "R" ones.
                            elper.setCedRut("");
                            albus.add(elper);
                        }
                    }
                    // Replaces the placeholder items from initComponents; the combo then holds
                    // PerfilBusquedaDto objects, which cargoBusqueda casts back.
                    perfmodel = new DefaultComboBoxModel(albus.toArray());
                    cmbBusqueda.setModel(perfmodel);
                    // Selecting an item fires cmbBusquedaItemStateChanged, which clears both text
                    // fields.
                    cmbBusqueda.setSelectedIndex(0);
                    txtDesde.requestFocus();
                } else {
                    JOptionPane.showMessageDialog(null, "Sin perfiles de búsqueda seleccionados", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                    cierro();
                }
            } else {
                JOptionPane.showMessageDialog(null, "Sin perfiles de búsqueda seleccionados", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                cierro();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            cierro();
        }
    }

    /**
     * Disposing releases the dialog; a modal setVisible waiting in getAyuda then returns.
     */
    private void cierro() {
        this.dispose();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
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
        pnl5 = new JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new JImagePanel();
        pnl7 = new javax.swing.JPanel();
        btnVerFacturas = new javax.swing.JButton();
        pnl8 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        cmbBusqueda = new javax.swing.JComboBox<String>();
        jLabel2 = new javax.swing.JLabel();
        txtDesde = new opus.ui.components.JOpusText();
        jLabel3 = new javax.swing.JLabel();
        txtPatron = new opus.ui.components.JOpusText();
        btnCargar = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Closing by window means disposes the dialog without setting devol.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // No system title bar: pnlTitulo with its X button and drag listener stands in for it.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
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

        // The button panel sits at the right end; pnl2 and pnl3 are empty spacers filling the left
        // and center.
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
            .addGap(0, 548, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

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

        // Image panel shown at the left of the custom title bar.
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
        lblTitulo.setText("                Ayuda cliente genérico");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(900, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(900, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setMinimumSize(new java.awt.Dimension(898, 50));
        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        btnVerFacturas.setText("Ver facturas del cliente");
        btnVerFacturas.setMinimumSize(new java.awt.Dimension(200, 25));
        btnVerFacturas.setPreferredSize(new java.awt.Dimension(200, 25));
        btnVerFacturas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerFacturasActionPerformed(evt);
            }
        });
        pnl7.add(btnVerFacturas);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_END);

        pnl8.setMinimumSize(new java.awt.Dimension(898, 100));
        pnl8.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Busca por");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(jLabel1, gridBagConstraints);

        // Placeholder items only; cargoCombo replaces this model before the dialog is shown.
        cmbBusqueda.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbBusqueda.setPreferredSize(new java.awt.Dimension(200, 25));
        // Every change of criterion clears Desde and Patron, so values typed for one criterion are
        // never sent with another.
        cmbBusqueda.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbBusquedaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(cmbBusqueda, gridBagConstraints);

        jLabel2.setText("Desde");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(jLabel2, gridBagConstraints);

        txtDesde.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Both search fields accept at most 100 characters.
        txtDesde.setMaxCharacters(100);
        txtDesde.setPreferredSize(new java.awt.Dimension(280, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtDesde, gridBagConstraints);

        jLabel3.setText("Patron");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 20, 2, 2);
        pnl8.add(jLabel3, gridBagConstraints);

        txtPatron.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtPatron.setMaxCharacters(100);
        txtPatron.setPreferredSize(new java.awt.Dimension(280, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl8.add(txtPatron, gridBagConstraints);

        btnCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cargar.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnCargar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnCargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(2, 30, 2, 2);
        pnl8.add(btnCargar, gridBagConstraints);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_START);

        pnl9.setMinimumSize(new java.awt.Dimension(898, 248));
        pnl9.setLayout(new java.awt.BorderLayout());

        // Empty model with no columns; seteoGrilla swaps in a GenericJTableModel after the first
        // successful search.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to its preferred layout; resizeo later scales it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * X button: closes without a result, same as Cancelar.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        confirmo();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Returns the selected row's key through devol and closes. The row is scanned left to right
     * across the title columns for a cell equal to "Cedula" or "RUT"; the key is the cell just
     * right of it. Example: cells {"Cedula", "1234567-8", "Name"} give posclave 1 and type "C".
     */
    private void confirmo() {
        int fila = jTable1.getSelectedRow();
        // getSelectedRow returns -1 when no row is selected, which falls through to the warning at
        // the end.
        if (fila >= 0) {
            int posclave = -1;
            String tipo = "";
            for (int i = 0; i < ayuda.getTitulos().size(); i++) {
                String valor = (String) mgd.getValueAt(fila, i);
                // Comparing with the literal first keeps a null cell from throwing; the first
                // marker found wins.
                if ("Cedula".equals(valor)) {
                    posclave = i + 1;
                    tipo = "C";
                    break;
                }
                if ("RUT".equals(valor)) {
                    posclave = i + 1;
                    tipo = "R";
                    break;
                }
            }
            // No marker in the row: the dialog stays open so the user can choose another row.
            if (posclave == -1) {
                JOptionPane.showMessageDialog(null, "Registro seleccionado sin cédula de identidad ni RUT", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                return;
            }
            String lacla = (String) mgd.getValueAt(fila, posclave);
            if (tipo.equals("C")) {
                // removes the character just before the check digit
                int largo = lacla.length();
                // Expects at least two characters. Example: "1234567-8" has length 9, so
                // substring(0, 7) is "1234567", substring(8) is "8", and the key is "12345678".
                String real = lacla.substring(0, largo - 2) + lacla.substring(largo - 1);
                lacla = real;
            }
            // RUT values are returned exactly as shown in the grid; only cédula values are
            // reshaped.
            devol = new String[2];
            devol[0] = lacla;
            devol[1] = tipo;
            cierro();
            return;
        }
        JOptionPane.showMessageDialog(null, "Debe seleccionar un registro", "Atención!!!", JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Same marker scan and cédula reshaping as confirmo, returning only the key, or null after
     * warning when the row has no marker. Here valor.equals is called on the cell, so every cell
     * scanned before the marker must be non-null.
     */
    private String getClaveDeFila(int fila) {
        int posclave = -1;
        String tipo = "";
        for (int i = 0; i < ayuda.getTitulos().size(); i++) {
            String valor = (String) mgd.getValueAt(fila, i);
            if (valor.equals("Cedula")) {
                posclave = i + 1;
                tipo = "C";
                break;
            }
            if (valor.equals("RUT")) {
                posclave = i + 1;
                tipo = "R";
                break;
            }
        }
        if (posclave == -1) {
            JOptionPane.showMessageDialog(null, "Registro seleccionado sin cédula de identidad ni RUT", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return null;
        }
        String lacla = (String) mgd.getValueAt(fila, posclave);
        if (tipo.equals("C")) {
            // removes the character just before the check digit
            int largo = lacla.length();
            String real = lacla.substring(0, largo - 2) + lacla.substring(largo - 1);
            lacla = real;
        }
        return lacla;
    }

    /**
     * Returns "C" or "R" for the first marker cell in the row, or "" when there is none; it does
     * not warn, leaving that to getClaveDeFila.
     */
    private String getTipoRenglon(int fila) {
        String tipo = "";
        for (int i = 0; i < ayuda.getTitulos().size(); i++) {
            String valor = (String) mgd.getValueAt(fila, i);
            if (valor.equals("Cedula")) {
                tipo = "C";
                break;
            }
            if (valor.equals("RUT")) {
                tipo = "R";
                break;
            }
        }
        return tipo;
    }

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Any failure in the search call is shown in the error trace dialog, and the grid keeps its
     * previous contents.
     */
    private void btnCargarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCargarActionPerformed
        try {
            cargoBusqueda();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnCargarActionPerformed

    /**
     * Fires for both the deselect and the select event of a change, so the fields are cleared
     * either way.
     */
    private void cmbBusquedaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbBusquedaItemStateChanged
        txtDesde.setText("");
        txtPatron.setText("");
    }//GEN-LAST:event_cmbBusquedaItemStateChanged

    private void btnVerFacturasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVerFacturasActionPerformed
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            veoFacturas(fila);
        } else {
            JOptionPane.showMessageDialog(null, "Debe seleccionar un registro", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_btnVerFacturasActionPerformed

    /**
     * Looks up the full client data for the row's key and opens its invoices dialog. Start and end
     * of the range are set to the same type and key so the query targets one client.
     */
    private void veoFacturas(int fila) {
        String tipo = getTipoRenglon(fila);
        // A null key means getClaveDeFila already warned that the row has no marker, so nothing
        // else happens.
        String lacla = getClaveDeFila(fila);
        if (lacla != null) {
            Rangos rangos = new Rangos();
            RangoPrincipal rp = new RangoPrincipal();
            rp.setTipoInicial(tipo);
            rp.setTipoFinal(tipo);
            // Any type other than "C" fills the RUT bounds, including the empty type, though that
            // case never reaches here because the key is null then.
            if (tipo.equals("C")) {
                rp.setCedulaInicial(lacla);
                rp.setCedulaFinal(lacla);
            } else {
                rp.setRutInicial(lacla);
                rp.setRutFinal(lacla);
            }
            rangos.setPrincipales(rp);
            try {
                ClienteGenerico cligen = accController.getDatosGenericos(rangos);
                // Opened modal with no owner frame, so this call returns when the invoices dialog
                // closes.
                FacturasClienteUI fui = new FacturasClienteUI(null, true, params, cligen);
                fui.setVisible(true);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }
    }

    /**
     * Runs the search for the selected criterion with the Desde and Patron texts. ayuda is
     * replaced only when the result and its data are non-null. Otherwise ayuda and the grid keep
     * their previous model and rows.
     */
    private void cargoBusqueda() throws Exception {
        // The criterion determines the request: fixed entries send profile id "0" with cedRut "C"
        // or "R", while profile entries send their own id with an empty cedRut.
        PerfilBusquedaDto elper = (PerfilBusquedaDto) perfmodel.getSelectedItem();
        AyudaGenerica nueva = accController.getListaGenericos(elper.getPerfilId(), elper.getCedRut(), txtDesde.getText(), txtPatron.getText(), elper.getClaveBusqueda(), accion);
        if (nueva != null) {
            if (nueva.getDatos() != null) {
                ayuda = nueva;
                seteoGrilla();
                cargoGrilla();
            }
        }
    }

    /**
     * Rebuilds the table model for the current ayuda: one column per title, labelled with the
     * title's label, typed String and not editable. Rebuilding on each search keeps the column
     * count in step with what cargoGrilla writes.
     */
    private void seteoGrilla() {
        columns = new String[ayuda.getTitulos().size()];
        columnType = new Class[ayuda.getTitulos().size()];
        canEdit = new boolean[ayuda.getTitulos().size()];
        for (int i = 0; i < ayuda.getTitulos().size(); i++) {
            columns[i] = ayuda.getTitulos().get(i).getLabel();
            columnType[i] = String.class;
            canEdit[i] = false;
        }
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        jTable1.setModel(mgd);
    }

    /**
     * Clears the rows, then adds one row per dato, placing each renglón value in the column of the
     * same index. Each dato may have at most as many renglones as there are titles; missing
     * trailing cells stay null.
     */
    private void cargoGrilla() {
        // Passing null data with the column names empties the rows but keeps the columns set by
        // seteoGrilla.
        mgd.setDataVector((Object[][]) null, columns);
        for (AyudaGenericaDato dato : ayuda.getDatos()) {
            Object[] reg = new Object[ayuda.getTitulos().size()];
            for (int i = 0; i < dato.getRenglones().size(); i++) {
                reg[i] = dato.getRenglones().get(i).getValor();
            }
            mgd.addRow(reg);
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses Nimbus when installed; otherwise the default look and feel stays, and each
            // failure is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(AyudaFentaNoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(AyudaFentaNoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(AyudaFentaNoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(AyudaFentaNoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Sample connection parameters for trying the dialog standalone.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    // "A" puts both the cédula and RUT entries at the top of the criterion combo.
                    AyudaFentaNoUI dialog = new AyudaFentaNoUI(null, true, params, "A", "00");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        // Exits the process only on a window-close event; the dialog's own buttons
                        // dispose it without firing this.
                        public void windowClosing(java.awt.event.WindowEvent e) {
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

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnCargar;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton btnVerFacturas;
    /**
     * Declared with String items, but after cargoCombo its raw model holds PerfilBusquedaDto
     * objects.
     */
    private javax.swing.JComboBox<String> cmbBusqueda;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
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
     * Search start value sent as the Desde argument of getListaGenericos; cleared on each
     * criterion change.
     */
    private opus.ui.components.JOpusText txtDesde;
    /**
     * Pattern sent alongside Desde in the same call; also cleared on each criterion change.
     */
    private opus.ui.components.JOpusText txtPatron;
    // End of variables declaration//GEN-END:variables
}
