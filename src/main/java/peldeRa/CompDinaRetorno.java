/*
 * Mutable holder for an account code, its description and a PerfilesCta. The paired setters and
 * getters store and return the references as given, with no checks, and each field starts null.
 */
package peldeRa;

import opus.domain.accounting.PerfilesCta;

/**
 * What DatosCuentaUI returns on Confirmar: the account, its description and its profile values.
 */
public class CompDinaRetorno {

    private String cuenta;
    private String descripcion;
    private PerfilesCta datosCta;

    public String getCuenta() {
        return cuenta;
    }

    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public PerfilesCta getDatosCta() {
        return datosCta;
    }

    public void setDatosCta(PerfilesCta datosCta) {
        this.datosCta = datosCta;
    }
}
