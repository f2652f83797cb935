/*
 * Shows a read-only, fixed-size header for a document in a two-row grid. The first row holds
 * action, series, number, terminal, movement code and date, and the second holds account, RUT and
 * seller. initComponents builds every label and field once. Callers then push values in through
 * either cargoDatos overload, which writes text into the fields and formats the date through
 * fechaString. The panel keeps no data beyond what its text fields show, so each call overwrites
 * what the previous one displayed, except the RUT when it is passed as null.
 */
package selsaren;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

import opus.ui.components.JOpusAccount;
import opus.ui.components.JOpusText;

/**
 * Panel de cabezal siempre visible.
 * Contiene los campos Accion, Serie, Numero, Terminal, Codigo Movimiento, Fecha, Cuenta, Cuenta Descripcion, RUT y Vendedor
 */
public class PnlCabezalFijo extends JPanel {

 
    /**
     * Builds the grid first, so cargoDatos can be called right after construction without reaching
     * uncreated fields.
     */
    public PnlCabezalFijo() {
        initComponents();
        this.setVisible(true);
    }
    
    /**
     * Passes an empty RUT rather than null, so this overload clears any RUT left by an earlier
     * call; the 11-argument version called with null would keep it.
     */
    public void cargoDatos (String accion, String serie, String numeroDoucmento, String terminal, String codigoMovimiento, Date fecha, String cuentaId, String cuentaDsc, String vendedorId, String vendedorDsc){
        cargoDatos (accion, serie, numeroDoucmento, terminal, codigoMovimiento, fecha,  cuentaId,  cuentaDsc,  vendedorId,  vendedorDsc, "");
    }
    
    /**
     * Every value but the RUT is written unconditionally, so the panel reflects exactly the
     * arguments of the latest call; the date is converted and written last.
     */
    public void cargoDatos (String accion, String serie, String numeroDoucmento, String terminal, String codigoMovimiento, Date fecha, String cuentaId, String cuentaDsc, String vendedorId, String vendedorDsc, String rut){
        txtAccionPnl.setText(accion);
        txtSeriePnl.setText(serie);
        txtNumeroDocumentoPnl.setText(numeroDoucmento);
        txtTerminalPnl.setText(terminal);
        txtCodigoMovimientoPnl.setText(codigoMovimiento);
        txtCuentaIdPnl.setText(cuentaId);
        txtCuentaDscPnl.setText(cuentaDsc);
        txtVendedorId.setText(vendedorId);
        txtVendedorDsc.setText(vendedorDsc);
        // A null RUT skips the update and leaves whatever RUT is already shown, while an empty
        // string clears it.
        if (rut != null){
           txtRut.setText(rut);
        }
        String convertido = fechaString(fecha);
        txtFechaPnl.setText(convertido);
    }
    
    /**
     * Returns the date as day/month/year separated by slashes, or an empty string for null so the
     * field is blanked instead of failing. The ddMMyyyy pattern formats in the default time zone
     * and gives eight characters for four-digit years. Characters 0-1 are the day and 2-3 the
     * month. substring(4) takes the rest as the year, so a longer year is kept whole.
     */
    private String fechaString(Date laFecha){
        String convertido = "";
        DateFormat fechaFr = new SimpleDateFormat("ddMMyyyy");
        if(laFecha != null){
           String teconvierto = fechaFr.format(laFecha);
           // For day 7 of month 11 the formatted text starts with 0711, which splits into 07, then
           // 11, then the year, giving 07/11/ followed by the year.
           convertido = teconvierto.substring(0,2) + "/" + teconvierto.substring(2,4) + "/" + teconvierto.substring(4);
        }
        return convertido;
    }


