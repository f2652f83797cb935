/*
 * Shows the properties of one article in a table inside a modal, undecorated Swing dialog, and can
 * pass that article to an Excel exporter. The constructor builds the table model, then the
 * generated layout, then wires the controllers, fills the header fields and scales the panels. It
 * then queries the article through ProcesandoPelraNor, using a range whose start and end are the
 * same code and with property export switched on. The first article returned is kept in arti and
 * its properties become grid rows. setProperties then sets the column layout and hides the fourth
 * column, which holds each property object. main builds demo parameters and opens the dialog for a
 * fixed article code.
 */
package pelranor;

import java.util.ArrayList;

import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.products.Articulo;
import opus.domain.products.ArticuloPropiedad;
import opus.domain.products.Articulos;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;

import utiles.GridUtils;

public class PelraNorUI extends javax.swing.JDialog {

  /* Variables Globales */
  private OpusParameters params;
  /**
   * Scale factors used for column layout; they stay at 1 until resizeo replaces them with the
   * values from Resizeo.
   */
  private double fh = 1D;
  private double fw = 1D;
  /* Controlador */
  private OpusBasicController basicController;
  private OpusInvoiceController invController;
  /**
   * Article code shown in the header; it is also used as both the first and last article of the
   * query range.
   */
  private String articuloId;
  /**
   * First article returned by the query; it stays null when the query yields no products, and the
   * Excel button passes whatever it holds.
   */
  private Articulo arti;

  /**
   * Built in the constructor before initComponents, because initComponents attaches it to jTable1;
   * every later data change goes through this model.
   */
  private final GenericJTableModel mgd;
  /**
   * The fourth column has no title and Object type because each row stores the ArticuloPropiedad
   * itself there; setProperties removes it from the view but not from the model.
   */
  private String[] columns = {"Propiedad", "Descripción", "Valor", ""};
  private Class[] columnType = {String.class, String.class, String.class, Object.class};
  private final boolean[] canEdit = new boolean[]{false, false, false, false};
  private Object[][] objes;

  /* Componentes */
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
  private opus.ui.components.JImagePanel pnlCentro;
  private javax.swing.JPanel pnlPie;
  private javax.swing.JPanel pnlTitulo;
  private opus.ui.components.JOpusText txtArticuloDsc;
  private opus.ui.components.JOpusText txtArticuloId;

  /**
   * The order matters: the model must exist before initComponents, initComponents2 needs the
   * created components, and the final setProperties also covers the case where no data was loaded.
   * The constructor throws whatever the controller setup or the loading raises.
   */
  public PelraNorUI(java.awt.Frame parent, boolean modal, OpusParameters params, String articuloId) throws Exception {
    super(parent, modal);
    this.params = params;
    this.articuloId = articuloId;

    mgd = new GenericJTableModel(objes, columns, canEdit, columnType);

    initComponents();

    initComponents2();

    setProperties();
  }

  /**
   * The dialog has no system title bar, so the drag listener on the title panel is what lets the
   * user move it. The controllers are created before seteoComponentes, which uses basicController.
   * resizeo runs before cargoData so fw is set before the grid columns are sized. Centering comes
   * last, so it uses the final scaled size.
   */
  private void initComponents2() throws Exception {
    MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
    pnlTitulo.addMouseListener(mm);
    pnlTitulo.addMouseMotionListener(mm);
    basicController = new OpusBasicController(params);
    invController = new OpusInvoiceController(params);
    seteoComponentes();
    resizeo();
    cargoData();
    setLocationRelativeTo(null);
  }

