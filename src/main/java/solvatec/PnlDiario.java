/*
 * Shows the journal entries of one account in a table and lets the user filter them, open an
 * entry's attachment and add a new entry. The constructor builds the table model, lays out the
 * components, then loads the entries through the accounting controller; cargoGrilla fills the
 * model and setProperties sets up columns after each load. Each row keeps its DiarioCliente in a
 * fifth model column that is removed from the view. The fetched DiarioClientes stays in a field,
 * so searching filters it locally without another server call, and only a new entry triggers a
 * reload.
 */
package solvatec;

import java.awt.Desktop;
import java.io.File;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JOptionPane;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.accounting.DiarioCliente;
import opus.domain.accounting.DiarioClientes;
import opus.domain.rma.ObsLine;
import opus.io.FileTools;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.table.renderers.TableCheckRenderer;
import opus.ws.persistence.OpusAccountingController;
import opus.ws.tools.OpusFileController;

public class PnlDiario extends javax.swing.JPanel {

    private OpusParameters params;
    private OpusAccountingController accController;
    private OpusFileController fileController;
    private String cuentaId;
    /**
     * Full list from the last server load; buscar filters this copy and cargoGrilla never changes
     * it.
     */
    private DiarioClientes diarios;

    /**
     * Shared model: initComponents binds it to jTable1, and cargoGrilla, verAdjunto and
     * setProperties all read or rewrite it.
     */
    private final GenericJTableModel mgd;
    
    private String[] columns = {"Fec/Hora", "Usuario", "Texto", "!", ""};
    private Class[] columnType = {Object.class, String.class, String.class, Boolean.class, Object.class};
    /**
     * Only the text column is editable, matching the TableTxxEditor installed on column 2 in
     * setProperties.
     */
    private final boolean[] canEdit = new boolean[]{false, false, true, false, false};
    /**
     * Still null when passed to the model, so the table starts with no rows.
     */
    private Object[][] objes;      

    public PnlDiario(OpusParameters params, String cuentaId) throws Exception {
        this.params = params;
        this.cuentaId = cuentaId;
        // The model must exist before initComponents, because initComponents calls
        // jTable1.setModel(mgd).
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        
        initComponents();
        // Must run after initComponents: the first load reaches setProperties, which needs
        // jTable1's column model.
        initComponents2();
    }

    private void initComponents2() throws Exception {
        accController = new OpusAccountingController(params);
        fileController = new OpusFileController(params);

        cargoDiario();
    }
    
    private void cargoDiario() throws Exception {
        // cargo diario
        diarios = this.accController.getSolvaTec(this.cuentaId);
        // On a null result the grid keeps whatever rows it already had; on the first load that is
        // an empty table.
        if (diarios!=null && diarios.getDiarios()!=null)
            cargoGrilla(diarios.getDiarios());
    }
    
    /**
     * Replaces all rows with one row per entry in aldia; an empty list leaves the table empty but
     * still reapplies column settings.
     */
    private void cargoGrilla(ArrayList<DiarioCliente> aldia) {
        // Clears the existing rows so repeated loads and searches do not pile up duplicates.
        mgd.setDataVector((Object[][])null, columns);
        for (DiarioCliente dia : aldia) {
            Object[] reg = new Object[5];
            // The first three cells are left null; the only data a row stores is the attachment
            // flag and the entry object.
            reg[0] = null;
            reg[1] = null;
            reg[2] = null;
            boolean hayadjunto = false;
            // An attachment counts only when the path is non-null and non-empty, the same test
            // verAdjunto applies before fetching.
            if (dia.getAttach()!=null && !dia.getAttach().equals(""))
               hayadjunto = true;
            reg[3] = hayadjunto;
            // verAdjunto later reads this object back by model index 4 even though the column is
            // hidden.
            reg[4] = dia;
            mgd.addRow(reg);           
        }
        
        setProperties();
    }
    
