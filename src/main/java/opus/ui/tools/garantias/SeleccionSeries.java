/*
 * Undecorated dialog that lists the series of one article in a table and hands back the row the
 * user confirms. The constructor builds the Swing layout, fills the header with the article's id
 * and description, and loads one table row per Serie. Each row keeps the Serie object itself in a
 * second model column that is removed from the view. A caller invokes getSerieSeleccionada, which
 * shows the dialog. The button handlers set or clear devol and dispose the window, and devol is
 * what that call returns.
 */
package opus.ui.tools.garantias;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.products.Articulo;
import opus.domain.products.Serie;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.listeners.MoveMouseListener;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

@SuppressWarnings("serial")
public class SeleccionSeries extends JDialog{
    
    /**
     * Series supplied by the caller; this class only reads them to build rows and never modifies
     * the list.
     */
    private ArrayList<Serie> listSeries;
    /**
     * Result read by getSerieSeleccionada: only confirmo sets it, and the cancel and X handlers
     * clear it to null.
     */
    private Serie devol;
    private GenericJTableModel modelPrincipal;
    private OpusParameters params;
    private Articulo articulo;
    private OpusBasicController basicController;
    /**
     * Column 0 shows the id; column 1 has no header because it holds the Serie object and is
     * hidden from the view.
     */
    private final String[] columnsNamePrincipal = new String[]{"Serie ID",""};
    /**
     * Row data; still null when the model is created in initComponents2 and filled only by
     * cargarGrilla.
     */
    private Object[][] objesPrincipal;
    private final Class[] columnsTypePrincipal = new Class[]{String.class,Serie.class};
    /**
     * Neither column is editable, so the table serves only for selecting a row.
     */
    private final boolean[] canEditPrincipal = new boolean[]{false,false};
    
     private JButton btnAceptar;
    private JButton btnCancelar;
    private JButton jButton6;
    private JImagePanel jImagePanel4;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JLabel lblTitulo;
    private JPanel pnlFoto;
    private JPanel pnlTit;
    private JTable tblSeries;
    private JOpusText txtArticuloDsc;
    private JOpusText txtArticuloId;

    
    /**
     * initComponents must run first because initComponents2 and setProperties use the table and
     * text fields it creates. A null listSeries or articulo fails with a NullPointerException
     * while loading, and any exception aborts construction through the declared Throwable.
     */
    public SeleccionSeries(Frame parent, boolean modal, ArrayList<Serie> listSeries, Articulo articulo, OpusParameters params) throws Throwable{
        super(parent, modal);
        this.listSeries = listSeries;
        this.params = params;
        this.articulo= articulo;
        initComponents();
        initComponents2();
        this.setProperties();
    }
    
    private void initComponents2() throws Throwable{
        // The dialog has no native title bar, so the same listener instance is registered for both
        // mouse and mouse-motion events on the custom title panel.
        MoveMouseListener mm = new MoveMouseListener(this.pnlTit);
        this.pnlTit.addMouseListener(mm);
        this.pnlTit.addMouseMotionListener(mm);
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/cubito.png"));
        this.setIconImage(icon);
        // A null argument centres the dialog on the screen rather than over the parent frame.
        this.setLocationRelativeTo(null);
        // The model is created before any rows exist; cargarGrilla later gives it the real data
        // vector and attaches it to the table.
        this.modelPrincipal = new GenericJTableModel(objesPrincipal, columnsNamePrincipal, canEditPrincipal, columnsTypePrincipal);
        this.basicController = new OpusBasicController(this.params);
        // Header first, then the grid; both depend on components built by initComponents.
        this.cargoCabezal();
        this.cargarGrilla();
    }
    
    private void cargoCabezal() throws Exception{
        this.txtArticuloId.setText(articulo.getArticuloId());
        this.txtArticuloDsc.setText(articulo.getArticuloDsc());
    }
    
