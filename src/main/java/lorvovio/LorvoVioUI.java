/*
 * Shows a modal dialog with no window frame that lists, for one document given by number, terminal
 * and movement code, each article's needed quantity against its controlled stock. The constructor
 * fills the header fields and scales the layout. It then runs the query behind a
 * ProcesandoCtrlStocPorArt progress dialog, which blocks until the query ends, and loads the
 * result's stock-control lines into the table model mgd. When no document comes back, the dialog
 * disposes itself and sets sinAutorizacion, and the setVisible override then ignores later show
 * requests. Both close buttons only dispose the dialog.
 */
package lorvovio;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.invoicing.DocCtrlStock;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocuments;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

public class LorvoVioUI extends javax.swing.JDialog {

    //fields
    private OpusParameters params;
    /**
     * Height and width scale factors from Resizeo. They stay 1 until resizeo runs, and
     * setProperties passes fw to every column call, so the call order in initComponents2 matters.
     */
    private double fh = 1;
    private double fw = 1;
    //fields dinamicos
    private OpusBasicController basicController;
    private String docNum, terminal, codMov;
    /**
     * Table model behind jTable1. It is built in the constructor before initComponents, because
     * initComponents installs it with setModel. Its sixth column holds the source DocCtrlStock
     * record and is removed from the view only.
     */
    private final GenericJTableModel mgd;
    /**
     * Column names and, in columnType, their classes, in the same order as the six cells
     * cargoGrilla writes: code, description, Necesidad, controlled stock, Diferencia and the
     * record object.
     */
    private String[] columns = new String[]{"Artículo", "Descripción", "Necesidad", "Stock Controlado", "Diferencia", ""};
    private Class[] columnType = new Class[]{String.class, String.class, Double.class, Double.class, Double.class, Object.class};
    /**
     * Every entry is false, so no cell of the grid can be edited.
     */
    private final boolean[] canEdit = new boolean[]{false, false, false, false, false, false};
    private Object[][] objes;
    private boolean sinAutorizacion = false;

    /**
     * Creates new form LorvoVioUI
     */
    public LorvoVioUI(java.awt.Frame parent, boolean modal, OpusParameters params, String docNum, String terminal, String codMov) throws Exception {
        super(parent, modal);
        this.params = params;
        this.docNum = docNum;
        this.terminal = terminal;
        this.codMov = codMov;
        // Must come before initComponents, which calls jTable1.setModel(mgd); objes has not been
        // assigned at this point.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        // Runs after initComponents because it registers listeners on, sizes and fills components
        // that initComponents creates.
        initComponents2();
    }

    private void initComponents2() throws Exception {
        //mover form
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        // With no window frame, this listener on the title panel lets the user drag the dialog. It
        // is registered for both mouse and mouse-motion events.
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        //instancio controllers
        basicController = new OpusBasicController(params);
        seteoComponentes();
        // Must run before cargoData so that fw holds the real width factor when setProperties
        // formats the columns.
        resizeo();
        // May dispose the dialog when no document is returned; the constructor still returns
        // normally in that case.
        cargoData();
        // Centres the dialog on screen after pack and scaling, so its final size is used.
        this.setLocationRelativeTo(null);
    }