    /**
     * Runs after every load, so renderers and widths are reinstalled on whatever columns the table
     * then has.
     */
    private void setProperties() {
        TableColumn tcol0 = jTable1.getColumnModel().getColumn(0);
        // Date/time and user columns share one renderer class, told apart only by the "F" or "U"
        // argument.
        tcol0.setCellRenderer(new TableDatosRender("F"));
        tcol0.setPreferredWidth(80);
        tcol0.setMinWidth(80);
        tcol0.setMaxWidth(80);
        
        TableColumn tcol1 = jTable1.getColumnModel().getColumn(1);
        tcol1.setCellRenderer(new TableDatosRender("U"));
        tcol1.setPreferredWidth(100);
        tcol1.setMinWidth(100);
        tcol1.setMaxWidth(100);
        
        TableColumn tcol2 = jTable1.getColumnModel().getColumn(2);
        tcol2.setCellRenderer(new TableTxxRender());
        tcol2.setCellEditor(new TableTxxEditor());
        
        TableColumn tcol3 = jTable1.getColumnModel().getColumn(3);
        tcol3.setCellRenderer(new TableCheckRenderer());
        tcol3.setPreferredWidth(30);
        tcol3.setMinWidth(30);
        // Min, preferred and max are equal, so the column cannot be resized.
        tcol3.setMaxWidth(30);
        
        // the last column holds the DiarioCliente object and is hidden from view
        if (jTable1.getColumnCount()==5) {
            TableColumn tcol4 = jTable1.getColumnModel().getColumn(4);
            jTable1.removeColumn(tcol4);
        }                   
    }    
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        btnVerAdjunto = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        btnNuevaEntrada = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtBuscar = new opus.ui.components.JOpusText();
        btnBuscar = new javax.swing.JButton();

        setMinimumSize(new java.awt.Dimension(778, 558));
        setPreferredSize(new java.awt.Dimension(778, 558));
        setLayout(new java.awt.BorderLayout());

