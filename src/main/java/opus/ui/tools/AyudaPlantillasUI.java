/*
 * Shows an undecorated modal dialog where the user filters truck templates by integration number,
 * date range and article, loads the matches from the invoice web service into a sortable table,
 * and returns the chosen template id. The constructor builds the table model, lays out the
 * widgets, creates the controllers and sets field defaults, then scales the panels and sets the
 * table's column widths, in that order. A search goes from cargar to the controller and then to
 * cargoGrilla, which refills the model. getPlantilla shows the dialog, and on a modal dialog it
 * returns only once the dialog closes, handing back the id that confirmo stored in devol, or null.
 */
package opus.ui.tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.invoicing.PlantillaCamion;
import opus.domain.invoicing.PlantillaCamiones;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusArticle;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusInteger;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import utiles.DateUtils;
import utiles.GridUtils;
import utiles.StrUtils;

public class AyudaPlantillasUI extends javax.swing.JDialog {

    /**
     * Referencias a objetos principales
     */
    private OpusParameters params;
    /**
     * Factores de conversion
     */
    private double fh = 1.0;
    private double fw = 1.0;
    /**
     * Campo devuelto por la ayuda
     */
    private String devol = null;
    private OpusInvoiceController invController;
    private OpusBasicController basicController;
    /**
     * Result of the last successful search, whose template list feeds cargoGrilla. It is reset to
     * null when a search returns nothing, and it keeps its old value when the controller call
     * throws.
     */
    private PlantillaCamiones plantilla;
    /**
     * Grilla
     */
    private final GenericJTableModel mgd;
    /**
     * Five model columns. The last one has an empty header because it holds the whole
     * PlantillaCamion object, and setProperties drops it from the view.
     */
    private String[] columns = {"Integración", "Fecha", "Archivo integrado", "Articulo referencia", ""};
    private Class[] columnType = {String.class, Date.class, String.class, String.class, Object.class};
    /**
     * Editability flag per column, handed to the model. Every entry is false.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false, false, false};
    /**
     * Never assigned in this class, so the model constructor receives null as its initial data.
     */
    private Object[][] objes;

    /**
     * Creates new form AyudaPlantillasUI
     *
     * @param parent
     * @param modal
     * @param params
     * @throws java.lang.Exception
     */
    public AyudaPlantillasUI(java.awt.Frame parent, boolean modal, OpusParameters params) throws Exception {
        super(parent, modal);
        this.params = params;
        // The model has to exist before initComponents, which calls jTable1.setModel(mgd).
        // setProperties runs last so that fw already holds the scale factor and the table already
        // has its columns.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
        setProperties();
    }

    /**
     * Retorna el id de la plantilla elegida
     *
     * @return Retorna el id de la plantilla elegida
     */
    public String getPlantilla() {
        // On a modal dialog setVisible blocks until dispose, so devol is read only after the user
        // has confirmed or cancelled.
        setVisible(true);
        return devol;
    }

    /**
     * Inicia componentes auxiliares
     *
     * @throws Exception
     */
    private void initComponents2() throws Exception {
        // The dialog is undecorated, so this listener on the black title bar is what lets the user
        // drag the window.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // The controllers need params, so they are built after the constructor has stored it. Both
        // must exist before any focus, help or load event fires.
        basicController = new OpusBasicController(params);
        invController = new OpusInvoiceController(params);
        seteoComponentes();
        resizeo();
        // Null centres the dialog on the screen. It runs after resizeo so the centring uses the
        // scaled size.
        setLocationRelativeTo(null);
    }

    /**
     * Resizea los componentes ui
     */
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList<>();
        // Parametrizo los alpaneles que necesito resizar 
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
        // Each factor read here is applied to the dialog and then to every panel in the list. A
        // panel left out of the list keeps its design size.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Configura los componentes ui
     */
    private void seteoComponentes() throws ParseException {
        // The article field's length and numeric mode come from params. The same getLart value
        // sets the all-zeros pattern that the focus handler and cargar treat as "no article".
        txtArticuloId.setMaxCharacters(params.getLart());
        txtArticuloId.setArticleNumeric(params.isArtNum());
        Date hoy = new Date();
        // The default range runs from the date DateUtils.primerDiaDeUnaFecha derives from today,
        // up to today.
        Date pri = DateUtils.primerDiaDeUnaFecha(hoy);
        txtFechaInicial.setDate(pri);
        txtFechaFinal.setDate(hoy);
        // Sorting lets the view order differ from the model order, which is why confirmo converts
        // the selected view row to a model row.
        jTable1.setAutoCreateRowSorter(true);
    }