    /**
     * Lays out the components with GridBagLayout on rows gridy 1 and 2, with columns 0 to 14 once
     * gridwidth spans are counted, so a new field needs a free column or the others must shift.
     * Every field is set non-editable and non-focusable, so keyboard focus skips the header and
     * the user can only read it.
     */
    private void initComponents() {
        jLabel1 = new JLabel();
        txtAccionPnl = new JOpusText();
        jLabel3 = new JLabel();
        txtSeriePnl = new JOpusText();
        txtNumeroDocumentoPnl = new JOpusText();
        txtTerminalPnl = new JOpusText();
        txtCodigoMovimientoPnl = new JOpusText();
        jLabel4 = new JLabel();
        jLabel11 = new JLabel();
        txtCuentaIdPnl = new JOpusAccount();
        txtCuentaDscPnl = new JOpusText();
        txtFechaPnl = new JOpusText();
        jLabel5 = new JLabel();
        txtVendedorId = new JOpusText();
        txtVendedorDsc = new JOpusText();
        jLabel12 = new JLabel();
        txtRut = new JOpusText();

        //======== this ========
        setMaximumSize(new Dimension(993, 70));
        // Minimum, maximum and preferred sizes are all 993 by 70, so layouts that honour them
        // neither stretch nor squeeze the header. Two 25-pixel rows plus 2-pixel insets come to
        // 58, which fits in the height of 70.
        setMinimumSize(new Dimension(993, 70));
        setPreferredSize(new Dimension(993, 70));
        setLayout(new GridBagLayout());

        //---- jLabel1 ----
        jLabel1.setText("Acci\u00f3n");
        // A fresh GridBagConstraints is built for each component, and GridBagLayout copies it on
        // add. Starting from defaults keeps a gridwidth or anchor set for one component from
        // leaking into the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The 2-pixel inset on every side, repeated for each component, leaves a 4-pixel gap
        // between neighbours.
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jLabel1, gridBagConstraints);

