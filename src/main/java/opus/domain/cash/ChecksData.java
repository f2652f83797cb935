/*
 * Wraps an ArrayList of CheckData, null until set; getChecks returns the stored list itself.
 */
package opus.domain.cash;

import java.util.ArrayList;
public class ChecksData {

    private ArrayList<CheckData> checks;


    public ArrayList<CheckData> getChecks() {
        return checks;
    }

    public void setChecks(ArrayList<CheckData> checks) {
        this.checks = checks;
    }
}
