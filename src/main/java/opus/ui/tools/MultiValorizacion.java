/*
 * Shows a borderless modal-capable dialog where the user checks one or more valuation methods, at
 * most cantValo besides the fixed "SVL" row, and returns one RangoValorizado per checked row.
 * cargoGrilla fills objes from the stock controller, and the constructor wraps objes in mgd before
 * the Swing layout, listener and column setup are built on it. TableChecklListener keeps cantSele
 * in step with the checks, clears row 0 when another row is checked, and opens a detail dialog for
 * methods that need dates or a currency. btnAceptarActionPerformed gathers the checked rows into
 * valorizaciones, asking for a password unless "SVL" alone is checked. getValorizaciones shows the
 * dialog and hands back that list.
 */
package opus.ui.tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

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
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.stock.RangoValorizado;
import opus.domain.stock.ValorizacionMetadata;
import opus.domain.stock.ValorizacionesMetadata;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.table.renderers.TableCheckRenderer;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusStockController;

/**
 * Each table row holds key, description, check flag, its ValorizacionMetadata and its
 * RangoValorizado; the last two stay in the model but are removed from the view.
 */
public class MultiValorizacion extends JDialog {

    /**
     * The two controllers below are built from these parameters; the parameters also feed the
     * enterprise for lookups and the short name that presets row 0.
     */
    private OpusParameters params;
    private OpusBasicController basicController;
    private OpusStockController stkController;

    private String titulo;
    /**
     * Row 0 is always "SVL", rows 1..n are the controller's valuations in their returned order,
     * and an extra "VAL" row follows when the lookup in cargoGrilla enables it.
     */
    private Object[][] objes;
    private String[][] cols;
    /**
     * The two blank headers belong to the metadata and range columns, which setProperties hides,
     * so the headers are never seen.
     */
    private String[] columns = {"Clave", "Descripción", "M", "",""};
    private Class[] columnType = {String.class, String.class, Boolean.class,ValorizacionMetadata.class,RangoValorizado.class};
    /**
     * Only the check column (index 2) is editable, which is why the listener watches column 2
     * alone.
     */
    private final boolean[] canEdit = new boolean[]{false, false, true,false,false};
    /**
     * Shared by the table, the listener, marcotodo and Aceptar; they all address columns by model
     * index, so hiding view columns 3 and 4 does not shift those reads.
     */
    private final GenericJTableModel mgd;

    /**
     * Result of the last Aceptar. It is null until Aceptar runs and reset to null when Aceptar
     * finds nothing checked or the password is not confirmed.
     */
    private ArrayList<RangoValorizado> valorizaciones;
    /**
     * Upper bound on cantSele; compared in the listener and shown to the user through jLabel1.
     */
    private int cantValo;

    /**
     * Number of rows other than row 0 ("SVL") currently checked by the user, kept in step by
     * TableChecklListener and set back to 0 by "Desmarcar todos".
     */
    private int cantSele = 0;

    /**
     * Set only by the five-argument constructor; the four-argument one leaves it false.
     */
    private boolean valoMOV;

    /**
     * multiselección de valorizaciones
     * @param parent
     * @param modal
     * @param params
     * @param cantValo tope máximo de valorizaciones seleccionables
     * @throws Exception
     */
    public MultiValorizacion(java.awt.Frame parent, boolean modal, OpusParameters params,int cantValo) throws Exception {
        super(parent, modal);
        this.params = params;
        this.cantValo = cantValo;
        basicController = new OpusBasicController(params);
        stkController = new OpusStockController(params);
        // Must run before the model is created, because GenericJTableModel is built from objes.
        cargoGrilla();
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        // initComponents creates jTable1 and jLabel1, which initComponents2 and setProperties then
        // configure, so these three calls cannot be reordered.
        initComponents();
        initComponents2();
        setProperties();
    }

    /**
     * constructor para multiselección de valorizaciones que además recibe el indicador valoMOV
     * @param parent
     * @param modal
     * @param params
     * @param cantValo tope máximo de valorizaciones seleccionables
     * @param valoMOV
     * @throws Exception
     */
    public MultiValorizacion(Frame parent, boolean modal, OpusParameters params, int cantValo, boolean valoMOV) throws Exception {
        super(parent, modal);
        this.params = params;
        this.cantValo = cantValo;
        this.valoMOV = valoMOV;
        basicController = new OpusBasicController(params);
        stkController = new OpusStockController(params);
        // Same build order as the other constructor: grid data, model, layout, listener and label,
        // then column setup.
        cargoGrilla();
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        initComponents();
        initComponents2();
        setProperties();
    }


