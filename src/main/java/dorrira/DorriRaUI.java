/*
 * Shows one user's mail addresses and mail groups, and for a chosen group that group's other
 * members, in a modal, undecorated Swing dialog. The constructor builds three table models, lays
 * out the form, then scales the panels, wires group selection and loads data. cargoData fetches
 * the user through ProcesandoCorreosUsus, keeps the first returned Usuario in the usuario field,
 * and refills the grids from it. Adding a group (picked in DatosGrupoCorreoUsuarioUI) or removing
 * the selected one sends a one-user Usuarios payload through ProcesandoGrabaGruposCorrUsus, and an
 * "OK" status reloads everything. The Excel button hands the loaded usuario to
 * ExcelCorreosUsuario.
 */
package dorrira;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import opus.domain.OpusParameters;
import opus.domain.basic.RespuestaError;
import opus.domain.basic.Respuestas;
import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioCorreo;
import opus.domain.basic.UsuarioDeGrupoCorreo;
import opus.domain.basic.UsuarioGrupoCorreo;
import opus.domain.basic.Usuarios;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.lang.tools.GenericJTableModel;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

import utiles.GridUtils;

/**
 * Each of the three table models keeps its domain object in its last column. setProperties removes
 * that column from the table's view but not from the model, so handlers can still read the object
 * back by model index.
 */
public class DorriRaUI extends JDialog{
  private OpusParameters params;
  /**
   * Scale factors start at 1 and are replaced in resizeo by the values from Resizeo. fw is also
   * passed to every GridUtils.columnProperties call, so resizeo must run before any grid is
   * filled.
   */
  private double fh = 1f;
  private double fw = 1f;
  private OpusBasicController basicController;  
  private String usuarioId;
  private Usuario usuario;
  
  /**
   * Model for tblCorreos. Column 0 holds the address text and column 1 holds the UsuarioCorreo
   * itself, which is hidden from view.
   */
  private final GenericJTableModel mgd;
  /**
   * The empty second header names the hidden object column. cargoGrillas passes this same array
   * back to setDataVector, so the columns are rebuilt on every reload.
   */
  private String[] columns = {"Correos",""};
  private Class[] columnType = {  String.class, Object.class };
  /**
   * One read-only flag per column, passed to GenericJTableModel together with the column types.
   */
  private final boolean[] canEdit = {false,false};
  /**
   * Null initial data, so the model starts with no rows. Rows are added later with addRow.
   */
  private Object[][] objes = null;
  
  /**
   * Model for tblGrupos. Column 2 holds the UsuarioGrupoCorreo, which clickGrupo and
   * btnEliminarActionPerformed read back with getValueAt(fila, 2) and cast.
   */
  private final GenericJTableModel mgd2;
  private String[] columns2 = {"Grupo","Descripción",""};
  private Class[] columnType2 = {  String.class, String.class, Object.class };
  private final boolean[] canEdit2 = {false,false,false};
  private Object[][] objes2 = null;
  
  /**
   * Model for tblOtros, filled by clickGrupo. Column 1 holds the UsuarioDeGrupoCorreo and is
   * hidden from view.
   */
  private final GenericJTableModel mgd3;
  private String[] columns3 = {"Otros Usuarios del Grupo",""};
  private Class[] columnType3 = {  String.class, Object.class };
  private final boolean[] canEdit3 = {false,false};
  private Object[][] objes3 = null;
  
  
  /**
   * Exceptions from initComponents2 propagate to whoever opens the dialog, so the dialog is not
   * shown when setup fails.
   */
  public DorriRaUI(java.awt.Frame parent, boolean modal,OpusParameters params,String  usuarioId) throws Exception {
        super(parent, modal);
        this.params = params;
        this.usuarioId=usuarioId;
         // The models must exist before initComponents, because initComponents installs them on
         // the tables with setModel. Otherwise the tables would receive null models.
         mgd = new  GenericJTableModel(objes,columns,canEdit,columnType);
         mgd2 = new  GenericJTableModel(objes2,columns2,canEdit2,columnType2);
         mgd3 = new  GenericJTableModel(objes3,columns3,canEdit3,columnType3);
        // Must come before initComponents2, which uses the panels and tables created here.
        initComponents();
        initComponents2();
  }  
  
