/*
 * Mutable bean for one check entry: number and serie strings, fechaEmision and fechaDisponible
 * dates, a bankDescription and a monto amount.
 */
package opus.domain.cash;

import java.util.Date;

public class CheckData {

    private String number;
    private String serie;
    /**
     * Both Date setters store the passed reference as is; nothing here orders fechaEmision against
     * fechaDisponible.
     */
    private Date fechaEmision;
    private Date fechaDisponible;
    private String bankDescription;
    /**
     * monto is a boxed Double, so it reads null, not 0.0, until set, and unboxing it while it is
     * null throws NullPointerException.
     */
    private Double monto;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Date getFechaEmision() {
        return fechaEmision;
    }

    public void setFechaEmision(Date fechaEmision) {
        this.fechaEmision = fechaEmision;
    }

    public Date getFechaDisponible() {
        return fechaDisponible;
    }

    public void setFechaDisponible(Date fechaDisponible) {
        this.fechaDisponible = fechaDisponible;
    }

    public String getBankDescription() {
        return bankDescription;
    }

    public void setBankDescription(String bankDescription) {
        this.bankDescription = bankDescription;
    }

    public Double getMonto() {
        return monto;
    }

    public void setMonto(Double monto) {
        this.monto = monto;
    }
}
