/*
 * Shows a modal, undecorated search dialog that finds invoicing documents and hands the chosen one
 * back to the caller as a DocHelpHead. Each static doHelp builds the dialog, whose constructor
 * runs initComponents and then initComponents2, which reads two configuration keys, fills the CFE
 * type combo and resets the search ranges. setVisible then blocks until the user confirms, cancels
 * or closes. The search buttons and Enter keys go through findDocs, searchDocs and getTableData,
 * which pick one of several OpusInvoiceController queries and load the rows into docModel.
 * Confirming or double-clicking copies the selected row into dhh; cancelling sets dhh to null.
 */
package opus.ui.tools;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.invoicing.CfeDocType;
import opus.domain.invoicing.DocHelpHead;
import opus.domain.invoicing.OpusDocument;
import opus.domain.stock.RangoCFE;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusInteger;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import selsaren.ManejadorVisualizacionSimple;

public class DocumentHelpForm extends javax.swing.JDialog
{

    /**
     * Result returned by every doHelp. It is created empty in the constructor and filled by
     * findDocument. It is set to null by Cancel, the X button and Escape, so confirming with no
     * row selected returns an empty object rather than null.
     */
    private DocHelpHead dhh = null;
    private OpusBasicController basicController;
    /**
     * True only when the VTO6 key lookup returns exactly "N"; when true, initComponents2 fills
     * cmbCfeType from the controller's CFE types, otherwise the combo keeps the empty model from
     * initComponents.
     */
    private boolean usaGFE;
    /**
     * Ids of the CFE types the combo may offer, in the order wanted; only the six-argument
     * constructor sets it, and null leaves every type the controller returns.
     */
    private String[] tiposPermitidos;
    private OpusParameters params;
    private HelpDocTableModel docModel; // modelo
    private ArrayList<DocHelpHead> docs; // resultado de la busqueda en el server
    private OpusInvoiceController invController;
    /**
     * Stays null when usaGFE is false, which is how initRangos knows not to select index 0 of a
     * combo that has no model.
     */
    private DefaultComboBoxModel cfesModel;
    private boolean canceled;
    private String typeHelp;
    /**
     * Pieces of the pipe-separated code list, matched one by one in isAllowdCodMov; allowedCodsStr
     * is the same list with the pipes removed, e.g. "07|61" gives {"07","61"} here and "0761"
     * there.
     */
    private String[] allowedCodMovs;
    /**
     * Raw action list; when non-empty it makes getTableData use getDocumentHelpXAcc, and it is
     * always copied into RangoMovimientos on the Rangos path.
     */
    private String allowedActions;
    private String allowedCodsStr;
    /**
     * Nine titles, one per grid column. findDocument, btnVerDocumento and both result builders
     * address columns by these indices, so their order must stay in step; index 8, untitled, holds
     * the CFE key and is removed from the view after each search.
     */
    private String[] headers = {"Tipo CFE", "Serie", "N° CFE", "Fecha", "N° Doc", "TT.", "Cod. Mov.", "Descripción", ""};
    /**
     * True only when the VTO8 key lookup returns exactly "S"; it switches getTableData to the
     * single Rangos-based busquedaDocumentos query.
     */
    private boolean jotanuevo = false;
    // Variables declaration - do not modify
    private JButton btnAyuCuenta;
    private JButton btnBuscarPedidosPend;
    private JButton btnCancelar;
    private JButton btnFind;
    private JButton btnSelect;
    private JButton btnVerDocumento;
    private JComboBox cmbCfeType;
    private JComboBox<String> cmbOpciones;
    private JTable grdDocs;
    private JButton jButton6;
    private JImagePanel jImagePanel1;
    private JImagePanel jImagePanel2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JScrollPane jScrollPane2;
    private JLabel lblCodMov;
    private JLabel lblDate2;
    private JLabel lblNroCfe;
    private JLabel lblNroDoc;
    private JLabel lblSerie;
    private JLabel lblTerminal;
    private JLabel lblTipoCfe;
    private JLabel lblTitulo;
    private JPanel pnlBotones;
    private JPanel pnlGrilla;
    private JPanel pnlRangos;
    private JPanel pnlTitulo;
    private JOpusText txtCodMov;
    private JOpusText txtCuentaDsc;
    private JOpusAccount txtCuentaId;
    private JDateChooser txtFechaFinal;
    private JDateChooser txtFechaInicial;
    private JOpusInteger txtNroCfe;
    private JOpusInteger txtNroDoc;
    private JOpusText txtSerie;
    private JOpusText txtTerminal;

    // End of variables declaration                  
    public DocumentHelpForm(String type, OpusInvoiceController controller, OpusParameters params) throws Exception
    {
        // Created before the UI so that dhh is never null while the dialog is open, only after an
        // explicit cancel.
        dhh = new DocHelpHead();
        invController = controller;
        this.params = params;
        typeHelp = type;
        // Generated widgets must exist first; initComponents2 sets models, text and visibility on
        // them and would fail on null fields otherwise.
        initComponents();
        initComponents2();
        if (cmbOpciones.getSelectedIndex() == 0)
        {
            txtCuentaId.requestFocus();
        }
        else
        {
            txtCuentaId.requestFocus();
        }
        // The dialog has no native title bar, so the title panel receives MoveMouseListener for
        // both press and motion events; both registrations are needed for it to see presses and
        // drags.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        setLocationRelativeTo(null);
    }

