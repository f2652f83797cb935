/*
 * Shows, in an undecorated dialog, the latest stock movements of one article, and lets the user
 * change the article and how many movements to fetch. The constructor stores the caller's article,
 * count, editability flag and movement-type letter, and builds the table model. It then lays out
 * the widgets, creates the two controllers and fills in the form defaults, in that order because
 * the defaults need a controller. Pressing Cargar validates the article, builds a Rangos request
 * for that one article and count, and copies the movements of the first returned article into the
 * table. The table can be exported to Excel, and both close buttons just dispose the dialog.
 */
package opus.ui.tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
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
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusArticle;
import opus.ui.components.JOpusInteger;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.menu.OpusPopMenuHelper;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.ProductsController;

import utiles.GridUtils;

public class UltimosMovimientosUI extends javax.swing.JDialog {

    /**
     * Connection and company settings, passed in by the caller and handed to both controllers. The
     * article field also reads its numeric mode and maximum length from here.
     */
    private OpusParameters params;
    /**
     * Created in initComponents2, so it is null during initComponents. Used for every
     * article-description lookup: defaults, focus loss and validation.
     */
    private OpusBasicController basicController;
    /**
     * Also created in initComponents2. Only cargo uses it, to fetch the article together with its
     * movement records.
     */
    private ProductsController prodController;
    /**
     * Article id the dialog opens with. Later loads read the text field instead, so the user's
     * edits win over this value.
     */
    private String articuloId;
    /**
     * Initial number of movements to request. It is shown zero-padded to four digits and, when
     * zero, forces the quantity field to be editable.
     */
    private int cantidadMovimientos;
    private boolean modifcaCantidad;
    /**
     * One-letter filter that armoRangos maps to a seven-character movement-type pattern. It is
     * read with equals, so the caller must supply a value.
     */
    private String tipoMovimiento;
    /**
     * Single model shared by the constructor, initComponents (set on jTable1) and cargoGrilla
     * (cleared and refilled). It is final, so reloading reuses it rather than swapping models.
     */
    private final GenericJTableModel mgd;
    /**
     * Eleven headers, where the blank last one pairs with the hidden column holding each row's
     * source record. The length must match the row arrays built in cargoGrilla.
     */
    private String[] columns = {"Documento", "TT", "CM", "Fecha", "Cuenta", "Descripción", "Cantidad", "Moneda", "Precio Unitario", "Importe Total", ""};
    /**
     * Column classes parallel to columns. Index 3 is Date and indexes 6, 8 and 9 are Double,
     * matching the values cargoGrilla stores.
     */
    private Class[] columnType = {String.class, String.class, String.class, Date.class, String.class, String.class, Double.class, String.class, Double.class, Double.class, Object.class};
    /**
     * Every cell is read-only. The array length must stay in step with columns.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false, false, false, false};
    /**
     * Passed as the model's initial data, but it is never assigned, so it is still null when the
     * model is built.
     */
    private Object[][] objes;

    public UltimosMovimientosUI(Frame parent, boolean modal, OpusParameters params, String articuloId, int cantidadMovimientos, boolean modifcaCantidad, String tipoMovimiento) throws Exception {
        super(parent, modal);
        this.params = params;
        this.articuloId = articuloId;
        this.cantidadMovimientos = cantidadMovimientos;
        this.modifcaCantidad = modifcaCantidad;
        this.tipoMovimiento = tipoMovimiento;
        // The model must exist before initComponents, which calls jTable1.setModel(mgd). Moving
        // this line below that call would install a null model.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        // Widgets are created first because initComponents2 and its helpers dereference pnlTitulo,
        // txtArticuloId, txtArticuloDsc and txtCantidad.
        initComponents();
        initComponents2();
    }

    @SuppressWarnings("static-access")
    private void initComponents2() throws Exception {
        // The dialog is undecorated, so the black title panel is the only title area. The same
        // listener instance receives both click and motion events on it.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // A null argument centres the dialog on the screen. It runs after pack in initComponents,
        // so the final size is already known.
        setLocationRelativeTo(null);
        basicController = new OpusBasicController(params);
        prodController = new ProductsController(params);
        // Field setup and defaults come after the controllers because cargoDefectos queries
        // basicController.
        seteoComponentes();
        cargoDefectos();
    }

