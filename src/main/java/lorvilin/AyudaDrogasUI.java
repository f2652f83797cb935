/*
 * Modal-capable lookup dialog that lets the user pick a drug code, loads the articles linked to
 * that drug into a sortable read-only table, and returns the chosen article's code and
 * description. The caller builds the dialog and calls getArticulo, which shows it and, when modal,
 * waits until it closes. Cargar checks the code, runs the fetch through the ProcesandoLorviLin
 * waiting dialog, and fills the table from the first Droga returned. Confirmar maps the selected
 * view row back to the model and stores the result in devol before disposing. The scale factors
 * read at startup are reused each time column widths are applied.
 */
package lorvilin;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.especialesEltunel.Droga;
import opus.domain.especialesEltunel.Drogas;
import opus.domain.products.Articulo;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.ProductsController;

import utiles.GridUtils;

/**
 * Ayuda por drogas
 */
public class AyudaDrogasUI extends javax.swing.JDialog {
    /**
     * Passed to both controllers and to the waiting dialog on every fetch.
     */
    private OpusParameters params;
    /**
     * Used by the drug-code description lookup when the code field loses focus.
     */
    private OpusBasicController basicController;
    private ProductsController prodController;
    //variables de factor de conversion de pantalla
    private double fh =1.0;
    private double fw =1.0;
    /**
     * Result for getArticulo. It is null until Confirmar succeeds, then holds the code at index 0
     * and the description at index 1.
     */
    private String[] devol;
    /**
     * Model shared with jTable1. It is built in the constructor before initComponents, because
     * initComponents installs it on the table.
     */
    private GenericJTableModel mgd =null;
    /**
     * Column headers. columns, columnType, canEdit and each row built in cargoGrilla line up index
     * by index, with six entries each. The unnamed last column carries the Articulo object itself.
     */
    private String[] columns = {"Medicamento","Descripción","Stock","Lista 1","Prioridad",""};
    /**
     * Classes passed to the model for each column. Stock and Lista 1 are declared Double, and the
     * last column is Object because it holds the whole article.
     */
    private Class[] columnType = new Class[]{
            String.class, String.class, Double.class, Double.class, String.class, Object.class
    };
    /**
     * All six are false and passed to the model, so no cell is marked editable.
     */
    private boolean[] canEdit = new boolean[]{
            false, false, false, false, false, false
    };
    /**
     * Still null when the model is built, so the table starts with no rows.
     */
    private Object[][] objes ;

