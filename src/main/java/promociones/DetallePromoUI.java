/*
 * Shows one promotion in a read-only dialog: its id and description, a sentence built from its
 * type code, and three tables for branches, promotion articles and gift articles. The constructor
 * builds the three table models before the generated layout runs, because that layout binds each
 * table to its model. initComponents2 then sets up the title panel, loads data from the Promocion
 * into the models, scales the dialog and centers it. Rows are added to the models through addRow,
 * and mode codes on each product decide which table a product lands in. Both close buttons just
 * dispose the dialog.
 */
package promociones;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JPanel;

import opus.domain.OpusParameters;
import opus.domain.invoicing.Promocion;
import opus.domain.invoicing.PromocionProducto;
import opus.domain.invoicing.PromocionSucursal;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;

import utiles.GridUtils;

/**
 * Undecorated modal dialog; the black title panel with its X button stands in for the window
 * frame, and the promo field is the only data source.
 */
public class DetallePromoUI extends javax.swing.JDialog {

    //Parametros de OPUS
    private OpusParameters params;
    /**
     * Vertical scale factor; stays 1.0 until resizeo reads it from Resizeo.
     */
    private double fh = 1.0d;
    /**
     * Horizontal scale factor, also passed to GridUtils when column properties are set; it holds
     * 1.0 until resizeo runs.
     */
    private double fw = 1.0d;
    /**
     * Read directly by cargoDatos and getDescripcionPromo with no null check, so the dialog needs
     * a non-null promotion with a non-null type code.
     */
    private Promocion promo;

    /**
     * Model for tblArticulosPromo: column 0 (blank header) holds the product id and column 1 the
     * product description.
     */
    private final GenericJTableModel mgd;
    private String[] columns = new String[]{"", "Artículos de promoción"};
    private Class[] columnType = new Class[]{
        String.class, String.class
    };
    /**
     * One all-false flag per column, passed to the model with the names and types.
     */
    private final boolean[] canEdit = new boolean[]{
        false, false
    };
    /**
     * Never assigned, so the model is built from a null data array; cargoGrillas resets and
     * refills it anyway.
     */
    private Object[][] objes;

    /**
     * Model for tblArticulosRegalo, same two-column id/description shape as mgd.
     */
    private final GenericJTableModel mgd2;
    private String[] columns2 = new String[]{"", "Artículos de regalo"};
    private Class[] columnType2 = new Class[]{
        String.class, String.class
    };
    private final boolean[] canEdit2 = new boolean[]{
        false, false
    };
    private Object[][] objes2;

    /**
     * Model for tblSucursales: branch id in column 0, branch description in column 1.
     */
    private final GenericJTableModel mgd3;
    private String[] columns3 = new String[]{"", "Sucursales"};
    private Class[] columnType3 = new Class[]{
        String.class, String.class
    };
    private final boolean[] canEdit3 = new boolean[]{
        false, false
    };
    private Object[][] objes3;

    /**
     * Creates new form DetallePromoUI
     */
    public DetallePromoUI(java.awt.Frame parent, boolean modal, OpusParameters params, Promocion promo) throws Exception {
        // The JDialog constructor has to run first, before any field of this dialog is set.
        super(parent, modal);
        this.params = params;
        this.promo = promo;

        // The models must exist before initComponents, which calls setModel with them;
        // JTable.setModel throws IllegalArgumentException on null.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        mgd2 = new GenericJTableModel(objes2, columns2, canEdit2, columnType2);
        mgd3 = new GenericJTableModel(objes3, columns3, canEdit3, columnType3);

        // initComponents creates every panel, label and table, so it must run before
        // initComponents2, which uses pnlTitulo, the text fields and the tables.
        initComponents();
        initComponents2();

    }

    private void initComponents2() throws Exception {
        // One listener instance is added for both mouse and mouse-motion events, so any state it
        // keeps between a press and a drag is shared.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Order matters: data is loaded first, then the dialog is scaled, and only then centered
        // on the screen with a null reference component.
        cargoDatos();
        resizeo();
        setLocationRelativeTo(null);
    }

