/*
 * Shows, in an undecorated dialog, every movement record of one article and partida, and lets the
 * user open the document behind a selected row. The constructor builds the table model, then the
 * generated layout, then initComponents2. initComponents2 wires the title-panel listener, creates
 * the two controllers, fills the header fields, loads the grid and finally scales and centres the
 * window. Loading goes through ProcesandoRenveNo with a range whose both ends are the given
 * article and partida. Each Registro of the first returned product becomes one row, and the
 * Registro itself is kept in a hidden model column so the document button can rebuild the document
 * key from it.
 */
package renveno;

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
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.invoicing.OpusDocument;
import opus.domain.products.Partida;
import opus.domain.products.PriceProduct;
import opus.domain.products.PriceProducts;
import opus.domain.products.Registro;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import utiles.GridUtils;

import selsaren.ManejadorVisualizacionSimple;

public class MovimientosPartidasUI extends JDialog {

    /**
     * Connection and company settings, handed to both controllers, to ProcesandoRenveNo and to the
     * document viewer.
     */
    private OpusParameters params;
    /**
     * Height and width scaling factors; both start at 1 until resizeo replaces them with the
     * Resizeo factors, and fw is passed to every column call in setProperties.
     */
    private double fh = 1;
    private double fw = 1;
    /**
     * Created in initComponents2 and used only for the article description lookup in
     * seteoComponentes.
     */
    private OpusBasicController basicController;
    /**
     * Created in initComponents2 and used only by the document button to fetch the document of the
     * selected row.
     */
    private OpusInvoiceController invController;
    /**
     * Article and partida that fix both ends of the query range and are shown read-only in the
     * header.
     */
    private String articuloId;
    private String partidaId;
    /**
     * Table model behind jTable1; it is final and must be built in the constructor before
     * initComponents, which installs it with setModel.
     */
    private final GenericJTableModel mgd;

    /**
     * Ten column headers; index 9 has an empty header because it carries the Registro object and
     * is removed from the view in setProperties. columns, columnType and canEdit must keep the
     * same length and order.
     */
    private String[] columns = new String[]{"Fecha", "Docum.", "TT", "CM",
        "Cuenta", "Descripción", "Depósito", "Cantidad", "Bonificada", ""};
    /**
     * Types per column, matched by index to columns; the last is Object because it holds a
     * Registro.
     */
    private Class[] columnType = new Class[]{Date.class, String.class,
        String.class, String.class, String.class, String.class, String.class,
        Double.class, Double.class, Object.class};
    /**
     * Every column is marked not editable.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false, false,
        false, false, false, false, false, false};
    /**
     * Never assigned in the shown code, so null is what the constructor passes as initial data;
     * the rows come from cargoGrilla.
     */
    private Object[][] objes;

