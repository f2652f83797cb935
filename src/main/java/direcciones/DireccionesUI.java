/*
 * Shows an undecorated dialog that lists the addresses of one account, fetched through
 * OpusAccountingController, and lets the user pick one or create and edit addresses through
 * DatosDireccionUI. The constructor builds the widgets, fills the grid, scales the window and sets
 * column widths, in that order. The caller then calls getDireccion, which shows the dialog and
 * returns the chosen DiclDireccion after it closes. Each grid row keeps the whole DiclDireccion in
 * model column 4, which is removed from the view, so the selection handlers map the view row to
 * the model row and read that column. The modo string decides which footer buttons stay visible.
 */
package direcciones;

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
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.accounting.Dicl;
import opus.domain.accounting.DiclDireccion;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusAccountingController;

import utiles.GridUtils;

/**
 * Modality comes from the flag passed to the constructor, and getDireccion only waits for the
 * user's choice when that flag is true.
 */
public class DireccionesUI extends JDialog {
    private OpusParameters params;
    /**
     * Height and width scale factors stay at 1.0 until resizeo runs, so any setProperties call
     * before then sizes the columns unscaled.
     */
    private double fh = 1.0;
    private double fw = 1.0;
    private String cuentaId;
    private String cuentaDsc;
    /**
     * Compared case-sensitively: "s" and "B" change the buttons, any other value leaves them all
     * visible, and a null value throws in seteoComponentes.
     */
    private String modo;
    /**
     * Set only in confirmo; it stays null when the dialog is closed by Cancelar, the X button or a
     * close request, which is how a caller tells a cancel from a choice.
     */
    private DiclDireccion devol;
    /**
     * Created in initComponents2 before cargoDatos, because cargoCuerpo calls it on every load and
     * reload.
     */
    private OpusAccountingController accController;
    private boolean tablaCalles;     // se pasa a la pantalla de alta/modificacion de la direccion
    
    /**
     * Shared by the grid and the handlers; it keeps all five columns even after setProperties
     * removes the last one from the view.
     */
    private final GenericJTableModel mgd;
    /**
     * The blank last header belongs to the hidden column that carries the DiclDireccion object.
     */
    private String[] columns = {"#Id", "Dirección", "Departamento", "Localidad", ""};
    private Class[] columnType = {String.class, String.class, String.class, String.class, Object.class};
    private final boolean[] canEdit = {false, false, false, false, false};
    /**
     * Never assigned, so the model is built from a null data array.
     */
    private Object[][] objes;
    private JButton btnCancelar1;
    private JButton btnConfirmar;
    private JButton btnCrearDireccion;
    private JButton btnEliminarDireccion;
    private JButton btnModificarDireccion;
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
    private JImagePanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    private JOpusText txtCuentaDsc;
    private JOpusText txtCuentaId;

    //modo='s' --> solo consulta ( boton confirmar )
    //modo='B' --> sin boton confirmar
    public DireccionesUI(java.awt.Frame parent, boolean modal, OpusParameters params, String modo, String cuentaId, String cuentaDsc, boolean tablaCalles) throws Exception {
        super(parent, modal);
        this.params = params;
        this.modo = modo;
        this.cuentaId = cuentaId;
        this.cuentaDsc = cuentaDsc;
        this.tablaCalles=tablaCalles;
        // The model has to exist before initComponents, which installs it on jTable1.
        this.mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        // Order matters: initComponents creates the widgets that initComponents2 hides and fills,
        // and setProperties runs last to reapply column widths with the factors that resizeo has
        // just set.
        initComponents();
        initComponents2();
        setProperties();
    }

    /**
     * For a modal dialog setVisible blocks until dispose, so devol holds the user's choice; for a
     * non-modal one it returns at once with whatever devol holds then.
     */
    public DiclDireccion getDireccion() {
        setVisible(true);
        return this.devol;
    }

    private void initComponents2() throws Exception {
        //PROPIEDADES DE LA PANTALLA Y DE LOS COMPONENTES
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        // The dialog has no native title bar, so the black title panel gets this listener for both
        // button events and motion events.
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        //Inicializo el controller del dominio accounting
        this.accController = new OpusAccountingController(params);

        // Hides buttons according to modo before anything is shown.
        seteoComponentes();

        // Needs accController from above; the setProperties call inside cargoGrilla runs here
        // while fw is still 1.0.
        cargoDatos();

        //RESIZEO:
        resizeo();

        //Centrado de formulario
        setLocationRelativeTo(null);
 
    }

