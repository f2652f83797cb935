/*
 * Plain record of one entry: a Date with a separate time string, a motivo id and description, and
 * strings for medid, branch description, user and note. All members are unchecked getters and
 * setters.
 */
package opus.domain.costumer;

import java.util.Date;

public class CostumerDataQueja {

    /**
     * The setter keeps the Date reference it is given, and Date is mutable, so changing that
     * object afterwards changes this record.
     */
    private Date fecha;
    private String hora;
    /**
     * motivoId and motivoDsc are set independently; changing one leaves the other as it was.
     */
    private String motivoId;
    private String motivoDsc;
    private String medid;
    private String sucursalDsc;
    private String usuario;
    private String nota;

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getMotivoId() {
        return motivoId;
    }

    public void setMotivoId(String motivoId) {
        this.motivoId = motivoId;
    }

    public String getMotivoDsc() {
        return motivoDsc;
    }

    public void setMotivoDsc(String motivoDsc) {
        this.motivoDsc = motivoDsc;
    }

    public String getMedid() {
        return medid;
    }

    public void setMedid(String medid) {
        this.medid = medid;
    }

    public String getSucursalDsc() {
        return sucursalDsc;
    }

    public void setSucursalDsc(String sucursalDsc) {
        this.sucursalDsc = sucursalDsc;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getNota() {
        return nota;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }
}
