/*
 * Shows one promotional campaign, looked up by its id, in a borderless, maximized, read-only
 * window. The constructor runs in a fixed order: it builds the table model, then the generated
 * layout that binds the table to that model, then the two service controllers and the data load,
 * and finally the window scaling and the column setup. Loading asks the invoice controller for the
 * campaign range that starts and ends at that id and keeps the first result in promo. That result
 * is split into the header fields, the block of dates, amounts and day checkboxes, the notes
 * fetched through the basic controller, and the grid. The width factor fw is computed in resizeo
 * and reused by setProperties to scale column widths.
 */
package landerel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.invoicing.PromoCampGen;
import opus.domain.invoicing.PromoCampGenDato;
import opus.domain.invoicing.PromoCampGenPr;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.components.JOpusTextArea;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import utiles.GridUtils;

/**
 * Visor de una campaña.
 */
public class VisualizacionCampaniasUI extends javax.swing.JFrame {
    
    /**
     * Connection parameters from the caller; initComponents2 passes them to both controllers.
     */
    private OpusParameters params;
    /**
     * Used by cargoNotas to fetch the campaign notes; it is created in initComponents2, so it is
     * still null while initComponents runs.
     */
    private OpusBasicController basicController;
    /**
     * Used by seteoComponentes to fetch the campaign; it is created just before that call.
     */
    private OpusInvoiceController invController;
    /**
     * Height scale factor; it stays at 1 (no scaling) until resizeo replaces it with the value
     * from Resizeo.
     */
    private double fh = 1f;
    /**
     * Width scale factor passed to every setProperties column call, so any call made before
     * resizeo works with the unscaled value 1.
     */
    private double fw = 1f;
    
    /**
     * Campaign to show; seteoComponentes uses it as both ends of the search range.
     */
    private String campId;
    /**
     * First campaign returned by the lookup; it stays null if nothing was found or the lookup
     * failed, and the cargo* loaders are only called after it is set.
     */
    private PromoCampGenPr promo = null;
    
    
    /**
     * Model behind jTable1; it must exist before initComponents, which installs it with setModel.
     */
    private final GenericJTableModel mgd;
    /**
     * Seven column titles; the unnamed last one carries the whole PromoCampGenDato of each row and
     * is taken out of the view by setProperties.
     */
    private String[] columns = { "Atributo", "Código", "Descripción", "Consume", "Genera", "Factor", "" };
    /**
     * Classes matched by position to the values cargoGrilla puts in each row; the two Boolean
     * columns are drawn as checkboxes by JTable, and the Double column holds the factor.
     */
    private Class[] columnType = {String.class, String.class, String.class, Boolean.class, Boolean.class, Double.class, Object.class };
    /**
     * No cell is editable, in line with the read-only fields of the form.
     */
    private final boolean[] canEdit = new boolean[] { false, false, false, false, false, false, false };
    /**
     * Initial data for the model; null, so the table starts without rows until cargoGrilla fills
     * it.
     */
    private Object[][] objes = null;
    
    /**
     * The order of steps matters: initComponents binds jTable1 to mgd, initComponents2 needs the
     * built components, and setProperties runs last so it sees the fw set by resizeo. Load errors
     * are handled inside seteoComponentes, so a missing campaign still yields a window.
     */
    public VisualizacionCampaniasUI(OpusParameters p, String campId) throws Throwable {
        this.params = p;
        this.campId = campId;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
        setProperties();
    }

    /**
     * Inicializaciones que no genera el editor de formularios.
     */
    private void initComponents2() throws Throwable {
        // Para mover la clase sin borde, desde el panel de título.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        // Registered for both plain mouse events and motion events, since a drag is a press
        // followed by motion; the frame is undecorated, so this title panel is the only place to
        // move it from.
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Imagen de Cubito para todos
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/cubito.png"));
        // The image is read from the classpath root and used as the window icon.
        setIconImage(icon);
        
        // Both controllers are built from the same parameters and must exist before
        // seteoComponentes, which loads all data through them.
        basicController = new OpusBasicController(params);
        invController = new OpusInvoiceController(params);
        
        // Loads the campaign before resizing; cargoGrilla calls setProperties in here, so column
        // widths are first set with fw still at 1 and then set again by the constructor after
        // resizeo.
        seteoComponentes();
        
        // Computes fw and fh and scales every panel; this has to come before the constructor's
        // setProperties call so the final column widths use the real factor.
        resizeo();
        // para dejar la ventana centrada
        setLocationRelativeTo(null);
    }
    