    private void cargoDefectos() throws Exception {
        // The pattern "0000" left-pads to four digits, so a count of 10 becomes "0010". That fits
        // the four-character limit set on txtCantidad.
        DecimalFormat df4 = new DecimalFormat("0000");
        txtArticuloId.setText(articuloId);
        // If the lookup returns null, the description field stays blank and no warning is shown
        // here. An exception propagates out of the constructor.
        String descart = basicController.getDescripcionDeClave("STO", articuloId, "STK", "0001");
        if (descart != null) {
            txtArticuloDsc.setText(descart);
        }
        txtCantidad.setText(df4.format(cantidadMovimientos));
        // txtCantidad starts disabled in initComponents. It is unlocked only when no count was
        // given (0) or the caller allows changes; otherwise the preset count is fixed.
        if (cantidadMovimientos == 0 || modifcaCantidad) {
            txtCantidad.setEnabled(true);
        }
    }

    private void seteoComponentes() {
        // Both settings come from params, so the article field accepts the same format and length
        // as the company's article codes, for example four characters in main.
        txtArticuloId.setArticleNumeric(params.isArtNum());
        txtArticuloId.setMaxCharacters(params.getLart());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel4 = new JPanel();
        btnCancelar1 = new JButton();
        jPanel5 = new JPanel();
        jPanel6 = new JPanel();
        pnlTitulo = new JPanel();
        jPanel2 = new JPanel();
        jButton6 = new JButton();
        jImagePanel2 = new JImagePanel();
        jPanel3 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        lblTitulo = new JLabel();
        jImagePanel1 = new JImagePanel();
        jPanel7 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jButton1 = new JButton();
        jPanel8 = new JPanel();
        jLabel1 = new JLabel();
        txtArticuloId = new JOpusArticle();
        txtArticuloDsc = new JOpusText();
        btnAyuArticulo = new JButton();
        jLabel2 = new JLabel();
        txtCantidad = new JOpusInteger();
        btnCargar = new JButton();

        // Disposing rather than hiding releases the dialog when the window is closed.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(900, 480));
        // The dialog has no native title bar or close box, which is why the X button and the
        // Cerrar button are provided.
        setUndecorated(true);

        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jPanel1.setMinimumSize(new Dimension(900, 50));
        jPanel1.setPreferredSize(new Dimension(900, 50));
        jPanel1.setLayout(new BorderLayout());

        jPanel4.setPreferredSize(new Dimension(250, 48));
        jPanel4.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnCancelar1.setBackground(new Color(0, 0, 0));
        btnCancelar1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new Color(255, 255, 255));
        btnCancelar1.setText("Cerrar");
        btnCancelar1.setMinimumSize(new Dimension(90, 25));
        btnCancelar1.setPreferredSize(new Dimension(90, 25));
        btnCancelar1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        jPanel4.add(btnCancelar1);

        jPanel1.add(jPanel4, BorderLayout.LINE_END);

