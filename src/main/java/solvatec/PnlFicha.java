/*
 * Shows a read-only card for one customer account and lets the user edit and save that account's
 * free-text notes. The constructor builds the widgets and then loads the account through the
 * customer service, filling the fields from the first record returned. If that record carries a
 * note code, the note's lines are fetched and shown in the text area. Saving sends the text area
 * as a note under the known code, answers any warnings, errors or password prompts the service
 * returns, and writes the returned code back onto the account under the tag "Nota". The code from
 * a successful save is kept in a field so that later saves from the same panel reuse it.
 */
package solvatec;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import opus.domain.ErrorMessage;
import opus.domain.OpusParameters;
import opus.domain.PasswordAsk;
import opus.domain.WarningMessage;
import opus.domain.accounting.Seteos;
import opus.domain.accounting.SeteosTag;
import opus.domain.basic.Header;
import opus.domain.basic.Line;
import opus.domain.basic.Observacion;
import opus.domain.basic.RespuestaError;
import opus.domain.basic.Respuestas;
import opus.domain.costumer.CostumerData;
import opus.domain.costumer.CostumersData;
import opus.domain.invoicing.Setting;
import opus.domain.invoicing.StndOutput;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.exception.OpusLogicException;
import opus.ui.components.JOpusText;
import opus.ui.components.JOpusTextArea;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.OpusMsgDialog;
import opus.ui.tools.OpusPasswordDialog;
import opus.ws.persistence.CostumerController;
import opus.ws.persistence.OpusAccountingController;
import opus.ws.persistence.OpusBasicController;

/**
 * The panel holds its state in the fields below; it is built for a single account, and nothing
 * shown reloads it for another one.
 */
public class PnlFicha extends javax.swing.JPanel {

    /**
     * Passed unchanged to each of the three service controllers and used for the enterprise in
     * password checks.
     */
    private OpusParameters params;
    private CostumerController cosController;
    private OpusBasicController basicController;
    private OpusAccountingController accController;
    /**
     * Account code used both as the start and end of the lookup range and as the account on the
     * tag written after a save.
     */
    private String cuentaId;
    /**
     * Response from the account lookup, kept so the save button can check that an account was
     * loaded and read its original note code; it may be null if the lookup returned nothing.
     */
    private CostumersData data;
    /**
     * Note code returned by the last save from this panel; it stays null until a save returns a
     * non-empty code.
     */
    private String notaGrabada;
    
    /**
     * initComponents must run first, because cargoDatos writes into the text fields it creates;
     * any exception from the services while loading propagates out of the constructor, so no panel
     * is built.
     */
    public PnlFicha(OpusParameters params, String cuentaId) throws Exception {
        this.params=params;
        this.cuentaId=cuentaId;
        initComponents();
        initComponents2();
    }
    
    /**
     * The controllers are created before cargoDatos because it calls cosController and, through
     * cargoNotas, basicController.
     */
    private void initComponents2() throws Exception {
        cosController = new CostumerController(params);
        basicController=new OpusBasicController(params);
        accController=new OpusAccountingController(params);
        cargoDatos();
    }
    
    private void cargoDatos() throws Exception {
        // A range whose first and last account are both cuentaId selects just that account.
        Rangos rangos=new Rangos();
        RangoPrincipal rp=new RangoPrincipal();
        rp.setCuentaInicial(cuentaId);
        rp.setCuentaFinal(cuentaId);
        rangos.setPrincipales(rp);
        data = cosController.getCostumers(rangos);
        //Cargo datos
        if (data!=null && data.getListCostumerData()!=null && data.getListCostumerData().size()>0) {
            txtCuentaId.setText(data.getListCostumerData().get(0).getCuentaId());
            txtCuentaDsc.setText(data.getListCostumerData().get(0).getCuentaDsc());
            txtFormaPagoId.setText(data.getListCostumerData().get(0).getFormaPagoId());
            txtFormaPagoDsc.setText(data.getListCostumerData().get(0).getFormaPagoDsc());
            txtFormaPagoAuxiliarId.setText(data.getListCostumerData().get(0).getFormaPagoAuxiliarId());
            txtFormaPagoAuxiliarDsc.setText(data.getListCostumerData().get(0).getFormaPagoAuxiliarDsc());
            txtTipoCtaCteId.setText(data.getListCostumerData().get(0).getTipoCtaId());
            txtTipoCtaCteDsc.setText(data.getListCostumerData().get(0).getTipoCtaDsc());
            txtZonaId.setText(data.getListCostumerData().get(0).getZona());
            txtZonaDsc.setText(data.getListCostumerData().get(0).getZonaDsc());
            txtCuentaDscAdicional.setText(data.getListCostumerData().get(0).getAdicional());
            // A note code that is null, empty or "00000000" is treated as having no note, and the
            // text area stays empty.
            if (data.getListCostumerData().get(0).getNota()!=null && !data.getListCostumerData().get(0).getNota().equals("") && !data.getListCostumerData().get(0).getNota().equals("00000000")) {
                this.cargoNotas(data.getListCostumerData().get(0).getNota());
            }
        }        
    }

