/*
 * Holds the list of QueryRecord rows; the list is null until setRecords is called.
 */
package opus.domain.basic;

import java.util.ArrayList;

public class Query {

    private ArrayList<QueryRecord> records;

    public ArrayList<QueryRecord> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<QueryRecord> records) {
        this.records = records;
    }
}
