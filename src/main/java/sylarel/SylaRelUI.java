/*
 * Shows the account-closing audit records of one user in a read-only table inside an undecorated
 * modal dialog, and lets the user export them to a spreadsheet. Construction first builds the
 * table model, then the Swing components that use it. initComponents2 then makes the title bar
 * draggable, creates the controller, scales the layout to the screen, fills the user field and
 * loads the data. cargoData asks ProcesandoCierreCtas for the user's records and keeps the first
 * returned user in a field. cargoGrilla turns that user's closings into table rows, and the Excel
 * button passes the same user to ExcelCierreCtas.
 */
package sylarel;

import java.text.ParseException;
import java.util.Date;

import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.basic.AudCierreCta;
import opus.domain.basic.Usuario;
import opus.domain.basic.Usuarios;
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

public class SylaRelUI extends javax.swing.JDialog {
    private OpusParameters params;
    /**
     * Screen scale factors. resizeo fills them and setProperties later reads fw, so resizeo has to
     * run before any data is loaded.
     */
    private double fh = 1.0,fw = 1.0;
    private OpusBasicController basicController;
    private String usuarioId;

    private Usuario usuario;
    /**
     * Shared by the JTable and cargoGrilla. It is created in the constructor before
     * initComponents, because that method installs it as the table's model.
     */
    private final GenericJTableModel mgd;
    /**
     * The fifth, unnamed column holds the AudCierreCta record itself. setProperties removes it
     * from the view, while the model keeps it.
     */
    private String[] columns = {"Fecha","Cuenta","Descripción","Fecha Sis.",""};
    /**
     * Column classes match the names in columns by index. The closing-date column is typed Date
     * because cargoGrilla stores the Date object rather than formatted text.
     */
    private Class[] columnType = {String.class,String.class,String.class,Date.class,Object.class};
    /**
     * Every column is read-only, in the same order as columns.
     */
    private final boolean[] canEdit = {false,false,false,false,false};
    /**
     * Starts as null, so the table is empty until cargoGrilla fills it.
     */
    private Object[][] objes = null;

