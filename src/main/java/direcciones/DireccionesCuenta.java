/*
 * A Swing dialog for viewing, adding and editing the addresses of one account, and for exporting
 * an address report over a range of accounts. The account is either passed in and looked up at
 * startup, or typed and loaded by the user; `getDirecciones` then fetches its addresses through
 * the accounting controller. `cargarGrilla` turns them into one all-rows array plus three per-type
 * arrays, and `filtrar` picks which of them to show from the checkboxes. `mostrar` loads the
 * choice into the shared table model `mgd`, and `setProperties` sizes the columns and hides the
 * object column. Adding and editing change only the in-memory `Dicl` and rebuild the grid; nothing
 * is saved until Confirmar sends the whole set.
 */
package direcciones;

import java.awt.Component;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import opus.domain.OpusParameters;
import opus.domain.accounting.Dicl;
import opus.domain.accounting.DiclDireccion;
import opus.domain.helps.Record;
import opus.domain.helps.Records;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.export.ExcelComun;
import opus.ws.persistence.OpusAccountingController;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

/**
 * Undecorated dialog whose state lives in fields shared by every handler: the current account id,
 * the loaded address set, the row arrays behind the table and the last clicked row.
 */
public class DireccionesCuenta extends javax.swing.JDialog {

    /**
     * Connection settings, used to build both controllers and the address and report popups.
     */
    private final OpusParameters params;
    private OpusAccountingController accController;
    private OpusBasicController basicController;

    /**
     * `fw` is passed as the last argument of every `GridUtils.columnProperties` call in
     * `setProperties`.
     */
    private final double fh = 1;
    private final double fw = 1;

    /**
     * Single table model reused for every view; `mostrar` replaces its data and `limpiarGrid`
     * strips its columns, so the table object itself is never swapped for another model.
     */
    private final GenericJTableModel mgd;
    /**
     * Ten model columns: nine visible text columns plus an unnamed tenth that holds the
     * `DiclDireccion` object of each row.
     */
    private final String[] columns = {"#", "Tipo", "Calle", "Nro.", "Apto.", "Esquina", "Localidad", "Departamento", "Zona", ""};
    /**
     * The last column is typed `Object` because it carries the `DiclDireccion` itself rather than
     * display text.
     */
    private final Class[] columnType = {String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Object.class};
    /**
     * One false flag per column, passed to the model so that every column is built as read-only.
     */
    private final boolean[] canEdit = {false, false, false, false, false, false, false,false, false, false};
    /**
     * Every row of the loaded set in source order; it is still null when the constructor hands it
     * to the model, and is filled by `cargarGrilla`.
     */
    private Object[][] objes;
    /**
     * Per-type partitions of `objes`; the same row content is copied into exactly one of these
     * three arrays, and all four are rebuilt together on every `cargarGrilla` call.
     */
    private Object[][] objesUnica;
    private Object[][] objesResidencia;
    private Object[][] objesCobro;

    /**
     * Account whose addresses are loaded; `getDirecciones` overwrites it from the text field, and
     * new addresses are stamped with it.
     */
    private String cuentaId;
    /**
     * Working copy of the account's addresses; add and edit mutate it, and Confirmar sends it as a
     * whole to `setDirecciones`.
     */
    private Dicl direccionesCargadas;
    private final java.awt.Frame parent;
    private final boolean modal;

    /**
     * View row index of the last table click, or -1 if the click fell outside the rows;
     * `editarDireccion` converts it to a model index before use.
     */
    private int fila;

    /**
     * A null or empty `cuentaId` leaves the dialog in manual mode, where the user types an account
     * and presses Cargar.
     */
    public DireccionesCuenta(java.awt.Frame parent, boolean modal, OpusParameters params, String cuentaId) throws Exception {
        super(parent, modal);
        this.parent = parent;
        this.modal = modal;
        this.params = params;
        this.cuentaId = cuentaId;
        // The model must exist before `initComponents`, which attaches it to `tblDatos`; at this
        // point the data array is still null.
        this.mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        // Order matters: `initComponents2` uses `pnlTitulo` and the account fields, so the
        // generated components must be created first.
        initComponents();
        this.initComponents2();
    }

    /**
     * Finishes setup that the generated code cannot do, then tries to preload the account given to
     * the constructor.
     */
    private void initComponents2() throws Exception {
        // The dialog is undecorated, so this listener on the title panel is what lets the user
        // drag the window.
        MoveMouseListener mm = new MoveMouseListener(this.pnlTitulo);
        this.pnlTitulo.addMouseListener(mm);
        this.pnlTitulo.addMouseMotionListener(mm);
        // Both controllers must be built before `cargarCuenta`, which calls `basicController` and,
        // through `getDirecciones`, `accController`.
        accController = new OpusAccountingController(params);
        basicController = new OpusBasicController(params);
        this.setLocationRelativeTo(null);

        cargarCuenta();

    }

