/*
 * Client for account case files that reads and writes entries and attached files through OpusWire.
 * Entries are read either by modo, cuenta and clave or by Rangos, text data is written with
 * setDato, and files travel as raw bytes through getFileWF and putFileWF.
 */
package opus.ws.persistence;

import opus.domain.OpusParameters;
import opus.domain.legajos.Legajos;
import opus.domain.stock.Rangos;

/**
 * Llamadas al servidor de legajos (capitulos y adjuntos de una cuenta).
 */
public class OpusLegajosController {

    private final OpusParameters params;

    public OpusLegajosController(OpusParameters params) {
        this.params = params;
    }

    public Legajos getDalletra(String modo, String cuenta, String clave) throws Exception {
        return OpusWire.call(params, "OpusLegajosController", "getDalletra", Legajos.class, modo, cuenta, clave);
    }

    public Legajos getLEGN(Rangos rangos) throws Exception {
        return OpusWire.call(params, "OpusLegajosController", "getLEGN", Legajos.class, rangos);
    }

    /**
     * OpusWire buffers the whole reply before decoding it as a byte array, so the full file is
     * held in memory.
     */
    public byte[] getFileWF(String path, String modo, String clave, String capitulo, String autonum, String archivo) throws Exception {
        return OpusWire.call(params, "OpusLegajosController", "getFileWF", byte[].class, path, modo, clave, capitulo, autonum, archivo);
    }

    public String setDato(String modo, String cuenta, String clave, String capitulo, String dato, String autonum, String descripcion) throws Exception {
        return OpusWire.call(params, "OpusLegajosController", "setDato", String.class, modo, cuenta, clave, capitulo, dato, autonum, descripcion);
    }

    /**
     * Void.class makes OpusWire return null, so a non-200 status is the only failure signal.
     */
    public void putFileWF(String path, String modo, String cuenta, String capitulo, String autonum, String archivo, byte[] contenido) throws Exception {
        OpusWire.call(params, "OpusLegajosController", "putFileWF", Void.class, path, modo, cuenta, capitulo, autonum, archivo, contenido);
    }
}
