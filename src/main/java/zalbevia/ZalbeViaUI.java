/*
 * Opens an undecorated dialog that lists every entry of the CEC code table in a four-column grid,
 * ticks the entries already linked to one account, and submits the ticks. All loading happens
 * inside the constructor. initComponents builds the widgets around the shared model mgd.
 * initComponents2 then scales the panels, fills the account fields, adds one unchecked row per
 * code in cargoCodiguera, and fetches the account's current groupings through the blocking
 * ProcesandoCentrosAgrupa dialog before merging them into matching rows. Confirmar sends one
 * AgrupacionCosto per row with its tick state through ProcesandoGrabaCentrosAgrupa, shows the
 * returned text and closes.
 */
package zalbevia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;

import opus.domain.OpusParameters;
import opus.domain.basic.Query;
import opus.domain.basic.QueryRecord;
import opus.domain.costumer.AgrupacionCosto;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.menu.OpusPopMenuHelper;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import utiles.GridUtils;

public class ZalbeViaUI extends JDialog {
    
    
    private OpusParameters params;
    /**
     * Scale factors reported by Resizeo. They stay 1 until resizeo() runs, and fw is reused later
     * for the column widths in setProperties.
     */
    private double fh = 1;
    private double fw = 1;
    private OpusBasicController basicController;
    private OpusInvoiceController invController;
    private String cuentaId;
    /**
     * First customer record returned for cuentaId; it is set only when cargoData receives a
     * non-empty list.
     */
    private CostumerData clidata;
    
    private OpusPopMenuHelper popup;
    /**
     * Single table model shared by jTable1, the loaders and confirmo. Column 0 holds the code used
     * for matching and column 3 holds the Boolean tick.
     */
    private final GenericJTableModel mgd;
    private String[] columns = {"Cen","Descripción","Adjudicación","Mar"};
    private Class[] columnType = {String.class , String.class ,Date.class, Boolean.class};
    /**
     * Only the tick column is editable, so the user can change the selection but not the code,
     * description or date.
     */
    private final boolean[] canEdit = {false,false,false,true};
    
    private Object[][] objes;
  
    private JButton btnCancelar2;
    private JButton btnConfirmar;
    private JButton jButton6;
    private JLabel jLabel1;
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
    private JOpusText txtCuentaDsc;
    private JOpusAccount txtCuentaId;
    
    
    public ZalbeViaUI(java.awt.Frame parent, boolean modal,OpusParameters params,String cuentaId) throws Exception
    {
        super(parent, modal);
        this.params=params;
        this.cuentaId = cuentaId;
        // objes has not been assigned yet, so the model is built from a null array; rows are
        // appended later by cargoCodiguera.
        mgd = new GenericJTableModel(objes, columns, canEdit,columnType);
        
        initComponents();
        
        initComponents2();
    }

    private void initComponents2() throws Exception 
    {       
        // The dialog has no native title bar, so the title panel receives this listener for both
        // mouse and mouse-motion events.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);
        invController = new OpusInvoiceController(params);
        
        popup = new OpusPopMenuHelper(jTable1, 3, true);
        
        // The call order matters. resizeo sets fw before setProperties uses it, and cargoCodiguera
        // must fill the rows before cargoData matches fetched centres against them.
        resizeo();
        seteoComponentes();
        cargoCodiguera();
        cargoData();
        
        // Centring comes last so it uses the size that resizeo left.
        this.setLocationRelativeTo(null);
    }
    