    /**
     * Collects the title, footer and centre panels and passes them, with the dialog itself, to
     * Resizeo using the factors read at this moment; a panel left out of the list is not passed to
     * resizeoComponentes.
     */
    private void resizeo() {
        //Paneles que se redimensionan segun los factores de conversion
        ArrayList<JPanel> alpaneles = new ArrayList();
        //pie
        alpaneles.add(pnlPie);
        //centro principal
        alpaneles.add(pnlCentro);
        //panel  titulo
        alpaneles.add(pnlTitulo);
        //paneles del pie y del titulo
        alpaneles.add(pnl1);
        alpaneles.add(pnl2);
        alpaneles.add(pnl3);
        alpaneles.add(pnl4);
        alpaneles.add(pnl5);
        alpaneles.add(pnl6);
        //paneles del centro principal
        alpaneles.add(pnl7);
        alpaneles.add(pnl8);
 
        // Stored in fields so that setProperties scales column widths with the same factors as the
        // panels.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);

    }

    private void seteoComponentes() {

        // equals is called on modo itself, so a null modo throws here instead of falling through.
        if (this.modo.equals("s")) {
            this.btnCrearDireccion.setVisible(false);
            this.btnModificarDireccion.setVisible(false);
            this.btnEliminarDireccion.setVisible(false);
        } else {
            if (this.modo.equals("B")) {
                this.btnConfirmar.setVisible(false);
            }
        }

    }

    /**
     * Sets widths for the four visible columns, passing fw so they follow the window scale, then
     * removes column 4 from the view only; its data stays in mgd, where confirmo and the modify
     * handler read it. The count check skips the removal when only four columns show, since
     * getColumn(4) would then throw; this matters because the method runs after every fill and
     * again from the constructor.
     */
    private void setProperties() {
        GridUtils.columnProperties(jTable1, 0, "T", 0, 40, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 220, fw);
        GridUtils.columnProperties(jTable1, 3, "T", 0, 220, fw);
        if (jTable1.getColumnCount() == 5) {
            TableColumn tcol4 = jTable1.getColumnModel().getColumn(4);
            jTable1.removeColumn(tcol4);
        }

    }

    private void cargoDatos() {
        cargoCabezal();
        cargoCuerpo();
    }
    private void cargoCabezal() {
        this.txtCuentaId.setText(this.cuentaId);
        this.txtCuentaDsc.setText(this.cuentaDsc);
    }

    //obtiene las direcciones de la cuenta y las carga en la grilla
    private void cargoCuerpo() {
        // Builds a query range whose main range starts at cuentaId; no other bound is set here.
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setCuentaInicial(cuentaId);
        rangos.setPrincipales(rp);
        try {
            // On failure the error dialog is shown and cargoGrilla is skipped, so the grid keeps
            // the rows it already had.
            Dicl dicl=this.accController.getDirecciones(rangos);
            cargoGrilla(dicl);
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private void cargoGrilla(Dicl dicl) {
        // Clears the rows before refilling, so a reload after create or modify replaces the list
        // instead of appending to it.
        this.mgd.setDataVector((Object[][]) null, columns);
        // A null result or a null address list leaves the grid empty.
        if ( (dicl!=null) && (dicl.getDirecciones() != null) ){
            for (DiclDireccion dir : dicl.getDirecciones()) {
                addRenglonGrilla(dir);
            }
        }
        // Reapplied after every fill so widths and the hidden column survive the reset above.
        setProperties();
    }

    /**
     * Columns 0 to 3 hold the text shown in the grid; column 4 holds the address object itself for
     * later selection.
     */
    private void addRenglonGrilla(DiclDireccion dir) {
        Object[] reg = new Object[6];
        reg[0] = dir.getDireccionId();
        reg[1] = dir.getSintesis();
        reg[2] = dir.getDepartamentoDsc();
        reg[3] = dir.getLocalidadDsc();
        reg[4] = dir;    //tengo la direccion completa para poder consultar sus atributos.
        this.mgd.addRow(reg);
    }

    /**
     * Builds the widget tree: a black title bar at the top, the account header and grid in the
     * centre, and a footer with the address buttons on the left and Confirmar and Cancelar on the
     * right.
     */
    private void initComponents() {

        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnConfirmar = new JButton();
        btnCancelar1 = new JButton();
        pnl2 = new JPanel();
        btnCrearDireccion = new JButton();
        btnModificarDireccion = new JButton();
        btnEliminarDireccion = new JButton();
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
        txtCuentaId = new JOpusText();
        txtCuentaDsc = new JOpusText();
        pnl8 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        // Disposing also releases a blocked modal getDireccion call, with devol left unchanged.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(800, 380));
        // Without native decorations, the X button in the title bar and the listener on pnlTitulo
        // take the place of the window frame controls.
        setUndecorated(true);

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(800, 50));
        pnlPie.setPreferredSize(new Dimension(800, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(250, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new Color(0, 0, 0));
        btnConfirmar.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(new Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(90, 25));
        btnConfirmar.setPreferredSize(new Dimension(90, 25));
        btnConfirmar.addActionListener(new ActionListener() {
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
            public void actionPerformed(ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, BorderLayout.LINE_END);

        pnl2.setPreferredSize(new Dimension(450, 48));
        pnl2.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        btnCrearDireccion.setText("Crear");
        btnCrearDireccion.setPreferredSize(new Dimension(120, 25));
        btnCrearDireccion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCrearDireccionActionPerformed(evt);
            }
        });
        pnl2.add(btnCrearDireccion);

        btnModificarDireccion.setText("Modificar");
        btnModificarDireccion.setPreferredSize(new Dimension(120, 25));
        btnModificarDireccion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnModificarDireccionActionPerformed(evt);
            }
        });
        pnl2.add(btnModificarDireccion);

