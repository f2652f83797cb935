/*
 * One line of a document: product id and description, quantity, price, a discount-or-rise value, a
 * discount amount, a total, an iva type and a vat percentage, pending and pending-pick quantities,
 * plus lists of Serie and GarantiaNotaLinea. Every value is set from outside, and the class does
 * no pricing.
 */
package opus.domain.invoicing;

import java.util.ArrayList;
import opus.domain.products.Serie;
import opus.domain.garantias.GarantiaNotaLinea;

public class OpusDocumentItem {

    /**
     * cantidadPendiente and pendientePickeo are separate from quantity. Nothing here keeps them at
     * or below it, and all three read 0.0 until set.
     */
    private double cantidadPendiente;
    private double pendientePickeo;
    /**
     * vatPercentage is a number while tipoIva is a String, and the class does not derive one from
     * the other.
     */
    private double vatPercentage;

    private String id;
    private String tipoIva;
    /**
     * montoDescuento and discountOrRiseValue are both kept, but neither is applied to price or
     * total here.
     */
    private double montoDescuento;
    /**
     * listSeries and garantias start null, and their setters share the caller's list rather than
     * copying it.
     */
    private ArrayList<Serie> listSeries;
    private ArrayList<GarantiaNotaLinea> garantias;

    private String productId;
    private String productDescription;
    private double quantity;
    private double price;
    private double discountOrRiseValue;
    /**
     * total is stored, not computed. With quantity 2 and price 50 it stays 0.0 until setTotal(100)
     * or another value is called.
     */
    private double total;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDiscountOrRiseValue() {
        return discountOrRiseValue;
    }

    public void setDiscountOrRiseValue(double discountOrRiseValue) {
        this.discountOrRiseValue = discountOrRiseValue;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTipoIva() {
        return tipoIva;
    }

    public void setTipoIva(String tipoIva) {
        this.tipoIva = tipoIva;
    }

    public double getMontoDescuento() {
        return montoDescuento;
    }

    public void setMontoDescuento(double montoDescuento) {
        this.montoDescuento = montoDescuento;
    }

    public ArrayList<Serie> getListSeries() {
        return listSeries;
    }

    public void setListSeries(ArrayList<Serie> listSeries) {
        this.listSeries = listSeries;
    }

    public ArrayList<GarantiaNotaLinea> getGarantias() {
        return garantias;
    }

    public void setGarantias(ArrayList<GarantiaNotaLinea> garantias) {
        this.garantias = garantias;
    }

    public double getCantidadPendiente() {
        return cantidadPendiente;
    }

    public void setCantidadPendiente(double cantidadPendiente) {
        this.cantidadPendiente = cantidadPendiente;
    }

    public double getPendientePickeo() {
        return pendientePickeo;
    }

    public void setPendientePickeo(double pendientePickeo) {
        this.pendientePickeo = pendientePickeo;
    }

    public double getVatPercentage() {
        return vatPercentage;
    }

    public void setVatPercentage(double vatPercentage) {
        this.vatPercentage = vatPercentage;
    }
}
