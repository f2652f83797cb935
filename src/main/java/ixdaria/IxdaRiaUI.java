/*
 * Shows, in an undecorated dialog, the commercial-conditions audit trail for the one article and
 * one supplier given to the constructor. Construction builds the table model and lays out the
 * widgets. initComponents2 then wires dragging, creates the backend controller, fills the header
 * description fields, scales the panels and loads data through a ProcesandoIxdaRia wait dialog.
 * The first returned Articulo is kept in arti; cargoGrilla turns its audit records into table
 * rows, and setProperties formats the columns using the width factor stored by resizeo. The export
 * button hands the same arti to ExcelIxdaRia.
 */
package ixdaria;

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
import javax.swing.WindowConstants;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.products.Articulo;
import opus.domain.products.Articulos;
import opus.domain.products.AudCondCom;
import opus.domain.stock.RangoArticulos;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

public class IxdaRiaUI extends JDialog {

    private OpusParameters params;
    /**
     * Height and width scale factors; they stay 1 until resizeo reads them from Resizeo, and fw
     * also scales the column widths in setProperties.
     */
    private double fh = 1;
    private double fw = 1;
    private OpusBasicController basicController;
    private String articuloId;
    private String proveedorId;
    /**
     * First product returned by the load; stays null when the load returns nothing or throws, and
     * is what both the grid and the Excel export read.
     */
    private Articulo arti;

    /**
     * Model shared with jTable1; it is built in the constructor before initComponents so that the
     * table can be bound to it there.
     */
    private final GenericJTableModel mgd;
    /**
     * Six headers; the last, blank one carries the raw AudCondCom of each row and is removed from
     * the view in setProperties, so that record stays reachable only through the model.
     */
    private String[] columns = {
        "Fecha", "Hora", "Usuario", "TT", "Programa", ""
    };

    /**
     * Per-column classes reported by the model; the first column is typed as Date to match the
     * getFecha value that cargoGrilla puts there.
     */
    private Class[] columnType = new Class[]{
        java.util.Date.class, String.class, String.class, String.class, String.class, Object.class
    };

