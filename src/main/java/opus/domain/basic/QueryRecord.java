/*
 * Holds one row as a list of QueryField entries in list order; the list is null until set.
 */
package opus.domain.basic;

import java.util.ArrayList;

public class QueryRecord {

    private ArrayList<QueryField> fields;

    public ArrayList<QueryField> getFields() {
        return fields;
    }

    public void setFields(ArrayList<QueryField> fields) {
        this.fields = fields;
    }
}
