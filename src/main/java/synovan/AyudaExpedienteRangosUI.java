/*
 * Shows an undecorated dialog where the user sets ranges of state codes, users and file numbers
 * plus a concept pattern, and returns them as an AyudaExpedienteFiltrosDto. The constructor first
 * builds the widgets, then registers the title-panel mouse listener, creates the controller, loads
 * any incoming filters over the designer defaults and scales the layout. A caller then invokes
 * getFiltros, which shows the dialog and, once it is disposed, returns the DTO that confirmo
 * filled, or null if the user left through Cancelar or X on a first use. Losing focus on a state
 * code and pressing the lupa buttons both delegate to HelpDes to fill the read-only description
 * beside each code.
 */
package synovan;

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
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import opus.domain.OpusParameters;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusInteger;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tablas.selector.help.HelpDes;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusBasicController;

/**
 * Filtros para ayuda de expedientes
 */
public class AyudaExpedienteRangosUI extends javax.swing.JDialog {

    
    
    /**
     * Passed in by the caller; used to build basicController and handed directly to HelpDes.ayuda
     * by both lupa buttons.
     */
    private OpusParameters params;
    private double fh = 1;//Guarda el factor de conversión del tamaño de la resolución 
    private double fw = 1;//inicial con respecto a la actual.

    /**
     * Built in initComponents2 from params, so it is null until the constructor reaches that step;
     * only the two focus-lost handlers use it.
     */
    private OpusBasicController basicController;
    /**
     * Result returned by getFiltros; it stays null unless confirmo runs, so a dialog closed with
     * Cancelar or X on its first use yields null.
     */
    private AyudaExpedienteFiltrosDto devol = null;
    /**
     * Read only by initData to prefill the form and never written here, so the caller's object is
     * not changed; null means the designer defaults stay.
     */
    private AyudaExpedienteFiltrosDto filtros;
    
    /**
     * Creates new form de filtros de expedientes
     * @param parent Frame
     * @param modal boolean
     * @param params OpusParameters
     * @param filtros AyudaExpedienteFiltrosDto
     * @throws Exception 
     */
    public AyudaExpedienteRangosUI(java.awt.Frame parent, boolean modal,
                                   OpusParameters params,                                   
                                   AyudaExpedienteFiltrosDto filtros) throws Exception {
        // Modality decides whether getFiltros waits: only a modal dialog blocks in setVisible
        // until dispose, so only then does the returned value reflect the user's choice.
        super(parent, modal);
        this.params = params;
        this.filtros = filtros;
        // initComponents must run first, because initComponents2 and initData touch pnlTitulo and
        // the text fields, which are null until it creates them.
        initComponents();
        initComponents2();
    }
    
    /**
     * Devuelve el resultado luego de cerrar la ventana
     */
    public AyudaExpedienteFiltrosDto getFiltros(){
        // For a modal dialog this call blocks until Confirmar, Cancelar or X calls dispose; devol
        // is read only after that, so it holds whatever confirmo left in it.
        setVisible(true);
        return devol;
    }

    /**
     * Inicializa componentes extendidos.
     */
    private void initComponents2() throws Exception {
        
        // The dialog is undecorated, so pnlTitulo sits where the native title bar would be; the
        // same MoveMouseListener instance is registered for both mouse and mouse-motion events on
        // it.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        // Created before seteoComponentes so that the focus-lost lookups have a controller by the
        // time the form is shown.
        basicController = new OpusBasicController(params);
        seteoComponentes();
        // Scaling runs after the data is loaded and before centering, so
        // setLocationRelativeTo(null) centers the dialog on screen using its resized bounds.
        resizeo();
        setLocationRelativeTo(null);
    }

    private void resizeo() {

        // All nine panels declared in the form are gathered so Resizeo.resizeoComponentes can
        // scale them in one call with the same factors as the dialog.
        ArrayList<JPanel> alpaneles = new ArrayList<>();
        alpaneles.add(pnlPie);
        //JImagePanel no es un JPanel, se agrega sin tipo
        ((ArrayList) alpaneles).add(pnlCentro);

        alpaneles.add(pnlTitulo);
        alpaneles.add(pnl1);
        alpaneles.add(pnl2);
        alpaneles.add(pnl3);
        alpaneles.add(pnl4);
        ((ArrayList) alpaneles).add(pnl5);
        alpaneles.add(pnl6);

        // Both factors start at 1, so unscaled sizes apply until this point; they are fetched once
        // per dialog and not updated afterwards.
        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();

        // The dialog itself is scaled before its panels, and both calls take the width factor
        // before the height factor.
        Resizeo.resizeoPrincipal(this, fw, fh);
        //Resizeo los paneles ubicados sobre el principal
        Resizeo.resizeoComponentes(alpaneles, fw, fh);


    }

