/*
 * Shows a modal picker that lists the applications returned by a background query and hands back
 * the name of the one chosen. The constructor builds the widgets and rescales them with the
 * Resizeo factors. cargoUI then runs ProcesandoAyudaApps, whose progress dialog blocks until the
 * data arrive, and cargoGrilla copies each Aplicacion into the table model. getApp shows the
 * dialog and, once Seleccionar, Cancelar or the X button disposes it, returns devol: the selected
 * row's name, or null when nothing was confirmed.
 */
package melbemex;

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
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.basic.Aplicacion;
import opus.domain.basic.Aplicaciones;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;

import utiles.GridUtils;

public class MelbeMexUI extends JDialog {

	private OpusParameters params;
	/**
	 * Height and width scale factors, 1 until resizeo reads them from Resizeo; setProperties
	 * passes fw so column widths follow the same scaling as the panels.
	 */
	private double fh = 1f;
	private double fw = 1f;
	/**
	 * Result of getApp; it stays null unless confirmo finds a selected row, so cancelling or
	 * closing yields null.
	 */
	private String devol = null;
	private final GenericJTableModel mgd;
	/**
	 * These three arrays are indexed by model column, so their five entries must stay aligned;
	 * every cell is read-only.
	 */
	private String[] columns = { "Aplicación", "Fecha Act.", "Hora Act.", "Usuario", "" };
	private Class[] columnType = {String.class, Date.class, String.class, String.class, Object.class};
	private final boolean[] canEdit = { false, false, false, false, false };
	/**
	 * Never assigned, so the model is created with null data and rows come only from cargoGrilla.
	 */
	private Object[][] objes;
    
    /**
     * Order matters: mgd must exist before initComponents binds it to jTable1, and the widgets
     * must exist before initComponents2 wires and fills them. setProperties runs last. When rows
     * were loaded, cargoGrilla has already called it, and its column-count check keeps this second
     * call from removing another column.
     */
    public MelbeMexUI(Frame parent, boolean modal, OpusParameters params) throws Exception {
        super(parent, modal);
        this.params = params;
		mgd = new GenericJTableModel(objes, columns, canEdit, columnType);        
        initComponents();
        initComponents2();
        setProperties();
    }
    
    /**
     * setVisible blocks for a modal dialog, so when the dialog was built modal this returns only
     * after it is disposed; a non-modal instance would return devol at once, still null.
     */
    public String getApp() {
    	setVisible(true);
    	return devol;
    }

    private void initComponents2() throws Exception {
        // The dialog is undecorated, so the title panel gets the MoveMouseListener as both its
        // mouse and its motion listener.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);   
        seteoComponentes();
        resizeo();
        cargoUI();
        // Centering comes last so it uses the size that resizeo has just set.
        setLocationRelativeTo(null);
    }

    /**
     * Reads the current conversion factors from Resizeo and scales the dialog itself, then each
     * listed panel; a panel left out of this list keeps its design-time size.
     */
    private void resizeo() {
        ArrayList<JPanel> alpaneles = new ArrayList<>();
        alpaneles.add(pnlPie);
        alpaneles.add(pnlCentro);
        alpaneles.add(pnlTitulo);
        alpaneles.add(pnl1);
        alpaneles.add(pnl2);
        alpaneles.add(pnl3);
        alpaneles.add(pnl4);
        alpaneles.add(pnl5);
        alpaneles.add(pnl6);
        alpaneles.add(pnl9);

        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
        
    }

    private void seteoComponentes() throws ParseException {
    }

    private void setProperties(){
        // Formatting of the four visible columns is delegated to GridUtils along with fw, so their
        // widths scale like the rest of the dialog.
        GridUtils.columnProperties(jTable1, 0, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 1, "F", 0, 100, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 100, fw);
        GridUtils.columnProperties(jTable1, 3, "T", 0, 180, fw);
        
        // the fifth column holds the Aplicacion object and is not shown
        if (jTable1.getColumnCount() == 5){
            TableColumn tcol4 = jTable1.getColumnModel().getColumn(4);
            // removeColumn only drops the column from the view, so mgd.getValueAt can still reach
            // index 4. After the first removal the view has four columns, and later calls skip
            // this block.
            jTable1.removeColumn(tcol4);
        }
    }    
    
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
        pnl9 = new JPanel();
        jScrollPane2 = new JScrollPane();
        jTable1 = new JTable();