    /**
     * Preloads the constructor's account; if the lookup finds no record or fails, the form simply
     * stays in manual mode.
     */
    private void cargarCuenta() throws Exception {
        if (cuentaId != null && !"".equals(cuentaId)) {
            try {
                // Looks up the account record; the description shown next to the id is the
                // `getValor()` of the first record returned.
                Records rc = basicController.getRegistrosData("MAE", cuentaId, "MAE", "", "", "", "", "", "", "", "0001", "", "", "", "", "", "", "", "", "");
                if (rc != null && rc.getRegistro() != null && rc.getRegistro().size() > 0) {
                    txtCuentaId.setText(cuentaId);
                    txtCuentaDsc.setText(((Record) rc.getRegistro().get(0)).getValor());
                    // Hiding these buttons locks the dialog to this one account; the hidden
                    // `btnReload` is later read by Confirmar as the sign of this locked mode.
                    btnCuenta.setVisible(false);
                    btnCargar.setVisible(false);
                    btnReload.setVisible(false);
                    txtCuentaId.setEnabled(false);
                    getDirecciones();
                }
            } catch (Exception e) {
                // Lookup or load failures are shown in the error dialog instead of being thrown
                // out of the constructor.
                OpusErrorTraceDialog.showErrorDialog(e);
            }
        }
    }

    /**
     * Loads the addresses for the account in `txtCuentaId` by querying a range whose start and end
     * are both that account.
     */
    private void getDirecciones() throws Exception {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setCuentaInicial(txtCuentaId.getText());
        rp.setCuentaFinal(txtCuentaId.getText());
        rangos.setPrincipales(rp);

        // If the account has no addresses, the else branch asks for a first one instead of showing
        // an empty grid.
        Dicl dicl = accController.getDirecciones(rangos);
        // A null result, a null list and an empty list are all treated the same way, as "no
        // addresses".
        if (dicl != null && dicl.getDirecciones() != null && dicl.getDirecciones().size() > 0) {
            //Tengo Direcciones!!
            this.direccionesCargadas = dicl;
            this.cuentaId = txtCuentaId.getText();
            this.cargarGrilla(direccionesCargadas);
        } else {
            // Opens the address popup with no address to prefill; `getDireccion` is read after
            // `setVisible` returns, and a null result means none was entered.
            EmergenteDireccion emergente = new EmergenteDireccion(parent, modal, params);
            emergente.setVisible(true);
            DiclDireccion direccion = emergente.getDireccion();
            // reiniciar() vacia el campo de cuenta, se toma antes
            this.cuentaId = txtCuentaId.getText();
            reiniciar();
            // When no address is returned, the form stays reset and `direccionesCargadas` is left
            // as it was.
            if (direccion != null) {
                direccionesCargadas = new Dicl();
                ArrayList<DiclDireccion> listaDirecciones = new ArrayList<>();
                // The new address gets the account id captured just before the reset, since the
                // text field is blank by now.
                direccion.setCuentaId(cuentaId);
                listaDirecciones.add(direccion);
                direccionesCargadas.setDirecciones(listaDirecciones);
                this.cargarGrilla(direccionesCargadas);
            }
        }
    }

