/*
 * Shows, in a modal dialog with no native frame, the credit-limit audit entries of a single
 * account, one table row per entry with date, time, user, document, terminal, movement code,
 * amount, evaluated balance and limit. The constructor builds the widgets, then initComponents2
 * scales the panels, fills the account description through OpusBasicController and loads the data
 * through ProcesandoAuditoriaLimCre, keeping only the first customer returned in clidata.
 * cargoGrilla turns that customer's audit list into table rows, and setProperties formats the
 * columns and hides the last one, which carries the source record. The footer buttons export
 * clidata, open the selected row's document through OpusInvoiceController, or close the dialog.
 */
package alberio;

import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumerDataLimCre;
import opus.domain.costumer.CostumersData;
import opus.domain.invoicing.OpusDocument;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import utiles.GridUtils;

import selsaren.ManejadorVisualizacionSimple;

public class AudLimiteCreditoUI extends javax.swing.JDialog 
{
    private OpusParameters params;
    /**
     * Height and width scaling factors; they stay 1.0 until resizeo reads them, and fw is reused
     * by setProperties, so resizeo has to run before any grid load.
     */
    private double fh = 1.0;
    private double fw = 1.0;
    private OpusBasicController basicController;
    private OpusInvoiceController invController;
    private String cuentaId;
    /**
     * First customer returned by the audit query; stays null when the query returns nothing or
     * fails, and is what the Excel export receives.
     */
    private CostumerData clidata;
    /**
     * Final because jTable1 is bound to this model once in initComponents; every later reload
     * refills this same instance instead of replacing it.
     */
    private final GenericJTableModel mgd;
    /**
     * Headers, types and edit flags are parallel arrays of ten entries and must stay aligned with
     * the ten-slot rows built in cargoGrilla; the blank last header belongs to the column that
     * carries the row's record object.
     */
    private String[] columns = {"Fecha","Hora","Usuario","Documento","TT","CM","Importe","Saldo a Evaluar","Límite de Cré.",""};
    private Class[] columnType = {java.util.Date.class,String.class,String.class,String.class,String.class,String.class,Double.class,Double.class,Double.class,Object.class};     
    /**
     * Every column is read-only, so the table is only for viewing and selecting rows.
     */
    private final boolean[] canEdit = {false,false,false,false,false,false,false,false,false,false};
    /**
     * Never assigned, so the model is created without initial rows; data arrives later through
     * cargoGrilla.
     */
    private Object[][] objes;
        

    /**
     * Builds the dialog for one account; any exception raised while loading controllers or data in
     * initComponents2 propagates to the caller, so a caller must handle a failed construction.
     */
    public AudLimiteCreditoUI(java.awt.Frame parent, boolean modal,OpusParameters params,String cuentaId) throws Exception 
    {   
        super(parent, modal);
        this.params = params;
        this.cuentaId=cuentaId;
        // The model must exist before initComponents, which installs it on jTable1.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);        
        initComponents();
        // Runs after initComponents because it works on the panels and fields that method creates.
        initComponents2();
    }
    
    /**
     * Wires dragging, creates both controllers and then scales, fills and loads in that order: the
     * controllers must exist before seteoComponentes and cargoData use them, and scaling must
     * precede loading so setProperties sees the final fw.
     */
    private void initComponents2() throws Exception 
    {
        // The dialog is undecorated, so the title panel receives both press and motion events from
        // one listener instance, which needs both to follow a drag.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        
        basicController = new OpusBasicController(params);
        invController  = new OpusInvoiceController(params);        
        resizeo();
        seteoComponentes();
        cargoData();
        
        // Centered only after packing and scaling, so the position is computed from the final
        // size.
        this.setLocationRelativeTo(null);
    }
    
