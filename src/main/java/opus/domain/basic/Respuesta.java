/*
 * Groups a status string with two lists, datos and errores, each null until set; nothing here
 * checks that status agrees with whether errores is empty.
 */
package opus.domain.basic;

import java.util.ArrayList;

public class Respuesta {

    private ArrayList<RespuestaDato> datos;

    private String status;
    private ArrayList<RespuestaError> errores;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The lists are returned by reference, so adding to the result of getErrores changes this
     * object.
     */
    public ArrayList<RespuestaError> getErrores() {
        return errores;
    }

    public void setErrores(ArrayList<RespuestaError> errores) {
        this.errores = errores;
    }

    public ArrayList<RespuestaDato> getDatos() {
        return datos;
    }

    public void setDatos(ArrayList<RespuestaDato> datos) {
        this.datos = datos;
    }
}