    /**
     * Construye la interfaz de ayuda de CFEs.
     *
     * @param type
     * @param controller
     * @param params
     * @param allowedCodMovs
     * @throws Exception
     */
    public DocumentHelpForm(String type, OpusInvoiceController controller, OpusParameters params, String allowedCodMovs) throws Exception
    {
        // Chaining runs initComponents2 before the code filters below are assigned; that is
        // harmless here because the filters are read only when a search runs. A null
        // allowedCodMovs throws NullPointerException at replace.
        this(type, controller, params);
        // Passing "" gives allowedCodsStr "" and an array holding one empty string, which
        // isAllowdCodMov treats as no restriction.
        allowedCodsStr = allowedCodMovs.replace("|", "");
        this.allowedCodMovs = allowedCodMovs.split("\\|");
    }

    public DocumentHelpForm(String type, OpusInvoiceController controller, OpusParameters params, String allowedCodMovs, String allowedActions) throws Exception
    {
        this(type, controller, params, allowedCodMovs);
        // Assigned after the whole UI is built, like the code filters; only searches read it.
        this.allowedActions = allowedActions;
    }

    public DocumentHelpForm(String type, OpusInvoiceController controller, OpusParameters params, String allowedCodMovs, String allowedActions, String[] tePermito) throws Exception
    {
        // This constructor repeats the setup instead of chaining, because tiposPermitidos has to
        // be set before initComponents2 reads it to filter the CFE types. allowedCodsStr is
        // built from the code list the same way as in the chained constructors.
        dhh = new DocHelpHead();
        invController = controller;
        this.params = params;
        typeHelp = type;
        allowedCodsStr = allowedCodMovs.replace("|", "");
        this.allowedCodMovs = allowedCodMovs.split("\\|");
        this.allowedActions = allowedActions;
        tiposPermitidos = tePermito;
        initComponents();
        initComponents2();
        if (cmbOpciones.getSelectedIndex() == 0)
        {
            txtCuentaId.requestFocus();
        }
        else
        {
            txtCuentaId.requestFocus();
        }
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        setLocationRelativeTo(null);
    }

    /**
     * Second-stage setup that needs the controller and parameters: it decides the two query modes
     * from configuration, prepares the grid and fills the CFE type list.
     */
    private void initComponents2() throws Exception
    {
        // Centers the dialog; the constructor later calls setLocationRelativeTo(null) as well.
        UITools.centerWindow(this);
        // Kept in a field because txtCuentaIdFocusLost also uses it for the account description
        // lookup.
        basicController = new OpusBasicController(params);
        // Any answer other than exactly "N", including null, leaves usaGFE false and the CFE type
        // combo empty.
        String ug = basicController.getDescripcionDeClave("VTO6", params.getEnterprise(), "Vt6", "0922");
        if (ug != null && ug.equals("N"))
        {
            usaGFE = true;
        }
        else
        {
            usaGFE = false;
        }
        // Same pattern with another key: only "S" turns on jotanuevo, so null or any other value
        // keeps the older per-mode queries.
        String nj = basicController.getDescripcionDeClave("VTO8", params.getEnterprise(), "Vt8", "1004");
        if (nj != null && nj.equals("S"))
        {
            jotanuevo = true;
        }
        else
        {
            jotanuevo = false;
        }

        // Sets control visibility for the current option, resets the ranges and installs the empty
        // nine-column model. Its initRangos call runs while cfesModel is still null, so the combo
        // selection is skipped there and done by the second initRangos below.
        changeTypeDoc(); //por si cambia
        if (usaGFE)
        {
            CfeDocType[] cfes = invController.getCfeDocTypes();
            ArrayList<CfeDocType> alcfes = new ArrayList<CfeDocType>();
            boolean vaporarray = false;
            // The filtered list follows the order of tiposPermitidos, not the controller's order;
            // an id with no matching type is skipped, and only the first match per id is taken.
            // For example {B, A} against types [A, B, C] gives the combo [B, A].
            if (tiposPermitidos != null && !tiposPermitidos.equals(""))
            {
                vaporarray = true;
                for (String s : tiposPermitidos)
                {
                    for (CfeDocType kaka : cfes)
                    {
                        if (kaka.getId().equals(s))
                        {
                            alcfes.add(kaka);
                            break;
                        }
                    }
                }
            }
            if (!vaporarray)
            {
                cfesModel = new DefaultComboBoxModel<CfeDocType>(cfes);
            }
            else
            {
                // toArray yields Object[], but each element is still a CfeDocType, so the casts in
                // getTableData keep working.
                cfesModel = new DefaultComboBoxModel<>(alcfes.toArray());
            }
            cmbCfeType.setModel(cfesModel);
        }
        // Runs again now that cfesModel may exist, so the first CFE type becomes selected.
        initRangos();
    }

    /**
     * Restores default search values: both dates today, the account and numbers zero-filled, text
     * fields empty. These defaults matter elsewhere: the focus-lost lookup skips "00000000", and
     * findDocs accepts "000000" as a document number because it is not blank.
     */
    private void initRangos()
    {
        txtFechaInicial.setDate(new Date());
        txtFechaFinal.setDate(new Date());
        txtCuentaId.setText("00000000");
        txtCuentaDsc.setText("");
        txtNroDoc.setText("000000");
        txtTerminal.setText("");
        txtCodMov.setText("");
        txtNroCfe.setText("00000000");
        if (cfesModel != null)
        {
            cmbCfeType.setSelectedIndex(0);
        }
        txtSerie.setText("");
    }

