/*
 * Shows a modal dialog for browsing and adding to the document file kept for one account. The left
 * side is a tree of chapters and their attachments, read from the legajos web-service controller,
 * and the right side is a preview panel. The constructor lays out the form, then initComponents2
 * creates the service controllers and the ICEpdf viewer factory; when an account code is given, it
 * also loads the account description and builds the tree. Selecting a tree node runs
 * jTree1ValueChanged, which fetches the attachment bytes and shows them as an image, a PDF, a Word
 * file converted to PDF, an invoice rebuilt as PDF, or observation text. Zoom opens the same
 * content outside the dialog, and Insertar adds a file or observation to the selected chapter and
 * rebuilds the tree. The alChange flag, shared by creoArbol and the selection handler, keeps the
 * handler idle while the tree model is being replaced.
 */
package dalletra;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import opus.bussines.tools.BundleTools;
import opus.domain.OpusParameters;
import opus.domain.basic.Observacion;
import opus.domain.helps.Records;
import opus.domain.invoicing.OpusDocument;
import opus.domain.legajos.Adjunto;
import opus.domain.legajos.Capitulo;
import opus.domain.legajos.Legajos;
import opus.io.FileTools;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusButton;
import opus.ui.components.JOpusText;
import opus.ui.components.JOpusTextArea;
import opus.ui.dialogs.JOpusFileChooser;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.StandardHelp;
import opus.ui.tools.VisorImage;
import opus.ui.tools.Wtexto;
import opus.ws.persistence.OpusBasicController;
import opus.ws.persistence.OpusInvoiceController;
import opus.ws.persistence.OpusLegajosController;
import opus.ws.tools.OpusFileController;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.icepdf.ri.common.MyAnnotationCallback;
import org.icepdf.ri.common.SwingController;
import org.icepdf.ri.common.SwingViewBuilder;
import org.icepdf.ri.util.PropertiesManager;

public class DalletraClientes extends JDialog {

    /**
     * Connection parameters given by the caller. Every controller in initComponents2 is created
     * from them, and the account lookup help and the Wtexto observation editor receive them as
     * well.
     */
    private OpusParameters params;

    /**
     * Service for the account file. It reads the tree (getDalletra), downloads and uploads
     * attachment bytes (getFileWF, putFileWF) and registers new entries (setDato). Every call
     * receives modo.
     */
    private OpusLegajosController dalletraController;

    private OpusFileController fileController;

    /**
     * ICEpdf controller behind the embedded viewer. The selection handler closes its current
     * document before each new preview, and every PDF-type preview is opened through it from
     * in-memory bytes.
     */
    private SwingController swController;

    /**
     * Used for the generic record lookups (account description, invoice existence, and the names
     * of place, seller, payment form and currency) and for reading observations by code.
     */
    private OpusBasicController basicController;

    /**
     * Builds a fresh viewer panel bound to swController each time a PDF-type preview is shown. It
     * is configured once, in initComponents2, from the properties set there.
     */
    private SwingViewBuilder factory;

    /**
     * Fetches the full invoice document that escriboPdf lays out as a PDF.
     */
    private OpusInvoiceController invController;

    /**
     * False while creoArbol replaces the tree model, so selection events fired by that rebuild do
     * not start a preview. It becomes true again only when the rebuild finishes.
     */
    private boolean alChange;

    /**
     * Account code given by the caller. The value 00000000 means no account is preset, and the
     * user picks one inside the dialog.
     */
    private String cliente;

    /**
     * Passed as the first argument to the dalletra controller; "Socios" also switches the account
     * label.
     */
    private String modo = "Cliente";

    /**
     * Builds and shows the dialog in the default mode. The dialog is modal, so setVisible(true)
     * blocks and this constructor returns only after the dialog has been closed.
     */
    public DalletraClientes(OpusParameters params, String cliente) throws Exception {
        this.params = params;
        this.cliente = cliente;
        this.setModal(true);
        // The components must exist before initComponents2 attaches listeners to pnlTitulo and
        // fills the account fields.
        initComponents();
        initComponents2();
        this.setVisible(true);
    }
    
    /**
     * modo is passed unchanged as the first argument of every dalletra controller call. "Socios"
     * also relabels the account field.
     */
    public DalletraClientes(OpusParameters params, String cliente, String modo) throws Exception {
        this.params = params;
        this.cliente = cliente;
        this.modo = modo;
        this.setModal(true);
        initComponents();
        initComponents2();
        // Relabelling happens before setVisible, because that call blocks until the modal dialog
        // closes and a later change would come too late.
        if (modo.equals("Socios")) {
            lblActor.setText("Socio");
        }
        this.setVisible(true);
    }
    
    

