/*
 * Carries the session settings each module passes around, as plain mutable properties filled
 * through the seven-argument constructor or the setters. Only getIpPort does more than return its
 * field: it lets the JVM system property opus.ipPort take precedence over the stored value.
 * Nothing here validates input, so any string field may be null. The primitives lart and artNum
 * stay 0 and false until set.
 */
package opus.domain;

/**
 * Parametros de la sesion: servidor, empresa, usuario y terminal con que trabaja cada modulo.
 */
public class OpusParameters {

    private String ipPort;
    private String opusPath;
    private String enterprise;
    private String user;
    private String terminal;
    private String installation;
    private String hash;
    private int lart;
    private boolean artNum;
    private String tipoServWS;
    private String entDescription;
    private String shortName;
    private String tty;
    private String branch;

    /**
     * Leaves every field at its default, for callers that fill the object through setters.
     */
    public OpusParameters() {
    }

    /**
     * Sets only these seven fields. lart, artNum, tipoServWS, entDescription, shortName, tty and
     * branch keep their defaults until their setters run.
     */
    public OpusParameters(String ipPort, String opusPath, String enterprise, String user, String terminal,
            String installation, String hash) {
        this.ipPort = ipPort;
        this.opusPath = opusPath;
        this.enterprise = enterprise;
        this.user = user;
        this.terminal = terminal;
        this.installation = installation;
        this.hash = hash;
    }

    /** El servidor "host:puerto"; la propiedad opus.ipPort, si esta, reemplaza al indicado. */
    public String getIpPort() {
        // With -Dopus.ipPort=host:8080 this returns host:8080 whatever was stored. With the
        // property absent it returns the field, which is null if never set.
        return System.getProperty("opus.ipPort", ipPort);
    }

    public void setIpPort(String ipPort) {
        // While the opus.ipPort property is set, this stored value has no effect on what getIpPort
        // returns.
        this.ipPort = ipPort;
    }

    public String getOpusPath() {
        return opusPath;
    }

    public void setOpusPath(String opusPath) {
        this.opusPath = opusPath;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getInstallation() {
        return installation;
    }

    public void setInstallation(String installation) {
        this.installation = installation;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getLart() {
        return lart;
    }

    public void setLart(int lart) {
        this.lart = lart;
    }

    public boolean isArtNum() {
        return artNum;
    }

    public void setArtNum(boolean artNum) {
        this.artNum = artNum;
    }

    public String getTipoServWS() {
        return tipoServWS;
    }

    public void setTipoServWS(String tipoServWS) {
        this.tipoServWS = tipoServWS;
    }

    public String getEntDescription() {
        return entDescription;
    }

    public void setEntDescription(String entDescription) {
        this.entDescription = entDescription;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getTty() {
        return tty;
    }

    public void setTty(String tty) {
        this.tty = tty;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }
}
