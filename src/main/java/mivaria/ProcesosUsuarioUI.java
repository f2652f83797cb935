/*
 * Shows, in an undecorated modal dialog, the processes recorded for one user id, with buttons to
 * export them to Excel and to close. The constructor stores the parameters and the id, builds the
 * table model, lays out the widgets, then scales the dialog, fills the id field and loads the
 * data. Loading builds a range that starts and ends on that one user, runs the query through
 * ProcesandoProcesosUsuario, keeps the first user returned and turns each of its processes into a
 * table row. The loaded user is kept in a field so the Excel button can export it later.
 */
package mivaria;

import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioProceso;
import opus.domain.basic.Usuarios;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

/**
 * ProcesosUsuarioUI
 *
 * Descripcion: Consulta de procesos por usuario
 */
public class ProcesosUsuarioUI extends javax.swing.JDialog {

    /**
     * Connection and company settings, passed on to the query helper and the controller.
     */
    private OpusParameters params;
    /**
     * Height and width scale factors. They start at 1 and are replaced in resizeo; fw is later
     * used for the grid column widths.
     */
    private double fh = 1;
    private double fw = 1;
    private OpusBasicController basicController;
    private String usuarioId;
    /**
     * First user returned by the query. It stays null when the query returns no user, and the
     * Excel button passes it as it stands.
     */
    private Usuario usuario;
    /**
     * Table model shared by jTable1. It is final and must be built before initComponents, which
     * installs it with setModel.
     */
    private final GenericJTableModel mgd;
    /**
     * The arrays columns, columnType and canEdit line up by index, and each has eight entries. The
     * last column has no header because it holds the process object and is removed from view.
     */
    private String[] columns = {"Proceso", "Fecha", "Hora", "Emp.", "TT", "Ejecución", "Usuario S.O.", ""};
    private Class[] columnType = new Class[]{java.lang.String.class, java.util.Date.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Object.class};
    /**
     * No cell is editable, so the grid is read-only.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false, false, false,
        false, false, false};
    /**
     * Never assigned, so the model is created with null initial data.
     */
    private Object[][] objes;

    /**
     * Throws when the controller or any later setup step fails. The order matters: mgd first, then
     * the widgets, then the steps that use them.
     */
    public ProcesosUsuarioUI(java.awt.Frame parent, boolean modal, OpusParameters params, String usuarioId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.usuarioId = usuarioId;
        this.mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
    }

    /**
     * Runs after initComponents because every step here uses panels or the table built there.
     */
    private void initComponents2() throws Exception {
        // The dialog has no native title bar, so the same listener is registered for both mouse
        // and mouse-motion events on the title panel.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        basicController = new OpusBasicController(params);
        // Must run before cargoData, because setProperties passes fw to the column widths. Without
        // it the columns would get the default factor of 1.
        resizeo();
        seteoComponentes();
        cargoData();
        // Passing null centers the dialog on the screen. It comes last so the final, scaled size
        // is used.
        setLocationRelativeTo(null);

    }

