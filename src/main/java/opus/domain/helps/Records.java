/*
 * Wraps a list of Record values; the field and its accessors are named registro in the singular
 * even though they hold a list.
 */
package opus.domain.helps;

import java.util.ArrayList;

public class Records {

    private ArrayList<Record> registro;

    public ArrayList<Record> getRegistro() {
        return registro;
    }

    public void setRegistro(ArrayList<Record> registro) {
        this.registro = registro;
    }
}
