/*
 * Holds one result set and a row count; nothing here derives the count from the rows, so callers
 * must keep the two in step.
 */
package opus.ui.impresionCaja;

import java.sql.ResultSet;

public class Consulta {
    
    private ResultSet rset;
              
    private int cantidadRegistros;

    
    public Consulta(){}


    public ResultSet getRset() {
        return rset;
    }

    public void setRset(ResultSet rset) {
        this.rset = rset;
    }

    public int getCantidadRegistros() {
        return cantidadRegistros;
    }

    public void setCantidadRegistros(int cantidadRegistros) {
        this.cantidadRegistros = cantidadRegistros;
    }
}