        // Undecorated: closing comes from the footer buttons or the X button in pnlTitulo, and
        // each of them calls dispose.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(600, 380));
        setUndecorated(true);
        setPreferredSize(new Dimension(600, 380));

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(600, 50));
        pnlPie.setPreferredSize(new Dimension(600, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(350, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new Color(0, 0, 0));
        btnConfirmar.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(new Color(255, 255, 255));
        btnConfirmar.setText("Seleccionar");
        btnConfirmar.setMinimumSize(new Dimension(90, 25));
        btnConfirmar.setPreferredSize(new Dimension(90, 25));
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnl1.add(btnConfirmar);

        btnCancelar1.setBackground(new Color(0, 0, 0));
        btnCancelar1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new Color(255, 255, 255));
        btnCancelar1.setText("Cancelar");
        btnCancelar1.setMinimumSize(new Dimension(90, 25));
        btnCancelar1.setPreferredSize(new Dimension(90, 25));
        btnCancelar1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, BorderLayout.LINE_END);

        pnl2.setMinimumSize(new Dimension(150, 50));
        pnl2.setPreferredSize(new Dimension(150, 50));
        pnl2.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));
        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 98, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(600, 30));
        pnlTitulo.setPreferredSize(new Dimension(600, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10)); // NOI18N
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
        lblTitulo.setText("    Ayuda de Aplicaciones");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(600, 300));
        pnlCentro.setPreferredSize(new Dimension(600, 300));
        pnlCentro.setLayout(new BorderLayout());

        pnl9.setMinimumSize(new Dimension(898, 298));
        pnl9.setLayout(new BorderLayout());

        // The table shows mgd, the same model that cargoGrilla fills and confirmo reads; single
        // selection gives confirmo one row at most.
        jTable1.setModel(mgd);
        jTable1.setRowHeight(26);
        jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane2.setViewportView(jTable1);

        pnl9.add(jScrollPane2, BorderLayout.CENTER);

        pnlCentro.add(pnl9, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        pack();
    }

    private void jButton6ActionPerformed(ActionEvent evt) {                                         
        dispose();
    }                                        

    private void btnConfirmarActionPerformed(ActionEvent evt) {                                             
        confirmo();
    }                                            

    private void confirmo() {
        // getSelectedRow returns a view index, used directly as a model row; this holds while no
        // sorter or filter is installed. A result of -1 means no selection, so the warning appears
        // and the dialog stays open.
        int fila = jTable1.getSelectedRow();
        if (fila >= 0){
            // Model column 0 holds the application name as a String, which matches what
            // cargoGrilla stores.
            devol = (String) (mgd.getValueAt(fila, 0));
            dispose();
        }
        else
            JOptionPane.showMessageDialog(this, "Debe seleccionar una aplicación", "Atención!!!", JOptionPane.WARNING_MESSAGE);
    }

    private void btnCancelar1ActionPerformed(ActionEvent evt) {                                             
        dispose();
    }                                            

    /**
     * Clears the grid by passing null rows with the headers, then runs the progress dialog, which
     * blocks here until its worker finishes. A null result, whether from a failure or an empty
     * reply, leaves the grid empty.
     */
    private void cargoUI() throws Exception {
    	mgd.setDataVector((Object[][])null, columns);
        // Built with no parent, modal, and with a new, empty Rangos that is passed through to
        // getDatosApp.
        ProcesandoAyudaApps proc = new ProcesandoAyudaApps(null, true, params, new Rangos());
        Aplicaciones data = proc.llamador();
        if (data != null)
            cargoGrilla(data);
    }
        
    /**
     * Appends one row per Aplicacion; a null list adds nothing but setProperties is still
     * reapplied.
     */
    private void cargoGrilla(Aplicaciones apps) {
    	if (apps.getAplicaciones() != null)
    		for (Aplicacion app : apps.getAplicaciones()){
            	Object[] reg = new Object[5];
            	reg[0] = app.getNombre();
            	reg[1] = app.getFecha();
            	// getHora must hold at least four characters, read as two-digit pairs: "0930"
            	// becomes "09:30" and any later characters are dropped. A shorter value throws
            	// StringIndexOutOfBoundsException.
            	reg[2] = app.getHora().substring(0, 2) + ":" + app.getHora().substring(2, 4);
            	reg[3] = app.getUsuario();
            	// The object itself goes into the hidden column, so each row keeps a link to its
            	// Aplicacion.
            	reg[4] = app;
            	mgd.addRow(reg);
            }
        setProperties();
    }


    /**
     * Standalone launcher. It applies Nimbus when that look and feel is installed, logging any
     * failure and keeping the default look, then builds the dialog on the event thread with
     * hard-coded parameters.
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
            Logger.getLogger(MelbeMexUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(MelbeMexUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(MelbeMexUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(MelbeMexUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                	OpusParameters params = new OpusParameters("203.0.113.10:8888","/home/paquete/","0000" ,"USUARIO1" ,"124" ,"AP" ,"Jb");
                	params.setLart(4);
                	params.setArtNum(false);
            		params.setTipoServWS("W");
            		params.setEntDescription("La empresa 0000");
            		params.setShortName("DEMOEMP");

                    MelbeMexUI dialog = new MelbeMexUI(null, true, params);
                    // A windowClosing event ends the JVM; dispose from the buttons raises
                    // windowClosed instead, not this event.
                    dialog.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    // Any exception from construction, including the data load inside cargoUI, is
                    // shown in the error trace dialog.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    private JButton btnCancelar1;
    private JButton btnConfirmar;
    private JButton jButton6;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane2;
    private JTable jTable1;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    private JImagePanel pnl5;
    private JPanel pnl6;
    private JPanel pnl9;
    private JImagePanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
}
