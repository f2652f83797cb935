/*
 * Shows one account's monthly balance history in an undecorated modal dialog, with a table of one
 * row per history record and a button that exports the loaded data. The constructor builds the
 * table model first, then the widgets, then scales the panels, fills the account code and
 * description, and loads the data. Loading sends a range that covers only that account through
 * ProcesandoTorraTia and keeps the first customer record returned. cargoGrilla turns that record's
 * HistoSaldo entries into table rows, and setProperties then formats the columns and hides the
 * last one. The export button and the Excel writer both read the same stored record, clidata.
 */
package torratia;

import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import opus.domain.costumer.HistoSaldo;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.DateUtils;
import utiles.GridUtils;

public class TorraTiaUI extends javax.swing.JDialog {

    private OpusParameters params;
    /**
     * Height and width scale factors. They start at 1 and are replaced in resizeo; fw is later
     * passed to every column width call in setProperties.
     */
    private double fh = 1;
    private double fw = 1;
    /**
     * Created in initComponents2 before seteoComponentes, which is its first user for the account
     * description lookup.
     */
    private OpusBasicController basicController;

    /**
     * Account code passed to the constructor. It is shown in txtCuentaId and used as both ends of
     * the data range.
     */
    private String cuentaId;
    /**
     * First customer record from the last load. It stays null when the load returns nothing, and
     * the export button reads it as it is.
     */
    private CostumerData clidata;

    /**
     * Final and built in the constructor before initComponents, because initComponents hands this
     * model to jTable1.
     */
    private final GenericJTableModel mgd;

    /**
     * Eight headers that match the eight slots of each row in cargoGrilla. The blank last header
     * belongs to the column that carries the HistoSaldo object.
     */
    private String[] columns = {"Mes", "Año", "Saldo Mes", "Saldo Acum.", "Ejercicio", "Fecha Gen.", "Hora Gen.", ""};
    /**
     * One type per column, in the same order as columns. The Double and Date entries match the "N"
     * and "F" formats set in setProperties.
     */
    private Class[] columnType                                       = new Class[]{java.lang.String.class,java.lang.String.class, java.lang.Double.class, java.lang.Double.class, java.lang.String.class, java.util.Date.class, java.lang.String.class, java.lang.Object.class};
    /**
     * One edit flag per column, all false.
     */
    private final boolean[] canEdit                                  = new boolean[]{false, false, false, false, false, false, false, false};

    /**
     * Never assigned, so the model starts from a null data array.
     */
    private Object[][] objes;