    /**
     * Converts the address set into table rows, enables the grid controls, and reapplies the
     * current checkbox filter.
     */
    private void cargarGrilla(Dicl dicl) {
        btnAgregar.setEnabled(true);
        btnEditar.setEnabled(false);
        btnConfirmar.setEnabled(true);
        chkCobro.setEnabled(true);
        chkResidencia.setEnabled(true);
        chkUnica.setEnabled(true);
        // First pass: fills the all-rows array and counts each type, so the per-type arrays can be
        // allocated at exact size in the second pass.
        objes = new Object[dicl.getDirecciones().size()][10];
        int cantidadUnica = 0;
        int cantidadResidencia = 0;
        int cantidadCobro = 0;
        for (int i = 0; i < dicl.getDirecciones().size(); i++) {
            DiclDireccion direccion = dicl.getDirecciones().get(i);
            objes[i][0] = direccion.getDireccionId();
            // Type code "U" maps to Única, "C" to Cobro, and any other value, null included, to
            // Residencia; the same rule decides the counters and the partitions below.
            objes[i][1] = "U".equals(direccion.getTipo()) ? "Única" : "C".equals(direccion.getTipo()) ? "Cobro" : "Residencia";
            objes[i][2] = direccion.getCalle();
            objes[i][3] = direccion.getNumero();
            objes[i][4] = direccion.getApto();
            objes[i][5] = direccion.getEsquina();
            objes[i][6] = direccion.getLocalidadDsc();
            objes[i][7] = direccion.getDepartamentoDsc();
            objes[i][8] = direccion.getZonaDsc();
            // The address object itself goes into column 9; `editarDireccion` reads it back from
            // the model even though the column is hidden from view.
            objes[i][9] = direccion;
            if ("U".equals(direccion.getTipo())) {
                cantidadUnica++;
            }
            if ("C".equals(direccion.getTipo())) {
                cantidadCobro++;
            }
            // Example: types U, C, X and null give counts 1 Única, 1 Cobro and 2 Residencia, so
            // the per-type arrays are sized 1, 1 and 2.
            if ((! "C".equals(direccion.getTipo()) && (! "U".equals(direccion.getTipo())))) {
                cantidadResidencia++;
            }
        }
        // A type with no addresses gets a zero-length array, so combining it in `mostrar` adds no
        // rows.
        objesUnica = new Object[cantidadUnica][10];
        objesCobro = new Object[cantidadCobro][10];
        objesResidencia = new Object[cantidadResidencia][10];
        int u = 0;
        int c = 0;
        int r = 0;
        // Second pass: `u`, `c` and `r` are write cursors; each ends equal to its counter because
        // both passes use identical type tests.
        for (int i = 0; i < dicl.getDirecciones().size(); i++) {
            DiclDireccion direccion = dicl.getDirecciones().get(i);
            if ("U".equals(direccion.getTipo())) {
                objesUnica[u][0] = direccion.getDireccionId();
                objesUnica[u][1] = "Única";
                objesUnica[u][2] = direccion.getCalle();
                objesUnica[u][3] = direccion.getNumero();
                objesUnica[u][4] = direccion.getApto();
                objesUnica[u][5] = direccion.getEsquina();
                objesUnica[u][6] = direccion.getLocalidadDsc();
                objesUnica[u][7] = direccion.getDepartamentoDsc();
                objesUnica[u][8] = direccion.getZonaDsc();
                objesUnica[u][9] = direccion;
                u++;
            }
            if ("C".equals(direccion.getTipo())) {
                objesCobro[c][0] = direccion.getDireccionId();
                objesCobro[c][1] = "Cobro";
                objesCobro[c][2] = direccion.getCalle();
                objesCobro[c][3] = direccion.getNumero();
                objesCobro[c][4] = direccion.getApto();
                objesCobro[c][5] = direccion.getEsquina();
                objesCobro[c][6] = direccion.getLocalidadDsc();
                objesCobro[c][7] = direccion.getDepartamentoDsc();
                objesCobro[c][8] = direccion.getZonaDsc();
                objesCobro[c][9] = direccion;
                c++;
            }
            if ((! "C".equals(direccion.getTipo()) && (! "U".equals(direccion.getTipo())))) {
                objesResidencia[r][0] = direccion.getDireccionId();
                objesResidencia[r][1] = "Residencia";
                objesResidencia[r][2] = direccion.getCalle();
                objesResidencia[r][3] = direccion.getNumero();
                objesResidencia[r][4] = direccion.getApto();
                objesResidencia[r][5] = direccion.getEsquina();
                objesResidencia[r][6] = direccion.getLocalidadDsc();
                objesResidencia[r][7] = direccion.getDepartamentoDsc();
                objesResidencia[r][8] = direccion.getZonaDsc();
                objesResidencia[r][9] = direccion;
                r++;
            }
        }
        // The grid is shown through `filtrar`, so a reload keeps whatever type checkboxes the user
        // had set.
        filtrar();
        
    }

    /**
     * Called after every data change, because the column widths depend on the rows now in the
     * table.
     */
    private void setProperties() {
        GridUtils.columnProperties(tblDatos, 0, "T", 0, resizeColumnWidth(tblDatos, 0), fw);
        GridUtils.columnProperties(tblDatos, 1, "T", 0, resizeColumnWidth(tblDatos, 1), fw);
        GridUtils.columnProperties(tblDatos, 2, "T", 0, resizeColumnWidth(tblDatos, 2), fw);
        GridUtils.columnProperties(tblDatos, 3, "T", 0, resizeColumnWidth(tblDatos, 3), fw);
        GridUtils.columnProperties(tblDatos, 4, "T", 0, resizeColumnWidth(tblDatos, 4), fw);
        // Column 5 (Esquina) gets a fixed 0 width argument instead of a measured one.
        GridUtils.columnProperties(tblDatos, 5, "T", 0, 0, fw);
        GridUtils.columnProperties(tblDatos, 6, "T", 0, resizeColumnWidth(tblDatos, 6), fw);
        GridUtils.columnProperties(tblDatos, 7, "T", 0, resizeColumnWidth(tblDatos, 7), fw);
        GridUtils.columnProperties(tblDatos, 8, "T", 0, resizeColumnWidth(tblDatos, 8), fw);

        // The tenth column is removed from the view only, while the model keeps it; the count
        // check stops a later call from removing a real data column when the table shows fewer
        // than ten.
        if (tblDatos.getColumnCount() == 10) {
            TableColumn tcol10 = tblDatos.getColumnModel().getColumn(9);
            tblDatos.removeColumn(tcol10);
        }
    }

    /**
     * Returns the widest rendered cell in the column plus one pixel, kept between 40 and 200.
     */
    private int resizeColumnWidth(JTable table, int column) {

        // Example: cells 35 and 120 pixels wide give max(36, 40) = 40, then 121; a 250-pixel cell
        // gives 251, which is capped to 200. An empty table returns 40.
        int width = 40; // Min width
        for (int row = 0; row < table.getRowCount(); row++) {
            TableCellRenderer renderer = table.getCellRenderer(row, column);
            Component comp = table.prepareRenderer(renderer, row, column);
            width = Math.max(comp.getPreferredSize().width + 1, width);
        }
        if (width > 200) //Max width
        {
            width = 200;
        }
        return width;
    }