        //---- txtAccionPnl ----
        txtAccionPnl.setEditable(false);
        txtAccionPnl.setDisabledTextColor(new Color(0, 0, 0));
        txtAccionPnl.setFocusable(false);
        txtAccionPnl.setPreferredSize(new Dimension(180, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // Spans columns 1 and 2, so the action text lines up over the account id and the start of
        // its description on the row below.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtAccionPnl, gridBagConstraints);

        //---- jLabel3 ----
        jLabel3.setText("Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jLabel3, gridBagConstraints);

        //---- txtSeriePnl ----
        txtSeriePnl.setEditable(false);
        txtSeriePnl.setDisabledTextColor(new Color(0, 0, 0));
        txtSeriePnl.setFocusable(false);
        txtSeriePnl.setMaxCharacters(1);
        txtSeriePnl.setMinimumSize(new Dimension(35, 25));
        txtSeriePnl.setPreferredSize(new Dimension(35, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtSeriePnl, gridBagConstraints);

        //---- txtNumeroDocumentoPnl ----
        txtNumeroDocumentoPnl.setEditable(false);
        txtNumeroDocumentoPnl.setDisabledTextColor(new Color(0, 0, 0));
        txtNumeroDocumentoPnl.setFocusable(false);
        txtNumeroDocumentoPnl.setMaxCharacters(6);
        txtNumeroDocumentoPnl.setMinimumSize(new Dimension(65, 25));
        txtNumeroDocumentoPnl.setPreferredSize(new Dimension(65, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        // Covers columns 5 and 6; on the second row, column 6 holds the right-aligned RUT label.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtNumeroDocumentoPnl, gridBagConstraints);

        //---- txtTerminalPnl ----
        txtTerminalPnl.setEditable(false);
        txtTerminalPnl.setDisabledTextColor(new Color(0, 0, 0));
        txtTerminalPnl.setFocusable(false);
        txtTerminalPnl.setMinimumSize(new Dimension(35, 25));
        txtTerminalPnl.setPreferredSize(new Dimension(35, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtTerminalPnl, gridBagConstraints);

        //---- txtCodigoMovimientoPnl ----
        txtCodigoMovimientoPnl.setEditable(false);
        txtCodigoMovimientoPnl.setDisabledTextColor(new Color(0, 0, 0));
        txtCodigoMovimientoPnl.setFocusable(false);
        txtCodigoMovimientoPnl.setMinimumSize(new Dimension(185, 25));
        txtCodigoMovimientoPnl.setPreferredSize(new Dimension(185, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        // Takes columns 8 to 10, above the RUT field's second column and the seller label.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtCodigoMovimientoPnl, gridBagConstraints);

        //---- jLabel4 ----
        jLabel4.setText("Fecha");
        gridBagConstraints = new GridBagConstraints();
        // The date label and field sit in columns 11 and 12, above the seller id and description,
        // so the date and seller blocks share a left edge.
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jLabel4, gridBagConstraints);

        //---- jLabel11 ----
        jLabel11.setText("Cuenta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jLabel11, gridBagConstraints);

        //---- txtCuentaIdPnl ----
        txtCuentaIdPnl.setEditable(false);
        txtCuentaIdPnl.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaIdPnl.setFocusable(false);
        txtCuentaIdPnl.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtCuentaIdPnl, gridBagConstraints);

        //---- txtCuentaDscPnl ----
        txtCuentaDscPnl.setEditable(false);
        txtCuentaDscPnl.setDisabledTextColor(new Color(0, 0, 0));
        txtCuentaDscPnl.setFocusable(false);
        txtCuentaDscPnl.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtCuentaDscPnl, gridBagConstraints);

        //---- txtFechaPnl ----
        txtFechaPnl.setEditable(false);
        txtFechaPnl.setDisabledTextColor(new Color(0, 0, 0));
        txtFechaPnl.setFocusable(false);
        txtFechaPnl.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        // The date field is added after the account fields but still goes to row 1; only gridx and
        // gridy decide position, not the order of add calls.
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtFechaPnl, gridBagConstraints);

        //---- jLabel5 ----
        jLabel5.setText("Vendedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jLabel5, gridBagConstraints);

        //---- txtVendedorId ----
        txtVendedorId.setEditable(false);
        txtVendedorId.setFocusable(false);
        txtVendedorId.setPreferredSize(new Dimension(45, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtVendedorId, gridBagConstraints);

        //---- txtVendedorDsc ----
        txtVendedorDsc.setEditable(false);
        txtVendedorDsc.setFocusable(false);
        txtVendedorDsc.setPreferredSize(new Dimension(180, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        // FIRST_LINE_START pins the seller description to the top-left of its cell if the row
        // grows taller than the field.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtVendedorDsc, gridBagConstraints);

        //---- jLabel12 ----
        jLabel12.setText("RUT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        // LINE_END pushes the RUT label to the right of column 6, against the RUT field in column
        // 7.
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jLabel12, gridBagConstraints);

        //---- txtRut ----
        txtRut.setEditable(false);
        txtRut.setFocusable(false);
        txtRut.setPreferredSize(new Dimension(140, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        // Anchored top-left like the seller description, so both second-row fields align at the
        // top of their cells.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(txtRut, gridBagConstraints);
    }

    /**
     * Components are kept as fields so cargoDatos can write into the text fields after
     * initComponents creates them; the labels are only touched during layout.
     */
    private JLabel jLabel1;
    private JOpusText txtAccionPnl;
    private JLabel jLabel3;
    private JOpusText txtSeriePnl;
    private JOpusText txtNumeroDocumentoPnl;
    private JOpusText txtTerminalPnl;
    private JOpusText txtCodigoMovimientoPnl;
    private JLabel jLabel4;
    private JLabel jLabel11;
    private JOpusAccount txtCuentaIdPnl;
    private JOpusText txtCuentaDscPnl;
    private JOpusText txtFechaPnl;
    private JLabel jLabel5;
    private JOpusText txtVendedorId;
    private JOpusText txtVendedorDsc;
    private JLabel jLabel12;
    private JOpusText txtRut;

}