    /**
     * Order matters: mgd must exist before initComponents gives it to the table, and
     * initComponents2 needs the components that initComponents creates. Exceptions from creating
     * the controllers propagate out of the constructor, while lookup and load errors are handled
     * inside.
     */
    public MovimientosPartidasUI(java.awt.Frame parent, boolean modal,
            OpusParameters params, String articuloId, String partidaId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.articuloId = articuloId;
        this.partidaId = partidaId;
        this.mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    private void initComponents2() throws Exception {

        // The dialog is undecorated, so the same listener is registered for both button and motion
        // events on the custom title panel.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Controllers are created before seteoComponentes, which needs basicController, and before
        // any button can reach invController.
        basicController = new OpusBasicController(params);
        invController = new OpusInvoiceController(params);
        seteoComponentes();
        // The grid is filled before resizeo, so setProperties runs while fw still holds its
        // initial 1.
        cargoData();
        resizeo();
        // Centring comes last so it uses the scaled size; passing null centres the dialog on the
        // screen.
        setLocationRelativeTo(null);
    }

    /*----------------------------------------------------------------------------------
     * resizeo
     *----------------------------------------------------------------------------------*/
    private void resizeo() {

        //---- Preparo la lista de paneles a redimencionar ----
        ArrayList<JPanel> alpaneles = new ArrayList<>();
        // The list covers the footer, centre and title panels plus all nine inner panels; a panel
        // added to the layout must also be added here to be scaled.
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

        // The factors are kept in fh and fw; during construction cargoData has already run
        // setProperties before this point.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();

        // ---- Redimensiono la ventana principal con los factores de conversion ----
        Resizeo.resizeoPrincipal(this, fw, fh);

        // ---- Realizo el redimenciomaniento de los componentes dentro de los paneles ----
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Fills the three read-only header fields. The description comes from getDescripcionDeClave
     * with fixed arguments. A null result or any exception leaves the field empty, so a failed
     * lookup never stops the dialog from opening.
     */
    private void seteoComponentes() {
        txtArticuloId.setText(articuloId);
        try {
            String desc = basicController.getDescripcionDeClave("STO", articuloId, "STK", "0001");
            if (desc != null) {
                txtArticuloDsc.setText(desc);
            } else {
                txtArticuloDsc.setText("");
            }
        } catch (Exception ex) {
            txtArticuloDsc.setText("");
        }
        txtPartida.setText(partidaId);

    }

    /**
     * Builds a range whose initial and final article are both articuloId and whose initial and
     * final partida are both partidaId, so the query covers exactly one article and one partida.
     * It also asks for movement detail.
     */
    private void cargoData() {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setArticuloInicial(articuloId);
        rp.setArticuloFinal(articuloId);
        rp.setParteInicial(partidaId);
        rp.setParteFinal(partidaId);
        rangos.setPrincipales(rp);
        RangoMovimientos rm = new RangoMovimientos();
        rm.setDetalleMovimientos(true);
        rangos.setMovimientos(rm);

        try {
            // The processing dialog is created modal with no parent and runs the query through
            // llamador.
            ProcesandoRenveNo proce = new ProcesandoRenveNo(null, true, params, rangos);
            PriceProducts prods = proce.llamador();
            // Only the first product is shown; a null result, null product list or empty list
            // leaves the grid as it was.
            if (prods != null && prods.getProducts() != null && prods.getProducts().size() > 0) {
                cargoGrilla(prods.getProducts().get(0));
            }
        } catch (Exception ex) {
            // Errors are shown in a dialog and not rethrown, so construction continues and the
            // dialog still opens.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Clears the model, then walks every partida of the product and every registro of each
     * partida, adding one row per registro. For example, two partidas with three and zero
     * registros give three rows; a partida whose registro list is null adds none.
     */
    private void cargoGrilla(PriceProduct prod) {
        mgd.setDataVector((Object[][]) null, columns);
        if (prod.getPartidas() != null) {
            for (Partida pp : prod.getPartidas()) {
                if (pp.getRegistros() != null) {
                    for (Registro rr : pp.getRegistros()) {
                        Object[] reg = new Object[10];
                        reg[0] = rr.getFecha();
                        reg[1] = rr.getDocumento();
                        reg[2] = rr.getTerminal();
                        reg[3] = rr.getCodMov();
                        reg[4] = rr.getCuentaId();
                        reg[5] = rr.getCuentaDsc();
                        reg[6] = rr.getLugarDsc();
                        // Quantity and bonus are taken from the first entry of the registro's
                        // movement list only.
                        reg[7] = rr.getMovPartidas().get(0).getCantidadPardida();
                        reg[8] = rr.getMovPartidas().get(0).getBonificacion();
                        // The Registro itself goes into the hidden column so the document button
                        // can read its fields later.
                        reg[9] = rr;
                        mgd.addRow(reg);
                    }
                }
            }
        }
        // Column settings are applied after the rows are in place.
        setProperties();
    }

    private void setProperties() {

        // The two quantity columns are the only ones given 3 decimals, and the description column
        // is given width 0.
        GridUtils.columnProperties(jTable1, 0, "F", 0, 120, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 50, fw);
        GridUtils.columnProperties(jTable1, 3, "T", 0, 50, fw);
        GridUtils.columnProperties(jTable1, 4, "T", 0, 120, fw);
        GridUtils.columnProperties(jTable1, 5, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 6, "T", 0, 280, fw);
        GridUtils.columnProperties(jTable1, 7, "N", 3, 100, fw);
        GridUtils.columnProperties(jTable1, 8, "N", 3, 100, fw);

        // La columna 9 guarda el Registro; se oculta de la vista
        if (jTable1.getColumnCount() == 9 + 1) {
            // Runs only while the view still has all ten columns, so a repeated call cannot drop a
            // visible column. removeColumn changes only the view; the model keeps the Registro at
            // index 9, where btnZoomDoc reads it.
            TableColumn tcol9 = jTable1.getColumnModel().getColumn(9);
            jTable1.removeColumn(tcol9);
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout; the sizes here are the base sizes in place before resizeo runs.
        pnlPie = new JPanel();
        pnl1 = new JPanel();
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
        pnl7 = new JPanel();
        jLabel1 = new JLabel();
        txtArticuloId = new JOpusText();
        txtArticuloDsc = new JOpusText();
        jLabel2 = new JLabel();
        txtPartida = new JOpusText();
        pnl8 = new JPanel();
        btnZoomDoc = new JButton();
        pnl9 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(900, 480));
        // Undecorated, so there is no native title bar or close box; pnlTitulo and jButton6 take
        // their place.
        setUndecorated(true);
        setPreferredSize(new Dimension(900, 480));

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(900, 50));
        pnlPie.setPreferredSize(new Dimension(900, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(250, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnCancelar1.setBackground(new Color(0, 0, 0));
        btnCancelar1.setFont(new Font("Tahoma", 1, 11));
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

        // pnl2 and pnl3 hold no components; their GroupLayout gaps only reserve 100 and 548 pixels
        // of width in the footer.
        GroupLayout pnl2Layout = new GroupLayout(pnl2);
        pnl2.setLayout(pnl2Layout);
        pnl2Layout.setHorizontalGroup(
            pnl2Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 100, Short.MAX_VALUE)
        );
        pnl2Layout.setVerticalGroup(
            pnl2Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 548, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(900, 30));
        pnlTitulo.setPreferredSize(new Dimension(900, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10));
        jButton6.setText("X");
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
        pnl5Layout.setHorizontalGroup(
            pnl5Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 30, Short.MAX_VALUE)
        );
        pnl5Layout.setVerticalGroup(
            pnl5Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(pnl5, BorderLayout.LINE_START);

        pnl6.setOpaque(false);
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", 0, 24));
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22));
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new Font("Arial", 0, 24));
        lblTitulo.setForeground(new Color(255, 255, 255));
        // The leading spaces shift the title to the right of the two brand labels.
        lblTitulo.setText("                    Movimientos de Partidas");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(900, 400));
        pnlCentro.setPreferredSize(new Dimension(900, 400));
        pnlCentro.setLayout(new BorderLayout());

        pnl7.setPreferredSize(new Dimension(898, 80));
        pnl7.setLayout(new GridBagLayout());

        jLabel1.setText("Artículo");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(jLabel1, gridBagConstraints);

        // Header fields are disabled so they cannot be edited, with the disabled text colour set
        // to black so the values stay readable.
        txtArticuloId.setDisabledTextColor(new Color(0, 0, 0));
        txtArticuloId.setEnabled(false);
        txtArticuloId.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtArticuloId, gridBagConstraints);

        txtArticuloDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtArticuloDsc, gridBagConstraints);

