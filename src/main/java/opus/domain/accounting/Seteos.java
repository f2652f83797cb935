/*
 * Holds a list of SeteosTag entries; the list is null until setTags is called.
 */
package opus.domain.accounting;

import java.util.ArrayList;

public class Seteos {

    private ArrayList<SeteosTag> tags;

    public ArrayList<SeteosTag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<SeteosTag> tags) {
        this.tags = tags;
    }
}
