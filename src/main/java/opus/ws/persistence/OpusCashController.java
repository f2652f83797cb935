/*
 * Client for cash services that turns each method into one OpusWire.call naming this controller
 * and the method. Reads by Rangos cover cash counts, cash movements, transfers, checks and payment
 * methods, while mode-based cash counts take modo, caja and arqueo strings instead. The shared
 * parameters choose the host, and a non-200 reply throws with the server's text.
 */
package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.basic.Cambios;
import opus.domain.basic.Respuestas;
import opus.domain.cash.ChecksData;
import opus.domain.cash.InicioCaja;
import opus.domain.cash.InicioCaja2;
import opus.domain.cash.MedsPago;
import opus.domain.cash.MovimientosCaja;
import opus.domain.cash.TransferenciaCajas;
import opus.domain.stock.Rangos;

/**
 * Llamadas de caja al servidor: arqueos, movimientos, transferencias, cheques, medios de pago y
 * tipos de cambio.
 */
public class OpusCashController {

    private final OpusParameters params;

    public OpusCashController(OpusParameters params) {
        this.params = params;
    }

    public OpusParameters getParams() {
        return params;
    }

    /**
     * modo, caja and arqueo are sent in this order; setArqueosCaja takes the same modo and caja
     * ahead of the counts object.
     */
    public InicioCaja getArqueosByMode(String modo, String caja, String arqueo) throws Exception {
        return OpusWire.call(params, "OpusCashController", "getArqueosByMode", InicioCaja.class, modo, caja, arqueo);
    }

    /**
     * Returns the reply decoded as a String rather than as Respuestas.
     */
    public String setArqueosCaja(String modo, String caja, InicioCaja arqueos) throws Exception {
        return OpusWire.call(params, "OpusCashController", "setArqueosCaja", String.class, modo, caja, arqueos);
    }

    public InicioCaja2 getArqueos(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusCashController", "getArqueos", InicioCaja2.class, rangos);
    }

    public MovimientosCaja getNmoc(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusCashController", "getNmoc", MovimientosCaja.class, rangos);
    }

    public TransferenciaCajas getTransferencias(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusCashController", "getTransferencias", TransferenciaCajas.class, rangos);
    }

    public ChecksData getCheques(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusCashController", "getCheques", ChecksData.class, rangos);
    }

    public MedsPago getMediosDePago(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusCashController", "getMediosDePago", MedsPago.class, rangos);
    }

    public Respuestas setMediosDePago(MedsPago medios) throws Exception {
        return OpusWire.call(params, "OpusCashController", "setMediosDePago", Respuestas.class, medios);
    }

    /**
     * Sends an empty argument list, since no values follow the return type.
     */
    public Cambios getCamInicio() throws Exception {
        return OpusWire.call(params, "OpusCashController", "getCamInicio", Cambios.class);
    }

    /**
     * With Void.class, OpusWire skips decoding and returns null, so a non-200 status is the only
     * failure this call reports.
     */
    public void setTiposCambio(Cambios cambios) throws Exception {
        OpusWire.call(params, "OpusCashController", "setTiposCambio", Void.class, cambios);
    }
}