    private void cargarGrilla() throws Throwable{
        // One row per series with two cells each; for three series this builds a 3x2 array whose
        // column 1 carries the Serie instances. An empty list gives an empty table.
        objesPrincipal = new Object[this.listSeries.size()][2];
        for (int i = 0;i<this.listSeries.size();i++){
            Serie serie = this.listSeries.get(i);
            objesPrincipal[i][0] = serie.getSerieId();
            objesPrincipal[i][1] = serie;
        }
        // Setting the model makes the table rebuild its columns from it, so the Serie column shows
        // again; the setProperties call that follows hides it once more.
        modelPrincipal.setDataVector(objesPrincipal, columnsNamePrincipal);
        this.tblSeries.setModel(modelPrincipal);
        this.setProperties();
    }
    
    private void setProperties(){
        GridUtils.columnProperties(this.tblSeries, 0, "T", 0, 0);
        
        
        //Oculta la columna que guarda el objeto Serie
        if (this.tblSeries.getColumnCount()==2){
            // removeColumn drops the column only from the view's column model, so the Serie stays
            // reachable through modelPrincipal column 1. The count check stops repeated calls from
            // removing the id column: cargarGrilla already cuts the view to one column, and when
            // the constructor calls this method again the count is 1 and nothing is removed.
            TableColumn tcol1 = this.tblSeries.getColumnModel().getColumn(1);
            this.tblSeries.removeColumn(tcol1);
        }
       
    }
    
    /**
     * With a modal dialog setVisible blocks until a handler disposes the window, so devol already
     * holds the outcome when read. The method returns the chosen Serie, or null after cancel, the
     * X button, or confirming with no row selected.
     */
    public Serie getSerieSeleccionada() throws Throwable{
        this.setVisible(true);
        if (this.devol!=null)
            return this.devol;
        else
            return null; 
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlTit = new JPanel();
        jImagePanel4 = new JImagePanel();
        jPanel3 = new JPanel();
        lblTitulo = new JLabel();
        jPanel2 = new JPanel();
        jButton6 = new JButton();
        jPanel1 = new JPanel();
        jPanel4 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblSeries = new JTable();
        jPanel5 = new JPanel();
        btnAceptar = new JButton();
        btnCancelar = new JButton();
        jPanel6 = new JPanel();
        jLabel1 = new JLabel();
        txtArticuloId = new JOpusText();
        txtArticuloDsc = new JOpusText();
        pnlFoto = new JPanel();

        // Each exit path in this class also calls dispose explicitly.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(700, 400));
        // With no native frame, pnlTit and its X button take the place of the title bar.
        setUndecorated(true);

        pnlTit.setBackground(new Color(0, 0, 0));
        pnlTit.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTit.setMaximumSize(new Dimension(600, 30));
        pnlTit.setMinimumSize(new Dimension(600, 30));
        pnlTit.setPreferredSize(new Dimension(600, 30));
        pnlTit.setLayout(new BorderLayout());

        jImagePanel4.setImgName("cuboT.png");
        jImagePanel4.setPreferredSize(new Dimension(30, 28));

        GroupLayout jImagePanel4Layout = new GroupLayout(jImagePanel4);
        jImagePanel4.setLayout(jImagePanel4Layout);
        jImagePanel4Layout.setHorizontalGroup(
            jImagePanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        jImagePanel4Layout.setVerticalGroup(
            jImagePanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTit.add(jImagePanel4, BorderLayout.LINE_START);

        jPanel3.setMaximumSize(new Dimension(780, 30));
        jPanel3.setMinimumSize(new Dimension(780, 30));
        jPanel3.setOpaque(false);
        jPanel3.setPreferredSize(new Dimension(450, 30));

        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        jPanel3.setLayout(flowLayout1);

        lblTitulo.setFont(new Font("Arial", 0, 24));
        lblTitulo.setForeground(new Color(255, 255, 255));
        lblTitulo.setText("                      Series del art\u00edculo");
        jPanel3.add(lblTitulo);

        pnlTit.add(jPanel3, BorderLayout.CENTER);

        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new Dimension(105, 28));
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton6);

        pnlTit.add(jPanel2, BorderLayout.LINE_END);

        getContentPane().add(pnlTit, BorderLayout.PAGE_START);

        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jPanel1.setMinimumSize(new Dimension(700, 370));
        jPanel1.setPreferredSize(new Dimension(700, 370));
        jPanel1.setLayout(new BorderLayout());

        jPanel4.setMinimumSize(new Dimension(598, 200));
        jPanel4.setPreferredSize(new Dimension(698, 200));
        jPanel4.setLayout(new BorderLayout());

        // Empty placeholder model; cargarGrilla replaces it with modelPrincipal.
        tblSeries.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        tblSeries.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblSeriesMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblSeries);

