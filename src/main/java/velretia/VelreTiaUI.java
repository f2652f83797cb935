/*
 * Shows, in an undecorated modal dialog, the documents related to one invoicing document and the
 * articles of whichever related document is selected. The document key is either passed in at
 * construction, which locks the input and loads at once, or typed or picked through the help
 * search and loaded with the Cargar button. Loading first checks that the key exists, then fills
 * date and account from the document header. It then splits the key into number, TT and CM to
 * build a range whose relation fills the upper grid. Selecting a row there fills the lower article
 * grid from the object kept in that row's hidden last column, and the held relation in documento
 * drives the two buttons that open a document viewer.
 */
package velretia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.invoicing.DocHelpHead;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.RelDocumento;
import opus.domain.invoicing.RelDocumentoArticulo;
import opus.domain.invoicing.RelDocumentos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.DocumentHelpForm;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import utiles.GridUtils;

import selsaren.ManejadorVisualizacionSimple;

/**
 * Both grids keep their source domain object in an extra last model column that setProperties
 * removes from view only. Handlers read those objects back through the model, after converting
 * view rows with the row sorter.
 */
public class VelreTiaUI extends JDialog {
    private OpusParameters params;
    private OpusInvoiceController invController;
    private OpusBasicController basicController;
    /**
     * Height and width scale factors. They stay 1.0 until resizeo runs, so a setProperties call
     * made while loading a key passed to the constructor still uses 1.0.
     */
    private double fh = 1.0;
    private double fw = 1.0;
    private String documentoId;
    /**
     * Formats the header date shown in txtFecha as day/month/year.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Relation assigned by the last grid load that returned; null until then and again after
     * reseteo, in which case the main-document button does nothing.
     */
    private RelDocumentos documento = null;