    /**
     * Exceptions raised while setting up in initComponents2 propagate from here. Failures while
     * loading data are caught in cargoData and shown in an error dialog, so the dialog still
     * opens, with an empty table.
     */
    public SylaRelUI(java.awt.Frame parent, boolean modal,OpusParameters params,String usuarioId) throws Exception{
        super(parent, modal);
        this.params = params;
        this.usuarioId = usuarioId;
        this.mgd = new GenericJTableModel(objes,columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    private void initComponents2() throws Exception{
        // The dialog has no window frame, so this listener on the title panel is what lets the
        // user drag the window.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        this.basicController = new OpusBasicController(params);

        resizeo();

        seteoComponentes();

        cargoData();
        // Centring comes last, after resizeo has changed the dialog's size and the data is loaded,
        // so the final size is the one that gets centred.
        setLocationRelativeTo(null);
    }


    //Metodo propio que me resizea los componentes de acuerdo a la resolucion de pantalla
    private void resizeo(){
        // Each panel in this list is passed to Resizeo along with the scale factors.
        java.util.ArrayList<javax.swing.JPanel> alpaneles = new java.util.ArrayList<javax.swing.JPanel>();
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

        // The factors are kept in fields because setProperties later passes fw to GridUtils when
        // it sets up the table columns.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();

        Resizeo.resizeoPrincipal(this,fw, fh);
        Resizeo.resizeoComponentes(alpaneles,fw, fh);
    }


    private void seteoComponentes() throws ParseException{
        // Shows the requested id, not one read back from the server, in the disabled user field.
        txtUsuario.setText(usuarioId);
        
    }

    private void cargoData(){
        // Asks for a single user by making the start and the end of the user range the same id. It
        // also turns on the closing-audit option in the movement range.
        Rangos rangos = new Rangos();

        RangoPrincipal rp = new RangoPrincipal();
        rp.setUserInicial(usuarioId);
        rp.setUserFinal(usuarioId);
        rangos.setPrincipales(rp);

        RangoMovimientos re = new RangoMovimientos();
        
        re.setVerAudCierres(true);
        
        rangos.setMovimientos(re);

        try {
            // ProcesandoCierreCtas is created with no parent and as modal. llamador returns the
            // users found, and only the first one is kept.
            ProcesandoCierreCtas proce = new ProcesandoCierreCtas(null, true, params, rangos);
            Usuarios usus = proce.llamador();                    
            // When nothing comes back, usuario keeps its previous value (null on the first load)
            // and the table is left as it was.
            if (usus != null && usus.getUsuarios() != null && usus.getUsuarios().size() > 0){
                usuario = usus.getUsuarios().get(0);
                cargoGrilla();
            }
        }catch (Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void cargoGrilla(){        
        // Existing rows are cleared first, so calling this again replaces the grid instead of
        // appending to it.
        mgd.setDataVector((Object[][]) null, columns);
        if(usuario.getCierresCta()!= null){
            for (AudCierreCta pp : usuario.getCierresCta()){
                Object[] reg = new Object[5];

                // Obtengo el mes en palabras
                String elmes = DateUtils.obtenerMesString(Integer.valueOf(pp.getFecha().substring(4)));

                reg[0] = elmes + " / " + pp.getFecha().substring(0,4);
                reg[1] = pp.getCuentaId();
                reg[2] = pp.getCuentaDsc();
                // The Date object goes in unformatted, while the spreadsheet writes it as
                // dd/MM/yyyy text.
                reg[3] = pp.getFechaCierre();
                // The record itself travels in the hidden fifth column.
                reg[4] =  pp;
                mgd.addRow(reg);
            }
        }
        // Column properties are applied again after every load, once the rows are in place.
        setProperties();

    }
    
    /**
     * Set the cellrenderer properties and hide the column holding the record
     */
    private void setProperties(){
        // Columns 0 to 3 get their GridUtils settings with fw passed along. The date column uses
        // the "F" kind, while the text columns use "T".
        GridUtils.columnProperties(jTable1,0,"T",0,120,fw);
        GridUtils.columnProperties(jTable1,1,"T",0,120,fw);
        GridUtils.columnProperties(jTable1,2,"T",0,0,fw);
        GridUtils.columnProperties(jTable1,3,"F",0,90,fw);
        // jTable1.getColumnCount counts view columns, so after the first removal it returns 4 and
        // later calls skip this block. removeColumn only takes the column out of the view, so the
        // model still holds the record at index 4.
        if (this.jTable1.getColumnCount() == 5){
            TableColumn tcol4 = this.jTable1.getColumnModel().getColumn(4);
            this.jTable1.removeColumn(tcol4);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnCancelar1 = new javax.swing.JButton();
        pnl2 = new javax.swing.JPanel();
        btnExcel = new javax.swing.JButton();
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
        txtUsuario = new opus.ui.components.JOpusText();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // The dialog is undecorated, so the black title panel with its own X button takes the
        // place of the window frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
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

        pnl2.setPreferredSize(new java.awt.Dimension(400, 48));
        pnl2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        // The icon is loaded from the classpath. getResource returns null when /images/excel.png
        // is absent, and the ImageIcon constructor then throws.
        btnExcel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/excel.png"))); // NOI18N
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnExcel.setPreferredSize(new java.awt.Dimension(180, 25));
        btnExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl2.add(btnExcel);

        pnlPie.add(pnl2, java.awt.BorderLayout.LINE_START);

        javax.swing.GroupLayout pnl3Layout = new javax.swing.GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 248, Short.MAX_VALUE)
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
        lblTitulo.setText("                 Auditoría de Cierre de Cuentas");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(700, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(700, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Usuario");
        pnl7.add(jLabel1);

        txtUsuario.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // The field is disabled so the id cannot be edited, and its disabled text colour is set to
        // black to keep it readable.
        txtUsuario.setEnabled(false);
        txtUsuario.setPreferredSize(new java.awt.Dimension(150, 25));
        pnl7.add(txtUsuario);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl9.setLayout(new java.awt.BorderLayout());

        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Both the title-bar X and the Cerrar button only call dispose. dispose fires windowClosed
     * rather than windowClosing, so the listener added in main is not reached this way.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Exports whatever user cargoData last stored. Exceptions from building, writing or opening
     * the spreadsheet are shown in the error dialog.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
        try{
            new ExcelCierreCtas(usuario);
        }catch (Exception ex){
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
            // Switches to Nimbus when it is installed; otherwise the default look and feel stays
            // in place, and any failure is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(SylaRelUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(SylaRelUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(SylaRelUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(SylaRelUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /*
         * Create and display the dialog
         */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try{
                    // Builds fixed connection and company parameters so the dialog can be started
                    // on its own for a hard-coded user id.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888","/home/paquete/","0000","USUARIO1","124","AP","Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");

                    SylaRelUI dialog = new SylaRelUI(null, true,params,"USUARIO2");
                    // Ends the JVM when the window system asks to close the dialog.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                }catch (Exception ex){
                    // Any error while building the dialog, including one thrown by its
                    // constructor, is shown in the error dialog instead of ending the thread.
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
    private javax.swing.JPanel pnl9;
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    private opus.ui.components.JOpusText txtUsuario;
    // End of variables declaration//GEN-END:variables

    
}