    /**
     * Ajusta ciertas caracteristicas de la grilla
     */
    private void setProperties() {
        // Widths are scaled by fw. This runs both in the constructor, with no rows, and again
        // after each load.
        GridUtils.columnProperties(jTable1, 0, "T", 0, 130, fw);
        GridUtils.columnProperties(jTable1, 1, "F", 0, 120, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 200, fw);
        GridUtils.columnProperties(jTable1, 3, "T", 0, 0, fw);
        // When the model's data vector is replaced the table may rebuild its view columns,
        // bringing the object column back. This check removes it again only while the view still
        // shows all five columns.
        if (jTable1.getColumnCount() == 5) {
            // Elimino columna 4
            TableColumn tcol4 = jTable1.getColumnModel().getColumn(4);
            jTable1.removeColumn(tcol4);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnConfirmar = new JButton();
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
        jLabel1 = new JLabel();
        txtIntegracion = new JOpusInteger();
        jLabel2 = new JLabel();
        txtFechaInicial = new JOpusCalendar();
        txtFechaFinal = new JOpusCalendar();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        txtArticuloId = new JOpusArticle();
        txtArticuloDsc = new JOpusText();
        btnAyuArticulo = new JButton();
        btnCargar = new JButton();
        pnl8 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        // Closing disposes the dialog, which unblocks getPlantilla without setting devol.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(900, 480));
        // No native frame, so the black title panel and its X button stand in for the title bar
        // and the close box.
        setUndecorated(true);
        setPreferredSize(new Dimension(900, 480));

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(900, 50));
        pnlPie.setPreferredSize(new Dimension(900, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(250, 48));
        // Right-aligned flow with 12 px vertical gap, which centres the 25 px buttons in the 48 px
        // footer.
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new Color(0, 0, 0));
        btnConfirmar.setFont(new Font("Tahoma", 1, 11));
        btnConfirmar.setForeground(new Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(90, 25));
        btnConfirmar.setPreferredSize(new Dimension(90, 25));
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnl1.add(btnConfirmar);

        btnCancelar1.setBackground(new Color(0, 0, 0));
        btnCancelar1.setFont(new Font("Tahoma", 1, 11));
        btnCancelar1.setForeground(new Color(255, 255, 255));
        btnCancelar1.setText("Cancelar");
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
        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 248, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(900, 30));
        pnlTitulo.setPreferredSize(new Dimension(900, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, BorderLayout.LINE_END);

        // Image panel that shows the application logo at the left of the title bar.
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
        lblTitulo.setText("                     Ayuda de plantillas");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(900, 400));
        pnlCentro.setPreferredSize(new Dimension(900, 400));
        pnlCentro.setLayout(new BorderLayout());

        // Filter form on a GridBagLayout: row 0 holds the integration number, row 1 the two dates,
        // row 2 the article code, description and help button, and row 3 the load button at column
        // 8.
        pnl7.setPreferredSize(new Dimension(798, 150));
        pnl7.setLayout(new GridBagLayout());

        jLabel1.setText("Número de integración (0=Todas)");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(jLabel1, gridBagConstraints);

        // Twelve zeros is the default and means all integrations. cargar compares the text against
        // this exact string, so the length here and that literal must stay in step with
        // setMaxCharacters(12).
        txtIntegracion.setText("000000000000");
        txtIntegracion.setMaxCharacters(12);
        txtIntegracion.setPreferredSize(new Dimension(180, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtIntegracion, gridBagConstraints);

        jLabel2.setText("Fecha inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(jLabel2, gridBagConstraints);

        txtFechaInicial.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtFechaInicial, gridBagConstraints);

        txtFechaFinal.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtFechaFinal, gridBagConstraints);

