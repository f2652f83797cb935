/*
 * Shows, in an undecorated modal dialog, the suppliers of one article and the last purchase made
 * from each. The constructor builds the table model and lays out the form. It then creates the two
 * service controllers. Next, cargoInicio looks up the article description and, only if that works,
 * cargoData fetches the article with its suppliers and cargoGrilla fills one grid row per
 * supplier, sorted by unit price. Any failure clears haydatos, and mostrar, which callers invoke
 * after construction, then disposes the dialog instead of showing it.
 */
package dorrevan;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import opus.domain.OpusParameters;
import opus.domain.products.Articulo;
import opus.domain.products.ArticuloProveedor;
import opus.domain.products.Articulos;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.ProductsController;

import utiles.GridUtils;

/**
 * Extends JDialog so the caller's frame and modal flag go straight to the superclass; all loading
 * happens inside the constructor, before the dialog can become visible.
 */
public class DorreVanUI extends javax.swing.JDialog {

    /**
     * Connection and session settings, passed unchanged to both controllers created in
     * initComponents2.
     */
    private OpusParameters params;
    /**
     * Used only for the article description lookups in cargoInicio and controlo.
     */
    private OpusBasicController basicController;
    /**
     * Used by cargoData to fetch the article together with its supplier list.
     */
    private ProductsController prodController;
    /**
     * Article code given by the caller; cargoInicio copies it into txtArticuloId, and cargoData
     * reads the query range back from that field.
     */
    private String artId;
    /**
     * Height and width scale factors start at 1.0, so any setProperties call made before resizeo
     * passes an unscaled width factor; the final call in initComponents2 reapplies the widths with
     * the factors resizeo stored.
     */
    private double fh = 1.0;
    private double fw = 1.0;
    /**
     * Starts true and is set to false by cargoInicio or cargoData when the article is missing, has
     * no suppliers or a service call throws; mostrar reads it to choose between showing and
     * disposing.
     */
    private boolean haydatos = true;
    /* Modelo de grilla...*/
    private final GenericJTableModel mgd;
    /**
     * Column order fixes the indexes used everywhere else: cargoGrilla fills reg[0] to reg[6] in
     * this order, ordeno sorts on index 5 and then 0, and setProperties formats each index.
     */
    private String[] columns = {"Proveedor", "Descripción", "Ult. Doc", "Fecha", "Cantidad", "Precio unitario", "Total"};
    /**
     * One class per column, matched to columns by position: Date for the last-document date and
     * Double for quantity, unit price and total, so the table can sort and render those columns by
     * type.
     */
    private Class[] columnType = {String.class, String.class, String.class, Date.class, Double.class, Double.class,
        Double.class};
    /**
     * One flag per column, all false, passed to the model together with the column names and
     * types.
     */
    private final boolean[] canEdit = {false, false, false, false, false, false, false};
    /**
     * Never assigned, so the model is created with a null data array and rows arrive only through
     * addRow in cargoGrilla.
     */
    private Object[][] objes;

    /**
     * Creates new form DorreVanUI
     *
     * @param parent
     * @param modal
     * @param params
     * @param artId
     * @throws java.lang.Exception
     */
    public DorreVanUI(java.awt.Frame parent, boolean modal, OpusParameters params, String artId)
            throws Exception {
        super(parent, modal);
        this.params = params;
        this.artId = artId;
        /* Declaro el modelo...*/
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        // initComponents must run after mgd exists because it installs mgd as jTable1's model, and
        // before initComponents2 because that method uses pnlTitulo, jTable1 and the text fields
        // created here.
        initComponents();
        // Loading runs here inside the constructor, so warning or error dialogs can appear before
        // the caller ever calls mostrar.
        this.initComponents2();
    } // Fin del constructor...

    /**
     * Se invoca para que se muestre el formulario o no.
     *
     */
    public void mostrar() {
        // When haydatos is false the dialog is released without appearing; the warning or error
        // shown during loading is then the only feedback the user gets.
        if (this.haydatos) {
            this.setVisible(true);
        } else {
            this.dispose();
        }
    }

    /**
     * Se inicializan los componentes declarados.
     *
     * @throws java.lang.Exception
     */
    private void initComponents2() throws Exception {
        //  Se le setea a la clase por donde va a ser arrastrado el frame...
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        // The same listener is registered for button and motion events, since dragging needs both
        // the press point and the later moves; with no native title bar, this panel is what lets
        // the user move the dialog.
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        //  Creo los dos controladores del servicio...
        this.basicController = new OpusBasicController(this.params);
        this.prodController = new ProductsController(this.params);
        //  Se hace la carga de los componentes iniciales...
        this.seteoComponentes();
        // cargoData runs only when cargoInicio found the article.
        this.cargoInicio();
        if (this.haydatos) {
            this.cargoData();
        }
        // resizeo runs after loading, so the column setup done during cargoData and cargoGrilla
        // still used fw at 1.0.
        this.resizeo();
        // Column widths use the scale factors that resizeo computed.
        this.setProperties();
        // Centro el dialog:
        this.setLocationRelativeTo(null);
    } // fin de initComponents2...