    /**
     * Upper grid model: six visible columns plus a seventh holding the RelDocumento each row was
     * built from.
     */
    private final GenericJTableModel mgd;
    private String[] columns = {"Nro. Doc.", "TT", "CM", "Fecha", "Cuenta", "Descripción", ""};
    private Class[] columnType = {String.class, String.class, String.class, Date.class, String.class, String.class, Object.class};
    private final boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false};
    /**
     * Null when the models are built, so both grids start empty.
     */
    private Object[][] objes;

    /**
     * Lower grid model: article id, description and quantity plus a fourth column holding the
     * RelDocumentoArticulo.
     */
    private final GenericJTableModel mgd2;
    private String[] columns2 = {"Artículo", "Descripción", "Cantidad", ""};
    private Class[] columnType2 = {String.class, String.class, Double.class, Object.class};
    private final boolean[] canEdit2 = new boolean[]{false, false, false, false};
    private Object[][] objes2;

    /**
     * Models are created before initComponents because that method binds them to the tables.
     * initComponents2 then creates the controllers and may already load a document, and the final
     * setProperties reapplies column settings with the factors resizeo has computed by then.
     */
    public VelreTiaUI(Frame parent, boolean modal, OpusParameters params, String documentoId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.documentoId = documentoId;

        this.mgd = new GenericJTableModel(this.objes, this.columns, this.canEdit, this.columnType);
        this.mgd2 = new GenericJTableModel(objes2, columns2, canEdit2, columnType2);

        initComponents();
        initComponents2();
        setProperties();
    }

    /**
     * When the dialog was built as modal, setVisible blocks, so this returns only once the dialog
     * is hidden or disposed; the result is always true.
     */
    public boolean muestro() {
        setVisible(true);
        return true;
    }

    /**
     * Controllers are created before seteoComponentes because, with a preset key, that call loads
     * the document straight away through them. The dialog is undecorated, so the listener on the
     * title panel is what receives mouse press and motion events on that bar.
     */
    private void initComponents2() throws Exception {
        MoveMouseListener mm = new MoveMouseListener(this.pnlTitulo);
        this.pnlTitulo.addMouseListener(mm);
        this.pnlTitulo.addMouseMotionListener(mm);
        invController = new OpusInvoiceController(params);
        basicController = new OpusBasicController(params);
        seteoComponentes();
        resizeo();
        this.setLocationRelativeTo(null);
    }

    /**
     * Gathers the panels to rescale, reads the height and width factors from Resizeo and applies
     * them first to the dialog and then to the listed panels; fw is kept for later setProperties
     * calls.
     */
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList<>();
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

        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Sorting is enabled on both tables, which is why every handler converts a view row to a model
     * row before reading the model. reseteo runs first and clears txtDocumento, so the preset key
     * must be written after it.
     */
    private void seteoComponentes() {
        tblArticulos.setAutoCreateRowSorter(true);
        tblDocumentos.setAutoCreateRowSorter(true);
        tblDocumentos.getSelectionModel().addListSelectionListener(new TableSelChange());
        reseteo();
        // A non-empty preset key turns the dialog into a fixed viewer: input is locked, search,
        // load and reset are hidden, and the load is done here. Otherwise the user enters a key
        // and presses Cargar.
        if (this.documentoId != null && !this.documentoId.equals("")) {
            this.txtDocumento.setEnabled(false);
            this.btnAyuDocumento.setVisible(false);
            this.btnCargar.setVisible(false);
            this.btnReset.setVisible(false);
            this.txtDocumento.setText(this.documentoId);
            cargoDocumentos();
        } else {
            this.txtDocumento.setEnabled(true);
            this.btnAyuDocumento.setVisible(true);
            this.btnCargar.setVisible(true);
            this.btnReset.setVisible(true);
        }
    }

    /**
     * Clears the key, both grids, the header fields and the held relation; used at start and after
     * the reset prompt is confirmed.
     */
    private void reseteo() {
        this.txtDocumento.setText("");
        this.mgd.setDataVector((Object[][]) null, columns);
        this.mgd2.setDataVector((Object[][]) null, columns2);
        this.txtFecha.setText("");
        this.txtCuentaId.setText("");
        this.txtCuentaDsc.setText("");
        this.documento = null;
    }

    /**
     * Works in two steps: the key is first looked up for a description, and only a non-null answer
     * leads to reading the header and building the grids. An exception anywhere, including one
     * thrown by cargoGrillaDocs outside its own try, is shown in the error dialog. When the key is
     * not found the grids are left as they were.
     */
    private void cargoDocumentos() {
        try {
            String desc = this.basicController.getDescripcionDeClave("FACT", this.txtDocumento.getText(), "FA1", "0001");
            if (desc == null) {
                JOptionPane.showMessageDialog(null, "Documento inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            } else {
                // Fills date and account from this document's header and client data before the
                // relation grid is built.
                OpusDocument odoc = this.invController.getDocumentReca(this.txtDocumento.getText(), true);
                this.txtFecha.setText(this.formater.format(odoc.getHeader().getDate()));
                this.txtCuentaId.setText(odoc.getClientData().getClientId());
                this.txtCuentaDsc.setText(odoc.getClientData().getClientDesc());

                cargoGrillaDocs();
            }

        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }

        // Runs even when the key was not found or an error occurred, so column settings and hidden
        // columns are applied in every case.
        setProperties();
    }

    /**
     * Both grids are emptied first so an empty relation shows nothing left over from the previous
     * document.
     */
    private void cargoGrillaDocs() {
        this.mgd.setDataVector((Object[][]) null, columns);
        this.mgd2.setDataVector((Object[][]) null, columns2);

        // The key is split by position as nnnnnnTTCM, and each part is used as both start and end
        // of its range. For 123456FC01 the number is 123456, TT is FC and CM is 01. The text must
        // be at least eight characters long, otherwise substring throws and the catch in
        // cargoDocumentos shows the error.
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setDocumentoInicial(this.txtDocumento.getText().substring(0, 6));
        rp.setDocumentoFinal(this.txtDocumento.getText().substring(0, 6));
        rp.setTerminalInicial(this.txtDocumento.getText().substring(6, 8));
        rp.setTerminalFinal(this.txtDocumento.getText().substring(6, 8));
        rp.setCodigoMovimientoInicial(this.txtDocumento.getText().substring(8));
        rp.setCodigoMovimientoFinal(this.txtDocumento.getText().substring(8));
        rangos.setPrincipales(rp);
        
        try {
            // obtiene la relación de documentos del rango indicado
            ProcesandoDocsRelacionados proce = new ProcesandoDocsRelacionados(null, true, this.params, rangos);
            // llamador returns the relation or null. The checks below leave the grid empty for a
            // null relation, a missing main document or a missing document list.
            this.documento = proce.llamador();
            if (this.documento != null && this.documento.getDocPpal() != null && this.documento.getDocPpal().getDocumentos() != null) {
                // One row per related document; the object itself goes in the seventh column for
                // clickDoc and btnDocSeleActionPerformed.
                for (RelDocumento dd : this.documento.getDocPpal().getDocumentos()) {
                    Object[] reg = new Object[7];
                    reg[0] = dd.getDocNro();
                    reg[1] = dd.getDocTT();
                    reg[2] = dd.getDocCM();
                    reg[3] = dd.getFecha();
                    reg[4] = dd.getClienteId();
                    reg[5] = dd.getClienteDsc();
                    reg[6] = dd;
                    this.mgd.addRow(reg);
                }
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        setProperties();
    }

    /**
     * Applies column settings to both grids and hides each model's last column from the view only.
     * The model still holds it, which is what lets the handlers read stored objects with
     * getValueAt on column 6 or 3. It is called after every load and every selection.
     */
    private void setProperties() {
        //  DOCUMENTO
        GridUtils.columnProperties(this.tblDocumentos, 0, "T", 0, 150, this.fw);
        GridUtils.columnProperties(this.tblDocumentos, 1, "T", 0, 70, this.fw);
        GridUtils.columnProperties(this.tblDocumentos, 2, "T", 0, 70, this.fw);
        GridUtils.columnProperties(this.tblDocumentos, 3, "F", 0, 150, this.fw);
        GridUtils.columnProperties(this.tblDocumentos, 4, "T", 0, 150, this.fw);
        GridUtils.columnProperties(this.tblDocumentos, 5, "T", 0, 0, this.fw);

        // The count check keeps repeated calls from removing a visible column: once the object
        // column is gone from the view the count is six and nothing more is removed.
        if (this.tblDocumentos.getColumnCount() == 7) {
            TableColumn tcol6 = this.tblDocumentos.getColumnModel().getColumn(6);
            this.tblDocumentos.removeColumn(tcol6);
        }

        //   ARTICULOS        
        GridUtils.columnProperties(this.tblArticulos, 0, "T", 0, 250, this.fw);
        GridUtils.columnProperties(this.tblArticulos, 1, "T", 0, 0, this.fw);
        GridUtils.columnProperties(this.tblArticulos, 2, "N", 3, 180, this.fw);

        if (this.tblArticulos.getColumnCount() == 4) {
            TableColumn tcola3 = this.tblArticulos.getColumnModel().getColumn(3);
            this.tblArticulos.removeColumn(tcola3);
        }
    }

    /**
     * Builds the component tree. The title bar at the top holds the X button, logo and caption;
     * the centre holds the key entry row, header fields, the document grid above the article grid
     * and the two viewer buttons; the footer holds reset and close. pack at the end sizes the
     * dialog from these preferred sizes before resizeo rescales it.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnReset = new JButton();
        jLabel1 = new JLabel();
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
        jLabel2 = new JLabel();
        txtDocumento = new JOpusText();
        btnAyuDocumento = new JButton();
        jLabel3 = new JLabel();
        btnCargar = new JButton();
        pnl8 = new JPanel();
        btnDocPpal = new JButton();
        btnDocSele = new JButton();
        pnl9 = new JPanel();
        pnl10 = new JPanel();
        jLabel4 = new JLabel();
        txtFecha = new JOpusText();
        jLabel5 = new JLabel();
        txtCuentaId = new JOpusText();
        txtCuentaDsc = new JOpusText();
        pnl11 = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblArticulos = new JTable();
        pnl12 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblDocumentos = new JTable();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(900, 480));
        // No native frame is drawn, so pnlTitulo with its X button serves as the title bar.
        setUndecorated(true);
        setPreferredSize(new Dimension(900, 530));

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(900, 50));
        pnlPie.setPreferredSize(new Dimension(900, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(250, 48));
        // FlowLayout alignment 2 is FlowLayout.RIGHT, placing reset and close at the right edge of
        // the footer.
        pnl1.setLayout(new FlowLayout(2, 10, 12));

        btnReset.setIcon(new ImageIcon(getClass().getResource("/images/reset.png"))); // NOI18N
        btnReset.setPreferredSize(new Dimension(25, 25));
        btnReset.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnResetActionPerformed(evt);
            }
        });
        pnl1.add(btnReset);

        jLabel1.setPreferredSize(new Dimension(40, 20));
        pnl1.add(jLabel1);

        btnCancelar1.setBackground(new Color(0, 0, 0));
        // Font style 1 is Font.BOLD.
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
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, BorderLayout.LINE_END);

        GroupLayout pnl2Layout = new GroupLayout(pnl2);
        pnl2.setLayout(pnl2Layout);
        pnl2Layout.setHorizontalGroup(
            pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        pnl2Layout.setVerticalGroup(
            pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 548, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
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
        pnl4.setLayout(new FlowLayout(2, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10)); // NOI18N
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
            pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        pnl5Layout.setVerticalGroup(
            pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(pnl5, BorderLayout.LINE_START);

        pnl6.setOpaque(false);
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new Color(255, 255, 255));
        lblTitulo.setText("                   Relación de Documentos");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(900, 450));
        pnlCentro.setPreferredSize(new Dimension(900, 450));
        pnlCentro.setLayout(new BorderLayout());

        pnl7.setMinimumSize(new Dimension(898, 50));
        pnl7.setPreferredSize(new Dimension(898, 50));
        pnl7.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        jLabel2.setText("Documento (nnnnnnTTCM)");
        pnl7.add(jLabel2);

        txtDocumento.setDisabledTextColor(new Color(0, 0, 0));
        // Ten characters fit the nnnnnnTTCM key: six of number, two of TT and two of CM.
        txtDocumento.setMaxCharacters(10);
        txtDocumento.setMinimumSize(new Dimension(120, 25));
        txtDocumento.setPreferredSize(new Dimension(120, 25));
        pnl7.add(txtDocumento);

        btnAyuDocumento.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuDocumento.setPreferredSize(new Dimension(25, 25));
        btnAyuDocumento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuDocumentoActionPerformed(evt);
            }
        });
        pnl7.add(btnAyuDocumento);

        jLabel3.setPreferredSize(new Dimension(200, 21));
        pnl7.add(jLabel3);

        btnCargar.setIcon(new ImageIcon(getClass().getResource("/images/cargar_25x25.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(SwingConstants.LEFT);
        btnCargar.setPreferredSize(new Dimension(120, 25));
        btnCargar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        pnl7.add(btnCargar);

        pnlCentro.add(pnl7, BorderLayout.PAGE_START);

        pnl8.setMinimumSize(new Dimension(898, 50));
        pnl8.setPreferredSize(new Dimension(898, 50));
        pnl8.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        btnDocPpal.setText("Ver documento ppal.");
        btnDocPpal.setPreferredSize(new Dimension(180, 25));
        btnDocPpal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDocPpalActionPerformed(evt);
            }
        });
        pnl8.add(btnDocPpal);

        btnDocSele.setText("Ver documento sel.");
        btnDocSele.setPreferredSize(new Dimension(180, 25));
        btnDocSele.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDocSeleActionPerformed(evt);
            }
        });
        pnl8.add(btnDocSele);

        pnlCentro.add(pnl8, BorderLayout.PAGE_END);

        pnl9.setLayout(new BorderLayout());

        pnl10.setPreferredSize(new Dimension(898, 50));
        pnl10.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        jLabel4.setText("Fecha");
        pnl10.add(jLabel4);

        txtFecha.setDisabledTextColor(new Color(0, 0, 0));
        // Header fields are display only; the disabled text colour keeps them readable in black.
        txtFecha.setEnabled(false);
        txtFecha.setPreferredSize(new Dimension(120, 25));
        pnl10.add(txtFecha);

        jLabel5.setText("Cuenta");
        pnl10.add(jLabel5);

        txtCuentaId.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaId.setEnabled(false);
        txtCuentaId.setPreferredSize(new Dimension(140, 25));
        pnl10.add(txtCuentaId);

        txtCuentaDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setPreferredSize(new Dimension(300, 25));
        pnl10.add(txtCuentaDsc);

        pnl9.add(pnl10, BorderLayout.PAGE_START);

        pnl11.setPreferredSize(new Dimension(898, 160));
        pnl11.setLayout(new BorderLayout());

        // The tables get the models built in the constructor, which is why those models must exist
        // before this method runs.
        tblArticulos.setModel(mgd2);
        jScrollPane2.setViewportView(tblArticulos);

        pnl11.add(jScrollPane2, BorderLayout.CENTER);

        pnl9.add(pnl11, BorderLayout.PAGE_END);

        pnl12.setLayout(new BorderLayout());

        tblDocumentos.setModel(mgd);
        jScrollPane1.setViewportView(tblDocumentos);

        pnl12.add(jScrollPane1, BorderLayout.CENTER);

        pnl9.add(pnl12, BorderLayout.CENTER);

        pnlCentro.add(pnl9, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        pack();
    }

    /**
     * Close button and title-bar X both just dispose the dialog, which also lets a blocked modal
     * muestro call return.
     */
    private void btnCancelar1ActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    private void jButton6ActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    /**
     * Asks for confirmation with No preselected. Only choice index 0, Si, resets; No, or closing
     * the prompt, which returns -1, leaves everything as it is.
     */
    private void btnResetActionPerformed(ActionEvent evt) {
        String[] options = {"Si", "No"};
        int seleccion = JOptionPane.showOptionDialog(null, "Seguro desea resetear?", "Confirmar acción", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

        if (seleccion == 0) {
            reseteo();
        }
    }

    /**
     * Only the exact empty string is rejected; any other text goes to cargoDocumentos, which
     * reports keys it cannot find.
     */
    private void btnCargarActionPerformed(ActionEvent evt) {
        if (this.txtDocumento.getText().equals("")) {
            JOptionPane.showMessageDialog(null, "Debe ingresar documento", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        } else {
            cargoDocumentos();
        }

    }

    /**
     * Opens the document search. When a document with a non-blank number comes back, it writes
     * number, terminal and CM in the same order that cargoGrillaDocs splits them. A null result
     * changes nothing, and nothing is loaded here, so the user still presses Cargar.
     */
    private void btnAyuDocumentoActionPerformed(ActionEvent evt) {
        try {
            DocHelpHead dh = DocumentHelpForm.doHelp("DOC", this.invController, this.params);
            if (dh != null) {
                if (dh.getDocNumber() != null && !dh.getDocNumber().trim().equals("")) {
                    this.txtDocumento.setText(dh.getDocNumber() + dh.getDocTerminal() + dh.getDocCmov());
                }
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Opens the main document of the held relation in a viewer, building its key as number plus TT
     * plus CM; nothing happens when no relation is held.
     */
    private void btnDocPpalActionPerformed(ActionEvent evt) {
        if (this.documento != null && this.documento.getDocPpal() != null) {
            try {
                OpusDocument odoc = this.invController.getDocument(this.documento.getDocPpal().getDocNro() + this.documento.getDocPpal().getDocTT() + this.documento.getDocPpal().getDocCM());
                ManejadorVisualizacionSimple vis = new ManejadorVisualizacionSimple(this.params, false, odoc, false);
                vis.setVisible(true);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }
    }

    /**
     * The selected view row is converted to the model row because sorting may reorder the view.
     * The RelDocumento stored in the hidden seventh column then supplies the key for the viewer,
     * and with no selection the user is warned instead.
     */
    private void btnDocSeleActionPerformed(ActionEvent evt) {
        int fila = this.tblDocumentos.getSelectedRow();
        if (fila >= 0) {
            int conv = this.tblDocumentos.convertRowIndexToModel(fila);
            RelDocumento doc = (RelDocumento) mgd.getValueAt(conv, 6);
            try {
                OpusDocument odoc = this.invController.getDocument(doc.getDocNro() + doc.getDocTT() + doc.getDocCM());
                ManejadorVisualizacionSimple vis = new ManejadorVisualizacionSimple(this.params, false, odoc, false);
                vis.setVisible(true);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            JOptionPane.showMessageDialog(null, "Debe seleccionar un registro de la grilla de documentos", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Takes a model row index. Empties the article grid and refills it from the articles of the
     * RelDocumento stored in that row, placing each article object in the hidden fourth column; a
     * document with no article list leaves the grid empty.
     */
    private void clickDoc(int fila) {
        this.mgd2.setDataVector((Object[][]) null, columns2);
        RelDocumento doc = (RelDocumento) mgd.getValueAt(fila, 6);

        if (doc != null && doc.getArticulos() != null) {
            for (RelDocumentoArticulo aa : doc.getArticulos()) {
                Object[] reg = new Object[4];
                reg[0] = aa.getArticuloId();
                reg[1] = aa.getArticuloDsc();
                reg[2] = aa.getCantidad();
                reg[3] = aa;
                this.mgd2.addRow(reg);
            }
        }
        setProperties();
    }

    /**
     * Reloads the article grid whenever the document selection changes. getSelectedRow is -1 while
     * nothing is selected, for example after the grid is cleared, and that case is skipped; a
     * selected view row is converted to its model index before clickDoc.
     */
    class TableSelChange implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            int row = tblDocumentos.getSelectedRow();
            if (row >= 0) {
                int conv = tblDocumentos.convertRowIndexToModel(row);
                clickDoc(conv);
            }
        }

    }

    /**
     * Standalone launcher: picks the Nimbus look and feel when it is installed, otherwise keeps
     * the default, and logs any failure to set it. It then builds demo parameters and opens the
     * dialog in editable mode.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(VelreTiaUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(VelreTiaUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(VelreTiaUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(VelreTiaUI.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The dialog is created on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");

                    // An empty key keeps input enabled; the windowClosing handler ends the process
                    // when the window system closes the dialog.
                    VelreTiaUI dialog = new VelreTiaUI(null, true, params, "");
                    dialog.addWindowListener(new WindowAdapter() {
                        public void windowClosing(WindowEvent e) {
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

    // Variables declaration - do not modify                     
    private JButton btnAyuDocumento;
    private JButton btnCancelar1;
    private JButton btnCargar;
    private JButton btnDocPpal;
    private JButton btnDocSele;
    private JButton btnReset;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl10;
    private JPanel pnl11;
    private JPanel pnl12;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    private JImagePanel pnl5;
    private JPanel pnl6;
    private JPanel pnl7;
    private JPanel pnl8;
    private JPanel pnl9;
    private JImagePanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    private JTable tblArticulos;
    private JTable tblDocumentos;
    private JOpusText txtCuentaDsc;
    private JOpusText txtCuentaId;
    private JOpusText txtDocumento;
    private JOpusText txtFecha;
    // End of variables declaration                   
}
