/*
 * Shows an undecorated dialog that splits a requested quantity and a requested bonus quantity of
 * one article across that article's stock lots, and hands the chosen split back through
 * getPartidas. During construction it fills the header and asks ProductsController for the
 * article's lot stock. It keeps only lots with positive final stock as table rows, and pre-fills
 * each row from a previous selection (alpar), from a second list when retoma is set (alpareto), or
 * by filling lots in order until the pending amounts are used up. Clicking a row loads it into an
 * edit row, btnModificar writes it back if the total fits that lot's stock, and calculo keeps the
 * entered and missing totals current. Confirmar optionally validates the split (controlo) and
 * builds devol from the rows with a positive total, while Cancelar and the X button set devol to
 * null; every handler shares the table model mgd and addresses it by fixed column index.
 */
package opus.ui.tools;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.products.Partida;
import opus.domain.products.PriceProduct;
import opus.domain.products.PriceProducts;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ui.tools.table.renderers.TableDateRenderer;
import opus.ui.tools.table.renderers.TableDoubleRenderer;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.ProductsController;

/**
 * Construction does service work and may throw. Every constructor stores its arguments, builds
 * mgd, and then calls initComponents and initComponents2 in that order, so all fields are set
 * before cargoDatos and cargoGrilla read them.
 */
public class PartidasSeleccionUI extends javax.swing.JDialog {

    /**
     * Connection and company settings. Both controllers receive them, and jTable1MouseClicked
     * checks getShortName to decide whether the bonus field can be edited.
     */
    private OpusParameters params;
    /**
     * Article code copied into txtArticuloId by cargoDatos; armoRangos reads the code back from
     * that field, not from this one.
     */
    private String articulo;
    /**
     * Requested quantity without bonus. The automatic split in cargoGrilla distributes it over the
     * lots, and calculo subtracts the entered total from it to get the missing quantity.
     */
    private double cantidad;
    /**
     * Requested bonus quantity. The automatic split serves it after the plain quantity, and
     * calculo derives the missing bonus from it.
     */
    private double bonificadas;
    private OpusBasicController basicController;
    private ProductsController prodController;
    /**
     * Must not be null, because armoRangos calls equals on it. When empty, the query is bounded by
     * the depini..depfin deposit range; otherwise only the grouping code filters it.
     */
    private String codAgru;
    private String depini;
    private String depfin;
    /**
     * Previous selection. When non-null and non-empty, its per-lot quantities take precedence over
     * both retoma and the automatic split.
     */
    private ArrayList<Partida> alpar;
    /**
     * Result returned by getPartidas. It stays null until confirmo succeeds, and Cancelar and the
     * X button set it to null again.
     */
    private ArrayList<Partida> devol;
    /**
     * Consulted only when alpar is null or empty. In that case quantities come from alpareto,
     * which must then be non-null.
     */
    private boolean retoma;
    /**
     * When true (the default), confirmo rejects rows above stock and any non-zero missing total.
     * When false, whatever is in the grid is returned.
     */
    private boolean controlo = true;
    /**
     * Read through getCantProd and getCantBonProd, which are different properties from the ones
     * read on alpar.
     */
    private ArrayList<Partida> alpareto;
    /**
     * Screen scaling factors. They are 1.0 until resizeo replaces them with the Resizeo conversion
     * factors, and setProperties multiplies column widths by fw.
     */
    private double fh = 1.0, fw = 1.0;
    /**
     * Matters only for the FARMACO short name: when false, a row whose stock is zero cannot be
     * applied with btnModificar.
     */
    private boolean permitoModificarCero = true;
    //------------------------------------------------------------------------
    private final GenericJTableModel mgd;
    /**
     * Model column order: 0 lot id, 1 description, 2 expiry date, 3 stock, 4 quantity, 5 bonus, 6
     * total (4 + 5), and 7 the source Partida under an empty header.
     */
    private String[] columns = {"Partida", "Descripción", "Vencimiento", "Stock",
        "Cantidad", "Bonificadas", "Total", ""};
    /**
     * Must match what cargoGrilla stores, because handlers cast columns 3 to 6 to Double, column 2
     * to Date and columns 0 and 1 to String.
     */
    private Class[] columnType = new Class[]{String.class, String.class, Date.class, Double.class, Double.class, Double.class, Double.class, Partida.class};
    /**
     * All flags are false. This code changes quantities only through btnModificarActionPerformed,
     * which writes columns 4 to 6 with setValueAt.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false};
    /**
     * Built by cargoGrilla with one row per lot with positive stock, or null when no lot has
     * stock.
     */
    private Object[][] objes;

