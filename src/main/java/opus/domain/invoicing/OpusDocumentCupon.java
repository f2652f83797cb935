/*
 * Describes one coupon attached to a document: id, description, expiry, cuponDto and cuponImpo
 * figures, a sorteo flag, a cuponCampa text, and a list of OpusDocumentCuponNota lines.
 */
package opus.domain.invoicing;

import java.util.ArrayList;
import java.util.Date;

public class OpusDocumentCupon {

    private String cuponId;
    private String cuponDsc;
    private Date cuponVto;
    /**
     * cuponDto and cuponImpo are separate doubles; nothing here applies either one to the other or
     * to the document amounts.
     */
    private double cuponDto;
    private double cuponImpo;
    /**
     * Primitive boolean, false unless set; its getter is named getCuponSorteo rather than
     * isCuponSorteo.
     */
    private boolean cuponSorteo;
    private String cuponCampa;
    /**
     * Null until setNotas is called; the stored list is shared with the caller, not copied.
     */
    private ArrayList<OpusDocumentCuponNota> notas;

    public String getCuponId() {
        return cuponId;
    }

    public void setCuponId(String cuponId) {
        this.cuponId = cuponId;
    }

    public String getCuponDsc() {
        return cuponDsc;
    }

    public void setCuponDsc(String cuponDsc) {
        this.cuponDsc = cuponDsc;
    }

    public Date getCuponVto() {
        return cuponVto;
    }

    public void setCuponVto(Date cuponVto) {
        this.cuponVto = cuponVto;
    }

    public double getCuponDto() {
        return cuponDto;
    }

    public void setCuponDto(double cuponDto) {
        this.cuponDto = cuponDto;
    }

    public double getCuponImpo() {
        return cuponImpo;
    }

    public void setCuponImpo(double cuponImpo) {
        this.cuponImpo = cuponImpo;
    }

    public boolean getCuponSorteo() {
        return cuponSorteo;
    }

    public void setCuponSorteo(boolean cuponSorteo) {
        this.cuponSorteo = cuponSorteo;
    }

    public String getCuponCampa() {
        return cuponCampa;
    }

    public void setCuponCampa(String cuponCampa) {
        this.cuponCampa = cuponCampa;
    }

    public ArrayList<OpusDocumentCuponNota> getNotas() {
        return notas;
    }

    public void setNotas(ArrayList<OpusDocumentCuponNota> notas) {
        this.notas = notas;
    }
}