    /**
     * Delegates to initData; called once from initComponents2 after the controller exists.
     */
    private void seteoComponentes() {
       
        initData();

    }

      
    
    private void initData() {
        // With null filtros the designer defaults stay: state codes 000 to 999, final user fifteen
        // z's, file numbers twelve zeros to twelve nines. Otherwise all nine fields, descriptions
        // included, are overwritten with the DTO values as they are.
        if (filtros != null) {
           
            // Descriptions are restored from the DTO rather than looked up again, since setText
            // raises no focus event and so never triggers HelpDes here.
            txtEstadoInicialId.setText(filtros.getEstadoInicialId());
            txtEstadoInicialDsc.setText(filtros.getEstadoInicialDsc());
            txtEstadoFinalId.setText(filtros.getEstadoFinalId());
            txtEstadoFinalDsc.setText(filtros.getEstadoFinalDsc());
            txtUsuarioInicial.setText(filtros.getUsuarioInicial());
            txtUsuarioFinal.setText(filtros.getUsuarioFinal());
            txtExpedienteInicial.setText(filtros.getExpedienteInicial());
            txtExpedienteFinal.setText(filtros.getExpedienteFinal());
            txtPatron.setText(filtros.getPatron());
        }
    }
        
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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
        pnl5 = new opus.ui.components.JImagePanel();
        pnl6 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        lblTitulo = new JLabel();
        pnlCentro = new opus.ui.components.JImagePanel();
        jLabel1 = new JLabel();
        txtEstadoInicialId = new JOpusInteger();
        txtEstadoInicialDsc = new JOpusText();
        btnAyuEstadoInicial = new JButton();
        jLabel2 = new JLabel();
        txtEstadoFinalId = new JOpusInteger();
        txtEstadoFinalDsc = new JOpusText();
        btnAyuEstadoFinal = new JButton();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        txtUsuarioFinal = new JOpusText();
        jLabel5 = new JLabel();
        txtUsuarioInicial = new JOpusText();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        txtPatron = new JOpusText();
        txtExpedienteInicial = new JOpusInteger();
        txtExpedienteFinal = new JOpusInteger();

        // Each of the X, Cancelar and Confirmar buttons ends in dispose, which also releases a
        // getFiltros call waiting on a modal dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(600, 480));
        setUndecorated(true);

