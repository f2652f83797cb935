/*
 * Carries four lists side by side: WarningMessage, ErrorMessage and PasswordAsk items from
 * opus.domain, and Setting pairs from this package. Each list starts null rather than empty, so a
 * reader must check for null before iterating. The getters return the stored lists themselves, so
 * items added through them change this object.
 */
package opus.domain.invoicing;

import java.util.ArrayList;
import opus.domain.ErrorMessage;
import opus.domain.PasswordAsk;
import opus.domain.WarningMessage;

public class StndOutput {

    private ArrayList<WarningMessage> msgWarnings;
    private ArrayList<ErrorMessage> msgErrors;
    private ArrayList<PasswordAsk> askPasswords;
    private ArrayList<Setting> settings;

    public ArrayList<WarningMessage> getMsgWarnings() {
        return msgWarnings;
    }

    public void setMsgWarnings(ArrayList<WarningMessage> msgWarnings) {
        this.msgWarnings = msgWarnings;
    }

    public ArrayList<ErrorMessage> getMsgErrors() {
        return msgErrors;
    }

    public void setMsgErrors(ArrayList<ErrorMessage> msgErrors) {
        this.msgErrors = msgErrors;
    }

    public ArrayList<PasswordAsk> getAskPasswords() {
        return askPasswords;
    }

    public void setAskPasswords(ArrayList<PasswordAsk> askPasswords) {
        this.askPasswords = askPasswords;
    }

    public ArrayList<Setting> getSettings() {
        return settings;
    }

    public void setSettings(ArrayList<Setting> settings) {
        this.settings = settings;
    }
}