    private void resizeo() {
        //----tamaños dinamicos
        java.util.ArrayList<JPanel> alpaneles = new java.util.ArrayList<JPanel>();
        // Every panel that initComponents creates goes into this list, so Resizeo scales them all
        // by the same factors.
        alpaneles.add(pnlPie);
        ((java.util.ArrayList) alpaneles).add(pnlCentro);
        alpaneles.add(pnlTitulo);
        alpaneles.add(pnl1);
        alpaneles.add(pnl2);
        alpaneles.add(pnl3);
        alpaneles.add(pnl4);
        ((java.util.ArrayList) alpaneles).add(pnl5);
        alpaneles.add(pnl6);
        alpaneles.add(pnl7);
        alpaneles.add(pnl9);
        //----tamaños dinamicos
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        // Scales the dialog itself first, then each listed panel, with the same pair of factors.
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);
    }

    private void seteoComponentes() {
        // Echoes the constructor's arguments into the disabled header fields.
        txtDocNum.setText(docNum);
        txtTerminal.setText(terminal);
        txtCodMov.setText(codMov);
    }

    private void cargoData() {
        Rangos rangos = new Rangos();
        RangoPrincipal rp = new RangoPrincipal();
        // Each range has the same start and end value, so the query covers just this one document,
        // terminal and movement code.
        rp.setDocumentoInicial(docNum);
        rp.setDocumentoFinal(docNum);
        rp.setTerminalInicial(terminal);
        rp.setTerminalFinal(terminal);
        rp.setCodigoMovimientoInicial(codMov);
        rp.setCodigoMovimientoFinal(codMov);
        rangos.setPrincipales(rp);
        RangoEspecial re = new RangoEspecial();
        // Sets the detallaControlStock flag on the special range; the grid is then built from the
        // result's getCtrlStocks.
        re.setDetallaControlStock(true);
        rangos.setEspecial(re);
        ProcesandoCtrlStocPorArt proce;
        try {
            // Null parent and modal. llamador shows this progress dialog and does not return until
            // the background query has finished and closed it.
            proce = new ProcesandoCtrlStocPorArt(null, true, params, rangos);
            OpusDocuments docs = proce.llamador();
            // Only the first returned document is shown. A null result, which llamador returns
            // after a failure, also lands in the else branch.
            if (docs != null && docs.getDocument() != null && docs.getDocument().size() > 0) {
                cargoGrilla(docs.getDocument().get(0));
            } else {
                JOptionPane.showMessageDialog(null, "Documento sin autorización de Stock");
                // This runs inside the constructor, so the dialog is disposed and the flag keeps
                // the caller's later setVisible(true) from showing it again.
                sinAutorizacion = true;
                dispose();
            }
        } catch (Exception ex) {
            // An exception here, such as one from building the progress dialog, is only shown. The
            // dialog is neither disposed nor flagged, so it can still be shown with an empty grid.
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    @Override
    public void setVisible(boolean b) {
        // Only a show request is blocked. Hiding, and any call while the flag is clear, goes to
        // JDialog.
        if (b && sinAutorizacion) {
            return;
        }
        super.setVisible(b);
    }

    private void cargoGrilla(OpusDocument doc) {
        // Resets the model to objes and the column names before the rows are appended.
        mgd.setDataVector(objes, columns);
        // A document with no stock-control lines leaves the grid empty but still gets its column
        // properties.
        if (doc.getCtrlStocks() != null) {
            for (DocCtrlStock pp : doc.getCtrlStocks()) {
                Object[] reg = new Object[6];
                reg[0] = pp.getArticuloId();
                reg[1] = pp.getArticuloDsc();
                // Necesidad is the sum of the three quantities. For example, cantPar 10, cantBon 2
                // and cantFor 0 give 12; with cantStk 9, Diferencia is 12 - 9 = 3, and it goes
                // negative when the controlled stock exceeds the need.
                double nece = (pp.getCantPar() + pp.getCantBon() + pp.getCantFor());
                reg[2] = nece;
                reg[3] = pp.getCantStk();
                reg[4] = nece - pp.getCantStk();
                // The record itself stays in the model's last column; setProperties removes that
                // column from the view only.
                reg[5] = pp;
                mgd.addRow(reg);
            }
        }
        setProperties();
    }

    private void setProperties() {
        // Formats the five visible columns through GridUtils, each with the width factor fw set by
        // resizeo.
        GridUtils.columnProperties(jTable1, 0, "T", 0, 150, fw);
        GridUtils.columnProperties(jTable1, 1, "T", 0, 0, fw);
        GridUtils.columnProperties(jTable1, 2, "N", 3, 100, fw);
        GridUtils.columnProperties(jTable1, 3, "N", 3, 100, fw);
        GridUtils.columnProperties(jTable1, 4, "N", 3, 100, fw);
        // JTable.removeColumn drops the column from the view's column model only, so the data
        // stays in mgd. The count check stops a second call from removing another visible column,
        // because after the first removal the count is 5.
        if (jTable1.getColumnCount() == 6) {
            TableColumn tcol5 = jTable1.getColumnModel().getColumn(5);
            jTable1.removeColumn(tcol5);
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
        txtDocNum = new opus.ui.components.JOpusText();
        txtTerminal = new opus.ui.components.JOpusText();
        txtCodMov = new opus.ui.components.JOpusText();
        pnl9 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // Closing disposes the dialog instead of hiding it, which also releases a caller blocked
        // on the modal setVisible.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(800, 380));
        // With no system frame, the title panel and its X button stand in for the title bar.
        setUndecorated(true);
        // The height 380 equals the title's 30 plus the centre's 300 plus the footer's 50, the
        // preferred heights of the three stacked panels.
        setPreferredSize(new java.awt.Dimension(800, 380));

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(800, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(800, 50));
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

        // The footer holds pnl1 with the Cerrar button at the line end, and the empty pnl2 and
        // pnl3 as fillers at the start and centre.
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
            .addGap(0, 448, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(800, 30));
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
        lblTitulo.setText("         Control de Stock por Documento");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(800, 300));
        pnlCentro.setPreferredSize(new java.awt.Dimension(800, 300));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnl7.setPreferredSize(new java.awt.Dimension(898, 50));
        pnl7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Documento");
        pnl7.add(jLabel1);

        // The header fields are disabled so they cannot be edited, and their disabled text colour
        // is black so the values stay readable.
        txtDocNum.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtDocNum.setEnabled(false);
        txtDocNum.setPreferredSize(new java.awt.Dimension(90, 25));
        pnl7.add(txtDocNum);

        txtTerminal.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtTerminal.setEnabled(false);
        txtTerminal.setPreferredSize(new java.awt.Dimension(60, 25));
        pnl7.add(txtTerminal);

        txtCodMov.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCodMov.setEnabled(false);
        txtCodMov.setPreferredSize(new java.awt.Dimension(60, 25));
        pnl7.add(txtCodMov);

        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_START);

        pnl9.setLayout(new java.awt.BorderLayout());

        // mgd already exists here, because the constructor builds it before calling
        // initComponents.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        pnl9.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlCentro.add(pnl9, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // The X button on the title panel; disposing lets a modal setVisible call in the caller
        // return.
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        // The Cerrar button in the footer; it acts the same as the X button.
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Picks Nimbus if it is installed. Otherwise the default look and feel stays, and any
            // failure below is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(LorvoVioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(LorvoVioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(LorvoVioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(LorvoVioUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Fixed sample parameters and document, used to run the dialog on its own.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    LorvoVioUI dialog = new LorvoVioUI(null, true, params, "900442", "66", "FA");
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            // Ends the JVM when the window is closed by a system close request.
                            System.exit(0);
                        }
                    });
                    // Blocks on the modal dialog. It shows nothing when no document was returned,
                    // because of the setVisible override.
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    // The constructor declares Exception, so any construction failure is shown
                    // here.
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar1;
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
    private opus.ui.components.JOpusText txtCodMov;
    private opus.ui.components.JOpusText txtDocNum;
    private opus.ui.components.JOpusText txtTerminal;
    // End of variables declaration//GEN-END:variables
}