  /**
   * The order matters. Listeners go onto a panel that already exists, resizeo sets fw before any
   * grid is filled, and the data is loaded before the dialog is centred.
   */
  private void initComponents2() throws Exception{
       // The dialog is undecorated, so it has no native title bar. The same listener is registered
       // for both clicks and motion on the title panel.
       MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
       pnlTitulo.addMouseListener(mm);
       pnlTitulo.addMouseMotionListener(mm);        
       basicController = new OpusBasicController(params);                 
       resizeo();
       seteoComponentes();
       // setLocationRelativeTo(null) centres the dialog on screen, using the size left by pack and
       // resizeo.
       cargoData();
       setLocationRelativeTo(null); 
  }
  
  /**
   * Collects the layout panels and scales both the dialog and each panel by the screen factors
   * that Resizeo reports.
   */
  private void resizeo(){
       ArrayList<JPanel> alpaneles = new ArrayList<JPanel>();    
       alpaneles.add(pnlPie);
       ((ArrayList) alpaneles).add(pnlCentro);
       alpaneles.add(pnlTitulo);
       
       alpaneles.add(pnl1);
       alpaneles.add(pnl2);
       alpaneles.add(pnl3);
       
       alpaneles.add(pnl4);
       ((ArrayList) alpaneles).add(pnl5);
       alpaneles.add(pnl6);
       
       alpaneles.add(pnl7);
       alpaneles.add(pnl8);
       alpaneles.add(pnl9);
       
       alpaneles.add(pnl10);
       alpaneles.add(pnl11);
       alpaneles.add(pnl12);
       alpaneles.add(pnl13);          
       
       fh = Resizeo.getFactorConversionAlto(); 
       fw = Resizeo.getFactorConversionAncho();
       Resizeo.resizeoPrincipal(this, fw, fh);
       Resizeo.resizeoComponentes(alpaneles, fw, fh);            
  }
  
  
  private void seteoComponentes() throws ParseException{
        // The text field is disabled in initComponents, so the user id is shown but cannot be
        // edited.
        txtUsuario.setText(usuarioId);
        // Registered once only. Reloads replace model data but never add listeners, so each
        // selection change runs clickGrupo through a single listener.
        tblGrupos.getSelectionModel().addListSelectionListener(new TableSelChange());    
      
  }
  
  
  /**
   * Builds a query whose principal range runs from usuarioId to usuarioId, a single user, with
   * setVerCorreos(true) on the movements part. If the call returns null or no users, usuario keeps
   * its previous value and the grids are left unchanged. On the first load that leaves usuario
   * null.
   */
  private void cargoData(){
      Rangos rangos = new Rangos();
      RangoPrincipal rp = new RangoPrincipal();
      rp.setUserInicial(usuarioId);
      rp.setUserFinal(usuarioId);
      rangos.setPrincipales(rp);
      RangoMovimientos rm = new RangoMovimientos();
      rm.setVerCorreos(true);
      rangos.setMovimientos(rm);   
      try{
        // Null parent and modal true. llamador returns the Usuarios result, and any exception it
        // throws is shown by OpusErrorTraceDialog instead of reaching the caller.
        ProcesandoCorreosUsus proce = new ProcesandoCorreosUsus(null, true, params,rangos);
        Usuarios  usus = proce.llamador();
        if (usus!=null && usus.getUsuarios()!=null && usus.getUsuarios().size()>0){
            // Only the first returned user is used. Any others are ignored.
            this.usuario = usus.getUsuarios().get(0);
            cargoGrillas();
        }
      }
       catch(Exception ex){
        // Si se produce alguna excepción la muestro en un dialogo.
        OpusErrorTraceDialog.showErrorDialog(ex);                       
      } 
  }
  
  /**
   * Resetting each model to null data before refilling makes a reload after an add or remove
   * replace the rows rather than append to them. mgd3 is cleared too, so the members list stays
   * empty until a group is selected again.
   */
  private void cargoGrillas(){
        mgd.setDataVector((Object[][])null, columns);
        mgd2.setDataVector((Object[][])null, columns2);
        mgd3.setDataVector((Object[][])null, columns3);
        cargoGrillaCorreos();
        cargoGrillaGrupos();
  }
  