    /**
     * Finishes the setup that the generated form code does not cover: window icon, dragging by the
     * title bar, centring, the service controllers and the ICEpdf viewer configuration. The
     * controllers are created before the preset-account branch because cargoCuenta and creoArbol
     * call them. Exceptions from creoArbol are not caught here; they propagate to the constructor.
     */
    private void initComponents2() throws Exception {
        //ESTABLEZCO EL ICONO DE LA VENTANA DE OPUS
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/cubito.png"));
        setIconImage(icon);

        //PERMITO CONTROLAR EL EVENTO DE MOVER LA VENTANA
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        // The title bar handles dragging itself because the dialog is undecorated and has no
        // native frame that could be dragged.
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        //SETEO LA VENTANA CON CENTRADO RELATIVO
        setLocationRelativeTo(null);

        //INICIALIZO LOS CONTROLADORES PARA WS
        dalletraController = new OpusLegajosController(params);
        fileController = new OpusFileController(params);
        basicController = new OpusBasicController(params);

        //CONFIGURO EL VISOR DE PDF ICEPDF
        swController = new SwingController();
        invController = new OpusInvoiceController(params);
        // The viewer lives inside pnlPreview rather than in a window of its own.
        swController.setIsEmbeddedComponent(true);
        PropertiesManager properties = new PropertiesManager(System.getProperties(),
                ResourceBundle.getBundle("org.icepdf.ri.resources.MessageBundle"));
        // The default zoom is half size. Of the toolbar groups, only fit and utility are switched
        // on here; annotation, page navigation, tool, zoom and rotate are switched off, and so is
        // the status bar.
        properties.set("application.zoom.factor.default", "0.50");
        // configure the view
        properties.setBoolean("application.toolbar.show.annotation", false);
        properties.setBoolean("application.toolbar.show.fit", true);
        properties.setBoolean("application.toolbar.show.utility", true);
        properties.setBoolean("application.toolbar.show.pagenav", false);
        properties.setBoolean("application.toolbar.show.tool", false);
        properties.setBoolean("application.toolbar.show.zoom", false);
        properties.setBoolean("application.toolbar.show.rotate", false);
        properties.setBoolean("application.statusbar", false);
        // The factory reads these properties when it is built, so every property must be set
        // before this line.
        factory = new SwingViewBuilder(swController, properties);
        // add interactive mouse link annotation support via callback
        swController.getDocumentViewController().setAnnotationCallback(
                new MyAnnotationCallback(swController.getDocumentViewController()));

        alChange = false;
        // The tree stays hidden until an account's tree has been built, either just below for a
        // preset account or later by Seleccionar.
        jTree1.setVisible(false);

        // RELLENO LOS DATOS EN CASO DE SER NECESARIO
        if (!cliente.equals("00000000")) {
            btnAyuCuenta.setVisible(false);
            btnSeleccionar.setVisible(false);
            txtCuentaId.setText(cliente);
            txtCuentaId.setEnabled(false);
            // cargoCuenta runs before creoArbol, and both read the code that was just written into
            // txtCuentaId.
            cargoCuenta();
            creoArbol();
            jTree1.setVisible(true);
        }
    }