        btnEliminarDireccion.setText("Eliminar");
        // Eliminar starts disabled and gets no listener, so it has no effect in any mode.
        btnEliminarDireccion.setEnabled(false);
        btnEliminarDireccion.setPreferredSize(new Dimension(120, 25));
        pnl2.add(btnEliminarDireccion);

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        // pnl3 is an empty filler that holds the footer centre between the two button groups.
        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 98, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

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

        // Baseline alignment puts the 24-point and 22-point labels on one text line.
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
        lblTitulo.setText("        Direcciones del cliente");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(800, 300));
        pnlCentro.setPreferredSize(new Dimension(800, 300));
        pnlCentro.setLayout(new BorderLayout());

        pnl7.setMinimumSize(new Dimension(798, 50));
        pnl7.setPreferredSize(new Dimension(798, 50));
        pnl7.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Cuenta");
        pnl7.add(jLabel1);

        // Disabled fields keep the account read-only, and the disabled text colour keeps them
        // black rather than greyed.
        txtCuentaId.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaId.setEnabled(false);
        txtCuentaId.setPreferredSize(new Dimension(120, 25));
        pnl7.add(txtCuentaId);

        txtCuentaDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setPreferredSize(new Dimension(300, 25));
        pnl7.add(txtCuentaDsc);

        pnlCentro.add(pnl7, BorderLayout.PAGE_START);

        pnl8.setLayout(new BorderLayout());

        // Installs the shared model; setProperties later hides its last column from this table.
        jTable1.setModel(this.mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl8.add(jScrollPane1, BorderLayout.CENTER);

        pnlCentro.add(pnl8, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        // pack gives the dialog its designed size before resizeo scales it in initComponents2.
        pack();
    }

    /**
     * Closes without setting devol, the same as Cancelar.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Reads the address object from hidden column 4 of the model row behind the selection;
     * convertRowIndexToModel keeps this correct if the view order differs from the model. With
     * nothing selected getSelectedRow returns -1, a warning is shown and the dialog stays open.
     */
    private void confirmo() {
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            int conv = jTable1.convertRowIndexToModel(fila);
            this.devol=(DiclDireccion) this.mgd.getValueAt(conv, 4);
            dispose();
        } else {
            JOptionPane.showMessageDialog(null,"Debe seleccionar una dirección","Atención!!!",JOptionPane.WARNING_MESSAGE);
        }
    }


    /**
     * Closes without touching devol, so getDireccion returns null after a plain cancel.
     */
    private void btnCancelar1ActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        confirmo();
    }

    /**
     * Opens the address editor modally in mode "i" with no address; the grid is reloaded from the
     * service only when the editor returns an address.
     */
    private void btnCrearDireccionActionPerformed(ActionEvent evt) {
        try {
            DatosDireccionUI dadir = new DatosDireccionUI(null, true, params, null, cuentaId, "i",this.tablaCalles);
            DiclDireccion oki=dadir.getDireccion();
            if (oki!=null) {
                cargoCuerpo();
            }
            
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        
        
    }

    /**
     * Same selection mapping as confirmo; the selected row's object is passed to the editor in
     * mode "M", and the grid is reloaded only when the editor returns an address.
     */
    private void btnModificarDireccionActionPerformed(ActionEvent evt) {
        int fila = jTable1.getSelectedRow();
        if (fila >= 0) {
            int conv = jTable1.convertRowIndexToModel(fila);
            DiclDireccion ladire= (DiclDireccion) this.mgd.getValueAt(conv, 4);
            try {
                DatosDireccionUI dadir = new DatosDireccionUI(null, true, params, ladire, cuentaId, "M",this.tablaCalles);
                DiclDireccion oki=dadir.getDireccion();
                if (oki!=null) {
                    cargoCuerpo();
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
            
        } else {
            JOptionPane.showMessageDialog(null,"Debe seleccionar una dirección","Atención!!!",JOptionPane.WARNING_MESSAGE);
        }
       
        
    }


    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses Nimbus when it is installed; otherwise the loop ends without a change and the
            // default look and feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Look-and-feel failures are only logged; the dialog still opens.
            Logger.getLogger(DireccionesUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(DireccionesUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(DireccionesUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(DireccionesUI.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {
            // Demo entry point: builds fixed parameters and opens the dialog in mode "s", so only
            // Confirmar and Cancelar are visible.
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    DireccionesUI dialog = new DireccionesUI(null, true, params, "s", "00000023", "La cuenta 23",false);
                    dialog.addWindowListener(new WindowAdapter() {
                        // Ends the JVM when the window receives a close request.
                        public void windowClosing(WindowEvent e) {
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
