/*
 * A modal, undecorated dialog collects up to three inputs for a RangoValorizado: an end date, a
 * start date and a code in the Moneda row. It shows only the inputs that the ValorizacionMetadata
 * flags ask for. The constructor first builds the layout in initComponents. Then initComponents2
 * creates the OpusBasicController from params, shows or hides each row by the meta flags and
 * preloads values from the passed range, and only then does the dialog appear. When isEsCPRE is
 * set, the code row takes a list number from 1 to 255 and checks it against other lookup arguments
 * than the plain currency path. Losing focus on the code field, or using the lookup button, fills
 * the description; Confirmar validates every requested input, copies it into the range and
 * disposes the dialog.
 */
package opus.ui.tools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import opus.domain.OpusParameters;
import opus.domain.stock.RangoValorizado;
import opus.domain.stock.ValorizacionMetadata;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusInteger;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ws.persistence.OpusBasicController;

public class MultivalorizacionDetalles extends JDialog {

    private OpusParameters params;
    /**
     * Range to fill. It may be null on entry, in which case a successful Confirmar assigns a new
     * one, which getRango then returns.
     */
    private RangoValorizado rango;
    /**
     * Created in initComponents2 from params and used by every description lookup. Handlers can
     * rely on it because the dialog becomes visible only after initComponents2 has run.
     */
    private OpusBasicController basicController;
    /**
     * Read on almost every step: it says which inputs are requested and whether the code row holds
     * a list number (isEsCPRE) rather than a currency code.
     */
    private ValorizacionMetadata meta;

    private JButton btnAyuMonedaDesde;
    private JButton btnConfirmar;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel lblFechaFinal;
    private JLabel lblFechaInicial;
    private JLabel lblMoneda;
    private JOpusCalendar txtFechaFinal;
    private JOpusCalendar txtFechaInicial;
    /**
     * Disabled, so only lookups and the help button write the description shown beside the code.
     */
    private JOpusText txtMonedaDsc;
    /**
     * Its raw text is passed to every lookup. initComponents2 resets its maximum length to 3 or 2
     * depending on isEsCPRE.
     */
    private JOpusInteger txtMonedaId;

    /**
     * The constructor shows the dialog itself. With modal true it blocks until Confirmar or Cancelar
     * disposes it, so on return after Confirmar a non-null rango passed in already holds the
     * confirmed values. For a null rango, Confirmar creates one, which getRango returns.
     */
    public MultivalorizacionDetalles(Frame parent, boolean modal, OpusParameters params, RangoValorizado rango, ValorizacionMetadata meta) throws Exception {
        super(parent, modal);
        this.params = params;
        this.rango = rango;
        this.meta = meta;
        initComponents();
        initComponents2();
        setVisible(true);
    }

    /**
     * Stays null if the dialog was cancelled, or confirmation failed, and the constructor received
     * a null range.
     */
    public RangoValorizado getRango() {
        return rango;
    }

