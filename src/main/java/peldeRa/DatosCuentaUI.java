package peldeRa;

import com.toedter.calendar.JTextFieldDateEditor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import opus.domain.OpusParameters;
import opus.domain.accounting.PerfilCta;
import opus.domain.accounting.PerfilesCta;
import opus.ui.components.ITextFieldOpus;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusArticle;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusInteger;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.StandardHelp;
import opus.ui.tools.responsivo.Resizeo;
import opus.ws.persistence.OpusAccountingController;
import opus.ws.persistence.OpusBasicController;

import utiles.StrUtils;

/**
 * Undecorated dialog whose result is only available through getPerfilesCta; the fixed widgets come
 * from initComponents and the per-field rows are rebuilt from scratch each time the account
 * changes.
 */
public class DatosCuentaUI extends javax.swing.JDialog {

    /**
     * Connection parameters handed to both controllers and to every StandardHelp lookup; its
     * isArtNum flag also decides how article fields accept input.
     */
    private OpusParameters params;
    /**
     * Created in initComponents2; answers every key-to-description lookup, for the header account
     * as well as for each row with a tablaConcatena.
     */
    private OpusBasicController basicController;
    /**
     * Used only by cargoPerfil to fetch the profile list for perfil and the account in jTxtCuenta.
     */
    private OpusAccountingController accController;
    /**
     * Profile code passed unchanged to getPerfilesByCuentas whenever the account changes.
     */
    private String perfil;
    /**
     * Account shown when the dialog opens; after that the header field jTxtCuenta holds the
     * account in use and this field is not updated.
     */
    private String cuenta;
    /**
     * Current profile list; when null, initComponents2 builds no rows, and the failure paths set
     * it to null before rebuilding.
     */
    private PerfilesCta alperfiles;
    /**
     * Height and width scale factors from Resizeo, filled by resizeo; the default 1 means no
     * scaling until then.
     */
    private double fh = 1;
    private double fw = 1;
    /**
     * One entry per profile field in the current list, holding the label, key widget, description
     * widget and help button created for it; cargoUI replaces the whole list, and canClose and
     * confirmo walk it in the same order.
     */
    private ArrayList<ComponenteDinamico> aldina = new ArrayList<>();
    /**
     * Focus listener of the current dynamic panel, registered on the global focus manager.
     */
    private PropertyChangeListener focoListener;
    /**
     * Result handed back by getPerfilesCta; it stays null unless confirmo runs, so cancelling or
     * closing returns null.
     */
    private CompDinaRetorno devol;
    /**
     * Passed as the last argument of StandardHelp.getSelection in the account lookup; the short
     * constructor sets it to "0".
     */
    private String tebus;
    /**
     * Starting x and y of the first row inside the scrollable panel, in pixels.
     */
    private static final int POS_INI_X = 10;
    private static final int LAR_DES = 320;

    /**
     * Same as the longer constructor with tebus "0". initComponents must run first because
     * initComponents2 uses the panels and header fields it creates; any exception from the
     * controllers or from building rows reaches the caller.
     */
    public DatosCuentaUI(java.awt.Frame parent, boolean modal, OpusParameters params, String perfil, String cuenta, PerfilesCta alperfiles) throws Exception {
        super(parent, modal);
        this.params = params;
        this.perfil = perfil;
        this.cuenta = cuenta;
        this.alperfiles = alperfiles;
        this.tebus = "0";
        initComponents();
        initComponents2();
    }

    /**
     * Lets the caller choose the tebus value forwarded to the account lookup dialog.
     */
    public DatosCuentaUI(java.awt.Frame parent, boolean modal, OpusParameters params, String perfil, String cuenta, PerfilesCta alperfiles, String tebus) throws Exception {
        super(parent, modal);
        this.params = params;
        this.perfil = perfil;
        this.cuenta = cuenta;
        this.alperfiles = alperfiles;
        this.tebus = tebus;
        initComponents();
        initComponents2();
    }

    /**
     * Shows the dialog and returns what confirmo stored. The wait only happens when the dialog was
     * built modal: setVisible then returns after dispose, so the caller sees either the confirmed
     * result or null after Cancelar or the X button.
     */
    public CompDinaRetorno getPerfilesCta() {
        setVisible(true);
        return devol;
    }

    /**
     * Registers the scrolling listener again whenever the dialog regains its native peer, so a
     * dialog shown again after being disposed still scrolls to the focused field.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        if (focoListener != null) {
            KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("focusOwner", focoListener);
        }
    }

    /**
     * Unregisters the listener before the peer goes away; dispose triggers this, so the global
     * KeyboardFocusManager stops holding a reference to the dialog and its rows.
     */
    @Override
    public void removeNotify() {
        if (focoListener != null) {
            KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("focusOwner", focoListener);
        }
        super.removeNotify();
    }

    /**
     * Order matters: the drag listener and controllers must exist before cargoCabezal queries the
     * server, and rescaling happens before setLocationRelativeTo so centering uses the final size.
     */
    private void initComponents2() throws Exception {

        // The dialog is undecorated, so dragging the black title panel is the only way to move it.
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);

        basicController = new OpusBasicController(params);
        accController = new OpusAccountingController(params);

        cargoCabezal();

        resizeo();

        setLocationRelativeTo(null);