    /**
     * Rebuilds the note text by joining each line's text with a newline after every line. Lines
     * "hola" and "mundo" give "hola\nmundo\n", so the result always ends in a newline when there
     * is at least one line.
     */
    private void cargoNotas(String notaId) throws Exception {
        Observacion laobs = basicController.getObservacion(notaId);
        
        String cadena1="";
        for (int i=0; i<laobs.getLineas().size(); i++) {
            cadena1+=laobs.getLineas().get(i).getTexto()+"\n";
        }
        txtNotas.setText(cadena1);
    }
    
    /**
     * Splits the text on newlines into lines numbered from "0" and sends them under the header
     * code given. For example, "hola\nmundo" becomes ("0","hola") and ("1","mundo"). String.split
     * drops trailing empty strings, so the trailing newline added by cargoNotas yields no extra
     * blank line, while an empty text still yields one line with empty text. The code may be null
     * when the account had no note. The method returns the code the service sends back, or "" if
     * none was received.
     */
    private String graboObs(String tt, String codigo) {
        String laobs="";
        Observacion obsSet=new Observacion();
        Header cab=new Header();
        cab.setCodigo(codigo);
        ArrayList<Line> lis = new ArrayList<Line>();
        String[] renglon = tt.split("\n");
        for (int i=0;i<renglon.length;i++) {
            Line l1 = new Line();
            l1.setRenglon(String.valueOf(i));
            l1.setTexto(renglon[i]);
            lis.add(l1);
        }
        obsSet.setCabezal(cab);
        obsSet.setLineas(lis);

        // Replies are handled in a fixed order: warnings are shown but do not stop the save, then
        // errors abort it, then each password request must be confirmed, and only after that are
        // the returned settings read.
        try {
            StndOutput cpd = basicController.setObservacion(obsSet);
            String msgw="";
            for (WarningMessage wm:cpd.getMsgWarnings()) { msgw+=wm.getText()+"\n"; }
            if (!msgw.equals("")) { OpusMsgDialog.showWarningMessageDialog("Informaci\u00f3n", msgw); }

            String msg="";
            // Error texts are joined with no separator, and any non-empty result is thrown so that
            // the catch below reports it.
            for (ErrorMessage em:cpd.getMsgErrors()) { msg+=em.getText(); }
            if (!msg.equals("")) { throw new OpusLogicException(msg); }

            // Each requested password is checked in turn; the first failed confirmation aborts
            // before any setting is read, so the account is not updated.
            for (PasswordAsk pa:cpd.getAskPasswords()) {
                boolean paso=OpusPasswordDialog.confirmPassword(params.getEnterprise(), pa.getId(), basicController);
                if (!paso) { throw new OpusLogicException("Contrase\u00f1a incorrecta"); }
            }
            //Recibo el codigo de la observacion grabada
            boolean cmaegrabado=false;
            for (Setting st:cpd.getSettings()) {
                if (!st.getAttribute().equals("")) {
                    laobs = st.getValue();
                    cmaegrabado=this.graboCmae(laobs);
                }
            }
            // If the service returned no matching setting, cmaegrabado stays false, and the
            // warning dialog is shown even though the note itself may have been stored.
            if (cmaegrabado) {
                JOptionPane.showMessageDialog(null, "Notas grabadas con exito","OK!!!",JOptionPane.INFORMATION_MESSAGE);//Mostrar un mensaje 
            } else {
                JOptionPane.showMessageDialog(null, "Error al grabar las notas en el CMAE","Atención!!!",JOptionPane.WARNING_MESSAGE);//Mostrar un mensaje 
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
        
        return laobs;
    }

    /**
     * Writes a single tag "Nota" with value obsId onto this panel's account and returns true only
     * when the reply status is exactly "OK". Otherwise each error text is listed on its own line
     * in a dialog and false is returned; an exception is shown in the error dialog and also gives
     * false.
     */
    private boolean graboCmae(String obsId) {
        Seteos valores=new Seteos();
        ArrayList<SeteosTag> listaTag=new ArrayList<SeteosTag>();
        SeteosTag tag1=new SeteosTag();
        
        tag1.setCuentaId(cuentaId);
        tag1.setTag("Nota");
        tag1.setValor(obsId);
        
        listaTag.add(tag1);
        valores.setTags(listaTag);
        try {
            Respuestas res = accController.setValores(valores);

            if (res.getRespuesta().getStatus().equals("OK")) {
                return true;
            } else {
                String mensaje = "existen errores \n";
                for (int i = 0; i < res.getRespuesta().getErrores().size(); i++) {
                    mensaje += res.getRespuesta().getErrores().get(i).getTexto() + "\n";
                }
                JOptionPane.showMessageDialog(this, mensaje);
                return false;
            }
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
            return false;
        }
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The panel uses a BorderLayout with three parts: the fixed account fields in jPanel2 at
        // the top, the scrollable notes area in jPanel1 in the centre, and the save button in
        // jPanel3 at the bottom.
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        txtNotas = new JOpusTextArea();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        txtCuentaId = new JOpusText();
        txtCuentaDsc = new JOpusText();
        jLabel2 = new JLabel();
        txtFormaPagoId = new JOpusText();
        txtFormaPagoDsc = new JOpusText();
        jLabel3 = new JLabel();
        txtFormaPagoAuxiliarId = new JOpusText();
        txtFormaPagoAuxiliarDsc = new JOpusText();
        jLabel4 = new JLabel();
        txtTipoCtaCteId = new JOpusText();
        txtTipoCtaCteDsc = new JOpusText();
        jLabel5 = new JLabel();
        txtZonaId = new JOpusText();
        txtZonaDsc = new JOpusText();
        jLabel6 = new JLabel();
        txtCuentaDscAdicional = new JOpusText();
        jPanel3 = new JPanel();
        btnGuardarNotas = new JButton();

        setMinimumSize(new java.awt.Dimension(400, 600));
        setPreferredSize(new java.awt.Dimension(400, 600));
        setLayout(new java.awt.BorderLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Informaci\u00f3n general", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        jPanel1.setMinimumSize(new java.awt.Dimension(400, 160));
        jPanel1.setPreferredSize(new java.awt.Dimension(400, 160));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Besides its size and font, the notes area is set through the JOpusTextArea setters to 40
        // characters per line and 999 lines.
        txtNotas.setColumns(20);
        txtNotas.setRows(5);
        txtNotas.setFont(new java.awt.Font("Dialog", 0, 18)); // NOI18N
        txtNotas.setMaxCharsPerLine(40);
        txtNotas.setMaxLines(999);
        jScrollPane1.setViewportView(txtNotas);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setMinimumSize(new java.awt.Dimension(400, 390));
        jPanel2.setPreferredSize(new java.awt.Dimension(400, 390));
        // The GridBag grid pairs a bold label row with a field row: account on rows 0 to 2,
        // additional description on rows 3 to 4, then payment, auxiliary payment, account type and
        // zone from row 5 down. The code fields sit in column 0 and the descriptions in column 1.
        jPanel2.setLayout(new java.awt.GridBagLayout());

        jLabel1.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        jLabel1.setText("Cuenta");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(jLabel1, gridBagConstraints);

        // Each data field is disabled so it cannot be edited. Setting the disabled text colour to
        // black keeps the loaded values as readable as normal text.
        txtCuentaId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaId.setEnabled(false);
        txtCuentaId.setFont(new java.awt.Font("Dialog", 0, 16)); // NOI18N
        txtCuentaId.setMinimumSize(new java.awt.Dimension(150, 30));
        txtCuentaId.setPreferredSize(new java.awt.Dimension(150, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(txtCuentaId, gridBagConstraints);

        txtCuentaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaDsc.setEnabled(false);
        txtCuentaDsc.setFont(new java.awt.Font("Dialog", 0, 16)); // NOI18N
        // The minimum width (380) is larger than the preferred width (320), so GridBagLayout gives
        // this field at least 380 pixels when there is room.
        txtCuentaDsc.setMinimumSize(new java.awt.Dimension(380, 30));
        txtCuentaDsc.setPreferredSize(new java.awt.Dimension(320, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(txtCuentaDsc, gridBagConstraints);

        jLabel2.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        jLabel2.setText("Forma de cobro-pago");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(jLabel2, gridBagConstraints);

        txtFormaPagoId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtFormaPagoId.setEnabled(false);
        txtFormaPagoId.setFont(new java.awt.Font("Dialog", 0, 16)); // NOI18N
        txtFormaPagoId.setMinimumSize(new java.awt.Dimension(55, 30));
        txtFormaPagoId.setPreferredSize(new java.awt.Dimension(55, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(txtFormaPagoId, gridBagConstraints);

        txtFormaPagoDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtFormaPagoDsc.setEnabled(false);
        txtFormaPagoDsc.setFont(new java.awt.Font("Dialog", 0, 16)); // NOI18N
        txtFormaPagoDsc.setMinimumSize(new java.awt.Dimension(350, 30));
        txtFormaPagoDsc.setPreferredSize(new java.awt.Dimension(320, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(txtFormaPagoDsc, gridBagConstraints);

        jLabel3.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        jLabel3.setText("Forma de pago auxiliar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(jLabel3, gridBagConstraints);

        txtFormaPagoAuxiliarId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtFormaPagoAuxiliarId.setEnabled(false);
        txtFormaPagoAuxiliarId.setFont(new java.awt.Font("Dialog", 0, 16)); // NOI18N
        txtFormaPagoAuxiliarId.setMinimumSize(new java.awt.Dimension(55, 30));
        txtFormaPagoAuxiliarId.setPreferredSize(new java.awt.Dimension(55, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(txtFormaPagoAuxiliarId, gridBagConstraints);

        txtFormaPagoAuxiliarDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtFormaPagoAuxiliarDsc.setEnabled(false);
        txtFormaPagoAuxiliarDsc.setFont(new java.awt.Font("Dialog", 0, 16)); // NOI18N
        txtFormaPagoAuxiliarDsc.setMinimumSize(new java.awt.Dimension(350, 30));
        txtFormaPagoAuxiliarDsc.setPreferredSize(new java.awt.Dimension(320, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(txtFormaPagoAuxiliarDsc, gridBagConstraints);

        jLabel4.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        jLabel4.setText("Tipo de cta. corriente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(jLabel4, gridBagConstraints);

        txtTipoCtaCteId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtTipoCtaCteId.setEnabled(false);
        txtTipoCtaCteId.setFont(new java.awt.Font("Dialog", 0, 16)); // NOI18N
        txtTipoCtaCteId.setMinimumSize(new java.awt.Dimension(55, 30));
        txtTipoCtaCteId.setPreferredSize(new java.awt.Dimension(55, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(txtTipoCtaCteId, gridBagConstraints);

        txtTipoCtaCteDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtTipoCtaCteDsc.setEnabled(false);
        txtTipoCtaCteDsc.setFont(new java.awt.Font("Dialog", 0, 16)); // NOI18N
        txtTipoCtaCteDsc.setMinimumSize(new java.awt.Dimension(350, 30));
        txtTipoCtaCteDsc.setPreferredSize(new java.awt.Dimension(320, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(txtTipoCtaCteDsc, gridBagConstraints);

        jLabel5.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        jLabel5.setText("Zona");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(jLabel5, gridBagConstraints);

        txtZonaId.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtZonaId.setEnabled(false);
        txtZonaId.setFont(new java.awt.Font("Dialog", 0, 16)); // NOI18N
        txtZonaId.setMinimumSize(new java.awt.Dimension(55, 30));
        txtZonaId.setPreferredSize(new java.awt.Dimension(55, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(txtZonaId, gridBagConstraints);

        txtZonaDsc.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtZonaDsc.setEnabled(false);
        txtZonaDsc.setFont(new java.awt.Font("Dialog", 0, 16)); // NOI18N
        txtZonaDsc.setMinimumSize(new java.awt.Dimension(350, 30));
        txtZonaDsc.setPreferredSize(new java.awt.Dimension(320, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(txtZonaDsc, gridBagConstraints);

        // This label is added after the zone field in the code, but its gridy of 3 places it
        // between the account description and the payment rows. In GridBagLayout the position
        // comes from the constraints, not from the order of the add calls.
        jLabel6.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        jLabel6.setText("Descripci\u00f3n adicional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(jLabel6, gridBagConstraints);

        txtCuentaDscAdicional.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtCuentaDscAdicional.setEnabled(false);
        txtCuentaDscAdicional.setFont(new java.awt.Font("Dialog", 0, 16)); // NOI18N
        txtCuentaDscAdicional.setMinimumSize(new java.awt.Dimension(380, 30));
        txtCuentaDscAdicional.setPreferredSize(new java.awt.Dimension(320, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanel2.add(txtCuentaDscAdicional, gridBagConstraints);

        add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel3.setMinimumSize(new java.awt.Dimension(400, 50));
        jPanel3.setPreferredSize(new java.awt.Dimension(400, 50));
        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 12));

        // The icon is loaded from the classpath. If the image is missing, getResource returns null
        // and the ImageIcon constructor throws, so the panel cannot be built.
        btnGuardarNotas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/notas25x25.png"))); // NOI18N
        btnGuardarNotas.setText("Guardar notas");
        btnGuardarNotas.setHorizontalAlignment(SwingConstants.LEFT);
        btnGuardarNotas.setPreferredSize(new java.awt.Dimension(170, 30));
        // The listener only passes the event on to the handler below, so all of the saving logic
        // lives there.
        btnGuardarNotas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarNotasActionPerformed(evt);
            }
        });
        jPanel3.add(btnGuardarNotas);

        add(jPanel3, java.awt.BorderLayout.PAGE_END);

    }// </editor-fold>//GEN-END:initComponents

    private void btnGuardarNotasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGuardarNotasActionPerformed
        // Saving is possible only when account data was loaded. data is not reloaded after a save,
        // so a later save from the same panel sends the code returned by the previous save.
        if (data!=null && data.getListCostumerData()!=null && data.getListCostumerData().size()>0) {
            // The code from an earlier save on this panel takes priority. Only when there is none
            // is the note code loaded with the account used, under the same "00000000" rule as in
            // cargoDatos. Otherwise obse stays null.
            String obse=notaGrabada;
            if (obse==null && data.getListCostumerData().get(0).getNota()!=null && !data.getListCostumerData().get(0).getNota().equals("") && !data.getListCostumerData().get(0).getNota().equals("00000000")) {
                obse=data.getListCostumerData().get(0).getNota();
            }
            // The returned observation code is kept for later saves. All feedback comes from the
            // dialogs inside graboObs.
            String cod=this.graboObs(txtNotas.getText(),obse);
            // A null or empty return leaves notaGrabada unchanged, so a failed save does not
            // discard a code that is already known.
            if (cod!=null && !cod.equals("")) {
                notaGrabada=cod;
            }
        }
    }//GEN-LAST:event_btnGuardarNotasActionPerformed
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnGuardarNotas;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JOpusText txtCuentaDsc;
    private JOpusText txtCuentaDscAdicional;
    private JOpusText txtCuentaId;
    private JOpusText txtFormaPagoAuxiliarDsc;
    private JOpusText txtFormaPagoAuxiliarId;
    private JOpusText txtFormaPagoDsc;
    private JOpusText txtFormaPagoId;
    /**
     * The only editable field on the panel. Its whole text is what graboObs splits into lines and
     * saves.
     */
    private JOpusTextArea txtNotas;
    private JOpusText txtTipoCtaCteDsc;
    private JOpusText txtTipoCtaCteId;
    private JOpusText txtZonaDsc;
    private JOpusText txtZonaId;
    // End of variables declaration//GEN-END:variables
}
