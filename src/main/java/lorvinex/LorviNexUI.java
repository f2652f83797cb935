/*
 * Shows one order's header (client, date, concept) and a sortable grid of the records linked to
 * it, either for a fixed id passed by the caller or for an id the user types or picks. The
 * constructor builds the table model, lays out the form, then initComponents2 adds dragging,
 * creates the controller, scales the layout and calls seteoComponentes, which picks one of two
 * modes: fixed id or free entry. Loading runs through cargoData, which fetches orders through
 * ProcesandoLorviNex, keeps the first in the orden field, and fills the header and the grid. The
 * grid's ninth model column holds each row's WFLegajoRegistro but is removed from the view. The
 * Excel button reuses orden.
 */
package lorvinex;

import synovan.SynoVan;

import belnoro.BelnoRoUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import opus.domain.OpusParameters;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.domain.workflow.WFLegajoCapitulo;
import opus.domain.workflow.WFLegajoRegistro;
import opus.domain.workflow.WFOrden;
import opus.domain.workflow.WFOrdenes;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusInteger;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

/**
 * Undecorated modal dialog. All its state lives in the fields below and the generated components,
 * so the load, reset and export handlers share the same orden and table model.
 */
public class LorviNexUI extends javax.swing.JDialog {

    /**
     * Connection and session parameters. They are handed on to the controller, the processing
     * dialog, the button cell editors and the child dialogs.
     */
    private OpusParameters params;
    /**
     * Height scale factor from Resizeo. It stays 1 until resizeo runs.
     */
    private double fh = 1;
    /**
     * Width scale factor. setProperties multiplies column widths by it, so it must be set before
     * any grid load; with fw 1.5, the 60-pixel button columns become 90 pixels.
     */
    private double fw = 1;
    /**
     * Created in initComponents2 and used for every id lookup, so no lookup may run before that
     * method.
     */
    private OpusBasicController basicController;
    /**
     * Id given by the caller. null, empty or an all-zero form switches the dialog to free entry.
     */
    private String expedienteId;
    /**
     * Order shown on screen. It is set only when a load returns at least one order, so it stays
     * null until then and keeps the last loaded order after a reset.
     */
    private WFOrden orden;
    /**
     * Final and created in the constructor before initComponents, because initComponents installs
     * it as jTable1's model.
     */
    private final GenericJTableModel mgd;
    /**
     * Nine headers. Their positions match the indexes of the row array built in cargoGrilla; the
     * last, empty header belongs to the record column that is hidden from the view.
     */
    private String[] columns = {"Orden", "Fecha", "Tipo", "Titulo", "Estado", "Usuario", "Concepto", "Solución", ""};
    /**
     * Date for Fecha lets the row sorter compare dates as dates. The two button columns and the
     * record column are typed Object.
     */
    private Class[] columnType = {String.class, Date.class, String.class, String.class, String.class, String.class, Object.class, Object.class, Object.class};
    /**
     * Only columns 6 and 7 are editable, which lets the button editors there receive clicks. All
     * other cells are read-only.
     */
    private final boolean[] canEdit = {false, false, false, false, false, false, true, true, false};
    /**
     * Not assigned before being passed to the model, so it is null at that point.
     */
    private Object[][] objes;

    /**
     * Creates new form LorviNexUI
     */
    public LorviNexUI(java.awt.Frame parent, boolean modal, OpusParameters params, String expedienteId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.expedienteId = expedienteId;
        // Must run before initComponents, which assigns this model to jTable1.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        // Creates and lays out every component. initComponents2 depends on them, so this call must
        // come first.
        initComponents();
        initComponents2();
    }