    private void enableCFEControls()
    {
        // Index 0 is "Por Doc. de Opus" and shows document number, terminal and movement code;
        // index 1 is "Por CFE" and shows CFE number, type and series. Dates and account stay
        // visible in both modes.
        if (cmbOpciones.getSelectedIndex() == 0)
        {
            lblNroDoc.setVisible(true);
            txtNroDoc.setVisible(true);
            lblTerminal.setVisible(true);
            txtTerminal.setVisible(true);
            lblCodMov.setVisible(true);
            txtCodMov.setVisible(true);
            lblNroCfe.setVisible(false);
            txtNroCfe.setVisible(false);
            lblTipoCfe.setVisible(false);
            cmbCfeType.setVisible(false);
            lblSerie.setVisible(false);
            txtSerie.setVisible(false);
        }
        else
        {
            lblNroDoc.setVisible(false);
            txtNroDoc.setVisible(false);
            lblTerminal.setVisible(false);
            txtTerminal.setVisible(false);
            lblCodMov.setVisible(false);
            txtCodMov.setVisible(false);
            lblNroCfe.setVisible(true);
            txtNroCfe.setVisible(true);
            lblTipoCfe.setVisible(true);
            cmbCfeType.setVisible(true);
            lblSerie.setVisible(true);
            txtSerie.setVisible(true);
        }
    }

    /**
     * Called once at setup and on each mode change; it clears both the ranges and any previous
     * results.
     */
    private void changeTypeDoc()
    {
        enableCFEControls();
        initRangos();
        // A fresh model each time drops the rows of the former mode; the view then rebuilds its
        // nine columns from the headers.
        docModel = new HelpDocTableModel(null, headers);
        // A null data array leaves zero rows with the given headers, so the grid shows only its
        // header until a search.
        docModel.setDataVector((Object[][]) null, headers);
        grdDocs.setModel(docModel);
        // Preferred widths for the visible columns; column 2 keeps the default width, and column 7
        // gets the most room for the description.
        TableColumn tcol0 = grdDocs.getColumnModel().getColumn(0);
        tcol0.setPreferredWidth(50);
        TableColumn tcol1 = grdDocs.getColumnModel().getColumn(1);
        tcol1.setPreferredWidth(30);
        TableColumn tcol3 = grdDocs.getColumnModel().getColumn(3);
        tcol3.setPreferredWidth(50);
        TableColumn tcol4 = grdDocs.getColumnModel().getColumn(4);
        tcol4.setPreferredWidth(50);
        TableColumn tcol5 = grdDocs.getColumnModel().getColumn(5);
        tcol5.setPreferredWidth(20);
        TableColumn tcol6 = grdDocs.getColumnModel().getColumn(6);
        tcol6.setPreferredWidth(50);
        TableColumn tcol7 = grdDocs.getColumnModel().getColumn(7);
        tcol7.setPreferredWidth(180);
        grdDocs.getColumnModel().getColumn(8);
    }

    /**
     * Returns true when no restriction is set (null array, or null or empty joined string);
     * otherwise it needs an exact match with one piece. With "07|61": "61" is allowed, while "6"
     * and "" are not.
     */
    private boolean isAllowdCodMov(String codMov)
    {
        boolean ok = false;
        if (allowedCodMovs != null && allowedCodsStr != null && !allowedCodsStr.equals(""))
        {
            for (String s : allowedCodMovs)
            {
                if (s.equals(codMov))
                {
                    ok = true;
                    break;
                }
            }
        }
        else
        {
            ok = true;
        }
        return ok;
    }