    /**
     * Gathers the panels to be scaled and reads both conversion factors into fh and fw. It then
     * scales the dialog itself and each listed panel. pnl8 does not exist, so the list has eleven
     * panels.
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
        alpaneles.add(pnl7);
        alpaneles.add(pnl9);
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    private void seteoComponentes() throws ParseException {
        txtUsuario.setText(usuarioId);
    }

    /**
     * Descripcion: carga la data
     */
    private void cargoData() {
        // Initial and final user are both usuarioId, so the range covers only that user.
        // verProcesos asks for the process movements.
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        rp.setUserInicial(usuarioId);
        rp.setUserFinal(usuarioId);
        rangos.setPrincipales(rp);
        RangoMovimientos re = new RangoMovimientos();
        re.setVerProcesos(true);
        rangos.setMovimientos(re);
        try {
            // The helper is created with no parent and as modal. llamador returns the matching
            // users.
            ProcesandoProcesosUsuario proce = new ProcesandoProcesosUsuario(null, true, params, rangos);
            Usuarios usus = proce.llamador();
            // A null result, a null list or an empty list all leave the grid empty and usuario
            // null. Only element 0 is used, even if more users come back.
            if (usus != null) {
                if (usus.getUsuarios() != null) {
                    if (usus.getUsuarios().size() > 0) {
                        usuario = usus.getUsuarios().get(0);
                        cargoGrilla();
                    }
                }
            }

        } catch (Exception ex) {
            // Also catches anything thrown while filling the grid, such as a short hour string,
            // and shows it in the error trace dialog.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Descripcion: carga la grilla con los datos
     */
    private void cargoGrilla() {
        // Resets the model with no rows and the same headers, so a repeat load does not append to
        // old rows.
        mgd.setDataVector((Object[][]) null, columns);
        if (usuario.getProcesos() != null) {
            for (UsuarioProceso pp : usuario.getProcesos()) {
                Object[] reg = new Object[8];
                reg[0] = pp.getProcesoId();
                reg[1] = pp.getFecha();
                // The hour must have at least four characters, in hhmm form. For example, "0935"
                // becomes "09:35". A shorter value throws StringIndexOutOfBoundsException, which
                // cargoData reports.
                reg[2] = pp.getHora().substring(0, 2) + ":" + pp.getHora().substring(2, 4);
                reg[3] = pp.getEmpresa();
                reg[4] = pp.getTerminal();
                reg[5] = pp.getPrograma();
                reg[6] = pp.getUsuario();
                // Stores the whole UsuarioProceso in the hidden eighth column, so each row keeps a
                // reference to its source object.
                reg[7] = pp;
                mgd.addRow(reg);
            }
        }
        // Called after the rows are added, so the column settings apply to the filled table.
        setProperties();
    }

    /**
     * setProperties
     * Descripcion: Seteo las propiedades de la grilla
     */
    private void setProperties() {
        // Each call sets one visible column: its index, a type code ("F" only for the date
        // column), two sizes and the width factor fw.
        GridUtils.columnProperties(jTable1, 0, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 1, "F", 0, 90, fw);
        GridUtils.columnProperties(jTable1, 2, "T", 0, 60, fw);
        GridUtils.columnProperties(jTable1, 3, "T", 0, 60, fw);
        GridUtils.columnProperties(jTable1, 4, "T", 0, 30, fw);
        GridUtils.columnProperties(jTable1, 5, "T", 0, 190, fw);
        GridUtils.columnProperties(jTable1, 6, "T", 0, 170, fw);
        // la columna 7 guarda el objeto del proceso y no se muestra
        if (jTable1.getColumnCount() == 8) {
            TableColumn tcol7 = jTable1.getColumnModel().getColumn(7);
            jTable1.removeColumn(tcol7);
        }
        
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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

        // The close buttons also dispose of the dialog, so every way of closing releases it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The layout sizes below assume this 900 by 480 minimum. resizeo then scales them.
        setMinimumSize(new java.awt.Dimension(900, 480));
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        // The footer holds the Excel button on the left, the close button on the right and the
        // empty pnl3 in the center as filler.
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

        // The image must be on the classpath. If getResource returns null, the ImageIcon
        // constructor fails and the dialog is not built.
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
        // The leading spaces push the title to the right inside the left-aligned FlowLayout.
        lblTitulo.setText("                      Procesos por Usuario");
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

        // The field is disabled so the user id can't be edited. The black disabled-text color
        // keeps it readable.
        txtUsuario.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtUsuario.setEnabled(false);
        txtUsuario.setPreferredSize(new java.awt.Dimension(150, 25));
        pnl7.add(txtUsuario);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl9.setLayout(new java.awt.BorderLayout());

        // Requires mgd to be set already, which is why the constructor creates it before calling
        // initComponents.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes above. resizeo later rescales it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Same action as the Cerrar button.
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * The export happens inside the constructor call and no reference is kept. Any failure is
     * shown in the error trace dialog instead of being thrown out of the listener.
     */
    private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
         try {
            new ExcelProcesosUsuario(this.usuario);
        } catch (Exception ex) {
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
            // Selects Nimbus if it is installed and otherwise keeps the default look and feel.
            // Each of the four checked exceptions is logged at SEVERE and the launch goes on.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(ProcesosUsuarioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ProcesosUsuarioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ProcesosUsuarioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ProcesosUsuarioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
		//</editor-fold>
        
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Runs on the event dispatch thread, as Swing widgets require.
            public void run() {
                try {
                    // Builds fixed parameters for launching the dialog alone, for the user id
                    // "PRUEBA".
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "DEMO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMOSA");
                    ProcesosUsuarioUI dialog = new ProcesosUsuarioUI(null, true, params, "PRUEBA");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Only the window manager's close request ends the JVM. The two
                            // buttons call dispose, which fires windowClosed rather than
                            // windowClosing, so they don't reach this line.
                            System.exit(0);
                        }
                    });
                    // The dialog is modal, so this call blocks until the dialog is closed.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    // Construction failures, including a failed controller or layout, are shown
                    // here instead of escaping the Runnable.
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
