/*
 * Wraps a single Respuesta reference, which is null until setRespuesta is called.
 */
package opus.domain.basic;

public class Respuestas {

    private Respuesta respuesta;

    public Respuesta getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(Respuesta respuesta) {
        this.respuesta = respuesta;
    }
}
