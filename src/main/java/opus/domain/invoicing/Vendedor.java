/*
 * Mutable aggregate for one vendedorId: the id and description plus nine lists of related records,
 * from Cliente and Prospecto entries to VisitaVendedor and VendedorMedioPago rows. Vendedores
 * wraps a list of these. Every list starts null, and each getter returns the stored list itself,
 * so callers that add items through a getter change this object directly.
 */
package opus.domain.invoicing;

import java.util.ArrayList;

public class Vendedor {

    private String vendedorId;
    private String vendedorDsc;
    private ArrayList<Cliente> listClientes;
    private ArrayList<Prospecto> prospectos;
    /**
     * brivoZa holds CopiaComisiones items while comisiones holds ComisionPorce items; the two
     * lists are separate and nothing keeps them in step.
     */
    private ArrayList<CopiaComisiones> brivoZa;
    private ArrayList<ComisionPorce> comisiones;
    private ArrayList<AudPreciosMan> auditoriasPrecMan;
    private ArrayList<ObjetivoVenta> objetivosVenta;
    /**
     * eliComis is a further list, of EliminacionComision items; this class removes nothing from
     * comisiones when entries appear here.
     */
    private ArrayList<EliminacionComision> eliComis;
    /**
     * VisitaVendedor entries carry a clienteDsc string rather than a link into listClientes, so a
     * visit can name a client that is not in that list.
     */
    private ArrayList<VisitaVendedor> visitas;
    private ArrayList<VendedorMedioPago> mediosPago;

    public String getVendedorId() {
        return vendedorId;
    }

    public void setVendedorId(String vendedorId) {
        this.vendedorId = vendedorId;
    }

    public String getVendedorDsc() {
        return vendedorDsc;
    }

    public void setVendedorDsc(String vendedorDsc) {
        this.vendedorDsc = vendedorDsc;
    }

    public ArrayList<Cliente> getListClientes() {
        return listClientes;
    }

    public void setListClientes(ArrayList<Cliente> listClientes) {
        this.listClientes = listClientes;
    }

    public ArrayList<Prospecto> getProspectos() {
        return prospectos;
    }

    public void setProspectos(ArrayList<Prospecto> prospectos) {
        this.prospectos = prospectos;
    }

    public ArrayList<CopiaComisiones> getBrivoZa() {
        return brivoZa;
    }

    public void setBrivoZa(ArrayList<CopiaComisiones> brivoZa) {
        this.brivoZa = brivoZa;
    }

    public ArrayList<ComisionPorce> getComisiones() {
        return comisiones;
    }

    public void setComisiones(ArrayList<ComisionPorce> comisiones) {
        this.comisiones = comisiones;
    }

    public ArrayList<AudPreciosMan> getAuditoriasPrecMan() {
        return auditoriasPrecMan;
    }

    public void setAuditoriasPrecMan(ArrayList<AudPreciosMan> auditoriasPrecMan) {
        this.auditoriasPrecMan = auditoriasPrecMan;
    }

    public ArrayList<ObjetivoVenta> getObjetivosVenta() {
        return objetivosVenta;
    }

    public void setObjetivosVenta(ArrayList<ObjetivoVenta> objetivosVenta) {
        this.objetivosVenta = objetivosVenta;
    }

    public ArrayList<EliminacionComision> getEliComis() {
        return eliComis;
    }

    public void setEliComis(ArrayList<EliminacionComision> eliComis) {
        this.eliComis = eliComis;
    }

    public ArrayList<VisitaVendedor> getVisitas() {
        return visitas;
    }

    public void setVisitas(ArrayList<VisitaVendedor> visitas) {
        this.visitas = visitas;
    }

    public ArrayList<VendedorMedioPago> getMediosPago() {
        return mediosPago;
    }

    public void setMediosPago(ArrayList<VendedorMedioPago> mediosPago) {
        this.mediosPago = mediosPago;
    }
}