    /**
     * Must run after initComponents so that every component exists. A lookup failure while
     * preloading a stored code throws here, so the constructor fails before the dialog is shown.
     */
    private void initComponents2() throws Exception {


        basicController = new OpusBasicController(params);
        // A null argument centres the dialog on the screen rather than on the parent frame.
        setLocationRelativeTo(null);

        // Default
        txtFechaFinal.setDateFormatString("dd/MM/yyyy");
        txtFechaInicial.setDateFormatString("dd/MM/yyyy");

        // Parametros
        if (meta.getPideFechaFinal()) {
            lblFechaFinal.setVisible(true);
            txtFechaFinal.setVisible(true);
            // A requested date with no stored value defaults to the current date, so a fresh range
            // opens with a filled field rather than an empty one.
            if (rango != null && rango.getFechaFinal() != null) {
                txtFechaFinal.setDate(rango.getFechaFinal());
            } else {
                txtFechaFinal.setDate(new Date());
            }

        } else {
            // Hidden rows stay in the layout, and Confirmar skips both the validation and the
            // copying for them.
            lblFechaFinal.setVisible(false);
            txtFechaFinal.setVisible(false);

        }


        if (meta.getPideFechaInicial()) {
            lblFechaInicial.setVisible(true);
            txtFechaInicial.setVisible(true);
            if (rango != null && rango.getFechaInicial() != null) {
                txtFechaInicial.setDate(rango.getFechaInicial());
            } else {
                txtFechaInicial.setDate(new Date());
            }

        } else {
            lblFechaInicial.setVisible(false);
            txtFechaInicial.setVisible(false);

        }



        if (meta.getPideMoneda()) {
            lblMoneda.setVisible(true);
            txtMonedaId.setVisible(true);
            txtMonedaDsc.setVisible(true);
            btnAyuMonedaDesde.setVisible(true);
            // In the isEsCPRE case the lookup uses different arguments than the currency case
            // below. txtMonedaIdFocusLost and Confirmar repeat the same arguments, so a change
            // here must be made in all three places.
            if (meta.isEsCPRE()) {
                lblMoneda.setText("Nro.Lista");
                txtMonedaId.setMaxCharacters(3);
                if (rango != null && rango.getMoneda() != null) {
                    txtMonedaId.setText(rango.getMoneda());
                    String desc = basicController.getDescripcionDeClave("CPRE", rango.getMoneda(), "CLP", "0001");
                    // A null description leaves the description field as it is but keeps the
                    // stored code, and Confirmar will then reject that code.
                    if (desc != null) {
                        txtMonedaDsc.setText(desc);
                    }

                } else {
                    // With no stored code, the field is cleared, which replaces the "00"
                    // placeholder set in initComponents.
                    txtMonedaId.setText("");
                    txtMonedaDsc.setText("");
                }
            } else {
                lblMoneda.setText("Moneda");
                txtMonedaId.setMaxCharacters(2);
                if (rango != null && rango.getMoneda() != null) {
                    txtMonedaId.setText(rango.getMoneda());
                    String desc = basicController.getDescripcionDeClave("MON", rango.getMoneda(), "MON", "0021");
                    if (desc != null) {
                        txtMonedaDsc.setText(desc);
                    }

                } else {
                    txtMonedaId.setText("");
                    txtMonedaDsc.setText("");
                }
            }


        } else {
            lblMoneda.setVisible(false);
            txtMonedaId.setVisible(false);
            txtMonedaDsc.setVisible(false);
            btnAyuMonedaDesde.setVisible(false);
        }




    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        this.jPanel1 = new JPanel();
        this.btnConfirmar = new JButton();
        this.jPanel2 = new JPanel();
        this.lblMoneda = new JLabel();
        this.txtMonedaId = new JOpusInteger();
        this.txtMonedaDsc = new JOpusText();
        this.btnAyuMonedaDesde = new JButton();
        this.lblFechaInicial = new JLabel();
        this.txtFechaInicial = new JOpusCalendar();
        this.txtFechaFinal = new JOpusCalendar();
        this.lblFechaFinal = new JLabel();
        // 2 is WindowConstants.DISPOSE_ON_CLOSE.
        setDefaultCloseOperation(2);
        setMinimumSize(new Dimension(500, 150));
        // With no title bar there is no window close button. The dialog is disposed on a successful
        // Confirmar or on Cancelar.
        setUndecorated(true);
        this.jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        this.jPanel1.setMinimumSize(new Dimension(500, 50));
        this.jPanel1.setPreferredSize(new Dimension(500, 50));
        // Alignment 2 is FlowLayout.RIGHT, so Confirmar and Cancelar sit on the right with gaps of
        // 10 px horizontally and 12 px vertically.
        this.jPanel1.setLayout(new FlowLayout(2, 10, 12));
        this.btnConfirmar.setBackground(new Color(0, 0, 0));
        // Style 1 is Font.BOLD.
        this.btnConfirmar.setFont(new Font("Tahoma", 1, 11));
        this.btnConfirmar.setForeground(new Color(255, 255, 255));
        this.btnConfirmar.setText("Confirmar");
        this.btnConfirmar.setPreferredSize(new Dimension(90, 25));
        this.btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        this.jPanel1.add(this.btnConfirmar);
        JButton btnCancelar = new JButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(90, 25));
        // Cancelar only disposes and never touches rango. A caller holding a non-null range keeps
        // its earlier values, and getRango stays null for a null one.
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        this.jPanel1.add(btnCancelar);
        // "Last" is BorderLayout.PAGE_END, which puts the button row below the input panel.
        getContentPane().add(this.jPanel1, "Last");
        this.jPanel2.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        this.jPanel2.setMinimumSize(new Dimension(500, 100));
        this.jPanel2.setPreferredSize(new Dimension(500, 100));
        this.jPanel2.setLayout(new GridBagLayout());
        this.lblMoneda.setText("Moneda");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Only rows 3 and 4 are used. The code row sits above the date row, where the start date
        // fills columns 1-2 and the end-date label and field take columns 3 and 4.
        gridBagConstraints.gridy = 3;
        // Anchor 21 is GridBagConstraints.LINE_START.
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.lblMoneda, gridBagConstraints);
        // Placeholder text that initComponents2 overwrites whenever the code row is requested.
        this.txtMonedaId.setText("00");
        this.txtMonedaId.setDisabledTextColor(new Color(0, 0, 0));
        this.txtMonedaId.setMaxCharacters(2);
        this.txtMonedaId.setMinimumSize(new Dimension(60, 25));
        this.txtMonedaId.setPreferredSize(new Dimension(60, 25));
        // The code is looked up each time focus leaves the field, so typing a code fills the
        // description without the help button.
        this.txtMonedaId.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtMonedaIdFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.txtMonedaId, gridBagConstraints);
        this.txtMonedaDsc.setDisabledTextColor(new Color(0, 0, 0));
        this.txtMonedaDsc.setEnabled(false);
        this.txtMonedaDsc.setMinimumSize(new Dimension(250, 25));
        this.txtMonedaDsc.setPreferredSize(new Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        // Fill 2 is GridBagConstraints.HORIZONTAL, which lets the description stretch across its
        // four columns.
        gridBagConstraints.fill = 2;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.txtMonedaDsc, gridBagConstraints);
        this.btnAyuMonedaDesde.setIcon(new ImageIcon(getClass().getResource("/images/lupa.png")));
        // Because this button is not focusable, clicking it does not take focus from the code
        // field, so txtMonedaIdFocusLost does not fire on the way to the picker.
        this.btnAyuMonedaDesde.setFocusable(false);
        this.btnAyuMonedaDesde.setMinimumSize(new Dimension(25, 25));
        this.btnAyuMonedaDesde.setPreferredSize(new Dimension(25, 25));
        this.btnAyuMonedaDesde.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAyuMonedaDesdeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.btnAyuMonedaDesde, gridBagConstraints);
        this.lblFechaInicial.setText("Fecha inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.lblFechaInicial, gridBagConstraints);
        this.txtFechaInicial.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.txtFechaInicial, gridBagConstraints);
        this.txtFechaFinal.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.txtFechaFinal, gridBagConstraints);
        this.lblFechaFinal.setText("Fecha final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        this.jPanel2.add(this.lblFechaFinal, gridBagConstraints);
        getContentPane().add(this.jPanel2, "Center");
        // pack sizes the dialog from the preferred sizes, while the 500x150 minimum set above
        // still applies.
        pack();
    }

    /**
     * Every check runs even after an earlier one fails, so a single click can show several error
     * messages. oki only decides at the end whether the range is written and the dialog disposed.
     */
    private void btnConfirmarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        boolean oki = true;

        // Validar
        if (meta.getPideMoneda() && meta.isEsCPRE()) {
            try {
                // parseInt throws on empty or non-numeric text, which falls into the catch and
                // blocks confirmation. For example, "007" parses to 7 and passes, while "300"
                // fails the range check.
                int valo = Integer.parseInt(txtMonedaId.getText());
                if (valo < 1 || valo > 255) {
                    JOptionPane.showMessageDialog(null, "La lista debe estar entre 001 y 255", "Error", JOptionPane.ERROR_MESSAGE);
                    oki = false;
                }
                // The lookup still runs after a range error, so a code such as "300" shows a
                // second message if the lookup also returns null.
                String desc = basicController.getDescripcionDeClave("CPRE", txtMonedaId.getText(), "CLP", "0001");
                if (desc == null) {
                    JOptionPane.showMessageDialog(null, "Lista inexistente", "Error", JOptionPane.ERROR_MESSAGE);
                    oki = false;
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
                oki = false;
            }
        } else if (meta.getPideMoneda()) {
            try {
                // For currencies only existence is checked, with no numeric range.
                String desc = basicController.getDescripcionDeClave("MON", txtMonedaId.getText(), "MON", "0021");
                if (desc == null) {
                    JOptionPane.showMessageDialog(null, "Moneda inexistente", "Error", JOptionPane.ERROR_MESSAGE);
                    oki = false;
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
                oki = false;
            }
        }


        if (meta.getPideFechaFinal()
                && txtFechaFinal.getDate() == null) {
            JOptionPane.showMessageDialog(null, "Debe ingresar fecha final", "Error", JOptionPane.ERROR_MESSAGE);
            oki = false;
        }


        if (meta.getPideFechaInicial()
                && txtFechaInicial.getDate() == null) {
            JOptionPane.showMessageDialog(null, "Debe ingresar fecha inicial", "Error", JOptionPane.ERROR_MESSAGE);
            oki = false;
        }

        if (oki) {
            // A range is created only after validation passes, so a failed or cancelled dialog
            // never assigns rango.
            if (rango == null) {
                rango = new RangoValorizado();
            }
            // Only requested values are copied, so hidden fields leave the range's stored values
            // as they are.
            if (meta.getPideFechaFinal()) {
                rango.setFechaFinal(txtFechaFinal.getDate());
            }
            if (meta.getPideFechaInicial()) {
                rango.setFechaInicial(txtFechaInicial.getDate());
            }
            if (meta.getPideMoneda()) {
                rango.setMoneda(txtMonedaId.getText());
            }


            // Disposing ends the modal wait and returns control to whoever called the constructor.
            dispose();
        }
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Repeats the Confirmar checks but repairs the field instead of blocking. An unknown or
     * out-of-range code clears both fields, and a valid one fills the description. The lookup runs
     * first here, and the range is tested only when a list is found, the reverse of the order in
     * Confirmar. Lookup errors only show the trace dialog and leave the fields as typed.
     */
    private void txtMonedaIdFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtMonedaIdFocusLost
        if (meta.isEsCPRE()) {
            try {
                String desc = basicController.getDescripcionDeClave("CPRE", txtMonedaId.getText(), "CLP", "0001");
                if (desc != null) {
                    // Integer.valueOf throws on non-numeric text, and the catch turns that into
                    // the error trace dialog without clearing either field.
                    int lista = Integer.valueOf(txtMonedaId.getText());
                    if (lista < 1 || lista > 255) {
                        JOptionPane.showMessageDialog(null, "La lista debe estar entre 1 y 255", "Error", JOptionPane.ERROR_MESSAGE);
                        // Clearing both fields makes the user enter or pick a code again, and
                        // Confirmar re-checks whatever is there.
                        txtMonedaId.setText("");
                        txtMonedaDsc.setText("");
                    } else {
                        txtMonedaDsc.setText(desc);
                    }
                } else {
                    JOptionPane.showMessageDialog(null, "Lista inexistente", "Error", JOptionPane.ERROR_MESSAGE);
                    txtMonedaId.setText("");
                    txtMonedaDsc.setText("");
                }

            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        } else {
            try {
                String desc = basicController.getDescripcionDeClave("MON", txtMonedaId.getText(), "MON", "0021");
                if (desc != null) {
                    txtMonedaDsc.setText(desc);
                } else {
                    JOptionPane.showMessageDialog(null, "Moneda inexistente", "Error", JOptionPane.ERROR_MESSAGE);
                    txtMonedaId.setText("");
                    txtMonedaDsc.setText("");
                }

            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }
        }
    }//GEN-LAST:event_txtMonedaIdFocusLost

    /**
     * Opens the StandardHelp picker for the table matching isEsCPRE. A non-null selection puts its
     * code from index 0 and its description from index 1 into the fields, with no lookup or range
     * check here; Confirmar validates them later.
     */
    private void btnAyuMonedaDesdeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAyuMonedaDesdeActionPerformed
        try {

            if (meta.isEsCPRE()) {
                String[] clave = StandardHelp.getSelection(this, true, params, "CPRE", 0, 0, "0");
                if (clave != null) {
                    txtMonedaId.setText(clave[0]);
                    txtMonedaDsc.setText(clave[1]);
                }
            } else {
                String[] clave = StandardHelp.getSelection(this, true, params, "MON", 0, 0, "0");
                if (clave != null) {
                    txtMonedaId.setText(clave[0]);
                    txtMonedaDsc.setText(clave[1]);
                }
            }

        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }//GEN-LAST:event_btnAyuMonedaDesdeActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(MultivalorizacionDetalles.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(MultivalorizacionDetalles.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(MultivalorizacionDetalles.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(MultivalorizacionDetalles.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    OpusParameters params = new OpusParameters("203.0.113.10:8080", "/home/paquete/", "0000", "DEMO", "124", "99", "Jb");
                    params.setLart(4);
                    params.setBranch("0001");
                    params.setTipoServWS("J");
                    RangoValorizado rango = new RangoValorizado();
                    ValorizacionMetadata meta = new ValorizacionMetadata();
                    meta.setClave("LI1");
                    meta.setDescripcion("Lista 1");
                    // Only the end date is requested here, so the code and start-date rows are
                    // hidden and Confirmar checks the end date alone.
                    meta.setPideFechaFinal(true);
                    meta.setPideFechaInicial(false);
                    meta.setPideMoneda(false);

                    // Because the dialog is modal and shows itself, this call only returns after
                    // Confirmar or Cancelar.
                    MultivalorizacionDetalles dialog = new MultivalorizacionDetalles(new JFrame(), true, params, rango, meta);
                    dialog.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // The dialog is already disposed here, so the launcher ends.
                    System.exit(0);
                } catch (Exception ex) {
                    Logger.getLogger(MultivalorizacionDetalles.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
    }
}