    /**
     * Builds the grid rows for the current ranges. The query depends on jotanuevo and then on the
     * mode; each branch replaces docs, and the result is null when nothing is found, which
     * setDataVector turns into an empty grid.
     */
    private Object[][] getTableData() throws Exception
    {
        if (jotanuevo)
        {
            // The Rangos path sends every range in one object: dates and a single account, since
            // initial and final are the same value.
            Rangos rangos = new Rangos();
            RangoPrincipal rp = new RangoPrincipal();
            rp.setFechaInicial(txtFechaInicial.getDate());
            rp.setFechaFinal(txtFechaFinal.getDate());
            rp.setClienteInicial(txtCuentaId.getText());
            rp.setClienteFinal(txtCuentaId.getText()); //uno solo
            // In CFE mode the document fields are hidden, so neutral values go in their place
            // instead of whatever text they still hold.
            if (cmbOpciones.getSelectedIndex() == 0)
            {
                rp.setDocumentoInicial(txtNroDoc.getText());
                rp.setCodigoMovimientoInicial(txtCodMov.getText());
                rp.setTerminalInicial(txtTerminal.getText());
            }
            else
            {
                rp.setDocumentoInicial("000000");
                rp.setCodigoMovimientoInicial("");
                rp.setTerminalInicial("");
            }
            rangos.setPrincipales(rp);
            // The movement restriction goes with every Rangos query, as the joined code string and
            // the raw actions, either of which may be null.
            RangoMovimientos rm = new RangoMovimientos();
            rm.setAcciones(allowedActions);
            rm.setCodsMovs(allowedCodsStr);
            rangos.setMovimientos(rm);
            // The CFE range is attached only in CFE mode.
            if (cmbOpciones.getSelectedIndex() == 1)
            {
                RangoCFE rc = new RangoCFE();
                rc.setNumeroInicial(txtNroCfe.getText());
                rc.setSerieInicial(txtSerie.getText());
                // The first combo entry sends an empty type id, meaning no type filter; any other
                // entry sends its own id.
                if (cmbCfeType.getSelectedIndex() != 0)
                {
                    CfeDocType cdt = (CfeDocType) cmbCfeType.getSelectedItem();
                    rc.setTipoInicial(cdt.getId());
                }
                else
                {
                    rc.setTipoInicial("");
                }
                rangos.setCfe(rc);
            }

            docs = invController.busquedaDocumentos(rangos);

        }
        else
        {
            // Older CFE query: type id, or "" when nothing is selected (as happens when usaGFE is
            // false and the combo is empty), plus series, number and dates. The account and the
            // movement restrictions are not passed in this branch.
            if (cmbOpciones.getSelectedIndex() == 1)
            {
                CfeDocType cdt = (CfeDocType) cmbCfeType.getSelectedItem();
                docs = invController.getDocumentHelpCFE(cdt != null ? cdt.getId() : "", txtSerie.getText(), txtNroCfe.getText(), txtFechaInicial.getDate(), txtFechaFinal.getDate());
            }
            else
            {
                // A typed code outside the allowed list is cleared from the field. The query then
                // runs either by actions with an empty code, or with the whole joined list as the
                // code; e.g. allowed "07|61" and typed "05" calls getDocumentHelp with "0761".
                if (!isAllowdCodMov(txtCodMov.getText()))
                {
                    txtCodMov.setText("");
                    if (allowedActions != null && !allowedActions.equals(""))
                    {
                        docs = invController.getDocumentHelpXAcc(txtNroDoc.getText(), txtTerminal.getText(), txtCodMov.getText(), allowedActions);
                    }
                    else
                    {
                        docs = invController.getDocumentHelp(txtNroDoc.getText(), txtTerminal.getText(), allowedCodsStr);
                    }
                }
                else
                {
                    // Allowed or unrestricted code: the typed code is used as is, with the action
                    // query winning whenever actions are set.
                    if (allowedActions != null && !allowedActions.equals(""))
                    {
                        docs = invController.getDocumentHelpXAcc(txtNroDoc.getText(), txtTerminal.getText(), txtCodMov.getText(), allowedActions);
                    }
                    else
                    {
                        docs = invController.getDocumentHelp(txtNroDoc.getText(), txtTerminal.getText(), txtCodMov.getText());
                    }
                }
            }
        }

        if (docs != null && docs.size() > 0)
        {
            // One row per document, with the columns in the order of headers; index 8 carries the
            // CFE key, which stays in the model although it is hidden from view.
            Object[][] resu = new Object[docs.size()][9];
            for (int i = 0; i < docs.size(); i++)
            {
                resu[i][0] = docs.get(i).getCfeType();
                resu[i][1] = docs.get(i).getCfeSerie();
                resu[i][2] = docs.get(i).getCfeNumber();
                resu[i][3] = docs.get(i).getDocDate();
                resu[i][4] = docs.get(i).getDocNumber();
                resu[i][5] = docs.get(i).getDocTerminal();
                resu[i][6] = docs.get(i).getDocCmov();
                resu[i][7] = docs.get(i).getDocMovDesc();
                resu[i][8] = docs.get(i).getCfeClave();
            }
            return resu;
        }
        else
        {
            return null;
        }
    }

    /**
     * Copia los datos de la fila seleccionada de la grilla en el documento
     * que se devuelve.
     */
    public void findDocument()
    {
        // The view row index is used directly against docModel; that holds as long as the grid has
        // no row sorter. With no selection dhh stays as it was.
        int row = grdDocs.getSelectedRow();
        if (row >= 0)
        {
            // Each cast to String assumes the controller returned strings in these columns,
            // including the date in column 3.
            dhh.setCfeNumber((String) docModel.getValueAt(row, 2));
            dhh.setCfeSerie((String) docModel.getValueAt(row, 1));
            dhh.setCfeType((String) docModel.getValueAt(row, 0));
            dhh.setDocCmov((String) docModel.getValueAt(row, 6));
            dhh.setDocDate((String) docModel.getValueAt(row, 3));
            dhh.setDocNumber((String) docModel.getValueAt(row, 4));
            dhh.setDocTerminal((String) docModel.getValueAt(row, 5));
            dhh.setDocMovDesc((String) docModel.getValueAt(row, 7));
            dhh.setCfeClave((String) docModel.getValueAt(row, 8));
        }
    }

    /**
     * Read-only table model for the results, which lets a double click reach grdDocsMouseClicked
     * instead of starting a cell edit.
     */
    class HelpDocTableModel extends DefaultTableModel
    {

        /**
         * Column classes by index, all String, reported to the JTable for choosing renderers.
         */
        Class[] types = new Class[]
        {
            String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class
        };

        private HelpDocTableModel(Object[][] object, Object[] headers)
        {
            super(object, headers);
        }

        @Override
        public boolean isCellEditable(int row, int column)
        {
            return false;
        }

