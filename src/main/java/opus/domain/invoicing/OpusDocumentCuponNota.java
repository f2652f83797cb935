/*
 * One text line of a coupon, as an id and a description, held in an OpusDocumentCupon's notas
 * list.
 */
package opus.domain.invoicing;

public class OpusDocumentCuponNota {

    private String lineaId;
    private String lineaDsc;

    public String getLineaId() {
        return lineaId;
    }

    public void setLineaId(String lineaId) {
        this.lineaId = lineaId;
    }

    public String getLineaDsc() {
        return lineaDsc;
    }

    public void setLineaDsc(String lineaDsc) {
        this.lineaDsc = lineaDsc;
    }
}