    /**
     * Rebuilds the whole tree for the account code currently in txtCuentaId. The root holds the
     * concept text, its children are one Capitulo per chapter in list order, and each chapter's
     * children are its Adjunto entries. Each node is displayed through its user object's toString.
     * alChange is cleared first and set again only at the end, so if the service call throws, the
     * flag stays false and selections are ignored until a later rebuild succeeds.
     */
    private void creoArbol() throws Exception {
        alChange = false;
        Legajos legajo = dalletraController.getDalletra(modo, txtCuentaId.getText(), "");
        DefaultMutableTreeNode concepto = new DefaultMutableTreeNode(legajo.getConcepto().getConceptoLegajo());
        DefaultTreeModel modelo = new DefaultTreeModel(concepto);
        for (int i = 0; i < legajo.getConcepto().getCapitulos().size(); i++) {
            Capitulo cap = legajo.getConcepto().getCapitulos().get(i);
            DefaultMutableTreeNode capi = new DefaultMutableTreeNode(cap);
            // Inserting at index i, and at j for attachments below, keeps the service's list order
            // in the tree. The model is not attached to the tree yet, so these inserts notify no
            // view.
            modelo.insertNodeInto(capi, concepto, i);
            for (int j = 0; j < legajo.getConcepto().getCapitulos().get(i).getAdjuntos().size(); j++) {
                Adjunto adj = legajo.getConcepto().getCapitulos().get(i).getAdjuntos().get(j);
                DefaultMutableTreeNode adju = new DefaultMutableTreeNode(adj);
                modelo.insertNodeInto(adju, capi, j);
            }
        }
        // Setting a new model drops the previous selection and expansion. alChange is still false
        // at this point, so any selection event this fires is ignored.
        jTree1.setModel(modelo);
        alChange = true;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel7 = new JPanel();
        btnCerrar = new JOpusButton();
        jPanel8 = new JPanel();
        btnZoom = new JOpusButton();
        btnInsertar = new JOpusButton();
        pnlTitulo = new JPanel();
        jPanel3 = new JPanel();
        jButton6 = new JButton();
        jPanel4 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jImagePanel2 = new JImagePanel();
        jImagePanel1 = new JImagePanel();
        jPanel2 = new JPanel();
        lblActor = new JLabel();
        txtCuentaId = new JOpusAccount();
        txtCuentaDsc = new JOpusText();
        btnAyuCuenta = new JOpusButton();
        jLabel2 = new JLabel();
        btnSeleccionar = new JOpusButton();
        jPanel5 = new JPanel();
        txtUsuario = new JOpusText();
        txtFecha = new JOpusText();
        txtHora = new JOpusText();
        jPanel6 = new JPanel();
        jPanel9 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTree1 = new JTree();
        pnlPreview = new JPanel();

        // Closing through the window system disposes the dialog, the same as the Cerrar and X
        // buttons.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Legajo de clientes");
        // A minimum of 800 by 600 matches the stacked panels: 30 for the title bar, 520 for the
        // body and 50 for the bottom bar.
        setMinimumSize(new Dimension(800, 600));
        // Without decorations, the black pnlTitulo with its X button stands in for the native
        // title bar.
        setUndecorated(true);

        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jPanel1.setMinimumSize(new Dimension(800, 50));
        jPanel1.setPreferredSize(new Dimension(800, 50));
        jPanel1.setLayout(new BorderLayout());

        jPanel7.setOpaque(false);
        jPanel7.setPreferredSize(new Dimension(200, 50));
        jPanel7.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnCerrar.setBackground(new Color(0, 0, 0));
        btnCerrar.setForeground(new Color(255, 255, 255));
        btnCerrar.setText("Cerrar");
        btnCerrar.setFont(new Font("Tahoma", 1, 11));
        btnCerrar.setPreferredSize(new Dimension(90, 25));
        btnCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });
        jPanel7.add(btnCerrar);

        jPanel1.add(jPanel7, BorderLayout.LINE_END);

        jPanel8.setOpaque(false);
        jPanel8.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 12));

        btnZoom.setBackground(new Color(0, 0, 0));
        btnZoom.setForeground(new Color(255, 255, 255));
        btnZoom.setText("Zoom");
        btnZoom.setFont(new Font("Tahoma", 1, 11));
        btnZoom.setPreferredSize(new Dimension(90, 25));
        btnZoom.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnZoomActionPerformed(evt);
            }
        });
        jPanel8.add(btnZoom);

        btnInsertar.setBackground(new Color(0, 0, 0));
        btnInsertar.setForeground(new Color(255, 255, 255));
        btnInsertar.setText("Insertar");
        btnInsertar.setFont(new Font("Tahoma", 1, 11));
        btnInsertar.setPreferredSize(new Dimension(90, 25));
        btnInsertar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnInsertarActionPerformed(evt);
            }
        });
        jPanel8.add(btnInsertar);

        jPanel1.add(jPanel8, BorderLayout.CENTER);

        // The bottom bar holds Zoom and Insertar on the left and Cerrar on the right.
        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(800, 30));
        pnlTitulo.setPreferredSize(new Dimension(800, 30));
        pnlTitulo.setLayout(new BorderLayout());

        jPanel3.setOpaque(false);
        jPanel3.setPreferredSize(new Dimension(100, 70));
        jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 4));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton6);

        pnlTitulo.add(jPanel3, BorderLayout.EAST);

        jPanel4.setOpaque(false);
        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        jPanel4.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", 0, 24));
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        jPanel4.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22));
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        jPanel4.add(jLabel7);

        jLabel8.setFont(new Font("Arial", 0, 24));
        jLabel8.setForeground(new Color(255, 255, 255));
        jLabel8.setText("              Legajo de clientes");
        jPanel4.add(jLabel8);

        pnlTitulo.add(jPanel4, BorderLayout.CENTER);

        jImagePanel2.setImgName("cubito.png");
        jImagePanel2.setPreferredSize(new Dimension(30, 28));

        GroupLayout jImagePanel2Layout = new GroupLayout(jImagePanel2);
        jImagePanel2.setLayout(jImagePanel2Layout);
        jImagePanel2Layout.setHorizontalGroup(
                jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 30, Short.MAX_VALUE));
        jImagePanel2Layout.setVerticalGroup(
                jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 28, Short.MAX_VALUE));

        pnlTitulo.add(jImagePanel2, BorderLayout.WEST);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        jImagePanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new Dimension(800, 520));
        jImagePanel1.setPreferredSize(new Dimension(800, 520));
        jImagePanel1.setLayout(new BorderLayout());

        jPanel2.setBackground(new Color(255, 0, 0));
        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new Dimension(798, 40));
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 8));

        lblActor.setText("Cliente");
        jPanel2.add(lblActor);

        txtCuentaId.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaId.setPreferredSize(new Dimension(120, 25));
        // Leaving the account field loads that account's description; the tree itself is built
        // only by Seleccionar.
        txtCuentaId.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCuentaIdFocusLost(evt);
            }
        });
        jPanel2.add(txtCuentaId);

        txtCuentaDsc.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setPreferredSize(new Dimension(220, 25));
        jPanel2.add(txtCuentaDsc);

        btnAyuCuenta.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png")));
        btnAyuCuenta.setFocusable(false);
        btnAyuCuenta.setPreferredSize(new Dimension(25, 25));
        btnAyuCuenta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAyuCuentaActionPerformed(evt);
            }
        });
        jPanel2.add(btnAyuCuenta);

        // A label made only of spaces pads the FlowLayout, which pushes Seleccionar further to the
        // right.
        jLabel2.setText("                                               ");
        jPanel2.add(jLabel2);

        btnSeleccionar.setText("Seleccionar");
        btnSeleccionar.setPreferredSize(new Dimension(100, 25));
        btnSeleccionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSeleccionarActionPerformed(evt);
            }
        });
        jPanel2.add(btnSeleccionar);

        jImagePanel1.add(jPanel2, BorderLayout.PAGE_START);

        // The three disabled fields in this panel show the selected attachment's user, date and
        // time, which the selection handler fills in.
        jPanel5.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Datos de creación", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        jPanel5.setOpaque(false);
        jPanel5.setPreferredSize(new Dimension(798, 60));
        jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 2));

        txtUsuario.setDisabledTextColor(new Color(0, 0, 0));
        txtUsuario.setEnabled(false);
        txtUsuario.setPreferredSize(new Dimension(120, 25));
        jPanel5.add(txtUsuario);

        txtFecha.setDisabledTextColor(new Color(0, 0, 0));
        txtFecha.setEnabled(false);
        txtFecha.setPreferredSize(new Dimension(120, 25));
        jPanel5.add(txtFecha);

        txtHora.setDisabledTextColor(new Color(0, 0, 0));
        txtHora.setEnabled(false);
        txtHora.setPreferredSize(new Dimension(120, 25));
        jPanel5.add(txtHora);

        jImagePanel1.add(jPanel5, BorderLayout.PAGE_END);

        jPanel6.setBackground(new Color(102, 255, 0));
        jPanel6.setLayout(new BorderLayout());

        // The tree column is 400 wide and holds a 371-pixel scroll pane; pnlPreview takes the rest
        // of jPanel6.
        jPanel9.setPreferredSize(new Dimension(400, 418));

        // Every selection change in the tree runs the preview handler.
        jTree1.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent evt) {
                jTree1ValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jTree1);

        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
                jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel9Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 371, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(19, Short.MAX_VALUE))
                );
        jPanel9Layout.setVerticalGroup(
                jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel9Layout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 371, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(22, Short.MAX_VALUE))
                );

        jPanel6.add(jPanel9, BorderLayout.LINE_START);

        GroupLayout pnlPreviewLayout = new GroupLayout(pnlPreview);
        pnlPreview.setLayout(pnlPreviewLayout);
        pnlPreviewLayout.setHorizontalGroup(
                pnlPreviewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 398, Short.MAX_VALUE));
        pnlPreviewLayout.setVerticalGroup(
                pnlPreviewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 418, Short.MAX_VALUE));

        // pnlPreview fills the space to the right of the tree, and the selection handler replaces
        // its contents each time.
        jPanel6.add(pnlPreview, BorderLayout.CENTER);

        jImagePanel1.add(jPanel6, BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The X in the title bar closes the dialog the same way as Cerrar.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Clears the preview on every selection change. For attachment nodes only, it then fills the
     * creation fields and renders the file. The renderer is chosen by the attachment name's
     * extension, compared in lower case, and when no extension matches, by the parent chapter's
     * type code. Root and chapter nodes, or a cleared selection, leave the preview empty. Fetch
     * and render errors are logged or printed rather than shown.
     */
    private void jTree1ValueChanged(TreeSelectionEvent evt) {//GEN-FIRST:event_jTree1ValueChanged
        if (alChange) {
            DefaultMutableTreeNode selec = (DefaultMutableTreeNode) jTree1.getLastSelectedPathComponent();
            // The previous document is closed and the panel emptied before anything new is added,
            // so only the new preview remains.
            swController.closeDocument();
            pnlPreview.removeAll();
            pnlPreview.repaint();
            if (selec != null && selec.getUserObject() instanceof Adjunto) {
                Adjunto adju = (Adjunto) selec.getUserObject();
                // An Adjunto node always sits directly under a Capitulo node in the tree that
                // creoArbol builds, so this cast holds.
                DefaultMutableTreeNode df1 = (DefaultMutableTreeNode) selec.getParent();
                Capitulo capp1 = (Capitulo) df1.getUserObject();
                String dato = adju.getDato();
                txtUsuario.setText(adju.getUsuario());
                // The date is shown as day, month and four-digit year with no separators.
                DateFormat fecha = new SimpleDateFormat("ddMMyyyy");
                String date = fecha.format(adju.getFecha());
                txtFecha.setText(date);
                // The time is stored as digits in hhmmss form, so 143005 is shown as 14:30:05. The
                // value must be at least four characters long for the first two cuts.
                txtHora.setText(adju.getHora().substring(0, 2) + ":" + adju.getHora().substring(2, 4) + ":" + adju.getHora().substring(4));
                // Images go to a VisorImage sized 300 by 300, which reads the downloaded bytes
                // from memory.
                if (dato.toLowerCase().endsWith(".jpg") || dato.toLowerCase().endsWith(".png") || dato.toLowerCase().endsWith(".gif") ||
                    dato.toLowerCase().endsWith(".tif")) {
                    try {
                        String imageFile = "";
                        // The arguments are chapter path, modo, attachment key, chapter id,
                        // autonum and file name; every file branch downloads with this same call.
                        byte[] ba = dalletraController.getFileWF(capp1.getPath(), modo, adju.getKey(), capp1.getId(), adju.getAutonum(), dato);
                        VisorImage vi = new VisorImage(300, 300);
                        vi.setImagen(new ByteArrayInputStream(ba));
                        pnlPreview.add(vi);
                        pnlPreview.repaint();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                else if (dato.toLowerCase().endsWith(".pdf")) {
                    try {

                        // The viewer panel is added before the download, so a failed download
                        // leaves an empty viewer in the preview.
                        JPanel pnlViewer = factory.buildViewerPanel();
                        pnlViewer.setSize(pnlPreview.getWidth(), pnlPreview.getHeight());
                        pnlPreview.add(pnlViewer);
                        byte[] ba = dalletraController.getFileWF(capp1.getPath(), modo, adju.getKey(), capp1.getId(), adju.getAutonum(), dato);
                        swController.openDocument(new ByteArrayInputStream(ba), null, null);

                    } catch (Exception ex) {
                        Logger.getLogger(DalletraClientes.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                else if (dato.toLowerCase().endsWith(".doc")) {
                    try {
                        byte[] ba = dalletraController.getFileWF(capp1.getPath(), modo, adju.getKey(), capp1.getId(), adju.getAutonum(), dato);
                        // A .doc file is reduced to its paragraph text and rebuilt as a PDF by
                        // conviertoDoc, then opened in the same viewer. The preview therefore
                        // shows the text without the original formatting.
                        ByteArrayInputStream file = conviertoDoc(ba);
                        JPanel pnlViewer = factory.buildViewerPanel();
                        pnlViewer.setSize(pnlPreview.getWidth(), pnlPreview.getHeight());
                        pnlPreview.add(pnlViewer);
                        swController.openDocument(file, null, null);
                    } catch (IOException ex) {
                        Logger.getLogger(DalletraClientes.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (DocumentException ex) {
                        Logger.getLogger(DalletraClientes.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (Exception ex) {
                        Logger.getLogger(DalletraClientes.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                else if (dato.toLowerCase().endsWith(".docx")) {
                    try {
                        byte[] ba = dalletraController.getFileWF(capp1.getPath(), modo, adju.getKey(), capp1.getId(), adju.getAutonum(), dato);
                        ByteArrayInputStream file = conviertoDocx(ba);
                        JPanel pnlViewer = factory.buildViewerPanel();
                        pnlViewer.setSize(pnlPreview.getWidth(), pnlPreview.getHeight());
                        pnlPreview.add(pnlViewer);
                        swController.openDocument(file, null, null);
                    } catch (IOException ex) {
                        Logger.getLogger(DalletraClientes.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (DocumentException ex) {
                        Logger.getLogger(DalletraClientes.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (Exception ex) {
                        Logger.getLogger(DalletraClientes.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                else {
                    // Names without a known extension are treated as references whose meaning
                    // depends on the chapter type. FAC holds an invoice key, OBS holds an
                    // observation code, and EXC shows a fixed logo. Any other type leaves the
                    // preview empty.
                    DefaultMutableTreeNode df = (DefaultMutableTreeNode) selec.getParent();
                    Capitulo capp = (Capitulo) df.getUserObject();
                    if (capp.getTiat().equals("FAC")) {
                        // The V mode renders the rebuilt invoice inside pnlPreview instead of
                        // opening it outside the dialog.
                        facToPdf(dato, "V");
                    }
                    else
                    if (capp.getTiat().equals("OBS")) {
                        try {
                            Observacion obsGet = basicController.getObservacion(dato);
                            String cadena = "";
                            // Each observation line is followed by a newline, so lines A and B
                            // give the text A\nB\n.
                            for (int i = 0; i < obsGet.getLineas().size(); i++) {
                                cadena += obsGet.getLineas().get(i).getTexto() + "\n";
                            }
                            JPanel jip = new JPanel();
                            jip.setSize(pnlPreview.getWidth(), pnlPreview.getHeight());
                            JOpusTextArea l1 = new JOpusTextArea();
                            l1.setText(cadena);
                            jip.add(l1);
                            pnlPreview.add(jip);
                            // revalidate makes the layout pick up the panel that was just added.
                            pnlPreview.revalidate();
                        } catch (Exception ex) {
                            Logger.getLogger(DalletraClientes.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    else
                    if (capp.getTiat().equals("EXC")) {
                        // EXC chapters show only a fixed 204 by 204 logo image, not the stored
                        // content.
                        JImagePanel jip = new JImagePanel("excelLogo.jpg", 204, 204);
                        jip.setSize(pnlPreview.getWidth(), pnlPreview.getHeight());
                        pnlPreview.add(jip);
                        pnlPreview.revalidate();
                    }
                }
            }
        }
    }//GEN-LAST:event_jTree1ValueChanged

    /**
     * Converts a .docx held in memory into a PDF held in memory for the viewer. The text of each
     * paragraph returned by getParagraphs becomes one PDF paragraph with its line breaks removed;
     * all other content is dropped. The PDF bytes are taken only after document.close(), so the
     * returned stream reads a finished file. POI and iText errors propagate to the caller, which
     * logs them.
     */
    private ByteArrayInputStream conviertoDocx(byte[] ba) throws Exception {
        com.lowagie.text.Document document = new com.lowagie.text.Document();
        XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(ba));
        XWPFWordExtractor ext = new XWPFWordExtractor(doc);
    
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        PdfWriter writer = PdfWriter.getInstance(document, file);
        
        List<XWPFParagraph> para = doc.getParagraphs();
        document.open();
        writer.setPageEmpty(true);
        document.newPage();
        writer.setPageEmpty(true);
        for (int i = 0; i < para.size(); i++) {
            String niidea = para.get(i).getParagraphText();
            // The pattern removes an optional control-M (carriage return), an optional \r and a
            // newline, so Hola\r\n becomes Hola and each paragraph is added as one unbroken
            // string.
            niidea = niidea.replaceAll("\\cM?\r?\n", "");
            System.out.println("Length:" + niidea.length());
            System.out.println("Paragraph" + i + ": " + niidea.toString());
            document.add(new com.lowagie.text.Paragraph(niidea));
        }
        document.close();
        return new ByteArrayInputStream(file.toByteArray());
    }

    /**
     * Rebuilds an invoice as a PDF from an attachment's reference string. The first ten characters
     * are split into a six-character number, a two-character type and a two-character code, then
     * joined back: 0001230102 gives 000123, 01 and 02 and the key 0001230102, and characters after
     * the tenth are ignored. The document is fetched and rendered only when the FACT lookup for
     * that key returns at least one record. A reference shorter than ten characters, like any
     * other error, ends in an error dialog.
     */
    private void facToPdf(String dato, String modito) {
        try {
            String num = dato.substring(0, 6);
            String tt = dato.substring(6, 8);
            String cm = dato.substring(8, 10);
            String eldoc = num + tt + cm;
            Records rc = basicController.getRegistrosData("FACT", eldoc, "FA1", "", "", "", "", "", "", "", "0086", "", "", "", "", "", "", "", "", "");
            if (rc.getRegistro().size() > 0) {
                rc.getRegistro().get(0).getValor();
                OpusDocument odoc = invController.getDocument(num + tt + cm);
                // modito V shows the result in pnlPreview; any other value, such as Zoom's A,
                // opens it outside the dialog.
                escriboPdf(odoc, modito);
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Lays out an invoice as a simple PDF in memory: header lines, a five-column item table,
     * totals pushed to the right, and the accounting and stock flags. Each code (place, seller,
     * payment form, currency) is resolved to a description with a record lookup. When a lookup
     * returns no record, its label is printed with neither code nor description.
     */
    private void escriboPdf(OpusDocument odoc, String modito) throws FileNotFoundException, DocumentException, Exception {
        com.lowagie.text.Document document = new com.lowagie.text.Document();
        java.io.ByteArrayOutputStream ba = new java.io.ByteArrayOutputStream();
        PdfWriter.getInstance(document, ba);
        document.open();

        com.lowagie.text.Paragraph p1 = new com.lowagie.text.Paragraph(
                "Nro.Documento: " + odoc.getHeader().getNumber() + "    " +
                "Cod.Mov.: " + odoc.getHeader().getCodMovId() + " " + odoc.getHeader().getCodMovDesc() + "    " +
                "Terminal: " + odoc.getHeader().getTerminal());
        document.add(p1);
        com.lowagie.text.Paragraph p2 = new com.lowagie.text.Paragraph("Cuenta: " + odoc.getClientData().getClientId() + " " + odoc.getClientData().getClientDesc());
        document.add(p2);

        // The place line gets its code and description only when the lookup finds a record;
        // otherwise it reads just the label.
        Records rc = basicController.getRegistrosData("LUG", odoc.getHeader().getSourceStorageId(), "LUG", "", "", "", "", "", "", "", "0001", "", "", "", "", "", "", "", "", "");
        String linea = "Lugar: ";
        if (rc.getRegistro().size() > 0) {
            linea += odoc.getHeader().getSourceStorageId() + " " + rc.getRegistro().get(0).getValor();
        }
        linea += "    Persona: ";

        Records rc2 = basicController.getRegistrosData("VEN", odoc.getHeader().getSellerId(), "VEN", "", "", "", "", "", "", "", "0001", "", "", "", "", "", "", "", "", "");
        if (rc2.getRegistro().size() > 0) {
            linea += odoc.getHeader().getSellerId() + " " + rc2.getRegistro().get(0).getValor();
        }
        com.lowagie.text.Paragraph p3 = new com.lowagie.text.Paragraph(linea);
        document.add(p3);
        String convertido = "";
        DateFormat fechaFr = new SimpleDateFormat("ddMMyyyy");
        if (odoc.getHeader().getDate() != null) {
            convertido = fechaFr.format(odoc.getHeader().getDate());
        } else {
            // A missing date becomes 00000000, which the next step prints as 00/00/0000.
            convertido = "00000000";
        }
        // The ddMMyyyy text is cut into day, month and year and joined with slashes.
        String linea2 = "Fecha: " + convertido.substring(0, 2) + "/" + convertido.substring(2, 4) + "/" + convertido.substring(4, 8) + "    " +
                "Forma de pago: ";
        Records rc3 = basicController.getRegistrosData("FOR", odoc.getConditions().getPayWayId(), "FOR", "", "", "", "", "", "", "", "0001", "", "", "", "", "", "", "", "", "");
        if (rc3.getRegistro().size() > 0) {
            linea2 += odoc.getConditions().getPayWayId() + " " + rc3.getRegistro().get(0).getValor();
        }
        // The expiration date is a string read as day, month and year at positions 0-2, 2-4 and
        // 4-8, so it must be at least eight characters long.
        linea2 += "    Vto.: " + odoc.getConditions().getExpirationDate().substring(0, 2) + "/" + odoc.getConditions().getExpirationDate().substring(2, 4)
                + "/" + odoc.getConditions().getExpirationDate().substring(4, 8);
        com.lowagie.text.Paragraph p4 = new com.lowagie.text.Paragraph(linea2);
        document.add(p4);
        String linea3 = "Moneda: ";
        Records rc4 = basicController.getRegistrosData("MON", odoc.getConditions().getCurrencyId(), "MON", "", "", "", "", "", "", "", "0021", "", "", "", "", "", "", "", "", "");
        if (rc4.getRegistro().size() > 0) {
            linea3 += odoc.getConditions().getCurrencyId() + " " + rc4.getRegistro().get(0).getValor();
        }
        linea3 += "   Cambio: " + odoc.getConditions().getExchange();

        com.lowagie.text.Paragraph p5 = new com.lowagie.text.Paragraph(linea3);
        document.add(p5);
        // p6 is one blank paragraph reused as a spacer; adding it twice gives two empty lines.
        com.lowagie.text.Paragraph p6 = new com.lowagie.text.Paragraph(" ");
        document.add(p6);
        document.add(p6);

        // Five columns: the five header cells fill the first row, and each item adds exactly five
        // cells, so every row stays aligned.
        PdfPTable items = new PdfPTable(5);
        items.addCell("Articulo");
        items.addCell("Descripción");
        items.addCell("Cantidad");
        items.addCell("Prec.Unit.");
        items.addCell("Total");
        for (int i = 0; i < odoc.getItems().size(); i++) {
            items.addCell(odoc.getItems().get(i).getProductId());
            items.addCell(odoc.getItems().get(i).getProductDescription());
            items.addCell(String.valueOf(odoc.getItems().get(i).getQuantity()));
            items.addCell(String.valueOf(odoc.getItems().get(i).getPrice()));
            items.addCell(String.valueOf(odoc.getItems().get(i).getTotal()));
        }
        document.add(items);

        // The flags print as S or N from the header's two booleans, with N as the default.
        String actcon = "N";
        String actstk = "N";

        if (odoc.getHeader().getUpdateAccounting()) {
            actcon = "S";
        }
        if (odoc.getHeader().getUpdateStock()) {
            actstk = "S";
        }
        // The leading spaces push each total toward the right edge of the page.
        com.lowagie.text.Paragraph p7 = new com.lowagie.text.Paragraph(
                "                                                                                                                  Total neto: " + odoc.getAmounts().getNetAmount());
        com.lowagie.text.Paragraph p8 = new com.lowagie.text.Paragraph(
                "                                                                                                                  Total IVA : " + odoc.getAmounts().getIvaAmount());
        com.lowagie.text.Paragraph p9 = new com.lowagie.text.Paragraph(
                "                                                                                                                  Total gen.: " + odoc.getAmounts().getTotalAmount());
        document.add(p7);
        document.add(p8);
        document.add(p9);
        document.add(p6);
        document.add(p6);
        com.lowagie.text.Paragraph p10 = new com.lowagie.text.Paragraph("Actualiza cont.: " + actcon);
        com.lowagie.text.Paragraph p11 = new com.lowagie.text.Paragraph("Actualiza stock: " + actstk);
        document.add(p10);
        document.add(p11);
        // Closing completes the PDF in ba; bytes read from ba before this point would form an
        // incomplete file.
        document.close();
        // The V mode is used only from the selection handler, which has already closed the
        // previous document and emptied pnlPreview.
        if (modito.equals("V")) {
            JPanel pnlViewer = factory.buildViewerPanel();
            pnlViewer.setSize(pnlPreview.getWidth(), pnlPreview.getHeight());
            pnlPreview.add(pnlViewer);
            swController.openDocument(new ByteArrayInputStream(ba.toByteArray()), null, null);
        }
        else {
            // Other modes write a temporary file named after the invoice number, such as
            // factura000123.pdf, and open it with the default application. The file is written
            // only when the Desktop API is supported, and it is opened only if the OPEN action is
            // supported.
            Desktop desk = null;
            if (Desktop.isDesktopSupported()) {
                desk = Desktop.getDesktop();
                String nomarch = archivoTemporal("factura" + odoc.getHeader().getNumber() +  ".pdf").getPath();
                FileTools.saveFileBytes(ba.toByteArray(), nomarch);
                if (desk.isSupported(Desktop.Action.OPEN)) {
                    File f = new File(nomarch);
                    desk.open(f);
                }
            }
        }
    }

    /**
     * Does the same conversion as conviertoDocx for the older binary .doc format. WordExtractor
     * yields one string per paragraph, and each string is cleaned of line breaks and added as a
     * PDF paragraph. Only this extracted text is carried over into the returned in-memory PDF.
     */
    private ByteArrayInputStream conviertoDoc(byte[] ba) throws IOException, DocumentException, Exception {
        com.lowagie.text.Document document = new com.lowagie.text.Document();
        HWPFDocument doc = new HWPFDocument(new ByteArrayInputStream(ba));
        WordExtractor we = new WordExtractor(doc);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        PdfWriter writer = PdfWriter.getInstance(document, file);
        Range range = doc.getRange();
        document.open();
        writer.setPageEmpty(true);
        document.newPage();
        writer.setPageEmpty(true);
        String[] paragraphs = we.getParagraphText();
        for (int i = 0; i < paragraphs.length; i++) {
            range.getParagraph(i);

            paragraphs[i] = paragraphs[i].replaceAll("\\cM?\r?\n", "");
            System.out.println("Length:" + paragraphs[i].length());
            System.out.println("Paragraph" + i + ": " + paragraphs[i].toString());
            document.add(new com.lowagie.text.Paragraph(paragraphs[i]));
        }
        document.close();
        return new ByteArrayInputStream(file.toByteArray());
    }

    /**
     * Looks up the description for a typed account when the field loses focus. An empty field and
     * the placeholder 00000000 are skipped, and the tree is not rebuilt here.
     */
    private void txtCuentaIdFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCuentaIdFocusLost
        if (!txtCuentaId.getText().equals("") && !txtCuentaId.getText().equals("00000000")) {
            cargoCuenta();
        }
    }//GEN-LAST:event_txtCuentaIdFocusLost

    /**
     * Builds and shows the tree for the account in the field. Any failure, including an unknown
     * account code, is reported as a missing account and clears both account fields.
     */
    private void btnSeleccionarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSeleccionarActionPerformed
        try {
            creoArbol();
            jTree1.setVisible(true);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Cuenta inexistente", "Error", JOptionPane.ERROR_MESSAGE);
            txtCuentaId.setText("");
            txtCuentaDsc.setText("");
        }
    }//GEN-LAST:event_btnSeleccionarActionPerformed

    /**
     * Opens the account lookup help for the MAE code. When the user picks a row, its first value
     * is copied into the account field and the description is loaded; a null result changes
     * nothing. The tree is built only later, by Seleccionar.
     */
    private void btnAyuCuentaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAyuCuentaActionPerformed
        try {
            String tbus = "1";
            String[] cta = StandardHelp.getSelection(this, true, params, "MAE", 2, 27, tbus);
            if (cta != null) {
                txtCuentaId.setText(cta[0]);
                cargoCuenta();
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_btnAyuCuentaActionPerformed

    /**
     * Opens the selected attachment outside the dialog and does nothing unless an attachment node
     * is selected. File chapters download into the temp directory under the attachment's own name
     * and open with the default application. OBS opens the observation editor on the stored code,
     * and FAC rebuilds the invoice and opens it externally. Errors go to the error trace dialog.
     */
    private void btnZoomActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnZoomActionPerformed
        DefaultMutableTreeNode selec = (DefaultMutableTreeNode) jTree1.getLastSelectedPathComponent();
        if (selec != null && selec.getUserObject() instanceof Adjunto) {
            try {
                DefaultMutableTreeNode df = (DefaultMutableTreeNode) selec.getParent();
                Capitulo capp = (Capitulo) df.getUserObject();
                Adjunto adju = (Adjunto) selec.getUserObject();
                // BundleTools.isAttachChapter decides which chapter types hold stored files, and
                // it is checked before the OBS and FAC codes.
                if (BundleTools.isAttachChapter(capp.getTiat())) {
                    Desktop desk = null;
                    byte[] ba = dalletraController.getFileWF(capp.getPath(), modo, adju.getKey(), capp.getId(), adju.getAutonum(), adju.getDato());
                    // archivoTemporal keeps only the last name component and refuses any name that
                    // would resolve outside the temp directory.
                    String nomarch = archivoTemporal(adju.getDato()).getPath();
                    FileTools.saveFileBytes(ba, nomarch);
                    if (Desktop.isDesktopSupported()) {
                        desk = Desktop.getDesktop();
                        if (desk.isSupported(Desktop.Action.OPEN)) {
                            File f = new File(nomarch);
                            desk.open(f);
                        }
                    }
                } else
                if (capp.getTiat().equals("OBS")) {
                    // Wtexto receives the stored observation code; the code that codigoObsGen
                    // returns is not used here, unlike in Insertar.
                    Wtexto wt = new Wtexto(null, true, params, 80, adju.getDato(), "E");
                    wt.codigoObsGen();
                } else
                if (capp.getTiat().equals("FAC")) {
                    facToPdf(adju.getDato(), "A");
                }
            } catch (RemoteException ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }
    }//GEN-LAST:event_btnZoomActionPerformed

    /**
     * Adds an entry to the chapter of the selected node: an attachment node stands for its parent
     * chapter, and a chapter node stands for itself. File chapters upload a chosen file, and OBS
     * chapters create a new observation and record its code. Each successful insert rebuilds the
     * tree, which clears the selection.
     */
    private void btnInsertarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnInsertarActionPerformed
        DefaultMutableTreeNode selec = (DefaultMutableTreeNode) jTree1.getLastSelectedPathComponent();
        if (selec == null) {
            return;
        }
        Capitulo capp = null;
        if (selec.getUserObject() instanceof Adjunto) {
            DefaultMutableTreeNode df = (DefaultMutableTreeNode) selec.getParent();
            capp = (Capitulo) df.getUserObject();
        }
        else
        if (selec.getUserObject() instanceof Capitulo) {
            capp = (Capitulo) selec.getUserObject();
        }
        // the root node has no chapter to insert into
        if (capp == null) {
            return;
        }
        String tipo = capp.getTiat();
        if (BundleTools.isAttachChapter(tipo)) {
            try {
                // The chooser is filtered by the chapter type's content. setDato registers the
                // entry and returns the autonum that putFileWF then uses to store the bytes, so
                // the two calls must run in this order.
                File arch = JOpusFileChooser.getFileForOpen(BundleTools.getChapterContent(tipo));
                String autonum = dalletraController.setDato(modo, txtCuentaId.getText(), "", capp.getId(), arch.getName(), "", arch.getName());
                dalletraController.putFileWF(capp.getPath(), modo, txtCuentaId.getText(), capp.getId(), autonum, arch.getName(), FileTools.getFileBytes(arch));
                creoArbol();
            } catch (RemoteException ex) {
                JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
            }
        } else
        if (capp.getTiat().equals("OBS")) {
            try {
                Wtexto wt = new Wtexto(null, true, params, 80, "", "E");
                // Wtexto given an empty code starts a new observation. When the returned code is
                // null or empty, no entry is recorded and the tree is left as it is.
                String elcod = wt.codigoObsGen();
                Date lafec = new Date();
                if (elcod != null && !elcod.equals("")) {
                    // The entry's description is the current Date's toString, a dash, then
                    // params.getUser().
                    dalletraController.setDato(modo, txtCuentaId.getText(), "", capp.getId(), elcod, "", lafec.toString() + " - " + params.getUser());
                    creoArbol();
                }
            } catch (Exception ex) {
                Logger.getLogger(DalletraClientes.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_btnInsertarActionPerformed

    /**
     * Returns a file in the system temp directory named by the last path component of nombre. It
     * throws IOException when that file's canonical parent is not the temp directory itself. For
     * example, ../docs/foto.png becomes foto.png in the temp directory, while the name .. stays ..
     * and resolves above it, so it is rejected.
     */
    private File archivoTemporal(String nombre) throws IOException {
        File dir = new File(System.getProperty("java.io.tmpdir"));
        File f = new File(dir, new File(nombre).getName());
        if (!dir.getCanonicalFile().equals(f.getCanonicalFile().getParentFile())) {
            throw new IOException("Nombre de archivo no válido: " + nombre);
        }
        return f;
    }

    /**
     * Cerrar closes the dialog the same way as the X button.
     */
    private void btnCerrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    /**
     * Fills the description field from the MAE record lookup for the code in txtCuentaId. When the
     * lookup returns no record, the description keeps its previous text. When the lookup throws,
     * an error is shown and both account fields are cleared.
     */
    private void cargoCuenta() {
        try {
            Records rc = new Records();
            rc = basicController.getRegistrosData("MAE", txtCuentaId.getText(), "MAE", "", "", "", "", "", "", "", "0001", "", "", "", "", "", "", "", "", "");
            if (rc.getRegistro().size() > 0) {
                txtCuentaDsc.setText(rc.getRegistro().get(0).getValor());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Cuenta inexistente", "Error", JOptionPane.ERROR_MESSAGE);
            txtCuentaId.setText("");
            txtCuentaDsc.setText("");
        }
    }

    /**
     * Standalone launcher. It uses the Nimbus look and feel when that is installed and otherwise
     * keeps the default, then builds the dialog on the event dispatch thread with fixed demo
     * parameters.
     */
    public static void main(String args[]) {
        // Set the Nimbus look and feel
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(DalletraClientes.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(DalletraClientes.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(DalletraClientes.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(DalletraClientes.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "DEMO", "124", "99", "<secret>");
                    // The 00000000 account leaves the choice of account to the user inside the
                    // dialog.
                    String cliente = "00000000";
                    params.setTipoServWS("W");
                    // Constructing the dialog also shows it, and the modal display blocks here
                    // until it is closed.
                    new DalletraClientes(params, cliente);
                } catch (Exception ex) {
                    Logger.getLogger(DalletraClientes.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JOpusButton btnAyuCuenta;
    private JOpusButton btnCerrar;
    private JOpusButton btnInsertar;
    private JOpusButton btnSeleccionar;
    private JOpusButton btnZoom;
    private JButton jButton6;
    private JImagePanel jImagePanel1;
    private JImagePanel jImagePanel2;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JTree jTree1;
    private JLabel lblActor;
    private JPanel pnlPreview;
    private JPanel pnlTitulo;
    private JOpusText txtCuentaDsc;
    private JOpusAccount txtCuentaId;
    private JOpusText txtFecha;
    private JOpusText txtHora;
    private JOpusText txtUsuario;
    // End of variables declaration//GEN-END:variables
}