    /**
     * Adds an address entered in the popup to the working set; the Agregar button is only enabled
     * by `cargarGrilla`, so `direccionesCargadas` is already set when this runs.
     */
    private void nuevaDireccion() throws Exception {
        EmergenteDireccion emergente = new EmergenteDireccion(parent, modal, params);
        emergente.setVisible(true);
        DiclDireccion direccion = emergente.getDireccion();
        if (direccion != null) {
            // The new address is appended to the existing list and stays local until Confirmar
            // saves it.
            ArrayList<DiclDireccion> listaDirecciones = direccionesCargadas.getDirecciones();
            direccion.setCuentaId(cuentaId);
            listaDirecciones.add(direccion);
            direccionesCargadas.setDirecciones(listaDirecciones);
            this.cargarGrilla(direccionesCargadas);
        }
    }

    /**
     * Edits the address behind the last clicked row; Editar is enabled only after a click on a
     * valid row, and each `filtrar` call disables it again.
     */
    private void editarDireccion() throws Exception {
        // The clicked index is a view index, and sorting can reorder rows. Example: view row 0 may
        // be model row 2, so it is converted before column 9 is read from the model.
        EmergenteDireccion emergente = new EmergenteDireccion(parent, modal, params, (DiclDireccion) mgd.getValueAt(tblDatos.convertRowIndexToModel(fila), 9));
        emergente.setVisible(true);
        DiclDireccion direccion = emergente.getDireccion();
        if (direccion != null) {
            
            // Each entry whose id equals the edited address's id is replaced in place; `set` does
            // not change the list's size.
            for (DiclDireccion dire : direccionesCargadas.getDirecciones()) {
                if (dire.getDireccionId().equals(direccion.getDireccionId())) {
                    direccionesCargadas.getDirecciones().set(direccionesCargadas.getDirecciones().indexOf(dire), direccion);
                }
            }
            // Rebuilding the grid puts the edited values into every row array, not only into the
            // current view.
            this.cargarGrilla(direccionesCargadas);
        }
    }

    /**
     * Asks for an account range in a popup and exports the addresses found in that range to a
     * spreadsheet.
     */
    private void informeDirecciones() throws Exception {
        EmergenteInforme informe = new EmergenteInforme(parent, modal, params);
        informe.setVisible(true);
        String cuentaInicial = informe.getCuentaInicial();
        String cuentaFinal = informe.getCuentaFinal();

        // Both bounds must be non-empty for the query to run; otherwise nothing happens and no
        // message is shown.
        if (!"".equals(cuentaInicial) && ! "".equals(cuentaFinal)) {
            Rangos rangos = new Rangos();
            RangoPrincipal rp = new RangoPrincipal();
            rp.setCuentaInicial(cuentaInicial);
            rp.setCuentaFinal(cuentaFinal);
            rangos.setPrincipales(rp);

            // This query only feeds the report and does not touch the dialog's loaded addresses or
            // grid.
            Dicl dicl = accController.getDirecciones(rangos);
            if (dicl != null && dicl.getDirecciones() != null && dicl.getDirecciones().size() > 0) {
                showExcel(dicl);
            }
        }
    }