    /**
     * Creates new form TorraTiaUI
     * @param parent
     * @param modal
     * @param params
     * @param cuentaDesde
     * @throws java.lang.Exception
     */
    public TorraTiaUI(java.awt.Frame parent, boolean modal, OpusParameters params, String cuentaDesde) throws Exception{
        // Order matters. mgd must exist before initComponents, which installs it in jTable1.
        // initComponents2 needs the widgets that initComponents creates.
        super(parent, modal);
        this.params = params;
        this.cuentaId = cuentaDesde;
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    /**
     * Runs after the widgets exist. Any exception it lets through, such as one from resizeo or
     * seteoComponentes, leaves the constructor, and the caller gets no dialog.
     */
    private void initComponents2() throws Exception{

        // One listener object is registered for both mouse and motion events on the title panel,
        // which is the only header the undecorated window has.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        // Must come before seteoComponentes, which calls it.
        basicController = new OpusBasicController(params);
        resizeo();
        seteoComponentes();
        // Loads the data after the layout is scaled. setProperties then computes column widths
        // with the final fw.
        cargoData();

        // Centres the window after resizeo has changed its size, so the final dimensions are what
        // get centred.
        setLocationRelativeTo(null);

    }

    /**
     * Reads the screen conversion factors into fh and fw, scales the dialog itself, then scales
     * each listed panel. A panel left off this list keeps its design size.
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
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    /**
     * Shows the account code, then looks up its description. A null result or any exception leaves
     * the description blank, so the dialog still opens.
     */
    private void seteoComponentes() throws ParseException{
        txtCuentaId.setText(cuentaId);
        try{
            String desc = basicController.getDescripcionDeClave("MAE",cuentaId,"MAE","0001");
            if (desc != null) txtCuentaDsc.setText(desc); else txtCuentaDsc.setText("");
        }catch(Exception ex){
            txtCuentaDsc.setText("");
        }
    }

    /**
     * Builds a Rangos whose principal range starts and ends at cuentaId, so only that account is
     * requested, and asks for balance data through the movements range. The modal
     * ProcesandoTorraTia runs the request. Only the first CostumerData is kept, and the table is
     * filled only when the list is non-empty. Any exception, including one raised while the rows
     * are built, is shown in the error dialog.
     */
    private void cargoData(){
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setCuentaInicial(cuentaId);
        rp.setCuentaFinal(cuentaId);
        rangos.setPrincipales(rp);
        RangoMovimientos rm = new RangoMovimientos();
        // Turns on the balance output that gives the history that cargoGrilla reads.
        rm.setExpSaldos(true);
        rangos.setMovimientos(rm);
        try{
            ProcesandoTorraTia proce = new  ProcesandoTorraTia(null, true, params, rangos);
            CostumersData data= proce.llamador();
            // Null result, null list or empty list all skip the table. It then keeps its empty
            // column layout, and clidata keeps its previous value.
            if (data!=null && data.getListCostumerData()!=null && data.getListCostumerData().size()>0){
                clidata = data.getListCostumerData().get(0);
                cargoGrilla();
            }
        }catch(Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Resets the model with the column names, then appends one row per HistoSaldo in list order. A
     * null history list leaves the table empty, but setProperties still runs.
     */
    private void cargoGrilla(){
        mgd.setDataVector((Object[][])null, columns);
        if (clidata.getHistosaldos() != null){
            for( HistoSaldo pp : clidata.getHistosaldos()){
                Object[] reg = new Object[8];
                // The month must parse as an integer. For example, "3" becomes 3 before it is
                // turned into a month name. A non-numeric month throws NumberFormatException,
                // which cargoData reports.
                reg[0] = DateUtils.obtenerMesString(Integer.parseInt(pp.getMes()));
                reg[1] = pp.getAnio();
                reg[2] = pp.getSaldoMes();
                reg[3] = pp.getSaldoAcum();
                // Splits the fiscal-year start after two characters. For example, "0123" becomes
                // "01/23". The value needs at least two characters.
                reg[4] = pp.getIniEjercicio().substring(0,2)+"/"+pp.getIniEjercicio().substring(2);
                reg[5] = pp.getFecha();
                // Keeps the first four characters as hours and minutes. For example, "143055"
                // becomes "14:30". A shorter value throws StringIndexOutOfBoundsException.
                reg[6] = pp.getHora().substring(0,2)+":"+pp.getHora().substring(2,4);
                // Stores the source record in the eighth slot, so it stays reachable from the
                // model after the column is hidden.
                reg[7] = pp;                
                mgd.addRow(reg);
            }
        }
        setProperties();
    }

    /**
     * Sets the format, decimals and base width of view columns 0 to 6 through GridUtils, scaled by
     * fw. "T", "N" and "F" match the text, number and date types in columnType. These calls come
     * before column 7 is removed, so the view indexes still match the model.
     */
    private void setProperties(){
        GridUtils.columnProperties(jTable1,0, "T", 0,0,fw);
        GridUtils.columnProperties(jTable1,1, "T", 0,40,fw);
        GridUtils.columnProperties(jTable1,2, "N", 2, 100,fw);
        GridUtils.columnProperties(jTable1,3, "N", 2, 100,fw);
        GridUtils.columnProperties(jTable1,4, "T", 0,60,fw,0);
        GridUtils.columnProperties(jTable1,5, "F", 0,90,fw);
        GridUtils.columnProperties(jTable1,6, "T", 0,60,fw);        
        // The last column holds the HistoSaldo object and is hidden from view
        if (jTable1.getColumnCount() == 8){
            TableColumn tcol7 = jTable1.getColumnModel().getColumn(7);
            jTable1.removeColumn(tcol7);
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

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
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
        jLabel1 = new javax.swing.JLabel();
        txtCuentaId = new opus.ui.components.JOpusAccount();
        txtCuentaDsc = new opus.ui.components.JOpusText();
        pnl8 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Closing through the window system only disposes the dialog, the same as both close
        // buttons.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // Must be set before pack at the end of this method makes the dialog displayable. Changing
        // decoration after that throws IllegalComponentStateException.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11));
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
        pnlTitulo.setMinimumSize(new java.awt.Dimension(700, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(700, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10));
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

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24));
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("OPUS");
        pnl6.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22));
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24));
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        // The leading spaces push the title text away from the labels before it in the FlowLayout.
        lblTitulo.setText("                            Historia de Saldos");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(700, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(700, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        // Width 898 leaves room for the 1-pixel line border on each side of the 900-wide layout.
        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Cuenta");
        pnl7.add(jLabel1);

        txtCuentaId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaId.setEnabled(false);
        txtCuentaId.setPreferredSize(new java.awt.Dimension(120, 25));
        pnl7.add(txtCuentaId);

        txtCuentaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setPreferredSize(new java.awt.Dimension(320, 25));
        pnl7.add(txtCuentaDsc);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        // The icon must be on the classpath at /images/excel.png. A missing resource gives a null
        // URL, and the ImageIcon constructor fails with it.
        btnExcel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/excel.png"))); // NOI18N
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnExcel.setPreferredSize(new java.awt.Dimension(180, 25));
        btnExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl8.add(btnExcel);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

        pnl9.setLayout(new java.awt.BorderLayout());

        // Installs the model built in the constructor. Rows added later through mgd appear here.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The title bar "X" button. It only disposes the dialog, as the footer close button does.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Builds the Excel export from the stored clidata. Any failure is shown in the error dialog,
     * and the dialog stays open.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try{
            ExcelTorraTia excel = new ExcelTorraTia(clidata);
        }catch(Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnExcelActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses Nimbus when it is installed and otherwise keeps the default look and feel. Each
            // failure is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(TorraTiaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(TorraTiaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(TorraTiaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(TorraTiaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Builds parameters by hand, opens the dialog for a sample account on the event
            // thread, and ends the JVM when the window closes.
            public void run() {
                try{
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000",  "USUARIO", "124", "AP", "Jb");
                    // These setters fill in parameters the constructor does not take, before the
                    // dialog uses them.
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    TorraTiaUI dialog = new TorraTiaUI(null, true, params, "00000023");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Only closing through the window system reaches this. The buttons
                            // call dispose, which does not fire windowClosing.
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                }catch (Exception ex){
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private opus.ui.components.JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnl7;
    private javax.swing.JPanel pnl8;
    private javax.swing.JPanel pnl9;
    /**
     * Image panel that holds the account fields, the table and the export button, and is scaled in
     * resizeo.
     */
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtCuentaDsc;
    /**
     * Disabled, so the account code can be read but not edited. The black disabled text colour
     * keeps it legible.
     */
    private opus.ui.components.JOpusAccount txtCuentaId;
    // End of variables declaration//GEN-END:variables

}