    /**
     * Collects every panel that Resizeo should scale, reads the screen factors into fh and fw,
     * then scales the dialog itself followed by the listed panels.
     */
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList();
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
        alpaneles.add(pnl13);
        alpaneles.add(pnl14);
        
        
        // The factors are kept in fields so later column setup can use fw; since cargoDatos runs
        // before this, the columns set during that load used the initial 1.0.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
        
    }

    /**
     * Fills the header fields and description label, decides whether the gift table is shown, then
     * loads all three tables.
     */
    private void cargoDatos() {
        txtPromoId.setText(promo.getPromocionId());
        txtPromoDsc.setText(promo.getDescripcion());
        
        // Replaces the "jLabel2" placeholder text set in initComponents.
        lblDescripcion.setText(getDescripcionPromo());
        
        
        // Types 001, 002 and 005 act on the promotion articles themselves, so only the gift JTable
        // is hidden; its scroll pane stays in the layout.
        if (promo.getTipoPromocion().equals("001") || promo.getTipoPromocion().equals("002") || promo.getTipoPromocion().equals("005")) {
            //Estas promos se aplican a los mismos articulos de promocion
            //Por lo tanto oculto grilla de regalos
            tblArticulosRegalo.setVisible(false);
            
        } else {
            // Any other code, including ones not handled in getDescripcionPromo, leaves the gift
            // table visible.
            tblArticulosRegalo.setVisible(true);
        }
        
        cargoGrillas();
        
        
    }

    /**
     * Resets the three models with a null data array and their column names before appending rows,
     * so the row loaders start from an empty model rather than adding to an earlier load.
     */
    private void cargoGrillas() {
        mgd.setDataVector(null, columns);
        mgd2.setDataVector(null, columns2);
        mgd3.setDataVector(null, columns3);
        cargoSucursales();
        cargoArticulosPromo();
        // Only 003 and 004 get gift rows; an unlisted type such as "006" passes the visibility
        // check in cargoDatos, so its gift table is visible but empty.
        if (promo.getTipoPromocion().equals("003") || promo.getTipoPromocion().equals("004")) {
            //Tipos de promocion donde puede haber algunos articulos de regalo
            //La forma de identificarlos es por si modo es "D" (Detalle)
            cargoArticulosRegalo();
        }
        

        // Column properties are applied after the rows are loaded, using fw as it stands at this
        // call.
        setPropertiesPromos();
        setPropertiesRegalos();
        setPropertiesSucursales();
    }

    /**
     * Adds one row to mgd for each product whose mode is "O"; a null product list leaves the table
     * empty.
     */
    private void cargoArticulosPromo() {
        if (promo.getProductos() != null) {
            for (PromocionProducto prod : promo.getProductos()) {
                // For products with modes O, D and O, only the first and third become promotion
                // rows.
                if (prod.getModo().equals("O")) {//Con modo sólo toma las de Promocion (Tiene uno de lo beneficios a aplicar)
                    Object[] reg = new Object[2];
                    reg[0] = prod.getProductId();
                    reg[1] = prod.getProductDsc();
                    mgd.addRow(reg);
                }
            }
        }
    }

    /**
     * Mirror of cargoArticulosPromo for gift rows: only mode "D" products go to mgd2, so a product
     * appears in at most one of the two tables.
     */
    private void cargoArticulosRegalo() {
        if (promo.getProductos() != null) {
            for (PromocionProducto prod : promo.getProductos()) {
                if (prod.getModo().equals("D")) {//Con modo toma los Detalle (No tiene el beneficio)
                    Object[] reg = new Object[2];
                    reg[0] = prod.getProductId();
                    reg[1] = prod.getProductDsc();
                    mgd2.addRow(reg);
                }
            }
        }
    }

    /**
     * Every branch of the promotion becomes a row in mgd3, with no filter; a null list adds
     * nothing.
     */
    private void cargoSucursales() {
        if (promo.getSucursales() != null) {
            for (PromocionSucursal suc : promo.getSucursales()) {
                Object[] reg = new Object[2];
                reg[0] = suc.getSucursalId();
                reg[1] = suc.getSucursalDsc();
                mgd3.addRow(reg);
            }
        }
    }

    /**
     * All three tables get identical column settings; only the table differs, with 120 passed for
     * the id column and 0 for the description column, scaled by fw.
     */
    private void setPropertiesPromos() {
        GridUtils.columnProperties(tblArticulosPromo, 0, "T", 0, 120, fw);
        GridUtils.columnProperties(tblArticulosPromo, 1, "T", 0, 0, fw);
    }

    private void setPropertiesRegalos() {
        GridUtils.columnProperties(tblArticulosRegalo, 0, "T", 0, 120, fw);
        GridUtils.columnProperties(tblArticulosRegalo, 1, "T", 0, 0, fw);
    }

    private void setPropertiesSucursales() {
        GridUtils.columnProperties(tblSucursales, 0, "T", 0, 120, fw);
        GridUtils.columnProperties(tblSucursales, 1, "T", 0, 0, fw);
    }

    
    /**
     * @return the descripcion dependiendo del tipo de promo
     */
    private String getDescripcionPromo() {
        // Stays empty for a type code not matched below, so the label then shows no text.
        String desc = "";
        
        // A String switch compares with equals after hashCode, so a null type code throws
        // NullPointerException here.
        switch(promo.getTipoPromocion()) {
            case "001" :
            {
                // With llevando 3 and descuento 10 this gives "Llevando 3 se obtiene un descuento
                // del 10%".
                desc = "Llevando " + promo.getLlevando() + " se obtiene un descuento del " + promo.getDescuento() + "%";
                break;
            }
            case "002" :
            {
                 // With llevando 3 and paga 2 this gives "Llevando 3 se pagan 2".
                 desc = "Llevando " + promo.getLlevando() + " se pagan " + promo.getPaga();
                break;
            }
            case "003" :
            {
                // Same inputs as 001, but the text says the discount falls on the benefited
                // articles, which for this type are the mode "D" rows.
                desc = "Llevando " + promo.getLlevando() + " de los productos en promoción se obtiene un descuento de " + promo.getDescuento() + "% en los artículos beneficiados";
                break;
            }
            case "004" :
            {
                // Only llevando is used; the gift is one of the articles listed in the gift table.
                desc = "Llevando " + promo.getLlevando() + " se regala uno de los articulos beneficiados";
                break;
            }                        
            case "005" :
            {
                // Uses the promotion's fixed price instead of a percentage or a count.
                desc = "Llevando " + promo.getLlevando() + " se paga " + promo.getPrecio();
                break;
            }    
        }
        
        return desc;
        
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
        pnl5 = new opus.ui.components.JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new opus.ui.components.JImagePanel();
        pnl7 = new javax.swing.JPanel();
        pnl9 = new javax.swing.JPanel();
        lblDescripcion = new javax.swing.JLabel();
        pnl10 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtPromoId = new opus.ui.components.JOpusText();
        txtPromoDsc = new opus.ui.components.JOpusText();
        pnl8 = new javax.swing.JPanel();
        pnl11 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblSucursales = new javax.swing.JTable();
        pnl12 = new javax.swing.JPanel();
        pnl13 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblArticulosPromo = new javax.swing.JTable();
        pnl14 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblArticulosRegalo = new javax.swing.JTable();

        // Disposing frees this dialog only, so closing it does not end the caller.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // 900 by 480 matches the stacked panels: title 30 plus center 400 plus footer 50 gives
        // 480.
        setMinimumSize(new java.awt.Dimension(900, 480));
        // No native frame, so the title panel and its X button take the place of the system title
        // bar.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        // Right-aligned with 10-pixel gaps and a 12-pixel top gap, which centers a 25-pixel button
        // in the 48-pixel-high panel.
        java.awt.FlowLayout flowLayout3 = new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12);
        pnl1.setLayout(flowLayout3);

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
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

        // pnl2 is an empty 100-pixel spacer; with pnl3 at 548 and pnl1 at 250, the footer parts
        // add to 898, plus the 1-pixel border on each side gives 900.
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

        // The title panel is black, so its child panels are set non-opaque to let that background
        // show.
        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));

        java.awt.FlowLayout flowLayout1 = new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2);
        pnl4.setLayout(flowLayout1);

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

        // Image panel showing cuboT.png in a 30 by 28 area at the left of the title.
        pnl5.setImgName("cuboT.png");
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

        java.awt.FlowLayout flowLayout2 = new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 1);
        flowLayout2.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout2);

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
        // The leading spaces push the title text right of the two brand labels in the same
        // left-aligned flow.
        lblTitulo.setText("                 Detalle de promociones");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(900, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(900, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setLayout(new java.awt.BorderLayout());

        pnl9.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl9.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        lblDescripcion.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // Placeholder text only; cargoDatos overwrites it.
        lblDescripcion.setText("jLabel2");
        pnl9.add(lblDescripcion);

        pnl7.add(pnl9, java.awt.BorderLayout.CENTER);

        pnl10.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Promoción");
        pnl10.add(jLabel1);

        txtPromoId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // The fields are disabled to keep them read-only, and the black disabled text color keeps
        // the text readable.
        txtPromoId.setEnabled(false);
        txtPromoId.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl10.add(txtPromoId);

        txtPromoDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtPromoDsc.setEnabled(false);
        txtPromoDsc.setPreferredSize(new java.awt.Dimension(450, 25));
        pnl10.add(txtPromoDsc);

        pnl7.add(pnl10, java.awt.BorderLayout.PAGE_START);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setLayout(new java.awt.BorderLayout());

        // The branch table takes 300 pixels at the right; with pnl13 at 598 the two columns add to
        // 898 inside the center border.
        pnl11.setPreferredSize(new java.awt.Dimension(300, 298));
        pnl11.setLayout(new java.awt.BorderLayout());

        // Binds the branch table to mgd3, which is why the models are created before this method
        // runs.
        tblSucursales.setModel(mgd3);
        jScrollPane2.setViewportView(tblSucursales);

        pnl11.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        pnl8.add(pnl11, java.awt.BorderLayout.LINE_END);

        pnl12.setLayout(new java.awt.BorderLayout());

        // The promotion articles table gets a fixed 150-pixel height at the top, and the gift
        // table fills the remaining center space below it.
        pnl13.setPreferredSize(new java.awt.Dimension(598, 150));
        pnl13.setLayout(new java.awt.BorderLayout());

        tblArticulosPromo.setModel(mgd);
        jScrollPane1.setViewportView(tblArticulosPromo);

        pnl13.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnl12.add(pnl13, java.awt.BorderLayout.PAGE_START);

        pnl14.setLayout(new java.awt.BorderLayout());

        // The gift table is bound to mgd2; cargoDatos may hide it, depending on the type code.
        tblArticulosRegalo.setModel(mgd2);
        jScrollPane3.setViewportView(tblArticulosRegalo);

        pnl14.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        pnl12.add(pnl14, java.awt.BorderLayout.CENTER);

        pnl8.add(pnl12, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl8, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes above, before resizeo scales it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The title-bar X button closes the dialog the same way as the Cerrar button.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void confirmo() {
    }

    /**
     * Cerrar only disposes; nothing is saved, since the dialog edits nothing.
     */
    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses the first installed look and feel named Nimbus and stops; if none is found, the
            // default stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is logged and startup goes on with the current look and feel.
            java.util.logging.Logger.getLogger(DetallePromoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(DetallePromoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(DetallePromoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(DetallePromoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Builds parameters by hand so the dialog can be started on its own.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa " + "0000");
                    params.setShortName("DEMOSA");

                    // Parentless modal dialog; setVisible on a modal dialog blocks until it is
                    // disposed.
                    DetallePromoUI dialog = new DetallePromoUI(null, true, params, null);
                    dialog.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent e) {
                            // Closing the window through the system ends the whole process in this
                            // standalone run.
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    // Any exception from construction is shown in the error trace dialog instead
                    // of being thrown out of run.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    /**
     * Holds the sentence built by getDescripcionPromo.
     */
    private javax.swing.JLabel lblDescripcion;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl10;
    private javax.swing.JPanel pnl11;
    private javax.swing.JPanel pnl12;
    private javax.swing.JPanel pnl13;
    private javax.swing.JPanel pnl14;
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
    private javax.swing.JTable tblArticulosPromo;
    /**
     * The only table whose visibility depends on the promotion type.
     */
    private javax.swing.JTable tblArticulosRegalo;
    private javax.swing.JTable tblSucursales;
    private opus.ui.components.JOpusText txtPromoDsc;
    /**
     * Shows the promotion id set by cargoDatos; the field is disabled, so the user cannot edit it.
     */
    private opus.ui.components.JOpusText txtPromoId;
    // End of variables declaration//GEN-END:variables
}
