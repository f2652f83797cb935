/*
 * Plain record of one document header with its lines: document number, terminal, movement code, a
 * Date, origin and destination deposit descriptions, and a list of ItemsDoc. All members are
 * unchecked getters and setters. The item list is shared by reference, so items added through the
 * getter belong to this header.
 */
package opus.domain.importaciones.newCarpetas;

import java.util.ArrayList;
import java.util.Date;

public class Cabezales {

    /**
     * Document number, terminal and movement code are separate strings; nothing here builds or
     * checks a combined key from them.
     */
    private String documento;
    private String terminal;
    private String codigoMov;
    /**
     * The setter keeps the caller's mutable Date reference rather than a copy.
     */
    private Date fechaDocumento;
    /**
     * Only descriptions of the two deposits are kept, with no ids, so the deposits cannot be told
     * apart by code from this record alone.
     */
    private String depositoOrigenDsc;
    private String depositoDestinoDsc;
    /**
     * Starts null rather than empty, so check for null before iterating.
     */
    private ArrayList<ItemsDoc> listItemsDoc;

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getCodigoMov() {
        return codigoMov;
    }

    public void setCodigoMov(String codigoMov) {
        this.codigoMov = codigoMov;
    }

    public Date getFechaDocumento() {
        return fechaDocumento;
    }

    public void setFechaDocumento(Date fechaDocumento) {
        this.fechaDocumento = fechaDocumento;
    }

    public String getDepositoOrigenDsc() {
        return depositoOrigenDsc;
    }

    public void setDepositoOrigenDsc(String depositoOrigenDsc) {
        this.depositoOrigenDsc = depositoOrigenDsc;
    }

    public String getDepositoDestinoDsc() {
        return depositoDestinoDsc;
    }

    public void setDepositoDestinoDsc(String depositoDestinoDsc) {
        this.depositoDestinoDsc = depositoDestinoDsc;
    }

    public ArrayList<ItemsDoc> getListItemsDoc() {
        return listItemsDoc;
    }

    public void setListItemsDoc(ArrayList<ItemsDoc> listItemsDoc) {
        this.listItemsDoc = listItemsDoc;
    }
}
