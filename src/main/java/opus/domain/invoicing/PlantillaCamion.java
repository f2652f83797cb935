/*
 * Mutable bean pairing a plantillaId and archivo string with a Date and an articuloId/articuloDsc
 * pair; nothing here links the fields, so callers keep them consistent.
 */
package opus.domain.invoicing;

import java.util.Date;

public class PlantillaCamion {

    private String plantillaId;
    private Date fecha;
    private String archivo;
    private String articuloId;
    private String articuloDsc;

    public String getPlantillaId() {
        return plantillaId;
    }

    public void setPlantillaId(String plantillaId) {
        this.plantillaId = plantillaId;
    }

    public Date getFecha() {
        return fecha;
    }

    /**
     * The Date is stored as given, not copied, so later changes to the caller's Date object show
     * through getFecha.
     */
    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getArchivo() {
        return archivo;
    }

    public void setArchivo(String archivo) {
        this.archivo = archivo;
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
}