  /**
   * One row per UsuarioCorreo. A null list leaves the grid empty, but setProperties still runs to
   * reapply column settings.
   */
  private void cargoGrillaCorreos(){
      if (usuario.getCorreos()!=null){
        for(UsuarioCorreo pp: usuario.getCorreos()){
            Object[] reg = new Object[2];
            reg[0] = pp.getCorreoDireccion();
            reg[1] = pp;
            mgd.addRow(reg);
        } 
      }
      setProperties();  
  }  
  
  /**
   * One row per UsuarioGrupoCorreo, holding the group id, its description and the object itself in
   * the hidden column 2.
   */
  private void cargoGrillaGrupos(){
      if (usuario.getGruposCorreo()!=null){
        for(UsuarioGrupoCorreo pp: usuario.getGruposCorreo()){
            Object[] reg = new Object[3];
            reg[0] = pp.getGrupoId();
            reg[1] = pp.getGrupoDsc();
            reg[2] = pp;
            mgd2.addRow(reg);
        } 
      }
      setProperties();  
  }  
  
  /**
   * Called after every grid fill, so it runs several times per reload. Each column-count guard
   * removes the object column only while the view still shows every model column. Example: after
   * setDataVector, tblGrupos shows 3 columns; the first call removes column 2, leaving 2, and
   * later calls see 2 and leave the table as is.
   */
  private void setProperties(){
     GridUtils.columnProperties(tblCorreos, 0, "T", 0, 0,fw);
     if (tblCorreos.getColumnCount()==2){
            TableColumn tcol1 = tblCorreos.getColumnModel().getColumn(1);       
            tblCorreos.removeColumn(tcol1);
     }   
     
     // The group id column is the only one given 120 in this argument position. All calls pass fw
     // from resizeo.
     GridUtils.columnProperties(tblGrupos, 0, "T", 0,120,fw);
     GridUtils.columnProperties(tblGrupos, 1, "T", 0,0,fw);
     if (tblGrupos.getColumnCount()==3){
            TableColumn tcola2 = tblGrupos.getColumnModel().getColumn(2);       
            tblGrupos.removeColumn(tcola2);
     }      
     
     GridUtils.columnProperties(tblOtros, 0, "T", 0, 0,fw);
     if (tblOtros.getColumnCount()==2){
            TableColumn tcolb1 = tblOtros.getColumnModel().getColumn(1);       
            tblOtros.removeColumn(tcolb1);
     }        

  }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnCancelar1 = new JButton();
        pnl2 = new JPanel();
        btnExcel = new JButton();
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
        txtUsuario = new JOpusText();
        pnl9 = new JPanel();
        pnl8 = new JPanel();
        pnl11 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblCorreos = new JTable();
        pnl12 = new JPanel();
        jScrollPane3 = new JScrollPane();
        tblOtros = new JTable();
        pnl13 = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblGrupos = new JTable();
        pnl10 = new JPanel();
        btnAlta = new JButton();
        btnEliminar = new JButton();