    /**
     * Creates new form PartidasSeleccionUI
     *
     * @param parent
     * @param modal
     * @param params
     * @param articulo
     * @param cantidad
     * @param bonificadas
     * @param codAgru
     * @param depini
     * @param depfin
     * @param alpar
     * @param retoma
     * @param alpareto
     * @throws java.lang.Exception
     */
    public PartidasSeleccionUI(java.awt.Frame parent, boolean modal, OpusParameters params, String articulo, double cantidad, double bonificadas, String codAgru, String depini, String depfin, ArrayList<Partida> alpar, boolean retoma, ArrayList<Partida> alpareto) throws Exception {
        // This form keeps the defaults controlo = true and permitoModificarCero = true.
        super(parent, modal);
        this.params = params;
        this.articulo = articulo;
        this.cantidad = cantidad;
        this.bonificadas = bonificadas;
        this.codAgru = codAgru;
        this.depini = depini;
        this.depfin = depfin;
        this.alpar = alpar;
        this.retoma = retoma;
        this.alpareto = alpareto;
        // objes has not been assigned yet, so the model starts without rows and cargoGrilla
        // supplies them later through setDataVector. The model must exist before initComponents,
        // which installs it on jTable1.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        // initComponents creates the panels, fields and table that initComponents2 and everything
        // after it use, so it must run first.
        initComponents();
        initComponents2();
    }

