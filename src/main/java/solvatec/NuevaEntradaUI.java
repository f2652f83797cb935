/*
 * A modal, undecorated dialog for adding one client journal entry made of free-text notes, an
 * optional attached file, or both. The constructor builds the Swing layout, attaches the drag
 * listener and the two service controllers, and places a PnlFicha for the account beside the
 * notes. On confirm, valido checks the inputs, then confirmo uploads any chosen file and sends a
 * single DiarioCliente through the accounting controller. The devol flag becomes true only after
 * the service answers OK, and getDevol shows the dialog and reports that flag once it closes.
 */
package solvatec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import opus.domain.OpusParameters;
import opus.domain.accounting.DiarioCliente;
import opus.domain.accounting.DiarioClientes;
import opus.domain.basic.RespuestaError;
import opus.domain.basic.Respuestas;
import opus.domain.rma.ObsLine;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusText;
import opus.ui.components.JOpusTextArea;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ws.persistence.OpusAccountingController;
import opus.ws.tools.OpusFileController;

/**
 * The cuenta passed in is used three ways: to build the PnlFicha, as the entry's account id, and
 * as a folder name in the upload path.
 */
public class NuevaEntradaUI extends javax.swing.JDialog {
    private OpusParameters params;
    private String cuenta;
    /**
     * Set by adjunto when a file is picked and read by confirmo, which only touches it when the
     * attachment field holds text.
     */
    private File archivoSeleccionado;
    private boolean hayArchivo = false;
    private OpusFileController fileController;
    private OpusAccountingController accController;
    /**
     * Starts false and is set true only in confirmo after a successful save, so closing or
     * cancelling leaves it false.
     */
    private boolean devol = false;

    /**
     * initComponents must run first, because initComponents2 reads pnlTitulo and pnlCentro, which
     * it creates. Any failure while building the sheet panel or the controllers is thrown to the
     * caller, and no dialog is returned.
     */
    public NuevaEntradaUI(java.awt.Frame parent, boolean modal, OpusParameters params, String cuenta) throws Exception {
        super(parent, modal);
        this.params = params;
        this.cuenta = cuenta;
        initComponents();
        initComponents2();
    }

    /**
     * Opens the dialog and returns the result. When it was built modal, setVisible blocks until
     * dispose, so the value returned reflects what the user did. When it is non-modal, this
     * returns false at once.
     */
    public boolean getDevol() {
        this.setVisible(true);
        return devol;
    }

    /**
     * The dialog has no native frame, so one MoveMouseListener is registered on the title panel
     * both as a mouse listener and as a motion listener. The controllers are created before
     * seteoComponentes, and centring with a null reference runs after pack, so it uses the final
     * size.
     */
    private void initComponents2() throws Exception {

        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        accController = new OpusAccountingController(params);
        fileController = new OpusFileController(params);
        seteoComponentes();

        setLocationRelativeTo(null);
    }

    /**
     * Throws whatever PnlFicha throws while it loads data for params and cuenta, and that aborts
     * construction.
     */
    private void seteoComponentes() throws Exception {
        PnlFicha ficha = new PnlFicha(params, cuenta);
        // CENTER already holds the notes panel; the sheet goes beside it.
        pnlCentro.add(ficha, BorderLayout.LINE_START);
    }