        // Closing through the window system disposes the dialog, the same as the Cerrar and X
        // buttons do.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(900, 480));
        // This must come before pack at the end of this method. setUndecorated is not allowed once
        // the dialog is displayable, and pack makes it displayable.
        setUndecorated(true);

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(900, 50));
        pnlPie.setPreferredSize(new Dimension(900, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(250, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnCancelar1.setBackground(new Color(0, 0, 0));
        btnCancelar1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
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

        pnl2.setPreferredSize(new Dimension(250, 48));
        pnl2.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        // getResource returns null when the image is not on the classpath, and ImageIcon fails on
        // a null URL. A missing icon therefore makes construction fail.
        btnExcel.setIcon(new ImageIcon(getClass().getResource("/images/excel.png"))); // NOI18N
        btnExcel.setText("Exportar a Excel");
        btnExcel.setHorizontalAlignment(SwingConstants.LEFT);
        btnExcel.setPreferredSize(new Dimension(180, 25));
        btnExcel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcelActionPerformed(evt);
            }
        });
        pnl2.add(btnExcel);

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 398, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(Alignment.LEADING)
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
        jButton6.setFont(new Font("Tahoma", 1, 10)); // NOI18N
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
        // The leading spaces push the title to the right inside pnl6's left-aligned FlowLayout.
        lblTitulo.setText("                     Correos y Grupos de Usuarios");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(700, 400));
        pnlCentro.setPreferredSize(new Dimension(700, 400));
        pnlCentro.setLayout(new BorderLayout());

        pnl7.setPreferredSize(new Dimension(898, 50));
        pnl7.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Usuario");
        pnl7.add(jLabel1);

        // Keeps the text black while the field is disabled, so the user id stays readable.
        txtUsuario.setDisabledTextColor(new Color(0, 0, 0));
        txtUsuario.setEnabled(false);
        txtUsuario.setPreferredSize(new Dimension(150, 25));
        pnl7.add(txtUsuario);

        pnlCentro.add(pnl7, BorderLayout.PAGE_START);

        pnl9.setLayout(new BorderLayout());

        pnl8.setLayout(new BorderLayout());

        // In pnl8, addresses sit on the left, the other members on the right, and the groups take
        // the centre, where they get the remaining width.
        pnl11.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Correos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Segoe UI", 0, 18)));
        pnl11.setPreferredSize(new Dimension(350, 288));
        pnl11.setLayout(new BorderLayout());

        tblCorreos.setModel(mgd);
        jScrollPane1.setViewportView(tblCorreos);

        pnl11.add(jScrollPane1, BorderLayout.CENTER);

        pnl8.add(pnl11, BorderLayout.LINE_START);

        pnl12.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Otros", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Segoe UI", 0, 18)));
        pnl12.setPreferredSize(new Dimension(200, 288));
        pnl12.setLayout(new BorderLayout());

        tblOtros.setModel(mgd3);
        jScrollPane3.setViewportView(tblOtros);

        pnl12.add(jScrollPane3, BorderLayout.CENTER);

        pnl8.add(pnl12, BorderLayout.LINE_END);

        pnl13.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Grupos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Segoe UI", 0, 18)));
        pnl13.setLayout(new BorderLayout());

        tblGrupos.setModel(mgd2);
        jScrollPane2.setViewportView(tblGrupos);

        pnl13.add(jScrollPane2, BorderLayout.CENTER);

        pnl8.add(pnl13, BorderLayout.CENTER);

        pnl9.add(pnl8, BorderLayout.CENTER);

        // GridBagLayout puts the add and remove buttons side by side, in columns 0 and 1.
        pnl10.setPreferredSize(new Dimension(80, 60));
        pnl10.setLayout(new GridBagLayout());

        btnAlta.setIcon(new ImageIcon(getClass().getResource("/images/AltaRedonda.png"))); // NOI18N
        btnAlta.setPreferredSize(new Dimension(50, 50));
        btnAlta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAltaActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 10, 2, 10);
        pnl10.add(btnAlta, gridBagConstraints);

        btnEliminar.setIcon(new ImageIcon(getClass().getResource("/images/BajaRedonda.png"))); // NOI18N
        btnEliminar.setPreferredSize(new Dimension(50, 50));
        btnEliminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(2, 10, 2, 10);
        pnl10.add(btnEliminar, gridBagConstraints);

        pnl9.add(pnl10, BorderLayout.SOUTH);

        pnlCentro.add(pnl9, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes set above. resizeo later rescales it from this
        // size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The X in the title panel closes the dialog the same way the Cerrar button does.
     */
    private void jButton6ActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jButton6ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnCancelar1ActionPerformed(ActionEvent evt) { //GEN-FIRST:event_btnCancelar1ActionPerformed
         this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * The group editor is modal and receives tblGrupos. A null result from getGrupo skips saving;
     * otherwise grabo sends the group and reloads on success.
     */
    private void btnAltaActionPerformed(ActionEvent evt) { //GEN-FIRST:event_btnAltaActionPerformed
        try{
           DatosGrupoCorreoUsuarioUI dd = new DatosGrupoCorreoUsuarioUI(null, true, params,tblGrupos);
           UsuarioGrupoCorreo gr = dd.getGrupo();
           if (gr!=null){
               grabo(gr);
           }
        }
       catch(Exception ex){
        // Si se produce alguna excepción la muestro en un dialogo.
        OpusErrorTraceDialog.showErrorDialog(ex);                       
      }        
        
    }//GEN-LAST:event_btnAltaActionPerformed

    /**
     * Removing a group sends a fresh UsuarioGrupoCorreo that carries only the group id and
     * setEliminar(true). It goes inside a Usuario holding usuarioId, in a one-element Usuarios, so
     * only that membership is submitted.
     */
    private void btnEliminarActionPerformed(ActionEvent evt) { //GEN-FIRST:event_btnEliminarActionPerformed
           int fila = tblGrupos.getSelectedRow();
       if(fila>= 0){
            
            try{
                // Reads the hidden column 2, which the view no longer shows but the model still
                // holds.
                UsuarioGrupoCorreo gr = (UsuarioGrupoCorreo)mgd2.getValueAt(fila, 2);  
                Usuarios usus = new Usuarios();
                ArrayList<Usuario> lista = new ArrayList<Usuario>();
                Usuario usu = new Usuario();
                usu.setUsuarioId(usuarioId);
                ArrayList<UsuarioGrupoCorreo> algrus = new ArrayList<UsuarioGrupoCorreo>();
                UsuarioGrupoCorreo elgru = new UsuarioGrupoCorreo();
                elgru.setGrupoId(gr.getGrupoId());
                elgru.setEliminar(true);
                algrus.add(elgru);
                usu.setGruposCorreo(algrus);
                lista.add(usu );
                usus.setUsuarios(lista);
                ProcesandoGrabaGruposCorrUsus proce = new ProcesandoGrabaGruposCorrUsus(null, true, params,usus);
                Respuestas res = proce.llamador();
                // An "OK" status reloads all grids from the service. Any other status joins the
                // error texts, one per line. Example: errors "A" and "B" give "existen errores
                // \nA\nB\n". A null response or status throws inside the try and is shown by
                // OpusErrorTraceDialog.
                if (res.getRespuesta().getStatus().equals("OK")){
                    JOptionPane.showMessageDialog(this,"Operacion realizada con exito");
                    cargoData();
                } else{
                    String mensaje = "existen errores \n";
                    for(int i=0;i<res.getRespuesta().getErrores().size();i++){
                        mensaje = mensaje + res.getRespuesta().getErrores().get(i).getTexto()+"\n";
                    }
                    JOptionPane.showMessageDialog(this,mensaje);
                }                  
                          
            }
            catch(Exception ex){
              // Si se produce alguna excepción la muestro en un dialogo.
              OpusErrorTraceDialog.showErrorDialog(ex);                       
            }    
        } else {
            // Reached when no group row is selected, since getSelectedRow returns -1 then.
            JOptionPane.showMessageDialog(null, "Debe seleccionar un registro", "Atención!!!", JOptionPane.WARNING_MESSAGE); 
        }           
    }//GEN-LAST:event_btnEliminarActionPerformed

    /**
     * Passes the usuario loaded by cargoData. The ExcelCorreosUsuario object is created and not
     * kept, and any exception it throws is shown in the error dialog.
     */
    private void btnExcelActionPerformed(ActionEvent evt) { //GEN-FIRST:event_btnExcelActionPerformed
        try{
            new ExcelCorreosUsuario(this.usuario);
        }
       catch(Exception ex){
        // Si se produce alguna excepción la muestro en un dialogo.
        OpusErrorTraceDialog.showErrorDialog(ex);                       
      }        
    }//GEN-LAST:event_btnExcelActionPerformed

    /**
     * Uses the same payload shape as removal, but sends the group object exactly as the editor
     * returned it. An "OK" status reloads the grids; otherwise the error texts are listed the same
     * way as in btnEliminarActionPerformed.
     */
    private void grabo(UsuarioGrupoCorreo gr){
        try{
            Usuarios usus = new Usuarios();
            ArrayList<Usuario> lista = new ArrayList<Usuario>();
            Usuario usu = new Usuario();
            usu.setUsuarioId(usuarioId);
            ArrayList<UsuarioGrupoCorreo> algrus = new ArrayList<UsuarioGrupoCorreo>();
            algrus.add(gr);
            usu.setGruposCorreo(algrus);
            lista.add(usu );
            usus.setUsuarios(lista);
            ProcesandoGrabaGruposCorrUsus proce = new ProcesandoGrabaGruposCorrUsus(null, true, params,usus);
            Respuestas res = proce.llamador();
            if (res.getRespuesta().getStatus().equals("OK")){
                JOptionPane.showMessageDialog(this,"Operacion realizada con exito");
                cargoData();
            } else{
                  String mensaje = "existen errores \n";
                  for(int i=0;i<res.getRespuesta().getErrores().size();i++){
                      mensaje = mensaje + res.getRespuesta().getErrores().get(i).getTexto()+"\n";
                  }
                  JOptionPane.showMessageDialog(this,mensaje);
              }              
        }
        catch(Exception ex){
        // Si se produce alguna excepción la muestro en un dialogo.
        OpusErrorTraceDialog.showErrorDialog(ex);                       
      }            
        
    }
    
/**
 * fila must be a model index, which TableSelChange supplies. The list is cleared first, so
 * repeated calls for the same row never duplicate members. Members whose id equals usuarioId are
 * skipped. Example: members U1, USUARIO2 and U3, viewed as USUARIO2, give rows U1 and U3.
 */
private void clickGrupo(int fila){
     mgd3.setDataVector((Object[][])null, columns3);
     UsuarioGrupoCorreo gr = (UsuarioGrupoCorreo)mgd2.getValueAt(fila, 2);  
     if (gr.getUsuariosGrupo()!=null){
        for(UsuarioDeGrupoCorreo pp: gr.getUsuariosGrupo()){
            if (!pp.getUsuario().equals(usuarioId)){
                Object[] reg = new Object[2];
                reg[0] = pp.getUsuario();
                reg[1] = pp;
                mgd3.addRow(reg);
            }
        } 
      }
     setProperties();            
}
    
 /**
  * Runs on every selection change, including intermediate adjusting events. Because clickGrupo
  * clears before filling, running it twice for one click leaves a single copy of each member.
  */
 class TableSelChange implements ListSelectionListener { 
       @Override
       public void valueChanged(ListSelectionEvent e){
            int row = tblGrupos.getSelectedRow();
            // The row is -1 when the selection is cleared, for example after setDataVector during
            // a reload. In that case the members list keeps the empty state cargoGrillas left.
            if (row>=0){
                // Converts the view row to a model row before reading the hidden group object, so
                // a sorted or filtered view still picks the right group.
                int conv = tblGrupos.convertRowIndexToModel(row);
                clickGrupo(conv);
            }
       }
 }    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Failures to set the look and feel are only logged. The dialog still opens with the
            // default look and feel.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(DorriRaUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(DorriRaUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(DorriRaUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(DorriRaUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try{
                   // Builds fixed connection parameters and opens the dialog for a fixed user id,
                   // so the form can be started on its own.
                   OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO1", "124", "AP", "Jb"); 
                   params.setLart(4);
                   params.setArtNum(false);
                   params.setTipoServWS("W");
                   params.setEntDescription("La empresa 0000");
                   params.setShortName("EMPRESA");
                   DorriRaUI dialog = new DorriRaUI(null, true,params,"USUARIO2");        
                        
                   // Closing the dialog through the window system ends the JVM with System.exit.
                   dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                      @Override
                       public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                       }
                   });
                   // setVisible blocks here until the dialog is disposed, because the dialog is
                   // modal.
                   dialog.setVisible(true);
                }
                catch(Exception ex){
                    OpusErrorTraceDialog.showErrorDialog(ex); 
                }
             
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAlta;
    private JButton btnCancelar1;
    private JButton btnEliminar;
    private JButton btnExcel;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl10;
    private JPanel pnl11;
    private JPanel pnl12;
    private JPanel pnl13;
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
    private JTable tblCorreos;
    /**
     * The selection listener from seteoComponentes is attached to this table, and its model index
     * drives the members list in tblOtros.
     */
    private JTable tblGrupos;
    private JTable tblOtros;
    private JOpusText txtUsuario;
    // End of variables declaration//GEN-END:variables
}