  /**
   * Reads the height and width factors once, keeps them in fh and fw for later column sizing, and
   * scales the dialog and then every listed panel by them; a panel left out of the list keeps its
   * designed size.
   */
  private void resizeo() {
    ArrayList<javax.swing.JPanel> alpaneles = new ArrayList();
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
   * The description comes from a key lookup with fixed arguments; both a null result and any
   * exception leave the description box blank, and the error is not shown to the user.
   */
  private void seteoComponentes() {
    txtArticuloId.setText(articuloId);
    try {
      String desc = basicController.getDescripcionDeClave("STO", articuloId, "STK", "0001");;
      if (desc != null) {
        txtArticuloDsc.setText(desc);
      } else {
        txtArticuloDsc.setText("");
      }
    } catch (Exception ex) {
      txtArticuloDsc.setText("");
    }
  }

  /**
   * Both the start and end article of the main range are set to articuloId, so the query covers
   * only that code; the special range asks for properties to be exported with the articles.
   */
  private void cargoData() {
    /* Cargo los Rangos */
    Rangos rangos = new Rangos();
    RangoPrincipal rp = new RangoPrincipal();
    rp.setArticuloInicial(articuloId);
    rp.setArticuloFinal(articuloId);
    rangos.setPrincipales(rp);
    RangoEspecial re = new RangoEspecial();
    re.setExportaPropiedades(true);
    rangos.setEspecial(re);
    try {
      /* Consulto los articulos con las propiedades */
      ProcesandoPelraNor proce = new ProcesandoPelraNor(null, true, params, rangos);
      Articulos prods = proce.llamador();
      // A null result, a null product list or an empty list leaves arti null and the grid
      // untouched; exceptions are shown in the error trace dialog and are not rethrown.
      if (prods != null) {
        if (prods.getProductos() != null) {
          if (prods.getProductos().size() > 0) {
            arti = prods.getProductos().get(0);
            cargoGrilla();
          }
        }
      }
    } catch (Exception ex) {
      OpusErrorTraceDialog.showErrorDialog(ex);
    }
  }

  /**
   * Clears the model by resetting its data with no rows and the same column names, then adds one
   * row per property in the order id, description, value, then the property object. A null
   * property list leaves the grid empty.
   */
  private void cargoGrilla() {
    mgd.setDataVector((Object[][]) null, columns);
    if (arti.getPropiedades() != null) {
      for (ArticuloPropiedad pp : arti.getPropiedades()) {
        Object[] reg = new Object[4];
        reg[0] = pp.getPropiedadId();
        reg[1] = pp.getPropiedadDsc();
        reg[2] = pp.getValor();
        reg[3] = pp;
        mgd.addRow(reg);
      }
    }
    // Resetting the data vector can rebuild the view's columns, which restores the hidden fourth
    // column and drops earlier sizing, so the column setup is applied again here.
    setProperties();
  }

  /**
   * Applies the GridUtils settings to view columns 0 to 2 with the current fw, then hides the
   * object column.
   */
  private void setProperties() {
    GridUtils.columnProperties(jTable1, 0, "T", 0, 100, fw);
    GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
    GridUtils.columnProperties(jTable1, 2, "T", 0, 270, fw);
    // The count check makes repeated calls harmless: on the first call there are 4 columns and one
    // is removed, leaving 3; on a later call the count is 3, so getColumn(3) is never reached and
    // cannot throw.
    if (jTable1.getColumnCount() == 4) {
      TableColumn tcol3 = jTable1.getColumnModel().getColumn(3);
      // removeColumn affects only the view, so row data at model index 3 is still there for code
      // that reads it.
      jTable1.removeColumn(tcol3);
    }
  }

  /**
   * This method is called from within the constructor to initialize the form.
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
    txtArticuloId = new opus.ui.components.JOpusText();
    txtArticuloDsc = new opus.ui.components.JOpusText();
    pnl8 = new javax.swing.JPanel();
    btnExcel = new javax.swing.JButton();
    pnl9 = new javax.swing.JPanel();
    jScrollPane1 = new javax.swing.JScrollPane();
    jTable1 = new javax.swing.JTable();

    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setMinimumSize(new java.awt.Dimension(650, 480));
    // Undecorated, so the black title panel, its drag listener and the X button stand in for the
    // native title bar.
    setUndecorated(true);
    setPreferredSize(new java.awt.Dimension(650, 480));

    pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
    pnlPie.setMinimumSize(new java.awt.Dimension(650, 50));
    pnlPie.setPreferredSize(new java.awt.Dimension(650, 50));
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
      .addGap(0, 298, Short.MAX_VALUE)
    );
    pnl3Layout.setVerticalGroup(
      pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGap(0, 48, Short.MAX_VALUE)
    );

    pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

    getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

    pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
    pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
    pnlTitulo.setMinimumSize(new java.awt.Dimension(650, 30));
    pnlTitulo.setPreferredSize(new java.awt.Dimension(650, 30));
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
    jLabel6.setText("ACME");
    pnl6.add(jLabel6);

    jLabel7.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
    jLabel7.setForeground(new java.awt.Color(255, 0, 51));
    jLabel7.setText("Software");
    pnl6.add(jLabel7);

    lblTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
    lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
    lblTitulo.setText("     Propiedades de Artículos");
    pnl6.add(lblTitulo);

    pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

    getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

    pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
    pnlCentro.setMinimumSize(new java.awt.Dimension(650, 400));
    pnlCentro.setPreferredSize(new java.awt.Dimension(650, 400));
    pnlCentro.setLayout(new java.awt.BorderLayout());

    pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
    pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

    jLabel1.setText("Artículo");
    pnl7.add(jLabel1);

    txtArticuloId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
    txtArticuloId.setEnabled(false);
    txtArticuloId.setPreferredSize(new java.awt.Dimension(150, 25));
    pnl7.add(txtArticuloId);

    txtArticuloDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
    txtArticuloDsc.setEnabled(false);
    txtArticuloDsc.setPreferredSize(new java.awt.Dimension(320, 25));
    pnl7.add(txtArticuloDsc);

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

    pnlCentro.add(pnl8, java.awt.BorderLayout.PAGE_END);

    pnl9.setLayout(new java.awt.BorderLayout());

    // This is where the table gets the model created in the constructor.
    jTable1.setModel(mgd);
    jScrollPane1.setViewportView(jTable1);

    pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

    pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

    getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

    // pack sizes the dialog from the preferred sizes above; resizeo later rescales it and the
    // panels.
    pack();
  }// </editor-fold>//GEN-END:initComponents

  /**
   * Closes the dialog, the same as the Cerrar button; with DISPOSE_ON_CLOSE the window resources
   * are released.
   */
  private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
    this.dispose();
  }//GEN-LAST:event_jButton6ActionPerformed