    /**
     * Builds a flat row-major cell list for `ExcelComun`, with 11 cells per address in the same
     * order as `titulos`.
     */
    private void showExcel(Dicl dicl) throws IOException {
        // Example: two addresses give 22 cells, where cells 0 to 10 are the first address and 11
        // to 21 the second.
        List celdas = new ArrayList();
        String titulo = "Informe de Direcciones";

        String[] titulos = new String[]{"Cuenta", "Descripción", "#", "Tipo", "Calle", "Nro.", "Apto.", "Esquina", "Localidad", "Departamento", "Zona"};
        // One type code per column, all "S", matching the 11 entries of `titulos`.
        String[] tipo = new String[]{"S", "S", "S", "S", "S", "S", "S", "S", "S", "S", "S"};

        // Type codes are translated with the same U / C / other rule that the grid uses.
        for (int i = 0; i < dicl.getDirecciones().size(); i++) {
            DiclDireccion direccion = dicl.getDirecciones().get(i);
            celdas.add(direccion.getCuentaId());
            celdas.add(direccion.getCuentaDsc());
            celdas.add(direccion.getDireccionId());
            celdas.add("U".equals(direccion.getTipo()) ? "Única" : "C".equals(direccion.getTipo()) ? "Cobro" : "Residencia");
            celdas.add(direccion.getCalle());
            celdas.add(direccion.getNumero());
            celdas.add(direccion.getApto());
            celdas.add(direccion.getEsquina());
            celdas.add(direccion.getLocalidadDsc());
            celdas.add(direccion.getDepartamentoDsc());
            celdas.add(direccion.getZonaDsc());
        }

        // With an empty address list no workbook is built, and an information message is shown
        // instead.
        if (celdas.size() > 0 && (titulos != null && titulos.length > 0)) {
            new ExcelComun(titulo, titulos, tipo, celdas);
        } else {
            JOptionPane.showMessageDialog(null, "No hay datos para mostrar en el excel.", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Shows the row set that matches the three type checkboxes; the previous selection is
     * invalidated, so Editar is disabled.
     */
    private void filtrar() {
        btnEditar.setEnabled(false);
        // The key lists the checkbox states in the order Única, Cobro, Residencia. Example: Única
        // off, Cobro and Residencia on gives "011", which shows Cobro rows followed by Residencia
        // rows.
        String checks = chkUnica.isSelected() ? "1" : "0";
        checks += chkCobro.isSelected() ? "1" : "0";
        checks += chkResidencia.isSelected() ? "1" : "0";

        // "111" shows `objes` in source order, while the two-type keys are concatenated and
        // sorted. A key that matches no case, such as "000", leaves the table unchanged.
        switch (checks) {
            case "111":
                mostrar(objes);
                break;
            case "100":
                mostrar(objesUnica);
                break;
            case "110":
                mostrar(objesUnica, objesCobro);
                break;
            case "101":
                mostrar(objesUnica, objesResidencia);
                break;
            case "010":
                mostrar(objesCobro);
                break;
            case "011":
                mostrar(objesCobro, objesResidencia);
                break;
            case "001":
                mostrar(objesResidencia);
                break;
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
 WARNING: Do NOT modify this code. The content of this method is always
 regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
        btnCancelar1 = new javax.swing.JButton();
        pnl2 = new javax.swing.JPanel();
        btnInforme = new javax.swing.JButton();
        pnl3 = new javax.swing.JPanel();
        pnlCentro = new javax.swing.JPanel();
        pnl7 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtCuentaId = new opus.ui.components.JOpusAccount();
        txtCuentaDsc = new opus.ui.components.JOpusText();
        btnCuenta = new javax.swing.JButton();
        btnCargar = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        chkTodos = new opus.ui.components.JOpusCheckBox();
        chkUnica = new opus.ui.components.JOpusCheckBox();
        chkResidencia = new opus.ui.components.JOpusCheckBox();
        chkCobro = new opus.ui.components.JOpusCheckBox();
        pnl8 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblDatos = new javax.swing.JTable();
        pnl10 = new javax.swing.JPanel();
        btnEditar = new javax.swing.JButton();
        btnAgregar = new javax.swing.JButton();
        btnReload = new javax.swing.JButton();
        pnlTitulo = new javax.swing.JPanel();
        pnl4 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        pnl5 = new opus.ui.components.JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();

        // The window has no native title bar, so the custom X button and the drag listener on
        // `pnlTitulo` replace it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(800, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(800, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(300, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(new java.awt.Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        // Confirmar starts disabled and is enabled by `cargarGrilla` once an address set is
        // loaded.
        btnConfirmar.setEnabled(false);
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

        pnlPie.add(pnl1, java.awt.BorderLayout.LINE_END);

        pnl2.setPreferredSize(new java.awt.Dimension(450, 48));
        pnl2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        btnInforme.setText("Informe");
        btnInforme.setPreferredSize(new java.awt.Dimension(120, 25));
        btnInforme.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInformeActionPerformed(evt);
            }
        });
        pnl2.add(btnInforme);

        pnlPie.add(pnl2, java.awt.BorderLayout.LINE_START);

        javax.swing.GroupLayout pnl3Layout = new javax.swing.GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 158, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setMinimumSize(new java.awt.Dimension(798, 50));
        pnl7.setPreferredSize(new java.awt.Dimension(798, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 10, 12));

        jLabel1.setText("Cuenta");
        pnl7.add(jLabel1);

        // Losing focus on this field triggers `helperTab`, which fills the description next to it.
        txtCuentaId.setText("00000000");
        txtCuentaId.setPreferredSize(new java.awt.Dimension(100, 25));
        txtCuentaId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCuentaIdFocusLost(evt);
            }
        });
        pnl7.add(txtCuentaId);

        txtCuentaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setPreferredSize(new java.awt.Dimension(300, 25));
        pnl7.add(txtCuentaDsc);

        btnCuenta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnCuenta.setPreferredSize(new java.awt.Dimension(25, 25));
        btnCuenta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCuentaActionPerformed(evt);
            }
        });
        pnl7.add(btnCuenta);

        btnCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cargar.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setMaximumSize(new java.awt.Dimension(110, 41));
        btnCargar.setMinimumSize(new java.awt.Dimension(77, 25));
        btnCargar.setPreferredSize(new java.awt.Dimension(110, 25));
        btnCargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        pnl7.add(btnCargar);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl9.setPreferredSize(new java.awt.Dimension(1200, 40));
        pnl9.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 90, 5));

        chkTodos.setSelected(true);
        chkTodos.setText("Todos");
        chkTodos.setEnabled(false);
        chkTodos.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chkTodosItemStateChanged(evt);
            }
        });
        pnl9.add(chkTodos);

        chkUnica.setSelected(true);
        chkUnica.setText("Única");
        chkUnica.setEnabled(false);
        chkUnica.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chkUnicaItemStateChanged(evt);
            }
        });
        pnl9.add(chkUnica);

        chkResidencia.setSelected(true);
        chkResidencia.setText("Residencia");
        chkResidencia.setEnabled(false);
        chkResidencia.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chkResidenciaItemStateChanged(evt);
            }
        });
        pnl9.add(chkResidencia);

        chkCobro.setSelected(true);
        chkCobro.setText("Cobro");
        chkCobro.setEnabled(false);
        chkCobro.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chkCobroItemStateChanged(evt);
            }
        });
        pnl9.add(chkCobro);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        pnl8.setLayout(new java.awt.BorderLayout());

        // The model built in the constructor is attached here, before any data exists.
        tblDatos.setModel(mgd);
        tblDatos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblDatosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblDatos);

        pnl8.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnl10.setPreferredSize(new java.awt.Dimension(60, 327));
        pnl10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 30));

        btnEditar.setBackground(new java.awt.Color(255, 255, 255));
        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/editar.png"))); // NOI18N
        btnEditar.setEnabled(false);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        pnl10.add(btnEditar);

        btnAgregar.setBackground(new java.awt.Color(255, 255, 255));
        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/nuevo.png"))); // NOI18N
        btnAgregar.setEnabled(false);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        pnl10.add(btnAgregar);

        btnReload.setBackground(new java.awt.Color(255, 255, 255));
        btnReload.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/resetear.png"))); // NOI18N
        btnReload.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnReloadActionPerformed(evt);
            }
        });
        pnl10.add(btnReload);

        pnl8.add(pnl10, java.awt.BorderLayout.LINE_END);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // This title panel also receives the `MoveMouseListener` added in `initComponents2`.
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
        lblTitulo.setText("               Mantenimiento de Direcciones");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Saves the whole working address set in one call.
     */
    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        try {
            accController.setDirecciones(direccionesCargadas);
            // `btnReload` is hidden only when `cargarCuenta` preloaded an account, so a preset
            // account closes the dialog while manual mode resets the form for the next account.
            if (! btnReload.isVisible()) {
                cerrar();
            } else {
                reiniciar();
            }
        } catch (Exception ex) {
            // If saving fails, the error is shown and the dialog keeps its data, so the user can
            // retry.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Closes without saving; add and edit changes that were not confirmed are discarded with the
     * dialog.
     */
    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        cerrar();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void btnInformeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnInformeActionPerformed
        try {
            informeDirecciones();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnInformeActionPerformed

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        cerrar();
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Loads the typed account: it is validated first, and the grid is cleared before the new
     * addresses are fetched.
     */
    private void btnCargarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCargarActionPerformed

        // `controlCuenta` also writes the account description; on failure it blanks the id field,
        // and nothing is loaded.
        if (controlCuenta("MAE", "MAE", "Cuenta", txtCuentaId, txtCuentaDsc)) {
            limpiarGrid();
            try {
                getDirecciones();
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }
    }//GEN-LAST:event_btnCargarActionPerformed

    /**
     * Opens the search helper, which writes its choice into the account id and description fields.
     */
    private void btnCuentaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCuentaActionPerformed
        helperSearch(txtCuentaId, txtCuentaDsc, "MAE");
    }//GEN-LAST:event_btnCuentaActionPerformed

    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        try {
            editarDireccion();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnEditarActionPerformed

    private void btnAgregarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
        try {
            nuevaDireccion();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnAgregarActionPerformed

    /**
     * Discards the current account and grid without saving anything.
     */
    private void btnReloadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnReloadActionPerformed
        reiniciar();
    }//GEN-LAST:event_btnReloadActionPerformed

    private void chkTodosItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chkTodosItemStateChanged
        if (chkTodos.isSelected()) {
            // Each `setSelected` that changes a box fires that box's own listener, so `filtrar`
            // may run several times here before the final call.
            chkUnica.setSelected(true);
            chkCobro.setSelected(true);
            chkResidencia.setSelected(true);
            chkTodos.setEnabled(false);
        }
        filtrar();
    }//GEN-LAST:event_chkTodosItemStateChanged

    private void chkUnicaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chkUnicaItemStateChanged
        if (chkUnica.isSelected() && chkCobro.isSelected() && chkResidencia.isSelected()) {
            chkTodos.setSelected(true);
            chkTodos.setEnabled(false);
        } else {
            chkTodos.setSelected(false);
            chkTodos.setEnabled(true);
        }
        // Example: with Única just unchecked and Cobro already off, only Residencia remains, so
        // Residencia is disabled to stop it from being unchecked too.
        if (!chkCobro.isSelected() && chkResidencia.isSelected() && !chkUnica.isSelected()) {
            chkResidencia.setEnabled(false);
        }
        if (chkCobro.isSelected() && !chkResidencia.isSelected() && !chkUnica.isSelected()) {
            chkCobro.setEnabled(false);
        }
        // Once Única is checked again, the other two can safely be unchecked, so both are
        // re-enabled.
        if (chkUnica.isSelected()) {            
            chkResidencia.setEnabled(true);
            chkCobro.setEnabled(true);
        }
        filtrar();
    }//GEN-LAST:event_chkUnicaItemStateChanged

    /**
     * Same sync rule as the Única handler, applied after the Residencia box changes.
     */
    private void chkResidenciaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chkResidenciaItemStateChanged
        if (chkUnica.isSelected() && chkCobro.isSelected() && chkResidencia.isSelected()) {
            chkTodos.setSelected(true);
            chkTodos.setEnabled(false);
        } else {
            chkTodos.setSelected(false);
            chkTodos.setEnabled(true);
        }
        if (!chkCobro.isSelected() && !chkResidencia.isSelected() && chkUnica.isSelected()) {
            chkUnica.setEnabled(false);
        }
        if (chkCobro.isSelected() && !chkResidencia.isSelected() && !chkUnica.isSelected()) {
            chkCobro.setEnabled(false);
        }
        if (chkResidencia.isSelected()) {            
            chkUnica.setEnabled(true);
            chkCobro.setEnabled(true);
        }
        filtrar();
    }//GEN-LAST:event_chkResidenciaItemStateChanged

    /**
     * Same sync rule as the Única handler, applied after the Cobro box changes.
     */
    private void chkCobroItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chkCobroItemStateChanged
        if (chkUnica.isSelected() && chkCobro.isSelected() && chkResidencia.isSelected()) {
            chkTodos.setSelected(true);
            chkTodos.setEnabled(false);
        } else {
            chkTodos.setSelected(false);
            chkTodos.setEnabled(true);
        }
        if (!chkCobro.isSelected() && !chkResidencia.isSelected() && chkUnica.isSelected()) {
            chkUnica.setEnabled(false);
        }
        if (!chkCobro.isSelected() && chkResidencia.isSelected() && !chkUnica.isSelected()) {
            chkResidencia.setEnabled(false);
        }
        if (chkCobro.isSelected()) {            
            chkUnica.setEnabled(true);
            chkResidencia.setEnabled(true);
        }
        filtrar();
    }//GEN-LAST:event_chkCobroItemStateChanged

    /**
     * Stores the clicked view row and enables Editar only for a click that lands on an actual row.
     */
    private void tblDatosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblDatosMouseClicked
        // `getRowClicked` also writes `fila` itself; the assignment here stores the same value.
        fila = getRowClicked(evt);
        if (fila >= 0) {
            btnEditar.setEnabled(true);
        }
    }//GEN-LAST:event_tblDatosMouseClicked

    /**
     * Fills the account description when the user leaves the id field.
     */
    private void txtCuentaIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCuentaIdFocusLost
        helperTab(txtCuentaId, txtCuentaDsc, "MAE", "MAE");
    }//GEN-LAST:event_txtCuentaIdFocusLost

    /**
     * Returns -1 when the click is outside every column or below the last row, since
     * `columnAtPoint` and `rowAtPoint` each return -1 there.
     */
    private int getRowClicked(java.awt.event.MouseEvent evt) {
        fila = -1;
        int columna = tblDatos.columnAtPoint(evt.getPoint());
        if (columna >= 0) {
            fila = tblDatos.rowAtPoint(evt.getPoint());
        }
        return fila;
    }
    
    /**
     * The parameter shadows the `objes` field, so this shows whichever array is passed in, which
     * may be one of the per-type arrays.
     */
    private void mostrar (Object[][] objes) {
        // Replacing the data vector also resets the columns to the ten names in `columns`, which
        // restores them after `limpiarGrid` removed them.
        mgd.setDataVector(objes, columns);
        tblDatos.setModel(mgd);

        setProperties();
    }

    /**
     * Shows two per-type arrays as one list: the row references of `primera` come first, followed
     * by those of `segunda`.
     */
    private void mostrar(Object[][] primera, Object[][] segunda) {
        // Example: 2 Única rows and 3 Residencia rows give a 5-row array, with Residencia starting
        // at index 2.
        Object[][] objesSumado = new Object[primera.length + segunda.length][10];
        for (int i = 0; i < primera.length; i++) {
            objesSumado[i] = primera[i];
        }
        for (int i = 0; i < segunda.length; i++) {
            objesSumado[primera.length + i] = segunda[i];
        }
        mgd.setDataVector(objesSumado, columns);
        tblDatos.setModel(mgd);
        
        // A fresh sorter built on the current model sorts the combined rows ascending by column 0
        // (#), so the two types are interleaved by that value.
        TableRowSorter<TableModel> sorter = new TableRowSorter<>(tblDatos.getModel());
        tblDatos.setRowSorter(sorter);
        List<RowSorter.SortKey> sortKeys = new ArrayList<>();
        sortKeys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
        sorter.setSortKeys(sortKeys);

        setProperties();
    }

    /**
     * Returns the dialog to its empty manual-mode state; the loaded address set and account id
     * fields are left in place.
     */
    private void reiniciar() {
        txtCuentaId.setText("");
        txtCuentaId.requestFocus();
        txtCuentaDsc.setText("");
        chkTodos.setSelected(true);
        chkTodos.setEnabled(false);
        chkUnica.setEnabled(false);
        chkCobro.setEnabled(false);
        chkResidencia.setEnabled(false);
        btnEditar.setEnabled(false);
        btnAgregar.setEnabled(false);
        btnConfirmar.setEnabled(false);
        // The grid is cleared last, so any redraw that `filtrar` triggered through the checkbox
        // changes above is wiped.
        limpiarGrid();
    }

    /**
     * Removing all columns empties the visible grid without touching the row arrays; the next
     * `mostrar` call restores the columns.
     */
    private void limpiarGrid() {
        if (mgd != null && mgd.getColumnCount() > 0) {
            mgd.setColumnCount(0);
        }
    }

    /**
     * Disposing matches the `DISPOSE_ON_CLOSE` setting, and it is also what makes a modal
     * `setVisible` call in the caller return.
     */
    private void cerrar() {
        this.dispose();
    }

    /**
     * Looks up the key typed in `txtClave` and returns true only when a record exists, after
     * writing its description into `txtDsc`.
     */
    private boolean controlCuenta(String tabla, String mascara, String msj, javax.swing.text.JTextComponent txtClave, javax.swing.text.JTextComponent txtDsc) {
        try {
            Records rc = basicController.getRegistrosData(tabla, txtClave.getText(), mascara, "", "", "", "", "", "", "", "0001", "", "", "", "", "", "", "", "", "");
            if (rc == null || rc.getRegistro() == null || rc.getRegistro().size() <= 0) {
                // The warning text is `msj` followed by " inexistente."; the key field is then
                // focused and blanked, so the user must enter a new value.
                javax.swing.JOptionPane.showMessageDialog(this, msj + " inexistente.", "Inconsistencia", javax.swing.JOptionPane.WARNING_MESSAGE);
                txtClave.requestFocus();
                txtClave.setText("");
            } else {
                txtDsc.setText(((Record) rc.getRegistro().get(0)).getValor());
                return true;
            }
        } catch (Exception ex) {
            // Lookup exceptions are shown in the error dialog and fall through to return false.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        return false;
    }

    /**
     * Fills the description field from the key through `HelpDes.descripcion`, using the basic
     * controller.
     */
    private void helperTab(javax.swing.text.JTextComponent txt, javax.swing.text.JTextComponent txtDsc, String tabla, String mascara) {
        HelpDes.descripcion(basicController, this, txt, txtDsc, tabla, mascara, null);
    }

    /**
     * Opens the `HelpDes` search helper for the given table, which writes the chosen key and
     * description back into the two fields.
     */
    private void helperSearch(javax.swing.text.JTextComponent txt, javax.swing.text.JTextComponent txtDsc, String tabla) {
        HelpDes.ayuda(params, this, txt, txtDsc, tabla, 0, 0, "0");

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
            // Nimbus is used if it is installed; any look-and-feel error is only logged, and the
            // default look stays in place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(DireccionesCuenta.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(DireccionesCuenta.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(DireccionesCuenta.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(DireccionesCuenta.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // Standalone launcher with fixed connection settings and an empty account id,
                    // so the dialog opens in manual mode.
                    OpusParameters params = new OpusParameters("192.168.1.33:8080", "/home/paquete", "0000", "USUARIO", "124", "99", "Jb");
                    params.setTipoServWS("W");
                    params.setShortName("DEMOEMPRESA");
                    params.setTty("999");
                    params.setLart(4);
                    params.setArtNum(false);
                    // The dialog is modal with no owner frame, so the popups it opens also get a
                    // null parent.
                    DireccionesCuenta dialog = new DireccionesCuenta(null, true, params, "");

                    // Closing the window ends the process; a failure during construction is logged
                    // and exits with status 1.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    java.util.logging.Logger.getLogger(DireccionesCuenta.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                    System.exit(1);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnCargar;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton btnCuenta;
    private javax.swing.JButton btnEditar;
    private javax.swing.JButton btnInforme;
    /**
     * Besides reloading, the visibility of this button marks the mode: `cargarCuenta` hides it for
     * a preset account, and `btnConfirmarActionPerformed` reads it to decide between closing and
     * resetting.
     */
    private javax.swing.JButton btnReload;
    private opus.ui.components.JOpusCheckBox chkCobro;
    private opus.ui.components.JOpusCheckBox chkResidencia;
    private opus.ui.components.JOpusCheckBox chkTodos;
    private opus.ui.components.JOpusCheckBox chkUnica;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl10;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private opus.ui.components.JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnl7;
    private javax.swing.JPanel pnl8;
    private javax.swing.JPanel pnl9;
    private javax.swing.JPanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private javax.swing.JTable tblDatos;
    private opus.ui.components.JOpusText txtCuentaDsc;
    private opus.ui.components.JOpusAccount txtCuentaId;
    // End of variables declaration//GEN-END:variables
}
