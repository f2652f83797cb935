package opus.exception;

/**
 * Error de la logica del negocio: su mensaje es el texto que ve el usuario.
 */
public class OpusLogicException extends Exception {

    public OpusLogicException(String message) {
        super(message);
    }
}
