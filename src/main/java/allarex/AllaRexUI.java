/*
 * Shows a modal, undecorated dialog with the state-change audit records of one user over a date
 * range, split into an articles table and a clients table. The constructor builds both table
 * models before initComponents binds them to the tables. initComponents2 then wires the title bar,
 * scales the layout, fills in the default dates and sets the column layout. Cargar sends a range
 * query through ProcesandoAllaRex and keeps the first returned Usuario in a shared field.
 * cargoGrilla splits that user's UsuarioAudEstado entries between the two tables, and the Excel
 * export reads the same field.
 */
package allarex;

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
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioAudEstado;
import opus.domain.basic.Usuarios;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.DateUtils;
import utiles.GridUtils;

public class AllaRexUI extends JDialog {

    /**
     * Connection and company settings supplied by the caller; passed on to OpusBasicController and
     * to ProcesandoAllaRex on each load.
     */
    private OpusParameters params;
    /**
     * Height scale factor. It stays 1.00 until resizeo replaces it with the value from Resizeo.
     */
    private double fh = 1.00;
    /**
     * Width scale factor. setProperties multiplies every column width by it, so resizeo must run
     * before the first setProperties call.
     */
    private double fw = 1.00;

    /**
     * Field initializers such as columns, canEdit and columnType run before this body, so they are
     * already set here even though they are declared further down. objes and objes2 are never
     * assigned, so both models start from null data arrays.
     */
    public AllaRexUI(Frame parent, boolean modal, OpusParameters params,String usuarioId) throws Exception {
        super(parent, modal);
        this.params = params;
        // usuarioId must be stored before initComponents2, because seteoComponentes writes it into
        // txtUsuario.
        this.usuarioId = usuarioId;
        // Both models must exist before initComponents, because that method calls setModel on the
        // two tables with them.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        mgd2 = new GenericJTableModel(objes2, columns2, canEdit2, columnType2);
        initComponents();
        initComponents2();
    }

    private OpusBasicController basicController;
    /**
     * The single user whose audit is queried; cargoData uses it as both the lower and the upper
     * user bound.
     */
    private String usuarioId;

    /**
     * Stays null until a load returns at least one user. After that it holds the last loaded user
     * until the next successful Cargar, and Reset does not clear it.
     */
    private Usuario usuario;

    /**
     * Model for the articles table; cargoGrilla fills it only with entries whose type is exactly
     * "Articulo".
     */
    private final GenericJTableModel mgd;
    /**
     * Six columns whose order must match the reg array built in cargoGrilla. The unnamed sixth
     * column carries the UsuarioAudEstado object and is hidden from view by setProperties.
     */
    private String[] columns = {"Fecha", "Hora", "Código", "Descripción", "Nvo.Est.", ""};
    /**
     * Types line up index by index with columns: a Date first, strings for the shown text, and
     * Object for the hidden record.
     */
    private Class[] columnType = {
        java.util.Date.class, java.lang.String.class, java.lang.String.class,
        java.lang.String.class, java.lang.String.class,
        java.lang.Object.class};
    /**
     * Every column is read-only, so the tables only display data.
     */
    private final boolean[] canEdit = {
        false, false, false, false, false, false};
    private Object[][] objes;

    /**
     * Model for the clients table; it receives every entry whose type is not "Articulo".
     */
    private final GenericJTableModel mgd2;
    /**
     * Same layout as columns, so one reg array fits either model.
     */
    private String[] columns2 = {"Fecha", "Hora", "Código", "Descripción", "Nvo.Est.", ""};
    private Class[] columnType2 = {
        java.util.Date.class, java.lang.String.class, java.lang.String.class,
        java.lang.String.class, java.lang.String.class,
        java.lang.Object.class};
    private final boolean[] canEdit2 = {
        false, false, false, false, false, false};
    private Object[][] objes2;