    /**
     * Se hace el resizeo correspondiente de los componentes.
     */
    private void resizeo() {
        // Only the panels in this list are passed to resizeoComponentes; the dialog itself is
        // scaled separately by resizeoPrincipal.
        ArrayList<JPanel> alpaneles = new ArrayList<>();
        alpaneles.add(this.pnlPie);
        alpaneles.add(this.pnlCentro);
        alpaneles.add(this.pnlTitulo);
        alpaneles.add(this.pnl1);
        alpaneles.add(this.pnl2);
        alpaneles.add(this.pnl3);
        alpaneles.add(this.pnl4);
        alpaneles.add(this.pnl5);
        alpaneles.add(this.pnl6);
        alpaneles.add(this.pnl7);
        alpaneles.add(this.pnl8);
        alpaneles.add(this.pnl9);
        // The factors are kept in fields so that setProperties can later hand fw to GridUtils for
        // every column.
        this.fh = Resizeo.getFactorConversionAlto();
        this.fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, this.fw, this.fh);
        Resizeo.resizeoComponentes(alpaneles, this.fw, this.fh);
    } // Fin de resizeo...

    /**
     * Se setean las diferentes características de los diferentes componentes.
     *
     */
    private void seteoComponentes() {
        // Se setea el Autoordenado de las columnas...
        this.jTable1.setAutoCreateRowSorter(true);
    } // Fin de seteoComponentes...

    /**
     * Hago el seteo de la ordenada por el costo...
     *
     */
    private void ordeno() {
        // A new sorter replaces the one created by setAutoCreateRowSorter, so clicking a header
        // still sorts while the starting order is fixed here.
        TableRowSorter<TableModel> sorter = new TableRowSorter<>(this.jTable1.getModel());
        jTable1.setRowSorter(sorter);
        List<RowSorter.SortKey> sortKeys = new ArrayList<>();
        // The primary key is column 5, unit price, ascending, and ties fall back to column 0, the
        // supplier code. Example: rows priced 12.5, 8.0 (code "B") and 8.0 (code "A") come out as
        // A, B, then the 12.5 row.
        sortKeys.add(new RowSorter.SortKey(5, SortOrder.ASCENDING));
        sortKeys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
        sorter.setSortKeys(sortKeys);
        // Sorting now means the rows already appear in this order on first display.
        sorter.sort();
    } // fin de ordeno...

    /**
     * Se carga el artículo en el campo y su descripción correspondiente.
     *
     */
    private void cargoInicio() {
        // The grid is emptied before the lookup, so a failed lookup leaves a table with column
        // headers and no rows.
        this.mgd.setDataVector((Object[][]) null, columns);
        //  Hago el set...
        this.txtArticuloId.setText(this.artId);

        try {
            // A null description is taken to mean the article does not exist.
            String desart = this.basicController.getDescripcionDeClave("STO", this.artId, "STK", "0001");
            if (desart != null) {
                //  Si existe el artículo...
                this.txtArticuloDsc.setText(desart);
            } else {
                // The parent is null, so the warning is not attached to this dialog, which is not
                // visible yet at this point.
                JOptionPane.showMessageDialog(null, "El artículo recibido no existe!!!", "Atención!!!",
                        JOptionPane.WARNING_MESSAGE);
                // Both fields are cleared and haydatos is turned off, which skips cargoData and
                // makes mostrar dispose the dialog.
                this.txtArticuloId.setText("");
                this.txtArticuloDsc.setText("");
                this.haydatos = false;
            }
        } catch (Exception ex) {
            // Any exception from the lookup is handled like a missing article once the error
            // dialog has been shown.
            OpusErrorTraceDialog.showErrorDialog((Exception) ex);
            this.txtArticuloId.setText("");
            this.txtArticuloDsc.setText("");
            this.haydatos = false;
        }

    } // Fin de cargoInicio...

    /**
     * Realizo la carga de los datos en la grilla correspondiente.
     *
     */
    private void cargoData() {
        // Declaro los rangos...
        Rangos rangos = new Rangos();
        // Declaro los rangos principales...
        RangoPrincipal rp = new RangoPrincipal();
        // Start and end of the range are the same article, so at most one product is expected. The
        // value comes from the field, which cargoInicio has set to artId.
        rp.setArticuloInicial(this.txtArticuloId.getText());
        rp.setArticuloFinal(this.txtArticuloId.getText());
        // The main range and the special settings travel together in rangos as a single request to
        // the products controller.
        rangos.setPrincipales(rp);
        // Declaro el rango especial...
        RangoEspecial re = new RangoEspecial();
        // Le digo que quiero incluír los proveedores del artículo...
        re.setDetallaProveedor(true);
        // Supplier detail is requested because the grid is built only from getProveedores of the
        // returned product.
        rangos.setEspecial(re);
        // Obtengo los datos...
        try {
            Articulos artis = this.prodController.getArticulos(rangos);
            // Me fijo que haya datos en el resultado...
            if (artis == null || artis.getProductos().size() <= 0 || artis.getProductos().get(0).getProveedores() == null
                    || artis.getProductos().get(0).getProveedores().size() <= 0) {
                JOptionPane.showMessageDialog(null, "Artículo sin proveedores asociados", "Atención!!!",
                        JOptionPane.WARNING_MESSAGE);
                // With no suppliers the grid stays empty, and the cleared haydatos makes mostrar
                // dispose the dialog.
                this.haydatos = false;
            } else {
                //  Hago la carga.
                this.cargoGrilla(artis.getProductos().get(0));
            }
        } catch (Exception ex) {
            // A service failure leaves the grid as cargoInicio left it and also turns off
            // haydatos.
            OpusErrorTraceDialog.showErrorDialog((Exception) ex);
            this.haydatos = false;
        }
        //   Hago el seteo del grillado.
        this.setProperties();
    } // fin de cargoData...

    /**
     * Se procede a la carga del modelo con objetos ArticuloProveedor.
     *
     */
    private void cargoGrilla(Articulo arti) {
        //  Limpio grilla...
        this.mgd.setDataVector((Object[][]) null, columns);
        // A new seven-slot array is built for each supplier, one slot per entry in columns, in the
        // same order.
        Object[] reg;
        // One grid row is added per supplier, in the order the service returned them, until ordeno
        // re-sorts them.
        for (ArticuloProveedor prove : arti.getProveedores()) {
            // Inicializo nuevo objeto...
            reg = new Object[7];
            // Se llenan los datos...
            reg[0] = prove.getProveedorId();
            reg[1] = prove.getProveedorDsc();
            reg[2] = prove.getUltDocProv();
            reg[3] = prove.getUltFecProv();
            reg[4] = prove.getCantUltProv();
            reg[5] = prove.getPrecUltProv();
            // The total is quantity times unit price of the last purchase; for example, 4 units at
            // 2.5 give 10.0.
            reg[6] = (prove.getCantUltProv() * prove.getPrecUltProv());
            //  Doy de alta el registro...
            this.mgd.addRow(reg);
        }
        //  Se hace el seteo de la grilla...
        this.setProperties();
        //  Hago el ordenado...
        this.ordeno();
    } // Fin de cargoGrilla...

    /**
     * Se le hace el seteo y formato a la grilla de datos.
     *
     */
    private void setProperties() {
        //  Ahora vamos con las columnas...
        GridUtils.columnProperties(jTable1, 0, "T", 0, 130, fw);
        // Each call targets one of the seven column indexes; setProperties is called from
        // cargoData, cargoGrilla and initComponents2, so these settings are reapplied after the
        // grid is refilled and after resizeo changes fw.
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 130, fw);
        GridUtils.columnProperties(jTable1, 3, "F", 0, 130, fw);
        GridUtils.columnProperties(jTable1, 4, "N", 3, 130, fw);
        GridUtils.columnProperties(jTable1, 5, "N", 2, 130, fw);
        GridUtils.columnProperties(jTable1, 6, "N", 2, 130, fw);
    } // Fin de setProperties...

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The
     * content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnCerrar = new javax.swing.JButton();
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
        jLabel3 = new javax.swing.JLabel();
        txtArticuloId = new opus.ui.components.JOpusArticle();
        txtArticuloDsc = new opus.ui.components.JOpusText();
        pnl8 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        pnl9 = new javax.swing.JPanel();

        // Closing disposes only this dialog; main adds its own listener to end the program when
        // the dialog is run by itself.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(800, 480));
        // With no native title bar, the dialog relies on pnlTitulo for dragging and on jButton6
        // and btnCerrar for closing.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(800, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(800, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnCerrar.setBackground(new java.awt.Color(0, 0, 0));
        btnCerrar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCerrar.setForeground(new java.awt.Color(255, 255, 255));
        btnCerrar.setText("Cerrar");
        btnCerrar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCerrar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Both close buttons do the same thing and just dispose the dialog.
                btnCerrarActionPerformed(evt);
            }
        });
        pnl1.add(btnCerrar);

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
            .addGap(0, 448, Short.MAX_VALUE)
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
        lblTitulo.setText("                    Proveedores del Artículo");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(800, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(800, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setMinimumSize(new java.awt.Dimension(798, 150));
        pnl7.setPreferredSize(new java.awt.Dimension(798, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel3.setText("Artículo");
        pnl7.add(jLabel3);

        txtArticuloId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // The article fields are disabled so the user cannot change the article, and the black
        // disabled text color keeps their values readable.
        txtArticuloId.setEnabled(false);
        txtArticuloId.setPreferredSize(new java.awt.Dimension(120, 25));
        txtArticuloId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtArticuloIdFocusLost(evt);
            }
        });
        pnl7.add(txtArticuloId);

        txtArticuloDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl7.add(txtArticuloDsc);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setLayout(new java.awt.BorderLayout());

        // Binds the grid to mgd, so every setDataVector and addRow call on the model shows up in
        // jTable1.
        jTable1.setModel(this.mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl8.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl8, java.awt.BorderLayout.CENTER);

        pnl9.setPreferredSize(new java.awt.Dimension(798, 50));

        javax.swing.GroupLayout pnl9Layout = new javax.swing.GroupLayout(pnl9);
        pnl9.setLayout(pnl9Layout);
        pnl9Layout.setHorizontalGroup(
            pnl9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 798, Short.MAX_VALUE)
        );
        pnl9Layout.setVerticalGroup(
            pnl9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );

        pnlCentro.add(pnl9, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes set above; resizeo later rescales the
        // dialog and its panels with the screen factors.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Salgo...
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        // Salgo...
        this.dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    private void txtArticuloIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtArticuloIdFocusLost
    }//GEN-LAST:event_txtArticuloIdFocusLost

    /**
     * Se efectúan las validaciones pertinentes antes de la consulta.
     *
     * @return boolean (true/false)
     */
    private boolean controlo() {
        // Valido...
        if (this.txtArticuloId.getText().equals("")) {
            // An empty article shows a warning and returns false without calling the service.
            JOptionPane.showMessageDialog(null, "Debe ingresar artículo!!!",
                    "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        } else {
            try {
                // The lookup uses the artId field rather than the text box; the method returns
                // true only when a description comes back, and any exception shows the error and
                // returns false.
                String desart = this.basicController.getDescripcionDeClave("STO", this.artId, "STK", "0001");
                if (desart != null) {
                    //  Si existe el artículo...
                    return true;
                } else {
                    JOptionPane.showMessageDialog(null, "Artículo no v{alido!!!", "Atención!!!",
                            JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog((Exception) ex);
                return false;
            }
        }
    } // Fin de controlo...

    /**
     * Main of form.
     *
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* Si Nimbus no está disponible, se mantiene el aspecto predeterminado. */
        try {
            // Nimbus is chosen if it is installed; each catch below only logs, so the default look
            // and feel stays in place on failure.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(DorreVanUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(DorreVanUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(DorreVanUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(DorreVanUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // Parameters are built inline here, and the dialog opens for article "0010";
                    // invokeLater keeps all Swing work on the event dispatch thread.
                    OpusParameters params = new OpusParameters("192.168.1.33:8080",
                            "/home/paquete", "0000", "USUARIO",
                            "124", "99", "Jb");
                    params.setTipoServWS("W");
                    params.setShortName("EMPRESA");
                    params.setTty("999");
                    params.setLart(4);
                    params.setArtNum(false);
                    // The constructor runs the whole load, so haydatos is already decided when
                    // mostrar is called two lines below.
                    DorreVanUI dialog = new DorreVanUI(null, true, params, "0010");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Ends the program on a close request, since in this launcher the
                            // dialog is the only window.
                            System.exit(0);
                        }
                    });
                    // mostrar either shows the modal dialog, blocking here until it closes, or
                    // disposes it when loading failed.
                    dialog.mostrar();
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog((Exception) ex);
                }
            }
        });
    } // Fin de main...

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCerrar;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Grid bound to mgd; after each fill, ordeno gives it a new row sorter that sorts by unit
     * price and then by supplier code.
     */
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
    /**
     * Serves both as the title bar and as the drag handle registered in initComponents2.
     */
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtArticuloDsc;
    private opus.ui.components.JOpusArticle txtArticuloId;
    // End of variables declaration//GEN-END:variables
    // Fin de variables declaration...
}