        // jPanel5 and jPanel6 hold no components. Their fixed gaps only reserve space left and
        // centre of the bottom bar, so Cerrar sits at the right end.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 48, Short.MAX_VALUE)
        );

        jPanel1.add(jPanel5, BorderLayout.LINE_START);

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 548, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 48, Short.MAX_VALUE)
        );

        jPanel1.add(jPanel6, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(900, 30));
        pnlTitulo.setPreferredSize(new Dimension(900, 30));
        pnlTitulo.setLayout(new BorderLayout());

        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new Dimension(90, 28));
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        jButton6.setFocusable(false);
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
        jImagePanel2Layout.setHorizontalGroup(
            jImagePanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 30, Short.MAX_VALUE)
        );
        jImagePanel2Layout.setVerticalGroup(
            jImagePanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(jImagePanel2, BorderLayout.LINE_START);

        jPanel3.setOpaque(false);
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        jPanel3.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        jPanel3.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        jPanel3.add(jLabel7);

        lblTitulo.setFont(new Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new Color(255, 255, 255));
        lblTitulo.setText("                 Ultimos movimientos");
        jPanel3.add(lblTitulo);

        pnlTitulo.add(jPanel3, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        jImagePanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new Dimension(900, 400));
        jImagePanel1.setPreferredSize(new Dimension(900, 400));
        jImagePanel1.setLayout(new BorderLayout());

        jPanel7.setMinimumSize(new Dimension(898, 250));
        jPanel7.setPreferredSize(new Dimension(898, 250));

        // Attaches the shared model, so later setDataVector and addRow calls on mgd show up in
        // this table.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        jButton1.setText("Excel");
        jButton1.setMinimumSize(new Dimension(90, 25));
        jButton1.setPreferredSize(new Dimension(90, 25));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        // Two horizontal groups: the scroll pane fills the width between container gaps, and the
        // Excel button is pushed right by a stretchable gap of at least 400 with a fixed 408 after
        // it.
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel7Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1)
                    .addContainerGap())
                .addGroup(Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
                    .addContainerGap(400, Short.MAX_VALUE)
                    .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(408, 408, 408))
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel7Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 198, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(-1, Short.MAX_VALUE))
        );

        jImagePanel1.add(jPanel7, BorderLayout.PAGE_END);

        jPanel8.setMinimumSize(new Dimension(898, 148));
        jPanel8.setLayout(new GridBagLayout());

        jLabel1.setText("Artículo");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel1, gridBagConstraints);

        txtArticuloId.setDisabledTextColor(new Color(0, 0, 0));

        txtArticuloId.setMinimumSize(new Dimension(120, 25));
        txtArticuloId.setPreferredSize(new Dimension(120, 25));
        // Checking on focus loss lets a typed article be looked up and described as soon as the
        // user leaves the field.
        txtArticuloId.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtArticuloIdFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtArticuloId, gridBagConstraints);

        txtArticuloDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setMinimumSize(new Dimension(320, 25));
        txtArticuloDsc.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtArticuloDsc, gridBagConstraints);

        btnAyuArticulo.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png")));
        btnAyuArticulo.setFocusable(false);
        btnAyuArticulo.setPreferredSize(new Dimension(25, 25));
        btnAyuArticulo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuArticuloActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(btnAyuArticulo, gridBagConstraints);

        jLabel2.setText("Cantidad de movimientos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jLabel2, gridBagConstraints);

        txtCantidad.setDisabledTextColor(new Color(0, 0, 0));
        // Disabled by default. cargoDefectos decides whether to enable it. A disabled field keeps
        // black text thanks to the disabled colour set just above.
        txtCantidad.setEnabled(false);
        // Four characters matches the "0000" format, so counts range from 0 to 9999.
        txtCantidad.setMaxCharacters(4);
        txtCantidad.setMinimumSize(new Dimension(80, 25));
        txtCantidad.setPreferredSize(new Dimension(80, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(txtCantidad, gridBagConstraints);

        btnCargar.setText("Cargar");
        btnCargar.setMinimumSize(new Dimension(90, 25));
        btnCargar.setPreferredSize(new Dimension(90, 25));
        btnCargar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        // The 100-pixel left inset separates Cargar from the quantity field in the same grid row.
        gridBagConstraints.insets = new Insets(2, 100, 2, 2);
        jPanel8.add(btnCargar, gridBagConstraints);

        jImagePanel1.add(jPanel8, BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, BorderLayout.CENTER);

        pack();
    }
    // Variables declaration - do not modify                     
    private JButton btnAyuArticulo;
    private JButton btnCancelar1;
    private JButton btnCargar;
    private JButton jButton1;
    private JButton jButton6;
    private JImagePanel jImagePanel1;
    private JImagePanel jImagePanel2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JScrollPane jScrollPane1;
    private JTable jTable1;
    private JLabel lblTitulo;
    private JPanel pnlTitulo;
    private JOpusText txtArticuloDsc;
    private JOpusArticle txtArticuloId;
    private JOpusInteger txtCantidad;
    // End of variables declaration                   

    private void jButton6ActionPerformed(ActionEvent evt) {
        // Same effect as Cerrar: the dialog is disposed, and in main the window listener is not
        // involved because no closing event is fired.
        dispose();
    }

    private void confirmo() {
    }

    private void btnCancelar1ActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void txtArticuloIdFocusLost(FocusEvent evt) {
        // A null opposite component means focus went to a window outside this application. The
        // lookup is then skipped, as it is for an empty field, so no warning pops up in those
        // cases.
        if (evt.getOppositeComponent() != null) {
            if (!txtArticuloId.getText().equals("")) {
                HelpDes.descripcion(basicController, this, txtArticuloId, txtArticuloDsc, "STO", "STK", "Artículo inexistente");
            }
        }
    }

    private void btnAyuArticuloActionPerformed(ActionEvent evt) {
        // Hands both article fields and this dialog to the lookup helper with key "STO" and sizes
        // 4 and 40. Whatever it fills in is what Cargar later reads from the fields.
        HelpDes.ayuda(params, this, txtArticuloId, txtArticuloDsc, "STO", 4, 40, "");
    }

    private void btnCargarActionPerformed(ActionEvent evt) {
        // The article is validated again at load time, because the user may have typed an unknown
        // id without leaving the field.
        boolean oki = controlo();
        if (oki) {
            try {
                // Any failure inside cargo is shown in the trace dialog. That includes a
                // non-numeric count from Integer.parseInt in armoRangos and errors from the
                // controller. If it fails before cargoGrilla, the previous rows stay in the table.
                cargo();
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // The helper is built around jTable1 and asked to export that same table. Export errors go
        // to the trace dialog instead of reaching Swing.
        OpusPopMenuHelper menu = new OpusPopMenuHelper(jTable1, 0, false);
        try {
            menu.excel(jTable1);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void cargo() throws Exception {
        // The request covers exactly one article, because the initial and final ids are the same
        // text.
        Rangos rangos = armoRangos();
        Articulos artis = prodController.getArticulos(rangos);
        // Only the first returned product is displayed. Its registros become the table rows.
        cargoGrilla(artis.getProductos().get(0));
    }

    private void setPropertiesGrilla() {
        // The letter codes line up with the column classes: "T" on text columns, "F" on the date
        // column and "N" on the numeric ones. The middle argument is 2 for quantity and price and
        // 4 for the total.
        GridUtils.columnProperties(jTable1, 0, "T", 0, 70);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 40);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 60);
        GridUtils.columnProperties(jTable1, 3, "F", 0, 80);
        GridUtils.columnProperties(jTable1, 4, "T", 0, 80);
        GridUtils.columnProperties(jTable1, 5, "T", 0, 0);
        GridUtils.columnProperties(jTable1, 6, "N", 2, 90);
        GridUtils.columnProperties(jTable1, 7, "T", 0, 60);
        GridUtils.columnProperties(jTable1, 8, "N", 2, 90);
        GridUtils.columnProperties(jTable1, 9, "N", 4, 90);
        // the last column holds the Registro object and is not shown
        if (jTable1.getColumnCount() == 11) {
            TableColumn tco21 = jTable1.getColumnModel().getColumn(10);
            jTable1.removeColumn(tco21);
        }
    }

    private void cargoGrilla(Articulo arti) {
        // Passing null data with the header array empties the rows while keeping the eleven
        // columns, so each load starts from an empty table.
        mgd.setDataVector((Object[][]) null, columns);
        for (int i = 0; i < arti.getListRegistros().size(); i++) {
            Object[] ob = new Object[11];
            ob[0] = arti.getListRegistros().get(i).getDocumento();
            ob[1] = arti.getListRegistros().get(i).getTerminal();
            ob[2] = arti.getListRegistros().get(i).getCodMov();
            ob[3] = arti.getListRegistros().get(i).getFecha();
            ob[4] = arti.getListRegistros().get(i).getCuentaId();
            ob[5] = arti.getListRegistros().get(i).getCuentaDsc();
            // Quantity and unit price are kept in locals because both the row and the total need
            // them.
            double cant = arti.getListRegistros().get(i).getCantidad();
            ob[6] = cant;
            ob[7] = arti.getListRegistros().get(i).getSimboloMoneda();
            double pre = arti.getListRegistros().get(i).getPrecioUnitario();
            ob[8] = pre;
            // The total is computed here, not read from the record. For example, a quantity of 3
            // at 12.5 gives 37.5, and a negative quantity gives a negative total.
            ob[9] = pre * cant;
            // Stores the record itself in the hidden eleventh column, so any code reading the
            // model can get back to the source record.
            ob[10] = arti.getListRegistros().get(i);
            mgd.addRow(ob);
        }
        // Column widths and formats are applied after the rows are in place, and the hidden column
        // is removed from the view at this point.
        setPropertiesGrilla();
    }

    private boolean controlo() {
        try {
            // Uses the same key arguments as cargoDefectos, but on the id currently in the field.
            // A null description means the article does not exist.
            String descart = basicController.getDescripcionDeClave("STO", txtArticuloId.getText(), "STK", "0001");
            if (descart != null) {
                return true;
            } else {
                // Returns false after warning, so btnCargarActionPerformed skips the load and the
                // table keeps its previous contents.
                JOptionPane.showMessageDialog(null, "Artículo inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                return false;
            }
        } catch (Exception ex) {
            // A lookup failure is reported and also counted as invalid, so no load is attempted.
            OpusErrorTraceDialog.showErrorDialog(ex);
            return false;
        }
    }

    private Rangos armoRangos() {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        // The same id on both ends of the range limits the request to that single article.
        rp.setArticuloInicial(txtArticuloId.getText());
        rp.setArticuloFinal(txtArticuloId.getText());
        rangos.setPrincipales(rp);
        RangoEspecial re = new RangoEspecial();
        re.setDetallaMovimientos(true);
        // Reads the padded text, so "0010" parses to 10. Text that is not a number throws
        // NumberFormatException, which reaches the catch in btnCargarActionPerformed.
        re.setCantMovimientos(Integer.parseInt(txtCantidad.getText()));
        re.setMovLectura("N");
        re.setVaTerminal(true);
        rangos.setEspecial(re);
        RangoMovimientos rm = new RangoMovimientos();
        String tm = "";
        // Each known letter ("V", "C" or "O") selects its own fixed seven-character pattern. Any
        // other letter falls through to the all-"S" pattern, as with the "T" that main passes.
        if (tipoMovimiento.equals("V")) {
            tm = "NSSSNNN";
        } else if (tipoMovimiento.equals("C")) {
            tm = "SNNNNSS";
        } else if (tipoMovimiento.equals("O")) {
            tm = "NNNNSNN";
        } else {
            tm = "SSSSSSS";
        }
        rm.setTipoMovimiento(tm);
        rangos.setMovimientos(rm);
        return rangos;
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
            // Switches to Nimbus if it is installed. Otherwise the loop ends without a change, and
            // any failure is only logged, so the dialog still opens with the default look and
            // feel.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(UltimosMovimientosUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(UltimosMovimientosUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(UltimosMovimientosUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(UltimosMovimientosUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                try {
                    // Builds a stand-alone parameter set so the dialog can run without the rest of
                    // the application. The article length is 4 and articles are non-numeric, which
                    // seteoComponentes applies to the article field.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    // Opens modal with article "0002", 10 movements and an editable count. Type
                    // "T" selects the all-"S" movement pattern in armoRangos.
                    UltimosMovimientosUI dialog = new UltimosMovimientosUI(null, true, params, "0002", 10, true, "T");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Exits the JVM on a window-closing event, so the stand-alone run does
                            // not linger after the dialog is closed through the window system.
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    // Constructor failures, such as a controller or lookup error in cargoDefectos,
                    // are shown in the trace dialog instead of being thrown on the event thread.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }
}