    /**
     * Creates new form AyudaDrogasUI
     */
    public AyudaDrogasUI(java.awt.Frame parent, boolean modal,OpusParameters params) throws Exception{
        super(parent, modal);
        this.params=params;
        // The order of these steps matters. The model must exist before initComponents calls
        // jTable1.setModel(this.mgd), and initComponents2 needs the panels and table that
        // initComponents creates.
        this.mgd = new GenericJTableModel(this.objes,this.columns,this.canEdit,this.columnType);
        initComponents();
        initComponents2();
    }
    /***
     *Si devuelve nullo o array de String, el primer elemento es el codigo y el segundo la descripcion
     * @return
     */
    public String[] getArticulo(){
        // For a modal dialog, setVisible does not return until the dialog is disposed by
        // Confirmar, Cancelar or X. devol is therefore read only after the user has finished, and
        // on a fresh dialog it stays null unless Confirmar ran.
        setVisible(true);
        return devol;
    }
    private void initComponents2() throws Exception{
        // The dialog is undecorated, so the title panel takes both click and motion events through
        // one listener, which lets the user drag the window.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        this.basicController = new OpusBasicController(this.params);
        this.prodController = new ProductsController(this.params);
        // Clicking a header sorts the table, so view row indexes can differ from model row
        // indexes. confirmo converts between them.
        this.jTable1.setAutoCreateRowSorter(true);
        // Scaling runs before centering, so setLocationRelativeTo centers the final scaled size.
        resizeo();
        setLocationRelativeTo(null);
    }
    private void resizeo(){
        // Lists every panel whose size is scaled. A panel left out of this list keeps its designed
        // pixel size.
        ArrayList<javax.swing.JPanel> alpaneles = new ArrayList<javax.swing.JPanel>();
        alpaneles.add(this.pnlPie);
        alpaneles.add(this.pnlCentro);
        alpaneles.add(this.pnlTitulo);
        alpaneles.add(this.pnl1);
        alpaneles.add(this.pnl2);
        alpaneles.add(this.pnl3);
        alpaneles.add(this.pnl4);
        alpaneles.add(this.pnl5);
        alpaneles.add(this.pnl6);
        alpaneles.add(this.pnl8);
        alpaneles.add(this.pnl9);

        this.fh = Resizeo.getFactorConversionAlto();
        this.fw = Resizeo.getFactorConversionAncho();
        // Scales the dialog itself first, then each listed panel, using the same pair of factors.
        Resizeo.resizeoPrincipal(this, this.fw, this.fh);
        Resizeo.resizeoComponentes(alpaneles, this.fw,this.fh);
    }
    /**
     * cierro la ventana
     */
    private void cierro(){
        this.dispose();
    }
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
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
        pnl8 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtDrogaId = new opus.ui.components.JOpusText();
        txtDrogaDsc = new opus.ui.components.JOpusText();
        btnAyuDroga = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        btnCargar = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // With no native title bar, pnlTitulo supplies the window's title, its X close button and
        // the drag handling added in initComponents2.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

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
            .addGap(0, 548, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(900, 30));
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
        lblTitulo.setText("                         Ayuda por Drogas");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(900, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(900, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl8.setMinimumSize(new java.awt.Dimension(898, 100));
        pnl8.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Droga");
        pnl8.add(jLabel1);

        txtDrogaId.setMaxCharacters(5);
        txtDrogaId.setPreferredSize(new java.awt.Dimension(90, 25));
        // Losing focus triggers the description lookup in txtDrogaIdFocusLost.
        txtDrogaId.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDrogaIdFocusLost(evt);
            }
        });
        pnl8.add(txtDrogaId);

        txtDrogaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Disabled so the user cannot type a description; the lookup fills it instead. The
        // disabled text color keeps the filled text black and readable.
        txtDrogaDsc.setEnabled(false);
        txtDrogaDsc.setMinimumSize(new java.awt.Dimension(320, 25));
        txtDrogaDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl8.add(txtDrogaDsc);

        btnAyuDroga.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuDroga.setFocusable(false);
        btnAyuDroga.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuDroga.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuDrogaActionPerformed(evt);
            }
        });
        pnl8.add(btnAyuDroga);

        jLabel2.setPreferredSize(new java.awt.Dimension(120, 21));
        pnl8.add(jLabel2);

        btnCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cargar.png"))); // NOI18N
        btnCargar.setText("Cargar");
        btnCargar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnCargar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnCargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCargarActionPerformed(evt);
            }
        });
        pnl8.add(btnCargar);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_START);

        pnl9.setMinimumSize(new java.awt.Dimension(898, 248));
        pnl9.setLayout(new java.awt.BorderLayout());

        // mgd is already non-null here because the constructor created it before calling
        // initComponents.
        jTable1.setModel(this.mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        confirmo();
    }//GEN-LAST:event_btnConfirmarActionPerformed
    private void confirmo(){
        // getSelectedRow returns -1 when no row is selected, which leads to the warning branch.
        int fila = this.jTable1.getSelectedRow();
        if(fila>=0){
            // Needed because of the row sorter. For example, if the user sorted by Stock and view
            // row 0 is model row 3, reading row 0 from mgd would return the wrong article.
            int conv = this.jTable1.convertRowIndexToModel(fila);
            // Model columns 0 and 1 hold the article id and description, as cargoGrilla fills
            // them.
            String artid = (String) this.mgd.getValueAt(conv, 0);
            String artidsc = (String) this.mgd.getValueAt(conv, 1);
            this.devol =new String[2];
            this.devol[0]=artid;
            this.devol[1]=artidsc;
            cierro();
        }else{
            JOptionPane.showMessageDialog(null, "Debe seleccionar un artículo", "Atención!!!", JOptionPane.WARNING_MESSAGE);
        }
    }

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void txtDrogaIdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDrogaIdFocusLost
        // getOppositeComponent is null when focus moves to another window, so no lookup runs then.
        // Empty codes are skipped as well.
        if(evt.getOppositeComponent() != null){
            if(!this.txtDrogaId.getText().equals("")){
                HelpDes.descripcion(basicController, this , this.txtDrogaId, this.txtDrogaDsc, "DROG", "dro", "Droga inexistente");
            }
        }
    }//GEN-LAST:event_txtDrogaIdFocusLost

    private void btnAyuDrogaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuDrogaActionPerformed
        // Uses the same DROG category as the focus-loss lookup and hands over both text fields, so
        // the code and its description are handled together.
        HelpDes.ayuda(this.params,null , this.txtDrogaId, this.txtDrogaDsc, "DROG", 0, 0,"0");
    }//GEN-LAST:event_btnAyuDrogaActionPerformed

    private void btnCargarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCargarActionPerformed
        // Nothing is fetched when controlCarga rejects the code.
        if(controlCarga()){
            cargoData();
        }
    }//GEN-LAST:event_btnCargarActionPerformed
    private void cargoData(){
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        // The start and end codes are the same, so the range covers exactly one drug.
        rp.setCodigoMovimientoInicial(this.txtDrogaId.getText());
        rp.setCodigoMovimientoFinal(this.txtDrogaId.getText());
        rangos.setPrincipales(rp);
        try{
            // Built modal with no parent. llamador shows the waiting dialog and returns only after
            // the background fetch finishes.
            ProcesandoLorviLin proce = new ProcesandoLorviLin(null, true, params, rangos);
            Drogas drogas = proce.llamador();
            if(drogas != null){
                if(drogas.getDrogas() != null){
                    // Only the first drug in the result is shown. A null or empty result leaves
                    // the table as it was.
                    if(drogas.getDrogas().size() > 0){
                        cargoGrilla(drogas.getDrogas().get(0));
                    }
                }
            }
        }catch(Exception ex){
            // Also receives a NumberFormatException from parsing a price in cargoGrilla, and shows
            // it in the error dialog.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
    private boolean controlCarga(){
        // Warns and returns false for an empty code, so cargoData never builds a range without a
        // code.
        if(txtDrogaId.getText().equals("")){
            JOptionPane.showMessageDialog(null, "Debe seleccionar droga", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }
    private void cargoGrilla(Droga droga){
        // Resetting the data with the column names drops the rows from any earlier load. It also
        // makes the table rebuild its columns, which is why setProperties must run again after
        // every load.
        this.mgd.setDataVector((Object[][])null, this.columns);
        if(droga.getArticulos() != null){
            for(Articulo pp:droga.getArticulos()){
                Object[] reg = new Object[6];
                reg[0] = pp.getArticuloId();
                reg[1] = pp.getArticuloDsc();
                reg[2] = pp.getStock();
                // The price arrives as text and is parsed to match the Double type of column 3. A
                // non-numeric value throws here and stops the fill part-way, and cargoData catches
                // the exception.
                reg[3] = Double.parseDouble(pp.getPrecioLista());
                reg[4] = pp.getPrioridad();
                // The whole article is kept in the sixth column, which setProperties hides from
                // the view.
                reg[5] = pp;
                this.mgd.addRow(reg);
            }
        }
        // Runs even when the drug has no articles, so an empty table still gets formatted columns.
        setProperties();
    }
    private void setProperties(){
        // Formats the five visible columns, scaling their widths by fw as set in resizeo.
        GridUtils.columnProperties(jTable1,0,"T",0,180,this.fw);
        GridUtils.columnProperties(jTable1,1,"T",0,0,this.fw);
        GridUtils.columnProperties(jTable1,2,"N",3,150,this.fw);
        GridUtils.columnProperties(jTable1,3,"N",2,150,this.fw);
        GridUtils.columnProperties(jTable1,4,"T",0,150,this.fw,0);
        // la ultima columna guarda el articulo y no se muestra
        if(this.jTable1.getColumnCount() == 6){
            TableColumn tcol5 = this.jTable1.getColumnModel().getColumn(5);
            this.jTable1.removeColumn(tcol5);
        }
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
            // Standalone launcher for trying the dialog on its own. It switches to Nimbus if that
            // look and feel is installed, otherwise keeps the default, and logs any failure.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(AyudaDrogasUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(AyudaDrogasUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(AyudaDrogasUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(AyudaDrogasUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try{
                    // Fixed parameters used only for this standalone run.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/","0000","USUARIO",
                            "124","AP","Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("TES");
                    AyudaDrogasUI dialog = new AyudaDrogasUI(null, true,params);
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // In the standalone run, a window-closing event ends the whole
                            // process.
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                }catch(Exception ex){
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAyuDroga;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnCargar;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Shows the rows of mgd through a row sorter; its selection drives confirmo.
     */
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private opus.ui.components.JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnl8;
    private javax.swing.JPanel pnl9;
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtDrogaDsc;
    /**
     * Drug code field whose text feeds both the description lookup and the range built in
     * cargoData.
     */
    private opus.ui.components.JOpusText txtDrogaId;
    // End of variables declaration//GEN-END:variables


}