        // Footer: a BorderLayout with empty spacer panels pnl2 on the left and pnl3 in the centre,
        // and the button strip pnl1 at the trailing edge.
        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(700, 50));
        pnlPie.setPreferredSize(new Dimension(700, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(250, 48));
        // Right-aligned flow with 10 px horizontal and 12 px vertical gaps; in the 48 px strip a
        // 25 px button leaves 23 px, so a 12 px top gap roughly centres it.
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new Color(0, 0, 0));
        btnConfirmar.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(new Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(90, 25));
        btnConfirmar.setPreferredSize(new Dimension(90, 25));
        // Confirmar is the only path into confirmo, and so the only way devol gets filled.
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
        // Cancelar disposes without touching devol.
        btnCancelar1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelar1ActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar1);

        pnlPie.add(pnl1, BorderLayout.LINE_END);

        GroupLayout pnl2Layout = new GroupLayout(pnl2);
        pnl2.setLayout(pnl2Layout);
        // An empty GroupLayout with a 100 by 48 gap that may grow up to Short.MAX_VALUE; it only
        // reserves space on the left of the footer.
        pnl2Layout.setHorizontalGroup(pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        pnl2Layout.setVerticalGroup(pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        // Same spacer pattern at 348 wide; in the CENTER slot it takes up any extra width, which
        // keeps pnl1 pushed to the right.
        pnl3Layout.setHorizontalGroup(pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 348, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        // Black strip placed at PAGE_START; its children pnl4 and pnl6 are set non-opaque so the
        // black background shows through them.
        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(700, 30));
        pnlTitulo.setPreferredSize(new Dimension(700, 30));
        pnlTitulo.setLayout(new BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new Dimension(90, 28));
        pnl4.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        // jButton6 is not focusable, so clicking it does not move focus and therefore fires no
        // focus-lost lookup on a state code field.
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

        // pnl5 shows the image named opus.png at 30 by 28, the same size as the fixed gaps of its
        // GroupLayout.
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
        // Left-aligned flow aligned on baseline, so the three labels with 24 and 22 point fonts
        // share one text baseline.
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
        // The leading spaces are the only offset pushing the title to the right of the two
        // branding labels, since FlowLayout adds just 5 px between them.
        lblTitulo.setText("                  Filtros");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(700, 300));
        pnlCentro.setPreferredSize(new Dimension(700, 300));
        // Body grid: column 0 holds labels, 1 codes or single inputs, 2 descriptions, 3 lupa
        // buttons; rows follow gridy, not the order of add calls, so Expediente inicial, added
        // after the state rows, still lands in row 5.
        pnlCentro.setLayout(new GridBagLayout());

        jLabel1.setText("Estado inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel1, gridBagConstraints);

        // 000 and 999 with a three-character limit cover every three-digit code, so by default the
        // state range is as wide as the field allows.
        txtEstadoInicialId.setText("000");
        txtEstadoInicialId.setMaxCharacters(3);
        txtEstadoInicialId.setPreferredSize(new Dimension(80, 25));
        // Leaving the code field triggers the description lookup in txtEstadoInicialIdFocusLost.
        txtEstadoInicialId.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtEstadoInicialIdFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(txtEstadoInicialId, gridBagConstraints);

        // Disabled so the user cannot type in it and only the lookups fill it; the black disabled
        // text colour keeps the description legible.
        txtEstadoInicialDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtEstadoInicialDsc.setEnabled(false);
        txtEstadoInicialDsc.setPreferredSize(new Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(txtEstadoInicialDsc, gridBagConstraints);

        // getResource returns null if /images/lupa.png is not on the classpath, and new ImageIcon
        // would then throw, so the image must be present for the constructor to finish.
        btnAyuEstadoInicial.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuEstadoInicial.setPreferredSize(new Dimension(25, 25));
        btnAyuEstadoInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuEstadoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(btnAyuEstadoInicial, gridBagConstraints);

        jLabel2.setText("Estado final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel2, gridBagConstraints);

        // Upper state bound; its focus-lost handler fills txtEstadoFinalDsc the same way as the
        // lower bound's.
        txtEstadoFinalId.setText("999");
        txtEstadoFinalId.setMaxCharacters(3);
        txtEstadoFinalId.setPreferredSize(new Dimension(80, 25));
        txtEstadoFinalId.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtEstadoFinalIdFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(txtEstadoFinalId, gridBagConstraints);

        txtEstadoFinalDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtEstadoFinalDsc.setEnabled(false);
        txtEstadoFinalDsc.setPreferredSize(new Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(txtEstadoFinalDsc, gridBagConstraints);

        btnAyuEstadoFinal.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuEstadoFinal.setPreferredSize(new Dimension(25, 25));
        btnAyuEstadoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuEstadoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(btnAyuEstadoFinal, gridBagConstraints);

        jLabel3.setText("Expediente inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel3, gridBagConstraints);

        jLabel4.setText("Usuario final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel4, gridBagConstraints);

        // Fifteen z's fill the 15-character limit exactly, giving the default upper bound for the
        // user range.
        txtUsuarioFinal.setText("zzzzzzzzzzzzzzz");
        txtUsuarioFinal.setMaxCharacters(15);
        txtUsuarioFinal.setPreferredSize(new Dimension(180, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        // gridwidth 2 lets the user and file number inputs span the code and description columns
        // of the state rows.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(txtUsuarioFinal, gridBagConstraints);

        jLabel5.setText("Usuario inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel5, gridBagConstraints);

        txtUsuarioInicial.setMaxCharacters(15);
        txtUsuarioInicial.setPreferredSize(new Dimension(180, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(txtUsuarioInicial, gridBagConstraints);

        jLabel8.setText("Expediente final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel8, gridBagConstraints);

        jLabel9.setText("Patrón concepto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(jLabel9, gridBagConstraints);

        txtPatron.setMaxCharacters(40);
        txtPatron.setPreferredSize(new Dimension(320, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        // The pattern field spans five columns, past the lupa column, to make room for its 320 px
        // width and 40-character limit.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(txtPatron, gridBagConstraints);

        // Twelve zeros and twelve nines bound the file number range by default; unlike the other
        // inputs, no character limit is set on these two fields.
        txtExpedienteInicial.setText("000000000000");
        txtExpedienteInicial.setPreferredSize(new Dimension(180, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(txtExpedienteInicial, gridBagConstraints);

        txtExpedienteFinal.setText("999999999999");
        txtExpedienteFinal.setPreferredSize(new Dimension(180, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        pnlCentro.add(txtExpedienteFinal, gridBagConstraints);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes above; resizeo later rescales it by the
        // resolution factors.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * X closes like Cancelar: devol is left as it was, so getFiltros returns null for a first use.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
     dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnConfirmarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
      confirmo();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Builds a fresh DTO from the current text of all nine fields, descriptions included, so it
     * returns exactly what is on screen at the moment Confirmar is pressed; dispose then releases
     * the modal wait in getFiltros.
     */
    private void confirmo(){
        devol = new AyudaExpedienteFiltrosDto();
        devol.setEstadoInicialId(txtEstadoInicialId.getText());
        devol.setEstadoInicialDsc(txtEstadoInicialDsc.getText());
        devol.setEstadoFinalId(txtEstadoFinalId.getText());
        devol.setEstadoFinalDsc(txtEstadoFinalDsc.getText());
        devol.setUsuarioInicial(txtUsuarioInicial.getText());
        devol.setUsuarioFinal(txtUsuarioFinal.getText());
        devol.setExpedienteInicial(txtExpedienteInicial.getText());
        devol.setExpedienteFinal(txtExpedienteFinal.getText());
        devol.setPatron(txtPatron.getText());
        dispose();
    
    }
    
    private void btnCancelar1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
      dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    private void txtEstadoInicialIdFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtEstadoInicialIdFocusLost
       // Resolves the typed code through basicController and writes the result into the read-only
       // description; both state rows pass identical arguments apart from the fields, so start and
       // end codes are resolved the same way.
       HelpDes.descripcion(basicController, null,
                        txtEstadoInicialId, txtEstadoInicialDsc,
                        "WFES","WFe", null);
    }//GEN-LAST:event_txtEstadoInicialIdFocusLost

    private void txtEstadoFinalIdFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtEstadoFinalIdFocusLost
         HelpDes.descripcion(basicController, null,
                        txtEstadoFinalId, txtEstadoFinalDsc,
                        "WFES","WFe", null);
    }//GEN-LAST:event_txtEstadoFinalIdFocusLost

    private void btnAyuEstadoInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAyuEstadoInicialActionPerformed
        // Opens the help selector with params rather than the shared controller, targeting the
        // same code and description pair that the focus-lost lookup fills.
        HelpDes.ayuda(params, null, txtEstadoInicialId,txtEstadoInicialDsc, "WFES",0, 0,"0");
    }//GEN-LAST:event_btnAyuEstadoInicialActionPerformed

    private void btnAyuEstadoFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAyuEstadoFinalActionPerformed
        HelpDes.ayuda(params, null, txtEstadoFinalId,txtEstadoFinalDsc, "WFES",0, 0,"0");
    }//GEN-LAST:event_btnAyuEstadoFinalActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Picks Nimbus if it is installed and stops at the first match; if none matches, the
            // default look and feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is only logged, so the dialog still opens under the default look and
            // feel.
            java.util.logging.Logger.getLogger(AyudaExpedienteRangosUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(AyudaExpedienteRangosUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(AyudaExpedienteRangosUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(AyudaExpedienteRangosUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Standalone launch with fixed parameters; filtros is passed as null below, so
                    // the form shows the designer defaults.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888",
                        "/home/paquete/",
                        "0000",
                        "USUARIO",
                        "124",
                        "AP",
                        "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("DEMOSA");

       
                    // Built modal with no parent frame; main calls setVisible directly instead of
                    // getFiltros, so the result is never read here.
                    AyudaExpedienteRangosUI dialog = new AyudaExpedienteRangosUI(null, true, params, null);

                    // A close request from the window system ends the JVM; the three buttons call
                    // dispose, which does not raise windowClosing, so they leave the process
                    // running.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                } catch (Exception ex) {
                    // Any exception thrown while building or showing the dialog is shown in the
                    // error trace dialog instead of escaping the event thread.
                    OpusErrorTraceDialog.showErrorDialog(ex);

                }

            }
        });
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAyuEstadoFinal;
    private JButton btnAyuEstadoInicial;
    private JButton btnCancelar1;
    private JButton btnConfirmar;
    /**
     * The X button in the title strip, handled by jButton6ActionPerformed.
     */
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    /**
     * pnl5 and pnlCentro are JImagePanel, which is why resizeo adds them to its list through a raw
     * cast.
     */
    private JImagePanel pnl5;
    private JPanel pnl6;
    private JImagePanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    private JOpusText txtEstadoFinalDsc;
    private JOpusInteger txtEstadoFinalId;
    private JOpusText txtEstadoInicialDsc;
    /**
     * State codes use JOpusInteger limited to three characters; their descriptions are disabled
     * JOpusText fields filled only by HelpDes or initData.
     */
    private JOpusInteger txtEstadoInicialId;
    private JOpusInteger txtExpedienteFinal;
    private JOpusInteger txtExpedienteInicial;
    private JOpusText txtPatron;
    private JOpusText txtUsuarioFinal;
    /**
     * Both user fields are JOpusText limited to 15 characters and, unlike the state codes, have no
     * lookup attached.
     */
    private JOpusText txtUsuarioInicial;
    // End of variables declaration//GEN-END:variables
   
}