        @Override
        public Class getColumnClass(int columnIndex)
        {
            // Looks the class up by column index in types.
            return types[columnIndex];
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        java.awt.GridBagConstraints gridBagConstraints;

        pnlTitulo = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        jImagePanel2 = new opus.ui.components.JImagePanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        btnSelect = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        btnVerDocumento = new javax.swing.JButton();
        jImagePanel1 = new opus.ui.components.JImagePanel();
        pnlRangos = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        lblNroDoc = new javax.swing.JLabel();
        txtNroDoc = new opus.ui.components.JOpusInteger();
        lblTerminal = new javax.swing.JLabel();
        txtTerminal = new opus.ui.components.JOpusText();
        lblCodMov = new javax.swing.JLabel();
        txtCodMov = new opus.ui.components.JOpusText();
        lblDate2 = new javax.swing.JLabel();
        txtFechaInicial = new com.toedter.calendar.JDateChooser();
        txtFechaFinal = new com.toedter.calendar.JDateChooser();
        lblTipoCfe = new javax.swing.JLabel();
        cmbCfeType = new javax.swing.JComboBox();
        lblSerie = new javax.swing.JLabel();
        txtSerie = new opus.ui.components.JOpusText();
        lblNroCfe = new javax.swing.JLabel();
        txtNroCfe = new opus.ui.components.JOpusInteger();
        jLabel4 = new javax.swing.JLabel();
        txtCuentaId = new opus.ui.components.JOpusAccount();
        txtCuentaDsc = new opus.ui.components.JOpusText();
        btnAyuCuenta = new javax.swing.JButton();
        cmbOpciones = new javax.swing.JComboBox<String>();
        pnlGrilla = new javax.swing.JPanel();
        pnlBotones = new javax.swing.JPanel();
        btnFind = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        btnBuscarPedidosPend = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        grdDocs = new javax.swing.JTable();

        // Modal makes setVisible block until dispose, which is why each doHelp can read dhh right
        // after showing the dialog; being undecorated, it relies on the X button in the title
        // panel to close.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 580));
        setModal(true);
        setUndecorated(true);
        setPreferredSize(new java.awt.Dimension(900, 580));

        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        jPanel3.setBackground(new java.awt.Color(0, 0, 0));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        // The title-bar X acts like Cancel.
        jButton6.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton6);

        pnlTitulo.add(jPanel3, java.awt.BorderLayout.LINE_END);

