/*
 * Client fields copied onto a document: id, description, rut, address, telephone and locality, all
 * Strings.
 */
package opus.domain.invoicing;

public class OpusDocumentClientData {

    /**
     * Contact fields and identity fields are separate. Setting clientId does not fill in the rest,
     * so each must be set on its own.
     */
    private String clientAddress;
    private String clientTelephone;
    private String clientLocality;

    /**
     * None of these values is checked or trimmed; a null clientRut is stored as given.
     */
    private String clientId;
    private String clientDesc;
    private String clientRut;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientDesc() {
        return clientDesc;
    }

    public void setClientDesc(String clientDesc) {
        this.clientDesc = clientDesc;
    }

    public String getClientRut() {
        return clientRut;
    }

    public void setClientRut(String clientRut) {
        this.clientRut = clientRut;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    public String getClientTelephone() {
        return clientTelephone;
    }

    public void setClientTelephone(String clientTelephone) {
        this.clientTelephone = clientTelephone;
    }

    public String getClientLocality() {
        return clientLocality;
    }

    public void setClientLocality(String clientLocality) {
        this.clientLocality = clientLocality;
    }
}
