/*
 * The dialog shows one article's commercial conditions grouped by supplier. The upper table lists
 * suppliers, and selecting one fills the lower table with that supplier's conditions. Construction
 * creates both table models, builds the Swing layout, then wires dragging, creates the
 * controllers, shows the article description, scales the panels and loads the data through
 * ProcesandoCondComArt. agrupo builds a map from supplier id to CondComAuxDto, and each entry is
 * stored in a third column that is hidden from view, so the selection listener can read it back.
 * Footer and side buttons close the dialog, export to Excel, or open IxdaRiaUI for the selected
 * supplier.
 */
package ixbevex;

import ixdaria.IxdaRiaUI;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.products.Articulo;
import opus.domain.products.ArticuloCondCom;
import opus.domain.products.Articulos;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import utiles.GridUtils;

/**
 * Modal, undecorated dialog. It has no window frame, so the title panel is the only drag handle
 * and the buttons are the only way to close it.
 */
public class IxbeVexUI extends javax.swing.JDialog {

    /**
     * Shared connection parameters, passed to both controllers, ProcesandoCondComArt and
     * IxdaRiaUI.
     */
    private OpusParameters params;
    /**
     * Height and width scale factors. They stay 1 until resizeo reads them from Resizeo, and fw is
     * later applied to every column width in setProperties.
     */
    private double fh = 1;
    private double fw = 1;
    private OpusBasicController basicController;
    private OpusInvoiceController invController;
    /**
     * Article code shown in the header and used as both ends of the query range in cargoData.
     */
    private String articuloId;
    /**
     * First product returned by the load. It stays null when the load returns no product, and it
     * is passed as-is to the Excel export.
     */
    private Articulo arti;

    /**
     * Supplier table model with three columns: supplier id, description and the CondComAuxDto
     * holding that supplier's conditions.
     */
    private final GenericJTableModel mgd;
    private String columns[] = {"Proveedor", "Descripción", ""};
    private Class columnType[] = {String.class, String.class, Object.class};
    private final boolean canEdit[] = new boolean[]{false, false, false};
    /**
     * Never assigned, so both table models start from a null data array and get their rows later
     * through addRow.
     */
    private Object objes[][];

