/*
 * Shows, in an undecorated dialog, the code and description of every account between two account
 * codes. The constructor builds the Swing components and applies the screen scaling factors. It
 * then asks a modal ProcesandoDetalleCtas dialog to fetch the accounts for a single-range Rangos,
 * and loads the result into a two-column table. Because that loading dialog is modal, the
 * constructor does not return until the fetch has finished. The width factor fw found during
 * scaling is kept in a field and reused when column properties are applied after the rows are
 * loaded.
 */
package evvevex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import opus.domain.OpusParameters;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

public class DetalleRangoAccesoCtasUI extends JDialog {
    private OpusParameters params;
    /**
     * Height and width scaling factors. They stay at 1 until resizeo() reads them from Resizeo,
     * and fw is later passed to both column setups in setProperties().
     */
    private double fh=1d, fw=1d;
    private OpusBasicController basicController;
    /**
     * Lower and upper account codes of the range to list; cargoData() copies them into the
     * RangoPrincipal it builds.
     */
    private String cuentaInicial;
    private String cuentaFinal;
    /**
     * Table model shared with jTable1. cargoGrilla() resets and refills it, and canEdit marks both
     * of its columns as not editable.
     */
    private final GenericJTableModel mgd;
    /**
     * columns, columnType and canEdit are parallel arrays with one entry per column: index 0 is
     * the account code and index 1 the description, matching the two-element rows built in
     * cargoGrilla().
     */
    private String[]columns={"Código","Descripción"};
    private Class[]columnType={String.class,String.class};
    private final boolean[]canEdit={false,false};
    private Object[][]objes;
    
    public DetalleRangoAccesoCtasUI(Frame parent, boolean modal, OpusParameters params,
     String cuentaInicial, String cuentaFinal) throws Exception
    {
        super(parent, modal);
        this.params= params;
        this.cuentaInicial=cuentaInicial;
        this.cuentaFinal= cuentaFinal;
        // The model has to exist before initComponents(), which installs it on jTable1.
        this.mgd=new GenericJTableModel(objes,columns,canEdit,columnType);
        // Components come first, then initComponents2(), which scales them and loads data into the
        // table that now exists.
        initComponents();
        initComponents2();
    } 
    
    
    private void initComponents2() throws Exception {
        // The dialog is undecorated, so the title panel serves as its title bar; one
        // MoveMouseListener instance is registered for both the mouse and the mouse-motion events
        // of that panel.
        MoveMouseListener mm=new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController=new OpusBasicController(params);
        // Order matters here. resizeo() sets fw before cargoData() reaches setProperties(), and
        // centering comes last so it uses the final scaled size.
        resizeo();
        seteoComponentes();
        cargoData();
        setLocationRelativeTo(null);
    }


/**
 * Gathers the dialog's panels, reads the height and width factors from Resizeo, then scales the
 * dialog itself and each listed panel by those factors. A panel left out of this list is not
 * passed to resizeoComponentes.
 */
private void resizeo(){
        ArrayList<JPanel> alpaneles=new ArrayList<JPanel>();
        //AGREGAR LOS JPANEL DEL DIALOGO
        alpaneles.add(pnlPie);
        alpaneles.add(pnlCentro);
        alpaneles.add(pnlTitulo);
        alpaneles.add(pnl1);
        alpaneles.add(pnl2);
        alpaneles.add(pnl3);
        alpaneles.add(pnl4);
        alpaneles.add(pnl5);
        alpaneles.add(pnl6);
        //FIN DEL AGREGADO
        fh=Resizeo.getFactorConversionAlto();
        fw=Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this,fw,fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
}


private void seteoComponentes() throws ParseException {
    
} 

/**
 * Wraps the two account codes in a Rangos with a single RangoPrincipal and hands it to a modal
 * ProcesandoDetalleCtas, whose llamador() holds this thread until its worker finishes. When the
 * fetch fails, the processing dialog has already reported the error and returns null, so the table
 * is left unfilled; the same happens when the result has no list. Exceptions raised here, such as
 * while building the processing dialog, go to an error dialog instead of escaping the constructor.
 */
private void cargoData() {        
        Rangos rangos=new Rangos();
        RangoPrincipal rp=new RangoPrincipal();
        rp.setCuentaInicial(cuentaInicial);
        rp.setCuentaFinal(cuentaFinal);
        rangos.setPrincipales(rp);
        try {
            // Parent null with modal true: the processing dialog has no owner frame, and its
            // setVisible call blocks this thread until it is disposed.
            ProcesandoDetalleCtas proce=new ProcesandoDetalleCtas(null, true, params, rangos);        
            CostumersData data=proce.llamador();
            if (data!=null && data.getListCostumerData()!=null) {
                cargoGrilla(data.getListCostumerData());
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    } 


private void cargoGrilla(ArrayList<CostumerData> data) {
        // Resets the model to the column headers with no data before the rows are added.
        mgd.setDataVector((Object[][])null, columns);        
        // Each CostumerData becomes one row in list order. For example, an entry with code
        // 00000001 yields {"00000001", its description}.
        for (CostumerData pp : data) {
            Object[]reg=new Object[2];
            reg[0]=pp.getCuentaId();        
            reg[1]=pp.getCuentaDsc();
            mgd.addRow(reg);
        }
        //Seteo las properties
        setProperties();
    } 
/**
 * Applies column settings through GridUtils once the rows are in place. Both columns pass type "T"
 * and the width factor fw; the code column passes 150 where the description column passes 0.
 */
private void setProperties() {
    GridUtils.columnProperties(jTable1, 0, "T",0, 150,fw);        
    GridUtils.columnProperties(jTable1, 1, "T", 0,0, fw);    
}

    
    /**
     * Builds the layout at its unscaled size: a black title bar at the top with an image panel,
     * caption labels and an X button; the scrollable table in the center; and a footer whose right
     * side holds the Cerrar button. pack() sizes the dialog from these preferred sizes, and
     * resizeo() rescales them afterward.
     */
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
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(500, 280));
        // With no native frame the dialog has no system title bar or close box, so pnlTitulo and
        // jButton6 provide them.
        setUndecorated(true);
        setPreferredSize(new Dimension(500, 280));

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(500, 50));
        pnlPie.setPreferredSize(new Dimension(500, 50));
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