        jLabel3.setText("Fecha final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(jLabel3, gridBagConstraints);

        jLabel4.setText("Artículo (blanco=Todos)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(jLabel4, gridBagConstraints);

        txtArticuloId.setMinimumSize(new Dimension(120, 25));
        txtArticuloId.setPreferredSize(new Dimension(150, 25));
        // Losing focus triggers the article description lookup in txtArticuloIdFocusLost.
        txtArticuloId.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtArticuloIdFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtArticuloId, gridBagConstraints);

        // The description is filled by the lookup and can't be edited. A black disabled text
        // colour keeps it readable.
        txtArticuloDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setPreferredSize(new Dimension(380, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtArticuloDsc, gridBagConstraints);

        // The icon is loaded from the classpath, and ImageIcon throws if getResource finds no such
        // image.
        btnAyuArticulo.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); 
        btnAyuArticulo.setFocusable(false);
        btnAyuArticulo.setPreferredSize(new Dimension(25, 25));
        btnAyuArticulo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuArticuloActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(btnAyuArticulo, gridBagConstraints);

        btnCargar.setIcon(new ImageIcon(getClass().getResource("/images/cargar.png"))); 
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(SwingConstants.LEFT);
        btnCargar.setPreferredSize(new Dimension(120, 25));
        btnCargar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(btnCargar, gridBagConstraints);

        pnlCentro.add(pnl7, BorderLayout.PAGE_START);

        pnl8.setLayout(new BorderLayout());

        // The table shows mgd, the same model that cargoGrilla refills and confirmo reads.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl8.add(jScrollPane1, BorderLayout.CENTER);

        pnlCentro.add(pnl8, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // The X button closes without a selection, so getPlantilla returns null.
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnConfirmarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        confirmo();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Proceso la opción elegida
     */
    private void confirmo() {
        // Selection ?
        int fila = jTable1.getSelectedRow();
        // getSelectedRow returns -1 when nothing is selected. In that case the dialog stays open
        // and only warns.
        if (fila >= 0) {
            // Convierto la fila de la grilla a del modelo
            int conv = jTable1.convertRowIndexToModel(fila);
            // Column 0 of the model row holds the template id. Reading it through the converted
            // index returns the right id even after the user has sorted by another column, for
            // example when view row 0 is model row 3.
            devol = (String) mgd.getValueAt(conv, 0);
            dispose();
        } else {
            // Aviso
            JOptionPane.showMessageDialog(null,
                    "Debe Seleccionar una plantilla", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }

    private void btnCancelar1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        // Cancelling disposes the dialog without touching devol.
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void txtArticuloIdFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtArticuloIdFocusLost
        // Example: with getLart 4 the pattern is "0000". A blank field or all zeros means no
        // article, so no lookup is done.
        String patnum = StrUtils.dupeString("0", params.getLart());
        // A null opposite component means focus left for no component in this application, for
        // example another window. The lookup is skipped then so that no message pops up while the
        // user is away.
        if (evt.getOppositeComponent() != null && !txtArticuloId.getText().equals("") && !txtArticuloId.getText().equals(patnum)) {
            // Descripción del artículo
            HelpDes.descripcion(basicController, null, txtArticuloId, txtArticuloDsc, "STO", "STK", "Artículo inexistente");
        }
    }//GEN-LAST:event_txtArticuloIdFocusLost

    /**
     * Opens the article help through HelpDes. It fills both the code and the description fields,
     * passing the same "STO" value used by the focus lookup.
     */
    private void btnAyuArticuloActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAyuArticuloActionPerformed
        // Artículo
        HelpDes.ayuda(params, null, txtArticuloId, txtArticuloDsc, "STO", 4, 40, "0");
    }//GEN-LAST:event_btnAyuArticuloActionPerformed

    private void btnCargarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCargarActionPerformed
        cargar();
    }//GEN-LAST:event_btnCargarActionPerformed

    /**
     * Proceso la carga de datos
     */
    private void cargar() {
        // Builds the search ranges from the form. A filter is added only when its field holds a
        // real value, and a single value becomes both the start and the end of its range.
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        // Blank or the twelve-zero default means all integrations, so no integration bounds are
        // set. Entering 000000000045 sets both bounds to that value.
        if (!txtIntegracion.getText().equals("") && !txtIntegracion.getText().equals("000000000000")) {
            rp.setIntegracionInicial(txtIntegracion.getText());
            rp.setIntegracionFinal(txtIntegracion.getText());
        }
        // The dates are always sent, so every search is limited to the chosen period.
        rp.setFechaInicial(txtFechaInicial.getDate());
        rp.setFechaFinal(txtFechaFinal.getDate());
        String patnum = StrUtils.dupeString("0", params.getLart());
        // The article uses the same rule with the getLart pattern. With length 4, "0123" becomes
        // both bounds, while "" and "0000" leave the article unrestricted.
        if (!txtArticuloId.getText().equals("") && !txtArticuloId.getText().equals(patnum)) {
            rp.setArticuloInicial(txtArticuloId.getText());
            rp.setArticuloFinal(txtArticuloId.getText());
        }
        rangos.setPrincipales(rp);
        try {
            // Llamada a ws
            plantilla = invController.getPlantillaCamion(rangos);
            // A null result, a null list or an empty list all count as no data.
            if (plantilla != null && plantilla.getPlantillas() != null
                    && plantilla.getPlantillas().size() != 0) {
                cargoGrilla();
            } else {
                // Clears both the stored result and the grid, so a stale list from an earlier
                // search can't be confirmed.
                plantilla = null;
                mgd.setDataVector((Object[][]) null, columns);
                JOptionPane.showMessageDialog(null,
                        "No existen datos a mostrar", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            // Service failures are only shown to the user. The grid and plantilla keep whatever
            // the previous search left.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Carga la grilla
     */
    private void cargoGrilla() {
        // Borro grilla
        mgd.setDataVector((Object[][]) null, columns);
        // Cargo grilla
        if (plantilla != null && plantilla.getPlantillas() != null) {
            // One row per template, built in list order. The row sorter may show them in a
            // different order.
            for (PlantillaCamion planti : plantilla.getPlantillas()) {
                Object[] reg = new Object[5];
                reg[0] = planti.getPlantillaId();
                reg[1] = planti.getFecha();
                reg[2] = planti.getArchivo();
                // The article column joins code and description, for example "0123 - Tornillo".
                reg[3] = planti.getArticuloId() + " - " + planti.getArticuloDsc();
                // Stores the whole template in the hidden fifth column so the row keeps its source
                // object.
                reg[4] = planti;
                mgd.addRow(reg);
            }
        }
        // Reapplies the widths and hides the object column again, because replacing the data can
        // bring back default columns.
        setProperties();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Uses Nimbus when it is installed. Otherwise the default look and feel stays, and the
            // four failure cases only log at SEVERE.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(AyudaPlantillasUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(AyudaPlantillasUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(AyudaPlantillasUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(AyudaPlantillasUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                try {
                    // Standalone launcher with fixed demo parameters, run on the event dispatch
                    // thread as Swing requires.
                    OpusParameters params = new OpusParameters(
                            "203.0.113.10:8888", "/home/paquete/",
                            "0000", "USUARIO", "124", "AP", "Jb");
                    // Article code length 4 and non-numeric codes, so the all-zeros pattern here
                    // is "0000".
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    AyudaPlantillasUI dialog = new AyudaPlantillasUI(null, true, params);
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                        // Closing the window exits the JVM, which ends the standalone run. It has
                        // no effect when the dialog is opened through getPlantilla.
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // The dialog is modal, so this call blocks until it is closed.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    // Errors from building the dialog, such as controller creation, are shown in
                    // the error trace dialog.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }
    // Variables declaration//GEN-BEGIN:variables
    private JButton btnAyuArticulo;
    private JButton btnCancelar1;
    private JButton btnCargar;
    private JButton btnConfirmar;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    private JTable jTable1;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    private JImagePanel pnl5;
    private JPanel pnl6;
    private JPanel pnl7;
    private JPanel pnl8;
    private JImagePanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    private JOpusText txtArticuloDsc;
    private JOpusArticle txtArticuloId;
    private JOpusCalendar txtFechaFinal;
    private JOpusCalendar txtFechaInicial;
    private JOpusInteger txtIntegracion;
    // End of variables declaration//GEN-END:variables
}