        jPanel4.setBackground(new java.awt.Color(0, 0, 0));
        jPanel4.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 5, 2));

        jImagePanel2.setImgName("opus.png");
        jImagePanel2.setPreferredSize(new java.awt.Dimension(30, 28));

        javax.swing.GroupLayout jImagePanel2Layout = new javax.swing.GroupLayout(jImagePanel2);
        jImagePanel2.setLayout(jImagePanel2Layout);
        jImagePanel2Layout.setHorizontalGroup(
                jImagePanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 30, Short.MAX_VALUE)
        );
        jImagePanel2Layout.setVerticalGroup(
                jImagePanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 28, Short.MAX_VALUE)
        );

        jPanel4.add(jImagePanel2);

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24));
        jLabel6.setForeground(new java.awt.Color(248, 236, 236));
        jLabel6.setText("OPUS");
        jPanel4.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22));
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        jPanel4.add(jLabel7);

        jLabel8.setFont(new java.awt.Font("Arial", 0, 24));
        jLabel8.setForeground(new java.awt.Color(242, 238, 238));
        jLabel8.setText("ERP");
        jPanel4.add(jLabel8);

        jLabel1.setPreferredSize(new java.awt.Dimension(90, 15));
        jPanel4.add(jLabel1);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24));
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("Búsqueda de documento");
        jPanel4.add(lblTitulo);

        pnlTitulo.add(jPanel4, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        jPanel2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel2.setMinimumSize(new java.awt.Dimension(800, 50));
        jPanel2.setPreferredSize(new java.awt.Dimension(800, 50));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new java.awt.Dimension(250, 50));
        jPanel1.setLayout(new java.awt.FlowLayout(FlowLayout.CENTER, 8, 12));

        btnSelect.setBackground(new java.awt.Color(0, 0, 0));
        btnSelect.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnSelect.setForeground(new java.awt.Color(255, 255, 255));
        btnSelect.setText("Confirmar");
        btnSelect.setMinimumSize(new java.awt.Dimension(90, 25));
        btnSelect.setPreferredSize(new java.awt.Dimension(100, 25));
        btnSelect.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnSelectActionPerformed(evt);
            }
        });
        jPanel1.add(btnSelect);

        btnCancelar.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCancelar.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(100, 25));
        btnCancelar.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnCancelarActionPerformed(evt);
            }
        });
        jPanel1.add(btnCancelar);

        jPanel2.add(jPanel1, java.awt.BorderLayout.LINE_END);

        jPanel5.setOpaque(false);
        jPanel5.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 10, 12));

        btnVerDocumento.setText("Ver documento");
        btnVerDocumento.setPreferredSize(new java.awt.Dimension(140, 25));
        btnVerDocumento.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnVerDocumentoActionPerformed(evt);
            }
        });
        jPanel5.add(btnVerDocumento);

        jPanel2.add(jPanel5, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_END);

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new java.awt.Dimension(900, 500));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(800, 500));
        jImagePanel1.setLayout(new java.awt.BorderLayout());

        pnlRangos.setPreferredSize(new java.awt.Dimension(898, 200));
        pnlRangos.setLayout(new java.awt.GridBagLayout());

        jPanel7.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel7.setMinimumSize(new java.awt.Dimension(50, 50));
        jPanel7.setPreferredSize(new java.awt.Dimension(600, 160));
        jPanel7.setLayout(new java.awt.GridBagLayout());

        jLabel3.setText("Fecha Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel7.add(jLabel3, gridBagConstraints);

        lblNroDoc.setText("N° Doc.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(lblNroDoc, gridBagConstraints);

        txtNroDoc.setColumns(6);
        txtNroDoc.setMaxCharacters(6);
        txtNroDoc.setMinimumSize(new java.awt.Dimension(110, 25));
        txtNroDoc.setPreferredSize(new java.awt.Dimension(110, 25));
        // Enter in the document number field starts a search and Escape cancels the dialog.
        txtNroDoc.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                txtNroDocKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(txtNroDoc, gridBagConstraints);

        lblTerminal.setText("Terminal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(lblTerminal, gridBagConstraints);

        txtTerminal.setColumns(2);
        txtTerminal.setMaxCharacters(2);
        txtTerminal.setMinimumSize(new java.awt.Dimension(50, 25));
        txtTerminal.setPreferredSize(new java.awt.Dimension(50, 25));
        txtTerminal.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                txtTerminalKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(txtTerminal, gridBagConstraints);

        lblCodMov.setText("Cod. Mov.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(lblCodMov, gridBagConstraints);

        txtCodMov.setColumns(2);
        txtCodMov.setMaxCharacters(2);
        txtCodMov.setMinimumSize(new java.awt.Dimension(50, 25));
        txtCodMov.setPreferredSize(new java.awt.Dimension(50, 25));
        txtCodMov.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                txtCodMovKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(txtCodMov, gridBagConstraints);

        lblDate2.setText("Fecha Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(lblDate2, gridBagConstraints);

        txtFechaInicial.setMinimumSize(new java.awt.Dimension(150, 25));
        txtFechaInicial.setPreferredSize(new java.awt.Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(txtFechaInicial, gridBagConstraints);

        txtFechaFinal.setMinimumSize(new java.awt.Dimension(150, 25));
        txtFechaFinal.setPreferredSize(new java.awt.Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(txtFechaFinal, gridBagConstraints);

        lblTipoCfe.setText("Tipo CFE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(lblTipoCfe, gridBagConstraints);

        cmbCfeType.setMinimumSize(new java.awt.Dimension(150, 25));
        cmbCfeType.setPreferredSize(new java.awt.Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(cmbCfeType, gridBagConstraints);

        lblSerie.setText("Serie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(lblSerie, gridBagConstraints);

        txtSerie.setColumns(2);
        txtSerie.setMaxCharacters(2);
        txtSerie.setMinimumSize(new java.awt.Dimension(60, 25));
        txtSerie.setPreferredSize(new java.awt.Dimension(60, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(txtSerie, gridBagConstraints);

        lblNroCfe.setText("N° CFE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(lblNroCfe, gridBagConstraints);

        txtNroCfe.setMaxCharacters(8);
        txtNroCfe.setMinimumSize(new java.awt.Dimension(120, 25));
        txtNroCfe.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(txtNroCfe, gridBagConstraints);

        jLabel4.setText("Cuenta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(jLabel4, gridBagConstraints);

        // Zero-filled default, the same value initRangos and the focus-lost check use.
        txtCuentaId.setText("00000000");
        txtCuentaId.setPreferredSize(new java.awt.Dimension(150, 25));
        // Leaving the account field triggers the description lookup in txtCuentaIdFocusLost.
        txtCuentaId.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                txtCuentaIdFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(txtCuentaId, gridBagConstraints);

        // The description field is disabled so it cannot be typed in; its disabled text color is
        // set to black so the looked-up name stays readable.
        txtCuentaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setMinimumSize(new java.awt.Dimension(250, 25));
        txtCuentaDsc.setPreferredSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(txtCuentaDsc, gridBagConstraints);

        btnAyuCuenta.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png")));
        btnAyuCuenta.setPreferredSize(new Dimension(25,25));
        btnAyuCuenta.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnAyuCuentaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel7.add(btnAyuCuenta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlRangos.add(jPanel7, gridBagConstraints);

        // Index 0 and 1 of this model are the mode numbers tested throughout the class with
        // getSelectedIndex.
        cmbOpciones.setModel(new DefaultComboBoxModel<String>(new String[]
        {
            "Por Doc. de Opus", "Por CFE"
        }));
        // The item listener also fires on deselection; the handler reacts only to SELECTED.
        cmbOpciones.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                cmbOpcionesItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 50);
        pnlRangos.add(cmbOpciones, gridBagConstraints);

        jImagePanel1.add(pnlRangos, BorderLayout.NORTH);

        pnlGrilla.setLayout(new java.awt.BorderLayout());

        pnlBotones.setPreferredSize(new java.awt.Dimension(358, 50));
        pnlBotones.setLayout(new java.awt.FlowLayout(FlowLayout.CENTER, 10, 12));

        btnFind.setText("Buscar");
        btnFind.setMinimumSize(new java.awt.Dimension(90, 25));
        btnFind.setPreferredSize(new java.awt.Dimension(90, 25));
        btnFind.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnFindActionPerformed(evt);
            }
        });
        pnlBotones.add(btnFind);

        jLabel2.setPreferredSize(new java.awt.Dimension(400, 21));
        pnlBotones.add(jLabel2);

        btnBuscarPedidosPend.setText("Buscar Documentos Pendientes");
        btnBuscarPedidosPend.setMinimumSize(new java.awt.Dimension(90, 25));
        btnBuscarPedidosPend.setPreferredSize(new java.awt.Dimension(250, 25));
        btnBuscarPedidosPend.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnBuscarPedidosPendActionPerformed(evt);
            }
        });
        pnlBotones.add(btnBuscarPedidosPend);

        pnlGrilla.add(pnlBotones, java.awt.BorderLayout.NORTH);

        jPanel6.setLayout(new java.awt.BorderLayout());

        // Placeholder model; changeTypeDoc replaces it during initComponents2.
        grdDocs.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]
                {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]
                {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        // A double click confirms the row under selection, see grdDocsMouseClicked.
        grdDocs.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                grdDocsMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(grdDocs);

        jPanel6.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        pnlGrilla.add(jPanel6, java.awt.BorderLayout.CENTER);

        jImagePanel1.add(pnlGrilla, java.awt.BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        pack();
    }

    // <editor-fold defaultstate="collapsed" desc="Funciones Pedidor de Help">
    public static DocHelpHead doHelp(String type, OpusInvoiceController controller, OpusParameters params, String allowedCodMovs) throws Exception
    {
        // Two-argument code filter, no actions and no CFE type filter.
        DocumentHelpForm dhelp = new DocumentHelpForm(type, controller, params, allowedCodMovs);
        // Blocks until the dialog is disposed because it is modal.
        dhelp.setVisible(true);
        // Null after a cancel, filled after a confirm on a selected row, empty after a confirm
        // without a selection.
        return dhelp.dhh;
    }

    public static DocHelpHead doHelp(String type, OpusInvoiceController controller, OpusParameters params, String allowedCodMovs, String allowedAction) throws Exception
    {
        // Same as above, with an action list that makes the document-mode search query by actions.
        DocumentHelpForm dhelp = new DocumentHelpForm(type, controller, params, allowedCodMovs, allowedAction);
        dhelp.setVisible(true);
        return dhelp.dhh;
    }

    public static DocHelpHead doHelp(String type, OpusInvoiceController controller, OpusParameters params, String allowedCodMovs, String allowedAction, String[] tper) throws Exception
    {
        // The only entry that restricts which CFE types the combo offers.
        DocumentHelpForm dhelp = new DocumentHelpForm(type, controller, params, allowedCodMovs, allowedAction, tper);
        dhelp.setVisible(true);
        return dhelp.dhh;
    }

    public static DocHelpHead doHelp(String type, OpusInvoiceController controller, OpusParameters params) throws Exception
    {
        // No code or action restriction: allowedCodMovs and allowedCodsStr stay null, so
        // isAllowdCodMov accepts any code.
        DocumentHelpForm dhelp = new DocumentHelpForm(type, controller, params);
        dhelp.setVisible(true);
        return dhelp.dhh;
    }
    // </editor-fold>

    private int searchDocs()
    {
        try
        {
            if (cmbOpciones.getSelectedIndex() == 0)
            {
                // setDataVector rebuilds all nine view columns from the model, so the CFE key
                // column reappears after every search and has to be removed from the view again
                // below.
                docModel.setDataVector(getTableData(), headers);
            }
            else
            {
                docModel.setDataVector(getTableData(), headers);
            }
            // oculta la columna de la clave CFE
            grdDocs.removeColumn(grdDocs.getColumnModel().getColumn(8));
            // The visible row count is what callers use to decide whether to move focus.
            return grdDocs.getRowCount();
        }
        catch (Exception e)
        {
            // A failed query shows the message, or the exception text when there is none, and
            // returns 0 so callers leave the focus where it is.
            JOptionPane.showMessageDialog(null, "Excepción al buscar los documentos.\n" + (e.getMessage() != null ? e.getMessage().trim() : e.toString()), "Excepción", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
            return 0;
        }
    }
    private void jButton6ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton6ActionPerformed
    {//GEN-HEADEREND:event_jButton6ActionPerformed
        // Null tells the caller of doHelp that nothing was chosen.
        dhh = null;
        dispose();
    }

    private void txtNroDocKeyPressed(KeyEvent evt)
    {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER)
        {
            // Focus moves on only when the search found at least one row.
            if (findDocs() > 0)
            {
                txtTerminal.requestFocus();
            }
        }
        else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            // Escape here behaves like Cancel.
            dhh = null;
            dispose();
        }
    }

    private void txtTerminalKeyPressed(KeyEvent evt)
    {
        // Short-circuit order matters: the search runs on every Enter, and focus moves to the code
        // field only when rows were found and the terminal is not blank.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && findDocs() > 0 && !txtTerminal.getText().trim().equals(""))
        {
            txtCodMov.requestFocus();
        }
    }

    private void txtCodMovKeyPressed(KeyEvent evt)
    {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER)
        {
            // The row count is ignored; Enter here only refreshes the grid.
            findDocs();
        }
    }

    private void btnFindActionPerformed(ActionEvent evt)
    {
        if (findDocs() > 0)
        {
            // Focus returns to the account field after a successful search, ready for a new range.
            txtCuentaId.requestFocus();
        }
    }

    private void btnSelectActionPerformed(ActionEvent evt)
    {
        // Confirms even with no selection, in which case dhh is returned empty.
        findDocument();
        dispose();
    }

    private void btnCancelarActionPerformed(ActionEvent evt)
    {
        dhh = null;
        dispose();
    }

    private void grdDocsMouseClicked(MouseEvent evt)
    {
        // Only a double click picks a row; a single click just selects it.
        if (evt.getClickCount() == 2)
        {
            findDocument();
            dispose();
        }
    }

    private void btnBuscarPedidosPendActionPerformed(ActionEvent evt)
    {
        // Pending-document search through a separate range dialog; focus moves back only on
        // results.
        if (findDocs2() > 0)
        {
            txtCuentaId.requestFocus();
        }
    }

    private void btnVerDocumentoActionPerformed(ActionEvent evt)
    {
        try
        {
            // Column 6 is the movement code, 4 the document number and 5 the terminal, as laid out
            // by headers.
            int row = grdDocs.getSelectedRow();
            if (row >= 0)
            {
                String cmov = (String) docModel.getValueAt(row, 6);
                String num = (String) docModel.getValueAt(row, 4);
                String ter = (String) docModel.getValueAt(row, 5);
                // The key is the three values concatenated without separators, e.g. "000123", "01"
                // and "07" give "0001230107".
                OpusDocument odoc = invController.getDocument(num + ter + cmov);
                ManejadorVisualizacionSimple vis = new ManejadorVisualizacionSimple(params, false, odoc, false);
                vis.setVisible(true);
            }
        }
        catch (Exception ex)
        {
            // Any failure while loading or showing the document goes to the error trace dialog,
            // and the help dialog stays open.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void cmbOpcionesItemStateChanged(ItemEvent evt)
    {
        // Changing the combo fires DESELECTED and then SELECTED; filtering on SELECTED makes
        // changeTypeDoc run once per change.
        if (evt.getStateChange() == ItemEvent.SELECTED)
        {
            changeTypeDoc();
        }
    }

    private void txtCuentaIdFocusLost(FocusEvent evt)//GEN-FIRST:event_txtCuentaIdFocusLost
    {
        // When the opposite component is null, the focus left to another window or application,
        // and the lookup is skipped.
        if (evt.getOppositeComponent() != null)
        {
            // Blank and zero-filled accounts mean no account, so no lookup is made for them.
            if (!txtCuentaId.getText().equals("") && !txtCuentaId.getText().equals("00000000"))
            {
                // Fills txtCuentaDsc for the typed account from the MAE table and passes "Cuenta
                // inexistente" as the message text.
                HelpDes.descripcion(basicController, null, txtCuentaId, txtCuentaDsc, "MAE", "MAE", "Cuenta inexistente");
            }
        }
    }//GEN-LAST:event_txtCuentaIdFocusLost

    private void btnAyuCuentaActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnAyuCuentaActionPerformed
    {//GEN-HEADEREND:event_btnAyuCuentaActionPerformed
        // Opens the MAE help for the account field, writing the selection into both account
        // fields.
        HelpDes.ayuda(params, null, txtCuentaId, txtCuentaDsc, "MAE", 2, 27, "0");
    }//GEN-LAST:event_btnAyuCuentaActionPerformed

    /**
     * In document mode the search needs a document number; since initRangos fills "000000", the
     * check fails only when the user blanks the field. CFE mode searches with whatever ranges are
     * set.
     */
    private int findDocs()
    {
        if (cmbOpciones.getSelectedIndex() == 0)
        {
            if (!txtNroDoc.getText().trim().equals(""))
            {
                return searchDocs();
            }
            JOptionPane.showMessageDialog(null, "Como mínimo se requiere el número del documento.", "Información", JOptionPane.WARNING_MESSAGE);
            txtCuentaId.requestFocus();
            return 0;
        }
        else
        {
            return searchDocs(); // en todo caso busco con cualquier rango
        }
    }

    private int findDocs2()
    {
        return searchDocs2();
    }

    /**
     * Loads pending documents through RangosNewHelpDocUI, built modal with no parent, and maps
     * them into the same nine columns as getTableData. When it finds nothing, the previous grid
     * contents stay in place and 0 is returned.
     */
    private int searchDocs2()
    {
        try
        {
            // The range dialog is modal, so getDocumentos is read after the user has closed it.
            RangosNewHelpDocUI rr = new RangosNewHelpDocUI(null, true, params);
            docs = rr.getDocumentos();
            if (docs != null && docs.size() > 0)
            {
                Object[][] resu = new Object[docs.size()][9];
                for (int i = 0; i < docs.size(); i++)
                {
                    resu[i][0] = docs.get(i).getCfeType();
                    resu[i][1] = docs.get(i).getCfeSerie();
                    resu[i][2] = docs.get(i).getCfeNumber();
                    resu[i][3] = docs.get(i).getDocDate();
                    resu[i][4] = docs.get(i).getDocNumber();
                    resu[i][5] = docs.get(i).getDocTerminal();
                    resu[i][6] = docs.get(i).getDocCmov();
                    resu[i][7] = docs.get(i).getDocMovDesc();
                    resu[i][8] = docs.get(i).getCfeClave();
                }
                docModel.setDataVector(resu, headers);
                // oculta la columna de la clave CFE
                grdDocs.removeColumn(grdDocs.getColumnModel().getColumn(8));
                // Same result contract as searchDocs: the number of visible rows, or 0 on empty or
                // failed queries.
                return grdDocs.getRowCount();
            }
            return 0;
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(null, "Excepción al buscar los documentos.\n" + (e.getMessage() != null ? e.getMessage().trim() : e.toString()), "Excepción", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {

        // Picks the Nimbus look and feel when it is installed; otherwise the default stays, and
        // any failure is only logged.
        try
        {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
            {
                if ("Nimbus".equals(info.getName()))
                {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        }
        catch (ClassNotFoundException ex)
        {
            Logger.getLogger(DocumentHelpForm.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (InstantiationException ex)
        {
            Logger.getLogger(DocumentHelpForm.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (IllegalAccessException ex)
        {
            Logger.getLogger(DocumentHelpForm.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (UnsupportedLookAndFeelException ex)
        {
            Logger.getLogger(DocumentHelpForm.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                try
                {
                    // Parameter set for a standalone run of the dialog.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete", "0000", "USUARIO", "PASSWORD", "99", "Jb");
                    params.setShortName("EMPRESA DEMO");
                    params.setEntDescription("La empresa 0");
                    params.setTty("999");
                    params.setArtNum(false);
                    params.setLart(4);
                    params.setTipoServWS("W");
                    OpusInvoiceController invController = new OpusInvoiceController(params);
                    // Passes "" as the code list, so any movement code is accepted, and "07|61" as
                    // the actions, so document-mode searches go through getDocumentHelpXAcc.
                    DocumentHelpForm dialog = new DocumentHelpForm("DOC", invController, params, "", "07|61");
                    // Ends the JVM when the window system closes the dialog, so the standalone run
                    // does not linger.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter()
                    {
                        public void windowClosing(java.awt.event.WindowEvent e)
                        {
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                }
                catch (Exception ex)
                {
                    Logger.getLogger(DocumentHelpForm.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
    }
}