        // Without a profile list the scrollable area stays empty until the user selects an
        // account.
        if (alperfiles != null) {
            cargoUI();
        }
    }

    /**
     * Scales the dialog and the fixed panels by the screen-dependent factors. It runs once, before
     * cargoUI has built any rows, so the dynamic rows keep the pixel positions computed in cargoUI
     * and the creo methods.
     */
    private void resizeo() {

        ArrayList<JPanel> alpaneles = new ArrayList<>();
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

        fh = Resizeo.getFactorConversionAlto();
        fw = Resizeo.getFactorConversionAncho();
        Resizeo.resizeoPrincipal(this, fw, fh);
        Resizeo.resizeoComponentes(alpaneles, fw, fh);

    }

    /**
     * Fills the header with the account passed in and its description from table "MAE" with
     * position "0001", the same query the confirm paths use; a null description leaves the field
     * empty, and errors are shown in a dialog rather than thrown.
     */
    private void cargoCabezal() {
        try {
            jTxtCuenta.setText(cuenta);
            String desc = basicController.getDescripcionDeClave("MAE", cuenta, "MAE", "0001");
            if (desc != null) {
                jTxtCuentaDsc.setText(desc);
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    /**
     * Rebuilds the dynamic area: discards the previous scroll pane, regenerates aldina from
     * alperfiles, and places one row per visible field in an absolutely positioned panel. Each
     * visible field moves y down 30 pixels before its row is drawn, so with three visible fields
     * the rows sit at y 40, 70 and 100 and the panel's preferred height is 150. cargoUI creates no
     * widgets for invisible fields, though they remain in aldina.
     */
    private void cargoUI() {
        pnl7.removeAll();
        aldina = UtilsDinamicos.getDinamicosByPerfil(alperfiles);
        // A null layout lets each widget keep the bounds set in the creo methods; the preferred
        // size set below is what gives the scroll pane something to scroll.
        JPanel pnl = new JPanel(null);
        int x = POS_INI_X;
        int y = POS_INI_X;
        for (int i = 0; i < aldina.size(); i++) {
            if (aldina.get(i).isVisible()) {
                y += 30;
                creoLabel(aldina.get(i), x, y, pnl);
                creoCompoClave(aldina.get(i), x, y, pnl);
            }
        }
        // Width 898 matches pnl7, so normally only vertical scrolling is needed; the 50 extra
        // pixels leave room under the last row.
        pnl.setPreferredSize(new Dimension(898, y + 50));

        JScrollPane scrollPane = new JScrollPane(pnl);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        // desplaza el panel para que el componente con foco quede visible
        if (focoListener != null) {
            // Only one scrolling listener may stay registered, because each rebuild creates a new
            // panel and the old listener would keep referencing the discarded one.
            KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("focusOwner", focoListener);
        }
        focoListener = new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent e) {
                        // Focus changes anywhere in the application reach this listener, so it
                        // ignores owners that are not Swing components and components outside the
                        // current panel.
                        if (!(e.getNewValue() instanceof JComponent)) {
                            return;
                        }
                        final JComponent focused = (JComponent) e.getNewValue();
                        if (!pnl.isAncestorOf(focused)) {
                            return;
                        }
                        // A calendar's text editor sits inside the calendar widget, so its own
                        // bounds are relative to that widget; the parent's bounds are the ones
                        // expressed in the panel's coordinates.
                        if (focused instanceof JTextFieldDateEditor) {
                            pnl.scrollRectToVisible(((JTextFieldDateEditor) focused).getParent().getBounds());
                        } else {
                            pnl.scrollRectToVisible(focused.getBounds());
                        }

                    }
                };
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("focusOwner", focoListener);

        // pack resizes the dialog to the new content after each rebuild.
        pnl7.add(scrollPane);
        pack();
    }

    /**
     * Chooses the key widget by tipoDato: "T" text, "N" integer when decimales is 0 and decimal
     * otherwise, "C" account, "A" article, "B" checkbox, "F" and "J" calendar; any other code gets
     * only the label.
     */
    private JComponent creoCompoClave(ComponenteDinamico dina, int x, int y, JPanel pnl) {
        // The key column starts 210 pixels right of the label, leaving a 10-pixel gap after the
        // 200-pixel label.
        int lax = x + 210;
        switch (dina.getTipoDato()) {
            case "T":
                if (dina.getRestricciones().equals("")) {
                    creoJOpusText(dina, lax, y, pnl);
                } else {
                    creoJOpusText(dina, lax, y, pnl);
                }
                break;
            case "N":
                if (dina.getDecimales() == 0) {
                    creoJOpusInteger(dina, lax, y, pnl);
                } else {
                    creoJOpusDecimal(dina, lax, y, pnl);
                }
                break;
            case "C":
                creoJOpusAccount(dina, lax, y, pnl);
                break;
            case "A":
                creoJOpusArticle(dina, lax, y, pnl);
                break;
            case "B":
                creoCheckBox(dina, lax, y, pnl);
                break;
            case "F":
                creoJOpusCalendar(dina, lax, y, pnl);
                break;
            case "J":
                creoJOpusCalendar(dina, lax, y, pnl);
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Builds a text key field sized by getLargoClave. When the field names a tablaConcatena, it
     * also adds the read-only description to the right, a ManejoFoco that refreshes that
     * description when focus leaves the key, and a help button after the description, each 10
     * pixels apart. With maxCharacteres 27 the key is 270 wide, so at x 220 the description starts
     * at 500.
     */
    private JOpusText creoJOpusText(ComponenteDinamico dina, int x, int y, JPanel pnl) {
        JOpusText tx = new JOpusText();
        tx.setEnabled(dina.isEditable());
        tx.setMaxCharacters(dina.getMaxCharacteres());
        tx.setText(dina.getValor());
        tx.setDisabledTextColor(Color.black);
        tx.setBounds(x, y, getLargoClave(dina.getMaxCharacteres()), 25);
        dina.setCompClave(tx);
        pnl.add(tx);
        //si tiene que poner la descripcion
        if (dina.getTablaConcatena() != null && !dina.getTablaConcatena().equals("")) {
            int posdes = x + getLargoClave(dina.getMaxCharacteres()) + 10;
            creoCompoDescripcion(dina, posdes, y, pnl);
            ManejoFoco mane = new ManejoFoco(dina);
            tx.addFocusListener(mane);
            int posayu = posdes + getLargoDescripcion(dina.getTablaConcatena()) + 10;
            JButton btnayu = creoBotonAyuda(dina, posayu, y, pnl);
            ClickAyuda evayu = new ClickAyuda(dina);
            btnayu.addActionListener(evayu);
        }
        return tx;
    }

    /**
     * Same layout as creoJOpusText with an integer field. For a two-character field on table "MON"
     * at x 220, the key is 40 wide, the description starts at 270 and is 80 wide, and the help
     * button lands at 360.
     */
    private JOpusInteger creoJOpusInteger(ComponenteDinamico dina, int x, int y, JPanel pnl) {
        JOpusInteger tx = new JOpusInteger();
        tx.setEnabled(dina.isEditable());
        tx.setMaxCharacters(dina.getMaxCharacteres());
        tx.setText(dina.getValor());
        tx.setDisabledTextColor(Color.black);
        tx.setBounds(x, y, getLargoClave(dina.getMaxCharacteres()), 25);
        dina.setCompClave(tx);
        pnl.add(tx);
        //si tiene que poner la descripcion
        if (dina.getTablaConcatena() != null && !dina.getTablaConcatena().equals("")) {
            int posdes = x + getLargoClave(dina.getMaxCharacteres()) + 10;
            creoCompoDescripcion(dina, posdes, y, pnl);
            ManejoFoco mane = new ManejoFoco(dina);
            tx.addFocusListener(mane);
            int posayu = posdes + getLargoDescripcion(dina.getTablaConcatena()) + 10;
            JButton btnayu = creoBotonAyuda(dina, posayu, y, pnl);
            ClickAyuda evayu = new ClickAyuda(dina);
            btnayu.addActionListener(evayu);
        }
        return tx;
    }

    /**
     * Same layout as creoJOpusText with an account key field.
     */
    private JOpusAccount creoJOpusAccount(ComponenteDinamico dina, int x, int y, JPanel pnl) {
        JOpusAccount tx = new JOpusAccount();
        tx.setEnabled(dina.isEditable());
        tx.setMaxCharacters(dina.getMaxCharacteres());
        tx.setText(dina.getValor());
        tx.setDisabledTextColor(Color.black);
        tx.setBounds(x, y, getLargoClave(dina.getMaxCharacteres()), 25);
        dina.setCompClave(tx);
        pnl.add(tx);
        //si tiene que poner la descripcion
        if (dina.getTablaConcatena() != null && !dina.getTablaConcatena().equals("")) {
            int posdes = x + getLargoClave(dina.getMaxCharacteres()) + 10;
            creoCompoDescripcion(dina, posdes, y, pnl);
            ManejoFoco mane = new ManejoFoco(dina);
            tx.addFocusListener(mane);
            int posayu = posdes + getLargoDescripcion(dina.getTablaConcatena()) + 10;
            JButton btnayu = creoBotonAyuda(dina, posayu, y, pnl);
            ClickAyuda evayu = new ClickAyuda(dina);
            btnayu.addActionListener(evayu);
        }
        return tx;
    }

    private JOpusArticle creoJOpusArticle(ComponenteDinamico dina, int x, int y, JPanel pnl) {
        JOpusArticle tx = new JOpusArticle();
        tx.setEnabled(dina.isEditable());
        tx.setMaxCharacters(dina.getMaxCharacteres());
        tx.setText(dina.getValor());
        tx.setDisabledTextColor(Color.black);
        // Article fields follow the numeric-article setting of the connection parameters.
        tx.setArticleNumeric(params.isArtNum());
        tx.setBounds(x, y, getLargoClave(dina.getMaxCharacteres()), 25);
        dina.setCompClave(tx);
        pnl.add(tx);
        //si tiene que poner la descripcion
        if (dina.getTablaConcatena() != null && !dina.getTablaConcatena().equals("")) {
            int posdes = x + getLargoClave(dina.getMaxCharacteres()) + 10;
            creoCompoDescripcion(dina, posdes, y, pnl);
            ManejoFoco mane = new ManejoFoco(dina);
            tx.addFocusListener(mane);
            int posayu = posdes + getLargoDescripcion(dina.getTablaConcatena()) + 10;
            JButton btnayu = creoBotonAyuda(dina, posayu, y, pnl);
            ClickAyuda evayu = new ClickAyuda(dina);
            btnayu.addActionListener(evayu);
        }
        return tx;
    }

    /**
     * Builds a decimal field with no description or help button, whatever tablaConcatena holds.
     */
    private JOpusDecimal creoJOpusDecimal(ComponenteDinamico dina, int x, int y, JPanel pnl) {
        JOpusDecimal dec = new JOpusDecimal();
        dec.setEnabled(dina.isEditable());
        dec.setMaxCharacters(dina.getMaxCharacteres());
        dec.setMaxDecim(dina.getDecimales());
        dec.setDisabledTextColor(Color.black);
        dec.setBounds(x, y, getLargoClave(dina.getMaxCharacteres()), 25);
        // The pattern carries exactly decimales zeros after the point; with 2 it becomes
        // "#,##0.00", so values show with grouping and two decimals.
        String strFormat = "#,##0." + StrUtils.dupeString("0", dina.getDecimales());
        dec.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat(strFormat))));
        // The stored value is read with Double.parseDouble, not through the display pattern, so it
        // must be a plain number such as "1234.5"; an empty value starts the field at 0.
        if (!dina.getValor().equals("")) {
            dec.setValue(Double.parseDouble(dina.getValor()));
        } else {
            dec.setValue(Integer.valueOf(0));
        }
        dina.setCompClave(dec);
        pnl.add(dec);
        return dec;
    }

    /**
     * The checkbox caption is the raw stored value, and the box starts checked only for "true" or
     * "S"; confirmo writes back "S" or "N".
     */
    private JCheckBox creoCheckBox(ComponenteDinamico dina, int x, int y, JPanel pnl) {
        JCheckBox tx = new JCheckBox(dina.getValor());
        tx.setEnabled(dina.isEditable());
        if (dina.getValor().equals("true") || dina.getValor().equals("S")) {
            tx.setSelected(true);
        } else {
            tx.setSelected(false);
        }
        // Value length plus 25 is always above 11, so getLargoClave returns ten pixels per unit: a
        // value of "S" gives a 260-pixel box.
        tx.setBounds(x, y, getLargoClave(dina.getValor().length() + 25), 25);
        dina.setCompClave(tx);
        pnl.add(tx);
        return tx;
    }

    /**
     * Builds a date picker whose stored value uses the eight-digit day, month, four-digit year
     * pattern also used by confirmo and canClose.
     */
    private JOpusCalendar creoJOpusCalendar(ComponenteDinamico dina, int x, int y, JPanel pnl) {
        JOpusCalendar tx = new JOpusCalendar();
        // Read-only dates are shown disabled, with black text on the inner editor so they stay
        // legible.
        tx.setEnabled(dina.isEditable());
        ((JTextFieldDateEditor) tx.getDateEditor()).setDisabledTextColor(Color.black);
        SimpleDateFormat formater = new SimpleDateFormat("ddMMyyyy");
        // An empty value, or one that does not parse, leaves the calendar without a date, which
        // confirmo returns as an empty string.
        if (dina.getValor() != null && !dina.getValor().equals("")) {
            try {
                Date fecha = formater.parse(dina.getValor());
                tx.setDate(fecha);
            } catch (ParseException e) {
            }
        }
        // Calendars have a fixed width of 140 pixels regardless of maxCharacteres.
        tx.setBounds(x, y, 140, 25);
        dina.setCompClave(tx);
        pnl.add(tx);
        return tx;
    }

    /**
     * Maps the maximum length to a key-field width in pixels: up to 3 gives 40, 4 gives 60, 5 to 8
     * give 100, 9 to 11 give 120, and longer fields get 10 pixels per character, so 27 characters
     * give 270. Zero or negative lengths fall into the 40-pixel case.
     */
    private int getLargoClave(int maxchars) {
        int largo = 0;
        if (maxchars <= 3) {
            largo = 40;
        } else if (maxchars == 4) {
            largo = 60;
        } else if (maxchars <= 8) {
            largo = 100;
        } else if (maxchars <= 11) {
            largo = 120;
        } else {
            largo = maxchars * 10;
        }
        return largo;
    }

    /**
     * Width of a row's description field by table: "STO" 320, "MAE" 270, "MON" 80, any other 250.
     * The help button position is derived from the same value, so both stay aligned.
     */
    private int getLargoDescripcion(String tabla) {
        int largo = 0;
        if (tabla.equals("STO")) {
            largo = 320;
        } else if (tabla.equals("MAE")) {
            largo = 270;
        } else if (tabla.equals("MON")) {
            largo = 80;
        } else {
            largo = 250;
        }
        return largo;
    }

    /**
     * Places the field's caption at the row start and keeps the label in its ComponenteDinamico.
     */
    private void creoLabel(ComponenteDinamico dina, int x, int y, JPanel pnl) {
        JLabel label = new JLabel(dina.getDescripcion());
        // The 200-pixel width matches the 210 offset creoCompoClave gives the key column.
        label.setBounds(x, y, 200, 25);
        pnl.add(label);
        dina.setLabel(label);
    }

    //el campo de descripcion es solo de lectura
    private JOpusText creoCompoDescripcion(ComponenteDinamico dina, int x, int y, JPanel pnl) {
        JOpusText tx = new JOpusText();
        tx.setEnabled(false);
        try {
            // Fetches the description of the stored value from the row's table and mask, with the
            // position argument from getPosi. A null answer or an error leaves the field empty;
            // the error is also shown to the user.
            String posi = getPosi(dina.getTablaConcatena());
            String des = basicController.getDescripcionDeClave(dina.getTablaConcatena(), dina.getValor(), dina.getMascaraConcatena(), posi);
            if (des != null) {
                tx.setText(des);
            } else {
                tx.setText("");
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            tx.setText("");
        }
        // Disabled but with black text so the description stays readable.
        tx.setDisabledTextColor(Color.black);
        tx.setBounds(x, y, getLargoDescripcion(dina.getTablaConcatena()), 25);
        dina.setCompDesc(tx);
        pnl.add(tx);
        return tx;
    }

    /**
     * Adds the 25 by 25 lookup button for a row; it cannot take focus, so tabbing moves between
     * data fields only, and it is disabled for read-only fields.
     */
    private JButton creoBotonAyuda(ComponenteDinamico dina, int x, int y, JPanel pnl) {
        JButton btnAyu = new JButton();
        btnAyu.setBounds(x, y, 25, 25);
        btnAyu.setFocusable(false);
        Image icon = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/images/lupa.png"));
        btnAyu.setIcon(new ImageIcon(icon));
        btnAyu.setEnabled(dina.isEditable());
        dina.setBtnAyuda(btnAyu);
        pnl.add(btnAyu);
        return btnAyu;
    }

    /**
     * Position argument for description lookups: "0021" for table "MON", "0001" for every other
     * table.
     */
    private String getPosi(String tabla) {
        String posi = "0001";
        if (tabla.equals("MON")) {
            posi = "0021";
        }
        return posi;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPie = new javax.swing.JPanel();
        pnl1 = new javax.swing.JPanel();
        btnConfirmar = new javax.swing.JButton();
        btnCancelar1 = new javax.swing.JButton();
        pnl2 = new javax.swing.JPanel();
        pnl3 = new javax.swing.JPanel();
        pnlTitulo = new javax.swing.JPanel();
        pnl4 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        pnl5 = new JImagePanel();
        pnl6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JLabel();
        pnlCentro = new JImagePanel();
        pnl7 = new javax.swing.JPanel();
        pnl8 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTxtCuenta = new opus.ui.components.JOpusInteger();
        jTxtCuentaDsc = new opus.ui.components.JOpusText();
        btnAyuCuenta = new javax.swing.JButton();

        // Closing through the window system disposes the dialog, which ends the modal wait in
        // getPerfilesCta.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(900, 480));
        // Without decorations the black title panel stands in for the title bar, and jButton6 is
        // the only close control on it.
        setUndecorated(true);

        pnlPie.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlPie.setMinimumSize(new java.awt.Dimension(900, 50));
        pnlPie.setPreferredSize(new java.awt.Dimension(900, 50));
        pnlPie.setLayout(new java.awt.BorderLayout());

        pnl1.setPreferredSize(new java.awt.Dimension(250, 48));
        pnl1.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnConfirmar.setBackground(new java.awt.Color(0, 0, 0));
        btnConfirmar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnConfirmar.setForeground(new java.awt.Color(255, 255, 255));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(90, 25));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        pnl1.add(btnConfirmar);

        btnCancelar1.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar1.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar1.setText("Cancelar");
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
            .addGap(0, 548, Short.MAX_VALUE)
        );
        pnl3Layout.setVerticalGroup(
            pnl3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        pnlPie.add(pnl3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlPie, java.awt.BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(900, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        pnl4.setOpaque(false);
        pnl4.setPreferredSize(new java.awt.Dimension(90, 28));
        pnl4.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT, 5, 2));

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

        pnl5.setImgName("cuboT.png");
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
        java.awt.FlowLayout flowLayout1 = new java.awt.FlowLayout(FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        pnl6.setLayout(flowLayout1);

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("NOVA");
        pnl6.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Software");
        pnl6.add(jLabel7);

        lblTitulo.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("                   Datos de la cuenta");
        pnl6.add(lblTitulo);

        pnlTitulo.add(pnl6, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlCentro.setMinimumSize(new java.awt.Dimension(900, 400));
        pnlCentro.setPreferredSize(new java.awt.Dimension(900, 400));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        // pnl7 hosts the scroll pane cargoUI builds; its 898 width is the width given to the
        // scrollable panel.
        pnl7.setMinimumSize(new java.awt.Dimension(898, 350));
        pnl7.setPreferredSize(new java.awt.Dimension(898, 350));
        pnl7.setLayout(new java.awt.BorderLayout());
        pnlCentro.add(pnl7, java.awt.BorderLayout.PAGE_END);

        pnl8.setMinimumSize(new java.awt.Dimension(898, 48));
        pnl8.setPreferredSize(new java.awt.Dimension(898, 48));
        pnl8.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 10, 12));

        jLabel1.setText("Cuenta");
        pnl8.add(jLabel1);

        // Account codes typed in the header are limited to eight characters.
        jTxtCuenta.setMaxCharacters(8);
        jTxtCuenta.setMinimumSize(new java.awt.Dimension(100, 25));
        jTxtCuenta.setPreferredSize(new java.awt.Dimension(100, 25));
        // Focus gain stores the current text and focus loss compares against it, so the account is
        // only looked up again when it changed.
        jTxtCuenta.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                jTxtCuentaFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTxtCuentaFocusLost(evt);
            }
        });
        // Enter and Ctrl+A are handled in jTxtCuentaKeyPressed.
        jTxtCuenta.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTxtCuentaKeyPressed(evt);
            }
        });
        pnl8.add(jTxtCuenta);

        // The description field is read-only and keeps black text when disabled.
        jTxtCuentaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jTxtCuentaDsc.setEnabled(false);
        jTxtCuentaDsc.setMinimumSize(new java.awt.Dimension(280, 25));
        jTxtCuentaDsc.setPreferredSize(new java.awt.Dimension(280, 25));
        pnl8.add(jTxtCuentaDsc);

        btnAyuCuenta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/lupa.png"))); // NOI18N
        btnAyuCuenta.setFocusable(false);
        btnAyuCuenta.setMinimumSize(new java.awt.Dimension(25, 25));
        btnAyuCuenta.setPreferredSize(new java.awt.Dimension(25, 25));
        btnAyuCuenta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAyuCuentaActionPerformed(evt);
            }
        });
        pnl8.add(btnAyuCuenta);

        pnlCentro.add(pnl8, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCentro, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The X button closes without storing a result.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Confirms only when every required row is filled and the header account still exists in table
     * "MAE"; otherwise the dialog stays open with a warning. Any Throwable from the lookup is
     * shown instead of escaping the event handler.
     */
    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed

        if (canClose()) {
            try {
                String desc = basicController.getDescripcionDeClave("MAE", jTxtCuenta.getText(), "MAE", "0001");
                if (desc != null) {
                    confirmo();
                } else {
                    JOptionPane.showMessageDialog(null, "No existe la cuenta seleccionada", "Atenci\u00f3n!!", JOptionPane.WARNING_MESSAGE);
                }
            } catch (Throwable ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);
            }

        }
    }//GEN-LAST:event_btnConfirmarActionPerformed

    /**
     * Turns the edited rows into the dialog's result and closes.
     */
    private void confirmo() {
        //tengo que generar un componente independiente para cada
        //dato pero no transferir las copias
        String valor;
        ArrayList<ComponenteDinamico> aldevo;
        aldevo = new ArrayList<>();
        // Each widget type is read back to a string: text-like fields give their text, decimals
        // String.valueOf of the double (1234.5 becomes "1234.5"), checkboxes "S" or "N", and dates
        // the eight-digit pattern or an empty string.
        for (int i = 0; i < aldina.size(); i++) {
            JComponent componente = aldina.get(i).getCompClave();
            if (componente instanceof JOpusText) {
                valor = ((JOpusText) componente).getText();
            } else if (componente instanceof JOpusInteger) {
                valor = ((JOpusInteger) componente).getText();
            } else if (componente instanceof JOpusAccount) {
                valor = ((JOpusAccount) componente).getText();
            } else if (componente instanceof JOpusArticle) {
                valor = ((JOpusArticle) componente).getText();
            } else if (componente instanceof JOpusDecimal) {
                double cvalo = ((JOpusDecimal) componente).getValue();
                valor = String.valueOf(cvalo);
            } else if (componente instanceof JCheckBox) {
                if (((JCheckBox) componente).isSelected()) {
                    valor = "S";
                } else {
                    valor = "N";
                }
            } else if (componente instanceof JOpusCalendar) {
                SimpleDateFormat formate = new SimpleDateFormat("ddMMyyyy");
                if (((JOpusCalendar) componente).getDate() != null) {
                    valor = formate.format(((JOpusCalendar) componente).getDate());
                } else {
                    valor = "";
                }
            } else {
                valor = "";
            }
            // Fresh ComponenteDinamico objects receive every definition attribute but no widget
            // references, so the result holds no link to the components this dialog disposes.
            ComponenteDinamico compo = new ComponenteDinamico();
            compo.setId(aldina.get(i).getId());
            compo.setTagDestino(aldina.get(i).getTagDestino());
            compo.setValor(valor);
            compo.setDecimales(aldina.get(i).getDecimales());
            compo.setDescripcion(aldina.get(i).getDescripcion());
            compo.setEditable(aldina.get(i).isEditable());
            compo.setMascaraConcatena(aldina.get(i).getMascaraConcatena());
            compo.setMaxCharacteres(aldina.get(i).getMaxCharacteres());
            compo.setObligatorio(aldina.get(i).isObligatorio());
            compo.setTablaConcatena(aldina.get(i).getTablaConcatena());
            compo.setTipoDato(aldina.get(i).getTipoDato());
            compo.setVisible(aldina.get(i).isVisible());
            aldevo.add(compo);
        }
        devol = new CompDinaRetorno();
        // UtilsDinamicos converts the copies back into a PerfilesCta, the same type the dialog was
        // given.
        PerfilesCta perfc = UtilsDinamicos.getPerfilByDinamicos(aldevo);
        // Account and description come from the header fields as they are now, not from the cuenta
        // passed to the constructor.
        devol.setCuenta(jTxtCuenta.getText());
        devol.setDescripcion(jTxtCuentaDsc.getText());
        devol.setDatosCta(perfc);

        // dispose is what lets getPerfilesCta return, with devol already set.
        this.dispose();
    }

    //sirve para imprimir y mirar los datos del perfil de la cuenta
    private void imprimoParaPrueba() {
        // Shows one message box per profile entry with its id and value; it reads devol, so it
        // only works after confirmo.
        for (int i = 0; i < devol.getDatosCta().getListPerfilCta().size(); i++) {
            String veo = "ID= " + devol.getDatosCta().getListPerfilCta().get(i).getIdPerfil()
                    + " VALOR= " + devol.getDatosCta().getListPerfilCta().get(i).getValor();
            JOptionPane.showMessageDialog(this, veo);
        }
    }

    /**
     * Cancelling leaves devol as it was, which is null unless a previous confirm set it.
     */
    private void btnCancelar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelar1ActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnCancelar1ActionPerformed

    /**
     * Remembers the text on entry so jTxtCuentaFocusLost can skip unchanged accounts.
     */
    private void jTxtCuentaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTxtCuentaFocusGained
        jTxtCuenta.setPreviousValue(jTxtCuenta.getText());
    }//GEN-LAST:event_jTxtCuentaFocusGained

    /**
     * Validates a changed account: when it is found in table "MAE", shows its description, loads
     * its profile and rebuilds the rows; when it is not found or the lookup fails, clears both
     * header fields and the profile before rebuilding. The event is never read, which lets
     * jTxtCuentaKeyPressed call this with null.
     */
    private void jTxtCuentaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTxtCuentaFocusLost
        // Nothing happens for the text "00000000" or when the text equals the value saved on focus
        // gain.
        if (!jTxtCuenta.getText().equals("00000000") && !jTxtCuenta.getText().equals(jTxtCuenta.getPreviousValue())) {
            try {
                String desc = basicController.getDescripcionDeClave("MAE", jTxtCuenta.getText(), "MAE", "0001");
                if (desc != null) {
                    jTxtCuentaDsc.setText(desc);
                    // cargoPerfil reads jTxtCuenta, so the text must be current before the profile
                    // is loaded and the rows rebuilt.
                    cargoPerfil();
                    cargoUI();
                } else {
                    JOptionPane.showMessageDialog(null, "No existe la cuenta seleccionada", "Atenci\u00f3n!!", JOptionPane.WARNING_MESSAGE);
                    jTxtCuenta.setText("");
                    jTxtCuentaDsc.setText("");
                    // Dropping the profile list before cargoUI is what clears the rows left over
                    // from the previous account.
                    alperfiles = null;
                    cargoUI();
                }
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);

                jTxtCuenta.setText("");
                jTxtCuentaDsc.setText("");
                alperfiles = null;
                cargoUI();
            }
        }
    }//GEN-LAST:event_jTxtCuentaFocusLost

    /**
     * Ctrl+A opens the account lookup; Enter runs the focus-loss check and then the same confirm
     * path as the Confirmar button.
     */
    private void jTxtCuentaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTxtCuentaKeyPressed
        if (evt.isControlDown()) {
            if (evt.getKeyCode() == KeyEvent.VK_A) {
                btnAyuActionPerformed(jTxtCuenta, jTxtCuentaDsc, "MAE");
            }
        } else {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                // Performs the lookup now instead of waiting for the field to lose focus.
                jTxtCuentaFocusLost(null);
                // Recording the current text as the previous value stops the later real focus loss
                // from repeating the lookup and rebuilding the rows.
                jTxtCuenta.setPreviousValue(jTxtCuenta.getText());
                if (canClose()) {
                    try {
                        String desc = basicController.getDescripcionDeClave("MAE", jTxtCuenta.getText(), "MAE", "0001");
                        if (desc != null) {
                            confirmo();
                        } else {
                            JOptionPane.showMessageDialog(null, "No existe la cuenta seleccionada", "Atenci\u00f3n!!", JOptionPane.WARNING_MESSAGE);
                        }
                    } catch (Throwable ex) {
                        OpusErrorTraceDialog.showErrorDialog(ex);
                    }
                }
            }
        }
    }//GEN-LAST:event_jTxtCuentaKeyPressed

    /**
     * Lookup button of the header, same as Ctrl+A.
     */
    private void btnAyuCuentaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuCuentaActionPerformed
        btnAyuActionPerformed(jTxtCuenta, jTxtCuentaDsc, "MAE");
    }//GEN-LAST:event_btnAyuCuentaActionPerformed

    /**
     * Opens the StandardHelp selection for a table with this dialog as owner, the arguments 0 and
     * 30, and tebus. A selection comes back as key then description; null means the user chose
     * nothing and nothing changes. After a choice the profile for the new account is loaded and
     * the rows rebuilt; any Throwable clears both fields and the rows.
     */
    private void btnAyuActionPerformed(JFormattedTextField text, JFormattedTextField textDsc, String tabla) {
        try {
            String[] clave = StandardHelp.getSelection(this, true, params, tabla, Integer.valueOf(0), Integer.valueOf(30), tebus);
            if (clave != null) {
                text.setText(clave[0]);
                textDsc.setText(clave[1]);
                cargoPerfil();
                cargoUI();
            }        
        } catch (Throwable ex) {
            text.setText("");
            textDsc.setText("");
            OpusErrorTraceDialog.showErrorDialog(ex);
            alperfiles = null;
            cargoUI();
        }
    }

    /**
     * Fetches the profile list for perfil and the account currently in jTxtCuenta; callers update
     * the text first and catch the exception.
     */
    private void cargoPerfil() throws Exception {
        alperfiles = accController.getPerfilesByCuentas(perfil, jTxtCuenta.getText());
    }

    /**
     * Reads each widget the same way confirmo does and stops at the first required field whose
     * value is empty, naming it by its label. A decimal is never empty ("0.0" at least) and a
     * checkbox is always "S" or "N". The required flag therefore only takes effect on text-like
     * fields, dates and unknown types. aldina stays empty until cargoUI runs.
     */
    private boolean canClose() {
        String valor;
        for (int i = 0; i < aldina.size(); i++) {
            JComponent componente = aldina.get(i).getCompClave();
            if (componente instanceof JOpusText) {
                valor = ((JOpusText) componente).getText();
            } else if (componente instanceof JOpusInteger) {
                valor = ((JOpusInteger) componente).getText();
            } else if (componente instanceof JOpusAccount) {
                valor = ((JOpusAccount) componente).getText();
            } else if (componente instanceof JOpusArticle) {
                valor = ((JOpusArticle) componente).getText();
            } else if (componente instanceof JOpusDecimal) {
                double cvalo = ((JOpusDecimal) componente).getValue();
                valor = String.valueOf(cvalo);
            } else if (componente instanceof JCheckBox) {
                if (((JCheckBox) componente).isSelected()) {
                    valor = "S";
                } else {
                    valor = "N";
                }
            } else if (componente instanceof JOpusCalendar) {
                SimpleDateFormat formate = new SimpleDateFormat("ddMMyyyy");
                if (((JOpusCalendar) componente).getDate() != null) {
                    valor = formate.format(((JOpusCalendar) componente).getDate());
                } else {
                    valor = "";
                }
            } else {
                valor = "";
            }
            if (aldina.get(i).isObligatorio()) {
                if (valor.equals("")) {
                    // For a required field labelled Direccion the message reads "El campo
                    // Direccion es obligatorio y no se han introducido datos".
                    String mensaje = "El campo " + aldina.get(i).getDescripcion()
                            + " es obligatorio y no se han introducido datos";
                    JOptionPane.showMessageDialog(this, mensaje, "Atenci\u00f3n!!!", JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }
        }
        return true;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAyuCuenta;
    private javax.swing.JButton btnCancelar1;
    private javax.swing.JButton btnConfirmar;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private opus.ui.components.JOpusInteger jTxtCuenta;
    private opus.ui.components.JOpusText jTxtCuentaDsc;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnl1;
    private javax.swing.JPanel pnl2;
    private javax.swing.JPanel pnl3;
    private javax.swing.JPanel pnl4;
    private opus.ui.components.JImagePanel pnl5;
    private javax.swing.JPanel pnl6;
    /**
     * Container that cargoUI empties and refills on every rebuild.
     */
    private javax.swing.JPanel pnl7;
    private javax.swing.JPanel pnl8;
    private opus.ui.components.JImagePanel pnlCentro;
    private javax.swing.JPanel pnlPie;
    private javax.swing.JPanel pnlTitulo;
    // End of variables declaration//GEN-END:variables

    private class ManejoFoco implements FocusListener {

        /**
         * Row definition whose description this listener refreshes; one instance is created per
         * key field that has a tablaConcatena.
         */
        ComponenteDinamico dina;

        public ManejoFoco(ComponenteDinamico dina) {
            this.dina = dina;
        }

        /**
         * Only focus loss matters to this listener.
         */
        @Override
        public void focusGained(FocusEvent e) {
            //seguro que no hago nada
        }

        /**
         * Looks up the description whenever a non-empty key loses focus to another component, even
         * when the key is unchanged. A found description is written to the row; an unknown key or
         * a failing lookup warns and clears both key and description, so the user has to enter the
         * key again.
         */
        @Override
        public void focusLost(FocusEvent e) {
            //observo si el origen es una clave y si es así, me fijo si el de destino
            //es vacio o no, si es distinto de vacio me lanza la búsqueda de descripcion
            if (e.getComponent() instanceof ITextFieldOpus) {
                if (e.getOppositeComponent() != null) {
                    //el componente de destino del foco tiene que ser no nulo para descripcion

                    //se informa el componente de clave del cual perdió el foco
                    JFormattedTextField jtxclave = (JFormattedTextField) e.getComponent();
                    //se busca el componente donde se informa la descripcion
                    JFormattedTextField jtxdesc = dina.getCompDesc();
                    // An empty key is left as is, with whatever description the row already shows.
                    if (!jtxclave.getText().equals("")) {
                        try {
                            //si tiene dato se lanza la búsqueda del mismo
                            String descripcion = basicController.getDescripcionDeClave(dina.getTablaConcatena(), jtxclave.getText(), dina.getMascaraConcatena(), getPosi(dina.getTablaConcatena()));
                            if (descripcion != null) {
                                jtxdesc.setText(descripcion);
                            } else {
                                JOptionPane.showMessageDialog(null, "Dato inexistente", "Atenci\u00f3n!!!", JOptionPane.WARNING_MESSAGE);
                                jtxdesc.setText("");
                                jtxclave.setText("");
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(null, ex.getMessage(), "Atenci\u00f3n", JOptionPane.WARNING_MESSAGE);
                            ex.printStackTrace();
                            jtxdesc.setText("");
                            jtxclave.setText("");
                        }
                    }
                }
            }
        }
    }

    private class ClickAyuda implements ActionListener {

        /**
         * Row whose key and description fields the help button fills; one instance per help
         * button.
         */
        ComponenteDinamico dina;

        public ClickAyuda(ComponenteDinamico dina) {
            this.dina = dina;
        }

        /**
         * Opens the StandardHelp selection for the row's table with no owner window and the
         * arguments 0 and 0. A choice writes key and description and returns focus to the key,
         * whose later focus loss runs ManejoFoco and looks the description up again; cancelling
         * changes nothing, and an error clears both fields.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            //el botón es el origen de la acción
            JButton btn = (JButton) e.getSource();
            //se informa el componente de clave 
            JFormattedTextField jtxclave = (JFormattedTextField) dina.getCompClave();
            //se busca el componente donde se informa la descripcion
            JFormattedTextField jtxdesc = dina.getCompDesc();
            try {
                //se lanza la ayuda del componente
                String[] clave = StandardHelp.getSelection(null, true, params, dina.getTablaConcatena(), Integer.valueOf(0), Integer.valueOf(0));
                if (clave != null) {
                    jtxclave.setText(clave[0]);
                    jtxdesc.setText(clave[1]);
                    jtxclave.requestFocus();
                }
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
                jtxclave.setText("");
                jtxdesc.setText("");
            }
        }
    }

    /**
     * Standalone demo: opens the dialog for a sample profile with four fields, using the Nimbus
     * look and feel when it is installed.
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Any failure to switch look and feel is logged and the default one is kept.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(DatosCuentaUI.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(DatosCuentaUI.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(DatosCuentaUI.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(DatosCuentaUI.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /*
         * Create and display the dialog
         */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // Connection parameters for the demo, with articles set to non-numeric input.
                    OpusParameters params = new OpusParameters("203.0.113.10:8888", "/home/paquete/", "0000", "DEMO", "124", "AP", "Jb");
                    params.setLart(4);
                    params.setArtNum(false);
                    params.setTipoServWS("W");
                    params.setEntDescription("La empresa 0000");
                    params.setShortName("EJEMPLO");
                    // Four sample fields: two free-text rows, a two-digit integer on table "MON"
                    // that gets a description and help button, and a one-digit integer without a
                    // table.
                    PerfilesCta pp = new PerfilesCta();
                    ArrayList<PerfilCta> alp = new ArrayList<PerfilCta>();
                    PerfilCta pc1 = new PerfilCta();
                    pc1.setIdPerfil("001");
                    pc1.setTitulo("Descripcion");
                    pc1.setEsEditable(true);
                    pc1.setEsObligatorio(false);
                    pc1.setEsVisible(true);
                    pc1.setTablaId("");
                    pc1.setMascara("");
                    pc1.setTipoDato("T");
                    pc1.setLargoDato(27);
                    pc1.setCantDecimales(0);
                    pc1.setTagDestino("DocCliDsc");
                    pc1.setValor("PRUEBA DE NOVA");
                    alp.add(pc1);

                    PerfilCta pc2 = new PerfilCta();
                    pc2.setIdPerfil("002");
                    pc2.setTitulo("Direccion");
                    pc2.setEsEditable(true);
                    pc2.setEsObligatorio(false);
                    pc2.setEsVisible(true);
                    pc2.setTablaId("");
                    pc2.setMascara("");
                    pc2.setTipoDato("T");
                    pc2.setLargoDato(30);
                    pc2.setCantDecimales(0);
                    pc2.setTagDestino("DocCndPM");
                    pc2.setValor("DIRECCION DE LA CUENTA");
                    alp.add(pc2);

                    PerfilCta pc3 = new PerfilCta();
                    pc3.setIdPerfil("003");
                    pc3.setTitulo("Moneda");
                    pc3.setEsEditable(true);
                    pc3.setEsObligatorio(false);
                    pc3.setEsVisible(true);
                    pc3.setTablaId("MON");
                    pc3.setMascara("MON");
                    pc3.setTipoDato("N");
                    pc3.setLargoDato(2);
                    pc3.setCantDecimales(0);
                    pc3.setTagDestino("DocCndCurrId");
                    pc3.setValor("00");
                    alp.add(pc3);

                    PerfilCta pc4 = new PerfilCta();
                    pc4.setIdPerfil("004");
                    pc4.setTitulo("Lista de precios");
                    pc4.setEsEditable(true);
                    pc4.setEsObligatorio(false);
                    pc4.setEsVisible(true);
                    pc4.setTablaId("");
                    pc4.setMascara("");
                    pc4.setTipoDato("N");
                    pc4.setLargoDato(1);
                    pc4.setCantDecimales(0);
                    pc4.setTagDestino("DocCndPL");
                    pc4.setValor("1");
                    alp.add(pc4);
                    pp.setListPerfilCta(alp);
                    // Opens for profile "001" and account "00000023", so the header lookup and the
                    // rows both run before the dialog is shown.
                    DatosCuentaUI dialog = new DatosCuentaUI(null, true, params, "001", "00000023", pp);

                    // Closing through the window system ends the demo process; the X and Cancelar
                    // buttons only dispose the dialog.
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
}