    /**
     * The title panel gets the same MoveMouseListener as both mouse and motion listener. resizeo
     * runs before seteoComponentes so that fw is set when setProperties sizes the columns.
     * Centering happens last so it uses the final scaled size.
     */
    private void initComponents2() throws Exception {
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);
        resizeo();
        seteoComponentes();
        setProperties();
        this.setLocationRelativeTo(null);
    }

    /**
     * Every panel in this list is scaled by the same factors. The factors are read once here and
     * kept in fw and fh for later column sizing.
     */
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList<>();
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
        alpaneles.add(pnl9);
        alpaneles.add(pnl10);
        alpaneles.add(pnl11);
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Shows the fixed user id and then loads the default filter state.
     */
    private void seteoComponentes() throws ParseException {
        txtUsuario.setText(usuarioId);
        initData();
    }

    /**
     * Also used by the Reset button. It resets the dates and empties both tables but leaves
     * usuario untouched.
     */
    private void initData() throws ParseException {
        // The start date is whatever DateUtils.primerDiaDeUnaFecha derives from today, and the end
        // date is today.
        txtFechaInicial.setDate(DateUtils.primerDiaDeUnaFecha(new java.util.Date()));
        txtFechaFinal.setDate(new java.util.Date());
        // Passing column names with the data can make the JTable rebuild its columns from the
        // model. That is why setProperties runs again below, to restore widths and hide column 5.
        mgd.setDataVector((Object[][]) null, columns);
        mgd2.setDataVector((Object[][]) null, columns2);
        setProperties();
    }

    /**
     * Builds the query: the same user as both user bounds, the two dates as read at click time,
     * and movements with setVerAllaRex(true).
     */
    private void cargoData() {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setUserInicial(usuarioId);
        rp.setUserFinal(usuarioId);
        rp.setFechaInicial(txtFechaInicial.getDate());
        rp.setFechaFinal(txtFechaFinal.getDate());
        rangos.setPrincipales(rp);
        RangoMovimientos re = new RangoMovimientos();
        re.setVerAllaRex(true);
        rangos.setMovimientos(re);
        try {
            // The progress dialog has no owner and is modal; llamador returns the matching users.
            ProcesandoAllaRex proce = new ProcesandoAllaRex(null, true, params, rangos);
            Usuarios usus = proce.llamador();
            // A null or empty result changes nothing, so the tables keep their previous rows and
            // usuario its previous value.
            if (usus != null && usus.getUsuarios() != null && usus.getUsuarios().size() > 0) {
                usuario = usus.getUsuarios().get(0);
                cargoGrilla();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Both models are emptied first, so repeated loads replace rows instead of appending them. A
     * user with null estados ends with two empty tables.
     */
    private void cargoGrilla() {
        mgd.setDataVector((Object[][]) null, columns);
        mgd2.setDataVector((Object[][]) null, columns2);
        if (usuario.getEstados() != null) {
            for (UsuarioAudEstado pp : usuario.getEstados()) {
                Object[] reg = new Object[6];
                reg[0] = pp.getFecha();
                // Turns the first four characters of the hour into hh:mm; for example "093015"
                // becomes "09:30". An hour shorter than four characters throws
                // StringIndexOutOfBoundsException, which cargoData's catch shows.
                reg[1] = pp.getHora().substring(0, 2) + ":" + pp.getHora().substring(2, 4);
                reg[2] = pp.getClave();
                reg[3] = pp.getDescripcion();
                // Only the exact code "A" reads as Activado; any other value shows as Inactivado.
                if (pp.getEstado().equals("A")) {
                    reg[4] = "Activado";
                } else {
                    reg[4] = "Inactivado";
                }
                // The entry itself goes into the hidden column so the model still holds the source
                // record behind each row.
                reg[5] = pp;
                // The match is exact and case-sensitive; any other type, not only clients, lands
                // in the second table.
                if (pp.getTipo().equals("Articulo")) {
                    mgd.addRow(reg);
                } else {
                    mgd2.addRow(reg);
                }
            }
        }
        // Columns may have been rebuilt by the setDataVector calls above, so widths and hiding are
        // applied again.
        setProperties();
    }

    /**
     * Column widths are scaled by fw, and indices 0 to 4 are set before column 5 is removed so the
     * indices stay valid.
     */
    private void setProperties() {
        GridUtils.columnProperties(tblArtículos, 0, "F", 0, 90, fw);
        GridUtils.columnProperties(tblArtículos, 1, "T", 0, 60, fw);
        GridUtils.columnProperties(tblArtículos, 2, "T", 0, 80, fw);
        GridUtils.columnProperties(tblArtículos, 3, "T", 0, 0, fw);
        GridUtils.columnProperties(tblArtículos, 4, "T", 0, 90, fw);
        // removeColumn only hides the column from the view; the model keeps column 5. The count
        // check makes repeat calls harmless: once hidden, the count is 5 and the removal is
        // skipped.
        if (tblArtículos.getColumnCount() == 6) {
            TableColumn tcol5 = tblArtículos.getColumnModel().getColumn(5);
            tblArtículos.removeColumn(tcol5);
        }
        GridUtils.columnProperties(tblClientes, 0, "F", 0, 90, fw);
        GridUtils.columnProperties(tblClientes, 1, "T", 0, 60, fw);
        GridUtils.columnProperties(tblClientes, 2, "T", 0, 80, fw);
        GridUtils.columnProperties(tblClientes, 3, "T", 0, 0, fw);
        GridUtils.columnProperties(tblClientes, 4, "T", 0, 90, fw);
        if (tblClientes.getColumnCount() == 6) {
            TableColumn tcola5 = tblClientes.getColumnModel().getColumn(5);
            tblClientes.removeColumn(tcola5);
        }
    }

    /**
     * Builds three bands in the content pane: the title bar at the top, the filter row with both
     * tables in the centre, and the footer with the buttons at the bottom.
     */
    @SuppressWarnings("unchecked")

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnReset = new JButton();
        btnCancelar1 = new JButton();
        pnl2 = new JPanel();
        btnExcel = new JButton();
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
        txtUsuario = new JOpusText();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        txtFechaInicial = new JOpusCalendar();
        txtFechaFinal = new JOpusCalendar();
        btnCargar = new JButton();
        pnl9 = new JPanel();
        pnl10 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblArtículos = new JTable();
        pnl11 = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblClientes = new JTable();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(900, 480));
        // Without native decorations, the black title panel with its X button and drag listener
        // stands in for the window frame.
        setUndecorated(true);

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(900, 50));
        pnlPie.setPreferredSize(new Dimension(900, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(250, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnReset.setIcon(new ImageIcon(getClass().getResource("/images/reset.png"))); // NOI18N
        btnReset.setPreferredSize(new Dimension(25, 25));
        btnReset.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnResetActionPerformed(evt);
            }
        });
        pnl1.add(btnReset);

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
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, BorderLayout.LINE_END);

        pnl2.setPreferredSize(new Dimension(400, 48));
        pnl2.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        btnExcel.setIcon(new ImageIcon(getClass().getResource("/images/excel.png"))); // NOI18N
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(SwingConstants.LEFT);
        btnExcel.setPreferredSize(new Dimension(180, 25));
        btnExcel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl2.add(btnExcel);

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        // Empty filler that takes the footer space between the Excel button group and the close
        // button group.
        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 248, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(700, 30));
        pnlTitulo.setPreferredSize(new Dimension(700, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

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
        pnl5Layout.setHorizontalGroup(pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        pnl5Layout.setVerticalGroup(pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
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
        lblTitulo.setText("              Auditorías Estados Artículos / Clientes");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(700, 400));
        pnlCentro.setPreferredSize(new Dimension(700, 400));
        pnlCentro.setLayout(new BorderLayout());

        pnl7.setPreferredSize(new Dimension(898, 80));
        pnl7.setLayout(new GridBagLayout());

        jLabel1.setText("Usuario");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 8, 2);
        pnl7.add(jLabel1, gridBagConstraints);

        // Disabled so the user id cannot be edited, with black disabled text so it stays readable.
        txtUsuario.setDisabledTextColor(new Color(0, 0, 0));
        txtUsuario.setEnabled(false);
        txtUsuario.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 8, 2);
        pnl7.add(txtUsuario, gridBagConstraints);

        jLabel2.setText("Fecha Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(jLabel2, gridBagConstraints);

        jLabel3.setText("Fecha Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(jLabel3, gridBagConstraints);

        txtFechaInicial.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtFechaInicial, gridBagConstraints);

        txtFechaFinal.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtFechaFinal, gridBagConstraints);

        btnCargar.setIcon(new ImageIcon(getClass().getResource("/images/cargar.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(SwingConstants.LEFT);
        btnCargar.setPreferredSize(new Dimension(120, 25));
        btnCargar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        // The wide left inset keeps Cargar well apart from the date fields in the same grid row.
        gridBagConstraints.insets = new Insets(2, 200, 2, 2);
        pnl7.add(btnCargar, gridBagConstraints);

        pnlCentro.add(pnl7, BorderLayout.PAGE_START);

        pnl9.setLayout(new BorderLayout());

        // Given a fixed preferred height at PAGE_START, while the clients panel at CENTER takes
        // all remaining height.
        pnl10.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "ARTICULOS", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Segoe UI", 0, 18)));
        pnl10.setPreferredSize(new Dimension(898, 200));
        pnl10.setLayout(new BorderLayout());

        // The models must already exist here, which is why the constructor creates them before
        // calling this method.
        tblArtículos.setModel(mgd);
        jScrollPane1.setViewportView(tblArtículos);

        pnl10.add(jScrollPane1, BorderLayout.CENTER);

        pnl9.add(pnl10, BorderLayout.PAGE_START);

        pnl11.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "CLIENTES", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Segoe UI", 0, 18)));
        pnl11.setLayout(new BorderLayout());

        tblClientes.setModel(mgd2);
        jScrollPane2.setViewportView(tblClientes);

        pnl11.add(jScrollPane2, BorderLayout.CENTER);

        pnl9.add(pnl11, BorderLayout.CENTER);

        pnlCentro.add(pnl9, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes above; resizeo later scales that result.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Same effect as the Cerrar button: the dialog is disposed.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Exports the last successfully loaded user, not what the current date fields would return.
     * Errors are shown in the error dialog.
     */
    private void btnExcelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try {
            new ExcelAllaRex(usuario);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    /**
     * A ParseException from initData is shown rather than propagated, and the dialog stays open.
     */
    private void btnResetActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnResetActionPerformed
        try {
            initData();
        } catch (ParseException ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnResetActionPerformed

    /**
     * The query runs on the event thread through cargoData.
     */
    private void btnCargarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCargarActionPerformed
        cargoData();
    }//GEN-LAST:event_btnCargarActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Nimbus is used only if it is installed; otherwise the default look and feel stays.
            // Each failure is logged and startup continues.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(AllaRexUI.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(AllaRexUI.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(AllaRexUI.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(AllaRexUI.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Builds the dialog on the event dispatch thread with fixed demo parameters and user.
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO_A", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA_DEMO");
                    AllaRexUI dialog = new AllaRexUI(null, true, params, "USUARIO_B");
                    // Ends the JVM when the window system asks to close this window.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // The dialog is modal, so this call blocks until it is closed.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnCancelar1;
    private JButton btnCargar;
    private JButton btnExcel;
    private JButton btnReset;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl10;
    private JPanel pnl11;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    private JImagePanel pnl5;
    private JPanel pnl6;
    private JPanel pnl7;
    private JPanel pnl9;
    private JImagePanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    /**
     * Shows mgd, with only model columns 0 to 4 visible once setProperties has run.
     */
    private JTable tblArtículos;
    private JTable tblClientes;
    /**
     * Read by cargoData at load time as the upper date bound; initData resets it to today.
     */
    private JOpusCalendar txtFechaFinal;
    private JOpusCalendar txtFechaInicial;
    private JOpusText txtUsuario;
    // End of variables declaration//GEN-END:variables
}
