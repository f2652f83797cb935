/*
 * Reads and writes whole files by path through OpusWire.call, which receives the stored
 * OpusParameters, this controller's name, the method name and the expected result type: byte[] for
 * reads and Void for writes.
 */
package opus.ws.tools;

import opus.domain.OpusParameters;
import opus.ws.persistence.OpusWire;

/**
 * Archivos del servidor (diseños de reportes, adjuntos) leidos por su ruta.
 */
public class OpusFileController {

    private final OpusParameters params;

    public OpusFileController(OpusParameters params) {
        this.params = params;
    }

    public byte[] getFile(String path) throws Exception {
        return OpusWire.call(params, "OpusFileController", "getFile", byte[].class, path);
    }

    public void writeFile(String path, byte[] contenido) throws Exception {
        OpusWire.call(params, "OpusFileController", "writeFile", Void.class, path, contenido);
    }
}