    /**
     * Redibuja los componentes ajustándolos a la resolución actual del equipo.
     * Contempla el tamaño original diseñado para el formulario: 980 x 580
     */
    private void resizeo() {
        // en el ArrayList guardo todos los paneles del formulario
        ArrayList<JPanel> alpaneles = new ArrayList<>();

        // Every panel of the form goes in the list, the three outer bands (footer, centre, title)
        // and the nested ones, so Resizeo scales each with the same factors.
        alpaneles.add(pnlPie);
        alpaneles.add(pnlCentro);
        alpaneles.add(pnlTitulo);
        alpaneles.add(pnl1);        
        alpaneles.add(pnl2);
        alpaneles.add(pnl3);
        alpaneles.add(pnl4);
        // pnl5 no es un JPanel, se agrega a la lista sin tipo
        ((ArrayList) alpaneles).add(pnl5);
        alpaneles.add(pnl6);
        alpaneles.add(pnl7);
        alpaneles.add(pnl8);
        alpaneles.add(pnl9);
        alpaneles.add(pnl10);
        alpaneles.add(pnl11);
        alpaneles.add(pnl12);
        
        // con estos últimos se define el porcentaje de alto y ancho que debe tener 
        // el resto de los componentes que te pasé en el arraylist. Es decir que estos
        // 2 valores se calculan automáticamente dando como base la proporción del 
        // tamaño original en el tamaño actual para que se redimensione proporcionalmente
        // en cada caso.
        fh = Resizeo.getFactorConversionAlto();
        // Kept in the field rather than a local because setProperties reuses fw for the table
        // columns.
        fw = Resizeo.getFactorConversionAncho();
        
        // reacomodo el principal, llamado también General
        Resizeo.resizeoPrincipal(this, fw, fh);
        // reacomodo los controles, el 1ro es el que te pasé y el resto son los
        // valores calculados anteriormente.
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
        
        // siempre al maximizado porque no tiene botón de maximizar
        setExtendedState(MAXIMIZED_BOTH);
        
        // establece el tamaño máximo posible.
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // getMaximumWindowBounds gives the screen area left after taskbars and similar insets, so
        // the maximized borderless frame stays within that area.
        this.setMaximizedBounds(env.getMaximumWindowBounds());
    }
    
