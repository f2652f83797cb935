/*
 * Static entry point that looks up which kind of help a table uses and fills a pair of text fields
 * with the chosen key and description. getAyuda stores its arguments in static fields, which every
 * call overwrites. It then asks the server for the help type and shows either the generic grid
 * dialog or the standard help, or, for type E, nothing. A reply whose status is not OK is shown as
 * a message listing the server's errors.
 */
package ayudas;

import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import opus.domain.OpusParameters;
import opus.domain.basic.BAMInicio;
import opus.domain.basic.RespuestaError;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.StandardHelp;
import opus.ws.persistence.OpusBasicController;

public class AyudaInicio {
    
    /**
     * All state is static and shared, so overlapping calls would overwrite one another's fields
     * and target text fields.
     */
    private static OpusParameters params;
    private static String tabla;
    private static int tbus;
    private static String[] devol = null;
    private static OpusBasicController basicController;
    private static JTextComponent txtClave;
    private static JTextComponent txtDesc;

    /**
     * Any failure while fetching or showing the help, including a server request error, is shown
     * in the error trace dialog instead of being thrown.
     */
    public static void getAyuda(OpusParameters paramsi,String tablai,int tbusi,JTextComponent txtClavei,JTextComponent txtDesci){
        try {
            params=paramsi;
            tabla=tablai;
            tbus=tbusi;
            txtClave=txtClavei;
            txtDesc=txtDesci;
            cargoDatos();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }

    private static void cargoDatos() throws Exception {
        basicController = new OpusBasicController(params);
        String real="";
        // Names longer than four characters are used as given. Shorter ones get the enterprise
        // code appended, so "MON" becomes "MON" followed by the enterprise value.
        if(tabla.length() > 4){
            real=tabla;
        } else {
            real=tabla+params.getEnterprise();
        }
        BAMInicio inibam = basicController.getTipoAyuda(real);
        if(inibam.getRespuesta().getStatus().equals("OK")){
            cargoAydua(inibam);
        } else {
            String mensaje = "";
            // Each error text ends with a newline, so the message shows one server error per line.
            for (int i = 0; i < inibam.getRespuesta().getErrores().size(); i++) {
                mensaje +=((RespuestaError) inibam.getRespuesta().getErrores().get(i)).getTexto() + "\n";
            }
            JOptionPane.showMessageDialog(null, mensaje);
        }
    }

    private static void cargoAydua(BAMInicio inibam) throws Exception {
        if(inibam.getTabla().getTipoAyuda().equals("G")){
            DatosTabla datos = armoXtebus();
            // The generic dialog is given the original table name, not the extended one, and uses
            // the server's field count as its record limit.
            AyudaGenerica ayu=new AyudaGenerica(null, true, params, tbus, tabla, datos, inibam.getTabla().getCantidadCamposRegistro());
            devol=ayu.getAyuda();
            // The text fields are changed only when a row was confirmed. Cancelling leaves them as
            // they were.
            if (devol != null) {
                txtClave.setText(devol[0]);
                txtDesc.setText(devol[1]);
            }
        }else if(!inibam.getTabla().getTipoAyuda().equals("E")){
            devol = StandardHelp.getSelection(null, true, params, tabla, 0, 0, String.valueOf(tbus));
            if (devol != null) {
                txtClave.setText(devol[0]);
                txtDesc.setText(devol[1]);
            }
        }
    }

    /**
     * Search type 82001 gets four text columns (key, description and two extra fields), so the
     * generic dialog also copies dato1 and dato2. Every other type gets only key and description.
     */
    private static DatosTabla armoXtebus() {
        if (tbus == 82001) {
            String []columnst = {"Clave", "Descripción", "Signo", "Tipo"};
            Class []columnTypet = {String.class, String.class, String.class, String.class};
            boolean []canEditt = {false, false, false, false};
            DatosTabla datost = new DatosTabla(columnst, columnTypet, canEditt);
            return datost;
        } else {
            String[] columns = {"Clave", "Descripción"};
            Class[] columnType = {String.class, String.class};
            boolean[] canEdit = {false, false};
            DatosTabla datos = new DatosTabla(columns, columnType, canEdit);
            return datos;
        }
    }
}