    /**
     * With modal true, setVisible(true) blocks until dispose(), so the return value is what the
     * last Aceptar stored; closing through X or Cancelar without a successful Aceptar returns null
     * on a first showing.
     */
    public ArrayList<RangoValorizado> getValorizaciones(){
        this.setVisible(true);
        return valorizaciones;

    }
    /**
     * The dialog is undecorated, so dragging pnlTitulo with the mouse listener is the only way to
     * move it.
     */
    private void initComponents2() {

        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        // A null reference centers the dialog on the screen rather than on the parent frame.
        this.setLocationRelativeTo(null);

        // Registered only after cargoGrilla ran, so the initial values, including a preset check
        // on row 0, never pass through the listener or change cantSele.
        mgd.addTableModelListener(new TableChecklListener());

        // Replaces the fixed "10" placed by the generated layout code with the real limit.
        jLabel1.setText("Tope máximo de valorizaciones = " + cantValo);
    }

    /**
     * Applies renderers and fixed widths to the three visible columns, then removes the metadata
     * and range columns from the view only.
     */
    private void setProperties() {

        TableColumn tcol0 = jTable1.getColumnModel().getColumn(0);
        tcol0.setCellRenderer(new TableStringRenderer());
        tcol0.setPreferredWidth(120);
        tcol0.setMinWidth(120);
        tcol0.setMaxWidth(120);

        TableColumn tcol1 = jTable1.getColumnModel().getColumn(1);
        tcol1.setCellRenderer(new TableStringRenderer());

        TableColumn tcol2 = jTable1.getColumnModel().getColumn(2);
        tcol2.setCellRenderer(new TableCheckRenderer());
        tcol2.setPreferredWidth(50);
        tcol2.setMinWidth(50);
        tcol2.setMaxWidth(50);

        // Column 4 is removed before column 3: removing 3 first would leave only four view
        // columns, and getColumn(4) would then be out of range.
        TableColumn tcol4 = jTable1.getColumnModel().getColumn(4);
        jTable1.removeColumn(tcol4);

        TableColumn tcol3 = jTable1.getColumnModel().getColumn(3);
        jTable1.removeColumn(tcol3);

    }