        jPanel1.setMinimumSize(new java.awt.Dimension(778, 50));
        jPanel1.setPreferredSize(new java.awt.Dimension(778, 50));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel4.setPreferredSize(new java.awt.Dimension(350, 50));
        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 10));

        btnVerAdjunto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/zoom.png"))); // NOI18N
        btnVerAdjunto.setText("Ver adjunto");
        btnVerAdjunto.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnVerAdjunto.setMinimumSize(new java.awt.Dimension(120, 30));
        btnVerAdjunto.setPreferredSize(new java.awt.Dimension(180, 30));
        btnVerAdjunto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVerAdjuntoActionPerformed(evt);
            }
        });
        jPanel4.add(btnVerAdjunto);

        jPanel1.add(jPanel4, java.awt.BorderLayout.LINE_START);

        jPanel5.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 10));

        btnNuevaEntrada.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/nuevo.png"))); // NOI18N
        btnNuevaEntrada.setText("Nueva entrada");
        btnNuevaEntrada.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnNuevaEntrada.setMinimumSize(new java.awt.Dimension(120, 30));
        btnNuevaEntrada.setPreferredSize(new java.awt.Dimension(180, 30));
        btnNuevaEntrada.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevaEntradaActionPerformed(evt);
            }
        });
        jPanel5.add(btnNuevaEntrada);

        jPanel1.add(jPanel5, java.awt.BorderLayout.CENTER);

        add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jPanel2.setMinimumSize(new java.awt.Dimension(778, 498));
        jPanel2.setPreferredSize(new java.awt.Dimension(778, 498));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jTable1.setModel(mgd);
        // Tall rows give the multi-line text column room to show several lines.
        jTable1.setRowHeight(120);
        jScrollPane1.setViewportView(jTable1);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        add(jPanel2, java.awt.BorderLayout.CENTER);

        jPanel3.setMinimumSize(new java.awt.Dimension(778, 50));
        jPanel3.setPreferredSize(new java.awt.Dimension(778, 50));
        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        jLabel2.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        jLabel2.setText("Buscar");
        jPanel3.add(jLabel2);

        txtBuscar.setFont(new java.awt.Font("Dialog", 0, 16)); // NOI18N
        // Caps the search text at 60 characters.
        txtBuscar.setMaxCharacters(60);
        txtBuscar.setPreferredSize(new java.awt.Dimension(500, 30));
        jPanel3.add(txtBuscar);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnBuscar.setText("Buscar");
        btnBuscar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnBuscar.setPreferredSize(new java.awt.Dimension(120, 30));
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jPanel3.add(btnBuscar);

        add(jPanel3, java.awt.BorderLayout.PAGE_START);
    }// </editor-fold>//GEN-END:initComponents

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        buscar();
    }//GEN-LAST:event_btnBuscarActionPerformed

    private void btnVerAdjuntoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVerAdjuntoActionPerformed
        // This is a view row index; verAdjunto uses it directly as the model row when reading the
        // hidden entry.
        int fila = jTable1.getSelectedRow();
        if (fila>=0) {
            try {
                verAdjunto(fila);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else
           JOptionPane.showMessageDialog(this, "Debe seleccionar un registro", 
                   "Atención!!!", JOptionPane.WARNING_MESSAGE);
    }//GEN-LAST:event_btnVerAdjuntoActionPerformed

    private void btnNuevaEntradaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevaEntradaActionPerformed
        nuevaEntrada();
    }//GEN-LAST:event_btnNuevaEntradaActionPerformed
    
    private void nuevaEntrada() {
        try {
            // Opens the new-entry dialog as modal with no parent frame, passing the same
            // parameters and account.
            NuevaEntradaUI nui = new NuevaEntradaUI((java.awt.Frame)null, true, this.params, this.cuentaId);
            boolean oki = nui.getDevol();
            // Reloading replaces the grid with the full list, so any active search filter is
            // dropped after a new entry is saved.
            if (oki) {
               // recargar
               cargoDiario();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }        
    }
    
    /**
     * Downloads the selected entry's attachment, writes it to the system temp directory and asks
     * the desktop to open it.
     */
    private void verAdjunto(int fila) throws Exception {
        DiarioCliente dia = (DiarioCliente)mgd.getValueAt(fila,4);
        String path = dia.getAttach();
        if (path != null && !path.equals("")) {
            byte[] adjunto = this.fileController.getFile(path);
            // The file name is the last "/" segment; a path with no "/" yields one element, so the
            // whole path becomes the name.
            String[] separados = path.split("/");
            int laca = separados.length;
            String elno = separados[laca-1];
            
            Calendar cal1 = Calendar.getInstance();
            
            // generamos nombre para guardar en tmp de sistema operativo
            String nomarch = System.getProperty("java.io.tmpdir") + File.separator +  
                             new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime())
                             + elno;

            FileTools.saveFileBytes(adjunto, nomarch);

            Desktop desk = null;
            // Without desktop support or the OPEN action, the file is still saved but nothing
            // opens and no message is shown.
            if(Desktop.isDesktopSupported()){ //comprobamos si se soporta Desktop                
                desk = Desktop.getDesktop();

                if (desk.isSupported(Desktop.Action.OPEN)){
                    File f = new File(nomarch);
                    desk.open(f);
                }                    
            }
            
        } else
            JOptionPane.showMessageDialog(this, "No existe adjunto para visualizar", 
                    "Atención!!!", JOptionPane.WARNING_MESSAGE);
    }
    
    /**
     * Case-insensitive substring filter on entry text; an empty box restores the full list.
     */
    private void buscar() {
        // Upper-casing both sides makes the match ignore case: "pago" becomes "PAGO" and finds an
        // entry whose text upper-cases to "PAGO RECIBIDO".
        String patron = txtBuscar.getText().toUpperCase();
        
        if (patron.equals("")) {
            if (diarios!=null && diarios.getDiarios()!=null)
                cargoGrilla(diarios.getDiarios());
            
        } else {
            ArrayList<DiarioCliente> aldiario = new ArrayList<DiarioCliente>();
            // With no loaded journal the grid is left as it is.
            if (diarios!=null && diarios.getDiarios()!=null) {
                for (DiarioCliente dia : diarios.getDiarios()) {
                    String lanota = "";
                    if (dia.getLineasTxx()!=null) {
                        for (ObsLine obs : dia.getLineasTxx()) {
                            // Lines are joined with no separator, so a pattern can match across a
                            // line break: lines "AB" and "CD" give "ABCD", which contains "BC".
                            lanota+= obs.getLines().toUpperCase();
                        }
                    }
                    // Entries with no text lines have an empty string here and match no non-empty
                    // pattern.
                    if (lanota.contains(patron)) 
                       aldiario.add(dia);
                }
                
                // Only the grid is filtered; diarios keeps the full list for the next search.
                cargoGrilla(aldiario);
            }                
        }
    }

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnNuevaEntrada;
    private javax.swing.JButton btnVerAdjunto;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Its model is mgd, and model column 4 stays available to getValueAt after the view column is
     * removed.
     */
    private javax.swing.JTable jTable1;
    /**
     * Its text is the search pattern buscar reads, which a reload after a new entry does not
     * apply.
     */
    private opus.ui.components.JOpusText txtBuscar;
    // End of variables declaration//GEN-END:variables
}