    /**
     * Every cell is read-only.
     */
    private final boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false
    };

    /**
     * Still null when handed to the model, so the table starts with no rows.
     */
    private Object[][] objes;

    public IxdaRiaUI(Frame parent, boolean modal,
            OpusParameters params, String articuloId, String proveedorId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.articuloId= articuloId;
        this.proveedorId= proveedorId;        
        // Must come before initComponents, which calls jTable1.setModel(mgd).
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        // Runs after initComponents because it attaches listeners to, and fills, the widgets
        // created there.
        initComponents2();
    }

    private void initComponents2() throws Exception {
        // Dragable Form Desktop Code
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        // The dialog has no native title bar, so pnlTitulo acts as the drag handle; the same
        // listener is registered for both button and motion events.
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // Created before seteoComponentes and cargoData, because seteoComponentes looks up
        // descriptions through it.
        basicController = new OpusBasicController(params);
        seteoComponentes();
        // Runs before cargoData so that fw is already set when setProperties sizes the columns.
        resizeo();
        cargoData();
        // Centers on screen only after scaling, so the final dimensions are used.
        setLocationRelativeTo(null);
    }

    private void resizeo() {
        // Panels whose sizes Resizeo scales by the factors read below; the dialog itself is scaled
        // separately through resizeoPrincipal.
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
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    private void seteoComponentes() {
        txtArticuloId.setText(articuloId);
        try{
            // A null result or any exception from the lookup leaves the description empty instead
            // of aborting construction; the supplier lookup below follows the same pattern.
            String desc = basicController.getDescripcionDeClave("STO", articuloId, "STK", "0001");
            if (desc != null) {
                txtArticuloDsc.setText(desc);
            } else {
                txtArticuloDsc.setText("");
            }            
        }catch (Exception ex){
            txtArticuloDsc.setText("");
        }
        txtProveedorId.setText(proveedorId);
        try {
            String desc = basicController.getDescripcionDeClave("MAE", proveedorId, "MAE", "0001");
            if (desc != null) {
                txtProveedorDsc.setText(desc);
            } else {
                txtProveedorDsc.setText("");
            }            
        } catch (Exception ex) {
            txtProveedorDsc.setText("");
        }
    }

    /**
     * Queries for exactly one article and one supplier, since each range gets identical start and
     * end values, with the commercial-conditions audit flag set on the movements range.
     */
    private void cargoData() {
        //llamar al dialogo de espera
        // cargar datos
        Rangos rangos= new Rangos();
        RangoPrincipal rp= new RangoPrincipal();
        rp.setArticuloInicial(articuloId);
        rp.setArticuloFinal(articuloId);
        rangos.setPrincipales(rp);
        RangoArticulos ra=new RangoArticulos();
        ra.setProveedorInicial(proveedorId);
        ra.setProveedorFinal(proveedorId);
        rangos.setArticulos(ra);
        RangoMovimientos rm= new RangoMovimientos();
        rm.setAuditoriaCondCom(true);
        rangos.setMovimientos(rm);
        try {
            // Constructed modal and without an owner frame; its llamador supplies the articles for
            // the ranges built above.
            ProcesandoIxdaRia proce = new ProcesandoIxdaRia(null,true,params,rangos);
            Articulos prods= proce.llamador();
            // A null result, a null list or an empty list leaves arti null and the grid empty;
            // only the first product is used even if more arrive.
            if (prods!=null){
                if (prods.getProductos()!=null){
                    if (prods.getProductos().size()>0){
                        arti= prods.getProductos().get(0);
                        cargoGrilla();                        
                    }
                }
            }                        
        } catch (Exception ex) {
            // The error is shown and construction carries on with an empty grid.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
    
    private void cargoGrilla(){
        // Passing null data with the column names clears all rows before refilling, so a repeated
        // call does not duplicate records.
        mgd.setDataVector(null, columns); //Limpio la información existente
        if (arti.getIxdaRia()!=null){
            for (AudCondCom pp:arti.getIxdaRia()){
                Object[] reg = new Object[6];
                reg[0] = pp.getFecha();
                // Splits hora into a two-character hour, a two-character minute and the remaining
                // seconds, so "143005" becomes "14:30:05"; a value shorter than four characters
                // throws StringIndexOutOfBoundsException, which reaches the error dialog in
                // cargoData.
                reg[1] = pp.getHora().substring(0,2)+":"+pp.getHora().substring(2,4)+":"+pp.getHora().substring(4);;
                reg[2] = pp.getUsuario();
                reg[3] = pp.getTerminal();
                reg[4] = pp.getPrograma();
                // The record itself goes into the sixth column, which setProperties hides from
                // view.
                reg[5] = pp;
                mgd.addRow(reg);                
            }            
        }
        // Runs even when there are no audit records, so the column formatting is always applied
        // after a load that found a product.
        setProperties();
    }

    private void setProperties() {
        // Each width is passed together with fw from resizeo; the letter code and alignment are
        // handed to GridUtils unchanged.
        GridUtils.columnProperties(jTable1, 0, "F", JLabel.CENTER, 90, fw); //fecha
        GridUtils.columnProperties(jTable1, 1, "T", JLabel.CENTER, 90, fw); //hora
        GridUtils.columnProperties(jTable1, 2, "T", JLabel.CENTER, 180, fw); //usuario
        GridUtils.columnProperties(jTable1, 3, "T", JLabel.CENTER, 70, fw); //tt
        GridUtils.columnProperties(jTable1, 4, "T", JLabel.CENTER, 0, fw); //progama
        // The view drops the record column while the model keeps it; the count check stops a later
        // call from removing a visible column when only five are already shown.
        if (jTable1.getColumnCount() == 6) {
            TableColumn tcol5 = jTable1.getColumnModel().getColumn(5);
            jTable1.removeColumn(tcol5);
        }        
    }

    /**
     * Builds the widget tree: a black title bar at the top, the header fields, table and export
     * button in the center, and a footer holding the close button; pack sizes the dialog to the
     * preferred sizes before resizeo scales it.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlPie = new JPanel();
        pnl1 = new JPanel();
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
        txtArticuloId = new JOpusText();
        txtArticuloDsc = new JOpusText();
        jLabel2 = new JLabel();
        txtProveedorId = new JOpusText();
        txtProveedorDsc = new JOpusText();
        pnl8 = new JPanel();
        btnExcel = new JButton();
        pnl9 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(800, 480));
        // With no native frame, moving and closing depend on pnlTitulo and on the X and Cerrar
        // buttons.
        setUndecorated(true);
        setPreferredSize(new Dimension(800, 480));

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(800, 50));
        pnlPie.setPreferredSize(new Dimension(800, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(250, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnCancelar1.setBackground(new Color(0, 0, 0));
        btnCancelar1.setFont(new Font("Tahoma", 1, 11));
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

        // pnl2 and pnl3 hold nothing and only reserve space in the footer around the close button.
        GroupLayout pnl2Layout = new GroupLayout(pnl2);
        pnl2.setLayout(pnl2Layout);
        pnl2Layout.setHorizontalGroup(pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 100, Short.MAX_VALUE));
        pnl2Layout.setVerticalGroup(pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 48, Short.MAX_VALUE));

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 448, Short.MAX_VALUE));
        pnl3Layout.setVerticalGroup(pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 48, Short.MAX_VALUE));

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(800, 30));
        pnlTitulo.setPreferredSize(new Dimension(800, 30));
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

        pnl5.setImgName("opus.png");
        pnl5.setPreferredSize(new Dimension(30, 28));

        GroupLayout pnl5Layout = new GroupLayout(pnl5);
        pnl5.setLayout(pnl5Layout);
        pnl5Layout.setHorizontalGroup(pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 30, Short.MAX_VALUE));
        pnl5Layout.setVerticalGroup(pnl5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 28, Short.MAX_VALUE));

        pnlTitulo.add(pnl5, BorderLayout.LINE_START);

        pnl6.setOpaque(false);
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", 0, 24));
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22));
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new Font("Arial", 0, 24));
        lblTitulo.setForeground(new Color(255, 255, 255));
        lblTitulo.setText("      Auditoría de Condiciones Comerciales");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(800, 400));
        pnlCentro.setPreferredSize(new Dimension(800, 400));
        pnlCentro.setLayout(new BorderLayout());

        // Header grid: the article label and fields sit on the first row using default relative
        // placement, and the supplier label and fields sit on row 1 at explicit cells 0 to 2.
        pnl7.setPreferredSize(new Dimension(898, 80));
        pnl7.setLayout(new GridBagLayout());

        jLabel1.setText("Artículo");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(jLabel1, gridBagConstraints);

        // The id and description fields are disabled so they cannot be edited, and their disabled
        // text is black so it stays readable.
        txtArticuloId.setDisabledTextColor(new Color(0, 0, 0));
        txtArticuloId.setEnabled(false);
        txtArticuloId.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtArticuloId, gridBagConstraints);

        txtArticuloDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtArticuloDsc, gridBagConstraints);

        jLabel2.setText("Proveedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(jLabel2, gridBagConstraints);

        txtProveedorId.setDisabledTextColor(new Color(0, 0, 0));
        txtProveedorId.setEnabled(false);
        txtProveedorId.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtProveedorId, gridBagConstraints);

        txtProveedorDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtProveedorDsc.setEnabled(false);
        txtProveedorDsc.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnl7.add(txtProveedorDsc, gridBagConstraints);

        pnlCentro.add(pnl7, BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new Dimension(898, 50));
        pnl8.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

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

        pnlCentro.add(pnl8, BorderLayout.PAGE_END);

        pnl9.setLayout(new BorderLayout());

        // Binds the model that the constructor built before calling initComponents.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, BorderLayout.CENTER);

        pnlCentro.add(pnl9, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        pack();
    }

    /**
     * The X button and the Cerrar button both just dispose the dialog.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    private void btnCancelar1ActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    /**
     * Exports whatever arti holds, which is null when no product was loaded; any exception is
     * shown in the error dialog rather than propagated.
     */
    private void btnExcelActionPerformed(ActionEvent evt) {
        try{
            new ExcelIxdaRia(arti);            
        } catch (Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        
    }

    // Variables declaration - do not modify                     
    private JButton btnCancelar1;
    private JButton btnExcel;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel2;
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
    private JPanel pnl9;
    private JImagePanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    private JOpusText txtArticuloDsc;
    private JOpusText txtArticuloId;
    private JOpusText txtProveedorDsc;
    private JOpusText txtProveedorId;
    // End of variables declaration                   

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Picks the first installed look and feel named Nimbus; if none matches, the default
            // stays, and a failure while setting it is only logged at SEVERE.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(IxdaRiaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(IxdaRiaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(IxdaRiaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(IxdaRiaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Creates the dialog on the event thread with fixed connection parameters and fixed
            // article and supplier ids.
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO1",
                            "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    
                    // The dialog is modal, so setVisible below blocks until it is closed.
                    IxdaRiaUI dialog = new IxdaRiaUI(null,true,params,"0009","90100000");
                    // Exits the JVM on a window-closing event; dispose called from the buttons
                    // sends windowClosed, not windowClosing.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });

                    dialog.setVisible(true);
                    
                } catch (Exception ex) {
                    // Failures during construction, including controller setup and column
                    // formatting, are shown in the error dialog.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }
}
