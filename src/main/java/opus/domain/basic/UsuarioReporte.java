/*
 * Mutable bean that pairs a reporteId and a reporteDsc with a fecha Date. The fields are null
 * until set, and the Date reference is stored as given, not copied.
 */
package opus.domain.basic;

import java.util.Date;

public class UsuarioReporte {

    private String reporteId;
    private String reporteDsc;
    private Date fecha;

    public String getReporteId() {
        return reporteId;
    }

    public void setReporteId(String reporteId) {
        this.reporteId = reporteId;
    }

    public String getReporteDsc() {
        return reporteDsc;
    }

    public void setReporteDsc(String reporteDsc) {
        this.reporteDsc = reporteDsc;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }
}
