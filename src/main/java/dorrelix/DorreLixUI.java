/*
 * Shows, in an undecorated dialog, the receptions of one folder and, below them, the items of
 * whichever reception is selected. The constructor builds both table models, lays out the form and
 * then loads data. A range whose start and end are both the folder id goes to ProcesandoDorreLix,
 * and the first returned Carpeta fills the receptions table with one row per Cabezales. Each row
 * keeps its Cabezales object in a hidden last column, so the selection listener can rebuild the
 * items table and the view button can fetch the full document by a key built from it. Both tables
 * can be sorted, so every view row is converted to a model row before it is read.
 */
package dorrelix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.importaciones.newCarpetas.Cabezales;
import opus.domain.importaciones.newCarpetas.Carpeta;
import opus.domain.importaciones.newCarpetas.Carpetas;
import opus.domain.importaciones.newCarpetas.ItemsDoc;
import opus.domain.invoicing.OpusDocument;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import utiles.GridUtils;

import selsaren.ManejadorVisualizacionSimple;

/**
 * The dialog keeps the loaded folders and both table models as instance state, and every handler
 * reads them on the event thread.
 */
public class DorreLixUI extends JDialog {

    /**
     * Connection parameters passed to both controllers, to the loader dialog and to the document
     * viewer.
     */
    private OpusParameters params;
    /**
     * Created in initComponents2; the view button uses it to fetch a document by its joined key.
     */
    private OpusInvoiceController invController;
    private OpusBasicController basicController;
    /**
     * Height and width scale factors. They stay 1 until resizeo replaces them, and fw is also
     * passed to every column setup in setProperties, so resizeo has to run before the tables are
     * filled.
     */
    private double fh = 1, fw = 1;
    private String carpetaId;
    private SimpleDateFormat formater=new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Result of the last load. reseteo sets it to null and cargoImporataciones replaces it,
     * possibly with null.
     */
    private Carpetas importaciones=null;
    
    
    ///RECEPCIONES
    private final GenericJTableModel mgd;
    /**
     * Receptions columns. The unnamed last column, typed Object, holds the row's Cabezales: it is
     * read back at model index 6 and taken out of the view in setProperties. The names, the types
     * and the edit flags must all keep the same length of seven.
     */
    private String[] columns={"Recepción","TT","CM","Fecha","Dep. Origen","Dep. Destino",""};
    private Class[] columnType={String.class,String.class,String.class,Date.class,String.class,String.class,Object.class};
    /**
     * One flag per column, every one false, handed to the model together with the names and types.
     */
    private final boolean canEdit[] = new boolean[]{false, false, false, false, false, false,false};
    /**
     * Not assigned before the constructor reads it, so the receptions model starts from a null
     * data array; objes2 is the same.
     */
    private Object objes[][];
    
    
    //////ARTICULOS
    private final GenericJTableModel mgd2;
    /**
     * Items columns. The unnamed last column holds the row's ItemsDoc at model index 3 and is
     * removed from the view like column 6 of the receptions table.
     */
    private String[] columns2={"Artículo","Descripción","Cant. Recibida",""};
    private Class[] columnType2={String.class,String.class,Double.class,Object.class};
    private final boolean canEdit2[] = new boolean[]{false, false, false,false};
    private Object objes2[][];
    
    
    /**
     * Crea el dialogo de recepciones de una carpeta
     *
     * @param parent
     * @param modal
     * @param params
     * @param carpetaId
     * @throws java.lang.Exception
     */
    public DorreLixUI(java.awt.Frame parent, boolean modal, OpusParameters params, String carpetaId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.carpetaId=carpetaId;
        // The models are built before initComponents because that method attaches mgd and mgd2 to
        // the tables. initComponents2 then needs the panels and tables that initComponents
        // creates.
        mgd=new GenericJTableModel(objes, columns, canEdit, columnType);
        mgd2=new GenericJTableModel(objes2, columns2, canEdit2, columnType2);
        initComponents();
        initComponents2();
    }

