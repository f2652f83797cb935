/*
 * Records one commission-deletion entry: when it happened, who did it, and the client, ramo,
 * familia, grupo and articulo it applied to, each as an id with its description. All fields are
 * independent. The class keeps no rule that ids match their descriptions or that any level is
 * filled.
 */
package opus.domain.invoicing;

import java.util.Date;

public class EliminacionComision {

    /**
     * The day is a Date and the hour is a separate String. This class neither combines nor checks
     * them, so each must be set on its own.
     */
    private Date fecha;
    private String hora;
    private String clienteId;
    private String clienteDsc;
    /**
     * Ids and their Dsc companions come in pairs (ramo, familia, grupo, articulo); setting one
     * member of a pair does not set the other.
     */
    private String ramoId;
    private String ramoDsc;
    private String familiaId;
    private String familiaDsc;
    private String grupoId;
    private String grupoDsc;
    private String articuloId;
    private String articuloDsc;
    /**
     * usuario is a free String, stored without checks.
     */
    private String usuario;

    public Date getFecha() {
        return fecha;
    }

    /**
     * Keeps the caller's Date object itself, so later changes to that object show through
     * getFecha.
     */
    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getClienteId() {
        return clienteId;
    }

    public void setClienteId(String clienteId) {
        this.clienteId = clienteId;
    }

    public String getClienteDsc() {
        return clienteDsc;
    }

    public void setClienteDsc(String clienteDsc) {
        this.clienteDsc = clienteDsc;
    }

    public String getRamoId() {
        return ramoId;
    }

    public void setRamoId(String ramoId) {
        this.ramoId = ramoId;
    }

    public String getRamoDsc() {
        return ramoDsc;
    }

    public void setRamoDsc(String ramoDsc) {
        this.ramoDsc = ramoDsc;
    }

    public String getFamiliaId() {
        return familiaId;
    }

    public void setFamiliaId(String familiaId) {
        this.familiaId = familiaId;
    }

    public String getFamiliaDsc() {
        return familiaDsc;
    }

    public void setFamiliaDsc(String familiaDsc) {
        this.familiaDsc = familiaDsc;
    }

    public String getGrupoId() {
        return grupoId;
    }

    public void setGrupoId(String grupoId) {
        this.grupoId = grupoId;
    }

    public String getGrupoDsc() {
        return grupoDsc;
    }

    public void setGrupoDsc(String grupoDsc) {
        this.grupoDsc = grupoDsc;
    }

    public String getArticuloId() {
        return articuloId;
    }

    public void setArticuloId(String articuloId) {
        this.articuloId = articuloId;
    }

    public String getArticuloDsc() {
        return articuloDsc;
    }

    public void setArticuloDsc(String articuloDsc) {
        this.articuloDsc = articuloDsc;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }
}