        jLabel2.setText("Partida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(jLabel2, gridBagConstraints);

        txtPartida.setDisabledTextColor(new Color(0, 0, 0));
        txtPartida.setEnabled(false);
        txtPartida.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // The partida field spans two grid cells, under both the article code and its description.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtPartida, gridBagConstraints);

        pnlCentro.add(pnl7, BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new Dimension(898, 50));
        pnl8.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        // The icon is loaded from the classpath; the resource must be present, since getResource
        // returns null for a missing one and the ImageIcon cannot be built.
        btnZoomDoc.setIcon(new ImageIcon(getClass().getResource("/images/zoom.png"))); // NOI18N
        btnZoomDoc.setText("Ver documento");
        btnZoomDoc.setHorizontalAlignment(SwingConstants.LEFT);
        btnZoomDoc.setPreferredSize(new Dimension(180, 25));
        btnZoomDoc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnZoomDocActionPerformed(evt);
            }
        });
        pnl8.add(btnZoomDoc);

        pnlCentro.add(pnl8, BorderLayout.PAGE_END);

        pnl9.setLayout(new BorderLayout());

        // The table shows mgd, which the constructor builds before this method runs.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, BorderLayout.CENTER);

        pnlCentro.add(pnl9, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Both the title-bar X and Cancel only dispose the dialog; nothing is saved.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Opens the document behind the selected row, reading its Registro from model column 9, which
     * stays in the model after setProperties hides it from the view.
     */
    private void btnZoomDocActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnZoomDocActionPerformed
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            Registro rr = (Registro) mgd.getValueAt(fila, 9);
            try {
                // The key is documento, terminal and codMov joined with no separator; for example
                // "1234", "T1" and "V" give "1234T1V".
                OpusDocument odoc = invController.getDocument(rr.getDocumento() + rr.getTerminal() + rr.getCodMov());
                ManejadorVisualizacionSimple vis = new ManejadorVisualizacionSimple(params, false, odoc, false);
                vis.setVisible(true);
            } catch (Exception ex) {
                // Failures in fetching the document or building the viewer are shown in the error
                // dialog.
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            // With no row selected, only a warning is shown.
            JOptionPane.showMessageDialog(null, "Debe seleccionar un registro", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_btnZoomDocActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
		/* Set the Nimbus look and feel */
		//<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
		/* If Nimbus is not available, stay with the default look and feel.
		 */
        try {
            // Switches to Nimbus when it is installed; otherwise the default look and feel stays,
            // and any failure is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(MovimientosPartidasUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(MovimientosPartidasUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(MovimientosPartidasUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(MovimientosPartidasUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Launcher with fixed connection and company settings, opening the dialog for
                    // article 0009 and partida PARTIDA1.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "OPERADOR", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMOEMP");
                    MovimientosPartidasUI dialog = new MovimientosPartidasUI(null, true, params, "0009", "PARTIDA1");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        // A window-closing event ends the JVM.
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    // Failures while building the dialog, such as a controller error, are shown in
                    // the error dialog.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        }
        );
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnCancelar1;
    private JButton btnZoomDoc;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    /**
     * Shows mgd; after setProperties its view has nine columns while the model keeps ten.
     */
    private JTable jTable1;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    private JImagePanel pnl5;
    private JPanel pnl6;
    private JPanel pnl7;
    private JPanel pnl8;
    private JPanel pnl9;
    /**
     * Image panel holding the header fields, the table and the document button.
     */
    private JImagePanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    private JOpusText txtArticuloDsc;
    private JOpusText txtArticuloId;
    private JOpusText txtPartida;
    // End of variables declaration//GEN-END:variables
}