    private void resizeo()
    {
        // All twelve layout panels are scaled together with the dialog, using the factors Resizeo
        // reports.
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
    
    
    private void cargoCodiguera() {
        
        try{
            Query query = basicController.getCodiguera("CEC", "CEC", 1);
            if ((query != null) && (query.getRecords() != null)) {
                for (QueryRecord dato : query.getRecords()) {
                    // Slot 2, the adjudication date, starts null and is filled only by cargoGrilla
                    // for matched centres. Slot 3 starts false, so the Boolean cast in confirmo
                    // never meets null.
                    Object[] reg = new Object[5];
                    
                    // The first two fields of each record become the code and its description.
                    reg[0] = dato.getFields().get(0).getValue();
                     reg[1] = dato.getFields().get(1).getValue();
                     reg[3]=  false;
                   
                    mgd.addRow(reg);
                }
            }
        }catch (Exception ex) {
            // A failure reports the error and keeps the rows already added, and the later loading
            // steps still run on that partial table.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
    
   
    
    private void seteoComponentes() throws ParseException {
        
        txtCuentaId.setText(cuentaId);
        
        try {
            String desc = basicController.getDescripcionDeClave("MAE", cuentaId, "MAE", "0001");
            // A null description and a failed lookup both leave the description field empty rather
            // than stopping construction.
            if (desc != null) {
                txtCuentaDsc.setText(desc);
            } else {
                txtCuentaDsc.setText("");
            }
        } catch (Exception ex) {
            txtCuentaDsc.setText("");
        }
    }
    
    private void cargoData()
    {
        // The initial and final account are both cuentaId, which restricts the fetch to this one
        // account. The movement range only sets the ExpCenAgr flag.
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setCuentaInicial(cuentaId);
        rp.setCuentaFinal(cuentaId);
        rangos.setPrincipales(rp);
        RangoMovimientos re = new RangoMovimientos();
        re.setExpCenAgr(true);
        rangos.setMovimientos(re);
                
        try {
            // Built modal with no parent, so llamador blocks here until its worker finishes. It
            // returns null if the fetch failed.
            ProcesandoCentrosAgrupa proce = new ProcesandoCentrosAgrupa(null,true,params,rangos);
            CostumersData data = proce.llamador();
            // Only the first customer record is used. With a null or empty result every row stays
            // unchecked and cargoGrilla is skipped, together with its setProperties call.
            if (data!=null && data.getListCostumerData()!=null && data.getListCostumerData().size()>0){
                clidata = data.getListCostumerData().get(0);
                
                cargoGrilla();
            }
        } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
    
    
     private void cargoGrilla() {
        
         // For each fetched grouping, the whole table is scanned and its centre id is compared
         // with column 0. Example: with rows holding C1, C2 and C3 and one grouping for C2, only
         // row 1 gets that grouping's adjudication date and a tick. A grouping whose centre is
         // missing from the table changes nothing, and a code that appears in several rows marks
         // each of them.
         if (clidata.getAgrCostos() != null) {
                for (AgrupacionCosto pp : clidata.getAgrCostos()) {
                    for (int i = 0; i < jTable1.getRowCount(); i++) {
                         String cecid = (String)mgd.getValueAt(i, 0);
                        
                        if (cecid.equals(pp.getCentroId())) {
                            mgd.setValueAt(pp.getFechaAdjudicacion(), i, 2);
                            mgd.setValueAt(true, i, 3);
                        }
                    }
                }
            }
            
        setProperties();
        
    }
     
    private void setProperties() {

        // Widths 60, 0, 120 and 60 are passed to GridUtils together with fw, so resizeo must have
        // run first.
        GridUtils.columnProperties(jTable1, 0, "T", 0, 60, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 2, "F", 0, 120, fw);
        GridUtils.columnProperties(jTable1, 3, "B", 0, 60, fw);
    }

    
   
    
    
 
    private void initComponents() {
        
        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnConfirmar = new JButton();
        btnCancelar2 = new JButton();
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
        txtCuentaId = new JOpusAccount();
        txtCuentaDsc = new JOpusText();
        pnl8 = new JPanel();
        pnl9 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(900, 480));
        // Undecorated: pnlTitulo and its X button take the place of a title bar, and pnlPie holds
        // the action buttons.
        setUndecorated(true);
        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(900, 50));
        pnlPie.setPreferredSize(new Dimension(900, 50));
        pnlPie.setLayout(new BorderLayout());
        pnl1.setPreferredSize(new Dimension(250, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));
        btnConfirmar.setBackground(new Color(0, 0, 0));
        btnConfirmar.setFont(new Font("Tahoma", 1, 11)); 
        btnConfirmar.setForeground(new Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(90, 25));
        btnConfirmar.setPreferredSize(new Dimension(90, 25));
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnl1.add(btnConfirmar);

        btnCancelar2.setBackground(new Color(0, 0, 0));
        btnCancelar2.setFont(new Font("Tahoma", 1, 11)); 
        btnCancelar2.setForeground(new Color(255, 255, 255));
        btnCancelar2.setText("Cerrar");
        btnCancelar2.setMinimumSize(new Dimension(90, 25));
        btnCancelar2.setPreferredSize(new Dimension(90, 25));
        btnCancelar2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelar2ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar2);

        pnlPie.add(pnl1, BorderLayout.LINE_END);

        // pnl2 and pnl3 contain only flexible gaps and pad the footer to the left of the button
        // panel.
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
        pnlTitulo.setMinimumSize(new Dimension(700, 30));
        pnlTitulo.setPreferredSize(new Dimension(700, 30));
        pnlTitulo.setLayout(new BorderLayout());
        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));
        jButton6.setBackground(new Color(153, 153, 153)); 
        jButton6.setFont(new Font("Tahoma", 1, 10)); 
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            @Override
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
        lblTitulo.setText("                   Centros de Agrupación");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(700, 400));
        pnlCentro.setPreferredSize(new Dimension(700, 400));
        pnlCentro.setLayout(new BorderLayout());

        pnl7.setPreferredSize(new Dimension(898, 50));
        pnl7.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Cuenta");
        pnl7.add(jLabel1);

        txtCuentaId.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaId.setEnabled(false);
        txtCuentaId.setPreferredSize(new Dimension(120, 25));
        pnl7.add(txtCuentaId);

        txtCuentaDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setPreferredSize(new Dimension(320, 25));
        pnl7.add(txtCuentaDsc);
        pnlCentro.add(pnl7, BorderLayout.PAGE_START);

        pnl8.setPreferredSize(new Dimension(898, 50));
        pnl8.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));
        pnlCentro.add(pnl8, BorderLayout.PAGE_END);

        pnl9.setLayout(new BorderLayout());

        // The table shows mgd directly, so tick edits land in the same model that confirmo reads.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);
        pnl9.add(jScrollPane1, BorderLayout.CENTER);
        pnlCentro.add(pnl9, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);
        pack();
    }                       

    private void jButton6ActionPerformed(ActionEvent evt) {                                         
        
        // Like Cerrar, the X button only disposes the dialog and saves nothing.
        this.dispose();
    }                                        

    private void btnConfirmarActionPerformed(ActionEvent evt) {                                            
        // If saving fails, the error is shown and the dialog stays open, because dispose in
        // confirmo is never reached.
        try{
            confirmo();
        }catch(Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }                       

    /**
     * Sends the tick state of every row, ticked or not, as one AgrupacionCosto per centre under a
     * single CostumerData for cuentaId. The date column is not sent.
     */
    private void confirmo() throws Exception
    {
        CostumersData cosdata = new CostumersData();
        ArrayList<CostumerData> datas = new ArrayList<CostumerData>();
        
        CostumerData data = new CostumerData();
        data.setCuentaId(cuentaId);
        data.setNivel("9");
        
        ArrayList<AgrupacionCosto> costos = new ArrayList<AgrupacionCosto>();
        
        for (int i = 0; i < jTable1.getRowCount(); i++) {
            String cecid = (String)mgd.getValueAt(i, 0);
            boolean marcado = (Boolean)mgd.getValueAt(i, 3);
            AgrupacionCosto cc = new AgrupacionCosto();
            cc.setCentroId(cecid);
            cc.setAjusta(marcado);
            costos.add(cc);
        }
        data.setAgrCostos(costos);

        datas.add(data);
        cosdata.setListCostumerData(datas);
        
        ProcesandoGrabaCentrosAgrupa proce = new ProcesandoGrabaCentrosAgrupa(null, true, params, cosdata);
        // llamador shows its own progress dialog and returns the text displayed to the user next.
        String respu = proce.llamador();
        
        JOptionPane.showMessageDialog(null, respu);
        this.dispose();
    }
    
    private void btnCancelar2ActionPerformed(ActionEvent evt) {                                             
        this.dispose();
    }                                            

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // The loop stops at the first installed look and feel named Nimbus. If none matches,
            // the default stays and no error is logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(ZalbeViaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ZalbeViaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ZalbeViaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ZalbeViaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // Hard-coded parameters for a standalone run. The controllers in
                    // initComponents2 are built from them, so all loading in the constructor uses
                    // them before setVisible.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/usuario/", "0000","DEMO","124","AP","Jb");
                   params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMOSA");
                    ZalbeViaUI dialog = new ZalbeViaUI(null, true,params,"00000001");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Only the window-closing event ends the process. The buttons call
                            // dispose, which does not raise that event.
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
}
