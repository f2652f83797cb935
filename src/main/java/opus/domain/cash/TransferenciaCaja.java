/*
 * Mutable bean for one transfer record. It holds identifiers for the transfer, its nroDocumento,
 * caja, perfil, sucursal, usuario, terminal and arqId, plus the creation date and horaCreada. It
 * also holds header and footer text (cuentaDsc, pieDescripcion, direccion, localidad, rut,
 * monedaSimb), a total importe, and two lists: the TransferenciaDetRenglon detail lines and the
 * ConstructorMP lines in listPayMode. Each field is set on its own, and the class neither sums the
 * detail lines into importe nor checks that the two lists agree. TransferenciaCajas groups several
 * of these records in one list.
 */
package opus.domain.cash;

import java.util.ArrayList;
import java.util.Date;

public class TransferenciaCaja {

    private String transferenciaId;
    private String nroDocumento;
    /**
     * Each id field has a matching Dsc field that is set separately; changing cajaId does not
     * refresh cajaDsc, and the same holds for perfil and sucursal.
     */
    private String cajaId;
    private String cajaDsc;
    private String perfilId;
    private String perfilDsc;
    private String sucursalId;
    private String sucursalDsc;
    private String usuarioId;
    private String terminalId;
    private String arqId;
    /**
     * fecha holds the caller's Date object itself, while horaCreada keeps the time as a separate
     * string; nothing here keeps the two in step.
     */
    private Date fecha;
    private String horaCreada;
    private String cuentaDsc;
    private String pieDescripcion;
    private String direccion;
    private String localidad;
    private String rut;
    private String monedaSimb;
    /**
     * importe is a primitive double, so it reads 0.0 rather than null before it is set and cannot
     * tell an unset total from a zero one. For example, a transfer whose importe was never set
     * looks the same as one set to 0.0.
     */
    private double importe;
    /**
     * Both lists are null until their setters run and are returned by reference, so adding a line
     * through the getter changes this transfer directly.
     */
    private ArrayList<TransferenciaDetRenglon> listRenglonesTrans;
    private ArrayList<ConstructorMP> listPayMode;

    public String getTransferenciaId() {
        return transferenciaId;
    }

    public void setTransferenciaId(String transferenciaId) {
        this.transferenciaId = transferenciaId;
    }

    public String getNroDocumento() {
        return nroDocumento;
    }

    public void setNroDocumento(String nroDocumento) {
        this.nroDocumento = nroDocumento;
    }

    public String getCajaId() {
        return cajaId;
    }

    public void setCajaId(String cajaId) {
        this.cajaId = cajaId;
    }

    public String getCajaDsc() {
        return cajaDsc;
    }

    public void setCajaDsc(String cajaDsc) {
        this.cajaDsc = cajaDsc;
    }

    public String getPerfilId() {
        return perfilId;
    }

    public void setPerfilId(String perfilId) {
        this.perfilId = perfilId;
    }

    public String getPerfilDsc() {
        return perfilDsc;
    }

    public void setPerfilDsc(String perfilDsc) {
        this.perfilDsc = perfilDsc;
    }

    public String getSucursalId() {
        return sucursalId;
    }

    public void setSucursalId(String sucursalId) {
        this.sucursalId = sucursalId;
    }

    public String getSucursalDsc() {
        return sucursalDsc;
    }

    public void setSucursalDsc(String sucursalDsc) {
        this.sucursalDsc = sucursalDsc;
    }

    public String getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(String usuarioId) {
        this.usuarioId = usuarioId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getArqId() {
        return arqId;
    }

    public void setArqId(String arqId) {
        this.arqId = arqId;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getHoraCreada() {
        return horaCreada;
    }

    public void setHoraCreada(String horaCreada) {
        this.horaCreada = horaCreada;
    }

    public String getCuentaDsc() {
        return cuentaDsc;
    }

    public void setCuentaDsc(String cuentaDsc) {
        this.cuentaDsc = cuentaDsc;
    }

    public String getPieDescripcion() {
        return pieDescripcion;
    }

    public void setPieDescripcion(String pieDescripcion) {
        this.pieDescripcion = pieDescripcion;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getLocalidad() {
        return localidad;
    }

    public void setLocalidad(String localidad) {
        this.localidad = localidad;
    }

    public String getRut() {
        return rut;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    public String getMonedaSimb() {
        return monedaSimb;
    }

    public void setMonedaSimb(String monedaSimb) {
        this.monedaSimb = monedaSimb;
    }

    public double getImporte() {
        return importe;
    }

    public void setImporte(double importe) {
        this.importe = importe;
    }

    public ArrayList<TransferenciaDetRenglon> getListRenglonesTrans() {
        return listRenglonesTrans;
    }

    public void setListRenglonesTrans(ArrayList<TransferenciaDetRenglon> listRenglonesTrans) {
        this.listRenglonesTrans = listRenglonesTrans;
    }

    public ArrayList<ConstructorMP> getListPayMode() {
        return listPayMode;
    }

    public void setListPayMode(ArrayList<ConstructorMP> listPayMode) {
        this.listPayMode = listPayMode;
    }
}
