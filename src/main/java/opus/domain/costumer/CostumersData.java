/*
 * Wraps a single list of CostumerData records. The field stays null until set, and the list is
 * shared by reference with callers.
 */
package opus.domain.costumer;

import java.util.ArrayList;

public class CostumersData {

    private ArrayList<CostumerData> listCostumerData;

    public ArrayList<CostumerData> getListCostumerData() {
        return listCostumerData;
    }

    public void setListCostumerData(ArrayList<CostumerData> listCostumerData) {
        this.listCostumerData = listCostumerData;
    }
}
