package fentano;

import opus.domain.OpusParameters;
import opus.domain.accounting.PerfilesCta;
import opus.domain.invoicing.TipoDocumento;

import peldeRa.CompDinaRetorno;
import peldeRa.DatosCuentaUI;

/**
 * The standard (not generic) account request of PidoCuentaUI: peldeRa.DatosCuentaUI with its result
 * handed back as {cuenta, descripcion, PerfilesCta}.
 */
public class SolicitudCuentaEstandarUI extends DatosCuentaUI {

    public SolicitudCuentaEstandarUI(java.awt.Frame parent, boolean modal, OpusParameters params, String perfil, String cuenta,
            PerfilesCta perfiles, TipoDocumento tipoDoc) throws Exception {
        super(parent, modal, params, perfil, cuenta, perfiles);
    }

    /**
     * Shows the dialog; null when it was left without confirming.
     */
    public Object[] getDatos() {
        CompDinaRetorno ret = getPerfilesCta();
        if (ret == null) {
            return null;
        }
        return new Object[]{ret.getCuenta(), ret.getDescripcion(), ret.getDatosCta()};
    }
}