    /**
     * Collects the twelve panels that Resizeo adjusts, reads the screen factors once into fh and
     * fw, and applies them first to the dialog and then to the panels.
     */
    private void resizeo() 
    {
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
      
     /**
      * Puts the account id in its field and looks up its description; a null result or any
      * exception leaves the description empty instead of stopping the dialog from opening.
      */
     private void seteoComponentes() throws ParseException  
    {
        txtCuentaId.setText(cuentaId);
        try
        {
            String desc =basicController.getDescripcionDeClave("MAE", cuentaId, "MAE", "0001");
            if (desc!=null)
                txtCuentaDsc.setText(desc);
            else
                 txtCuentaDsc.setText("");
        }
        catch(Exception ex)
        {
            txtCuentaDsc.setText("");
        }
    }
    
    /**
     * Builds a range whose first and last account are both cuentaId, so the query covers just this
     * account, with the special credit-limit flag set. Only the first customer in the result is
     * used; with no result clidata stays null and the grid stays empty, and any exception is shown
     * in the error dialog while the window still opens.
     */
    private void cargoData()
    {
        Rangos rangos = new Rangos();                
        RangoPrincipal rp = new RangoPrincipal();
        rp.setCuentaInicial(cuentaId);
        rp.setCuentaFinal(cuentaId);
        rangos.setPrincipales(rp);
        RangoEspecial re = new RangoEspecial();
        re.setLimiteCredito(true);
        rangos.setEspecial(re);

        try
        {
            // Created with no owner and modal, then asked for the data through llamador.
            ProcesandoAuditoriaLimCre proce = new ProcesandoAuditoriaLimCre(null, true, params, rangos);
            CostumersData data = proce.llamador();
            if (data!=null && data.getListCostumerData()!=null && data.getListCostumerData().size()>0)
            {
                clidata = (CostumerData) data.getListCostumerData().get(0);
                cargoGrilla();
            }
        }
        catch(Exception ex)
        {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
            
    /**
     * Rebuilds all rows from clidata's audit list; when that list is null no rows are added, but
     * the column setup still runs.
     */
    private void cargoGrilla()
    {
        // Passes no row data with the full header list, so every load starts from an empty grid
        // before rows are appended below.
        mgd.setDataVector((Object[][])null, columns);                
        if (clidata.getAudLimiteCredito()!=null)
        {
            for (CostumerDataLimCre pp : clidata.getAudLimiteCredito())
            {
                Object[] reg = new Object[10];
                reg[0] = pp.getFecha();
                // Expects the time as digits with at least four characters and inserts colons
                // after the second and fourth, e.g. 143205 becomes 14:32:05; any characters past
                // the fourth stay in the seconds part.
                reg[1] = pp.getHora().substring(0,2)+":"+pp.getHora().substring(2,4)+":"+pp.getHora().substring(4);
                reg[2] = pp.getUsuario();
                reg[3] = pp.getDocNum();
                reg[4] = pp.getTerminal();
                reg[5] = pp.getCodMov();
                reg[6] = pp.getMontoDocumento();
                reg[7] = pp.getSaldoCliente();
                reg[8] = pp.getLimiteCredito();
                // The record itself goes into the tenth slot so each row keeps its source entry;
                // that column is hidden from view in setProperties.
                reg[9] = pp;
                mgd.addRow(reg);
            } 
        }
        setProperties();
    }
    
    /**
     * Sets display properties for the nine visible columns, each call giving the column index, a
     * letter code, a count and a base width along with fw; the three amount columns get the letter
     * N and the count 2.
     */
    private void setProperties()
    {
        GridUtils.columnProperties(jTable1, 0, "F",0, 90,fw);
        GridUtils.columnProperties(jTable1, 1, "T",0, 60,fw);
        GridUtils.columnProperties(jTable1, 2, "T",0,  0,fw);
        GridUtils.columnProperties(jTable1, 3, "T",0, 90,fw);
        GridUtils.columnProperties(jTable1, 4, "T",0, 30,fw);
        GridUtils.columnProperties(jTable1, 5, "T",0, 30,fw);
        GridUtils.columnProperties(jTable1, 6, "N",2, 100,fw);
        GridUtils.columnProperties(jTable1, 7, "N",2, 100,fw);
        GridUtils.columnProperties(jTable1, 8, "N",2, 100,fw);
        // removeColumn only takes the column out of the view, so the model still holds the record
        // in index 9; the count check avoids removing a column that is already hidden while still
        // hiding it again if a reload rebuilt the view's columns.
        if (jTable1.getColumnCount()==10)
        {
            javax.swing.table.TableColumn tcol9 = jTable1.getColumnModel().getColumn(9);
            jTable1.removeColumn(tcol9);
        }
    }
    
 
    /**
     * Builds the layout: a footer with the close button, a black title bar with an icon, labels
     * and an X button, and a center panel holding the account fields on top, the table in the
     * middle and the Excel and document buttons at the bottom.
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
        pnl5 = new JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new JImagePanel();
        pnl7 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtCuentaId = new opus.ui.components.JOpusAccount();
        txtCuentaDsc = new opus.ui.components.JOpusText();
        pnl8 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
        btnVerDocumento = new javax.swing.JButton();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Minimum size of 900 by 480 before scaling; resizeo adjusts the dialog and panels after
        // this method packs them.
        setMinimumSize(new java.awt.Dimension(900, 480));
        // No window decorations, which is why the title panel handles dragging and the X button
        // replaces the frame's close control.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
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
        lblTitulo.setText("               Auditoría de Límite de Crédito");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(700, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(700, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Cuenta");
        pnl7.add(jLabel1);

        txtCuentaId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Account id and description are disabled, so they only display values; the black disabled
        // text color keeps them readable.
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

        btnVerDocumento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/zoom.png"))); // NOI18N
        btnVerDocumento.setText("Ver Documento");
        btnVerDocumento.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnVerDocumento.setPreferredSize(new java.awt.Dimension(180, 25));
        btnVerDocumento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerDocumentoActionPerformed(evt);
            }
        });
        pnl8.add(btnVerDocumento);

        pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

        pnl9.setLayout(new java.awt.BorderLayout());

        // The table shows mgd, the shared model that cargoGrilla fills later.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) //GEN-FIRST:event_jButton6ActionPerformed
    {//GEN-HEADEREND:event_jButton6ActionPerformed
        // Disposes instead of hiding, matching the DISPOSE_ON_CLOSE setting, so the dialog's
        // resources are released.
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) //GEN-FIRST:event_btnCancelar1ActionPerformed
    {//GEN-HEADEREND:event_btnCancelar1ActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Passes clidata to ExcelAlbeRio, which receives null when no audit data was loaded; any
     * exception is shown in the error dialog.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) //GEN-FIRST:event_btnExcelActionPerformed
    {//GEN-HEADEREND:event_btnExcelActionPerformed
        try
        {
            new ExcelAlbeRio(clidata);
        }
        catch(Exception ex)
        {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }

    }//GEN-LAST:event_btnExcelActionPerformed

    private void btnVerDocumentoActionPerformed(java.awt.event.ActionEvent evt) //GEN-FIRST:event_btnVerDocumentoActionPerformed
    {//GEN-HEADEREND:event_btnVerDocumentoActionPerformed
        // A selection of -1 means no row is chosen, handled by the warning in the else branch.
        int fila = jTable1.getSelectedRow();
        if (fila>=0)
        {
            // Reads the model with the selected view row; the two indices line up while no sorter
            // is set on the table. Model columns 3, 4 and 5 still hold document, terminal and
            // movement code, since hiding column 9 does not shift them.
            String doc = (String) mgd.getValueAt(fila, 3);
            String ter = (String) mgd.getValueAt(fila, 4);
            String cod = (String) mgd.getValueAt(fila, 5);
            try
            {
                // The document key is the three values joined with no separator, e.g. document
                // 000123, terminal 01 and code FC give 00012301FC.
                OpusDocument odoc = invController.getDocument(doc + ter + cod);
                ManejadorVisualizacionSimple vis = new ManejadorVisualizacionSimple(params,false,odoc,false);
                vis.setVisible(true);
            }
            catch(Throwable ex)
            {
                 OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }
        else
             JOptionPane.showMessageDialog(null, "Debe seleccionar un documento", "Atención!!!", JOptionPane.WARNING_MESSAGE);

    }//GEN-LAST:event_btnVerDocumentoActionPerformed


    /**
     * Stand-alone launcher: tries to switch to the Nimbus look and feel, logging any failure and
     * keeping the default, then opens the dialog on the event thread for one sample account.
     */
    public static void main(String args[]) {
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(AudLimiteCreditoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(AudLimiteCreditoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(AudLimiteCreditoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(AudLimiteCreditoUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try
                {
                    // Connection and session parameters, with a few settings adjusted below before
                    // the dialog is built.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888","/home/paquete/","0000", "USUARIO", "124","AP","Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    AudLimiteCreditoUI dialog = new AudLimiteCreditoUI(null, true,params,"00000001");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        // Exits the whole process when this demo window closes, since nothing else
                        // keeps the launcher running.
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                }
                catch(Exception ex)    
                {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnExcel;
    private javax.swing.JButton btnVerDocumento;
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
    private JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    private javax.swing.JPanel pnl7;
    private javax.swing.JPanel pnl8;
    private javax.swing.JPanel pnl9;
    private JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtCuentaDsc;
    private opus.ui.components.JOpusAccount txtCuentaId;
    // End of variables declaration//GEN-END:variables


}
