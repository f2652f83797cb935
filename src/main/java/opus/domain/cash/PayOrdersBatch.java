/*
 * Pairs a bankBCNum string with a list of PayOrdersBatchLine entries; the list is null until
 * setLines and is returned by reference, not copied.
 */
package opus.domain.cash;

import java.util.ArrayList;

public class PayOrdersBatch {

    private String bankBCNum;
    private ArrayList<PayOrdersBatchLine> lines;

    public String getBankBCNum() {
        return bankBCNum;
    }

    public void setBankBCNum(String bankBCNum) {
        this.bankBCNum = bankBCNum;
    }

    public ArrayList<PayOrdersBatchLine> getLines() {
        return lines;
    }

    public void setLines(ArrayList<PayOrdersBatchLine> lines) {
        this.lines = lines;
    }
}