    /**
     * Sizes and fills objes; any failure is printed and shown in a message box, and construction
     * continues with whatever objes holds.
     */
    private void cargoGrilla() {
        try {
           
            ValorizacionesMetadata metas = stkController.getValorizaciones();
            boolean vaval = false;
            try {
                // Only the exact description "S" enables the extra "VAL" row; a null result,
                // another value or an exception from this lookup leaves the row out without
                // stopping the load.
                String vacpre = basicController.getDescripcionDeClave("VTOC", params.getEnterprise(), "VTO", "0232");
                if (vacpre !=null && vacpre.equals("S")){
                    vaval = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Rows are one per valuation, plus one for "SVL", plus one for "VAL" when vaval; e.g.
            // 3 valuations with vaval gives 5 rows: 0 SVL, 1 to 3 valuations, 4 VAL.
            if (metas.getValorizaciones().size() > 0) {
                if (vaval){
                    objes = new Object[metas.getValorizaciones().size()+2][5];
                }else{
                    objes = new Object[metas.getValorizaciones().size()+1][5];
                }
                
            } else {
                // With no valuations the grid still holds "SVL", and "VAL" after it when enabled.
                objes = new Object[vaval ? 2 : 1][5];
            }

            // The "SVL" metadata asks for no dates or currency, and row 0 is excluded by the
            // listener, so it never opens the detail dialog.
            ValorizacionMetadata meta1 = new ValorizacionMetadata();
            meta1.setClave("SVL");
            meta1.setDescripcion("SIN VALORIZACION");
            meta1.setEsCPRE(false);
            meta1.setPideFechaFinal(false);
            meta1.setPideFechaInicial(false);
            meta1.setPideMoneda(false);

            objes[0][0] = meta1.getClave();
            objes[0][1] = meta1.getDescripcion();
            // Row 0 starts checked only when the short name is "SOMBER"; this value is set before
            // the listener exists, so it does not count toward cantSele.
            if (params.getShortName().equals("SOMBER")){
                objes[0][2] = true;
            }else{
                objes[0][2] = false;
            }
            
            objes[0][3] = meta1;
            objes[0][4] = new RangoValorizado();

            // Ends as the index of the last valuation row, then the increment below points at the
            // slot after it; with no valuations it goes from 0 to 1, the second row of a 2-row
            // grid.
            int ulindex = 0;
            for (int i = 0; i < metas.getValorizaciones().size(); i++) {
                objes[i+1][0] = ((ValorizacionMetadata) metas.getValorizaciones().get(i)).getClave();
                objes[i+1][1] = ((ValorizacionMetadata) metas.getValorizaciones().get(i)).getDescripcion();
                objes[i+1][2] = false;
                objes[i+1][3] = metas.getValorizaciones().get(i);
                objes[i+1][4] = new RangoValorizado();
                ulindex = i+1;
            }
            ulindex++;
            if (vaval ){
                // "VAL" asks for a currency, so checking it in the table opens
                // MultivalorizacionDetalles through the listener.
                ValorizacionMetadata metaul = new ValorizacionMetadata();
                metaul.setClave("VAL");
                metaul.setDescripcion("Lista VALO");
                metaul.setEsCPRE(true);
                metaul.setPideFechaFinal(false);
                metaul.setPideFechaInicial(false);
                metaul.setPideMoneda(true);

                objes[ulindex][0] = metaul.getClave();
                objes[ulindex][1] = metaul.getDescripcion();
                objes[ulindex][2] = false;
                objes[ulindex][3] = metaul;
                objes[ulindex][4] = new RangoValorizado();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }


    }

    private boolean seMuestra() {

        return true;
    }

    /**
     * Writes the flag into column 2 of every row, row 0 included, through mgd so registered model
     * listeners receive each change; the caller sets cantSele afterwards.
     */
    private void marcotodo(boolean marcado) {

        // The view row count equals the model row count here because no sorter or filter is set on
        // jTable1.
        int cant = jTable1.getRowCount();
        for (int i = 0; i < cant; i++) {            
            mgd.setValueAt(marcado, i, 2);
        }

    }

    /**
     * Reacts only to edits of the check column (2), on the row that changed, except row 0 ("SVL").
     */
    class TableChecklListener implements TableModelListener {

        @Override
        public void tableChanged(TableModelEvent e) {

            // Structural or whole-row events carry a column of TableModelEvent.ALL_COLUMNS (-1)
            // and are ignored, as are changes on row 0.
            if (e.getColumn() == 2 && e.getFirstRow() != 0) {

                int fila = e.getFirstRow();
                // Columns 3 and 4 are read from the model, where they still exist after
                // setProperties removed them from the view.
                ValorizacionMetadata lameta = (ValorizacionMetadata) mgd.getValueAt(fila, 3);
                RangoValorizado elra = (RangoValorizado) mgd.getValueAt(fila, 4);
                
                // Unboxes the new check value; column 2 is typed Boolean, and every row receives a
                // Boolean in cargoGrilla.
                boolean sele = (Boolean) mgd.getValueAt(fila, 2);

                if (sele) {
                    // Checking any row other than "SVL" clears the "SVL" check; the listener is
                    // detached around that write so the write fires no callback into this method.
                    cantSele++;
                    mgd.removeTableModelListener(this);
                    
                    
                    mgd.setValueAt(false, 0, 2);
                    
                    
                    mgd.addTableModelListener(this);
                    // Example with cantValo 3: a fourth check makes cantSele 4, the warning shows
                    // and the row is written back to false; this branch itself does not decrement
                    // cantSele.
                    if (cantSele > cantValo) {

                        JOptionPane.showMessageDialog(null, "Supera la cantidad máxima de valorizaciones posibles", "Atención!!!", JOptionPane.ERROR_MESSAGE);
                        mgd.setValueAt(false, fila, 2);
                   

                    } else if (lameta.getPideFechaFinal() || lameta.getPideFechaInicial() || lameta.getPideMoneda()) {

                        try {
                            // Receives the same RangoValorizado instance that Aceptar later reads
                            // from column 4 and returns for this row; an exception is shown in the
                            // error trace dialog and the row stays checked.
                            new MultivalorizacionDetalles(null, true, params, elra, lameta);
                        } catch (Exception ex) {
                            OpusErrorTraceDialog.showErrorDialog(ex);
                            
                        }
                       
                    }

                } else {
                    // Unchecking a row, including a write back to false made by code, lowers the
                    // count of checked rows.
                    cantSele--;
                }
            }

        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlTitulo = new JPanel();
        jPanel1 = new JPanel();
        jButton6 = new JButton();
        jImagePanel2 = new JImagePanel();
        jPanel3 = new JPanel();
        lblTitulo = new JLabel();
        jPanel2 = new JPanel();
        jPanel4 = new JPanel();
        btnAceptar = new JButton();
        btnCancelar = new JButton();
        jPanel5 = new JPanel();
        jLabel1 = new JLabel();
        jPanel6 = new JPanel();
        jImagePanel1 = new JImagePanel();
        jPanel7 = new JPanel();
        btnDesmarcar = new JButton();
        jPanel8 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();

        // Closing disposes the dialog, which releases a blocked getValorizaciones call without
        // touching valorizaciones.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(800, 480));
        // With no native title bar, pnlTitulo and the "X" button stand in for it.
        setUndecorated(true);
        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(800, 30));
        pnlTitulo.setPreferredSize(new Dimension(800, 30));
        pnlTitulo.setLayout(new BorderLayout());

        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new Dimension(50, 28));
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton6);

        pnlTitulo.add(jPanel1, BorderLayout.LINE_END);

        jImagePanel2.setImgName("cuboT.png");
        jImagePanel2.setPreferredSize(new Dimension(30, 28));

        GroupLayout jImagePanel2Layout = new GroupLayout(jImagePanel2);
        jImagePanel2.setLayout(jImagePanel2Layout);
        jImagePanel2Layout.setHorizontalGroup(
            jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, 32767)
        );
        jImagePanel2Layout.setVerticalGroup(
            jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 28, 32767)
        );