        jPanel4.add(jScrollPane1, BorderLayout.CENTER);

        jPanel1.add(jPanel4, BorderLayout.CENTER);

        jPanel5.setMinimumSize(new Dimension(598, 60));
        jPanel5.setPreferredSize(new Dimension(598, 60));
        jPanel5.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 5));

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/images/confirmarVerde.png"))); // NOI18N
        btnAceptar.setPreferredSize(new Dimension(40, 40));
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jPanel5.add(btnAceptar);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancelarRojo.png"))); // NOI18N
        btnCancelar.setPreferredSize(new Dimension(40, 40));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        jPanel5.add(btnCancelar);

        jPanel1.add(jPanel5, BorderLayout.SOUTH);

        // Header grid on row 0: the label sits in column 0, the id spans columns 1-2, the
        // description spans 3-6, and the bordered pnlFoto sits in column 7 spanning three rows.
        jPanel6.setMinimumSize(new Dimension(698, 108));
        jPanel6.setPreferredSize(new Dimension(698, 108));
        jPanel6.setLayout(new GridBagLayout());

        jLabel1.setText("Art\u00edculo");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel6.add(jLabel1, gridBagConstraints);

        txtArticuloId.setDisabledTextColor(new Color(0, 0, 0));
        txtArticuloId.setEnabled(false);
        txtArticuloId.setFont(new Font("Tahoma", 0, 12));
        txtArticuloId.setMinimumSize(new Dimension(150, 30));
        txtArticuloId.setPreferredSize(new Dimension(150, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel6.add(txtArticuloId, gridBagConstraints);

        txtArticuloDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtArticuloDsc.setEnabled(false);
        txtArticuloDsc.setFont(new Font("Tahoma", 0, 12));
        txtArticuloDsc.setMinimumSize(new Dimension(330, 30));
        txtArticuloDsc.setPreferredSize(new Dimension(330, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel6.add(txtArticuloDsc, gridBagConstraints);

        pnlFoto.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlFoto.setMinimumSize(new Dimension(150, 102));
        pnlFoto.setPreferredSize(new Dimension(120, 102));

        GroupLayout pnlFotoLayout = new GroupLayout(pnlFoto);
        pnlFoto.setLayout(pnlFotoLayout);
        pnlFotoLayout.setHorizontalGroup(
            pnlFotoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 148, Short.MAX_VALUE)
        );
        pnlFotoLayout.setVerticalGroup(
            pnlFotoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel6.add(pnlFoto, gridBagConstraints);

        jPanel1.add(jPanel6, BorderLayout.NORTH);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // pack sizes the window from the preferred sizes, enlarged where needed to the 700x400
        // minimum set above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Same outcome as cancel: clearing devol makes getSerieSeleccionada return null.
        this.devol=null;
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        // dispose runs even when confirmo found no selection, so the warning appears and the
        // dialog then closes with devol unchanged, which is null on first use.
        this.confirmo();
        this.dispose();
    }//GEN-LAST:event_btnAceptarActionPerformed
    
    private void confirmo(){
        // getSelectedRow gives a view index, or -1 when nothing is selected. It is used directly
        // as a model row, and the two indexes match because this class installs no row sorter.
        int fila = this.tblSeries.getSelectedRow();
        if (fila>=0){
            // Reads the hidden column 1 from the model rather than from the table, since that
            // column is no longer in the view.
            this.devol = ((Serie)this.modelPrincipal.getValueAt(fila, 1));
        }else{
            // A null parent means the warning is not positioned over this dialog.
            JOptionPane.showMessageDialog(null, "Debe seleccionar una serie", "Atenci\u00f3n!!!",JOptionPane.WARNING_MESSAGE );
        }
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        this.devol = null;
        this.dispose();
        
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Empty handler: a click only changes the table selection, which confirmo reads later.
     */
    private void tblSeriesMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblSeriesMouseClicked
    }//GEN-LAST:event_tblSeriesMouseClicked
    
}
