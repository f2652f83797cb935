/*
 * Combines one Respuesta with one TablaAyuda; both references start null and are set
 * independently, with no check that they belong together.
 */
package opus.domain.basic;

public class BAMInicio {

    private Respuesta respuesta;
    private TablaAyuda tabla;

    public Respuesta getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(Respuesta respuesta) {
        this.respuesta = respuesta;
    }

    public TablaAyuda getTabla() {
        return tabla;
    }

    public void setTabla(TablaAyuda tabla) {
        this.tabla = tabla;
    }
}