  /**
   * Same effect as the title bar X button.
   */
  private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
    this.dispose();
  }//GEN-LAST:event_btnCancelar1ActionPerformed

  /**
   * The exporter instance is not kept, so everything it does happens during its construction with
   * the current arti; any failure is shown in the error trace dialog.
   */
  private void btnExcelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcelActionPerformed
    try {
      ExcelPelraNor exc = new ExcelPelraNor(arti);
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
        /* If Nimbus is not available, stay with the default look and feel.
         */
    try {
      // Uses Nimbus if it is installed; otherwise the loop finds no match and the default look and
      // feel stays in place.
      for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
        if ("Nimbus".equals(info.getName())) {
          javax.swing.UIManager.setLookAndFeel(info.getClassName());
          break;
        }
      }
    } catch (ClassNotFoundException ex) {
      // Each look-and-feel failure is only logged, and the dialog still opens with the current
      // look and feel.
      java.util.logging.Logger.getLogger(PelraNorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (InstantiationException ex) {
      java.util.logging.Logger.getLogger(PelraNorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (IllegalAccessException ex) {
      java.util.logging.Logger.getLogger(PelraNorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (javax.swing.UnsupportedLookAndFeelException ex) {
      java.util.logging.Logger.getLogger(PelraNorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    }
    //</editor-fold>

    /* Create and display the dialog */
    java.awt.EventQueue.invokeLater(
            new Runnable() {
              // Runs on the event dispatch thread, so construction, including the data query,
              // happens there before the dialog is shown.
              public void run() {
                try {
                  // Fixed demo connection and company parameters, used to run this dialog on its
                  // own.
                  OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO1", "124", "AP", "Jb");
                  params.setLart(4);
                  params.setArtNum(false);
                  params.setTipoServWS("W");
                  params.setEntDescription("La empresa 0000");
                  params.setShortName("DEMOSA");
                  // Opens the dialog for the fixed article code "0009" with no parent frame.
                  PelraNorUI dialog = new PelraNorUI(null, true, params, "0009");
                  dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                      // Ends the whole process when the window receives a closing event.
                      System.exit(0);
                    }
                  });
                  // The dialog is modal, so this call blocks until the dialog is closed.
                  dialog.setVisible(true);
                } catch (Exception ex) {
                  // Errors from building the dialog, including failures in the controllers or the
                  // query, end up in the error trace dialog.
                  OpusErrorTraceDialog.showErrorDialog(ex);
                }
              }
            });
  }
}
