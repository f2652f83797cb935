/*
 * Carries ten string values for a bank transfer target. Each is set and read on its own, with no
 * validation, trimming or defaulting.
 */
package opus.domain.accounting;

public class PayOrderBankInfo {

    /**
     * Every field is a String that stays null until its setter runs; identifiers and account
     * numbers are kept as text, so leading zeros survive and nothing is parsed as a number here.
     */
    private String bankDestinationName;
    /**
     * bankDestinoId and bankId are separate fields with no link between them in this class;
     * setting one never changes the other.
     */
    private String bankDestinoId;
    private String bankId;
    private String bankType;
    private String beneficiaryAccount;
    private String beneficiaryAccountType;
    /**
     * beneficiaryMail is not checked for format; whatever text is set comes back unchanged.
     */
    private String beneficiaryMail;
    private String beneficiaryName;
    private String beneficiarySubAccount;
    private String beneficiarySuc;

    /**
     * Getters return the stored reference as is, so an unset field comes back null rather than as
     * an empty string.
     */
    public String getBankDestinationName() {
        return bankDestinationName;
    }

    public void setBankDestinationName(String bankDestinationName) {
        this.bankDestinationName = bankDestinationName;
    }

    public String getBankDestinoId() {
        return bankDestinoId;
    }

    public void setBankDestinoId(String bankDestinoId) {
        this.bankDestinoId = bankDestinoId;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getBeneficiaryAccount() {
        return beneficiaryAccount;
    }

    public void setBeneficiaryAccount(String beneficiaryAccount) {
        this.beneficiaryAccount = beneficiaryAccount;
    }

    public String getBeneficiaryAccountType() {
        return beneficiaryAccountType;
    }

    public void setBeneficiaryAccountType(String beneficiaryAccountType) {
        this.beneficiaryAccountType = beneficiaryAccountType;
    }

    public String getBeneficiaryMail() {
        return beneficiaryMail;
    }

    public void setBeneficiaryMail(String beneficiaryMail) {
        this.beneficiaryMail = beneficiaryMail;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getBeneficiarySubAccount() {
        return beneficiarySubAccount;
    }

    public void setBeneficiarySubAccount(String beneficiarySubAccount) {
        this.beneficiarySubAccount = beneficiarySubAccount;
    }

    public String getBeneficiarySuc() {
        return beneficiarySuc;
    }

    public void setBeneficiarySuc(String beneficiarySuc) {
        this.beneficiarySuc = beneficiarySuc;
    }
}