    /**
     * Carga la campaña y sus datos en los controles del formulario.
     */
    private void seteoComponentes() throws ParseException {
        // Texto negro para los checkbox deshabilitados
         UIManager.put("CheckBox.disabledText", Color.BLACK);
         // UIManager defaults are global, so the black disabled text also applies to check boxes
         // created later elsewhere; updateComponentTreeUI makes the components already built here
         // pick up the new value.
         SwingUtilities.updateComponentTreeUI(this);
         
         // Initial and final campaign are both campId, so the range covers exactly that one
         // campaign.
         Rangos rangos = new Rangos();
         RangoPrincipal rp = new RangoPrincipal();
         rp.setPromocionInicial(campId);
         rp.setPromocionFinal(campId);
         rangos.setPrincipales(rp);
         
         // inicializaciones
        try {
            // One try block wraps the lookup and all four loaders: any exception stops the
            // remaining loaders and ends in the error dialog, while the constructor still
            // finishes.
            PromoCampGen promos = invController.getPromocionesGen(rangos);
            // A null result, a null list and an empty list all lead to the warning; if the range
            // returns several campaigns only the first is shown.
            if (promos != null && promos.getPromos() != null && promos.getPromos().size() > 0) {
                // The list is read without a type, so each element is cast to PromoCampGenPr.
                promo = (PromoCampGenPr) promos.getPromos().get(0);
                
                // The loaders run in order; an exception in cargoMedio leaves notes and grid
                // empty, while cargoNotas catches its own errors and never blocks cargoGrilla.
                cargoCabezal();
                cargoMedio();
                cargoNotas();
                cargoGrilla();
            } else 
                JOptionPane.showMessageDialog(null, "Campaña inexistente", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        } catch (Exception ex) {
            // Only reports the error; nothing is retried and the fields keep whatever was already
            // filled.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Establece anchos y otras propiedades a las columnas especificadas por parámetros.
     */
    private void setProperties() {
        // One call per visible column, passing a letter code, two numbers and fw; the codes follow
        // columnType: T for the three text columns, B for the two Boolean ones, N for the Double
        // factor column, which is the only one given 2.
        GridUtils.columnProperties(jTable1, 0, "T", 0, 200, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 150, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 3, "B", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 4, "B", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 5, "N", 2, 120, fw);
        // removeColumn only takes the column out of the view, so the row object remains in mgd at
        // model index 6. The count check matters on the second call: the view then has six
        // columns, and asking for index 6 would throw.
        if (jTable1.getColumnCount() == 7) {
            TableColumn tcol6 = jTable1.getColumnModel().getColumn(6);
            jTable1.removeColumn(tcol6);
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

        // Builds three bands: a black title bar with logo, product name, subtitle and minimize and
        // close buttons; a centre with the campaign header, the grid of fields and checkboxes, the
        // notes and the table; and a footer with the Cerrar button.
        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnCerrar = new JButton();
        pnl2 = new JPanel();
        pnl3 = new JPanel();
        pnlTitulo = new JPanel();
        pnl4 = new JPanel();
        jButton1 = new JButton();
        jButton6 = new JButton();
        pnl5 = new JImagePanel();
        pnl6 = new JPanel();
        lblOpus = new JLabel();
        lblSoftware = new JLabel();
        lblSubTitulo = new JLabel();
        pnlCentro = new JPanel();
        pnl8 = new JPanel();
        pnl7 = new JPanel();
        jLabel1 = new JLabel();
        txtCampId = new JOpusText();
        txtCampDsc = new JOpusText();
        pnl10 = new JPanel();
        pnl11 = new JPanel();
        jScrollPane2 = new JScrollPane();
        txtNotas = new JOpusTextArea();
        pnl12 = new JPanel();
        jLabel2 = new JLabel();
        txtLimGen = new JOpusText();
        jLabel3 = new JLabel();
        txtLimConsu = new JOpusText();
        jLabel4 = new JLabel();
        txtDiasVto = new JOpusText();
        jLabel5 = new JLabel();
        txtPorcDto = new JOpusText();
        jLabel6 = new JLabel();
        txtPrecFijo = new JOpusText();
        chkAnularDtosGlobales = new JCheckBox();
        chkPorDocumento = new JCheckBox();
        chkPorArticulo = new JCheckBox();
        chkPorCantidad = new JCheckBox();
        chkConsuLunes = new JCheckBox();
        chkConsuMartes = new JCheckBox();
        chkConsuMiercoles = new JCheckBox();
        chkConsuJueves = new JCheckBox();
        chkConsuViernes = new JCheckBox();
        chkConsuSabado = new JCheckBox();
        chkConsuDomingo = new JCheckBox();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        chkGenLunes = new JCheckBox();
        chkGenMartes = new JCheckBox();
        chkGenMiercoles = new JCheckBox();
        chkGenJueves = new JCheckBox();
        chkGenViernes = new JCheckBox();
        chkGenSabado = new JCheckBox();
        chkGenDomingo = new JCheckBox();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        jLabel20 = new JLabel();
        jLabel21 = new JLabel();
        jLabel22 = new JLabel();
        jLabel23 = new JLabel();
        jLabel24 = new JLabel();
        jLabel25 = new JLabel();
        jLabel26 = new JLabel();
        jLabel27 = new JLabel();
        pnl9 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        // Closing disposes only this frame, so the rest of the application keeps running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The minimum keeps the window from shrinking below the size the layout was designed for.
        setMinimumSize(new Dimension(980, 580));
        // Without decorations there is no system title bar, which is why pnlTitulo supplies its
        // own buttons and drag handling.
        setUndecorated(true);

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(980, 50));
        pnlPie.setPreferredSize(new Dimension(980, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(250, 48));
        // Right-aligned flow puts the Cerrar button at the footer's right edge.
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnCerrar.setBackground(new Color(0, 0, 0));
        btnCerrar.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnCerrar.setForeground(new Color(255, 255, 255));
        btnCerrar.setText("Cerrar");
        btnCerrar.setMinimumSize(new Dimension(90, 25));
        btnCerrar.setPreferredSize(new Dimension(90, 25));
        btnCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });
        pnl1.add(btnCerrar);

        pnlPie.add(pnl1, BorderLayout.LINE_END);

        // The left and centre footer panels hold nothing; they only take up space beside the
        // button panel.
        pnl2.setPreferredSize(new Dimension(400, 48));
        pnl2.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));
        pnlPie.add(pnl2, BorderLayout.LINE_START);

        // The layout only holds a stretchable gap, so pnl3 fills the centre of the footer.
        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 328, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(980, 30));
        pnlTitulo.setPreferredSize(new Dimension(980, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(105, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton1.setBackground(new Color(153, 153, 153));
        jButton1.setFont(new Font("Tahoma", 1, 10)); 
        jButton1.setText("_");
        // Title buttons are not focusable, so clicking them does not take focus from other
        // components.
        jButton1.setFocusable(false);
        // The "_" button minimizes the frame.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        pnl4.add(jButton1);

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10)); 
        jButton6.setText("X");
        jButton6.setFocusable(false);
        // The "X" button closes the frame, the same as Cerrar.
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        pnl4.add(jButton6);

        pnlTitulo.add(pnl4, BorderLayout.LINE_END);

        // JImagePanel draws the named image; here it is the logo at the left of the title bar.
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
        // Baseline alignment lines up the three labels on their text baseline despite their
        // different font sizes.
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        lblOpus.setFont(new Font("Arial", 0, 24)); 
        lblOpus.setForeground(new Color(255, 255, 255));
        lblOpus.setText("OPUS");
        pnl6.add(lblOpus);

        lblSoftware.setFont(new Font("Arial", 1, 22)); 
        lblSoftware.setForeground(new Color(255, 0, 51));
        lblSoftware.setText("Software");
        pnl6.add(lblSoftware);

        lblSubTitulo.setFont(new Font("Arial", 0, 24)); 
        lblSubTitulo.setForeground(new Color(255, 255, 255));
        // The leading spaces push the subtitle away from the product name.
        lblSubTitulo.setText("                         Visualización de Campaña");
        pnl6.add(lblSubTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(980, 500));
        pnlCentro.setPreferredSize(new Dimension(980, 500));
        pnlCentro.setLayout(new BorderLayout());

        // pnl8 holds the header row on top and the detail block below it; the table panel pnl9
        // sits under pnl8 inside pnlCentro.
        pnl8.setPreferredSize(new Dimension(978, 400));
        pnl8.setLayout(new BorderLayout());

        pnl7.setPreferredSize(new Dimension(978, 50));
        pnl7.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 12));

        jLabel1.setText("Campaña");
        pnl7.add(jLabel1);

        // Every text field is disabled, which makes it read-only; the disabled text color is set
        // to black so the values stay readable.
        txtCampId.setDisabledTextColor(new Color(0, 0, 0));
        txtCampId.setEnabled(false);
        txtCampId.setPreferredSize(new Dimension(120, 25));
        pnl7.add(txtCampId);

        txtCampDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtCampDsc.setEnabled(false);
        txtCampDsc.setPreferredSize(new Dimension(270, 25));
        pnl7.add(txtCampDsc);

        pnl8.add(pnl7, BorderLayout.PAGE_START);

        // pnl10 places the field grid pnl12 above the notes panel pnl11.
        pnl10.setLayout(new BorderLayout());

        pnl11.setPreferredSize(new Dimension(978, 120));
        pnl11.setLayout(new BorderLayout());

        txtNotas.setColumns(20);
        txtNotas.setRows(5);
        txtNotas.setDisabledTextColor(new Color(0, 0, 0));
        txtNotas.setEnabled(false);
        // The notes area sits in a scroll pane so long notes can be scrolled inside the fixed 120
        // high panel.
        jScrollPane2.setViewportView(txtNotas);

        pnl11.add(jScrollPane2, BorderLayout.CENTER);

        pnl10.add(pnl11, BorderLayout.PAGE_END);

        // GridBag rows: 0 holds the two limit dates and days to expiry, 1 the discount,
        // cancel-global-discounts and fixed price, 2 the coupon mode, 3 the generation days and 4
        // the consumption days. In rows 3 and 4 each day checkbox is at an odd column from 1 to 13
        // with its label in the next even column.
        pnl12.setLayout(new GridBagLayout());

        jLabel2.setText("Límite de Generación");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel2, gridBagConstraints);

        txtLimGen.setDisabledTextColor(new Color(0, 0, 0));
        txtLimGen.setEnabled(false);
        txtLimGen.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(txtLimGen, gridBagConstraints);

        jLabel3.setText("Límite de Consumo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel3, gridBagConstraints);

        txtLimConsu.setDisabledTextColor(new Color(0, 0, 0));
        txtLimConsu.setEnabled(false);
        txtLimConsu.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(txtLimConsu, gridBagConstraints);

        jLabel4.setText("Días para Vto.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(2, 2, 2, 6);
        pnl12.add(jLabel4, gridBagConstraints);

        txtDiasVto.setDisabledTextColor(new Color(0, 0, 0));
        txtDiasVto.setEnabled(false);
        txtDiasVto.setPreferredSize(new Dimension(80, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(txtDiasVto, gridBagConstraints);

        jLabel5.setText("% Descuento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel5, gridBagConstraints);

        txtPorcDto.setDisabledTextColor(new Color(0, 0, 0));
        txtPorcDto.setEnabled(false);
        txtPorcDto.setPreferredSize(new Dimension(80, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(txtPorcDto, gridBagConstraints);

        jLabel6.setText("Precio Fijo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel6, gridBagConstraints);

        txtPrecFijo.setDisabledTextColor(new Color(0, 0, 0));
        txtPrecFijo.setEnabled(false);
        txtPrecFijo.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(txtPrecFijo, gridBagConstraints);

        // The mode checkboxes are separate boxes, not a button group; cargoMedio selects at most
        // one of them.
        chkAnularDtosGlobales.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(chkAnularDtosGlobales, gridBagConstraints);

        chkPorDocumento.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(chkPorDocumento, gridBagConstraints);

        chkPorArticulo.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(chkPorArticulo, gridBagConstraints);

        chkPorCantidad.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(chkPorCantidad, gridBagConstraints);

        // Each day checkbox is disabled as well and only reflects the loaded flags.
        chkConsuLunes.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(chkConsuLunes, gridBagConstraints);

        chkConsuMartes.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(chkConsuMartes, gridBagConstraints);

        chkConsuMiercoles.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(chkConsuMiercoles, gridBagConstraints);

        chkConsuJueves.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(chkConsuJueves, gridBagConstraints);

        chkConsuViernes.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(chkConsuViernes, gridBagConstraints);

        chkConsuSabado.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(chkConsuSabado, gridBagConstraints);

        chkConsuDomingo.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(chkConsuDomingo, gridBagConstraints);

        jLabel7.setText("MODO:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel7, gridBagConstraints);

        jLabel8.setText("GENERA:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel8, gridBagConstraints);

        jLabel9.setText("CONSUME:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel9, gridBagConstraints);

        chkGenLunes.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(chkGenLunes, gridBagConstraints);

        chkGenMartes.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(chkGenMartes, gridBagConstraints);

        chkGenMiercoles.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(chkGenMiercoles, gridBagConstraints);

        chkGenJueves.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(chkGenJueves, gridBagConstraints);

        chkGenViernes.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(chkGenViernes, gridBagConstraints);

        chkGenSabado.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(chkGenSabado, gridBagConstraints);

        chkGenDomingo.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(chkGenDomingo, gridBagConstraints);

        // No anchor or insets are set here, unlike its neighbours, so this label uses the GridBag
        // defaults: centred, with no gap.
        jLabel10.setText("Anular Dtos. Globales");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        pnl12.add(jLabel10, gridBagConstraints);

        jLabel11.setText("Por Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel11, gridBagConstraints);

        jLabel12.setText("Por Artículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel12, gridBagConstraints);

        jLabel13.setText("Por Cantidad");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel13, gridBagConstraints);

        // Day labels come in pairs, one for row 3 and one for row 4, sharing the same column.
        jLabel14.setText("Lunes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel14, gridBagConstraints);

        jLabel15.setText("Lunes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel15, gridBagConstraints);

        jLabel16.setText("Martes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel16, gridBagConstraints);

        jLabel17.setText("Martes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel17, gridBagConstraints);

        jLabel18.setText("Miércoles");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel18, gridBagConstraints);

        jLabel19.setText("Miércoles");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel19, gridBagConstraints);

        jLabel20.setText("Domingo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel20, gridBagConstraints);

        jLabel21.setText("Jueves");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel21, gridBagConstraints);

        jLabel22.setText("Jueves");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel22, gridBagConstraints);

        jLabel23.setText("Sábado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel23, gridBagConstraints);

        jLabel24.setText("Sábado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel24, gridBagConstraints);

        jLabel25.setText("Viernes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel25, gridBagConstraints);

        jLabel26.setText("Domingo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel26, gridBagConstraints);

        jLabel27.setText("Viernes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl12.add(jLabel27, gridBagConstraints);

        pnl10.add(pnl12, BorderLayout.CENTER);

        pnl8.add(pnl10, BorderLayout.CENTER);

        pnlCentro.add(pnl8, BorderLayout.CENTER);

        // Table panel placed at the south of the centre band, under the detail block.
        pnl9.setPreferredSize(new Dimension(452, 200));
        pnl9.setLayout(new BorderLayout());

        // Binds the table to mgd, which is why the model has to be created before this method
        // runs.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, BorderLayout.CENTER);

        pnlCentro.add(pnl9, BorderLayout.SOUTH);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        // pack sizes the frame from the preferred sizes; resizeo later scales the panels and
        // maximizes the window.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Cerrar button: disposes only this frame.
     */
    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    /**
     * "_" button: iconifies the frame, since the undecorated window has no system minimize button.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        setState(ICONIFIED);
    }

    /**
     * "X" button: disposes the frame, the same as Cerrar.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        dispose();
    }        
    
    /**
     * Fills the header row from promo, which seteoComponentes has set before calling this.
     */
    private void cargoCabezal() {
        txtCampId.setText(promo.getCampid());
        txtCampDsc.setText(promo.getCampDsc());
    }
    
    /**
     * Fills the detail block from promo, with dates shown as day/month/four-digit year. A zero
     * discount or fixed amount leaves its field blank, so a discount of 0 shows nothing while 15.0
     * shows "15.0".
     */
    private void cargoMedio() {
        SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
        txtLimGen.setText(formater.format(promo.getFechaLimiteGeneracion()));
        txtLimConsu.setText(formater.format(promo.getFechaLimiteConsumo()));
        // The days to expiry are passed straight to setText, so the value is already text.
        txtDiasVto.setText(promo.getDiasParaVto());
        if (promo.getPorcDto() != 0)
            txtPorcDto.setText(String.valueOf(promo.getPorcDto()));
        if (promo.getMonto() != 0)
            txtPrecFijo.setText(String.valueOf(promo.getMonto()));
        chkAnularDtosGlobales.setSelected(promo.getAnulaDto());
        // Coupon mode "A" checks by article, "D" by document and "C" by quantity; any other value
        // leaves all three unchecked.
        if (promo.getModoCupon().equals("A"))
            chkPorArticulo.setSelected(true);
        else if (promo.getModoCupon().equals("D"))
            chkPorDocumento.setSelected(true);
        else if (promo.getModoCupon().equals("C"))
            chkPorCantidad.setSelected(true);
        // Generación
        chkGenLunes.setSelected(promo.getGeneraLun());
        // Each generation day flag drives its own checkbox, Monday through Sunday.
        chkGenMartes.setSelected(promo.getGeneraMar());
        chkGenMiercoles.setSelected(promo.getGeneraMie());
        chkGenJueves.setSelected(promo.getGeneraJue());
        chkGenViernes.setSelected(promo.getGeneraVie());
        chkGenSabado.setSelected(promo.getGeneraSab());
        chkGenDomingo.setSelected(promo.getGeneraDom());
        // Consumo
        chkConsuLunes.setSelected(promo.getConsumeLun());
        // Consumption day flags map to their checkboxes the same way.
        chkConsuMartes.setSelected(promo.getConsumeMar());
        chkConsuMiercoles.setSelected(promo.getConsumeMie());
        chkConsuJueves.setSelected(promo.getConsumeJue());
        chkConsuViernes.setSelected(promo.getConsumeVie());
        chkConsuSabado.setSelected(promo.getConsumeSab());
        chkConsuDomingo.setSelected(promo.getConsumeDom());
    }
    
    /**
     * Fetches an Observacion by the notes id kept in promo and shows its lines in the text area.
     */
    private void cargoNotas() {
        try {
            Observacion laobs = basicController.getObservacion(promo.getNotas());
            String cadena1 = "";
            // Adds a newline after every line, so lines "a" and "b" become "a\nb\n"; with no lines
            // the text ends up empty.
            for (int i = 0; i < laobs.getLineas().size(); i++)
                cadena1 += ((Line) laobs.getLineas().get(i)).getTexto() + "\n";
            txtNotas.setText(cadena1);
        } catch (Exception ex) {
            // A failure is only logged and the notes are blanked, so the grid is still loaded
            // afterwards.
            Logger.getLogger(VisualizacionCampaniasUI.class.getName()).log(Level.SEVERE, null, ex);
            txtNotas.setText("");
        }
    }
    
    /**
     * Rebuilds the grid rows from the campaign's data list.
     */
    private void cargoGrilla() {
        // Clears any previous rows and resets the columns to the seven titles, so a second call
        // does not duplicate rows.
        mgd.setDataVector((Object[][])null, this.columns);
        // A null list leaves the grid empty; setProperties still runs below.
        if (promo.getDatos() != null)
            for (PromoCampGenDato dd : promo.getDatos()) {
                // Fila
                Object[] reg = new Object[7];
                // Values go in the same order as columns and columnType.
                reg[0] = dd.getSolapaId();
                reg[1] = dd.getCodigo();
                reg[2] = dd.getDescripcion();
                reg[3] = dd.getConsume();
                reg[4] = dd.getGenera();
                reg[5] = dd.getFactor();
                // The row object goes in the hidden seventh column, so each visible row can be
                // traced back to its PromoCampGenDato through the model.
                reg[6] = dd;
                mgd.addRow(reg);
            }
        
        // Applies the column settings again, because setDataVector reset the model's columns.
        setProperties();
    }
    
    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">  
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Tries the Nimbus look and feel; if it is not installed the loop ends with no change and
        // the default look stays, and any failure while setting it is only logged.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(VisualizacionCampaniasUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(VisualizacionCampaniasUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(VisualizacionCampaniasUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(VisualizacionCampaniasUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // The frame is built on the event dispatch thread, as Swing expects.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
            try {
                // Fixed connection parameters for starting this window on its own.
                OpusParameters params = new OpusParameters("192.168.1.33:8080", "/home/paquete/", "0000", "USUARIO1", "124", "99", "Jb");
                params.setLart(4);
                params.setArtNum(false);
                params.setTipoServWS("W");
                params.setShortName("EMPRESA");
                
                // Opens the viewer for a fixed campaign id.
                new VisualizacionCampaniasUI(params, "00000001").setVisible(true);
            } catch (Throwable ex) {
                // Any Throwable from the constructor is shown in the error dialog instead of
                // propagating on the event thread.
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
            }
        });
    }
    // </editor-fold>                        

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnCerrar;
    private JCheckBox chkAnularDtosGlobales;
    private JCheckBox chkConsuDomingo;
    private JCheckBox chkConsuJueves;
    private JCheckBox chkConsuLunes;
    private JCheckBox chkConsuMartes;
    private JCheckBox chkConsuMiercoles;
    private JCheckBox chkConsuSabado;
    private JCheckBox chkConsuViernes;
    private JCheckBox chkGenDomingo;
    private JCheckBox chkGenJueves;
    private JCheckBox chkGenLunes;
    private JCheckBox chkGenMartes;
    private JCheckBox chkGenMiercoles;
    private JCheckBox chkGenSabado;
    private JCheckBox chkGenViernes;
    private JCheckBox chkPorArticulo;
    private JCheckBox chkPorCantidad;
    private JCheckBox chkPorDocumento;
    private JButton jButton1;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Shows mgd; after setProperties its view lacks the seventh model column.
     */
    private JTable jTable1;
    private JLabel lblOpus;
    private JLabel lblSoftware;
    private JLabel lblSubTitulo;
    private JPanel pnl1;
    private JPanel pnl10;
    private JPanel pnl11;
    private JPanel pnl12;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    /**
     * Declared as JImagePanel rather than JPanel, which is why resizeo adds it to the panel list
     * through the untyped list.
     */
    private JImagePanel pnl5;
    private JPanel pnl6;
    private JPanel pnl7;
    private JPanel pnl8;
    private JPanel pnl9;
    private JPanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    private JOpusText txtCampDsc;
    private JOpusText txtCampId;
    private JOpusText txtDiasVto;
    private JOpusText txtLimConsu;
    private JOpusText txtLimGen;
    private JOpusTextArea txtNotas;
    private JOpusText txtPorcDto;
    private JOpusText txtPrecFijo;
    // End of variables declaration//GEN-END:variables
}
