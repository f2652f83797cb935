/*
 * A plain holder whose values MailSender reads to build its SMTP session and to set the sender.
 * Each member is a getter or setter with no checks.
 */
package opus.tools.mails;

/**
 * Datos del servidor de correo con que se envian los mails (los mismos que guarda
 * MailConfigBuilderUI).
 */
public class MailSendConfig {

    private String mailServer;
    /**
     * An int, so an unset port is 0; MailSender passes it to mail.smtp.port as it is.
     */
    private int mailServerPort;
    private String mailUser;
    /**
     * Used together with mailUser only when authRequired is true, through the Authenticator that
     * MailSender builds.
     */
    private String mailPass;
    /**
     * The From address, and also where read receipts are asked to go.
     */
    private String email;
    private boolean authRequired;
    /**
     * useSSL and useTLS map to separate Jakarta Mail properties, and nothing here stops both from
     * being true.
     */
    private boolean useSSL;
    private boolean useTLS;
    private boolean acuse;

    public String getMailServer() {
        return mailServer;
    }

    public void setMailServer(String mailServer) {
        this.mailServer = mailServer;
    }

    public int getMailServerPort() {
        return mailServerPort;
    }

    public void setMailServerPort(int mailServerPort) {
        this.mailServerPort = mailServerPort;
    }

    public String getMailUser() {
        return mailUser;
    }

    public void setMailUser(String mailUser) {
        this.mailUser = mailUser;
    }

    public String getMailPass() {
        return mailPass;
    }

    public void setMailPass(String mailPass) {
        this.mailPass = mailPass;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isAuthRequired() {
        return authRequired;
    }

    public void setAuthRequired(boolean authRequired) {
        this.authRequired = authRequired;
    }

    public boolean isUseSSL() {
        return useSSL;
    }

    public void setUseSSL(boolean useSSL) {
        this.useSSL = useSSL;
    }

    public boolean isUseTLS() {
        return useTLS;
    }

    public void setUseTLS(boolean useTLS) {
        this.useTLS = useTLS;
    }

    public boolean isAcuse() {
        return acuse;
    }

    public void setAcuse(boolean acuse) {
        this.acuse = acuse;
    }
}