    private final GenericJTableModel mgd2;
    /**
     * Thirteen column names in the same order clickProveedore fills them. "Desde" appears twice:
     * index 0 is the validity start and index 10 is the bonus start. The blank last column is
     * hidden by setProperties.
     */
    private String columns2[] = {"Desde", "Dto1", "Dto2", "Dto3", "Dto4", "Dto5", "Oferta Fac", "Vigencia", "Bon. Cada", "Bon. Cuanta", "Desde", "Hasta", ""};
    private Class columnType2[] = {Date.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Date.class, Double.class, Double.class, Date.class, Date.class, Object.class};
    /**
     * No cell in the conditions table can be edited.
     */
    private final boolean canEdit2[] = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false};
    private Object objes2[][];


    /**
     * The models are built before initComponents because that method installs them on the two
     * tables. Any Exception from initComponents2, such as a failing controller, aborts
     * construction.
     */
    public IxbeVexUI(java.awt.Frame parent, boolean modal, OpusParameters params, String articuloId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.articuloId = articuloId;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        mgd2 = new GenericJTableModel(objes2, columns2, canEdit2, columnType2);
        initComponents();
        initComponents2();

    }

    /**
     * Second setup stage, run after the layout exists. The order matters: the controllers must
     * exist before seteoComponentes calls basicController, and resizeo must set fw before
     * cargoData reaches setProperties.
     */
    private void initComponents2() throws Exception {
        //estas 3 lineas son para movr el UI
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        //controllers
        basicController = new OpusBasicController(params);
        invController = new OpusInvoiceController(params);
        //seteo
        seteoComponentes();
        this.resizeo();
        this.cargoData();
        // Centering uses the final, rescaled size, so it comes last; a null reference centers the
        // dialog on the screen.
        this.setLocationRelativeTo(null);
    }

    /**
     * Collects every panel so Resizeo can scale the dialog and each panel by the same factors. A
     * panel missing from this list keeps its designed size.
     */
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList<JPanel>();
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
        alpaneles.add(pnl10);
        alpaneles.add(pnl11);
        // fh and fw are stored in fields because setProperties reuses fw for column widths after
        // this method returns.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Registers the supplier selection listener and fills the header with the article code and
     * description. A null description or any lookup exception leaves the description box empty
     * instead of failing the dialog.
     */
    private void seteoComponentes() {
        tblProveedores.getSelectionModel().addListSelectionListener(new TableSelChange());
        txtArticuloId.setText(articuloId);
        try {
            // The four arguments are passed as the lookup key for the description; they are not
            // interpreted here.
            String desc = basicController.getDescripcionDeClave("STO", articuloId, "STK", "0001");
            if (desc != null) {
                txtArticuloDsc.setText(desc);
            } else {
                txtArticuloDsc.setText("");
            }
        } catch (Exception ex) {
            txtArticuloDsc.setText("");
        }
    }

    /**
     * Clears both tables, then queries a range limited to this single article with detailed
     * commercial conditions requested. Only the first returned product is used. When nothing comes
     * back, cargoGrilla and setProperties do not run from here, and both tables stay empty.
     */
    private void cargoData() {
        // Null data with the column names is used to empty both tables while keeping their
        // headers.
        mgd.setDataVector((Object[][]) null, columns);
        mgd2.setDataVector((Object[][]) null, columns2);
        //rangos
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        // The same code as both start and end narrows the range to exactly one article; for
        // example, "0009" to "0009".
        rp.setArticuloInicial(articuloId);
        rp.setArticuloFinal(articuloId);
        rangos.setPrincipales(rp);
        RangoEspecial re = new RangoEspecial();
        re.setDetallaCondicionesComerciales(true);
        rangos.setEspecial(re);
        try {
            // The processing object is created with no parent and modal true, and llamador runs
            // the query and returns the Articulos. Any exception is shown in the error trace
            // dialog and leaves the tables as cleared above.
            ProcesandoCondComArt proce = new ProcesandoCondComArt(null, true, params, rangos);
            Articulos prods = proce.llamador();
            // The checks run in order, so a null result, a null list or an empty list all skip
            // loading instead of throwing.
            if (prods != null && prods.getProductos() != null && prods.getProductos().size() > 0) {
                arti = prods.getProductos().get(0);
                cargoGrilla();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Adds one supplier row per map entry, then applies column formats. HashMap iteration order is
     * unspecified, so supplier rows do not follow the order of the conditions in the article.
     */
    private void cargoGrilla() {
        HashMap<String, CondComAuxDto> hm = agrupo();
        Iterator<String> regs = hm.keySet().iterator();
        while (regs.hasNext()) {
            String clave = regs.next();
            CondComAuxDto ccom = hm.get(clave);
            Object reg[] = new Object[3];
            reg[0] = ccom.getProveedorId();
            reg[1] = ccom.getProveedorDsc();
            // The whole DTO goes into the model's third column so clickProveedore can fetch a
            // supplier's conditions by row. setProperties removes that column from view only, so
            // the value stays in the model.
            reg[2] = ccom;
            mgd.addRow(reg);
        }
        setProperties();
    }

    /**
     * Groups the article's conditions by supplier id and keeps them in their original order inside
     * each group. Example: conditions for suppliers A, B, A give two entries, A with two
     * conditions and B with one. A null conditions list gives an empty map. HashMap accepts a null
     * key, so conditions with a null supplier id form one group.
     */
    private HashMap<String, CondComAuxDto> agrupo() {
        HashMap<String, CondComAuxDto> hm = new HashMap<String, CondComAuxDto>();
        if (arti.getCondicionesComerciales2() != null) {
            for (ArticuloCondCom cc : arti.getCondicionesComerciales2()) {
                // For a supplier that is already seen, the condition is appended to the list held
                // by that supplier's DTO.
                if (hm.containsKey(cc.getProveedorId())) {
                    CondComAuxDto ccom = hm.get(cc.getProveedorId());
                    ArrayList<ArticuloCondCom> lista = ccom.getCondiciones();
                    lista.add(cc);
                    hm.put(cc.getProveedorId(), ccom);
                } else {
                    // The first condition of a supplier creates its DTO, so the supplier
                    // description comes from that first condition.
                    CondComAuxDto ccom = new CondComAuxDto();
                    ccom.setProveedorId(cc.getProveedorId());
                    ccom.setProveedorDsc(cc.getProveedorDsc());
                    ArrayList<ArticuloCondCom> lista = new ArrayList<ArticuloCondCom>();
                    lista.add(cc);
                    ccom.setCondiciones(lista);
                    hm.put(cc.getProveedorId(), ccom);
                }
            }
        }
        return hm;
    }

    /**
     * Applies GridUtils formatting to each visible column: a type code, decimal count, base width
     * and the fw scale. It runs after every load and every supplier selection, so each step has to
     * be safe to repeat.
     */
    private void setProperties() {
        GridUtils.columnProperties(tblProveedores, 0, "T", 0, 150, fw);//proveedor_id
        GridUtils.columnProperties(tblProveedores, 1, "T", 0, 0, fw);//proveedor_dsc

        // The count check makes repeats harmless: the hidden column is removed only while the view
        // still shows all three. The hidden column is the last one, so removing it does not shift
        // the indexes formatted above.
        if (tblProveedores.getColumnCount() == 3) {//se quita la columna q no se muestra para q no de error
            TableColumn tcol2 = tblProveedores.getColumnModel().getColumn(2);
            tblProveedores.removeColumn(tcol2);
        }

        GridUtils.columnProperties(tblCondiciones, 0, "F", 0, 0, fw);//fecha
        GridUtils.columnProperties(tblCondiciones, 1, "N", 2, 60, fw);//dto1
        GridUtils.columnProperties(tblCondiciones, 2, "N", 2, 60, fw);//dto2
        GridUtils.columnProperties(tblCondiciones, 3, "N", 2, 60, fw);//dto3
        GridUtils.columnProperties(tblCondiciones, 4, "N", 2, 60, fw);//dto4
        GridUtils.columnProperties(tblCondiciones, 5, "N", 2, 60, fw);//dto5
        GridUtils.columnProperties(tblCondiciones, 6, "N", 2, 90, fw);//ofe fac
        GridUtils.columnProperties(tblCondiciones, 7, "F", 0, 90, fw);//vigencia
        GridUtils.columnProperties(tblCondiciones, 8, "N", 2, 90, fw);//bon cada
        GridUtils.columnProperties(tblCondiciones, 9, "N", 2, 90, fw);//bon cuanta
        GridUtils.columnProperties(tblCondiciones, 10, "F", 0, 90, fw);//desde
        GridUtils.columnProperties(tblCondiciones, 11, "F", 0, 90, fw);//hasta

        // Same guard for the conditions table. Column 12 is removed from the view only while all
        // 13 are present, and the formatted indexes 0 to 11 stay valid.
        if (tblCondiciones.getColumnCount() == 13) {//se quita la columna q no se muestra para q no de error
            TableColumn tcola12 = tblCondiciones.getColumnModel().getColumn(12);
            tblCondiciones.removeColumn(tcola12);
        }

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
        jLabel1 = new javax.swing.JLabel();
        txtArticuloId = new opus.ui.components.JOpusText();
        txtArticuloDsc = new opus.ui.components.JOpusText();
        pnl8 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        btnFuncionalidades = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        pnl10 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblProveedores = new javax.swing.JTable();
        pnl11 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblCondiciones = new javax.swing.JTable();

        // The window has no frame, so closing happens through the two buttons, which call dispose.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // 950 by 530 matches the stacked panels: title 30, center 450 and footer 50 add up to 530.
        setMinimumSize(new java.awt.Dimension(950, 530));
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(950, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(950, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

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

        // The footer's side panels fill the bordered width: 100 + 598 + 250 = 948, which is 950
        // minus one pixel of line border on each side.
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
            .addGap(0, 598, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        // Black title bar. pnl4 and pnl6 are made non-opaque below so this background shows
        // through behind their labels and button.
        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(950, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(950, 30));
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
        // Baseline alignment keeps the 24-point and 22-point title labels on one text line.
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
        // The leading spaces push the title text to the right inside the left-aligned flow.
        lblTitulo.setText("                          Condiciones Comerciales");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(950, 450));
        pnlCentro.setPreferredSize(new java.awt.Dimension(950, 450));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Artículo");
        pnl7.add(jLabel1);

        txtArticuloId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloId.setEnabled(false);
        txtArticuloId.setPreferredSize(new java.awt.Dimension(150, 25));
        pnl7.add(txtArticuloId);

        txtArticuloDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl7.add(txtArticuloDsc);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        // The icon is loaded from the classpath root. If the resource is missing, getResource
        // yields null and building the ImageIcon throws, so construction fails.
        btnExcel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/excel.png"))); // NOI18N
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnExcel.setPreferredSize(new java.awt.Dimension(180, 25));
        btnExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl8.add(btnExcel);

        btnFuncionalidades.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/zoom.png"))); // NOI18N
        btnFuncionalidades.setText("Auditoria de Mod");
        btnFuncionalidades.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnFuncionalidades.setPreferredSize(new java.awt.Dimension(180, 25));
        btnFuncionalidades.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFuncionalidadesActionPerformed(evt);
            }
        });
        pnl8.add(btnFuncionalidades);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

        pnl9.setLayout(new java.awt.BorderLayout());

        // The fixed 180-pixel height keeps the supplier table at the top, while the conditions
        // table in the center takes the remaining space.
        pnl10.setPreferredSize(new java.awt.Dimension(948, 180));
        pnl10.setLayout(new java.awt.BorderLayout());

        // Installs the models created in the constructor, which is why they must exist before this
        // method runs.
        tblProveedores.setModel(mgd);
        jScrollPane1.setViewportView(tblProveedores);

        pnl10.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnl9.add(pnl10, java.awt.BorderLayout.PAGE_START);

        pnl11.setLayout(new java.awt.BorderLayout());

        tblCondiciones.setModel(mgd2);
        jScrollPane2.setViewportView(tblCondiciones);

        pnl11.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        pnl9.add(pnl11, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from these preferred sizes; resizeo rescales it afterwards.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();//cierra el UI
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * ExcelCondComArt does the export inside its constructor, using the loaded article and the
     * supplier table as shown. Any exception is reported through the error trace dialog.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {
            new ExcelCondComArt(arti, tblProveedores);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    /**
     * Opens the IxdaRiaUI modal dialog for this article and the selected supplier. The view row is
     * converted to a model row before column 0, the supplier id, is read, so sorting the table
     * does not pick the wrong supplier.
     */
    private void btnFuncionalidadesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFuncionalidadesActionPerformed
        int fila = tblProveedores.getSelectedRow();
        if (fila >= 0) {
            String prove = (String) mgd.getValueAt(tblProveedores.convertRowIndexToModel(fila), 0);
            try {
                IxdaRiaUI aud = new IxdaRiaUI(null, true, params, articuloId, prove);
                aud.setVisible(true);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            // getSelectedRow returns -1 when no supplier row is selected, so the user is warned
            // instead.
            JOptionPane.showMessageDialog(null, "Debe seleccionar proveedor", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_btnFuncionalidadesActionPerformed

    /**
     * Expects a model row index; the listener converts it first. Replaces the conditions table
     * with one row per condition of the chosen supplier. A null conditions list leaves the table
     * empty.
     */
    private void clickProveedore(int fila) {
        CondComAuxDto tr = (CondComAuxDto) mgd.getValueAt(fila, 2);
        mgd2.setDataVector((Object[][]) null, columns2);
        if (tr.getCondiciones() != null) {
            for (ArticuloCondCom pp : tr.getCondiciones()) {
                // Twelve values fill the twelve visible columns in the order of columns2; index 0
                // is the validity start, and indexes 10 and 11 are the bonus dates.
                Object[] reg = new Object[12];
                reg[0] = pp.getVigenciaDesde();
                reg[1] = pp.getDto1();
                reg[2] = pp.getDto2();
                reg[3] = pp.getDto3();
                reg[4] = pp.getDto4();
                reg[5] = pp.getDto5();
                reg[6] = pp.getOfeFac();
                reg[7] = pp.getVigenciaOferta();
                reg[8] = pp.getBonCada();
                reg[9] = pp.getBonCuanta();
                reg[10] = pp.getFecBonDesde();
                reg[11] = pp.getFecBonHasta();

                mgd2.addRow(reg);
            }
        }
        // Formats are reapplied after the reload, and the hidden-column guard keeps the thirteenth
        // column out of view.
        setProperties();
    }

    /**
     * Reacts to every selection change on the supplier table. A selection that has been cleared,
     * which gives -1 (for example when the model is emptied), is ignored. A real selection is
     * converted to a model row and passed to clickProveedore.
     */
    class TableSelChange implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            int row = tblProveedores.getSelectedRow();
            if (row >= 0) {
                int conv = tblProveedores.convertRowIndexToModel(row);
                clickProveedore(conv);
            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnFuncionalidades;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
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
    private javax.swing.JPanel pnlTitulo;
    private javax.swing.JTable tblCondiciones;
    private javax.swing.JTable tblProveedores;
    private opus.ui.components.JOpusText txtArticuloDsc;
    private opus.ui.components.JOpusText txtArticuloId;
    // End of variables declaration//GEN-END:variables

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses Nimbus when it is installed; otherwise the default look and feel stays in
            // place. Each of the four failure types is only logged, and the dialog still opens.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(IxbeVexUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(IxbeVexUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(IxbeVexUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(IxbeVexUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fixed parameters for running the dialog on its own, with sample article
                    // "0009" below.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");

                    IxbeVexUI dialog = new IxbeVexUI(null, true, params, "0009");

                    // windowClosing fires on a close request from the window system. The Cerrar
                    // and X buttons call dispose instead, which does not raise windowClosing.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // The dialog is modal, so this call blocks this task on the event queue until
                    // the dialog is disposed.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    // Failures during construction, such as controller or data errors, are shown
                    // in the error trace dialog instead of ending the launcher.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

}
