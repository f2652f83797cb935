/*
 * Bean holding a query's ResultSet and a record count; CreoSql fills only the ResultSet, so the
 * count stays at its default of zero.
 */
package opus.iu.tools.arqueos;

import java.sql.ResultSet;

public class Consulta
{
    private ResultSet rset;
    private int cantidadRegistros;

    public Consulta()
    {
    }

    public ResultSet getRset()
    {
        return rset;
    }

    public void setRset( ResultSet rset )
    {
        this.rset = rset;
    }

    public int getCantidadRegistros()
    {
        return cantidadRegistros;
    }

    public void setCantidadRegistros( int cantidadRegistros )
    {
        this.cantidadRegistros = cantidadRegistros;
    }

}