    /**
     * Wires the title panel, creates the controllers, prepares and scales the tables, centres the
     * dialog and finally loads the data. resizeo comes before the load so that fw is already set
     * when the column widths are applied.
     */
    private void initComponents2() throws Exception{
        // One listener instance receives both the button and the motion events of the title panel;
        // the dialog is undecorated and has no system title bar.
        MoveMouseListener mm = new MoveMouseListener(this.pnlTitulo);
        this.pnlTitulo.addMouseListener(mm);
        this.pnlTitulo.addMouseMotionListener(mm);

        this.invController = new OpusInvoiceController(this.params);
        this.basicController = new OpusBasicController(this.params);

        this.seteoComponentes();
        this.resizeo();
        // A null argument centres the dialog on the screen. This runs after resizeo so the scaled
        // size is the one that gets centred.
        this.setLocationRelativeTo(null);
        cargoImporataciones();
    }
    
 
 /**
  * Reads both factors from Resizeo and applies them first to the dialog and then to each listed
  * panel. All seventeen panels declared at the end are in the list, so a new panel must be added
  * here if it is to be scaled too.
  */
 private void resizeo() {
       ArrayList<JPanel> alpaneles=new ArrayList<JPanel>();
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
       alpaneles.add(pnl12);
       alpaneles.add(pnl13);
       alpaneles.add(pnl14);
       fh = Resizeo.getFactorConversionAlto();
       fw = Resizeo.getFactorConversionAncho();
       Resizeo.resizeoPrincipal(this, fw, fh);
       Resizeo.resizeoComponentes(alpaneles, fw, fh);
   }
 
 
 private void seteoComponentes(){
     // Row sorters let the user reorder rows, which is why the handlers convert view rows with
     // convertRowIndexToModel before reading the models.
     this.tblArticulos.setAutoCreateRowSorter(true);
     this.tblRecepciones.setAutoCreateRowSorter(true);
     // Only the receptions table has a selection listener; the items table is filled only as a
     // reaction to it.
     this.tblRecepciones.getSelectionModel().addListSelectionListener(new TableSelChange());
     reseteo();
 }
 
 /**
  * Puts the folder id in the read-only field, passes a null data array with the column names to
  * both models, and drops any earlier load result.
  */
 private void reseteo(){
     this.txtCarpeta.setText(carpetaId);
     mgd.setDataVector((Object[][])null,columns);
     mgd2.setDataVector((Object[][])null,columns2);
     this.importaciones=null;
 }
 
  /**
     * carga en la grilla las recepciones de la carpeta
     *
     */
    