    /**
     * The order matters here: the drag listener needs pnlTitulo, the controller must exist before
     * seteoComponentes looks up a description, and resizeo must set fw before the grid widths are
     * applied. Centering comes last so it uses the scaled size.
     */
    private void initComponents2() throws Exception {
        //Trabajo de con movimiento del JDialog + resizeo
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);
        resizeo();
        seteoComponentes();
        setLocationRelativeTo(null);
    }

    /**
     * Collects every layout panel, reads both scale factors into fw and fh, then scales the dialog
     * and each listed panel. A panel left off this list keeps its designed size.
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
        // Stored in fields rather than locals because setProperties uses fw again later.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Shows the dialog. When it was built as modal, setVisible blocks until the dialog closes. The
     * return value is always true.
     */
    public boolean consulto() {
        setVisible(true);
        return true;
    }

    /**
     * Chooses the mode. A blank id clears the fields and enables entry, lookup, load and reset. A
     * real id is validated, its description is shown, the entry controls are locked and the data
     * loads at once.
     */
    private void seteoComponentes() {
        // Any of five forms counts as no id: null, "", "0", six zeros or twelve zeros. Twelve
        // zeros fills the field's twelve-character limit.
        if (expedienteId == null || expedienteId.equals("") || expedienteId.equals("0") || expedienteId.equals("000000") || expedienteId.equals("000000000000")) {
            txtRequeId.setText("");
            txtRequeDsc.setText("");
            btnAyuReque.setVisible(true);
            btnCargar.setVisible(true);
            btnReset.setVisible(true);
            txtRequeId.setEnabled(true);
        } else {
            txtRequeId.setText(expedienteId);
            try {
                // The description lookup doubles as an existence check: a null result means the
                // order does not exist.
                String desc = basicController.getDescripcionDeClave("WFDO", expedienteId, "WFd", "0096");
                if (desc != null) {
                    txtRequeDsc.setText(desc);
                } else {
                    JOptionPane.showMessageDialog(null, "Orden Inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                    // Closes the dialog when the given id has no description.
                    dispose();
                }
            } catch (Exception ex) {
                // A failed lookup is shown in the error dialog and the dialog is closed.
                OpusErrorTraceDialog.showErrorDialog(ex);
                dispose();
            }
            // Hides the lookup, load and reset buttons and disables the id field, so a fixed-id
            // dialog cannot switch to another order.
            btnAyuReque.setVisible(false);
            btnCargar.setVisible(false);
            btnReset.setVisible(false);
            txtRequeId.setEnabled(false);
            cargoData();
        }
    }

    /**
     * Builds a range whose start and end pointers are both the id text and whose start and end
     * chapters are both "01.5", so exactly one id is requested. The processing dialog then returns
     * the orders for it.
     */
    private void cargoData() {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setPunteroInicial(txtRequeId.getText());
        rp.setPunteroFinal(txtRequeId.getText());
        rp.setCapituloInicial("01.5");
        rp.setCapituloFinal("01.5");
        rp.setDetallaDalletra(true);
        rangos.setPrincipales(rp);

        try {
            // The processing dialog is built modal with these parameters and the range; llamador
            // returns the resulting orders or throws, and a throw is reported without changing the
            // screen.
            ProcesandoLorviNex proce = new ProcesandoLorviNex(null, true, params, rangos);
            WFOrdenes ordenes = proce.llamador();
            // Null and empty results are skipped, so the header, the grid and orden keep their
            // earlier content. Only the first order of the list is used.
            if (ordenes != null && ordenes.getOrdenes() != null && ordenes.getOrdenes().size() > 0) {
                orden = ordenes.getOrdenes().get(0);
                cargoCabezal();
                cargoGrilla();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Copies the order's client, date and description into the read-only header fields. The date
     * is written with a two-digit day, a two-digit month and a four-digit year, separated by
     * slashes.
     */
    private void cargoCabezal() {
        txtClienteId.setText(orden.getClienteId());
        txtClienteDsc.setText(orden.getClienteDsc());
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
        txtFecha.setText(formater.format(orden.getFecha()));
        txtConcepto.setText(orden.getDescripcionOrden());
    }

    /**
     * Rebuilds the grid from scratch: every record of every chapter in the order's legajo becomes
     * one nine-value row. Rows are then sorted and the column setup is applied.
     */
    private void cargoGrilla() {
        // Passing null, cast to pick the array overload, empties the rows. Without this, a second
        // load would append to the first.
        mgd.setDataVector((Object[][]) null, columns);
        if (orden.getLegajo() != null && orden.getLegajo().getCapitulos() != null) {
            for (WFLegajoCapitulo cap : orden.getLegajo().getCapitulos()) {
                if (cap.getRegistros() != null) {
                    for (WFLegajoRegistro regis : cap.getRegistros()) {
                        Object[] reg = new Object[9];
                        reg[0] = regis.getData();
                        reg[1] = regis.getFecha();
                        // Only the chapter id "RELA" labels its rows "Asociado". Every other
                        // chapter id gives "Sub Orden".
                        if (cap.getCapituloId().equals("RELA")) {
                            reg[2] = "Asociado";
                        }else{
                            reg[2] = "Sub Orden";
                        }
                        reg[3] = regis.getTituloRelacionado();
                        reg[4] = regis.getEstadoRelacionado();
                        reg[5] = regis.getUsuarioRelacionado();
                        // Empty values for the Concepto and Solución cells. Their content comes
                        // from the button renderers set in setProperties.
                        reg[6] = "";
                        reg[7] = "";
                        // The record object goes in model column 8. It stays reachable by model
                        // index after setProperties removes that column from the view.
                        reg[8] = regis;
                        mgd.addRow(reg);
                    }
                }
            }
        }
        // Sorting comes before the column setup. From here on, view row indexes differ from model
        // indexes.
        ordenoGrilla();
        setProperties();
    }

    /**
     * Sets widths and formats for the six data columns through GridUtils, scaled by fw. It fixes
     * both button columns at 60 pixels times fw with their renderers and editors, then drops the
     * record column from the view only.
     */
    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "T", 0, 100, fw);
        GridUtils.columnProperties(jTable1, 1, "F", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 3, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 4, "T", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 5, "T", 0, 120, fw);
        //Boton Concepto
        Double tam = 0d;
        // For example, fw 1.25 gives 75.0 and intValue gives 75. Setting max, min and preferred to
        // the same value stops the column from resizing.
        tam = 60 * fw;
        TableColumn tcol6 = jTable1.getColumnModel().getColumn(6);
        tcol6.setMaxWidth(tam.intValue());
        tcol6.setMinWidth(tam.intValue());
        tcol6.setPreferredWidth(tam.intValue());
        tcol6.setCellRenderer(new ButtonConcRelaRenderer());
        // Each editor receives the table and parameters, so a click can act on the row it belongs
        // to.
        tcol6.setCellEditor(new ButtonConcRelaEditor(new JCheckBox(), jTable1, params));
        //Boton Solucion
        TableColumn tcol7 = jTable1.getColumnModel().getColumn(7);
        tcol7.setMaxWidth(tam.intValue());
        tcol7.setMinWidth(tam.intValue());
        tcol7.setPreferredWidth(tam.intValue());
        tcol7.setCellRenderer(new ButtonSoluRelaRenderer1());
        tcol7.setCellEditor(new ButtonSoluRelaEditor(new JCheckBox(), jTable1, params));
        // la columna 8 guarda el registro y no se muestra
        if (jTable1.getColumnCount() == 9) {
            TableColumn tcol8 = jTable1.getColumnModel().getColumn(8);
            jTable1.removeColumn(tcol8);
        }
    }

    
    /**
     * Installs a new sorter on every load, replacing the previous one. Rows are sorted by Tipo,
     * then Titulo, then Fecha, all ascending; with string order, all "Asociado" rows come before
     * "Sub Orden" rows.
     */
    private void ordenoGrilla() {
        TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(jTable1.getModel());
        jTable1.setRowSorter(sorter);
        List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();

        sortKeys.add(new RowSorter.SortKey(2, SortOrder.ASCENDING));
        sortKeys.add(new RowSorter.SortKey(3, SortOrder.ASCENDING));
        sortKeys.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));
        sorter.setSortKeys(sortKeys);
        sorter.sort();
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
        pnl5 = new opus.ui.components.JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new opus.ui.components.JImagePanel();
        pnl7 = new javax.swing.JPanel();
        pnl10 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtRequeId = new opus.ui.components.JOpusInteger();
        txtRequeDsc = new opus.ui.components.JOpusText();
        btnAyuReque = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        btnCargar = new javax.swing.JButton();
        pnl11 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        txtClienteId = new opus.ui.components.JOpusText();
        txtClienteDsc = new opus.ui.components.JOpusText();
        jLabel4 = new javax.swing.JLabel();
        txtFecha = new opus.ui.components.JOpusText();
        jLabel5 = new javax.swing.JLabel();
        txtConcepto = new opus.ui.components.JOpusText();
        btnVerHistoria1 = new javax.swing.JButton();
        pnl8 = new javax.swing.JPanel();
        btnVerHistoria = new javax.swing.JButton();
        btnExcel = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Closing the dialog disposes it. It stays undecorated, so the title panel's X button and
        // Cerrar are the in-dialog ways to close it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(950, 480));
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(950, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(950, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        // The icon is loaded from the classpath. getResource returns null if the image is missing.
        btnReset.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/reset.png"))); // NOI18N
        btnReset.setPreferredSize(new java.awt.Dimension(25, 25));
        btnReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnResetActionPerformed(evt);
            }
        });
        pnl1.add(btnReset);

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
        lblTitulo.setText("              Consulta de Requerimientos Asociados");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(950, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(950, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(898, 150));
        pnl7.setLayout(new java.awt.BorderLayout());

        pnl10.setPreferredSize(new java.awt.Dimension(948, 50));
        pnl10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Requerimiento");
        pnl10.add(jLabel1);

        txtRequeId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // The twelve-character limit matches the twelve-zero value that the checks treat as empty.
        txtRequeId.setMaxCharacters(12);
        txtRequeId.setPreferredSize(new java.awt.Dimension(150, 25));
        // Leaving the id field triggers the description lookup in txtRequeIdFocusLost.
        txtRequeId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtRequeIdFocusLost(evt);
            }
        });
        pnl10.add(txtRequeId);

        txtRequeDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtRequeDsc.setEnabled(false);
        txtRequeDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl10.add(txtRequeDsc);

        btnAyuReque.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuReque.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuReque.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuRequeActionPerformed(evt);
            }
        });
        pnl10.add(btnAyuReque);

        // Label with no text, used only as a gap in the flow layout before the load button.
        jLabel2.setPreferredSize(new java.awt.Dimension(120, 21));
        pnl10.add(jLabel2);

        btnCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cargar.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnCargar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnCargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        pnl10.add(btnCargar);

        pnl7.add(pnl10, java.awt.BorderLayout.PAGE_START);

        pnl11.setLayout(new java.awt.GridBagLayout());

        jLabel3.setText("Cliente");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl11.add(jLabel3, gridBagConstraints);

        txtClienteId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtClienteId.setEnabled(false);
        txtClienteId.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl11.add(txtClienteId, new java.awt.GridBagConstraints());

        txtClienteDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtClienteDsc.setEnabled(false);
        txtClienteDsc.setPreferredSize(new java.awt.Dimension(270, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl11.add(txtClienteDsc, gridBagConstraints);

        jLabel4.setText("Fecha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl11.add(jLabel4, gridBagConstraints);

        txtFecha.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtFecha.setEnabled(false);
        txtFecha.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl11.add(txtFecha, gridBagConstraints);

        jLabel5.setText("Concepto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl11.add(jLabel5, gridBagConstraints);

        txtConcepto.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtConcepto.setEnabled(false);
        txtConcepto.setPreferredSize(new java.awt.Dimension(320, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl11.add(txtConcepto, gridBagConstraints);

        btnVerHistoria1.setText("Ver Historia");
        btnVerHistoria1.setPreferredSize(new java.awt.Dimension(180, 25));
        btnVerHistoria1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerHistoria1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        pnl11.add(btnVerHistoria1, gridBagConstraints);

        pnl7.add(pnl11, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        btnVerHistoria.setText("Ver Historia");
        btnVerHistoria.setPreferredSize(new java.awt.Dimension(180, 25));
        btnVerHistoria.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerHistoriaActionPerformed(evt);
            }
        });
        pnl8.add(btnVerHistoria);

        btnExcel.setText("Excel");
        btnExcel.setPreferredSize(new java.awt.Dimension(180, 25));
        btnExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl8.add(btnExcel);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

        pnl9.setLayout(new java.awt.BorderLayout());

        // Attaches the model created in the constructor. The sorter added later is layered on top
        // of it.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // Sizes the dialog from its preferred sizes. resizeo later scales the result.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Title-bar X button: closes the dialog.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Footer close button, same as the X.
     */
    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Opens the history dialog for the selected grid row. The selected view row is converted to
     * its model row before column 0 is read, because sorting reorders the view and the raw view
     * index could point to a different record.
     */
    private void btnVerHistoriaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVerHistoriaActionPerformed
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            try {
                int real = jTable1.convertRowIndexToModel(fila);
                // Column 0 holds the record's data value, which is used as the order id for the
                // history dialog.
                String ordid = (String) mgd.getValueAt(real, 0);
                BelnoRoUI histo = new BelnoRoUI(null, true, params, ordid);
                histo.setVisible(true);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            // getSelectedRow returns -1 when nothing is selected, which shows this warning.
            JOptionPane.showMessageDialog(this, "Debe seleccionar un expediente de la grilla", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_btnVerHistoriaActionPerformed

    /**
     * Opens the search dialog. A chosen id is written into the field and the field gets focus, so
     * leaving it later runs the description lookup. A null result means nothing was chosen and the
     * field is left unchanged.
     */
    private void btnAyuRequeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuRequeActionPerformed
        try {
            SynoVan ayuexp = new SynoVan(null, true, params);
            String expe = ayuexp.getExpediente();
            if (expe != null) {
                txtRequeId.setText(expe);
                txtRequeId.requestFocus();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnAyuRequeActionPerformed

    /**
     * Checks the typed id as the user leaves the field. It skips the check when the opposite
     * component is null, which happens when focus moves outside this application, and when the
     * text is empty or twelve zeros. An unknown id or a failed lookup clears both the id and the
     * description.
     */
    private void txtRequeIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtRequeIdFocusLost
        if (evt.getOppositeComponent() != null && !txtRequeId.getText().equals("") && !txtRequeId.getText().equals("000000000000")) {
            try {
                String desc = basicController.getDescripcionDeClave("WFDO", txtRequeId.getText(), "WFd", "0096");
                if (desc != null) {
                    txtRequeDsc.setText(desc);
                } else {
                    JOptionPane.showMessageDialog(null, "Orden Inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                    txtRequeDsc.setText("");
                    txtRequeId.setText("");
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
                txtRequeDsc.setText("");
                txtRequeId.setText("");
            }
        }
    }//GEN-LAST:event_txtRequeIdFocusLost

    /**
     * Opens history for whatever text the id field holds, without checking it first.
     */
    private void btnVerHistoria1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVerHistoria1ActionPerformed
        try {
            BelnoRoUI histo = new BelnoRoUI(null, true, params, txtRequeId.getText());
            histo.setVisible(true);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnVerHistoria1ActionPerformed

    /**
     * Loads only after controlo confirms the id, so cargoData does not run for an empty or unknown
     * id.
     */
    private void btnCargarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCargarActionPerformed
        if (controlo()) {
            cargoData();
        }
    }//GEN-LAST:event_btnCargarActionPerformed

    /**
     * Clears the fields and the grid. orden is not cleared, so it keeps the last loaded order.
     */
    private void btnResetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnResetActionPerformed
        reseteo();
    }//GEN-LAST:event_btnResetActionPerformed

    /**
     * Builds the export from the current orden. That order is null if nothing has loaded yet, and
     * any exception is shown in the error dialog.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {
            ExcelLorviNex excel = new ExcelLorviNex(params, orden);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    /**
     * Passing null again empties the grid rows. Column setup and the sorter stay until the next
     * load rebuilds them.
     */
    private void reseteo() {
        mgd.setDataVector((Object[][]) null, columns);
        txtRequeId.setText("");
        txtRequeDsc.setText("");
        txtClienteId.setText("");
        txtClienteDsc.setText("");
        txtFecha.setText("");
        txtConcepto.setText("");
    }

    /**
     * Returns true only for a non-empty id whose description lookup returns a value. An empty or
     * twelve-zero id, an unknown id and a lookup error each show a message and return false.
     */
    private boolean controlo() {
        if (txtRequeId.getText().equals("") || txtRequeId.getText().equals("000000000000")) {
            JOptionPane.showMessageDialog(null, "Debe ingresar nro. de requerimiento", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        } else {
            try {
                String desc = basicController.getDescripcionDeClave("WFDO", txtRequeId.getText(), "WFd", "0096");
                if (desc != null) {
                    return true;
                } else {
                    JOptionPane.showMessageDialog(null, "Orden Inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
                return false;
            }
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Uses the Nimbus look and feel when it is installed. Otherwise the default stays, and
            // a failure to apply it is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(LorviNexUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(LorviNexUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(LorviNexUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(LorviNexUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Fixed demo parameters, used only by this launcher.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/servicio/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    // A non-zero id is passed, so the dialog opens in fixed-id mode and loads at
                    // once.
                    LorviNexUI dialog = new LorviNexUI(null, true, params, "000000298440");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Closing the window ends the program, because nothing else keeps it
                            // running.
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
    private javax.swing.JButton btnAyuReque;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnCargar;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnReset;
    private javax.swing.JButton btnVerHistoria;
    private javax.swing.JButton btnVerHistoria1;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Grid whose view order and visible columns differ from its model. Code that reads by model
     * index must convert view rows first.
     */
    private javax.swing.JTable jTable1;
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
    private opus.ui.components.JOpusText txtClienteDsc;
    private opus.ui.components.JOpusText txtClienteId;
    private opus.ui.components.JOpusText txtConcepto;
    private opus.ui.components.JOpusText txtFecha;
    private opus.ui.components.JOpusText txtRequeDsc;
    private opus.ui.components.JOpusInteger txtRequeId;
    // End of variables declaration//GEN-END:variables
}
