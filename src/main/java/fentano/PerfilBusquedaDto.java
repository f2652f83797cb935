package fentano;

/**
 * Representa un perfil de búsqueda de clientes genéricos
 * 
 */
public class PerfilBusquedaDto {
    private String label;
    private int largo;
    private String perfilId;
    private String claveBusqueda;
    private String cedRut;

    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @return the largo
     */
    public int getLargo() {
        return largo;
    }

    /**
     * @param largo the largo to set
     */
    public void setLargo(int largo) {
        this.largo = largo;
    }

    /**
     * @return the perfilId
     */
    public String getPerfilId() {
        return perfilId;
    }

    /**
     * @param perfilId the perfilId to set
     */
    public void setPerfilId(String perfilId) {
        this.perfilId = perfilId;
    }

    /**
     * @return the claveBusqueda
     */
    public String getClaveBusqueda() {
        return claveBusqueda;
    }

    /**
     * @param claveBusqueda the claveBusqueda to set
     */
    public void setClaveBusqueda(String claveBusqueda) {
        this.claveBusqueda = claveBusqueda;
    }

    /**
     * @return the cedRut
     */
    public String getCedRut() {
        return cedRut;
    }

    /**
     * @param cedRut the cedRut to set
     */
    public void setCedRut(String cedRut) {
        this.cedRut = cedRut;
    }
    
     /**
      * Returns label so that lists and combo boxes display the profile by its label. It returns
      * null while no label has been set.
      */
     public String toString() {
        return label;
    }
    
}
