/*
 * Aggregates a usuarioId with thirteen lists of related entries, from DatosFicha in the costumer
 * package to the Usuario beans, NotasCredito and AudCierreCta of this package. Each list is
 * independent: nothing links an entry in one list to another, and no list is created by default,
 * so every getter returns null until its setter runs. Getters hand out the stored ArrayList itself
 * and setters keep the caller's list, so changes made through either side are shared with this
 * object.
 */
package opus.domain.basic;

import java.util.ArrayList;
import opus.domain.costumer.DatosFicha;

public class Usuario {

    private String usuarioId;
    /**
     * DatosFicha is the only list element type taken from outside this package.
     */
    private ArrayList<DatosFicha> datosFicha;
    private ArrayList<UsuarioEjecucion> ejecuciones;
    private ArrayList<UsuarioTerminal> terminales;
    private ArrayList<UsuarioAudEstado> estados;
    private ArrayList<UsuarioCorreo> correos;
    private ArrayList<UsuarioGrupoCorreo> gruposCorreo;
    private ArrayList<UsuarioAccesoCuenta> accesoCtas;
    private ArrayList<UsuarioProceso> procesos;
    private ArrayList<UsuarioAccion> acciones;
    private ArrayList<UsuarioDeposito> depositos;
    private ArrayList<NotasCredito> notasCredito;
    private ArrayList<AudCierreCta> cierresCta;
    private ArrayList<UsuarioReporte> reportes;

    public String getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(String usuarioId) {
        this.usuarioId = usuarioId;
    }

    /**
     * A null list and an empty list are distinct here, so callers that iterate any getter result
     * must handle null.
     */
    public ArrayList<DatosFicha> getDatosFicha() {
        return datosFicha;
    }

    public void setDatosFicha(ArrayList<DatosFicha> datosFicha) {
        this.datosFicha = datosFicha;
    }

    public ArrayList<UsuarioEjecucion> getEjecuciones() {
        return ejecuciones;
    }

    public void setEjecuciones(ArrayList<UsuarioEjecucion> ejecuciones) {
        this.ejecuciones = ejecuciones;
    }

    public ArrayList<UsuarioTerminal> getTerminales() {
        return terminales;
    }

    public void setTerminales(ArrayList<UsuarioTerminal> terminales) {
        this.terminales = terminales;
    }

    public ArrayList<UsuarioAudEstado> getEstados() {
        return estados;
    }

    public void setEstados(ArrayList<UsuarioAudEstado> estados) {
        this.estados = estados;
    }

    public ArrayList<UsuarioCorreo> getCorreos() {
        return correos;
    }

    public void setCorreos(ArrayList<UsuarioCorreo> correos) {
        this.correos = correos;
    }

    public ArrayList<UsuarioGrupoCorreo> getGruposCorreo() {
        return gruposCorreo;
    }

    public void setGruposCorreo(ArrayList<UsuarioGrupoCorreo> gruposCorreo) {
        this.gruposCorreo = gruposCorreo;
    }

    public ArrayList<UsuarioAccesoCuenta> getAccesoCtas() {
        return accesoCtas;
    }

    public void setAccesoCtas(ArrayList<UsuarioAccesoCuenta> accesoCtas) {
        this.accesoCtas = accesoCtas;
    }

    public ArrayList<UsuarioProceso> getProcesos() {
        return procesos;
    }

    public void setProcesos(ArrayList<UsuarioProceso> procesos) {
        this.procesos = procesos;
    }

    public ArrayList<UsuarioAccion> getAcciones() {
        return acciones;
    }

    /**
     * Each acciones entry carries five independent boolean flags; this class does not combine them
     * across the list.
     */
    public void setAcciones(ArrayList<UsuarioAccion> acciones) {
        this.acciones = acciones;
    }

    /**
     * depositos and gruposCorreo entries each have an eliminar flag; setting a list here does not
     * drop flagged entries, which stay in the list as given.
     */
    public ArrayList<UsuarioDeposito> getDepositos() {
        return depositos;
    }

    public void setDepositos(ArrayList<UsuarioDeposito> depositos) {
        this.depositos = depositos;
    }

    public ArrayList<NotasCredito> getNotasCredito() {
        return notasCredito;
    }

    public void setNotasCredito(ArrayList<NotasCredito> notasCredito) {
        this.notasCredito = notasCredito;
    }

    public ArrayList<AudCierreCta> getCierresCta() {
        return cierresCta;
    }

    public void setCierresCta(ArrayList<AudCierreCta> cierresCta) {
        this.cierresCta = cierresCta;
    }

    public ArrayList<UsuarioReporte> getReportes() {
        return reportes;
    }

    public void setReportes(ArrayList<UsuarioReporte> reportes) {
        this.reportes = reportes;
    }
}
