/*
 * Groups five independent result-set slots and a record count behind plain getters and setters;
 * any slot never set reads back as null.
 */
package opus.ui.impresionCaja;

import java.sql.ResultSet;

public class ConsultaSPLF {
    
    /**
     * The five slots have no link to each other in this class; which query fills which slot is up
     * to the callers.
     */
    private ResultSet rset, rset2, rset3, rset4, rset5;
              
    /**
     * Independent of all five result sets: it stays 0 until setCantidadRegistros is called.
     */
    private int cantidadRegistros;

    
    public ConsultaSPLF(){}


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

    public ResultSet getRset2() {
        return rset2;
    }

    public void setRset2(ResultSet rset2) {
        this.rset2 = rset2;
    }

    public ResultSet getRset3() {
        return rset3;
    }

    public void setRset3(ResultSet rset3) {
        this.rset3 = rset3;
    }

    public ResultSet getRset4() {
        return rset4;
    }

    public void setRset4(ResultSet rset4) {
        this.rset4 = rset4;
    }

    public ResultSet getRset5() {
        return rset5;
    }

    public void setRset5(ResultSet rset5) {
        this.rset5 = rset5;
    }
}