        pnlTitulo.add(jImagePanel2, BorderLayout.LINE_START);

        jPanel3.setOpaque(false);

        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.CENTER, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        jPanel3.setLayout(flowLayout1);

        lblTitulo.setFont(new Font("Arial", 0, 24));
        lblTitulo.setForeground(new Color(255, 255, 255));
        lblTitulo.setText("Multiselección de valorizaciones");
        jPanel3.add(lblTitulo);

        pnlTitulo.add(jPanel3, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jPanel2.setMinimumSize(new Dimension(800, 50));
        jPanel2.setPreferredSize(new Dimension(800, 50));
        jPanel2.setLayout(new BorderLayout());

        jPanel4.setPreferredSize(new Dimension(250, 48));
        jPanel4.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnAceptar.setBackground(new Color(0, 0, 0));
        btnAceptar.setFont(new Font("Tahoma", 1, 11));
        btnAceptar.setForeground(new Color(255, 255, 255));
        btnAceptar.setText("Aceptar");
        btnAceptar.setPreferredSize(new Dimension(90, 25));
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jPanel4.add(btnAceptar);

        btnCancelar.setBackground(new Color(0, 0, 0));
        btnCancelar.setFont(new Font("Tahoma", 1, 11));
        btnCancelar.setForeground(new Color(255, 255, 255));
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(90, 25));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        jPanel4.add(btnCancelar);

        jPanel2.add(jPanel4, BorderLayout.LINE_END);