    /**
     * Builds three stacked regions in the content pane: a 30-pixel title bar at PAGE_START, the
     * notes and attachment area at CENTER, and a 50-pixel button footer at PAGE_END. Together they
     * fill the fixed 600x380 size.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlPie = new JPanel();
        pnl1 = new JPanel();
        btnConfirmar = new JButton();
        btnCancelar = new JButton();
        pnl2 = new JPanel();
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
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        txtAdjunto = new JOpusText();
        btnBuscarAdjunto = new JButton();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        txtNotas = new JOpusTextArea();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(600, 380));
        // With no native decorations, the close button in the title panel and the Cancel button
        // are the only shown ways to close the dialog.
        setUndecorated(true);
        setPreferredSize(new Dimension(600, 380));

        pnlPie.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlPie.setMinimumSize(new Dimension(600, 50));
        pnlPie.setPreferredSize(new Dimension(600, 50));
        pnlPie.setLayout(new BorderLayout());

        pnl1.setPreferredSize(new Dimension(320, 48));
        pnl1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new Color(0, 0, 0));
        btnConfirmar.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(new Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(90, 25));
        btnConfirmar.setPreferredSize(new Dimension(120, 30));
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnl1.add(btnConfirmar);

        btnCancelar.setBackground(new Color(0, 0, 0));
        btnCancelar.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar.setForeground(new Color(255, 255, 255));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(90, 25));
        btnCancelar.setPreferredSize(new Dimension(120, 30));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        pnl1.add(btnCancelar);

        // The footer is split into three panels: the buttons on the right and two empty
        // GroupLayout panels that only reserve width on the left and in the middle.
        pnlPie.add(pnl1, BorderLayout.LINE_END);

        GroupLayout pnl2Layout = new GroupLayout(pnl2);
        pnl2.setLayout(pnl2Layout);
        pnl2Layout.setHorizontalGroup(
            pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        pnl2Layout.setVerticalGroup(
            pnl2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl2, BorderLayout.LINE_START);

        GroupLayout pnl3Layout = new GroupLayout(pnl3);
        pnl3.setLayout(pnl3Layout);
        pnl3Layout.setHorizontalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 178, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, BorderLayout.CENTER);

        getContentPane().add(pnlPie, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(600, 30));
        pnlTitulo.setPreferredSize(new Dimension(600, 30));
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

        pnl5.setImgName("cuboT.png");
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
        // Holds blank spaces only, and nothing in this class changes it later.
        lblTitulo.setText("    ");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new Dimension(600, 300));
        pnlCentro.setPreferredSize(new Dimension(600, 300));
        pnlCentro.setLayout(new BorderLayout());

        jPanel1.setMinimumSize(new Dimension(598, 50));
        jPanel1.setPreferredSize(new Dimension(598, 50));
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));

        jLabel1.setText("Adjunto");
        jPanel1.add(jLabel1);

        // The field is disabled so that only the file chooser can fill it, and black disabled text
        // keeps the chosen path readable. Its text is what both valido and confirmo check to
        // decide whether there is an attachment.
        txtAdjunto.setDisabledTextColor(new Color(0, 0, 0));
        txtAdjunto.setEnabled(false);
        txtAdjunto.setPreferredSize(new Dimension(400, 30));
        jPanel1.add(txtAdjunto);

        btnBuscarAdjunto.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnBuscarAdjunto.setPreferredSize(new Dimension(30, 30));
        btnBuscarAdjunto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarAdjuntoActionPerformed(evt);
            }
        });
        jPanel1.add(btnBuscarAdjunto);

        // The attachment row sits at the bottom of the centre panel and the notes at its centre.
        // seteoComponentes later adds the sheet at LINE_START.
        pnlCentro.add(jPanel1, BorderLayout.PAGE_END);

        jPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Notas", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        jPanel2.setLayout(new BorderLayout());

        txtNotas.setColumns(20);
        txtNotas.setRows(5);
        txtNotas.setFont(new Font("Dialog", 0, 16)); // NOI18N
        txtNotas.setMaxCharsPerLine(40);
        txtNotas.setMaxLines(999);
        jScrollPane1.setViewportView(txtNotas);

        jPanel2.add(jScrollPane1, BorderLayout.CENTER);

        pnlCentro.add(jPanel2, BorderLayout.CENTER);

        getContentPane().add(pnlCentro, BorderLayout.CENTER);

        pack();
    }

    /**
     * The title-bar close button disposes without saving, so getDevol returns false.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Any upload happens before the entry is built, so a read or write failure throws out of this
     * method before the service is called. For example, account "00000001" with a chosen file
     * "f.pdf" gives a path ending in "/00000001/f.pdf", and that path is stored as the entry's
     * attach value. With no attachment, attach stays an empty string.
     */
    private void confirmo() throws Exception {
        String path = "";
        if (!txtAdjunto.getText().equals("")) {
            byte[] fileContent = Files.readAllBytes(archivoSeleccionado.toPath());
            path = "/home/opus/adjuntosdiario/" + cuenta + "/"+ archivoSeleccionado.getName();
            fileController.writeFile(path, fileContent);
        }
        // The service takes a collection, so the single entry is wrapped in a one-element list
        // inside DiarioClientes.
        DiarioClientes diarios = new DiarioClientes();
        ArrayList<DiarioCliente> aldias = new ArrayList<DiarioCliente>();
        DiarioCliente dia = new DiarioCliente();
        dia.setAttach(path);
        dia.setCuentaId(cuenta);
        dia.setFecha(new Date());
        // The time is stored as six digits with no separators: 14:05:09 becomes "140509".
        // PnlDatosTabla reads this form back.
        SimpleDateFormat formater = new SimpleDateFormat("HHmmss");
        dia.setHora(formater.format(new Date()));
        ArrayList<ObsLine> alobs = new ArrayList<ObsLine>();
        String[] notas;
        // Each line of the notes becomes one ObsLine, in order. For example, "a\n\nb" gives three
        // lines, the middle one empty. Trailing empty lines are dropped by split, and empty notes
        // give an empty list that is still set on the entry.
        if (!txtNotas.getText().equals("")) {
            notas = txtNotas.getText().split("\\\n");
            for (int i = 0; i < notas.length; i++) {
                ObsLine obs = new ObsLine();
                obs.setLines(notas[i]);
                alobs.add(obs);
            }
        }
        dia.setLineasTxx(alobs);
        dia.setUsuario(params.getUser());
        aldias.add(dia);
        diarios.setDiarios(aldias);
        // Service exceptions are shown here and not rethrown, so the dialog stays open. Any status
        // other than "OK" lists every error text, one per line, under a header, and also leaves
        // the dialog open so the user can change the input and confirm again.
        try {
            Respuestas res = accController.setSolvaTec(diarios);
            if (res.getRespuesta().getStatus().equals("OK")) {
                JOptionPane.showMessageDialog(this, "Operacion realizada con exito");
                devol = true;
                dispose();
            } else {
                String mensaje = "existen errores \n";
                for (int i = 0; i < res.getRespuesta().getErrores().size(); i++) {
                    // Each element of the error list is cast to RespuestaError to read its text.
                    mensaje = mensaje + ((RespuestaError) res.getRespuesta().getErrores().get(i)).getTexto() + "\n";
                }
                JOptionPane.showMessageDialog(this, mensaje);
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Validation runs first and may ask the user a question. Exceptions from confirmo, such as a
     * failure to read the selected file, end up in the error trace dialog, and the entry dialog
     * stays open.
     */
    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            boolean oki = valido();
            if (oki) {
                confirmo();
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Returns false when both the notes and the attachment field are empty. Without an attachment,
     * it also asks for confirmation when the notes mention an attachment. Any other input returns
     * true.
     */
    private boolean valido() {
        if (txtNotas.getText().equals("") && txtAdjunto.getText().equals("")) {
            JOptionPane.showMessageDialog(null, "Debe ingresar notas o adjunto (o ambos)", "Atención!!!", JOptionPane.WARNING_MESSAGE);
            return false;
        } else if (txtAdjunto.getText().equals("")) {
            String notas = txtNotas.getText();
            // The match is case-sensitive and covers only the three spellings listed for each
            // word. So "Ver adjunto" asks the question, while "aDjunto" does not.
            if (notas.contains("Adjunto")
                    || notas.contains("adjunto")
                    || notas.contains("ADJUNTO")
                    || notas.contains("Attach")
                    || notas.contains("attach")
                    || notas.contains("ATTACH")) {
                String[] options = {"Si", "No"};
                // The return value is the index of the chosen button, and "No" sits at index 1,
                // which equals JOptionPane.NO_OPTION. "No" is also the default button.
                int seleccion = JOptionPane.showOptionDialog(null,
                        "No ha adjuntado ningún archivo, \n desea continuar de todas formas?",
                        "Confirmar acción",
                        JOptionPane.DEFAULT_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null, options, options[1]);
                if (seleccion == JOptionPane.NO_OPTION) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Closes without saving, leaving devol false.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private void btnBuscarAdjuntoActionPerformed(java.awt.event.ActionEvent evt) {
        adjunto();
    }

    /**
     * Only plain files can be picked. On any result other than cancel, the chosen file is kept and
     * its absolute path is shown, and that path text is what marks an attachment as present.
     */
    private void adjunto() {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        int resultado = fileChooser.showOpenDialog(this);
        if (resultado != JFileChooser.CANCEL_OPTION) {
            archivoSeleccionado = fileChooser.getSelectedFile();
            txtAdjunto.setText(archivoSeleccionado.getAbsolutePath());
            hayArchivo = true;
        }
    }

    /**
     * A standalone launcher that opens the dialog with fixed sample parameters. It uses the Nimbus
     * look and feel when that is installed. Look-and-feel errors are only logged, so the default
     * look is kept.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(NuevaEntradaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(NuevaEntradaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(NuevaEntradaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(NuevaEntradaUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "USUARIO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EMPRESA");
                    NuevaEntradaUI dialog = new NuevaEntradaUI(null, true, params, "00000001");
                    // Closing the window through the window system ends the whole JVM, which suits
                    // running this class on its own.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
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

    // Variables declaration - do not modify
    private JButton btnBuscarAdjunto;
    private JButton btnCancelar;
    private JButton btnConfirmar;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JLabel lblTitulo;
    private JPanel pnl1;
    private JPanel pnl2;
    private JPanel pnl3;
    private JPanel pnl4;
    private JImagePanel pnl5;
    private JPanel pnl6;
    private JImagePanel pnlCentro;
    private JPanel pnlPie;
    private JPanel pnlTitulo;
    private JOpusText txtAdjunto;
    private JOpusTextArea txtNotas;
    // End of variables declaration
}