        pnl2.setPreferredSize(new Dimension(400, 48));
        pnl2.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));
        pnlPie.add(pnl2, BorderLayout.LINE_START);

        // pnl3 is an empty filler whose GroupLayout only gives it a 48-pixel preferred height and
        // lets it stretch between the footer's left and right panels.
        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
            );
        pnl3Layout.setVerticalGroup(pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
            );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(500, 30));
        pnlTitulo.setPreferredSize(new Dimension(500, 30));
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
        lblTitulo.setText("     Detalle");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(500, 200));
        pnlCentro.setPreferredSize(new Dimension(500, 200));
        pnlCentro.setLayout(new BorderLayout());

        // The table shows mgd, the same model that cargoGrilla() fills later.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnlCentro.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        pack();
    }

    
        /**
         * The X button and the Cerrar button both only dispose the dialog.
         */
        private void jButton6ActionPerformed(ActionEvent evt) {           
            dispose();
        }

        private void btnCancelar1ActionPerformed(ActionEvent evt) {            
            dispose();
        }

    /**
     * Standalone launcher. It switches to the Nimbus look and feel when that is installed, logs
     * any failure and keeps the default otherwise, then builds the dialog on the event thread with
     * fixed parameters and the range 00000001 to 00000023.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(DetalleRangoAccesoCtasUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(DetalleRangoAccesoCtasUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(DetalleRangoAccesoCtasUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(DetalleRangoAccesoCtasUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    OpusParameters params=new OpusParameters("203.0.113.10:8888","/home/paquete/","0000","USUARIO","124","AP","Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMO");
                    // The constructor already loads the data, so the table is filled before the
                    // dialog becomes visible; setVisible then blocks because the dialog is modal.
                    DetalleRangoAccesoCtasUI dialog = new DetalleRangoAccesoCtasUI(null, true,params,"00000001","00000023");
                    dialog.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent e) {
                            // Ends the process when the window receives a closing event.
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

    
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton jButton6;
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
    private JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    
    
    
}