        jLabel1.setFont(new Font("Tahoma", 1, 12));
        // Placeholder text; initComponents2 overwrites it with the real cantValo.
        jLabel1.setText("Tope máximo de valorizaciones = 10");

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                .addContainerGap(-1, 32767)
                .addComponent(jLabel1)
                .addGap(25, 25, 25))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addContainerGap(22, 32767))
        );

        jPanel2.add(jPanel5, BorderLayout.LINE_START);

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 291, 32767)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, 32767)
        );

        jPanel2.add(jPanel6, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.PAGE_END);

        jImagePanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new Dimension(800, 400));
        jImagePanel1.setPreferredSize(new Dimension(800, 400));
        jImagePanel1.setLayout(new BorderLayout());

        jPanel7.setPreferredSize(new Dimension(798, 50));
        jPanel7.setLayout(new FlowLayout(FlowLayout.RIGHT, 50, 15));

        btnDesmarcar.setText("Desmarcar todos");
        btnDesmarcar.setPreferredSize(new Dimension(150, 25));
        btnDesmarcar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDesmarcarActionPerformed(evt);
            }
        });
        jPanel7.add(btnDesmarcar);

        jImagePanel1.add(jPanel7, BorderLayout.PAGE_START);

        // mgd must already exist at this point, which is why both constructors build the model
        // before calling initComponents.
        jTable1.setModel(mgd);
        jScrollPane1.setViewportView(jTable1);

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addGap(43, 43, 43)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 710, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(45, 32767))
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 318, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(19, 32767))
        );

        jImagePanel1.add(jPanel8, BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Closes without collecting anything, like Cancelar.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Unchecks every row through marcotodo. Nothing is checked back, so the count of checked rows
     * is 0.
     */
    private void btnDesmarcarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDesmarcarActionPerformed
        // marcotodo also clears row 0, so after this nothing at all is checked, "SVL" included.
        marcotodo(false);
        cantSele = 0;
    }//GEN-LAST:event_btnDesmarcarActionPerformed

    /**
     * Collects checked rows in table order, writing each row's key into its RangoValorizado, and
     * closes only when at least one row is checked and any required password is confirmed.
     */
    private void btnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed

        int cant = jTable1.getRowCount();

        valorizaciones = new ArrayList<RangoValorizado>();
        int canti = 0;
        boolean vasvl = false;
        for (int i = 0; i < cant; i++) {

            // Each row's check value is read from the model, so it reflects edits made through the
            // table.
            boolean marcado = (Boolean) mgd.getValueAt(i, 2);
            if (marcado) {
                RangoValorizado elra = (RangoValorizado) mgd.getValueAt(i, 4);
                String key = (String) mgd.getValueAt(i, 0);
                // Each returned range carries the key of the row it came from, e.g. "SVL" or
                // "VAL".
                elra.setKey(key);

                // Records whether "SVL" is among the checked rows; together with canti this
                // decides whether the password is needed.
                if (key.equals("SVL")){
                    vasvl = true;
                }
                valorizaciones.add(elra);
                canti++;
            }
        }

        // Nothing checked: the user is warned, the result is cleared and the dialog stays open for
        // another try.
        if (canti == 0) {
            JOptionPane.showMessageDialog(null, "Debe elegir al menos una forma de valorización", "Atención", JOptionPane.WARNING_MESSAGE);
            valorizaciones = null;
        } else {
            boolean oki = true;
            // valorizar con costos requiere confirmar la clave de acceso, aunque SVL también esté marcada
            if (!vasvl || canti > 1){
                // Example: only "SVL" checked gives vasvl true and canti 1, so no password is
                // asked; "SVL" plus one other gives canti 2, and a single other row gives vasvl
                // false, so both ask.
                try {
                    // Asks for confirmation against the enterprise and the "ACC_COS" key through
                    // the basic controller; an exception is shown and counts as not confirmed.
                    oki = OpusPasswordDialog.confirmPassword(params.getEnterprise(), "ACC_COS", basicController);
                } catch (Exception ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                    oki = false;
                }

            }
            // On success dispose() returns control to getValorizaciones with the list; otherwise
            // the list is cleared and the dialog stays open.
            if (oki){
                dispose();
            } else {
                valorizaciones = null;
            }
            
        }

    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Uses Nimbus when it is installed; otherwise the default look and feel stays, and any
            // failure while switching is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // The log entries for all four failure kinds go to the logger named after
            // MultiSeleccion.
            java.util.logging.Logger.getLogger(MultiSeleccion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(MultiSeleccion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(MultiSeleccion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(MultiSeleccion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                try {

                    // Standalone launcher: the fixed parameters include the "SOMBER" short name,
                    // so row 0 starts checked.
                    OpusParameters params = new OpusParameters("192.168.1.33:8080", "/home/paquete/", "0000", "PEDRO", "124", "99", "Jb");
                    params.setLart(4);
                    params.setShortName("SOMBER");
                    params.setTipoServWS("W");                


                    // Limit for the demo: at most three rows besides "SVL" can be checked.
                    int cant = 3;
                    MultiValorizacion dialog = new MultiValorizacion(null, true, params, cant);
                    // When a close request reaches the demo dialog, the JVM exits.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);

                } catch (Exception ex) {
                    java.util.logging.Logger.getLogger(MultiSeleccion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                }
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAceptar;
    private JButton btnCancelar;
    private JButton btnDesmarcar;
    private JButton jButton6;
    private JImagePanel jImagePanel1;
    private JImagePanel jImagePanel2;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JScrollPane jScrollPane1;
    private JTable jTable1;
    private JLabel lblTitulo;
    private JPanel pnlTitulo;
    // End of variables declaration//GEN-END:variables
}