    /**
     * Same as the first constructor, but lets the caller turn off the checks in confirmo through
     * controlo.
     */
    public PartidasSeleccionUI(java.awt.Frame parent, boolean modal, OpusParameters params, String articulo, double cantidad, double bonificadas, String codAgru, String depini, String depfin, ArrayList<Partida> alpar, boolean retoma, ArrayList<Partida> alpareto, boolean controlo) throws Exception {
        super(parent, modal);
        this.params = params;
        this.articulo = articulo;
        this.cantidad = cantidad;
        this.bonificadas = bonificadas;
        this.codAgru = codAgru;
        this.depini = depini;
        this.depfin = depfin;
        this.alpar = alpar;
        this.retoma = retoma;
        this.alpareto = alpareto;
        this.controlo = controlo;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    /**
     * Also takes permitoModificarCero, which only jTable1MouseClicked reads, and only for FARMACO.
     */
    public PartidasSeleccionUI(java.awt.Frame parent, boolean modal, OpusParameters params, String articulo, double cantidad, double bonificadas, String codAgru, String depini, String depfin, ArrayList<Partida> alpar, boolean retoma, ArrayList<Partida> alpareto, boolean controlo, boolean permitoModificarCero) throws Exception {
        super(parent, modal);
        this.params = params;
        this.articulo = articulo;
        this.cantidad = cantidad;
        this.bonificadas = bonificadas;
        this.codAgru = codAgru;
        this.depini = depini;
        this.depfin = depfin;
        this.alpar = alpar;
        this.retoma = retoma;
        this.alpareto = alpareto;
        this.controlo = controlo;
        this.permitoModificarCero = permitoModificarCero;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    /**
     * Order matters here. The controllers must exist before cargoDatos and cargoGrilla call them,
     * and cargoDatos must fill txtArticuloId before armoRangos reads it. Exceptions from the
     * service calls propagate out of the constructor.
     */
    private void initComponents2() throws Exception {
        // The dialog has no window decoration, so the title panel is its drag handle. The same
        // listener is registered for both mouse and motion events.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);
        prodController = new ProductsController(params);
        cargoDatos();
        cargoGrilla();
        resizeo();
        // Centering runs after resizeo so it uses the final scaled size; passing null centers the
        // dialog on the screen.
        this.setLocationRelativeTo(null);
    }

    /**
     * Reads the two conversion factors once, scales the dialog itself, then scales each panel in
     * the list with the same factors.
     */
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList<>();
        alpaneles.add(pnlPie);
        ((ArrayList) alpaneles).add(pnlCentro);
        alpaneles.add(pnlTitulo);
        alpaneles.add(pnl1);
        ((ArrayList) alpaneles).add(pnl2);
        alpaneles.add(pnl3);
        alpaneles.add(pnl4);
        alpaneles.add(pnl5);
        alpaneles.add(pnl6);
        alpaneles.add(pnl7);
        alpaneles.add(pnl8);
        this.fh = Resizeo.getFactorConversionAlto();
        this.fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * For a modal dialog, setVisible blocks until a button disposes it, so the result reflects the
     * user's choice. The result is null after Cancelar or X, otherwise a list of new Partida
     * objects that is empty if no row had a positive total. With modal set to false, the call
     * returns at once with devol still null.
     */
    public ArrayList<Partida> getPartidas() {
        this.setVisible(true);
        return devol;
    }

    /**
     * Fills the read-only header. The article description comes from a keyed lookup with fixed
     * codes, and an exception there aborts construction.
     */
    private void cargoDatos() throws Exception {
        txtArticuloId.setText(articulo);
        String desc = basicController.getDescripcionDeClave("STO", articulo, "STK", "0001");
        txtArticuloDsc.setText(desc);
        txtCantidad.setValue(cantidad);
        txtBonificadas.setValue(bonificadas);
    }

    /**
     * Uses only the first product in the response, since armoRangos restricts the query to one
     * article. The first pass counts lots with positive final stock to size objes, and the second
     * fills exactly that many rows in the same order, so the positive-stock test must stay
     * identical in both loops.
     */
    private void cargoGrilla() throws Exception {
        Rangos rango = armoRangos();
        PriceProducts productos = prodController.getStockPartidas(rango);
        // Pending amounts for the automatic split. They shrink as each lot is filled and are not
        // used when alpar or retoma supply the quantities.
        double falca = cantidad;
        double falbo = bonificadas;
        int cant = 0;
        // An empty product list leaves cant at 0, so no rows are built.
        if (productos.getProducts().size() > 0) {
            for (int i = 0; i < ((PriceProduct) productos.getProducts().get(0)).getPartidas().size(); i++) {
                if (((Partida) ((PriceProduct) productos.getProducts().get(0)).getPartidas().get(i)).getStockfin().getStockFinal() > 0) {
                    cant++;
                }
            }
        }
        // Eight slots per row, matching the eight model columns; with no positive-stock lot, objes
        // stays null.
        if (cant > 0) {
            objes = new Object[cant][8];
        } else {
            objes = null;
        }
        int posi = 0;
        if (cant > 0){
            for (int i = 0; i < ((PriceProduct) productos.getProducts().get(0)).getPartidas().size(); i++) {
                if (((Partida) ((PriceProduct) productos.getProducts().get(0)).getPartidas().get(i)).getStockfin().getStockFinal() > 0) {
                    objes[posi][0] = ((Partida) ((PriceProduct) productos.getProducts().get(0)).getPartidas().get(i)).getPartidaId();
                    objes[posi][1] = ((Partida) ((PriceProduct) productos.getProducts().get(0)).getPartidas().get(i)).getPartidaDsc();
                    objes[posi][2] = ((Partida) ((PriceProduct) productos.getProducts().get(0)).getPartidas().get(i)).getVencimiento();
                    // Column 3 is stored before elstk is reduced below, so the grid shows the
                    // lot's full stock rather than what remains after the split.
                    double elstk = ((Partida) ((PriceProduct) productos.getProducts().get(0)).getPartidas().get(i)).getStockfin().getStockFinal();
                    objes[posi][3] = elstk;
                    double laca = 0.0;
                    double labo = 0.0;
                    // Looks up the lot by id and takes the first match. A lot missing from alpar
                    // keeps 0 and 0.
                    if (alpar != null && alpar.size() > 0) {
                        for (int j = 0; j < alpar.size(); j++) {
                            if (alpar.get(j).getPartidaId().equals(((Partida) ((PriceProduct) productos.getProducts().get(0)).getPartidas().get(i)).getPartidaId())) {
                                laca = alpar.get(j).getCantSinBoni();
                                labo = alpar.get(j).getCantBoni();
                                break;
                            }
                        }
                    } else if (retoma) {
                        for (int j = 0; j < alpareto.size(); j++) {
                            if (alpareto.get(j).getPartidaId().equals(((Partida) ((PriceProduct) productos.getProducts().get(0)).getPartidas().get(i)).getPartidaId())) {
                                laca = alpareto.get(j).getCantProd();
                                labo = alpareto.get(j).getCantBonProd();
                                break;
                            }
                        }
                    } else {
                        // reparte lo pendiente entre las partidas segun su stock
                        if (elstk >= falca) {
                            laca = falca;
                            falca = 0.0;
                            elstk -= laca;
                        } else {
                            laca = elstk;
                            falca -= elstk;
                            elstk = 0.0;
                        }
                        // The bonus draws only on what the quantity left in this lot. Once falca
                        // is 0, the branch above assigns 0, so later lots serve only the remaining
                        // bonus.
                        if (elstk >= falbo) {
                            labo = falbo;
                            falbo = 0.0;
                            elstk -= labo;
                        } else {
                            labo = elstk;
                            falbo -= elstk;
                            elstk = 0.0;
                        }
                    }
                    objes[posi][4] = laca;
                    objes[posi][5] = labo;
                    // The total is kept here and again in btnModificarActionPerformed; confirmo
                    // reads it for the stock check and to decide which rows to return.
                    objes[posi][6] = laca + labo;
                    // Keeps the service's Partida in the hidden column. confirmo builds new
                    // Partida objects and does not read it back.
                    objes[posi][7] = ((PriceProduct) productos.getProducts().get(0)).getPartidas().get(i);
                    posi++;
                }
            }
        }
        // Column setup in setProperties comes after the data load, so it applies to the columns
        // the table holds once the new data is in place.
        mgd.setDataVector(objes, columns);
        setProperties();
        // Fills the entered and missing totals for the initial split.
        calculo();
    }

    /**
     * Widths scale with fw, and intValue truncates: with fw 1.25, column 0 becomes 250 and the
     * 110-based columns become 137. Column 1 gets only a renderer and no size limits, so it is the
     * column that takes the remaining width.
     */
    private void setProperties() {
        Double tam = 0.0;
        tam = 200 * fw;
        TableColumn tcol0 = jTable1.getColumnModel().getColumn(0);
        tcol0.setCellRenderer(new TableStringRenderer());
        tcol0.setPreferredWidth(tam.intValue());
        tcol0.setMinWidth(tam.intValue());
        tcol0.setMaxWidth(tam.intValue());
        TableColumn tcol1 = jTable1.getColumnModel().getColumn(1);
        tcol1.setCellRenderer(new TableStringRenderer());
        // This one width value is reused for columns 2 to 6.
        tam = 110 * fw;
        TableColumn tcol2 = jTable1.getColumnModel().getColumn(2);
        tcol2.setCellRenderer(new TableDateRenderer());
        tcol2.setPreferredWidth(tam.intValue());
        tcol2.setMinWidth(tam.intValue());
        tcol2.setMaxWidth(tam.intValue());
        TableColumn tcol3 = jTable1.getColumnModel().getColumn(3);
        // Stock and the three quantity columns all show three decimals, the same pattern the
        // decimal fields use.
        tcol3.setCellRenderer(new TableDoubleRenderer("#,##0.000"));
        tcol3.setPreferredWidth(tam.intValue());
        tcol3.setMinWidth(tam.intValue());
        tcol3.setMaxWidth(tam.intValue());
        TableColumn tcol4 = jTable1.getColumnModel().getColumn(4);
        tcol4.setCellRenderer(new TableDoubleRenderer("#,##0.000"));
        tcol4.setPreferredWidth(tam.intValue());
        tcol4.setMinWidth(tam.intValue());
        tcol4.setMaxWidth(tam.intValue());
        TableColumn tcol5 = jTable1.getColumnModel().getColumn(5);
        tcol5.setCellRenderer(new TableDoubleRenderer("#,##0.000"));
        tcol5.setPreferredWidth(tam.intValue());
        tcol5.setMinWidth(tam.intValue());
        tcol5.setMaxWidth(tam.intValue());
        TableColumn tcol6 = jTable1.getColumnModel().getColumn(6);
        tcol6.setCellRenderer(new TableDoubleRenderer("#,##0.000"));
        tcol6.setPreferredWidth(tam.intValue());
        tcol6.setMinWidth(tam.intValue());
        tcol6.setMaxWidth(tam.intValue());
        // Removing the last column from the column model hides the Partida object from view but
        // leaves it in mgd. Because it is last, the view indices 0 to 6 still equal the model
        // indices the handlers use.
        TableColumn tcol7 = jTable1.getColumnModel().getColumn(7);
        jTable1.removeColumn(tcol7);
    }

    /**
     * Builds the stock filter for a single article, with both the start and end article taken from
     * txtArticuloId.
     */
    private Rangos armoRangos() {
        Rangos rango = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setArticuloInicial(txtArticuloId.getText());
        rp.setArticuloFinal(txtArticuloId.getText());
        // The deposit range is set only for an empty grouping code. The grouping code itself is
        // always put into RangoEspecial, even when empty.
        if (codAgru.equals("")) {
            rp.setDepositoInicial(depini);
            rp.setDepositoFinal(depfin);
        }
        rango.setPrincipales(rp);
        RangoEspecial resp = new RangoEspecial();
        resp.setCodigoAgrupacion(codAgru);
        rango.setEspecial(resp);
        RangoMovimientos rpar = new RangoMovimientos();
        rpar.setDetallaLugares(false);
        // Lots with zero stock are requested, but cargoGrilla then drops every lot whose final
        // stock is not positive.
        rpar.setVeoStockCero(true);
        
        rango.setMovimientos(rpar);
        return rango;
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
        btnConfirmar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        pnlTitulo = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        pnl2 = new JImagePanel();
        pnl3 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new JImagePanel();
        pnl4 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        txtCantIngre = new opus.ui.components.JOpusDecimal();
        lblBoniIngre = new javax.swing.JLabel();
        txtBoniIngre = new opus.ui.components.JOpusDecimal();
        lblCantFaltante = new javax.swing.JLabel();
        txtCantFaltante = new opus.ui.components.JOpusDecimal();
        lblBoniFaltante = new javax.swing.JLabel();
        txtBoniFaltante = new opus.ui.components.JOpusDecimal();
        pnl5 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtArticuloId = new opus.ui.components.JOpusText();
        txtArticuloDsc = new opus.ui.components.JOpusText();
        jLabel2 = new javax.swing.JLabel();
        txtCantidad = new opus.ui.components.JOpusDecimal();
        jLabel3 = new javax.swing.JLabel();
        txtBonificadas = new opus.ui.components.JOpusDecimal();
        jLabel4 = new javax.swing.JLabel();
        pnl6 = new javax.swing.JPanel();
        pnl7 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        pnl8 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        txtPartidaIng = new opus.ui.components.JOpusText();
        jLabel11 = new javax.swing.JLabel();
        txtStock = new opus.ui.components.JOpusDecimal();
        jLabel9 = new javax.swing.JLabel();
        txtCantidadIng = new opus.ui.components.JOpusDecimal();
        jLabel10 = new javax.swing.JLabel();
        txtBonificadasIng = new opus.ui.components.JOpusDecimal();
        btnModificar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // With no window decoration, the X button in the title panel stands in for the usual close
        // control.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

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
        pnlPie.add(btnConfirmar);

        btnCancelar.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        pnlPie.add(btnCancelar);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl1.setOpaque(false);
        pnl1.setPreferredSize(new java.awt.Dimension(80, 28));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        // The X button does the same as Cancelar: devol becomes null and the dialog is disposed.
        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl1.add(jButton6);

        pnlTitulo.add(pnl1, java.awt.BorderLayout.LINE_END);

        pnl2.setImgName("cuboT.png");
        pnl2.setPreferredSize(new java.awt.Dimension(30, 28));

        javax.swing.GroupLayout pnl2Layout = new javax.swing.GroupLayout(pnl2);
        pnl2.setLayout(pnl2Layout);
        pnl2Layout.setHorizontalGroup(
            pnl2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        pnl2Layout.setVerticalGroup(
            pnl2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(pnl2, java.awt.BorderLayout.LINE_START);

        pnl3.setOpaque(false);
        java.awt.FlowLayout flowLayout1 = new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl3.setLayout(flowLayout1);

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl3.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl3.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("                       Selección de partidas");
        pnl3.add(lblTitulo);

        pnlTitulo.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(800, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(800, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        // Totals row. All four fields are disabled and written only by calculo; confirmo checks
        // the two missing fields.
        pnl4.setMinimumSize(new java.awt.Dimension(798, 50));
        pnl4.setPreferredSize(new java.awt.Dimension(798, 50));
        pnl4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        jLabel5.setText("Cantidad ing.");
        pnl4.add(jLabel5);

        txtCantIngre.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCantIngre.setEnabled(false);
        txtCantIngre.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.000"))));
        txtCantIngre.setMinimumSize(new java.awt.Dimension(120, 25));
        txtCantIngre.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl4.add(txtCantIngre);

        lblBoniIngre.setText("Bonificadas ing.");
        pnl4.add(lblBoniIngre);

        txtBoniIngre.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtBoniIngre.setEnabled(false);
        txtBoniIngre.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.000"))));
        txtBoniIngre.setMinimumSize(new java.awt.Dimension(120, 25));
        txtBoniIngre.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl4.add(txtBoniIngre);

        lblCantFaltante.setText("Cantidad fal.");
        pnl4.add(lblCantFaltante);

        txtCantFaltante.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCantFaltante.setEnabled(false);
        txtCantFaltante.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.000"))));
        txtCantFaltante.setMinimumSize(new java.awt.Dimension(120, 25));
        txtCantFaltante.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl4.add(txtCantFaltante);

        lblBoniFaltante.setText("Bonificadas fal.");
        pnl4.add(lblBoniFaltante);

        txtBoniFaltante.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtBoniFaltante.setEnabled(false);
        txtBoniFaltante.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.000"))));
        txtBoniFaltante.setMinimumSize(new java.awt.Dimension(120, 25));
        txtBoniFaltante.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl4.add(txtBoniFaltante);

        pnlCentro.add(pnl4, java.awt.BorderLayout.PAGE_END);

        // Header with the article and the requested amounts, filled once by cargoDatos and never
        // editable.
        pnl5.setMinimumSize(new java.awt.Dimension(798, 80));
        pnl5.setPreferredSize(new java.awt.Dimension(798, 80));
        pnl5.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Artículo");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl5.add(jLabel1, gridBagConstraints);

        txtArticuloId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloId.setEnabled(false);
        txtArticuloId.setMinimumSize(new java.awt.Dimension(120, 25));
        txtArticuloId.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl5.add(txtArticuloId, gridBagConstraints);

        txtArticuloDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setMinimumSize(new java.awt.Dimension(320, 25));
        txtArticuloDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl5.add(txtArticuloDsc, gridBagConstraints);

        jLabel2.setText("Cantidad");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl5.add(jLabel2, gridBagConstraints);

        txtCantidad.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCantidad.setEnabled(false);
        txtCantidad.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.000"))));
        txtCantidad.setMinimumSize(new java.awt.Dimension(120, 25));
        txtCantidad.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl5.add(txtCantidad, gridBagConstraints);

        jLabel3.setText("Bonificadas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl5.add(jLabel3, gridBagConstraints);

        txtBonificadas.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtBonificadas.setEnabled(false);
        txtBonificadas.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.000"))));
        txtBonificadas.setMinimumSize(new java.awt.Dimension(120, 25));
        txtBonificadas.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl5.add(txtBonificadas, gridBagConstraints);

        // An empty label with a preferred width, placed in grid column 4 to pad the header row.
        jLabel4.setPreferredSize(new java.awt.Dimension(350, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        pnl5.add(jLabel4, gridBagConstraints);

        pnlCentro.add(pnl5, java.awt.BorderLayout.PAGE_START);

        pnl6.setMinimumSize(new java.awt.Dimension(798, 268));
        pnl6.setLayout(new java.awt.BorderLayout());

        pnl7.setMinimumSize(new java.awt.Dimension(798, 220));
        pnl7.setPreferredSize(new java.awt.Dimension(798, 220));
        pnl7.setLayout(new java.awt.BorderLayout());

        // Installs the model built in the constructor before this method ran.
        jTable1.setModel(mgd);
        // A click loads the selected row into the edit row in pnl8.
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTable1MouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jTable1);

        pnl7.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnl6.add(pnl7, java.awt.BorderLayout.PAGE_END);

        // Edit row. Every field and btnModificar start disabled, and jTable1MouseClicked enables
        // the quantity field, and depending on the company the bonus field and btnModificar.
        pnl8.setMinimumSize(new java.awt.Dimension(798, 48));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel8.setText("Partida");
        pnl8.add(jLabel8);

        // The lot id and stock fields stay read-only. btnModificarActionPerformed takes its upper
        // bound from txtStock.
        txtPartidaIng.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtPartidaIng.setEnabled(false);
        txtPartidaIng.setPreferredSize(new java.awt.Dimension(150, 25));
        pnl8.add(txtPartidaIng);

        jLabel11.setText("Stock");
        pnl8.add(jLabel11);

        txtStock.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtStock.setEnabled(false);
        txtStock.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.000"))));
        txtStock.setMinimumSize(new java.awt.Dimension(120, 25));
        txtStock.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl8.add(txtStock);

        jLabel9.setText("Cantidad");
        pnl8.add(jLabel9);

        txtCantidadIng.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCantidadIng.setEnabled(false);
        txtCantidadIng.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.000"))));
        // Input limits for the editable quantity; the bonus field below uses the same limits.
        txtCantidadIng.setMaxCharacters(14);
        txtCantidadIng.setMaxDecim(3);
        txtCantidadIng.setMinimumSize(new java.awt.Dimension(120, 25));
        txtCantidadIng.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl8.add(txtCantidadIng);

        jLabel10.setText("Bonificadas");
        pnl8.add(jLabel10);

        txtBonificadasIng.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtBonificadasIng.setEnabled(false);
        txtBonificadasIng.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.000"))));
        txtBonificadasIng.setMaxCharacters(14);
        txtBonificadasIng.setMaxDecim(3);
        txtBonificadasIng.setMinimumSize(new java.awt.Dimension(120, 25));
        txtBonificadasIng.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl8.add(txtBonificadasIng);

        btnModificar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/confirmarVerde.png"))); // NOI18N
        btnModificar.setEnabled(false);
        btnModificar.setPreferredSize(new java.awt.Dimension(25, 25));
        btnModificar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnModificarActionPerformed(evt);
            }
        });
        pnl8.add(btnModificar);

        pnl6.add(pnl8, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes set above; resizeo later scales the result.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Closing this way leaves getPartidas returning null.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        devol = null;
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        confirmo();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Validates the grid when controlo is true, then returns the rows with a positive total. Each
     * check runs only if the previous one passed, so at most one warning appears per attempt.
     */
    private void confirmo() {
        boolean oki = true;
        // View row i is read as model row i of mgd. This code installs no sorter on jTable1, so
        // the indices match.
        int cant = jTable1.getRowCount();
        // Reports only the first row whose total exceeds its stock, then stops the loop.
        if (controlo) {
            for (int i = 0; i < cant; i++) {
                double tt = (Double) mgd.getValueAt(i, 6);
                double st = (Double) mgd.getValueAt(i, 3);
                if (tt > st) {
                    String lapa = (String) mgd.getValueAt(i, 0);
                    String msg = "La partida " + lapa + " tiene un valor ingresado superios al stock";
                    JOptionPane.showMessageDialog(null, msg, "Atención!!!", JOptionPane.WARNING_MESSAGE);
                    oki = false;
                    break;
                }
            }
        }
        // Missing amounts come from calculo and must be zero, so both under- and over-allocation
        // block confirmation. For example, cantidad 50 with 55 entered gives a missing value of
        // -5.
        if (oki && controlo && txtCantFaltante.getValue() != 0) {
            JOptionPane.showMessageDialog(null, "La cantidad faltante debe ser 0", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            oki = false;
        }
        if (oki && controlo && txtBoniFaltante.getValue() != 0) {
            JOptionPane.showMessageDialog(null, "La cantidad bonificada faltante debe ser 0", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            oki = false;
        }
        // When controlo is false, the checks above are skipped and any grid content passes.
        if (oki) {
            // Result rows are new Partida objects, created only for rows with a positive total.
            // setCantSinBoni and setCantBoni are the same properties cargoGrilla reads from alpar,
            // and disponible carries the row total.
            devol = new ArrayList<>();
            for (int i = 0; i < cant; i++) {
                double boni = (Double) mgd.getValueAt(i, 5);
                double sb = (Double) mgd.getValueAt(i, 4);
                double stk = (Double) mgd.getValueAt(i, 3);
                double tot = (Double) mgd.getValueAt(i, 6);
                if (tot > 0) {
                    Partida parta = new Partida();
                    parta.setCantBoni(boni);
                    parta.setCantSinBoni(sb);
                    parta.setDisponible(tot);
                    parta.setPartidaDsc((String) mgd.getValueAt(i, 1));
                    parta.setPartidaId((String) mgd.getValueAt(i, 0));
                    parta.setVencimiento((Date) mgd.getValueAt(i, 2));
                    devol.add(parta);
                }
            }
            // The dialog is disposed only on success; after a warning it stays open with the grid
            // unchanged so the user can correct rows.
            this.dispose();
        }
    }

    /**
     * Cancelling discards any edits, and getPartidas returns null.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        devol = null;
        this.dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Copies the selected row into the edit row. Nothing in the grid changes until btnModificar is
     * pressed.
     */
    private void jTable1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTable1MouseClicked
        int fila = jTable1.getSelectedRow();
        // A click that leaves no selection (-1) changes nothing.
        if (fila >= 0) {
            String lapaa = (String) mgd.getValueAt(fila, 0);
            double boni = (Double) mgd.getValueAt(fila, 5);
            double sb = (Double) mgd.getValueAt(fila, 4);
            double stk = (Double) mgd.getValueAt(fila, 3);
            txtPartidaIng.setText(lapaa);
            txtCantidadIng.setValue(sb);
            txtStock.setValue(stk);
            txtBonificadasIng.setValue(boni);
            // The quantity becomes editable for any chosen row; the bonus field and the apply
            // button depend on the company short name.
            txtCantidadIng.setEnabled(true);
            // For FARMACO, the bonus field is disabled, so btnModificar writes back the bonus
            // loaded from the row. Apply is blocked only when permitoModificarCero is false and
            // the row's stock is zero.
            if (this.params.getShortName().equals("FARMACO")) {
                txtBonificadasIng.setEnabled(false);
                if (!permitoModificarCero && stk == 0) {
                    btnModificar.setEnabled(false);
                } else {
                    btnModificar.setEnabled(true);
                }
            } else {
                txtBonificadasIng.setEnabled(true);
                btnModificar.setEnabled(true);
            }
        }
    }//GEN-LAST:event_jTable1MouseClicked

    /**
     * Checks the edited row against its stock before writing columns 4, 5 and 6. With stock 30,
     * quantity 25 and bonus 10 give 35 and are rejected, while 20 and 10 give 30 and are stored.
     * This check runs even when controlo is false.
     */
    private void btnModificarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnModificarActionPerformed
        double stock = txtStock.getValue();
        double sin = txtCantidadIng.getValue();
        double con = txtBonificadasIng.getValue();
        double tot = sin + con;
        if (tot > stock) {
            JOptionPane.showMessageDialog(null, "El total de unidades no puede superar al stock", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        } else {
            // The target row comes from the current table selection, not from the lot id shown in
            // txtPartidaIng.
            int fila = jTable1.getSelectedRow();
            mgd.setValueAt(sin, fila, 4);
            mgd.setValueAt(con, fila, 5);
            mgd.setValueAt(tot, fila, 6);
        }
        // Runs in both branches; after a rejection, the totals come out unchanged.
        calculo();
    }//GEN-LAST:event_btnModificarActionPerformed

    /**
     * Sums columns 4 and 5 over every row and shows requested minus entered as missing. For
     * example, cantidad 50 with rows of 30 and 15 gives 45 entered and 5 missing; entering more
     * than requested makes the missing value negative.
     */
    private void calculo() {
        double totsb = 0.0;
        double totbo = 0.0;
        for (int i = 0; i < jTable1.getRowCount(); i++) {
            totsb += (Double) mgd.getValueAt(i, 4);
            totbo += (Double) mgd.getValueAt(i, 5);
        }
        txtCantIngre.setValue(totsb);
        txtBoniIngre.setValue(totbo);
        txtCantFaltante.setValue(cantidad - totsb);
        txtBoniFaltante.setValue(bonificadas - totbo);
    }

    /**
     * Standalone launcher. It applies Nimbus if installed, then opens the dialog for a fixed
     * article with quantity 50 and bonus 10, no previous selection and retoma off. Look-and-feel
     * errors are logged, and startup continues with the default look and feel.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(PartidasSeleccionUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(PartidasSeleccionUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(PartidasSeleccionUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(PartidasSeleccionUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        // Builds the dialog on the event dispatch thread. Construction already calls the stock
        // service, so its errors reach OpusErrorTraceDialog.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888","/home/usuario/", "0000", "USUARIO", "124", "99", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    // Any short name other than FARMACO lets the bonus field be edited in
                    // jTable1MouseClicked.
                    params.setShortName("EMPRESA");
                    ArrayList<Partida> alpar = null;
                    // A null alpar with retoma false selects the automatic split in cargoGrilla.
                    // alpareto may be null here because, with retoma false, it is never read.
                    PartidasSeleccionUI dialog = new PartidasSeleccionUI(null, true, params, "0009", 50, 10, "","001", "001", alpar,false, null);
                    // windowClosing ends the process. The dialog's own buttons call dispose, which
                    // does not fire windowClosing.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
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
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton btnModificar;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Shows mgd with column 7 removed from view. Every handler reads its rows by index through
     * mgd.
     */
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblBoniFaltante;
    private javax.swing.JLabel lblBoniIngre;
    private javax.swing.JLabel lblCantFaltante;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private JImagePanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private javax.swing.JPanel pnl5;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnl7;
    private javax.swing.JPanel pnl8;
    private JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtArticuloDsc;
    private opus.ui.components.JOpusText txtArticuloId;
    private opus.ui.components.JOpusDecimal txtBoniFaltante;
    private opus.ui.components.JOpusDecimal txtBoniIngre;
    private opus.ui.components.JOpusDecimal txtBonificadas;
    private opus.ui.components.JOpusDecimal txtBonificadasIng;
    /**
     * confirmo requires this to be zero when controlo is true; only calculo writes it.
     */
    private opus.ui.components.JOpusDecimal txtCantFaltante;
    private opus.ui.components.JOpusDecimal txtCantIngre;
    private opus.ui.components.JOpusDecimal txtCantidad;
    private opus.ui.components.JOpusDecimal txtCantidadIng;
    private opus.ui.components.JOpusText txtPartidaIng;
    /**
     * Holds the stock of the last clicked row and serves as the upper bound in
     * btnModificarActionPerformed.
     */
    private opus.ui.components.JOpusDecimal txtStock;
    // End of variables declaration//GEN-END:variables
}