    private void cargoImporataciones(){
        // Both tables are emptied first, so a failed or empty load leaves them blank instead of
        // showing older rows.
        mgd.setDataVector((Object[][])null,columns);
        mgd2.setDataVector((Object[][])null,columns2);
        Rangos rangos=new Rangos();
        RangoPrincipal rp=new RangoPrincipal();
        // The start and the end of the range are both the folder id, so the query covers one
        // folder; with the id 11111111 used in main, the range runs from 11111111 to 11111111.
        rp.setOrdenPagoInicial(this.carpetaId);
        rp.setOrdenPagoFinal(this.carpetaId);
        rangos.setPrincipales(rp);
        try{
            // The loader dialog gets no parent and true as its modal flag; its llamador result is
            // checked for null below.
            ProcesandoDorreLix proce=new ProcesandoDorreLix(null, true,this.params,rangos);
            this.importaciones=proce.llamador();
            // Only the first Carpeta is shown. A null result, a null list or an empty list leaves
            // both tables empty, and in that case setProperties is not called.
            if (this.importaciones!=null && this.importaciones.getCarpetas()!=null && this.importaciones.getCarpetas().size()>0){
                    cargoGrilla(this.importaciones.getCarpetas().get(0));
                }
        }catch(Exception ex){
            // A failure while loading is shown in the error dialog, and this dialog stays open
            // with empty tables.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
    
    
    /**
     * Appends one row per Cabezales of the folder. With a null list no rows are added, but the
     * column settings are still applied.
     */
    private void cargoGrilla(Carpeta carpeta) {
        if (carpeta.getListCabezales()!=null){
            for (Cabezales dd:carpeta.getListCabezales()){
                Object reg[] = new Object[7];
                reg[0]=dd.getDocumento();
                reg[1]=dd.getTerminal();
                reg[2]=dd.getCodigoMov();
                reg[3]=dd.getFechaDocumento();
                reg[4]=dd.getDepositoOrigenDsc();
                reg[5]=dd.getDepositoDestinoDsc();
                // The whole Cabezales goes into the hidden column so later handlers can reach its
                // items and key fields without another lookup.
                reg[6]=dd;
                mgd.addRow(reg);
            }
        }
        // setProperties runs again on each load and on each selection, and its column count checks
        // keep a repeated call from touching the remaining columns.
        this.setProperties();
    }
    
    
     /**
      * Applies GridUtils settings to the visible columns of both tables, passing fw so column
      * sizes follow the same scale as the panels. It then removes the column that holds the object
      * from each view.
      */
     private void setProperties(){
        GridUtils.columnProperties(this.tblRecepciones, 0, "T", 0, 0,fw);
        GridUtils.columnProperties(this.tblRecepciones, 1, "T", 0, 70,fw);
        GridUtils.columnProperties(this.tblRecepciones, 2, "T", 0, 70,fw);
        GridUtils.columnProperties(this.tblRecepciones, 3, "F", 0, 150,fw);
        GridUtils.columnProperties(this.tblRecepciones, 4, "T", 0, 270,fw);
        GridUtils.columnProperties(this.tblRecepciones, 5, "T", 0, 270,fw);
        // JTable.removeColumn drops the column only from the view's column model; the data stays
        // at model index 6 for getValueAt. Once the column is gone the count is 6, and without
        // this check a repeated call would ask the column model for index 6 and fail.
        if (this.tblRecepciones.getColumnCount()==7){
            TableColumn tcol6 = this.tblRecepciones.getColumnModel().getColumn(6);
            this.tblRecepciones.removeColumn(tcol6);
        }
        
        GridUtils.columnProperties(this.tblArticulos, 0, "T", 0, 250,fw);
        GridUtils.columnProperties(this.tblArticulos, 1, "T", 0, 0,fw);
        GridUtils.columnProperties(this.tblArticulos, 2, "N", 3, 180,fw);
        // Same rule for the items table: model index 3 holds the ItemsDoc, and the check on 4
        // columns makes a repeated call skip the removal.
        if (this.tblArticulos.getColumnCount()==4){
            TableColumn tcola3 = this.tblArticulos.getColumnModel().getColumn(3);
            this.tblArticulos.removeColumn(tcola3);
        }
    }
     
 
    

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Creates every component first, then configures and nests them. The tables receive mgd
        // and mgd2 inside this method, so both models must exist before it runs.
        pnlPie = new JPanel();
        pnl1 = new JPanel();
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
        txtCarpeta = new JOpusText();
        pnl8 = new JPanel();
        btnExcel = new JButton();
        btnVerRecepcion = new JButton();
        pnl9 = new JPanel();
        pnl11 = new JPanel();
        pnl12 = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblArticulos = new JTable();
        pnl13 = new JPanel();
        pnl14 = new JPanel();
        pnl10 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblRecepciones = new JTable();

        // Undecorated, so the visible close controls are the X in the title and Cerrar in the
        // footer, and both call dispose. DISPOSE_ON_CLOSE covers a close request that comes from
        // the window system.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(900, 480));
        setUndecorated(true);

        // Footer: Cerrar sits on the right in pnl1, while pnl2 and pnl3 are empty fillers on the
        // left and in the centre.
        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(900, 50));
        pnlPie.setPreferredSize(new Dimension(900, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(250, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        jLabel1.setPreferredSize(new Dimension(40, 20));
        pnl1.add(jLabel1);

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

        // An empty spacer: its layout holds only a gap with a preferred size of 100 by 48, which
        // can shrink to 0 or stretch.
        GroupLayout pnl2Layout = new GroupLayout(pnl2);
        pnl2.setLayout(pnl2Layout);
        pnl2Layout.setHorizontalGroup(
            pnl2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        pnl2Layout.setVerticalGroup(
            pnl2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 548, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        // Title bar: a black panel with the X button on the right, the image panel on the left and
        // the labels in the centre.
        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(900, 30));
        pnlTitulo.setPreferredSize(new Dimension(900, 30));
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

        // The image panel gets the name of an image; its size comes from the 30 by 28 gap in its
        // layout.
        pnl5.setImgName("opus.png");
        pnl5.setPreferredSize(new Dimension(30, 28));

        GroupLayout pnl5Layout = new GroupLayout(pnl5);
        pnl5.setLayout(pnl5Layout);
        pnl5Layout.setHorizontalGroup(
            pnl5Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        pnl5Layout.setVerticalGroup(
            pnl5Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(pnl5, BorderLayout.LINE_START);

        pnl6.setOpaque(false);

        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        // Baseline alignment keeps the labels, which use different font sizes, on one text line.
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
        // The leading spaces push the title text to the right inside the left-aligned flow.
        lblTitulo.setText("                    Recepciones de una Cuenta");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        // Centre: the folder field on top, the action buttons at the bottom, and pnl9 holding the
        // receptions table above the items table.
        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(900, 450));
        pnlCentro.setPreferredSize(new Dimension(900, 450));
        pnlCentro.setLayout(new BorderLayout());

        pnl7.setMinimumSize(new Dimension(898, 50));
        pnl7.setPreferredSize(new Dimension(898, 50));
        pnl7.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 12));

        jLabel2.setText("Carpeta");
        pnl7.add(jLabel2);

        // Disabled, so the folder id cannot be edited; the disabled text colour is set to black to
        // keep it readable.
        txtCarpeta.setDisabledTextColor(new Color(0, 0, 0));
        txtCarpeta.setEnabled(false);
        txtCarpeta.setMaxCharacters(10);
        txtCarpeta.setMinimumSize(new Dimension(120, 25));
        txtCarpeta.setPreferredSize(new Dimension(120, 25));
        pnl7.add(txtCarpeta);

        pnlCentro.add(pnl7, BorderLayout.PAGE_START);

        pnl8.setMinimumSize(new Dimension(898, 50));
        pnl8.setPreferredSize(new Dimension(898, 50));
        pnl8.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        // getResource returns null when the icon is not on the classpath under /images, and the
        // ImageIcon URL constructor then throws, so both icons must be packaged with the classes.
        btnExcel.setIcon(new ImageIcon(getClass().getResource("/images/excel.png")));
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(SwingConstants.LEFT);
        btnExcel.setPreferredSize(new Dimension(180, 25));
        btnExcel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl8.add(btnExcel);

        btnVerRecepcion.setIcon(new ImageIcon(getClass().getResource("/images/zoom.png")));
        btnVerRecepcion.setText("Ver Recepción");
        btnVerRecepcion.setHorizontalAlignment(SwingConstants.LEFT);
        btnVerRecepcion.setPreferredSize(new Dimension(180, 25));
        btnVerRecepcion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVerRecepcionActionPerformed(evt);
            }
        });
        pnl8.add(btnVerRecepcion);

        pnlCentro.add(pnl8, BorderLayout.PAGE_END);

        pnl9.setLayout(new BorderLayout());

        // The items area is 160 high at the bottom of pnl9, with 120-wide spacers pnl13 and pnl14
        // on either side; the receptions table in the centre takes the remaining height.
        pnl11.setPreferredSize(new Dimension(898, 160));
        pnl11.setLayout(new BorderLayout());

        pnl12.setLayout(new BorderLayout());

        tblArticulos.setModel(this.mgd2);
        jScrollPane2.setViewportView(tblArticulos);

        pnl12.add(jScrollPane2, BorderLayout.CENTER);

        pnl11.add(pnl12, BorderLayout.CENTER);

        pnl13.setPreferredSize(new Dimension(120, 160));

        GroupLayout pnl13Layout = new GroupLayout(pnl13);
        pnl13.setLayout(pnl13Layout);
        pnl13Layout.setHorizontalGroup(
            pnl13Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 120, Short.MAX_VALUE)
        );
        pnl13Layout.setVerticalGroup(
            pnl13Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 160, Short.MAX_VALUE)
        );

        pnl11.add(pnl13, BorderLayout.LINE_START);

        pnl14.setPreferredSize(new Dimension(120, 0));

        GroupLayout pnl14Layout = new GroupLayout(pnl14);
        pnl14.setLayout(pnl14Layout);
        pnl14Layout.setHorizontalGroup(
            pnl14Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 120, Short.MAX_VALUE)
        );
        pnl14Layout.setVerticalGroup(
            pnl14Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        pnl11.add(pnl14, BorderLayout.LINE_END);

        pnl9.add(pnl11, BorderLayout.PAGE_END);

        pnl10.setLayout(new BorderLayout());

        tblRecepciones.setModel(this.mgd);
        jScrollPane1.setViewportView(tblRecepciones);

        pnl10.add(jScrollPane1, BorderLayout.CENTER);

        pnl9.add(pnl10, BorderLayout.CENTER);

        pnlCentro.add(pnl9, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes; resizeo rescales it later.
        pack();
    }// </editor-fold>                        

   

    /**
     * The footer button and the title X both only dispose the dialog.
     */
    private void btnCancelar1ActionPerformed(ActionEvent evt) {                                             
        this.dispose();
    }                                            

    private void jButton6ActionPerformed(ActionEvent evt) {                                         
        this.dispose();
    }                                        

    /**
     * The export is done by constructing ExcelDorreLix with the receptions table, and nothing else
     * is called on the object. Any exception goes to the error dialog.
     */
    private void btnExcelActionPerformed(ActionEvent evt) {                                         
          try{
            ExcelDorreLix excel= new ExcelDorreLix(this.tblRecepciones);
        } catch(Exception ex){
           OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }                                        

     private void btnVerRecepcionActionPerformed(ActionEvent evt) {                                                
          // getSelectedRow returns -1 when nothing is selected, which leads to the warning below.
          int fila=this.tblRecepciones.getSelectedRow();
          if (fila>=0){
               // The view row differs from the model row once the table is sorted. For example,
               // after sorting by date, view row 0 may be model row 3, and only model row 3 holds
               // the matching Cabezales.
               int conv = this.tblRecepciones.convertRowIndexToModel(fila);
               Cabezales doc =(Cabezales) this.mgd.getValueAt(conv, 6);
               try {
                    // The document is fetched by a key made by joining, with +, the document,
                    // terminal and movement code of the reception. An error in the fetch or in the
                    // viewer goes to the error dialog.
                    OpusDocument odoc=this.invController.getDocument(doc.getDocumento()+doc.getTerminal()+doc.getCodigoMov());
                    ManejadorVisualizacionSimple vis=new ManejadorVisualizacionSimple(this.params,false,odoc,false);
                    vis.setVisible(true);
                } catch (Exception ex) {
                      OpusErrorTraceDialog.showErrorDialog(ex);
                }
          }else{
               // A null parent makes the option pane use a default frame instead of this dialog.
               JOptionPane.showMessageDialog(null, "Debe seleccionar un documento", "Atención!!!", JOptionPane.WARNING_MESSAGE);
          }  
        }                                               

     
     
     /**
      * Takes a model row index, not a view index, and rebuilds the items table from the ItemsDoc
      * list of that row's Cabezales. The items model is emptied first, so a reception with no
      * items shows an empty table.
      */
     private void clickCarpeta(int fila){
        mgd2.setDataVector((Object[][])null,columns2);
        Cabezales doc=(Cabezales)this.mgd.getValueAt(fila, 6);
        if (doc!=null && doc.getListItemsDoc()!=null){
            for (ItemsDoc aa:doc.getListItemsDoc() ){
                Object reg[]=new Object[4];
                reg[0]=aa.getProductoId();
                reg[1]=aa.getProductoDsc();
                reg[2]=aa.getCantidad();
                // The ItemsDoc is kept in the hidden last column, in the same way the Cabezales is
                // kept in the receptions table.
                reg[3]=aa;
                mgd2.addRow(reg);
            }
        }
        this.setProperties();
     }
    
     
    
     
     
    
     /**
      * Runs on every selection event, including those sent while the selection is still adjusting,
      * so one click may rebuild the items table more than once. When the selection is cleared,
      * getSelectedRow is -1 and nothing changes.
      */
     class TableSelChange implements ListSelectionListener{
        public void valueChanged(ListSelectionEvent e){
            int row=DorreLixUI.this.tblRecepciones.getSelectedRow();
             if (row>=0){
                    int conv = DorreLixUI.this.tblRecepciones.convertRowIndexToModel(row);
                    clickCarpeta(conv);
             }
            }
       }
     
     
    

    
    

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
       /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Picks the first installed look and feel named Nimbus and stops searching; if there
            // is none, the default stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each of the four failures setLookAndFeel can raise is only logged at SEVERE, and the
            // dialog still opens with the current look and feel.
            java.util.logging.Logger.getLogger(DorreLixUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(DorreLixUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(DorreLixUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(DorreLixUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Runs on the event dispatch thread, builds fixed parameters and opens the dialog for
            // a fixed folder id.
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "OPERADOR", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMOCO");
                    // Loading happens inside this constructor, so the receptions are already in
                    // the table when the dialog is shown. With modal set to true, setVisible
                    // blocks until the dialog closes.
                    DorreLixUI dialog = new DorreLixUI(null, true, params,"11111111");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                        // Ends the JVM when the window system asks to close the dialog.
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    // An exception thrown by the constructor is shown in the error dialog, and no
                    // dialog is displayed.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify                     
    private JButton btnCancelar1;
    private JButton btnExcel;
    private JButton btnVerRecepcion;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl10;
    private JPanel pnl11;
    private JPanel pnl12;
    private JPanel pnl13;
    private JPanel pnl14;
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
    /**
     * Shows only the items of the currently selected reception.
     */
    private JTable tblArticulos;
    /**
     * Holds one row per reception; its hidden model column 6 carries the Cabezales.
     */
    private JTable tblRecepciones;
    /**
     * Shows carpetaId, which reseteo writes into it.
     */
    private JOpusText txtCarpeta;
    
    // End of variables declaration                   
}
