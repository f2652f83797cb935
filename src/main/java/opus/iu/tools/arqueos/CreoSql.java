/*
 * Builds a caja's payment-method summary in an in-memory HSQLDB database and hands back a detached
 * copy of the rows. The constructor opens the connection and clears the mediosPago table, then
 * inserts the filtered MedioPago entries and selects them all. It copies the result and closes the
 * connection, so fields such as st and ptCab are only usable during construction. Callers then
 * read the rows through obtengoResultSet, which returns the Consulta wrapper built at the end.
 */
package opus.iu.tools.arqueos;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import opus.domain.cash.InicioCaja;
import opus.domain.cash.MedioPago;

public class CreoSql
{
	private Consulta consulta;
	private Connection connection;
	private Statement st;
	private PreparedStatement ptCab;
	private static final String sqlMedios = "CREATE TABLE IF NOT EXISTS mediosPago ("+
    "   mpId varchar(10),"+
    "   mpDsc varchar(60),"+
    "   simboloMon varchar(6),"+
    "   montoAnt double,"+
    "   montoDsp double,"+
    "  PRIMARY KEY (mpId)"+
	")";
	private static final String sqlInsertMedios = "insert into mediosPago ("+
		"mpId, mpDsc, simboloMon, montoAnt, montoDsp) values (?,?,?,?,?)";
	private ResultSet rset;
	private InicioCaja inicioCaja;
	/**
	 * When false, payment methods flagged as hidden through getEsOcu are left out of the table.
	 */
	private final boolean veoOcultos;
	/**
	 * When false, payment methods whose new balance is exactly 0.0 are left out.
	 */
	private final boolean imprimeCero;

	/**
	 * All work happens here: the table is reset, filtered payment methods are inserted, and the
	 * query's rows are copied for obtengoResultSet.
	 */
	public CreoSql(final InicioCaja inicioCaja,final  boolean veoOcultos, final boolean imprimeCero) throws Throwable
	{
		this.inicioCaja=inicioCaja;
		this.veoOcultos=veoOcultos;
		this.imprimeCero = imprimeCero;
		try
		{
			setConexion();
			cargoDatos();
			String sqlConsulta = "SELECT a.* FROM mediosPago a";
			rset = st.executeQuery(sqlConsulta);
			// The rows are copied into a CachedRowSet, which stays readable once the connection,
			// and its statements with it, are closed here.
			CachedRowSet copia = RowSetProvider.newFactory().createCachedRowSet();
			copia.populate(rset);
			rset = copia;
			connection.close();
		}
		catch (Throwable t)
		{
			if (connection != null)
			{
				// The close failure is attached to the original error instead of replacing it, so
				// the caller still sees the first cause.
				try { connection.close(); } catch (SQLException e) { t.addSuppressed(e); }
			}
			throw t;
		}
		finally
		{
			if (ptCab != null)
				ptCab.close();
		}
		consulta = new Consulta();
		consulta.setRset(rset);
	}

	private void setConexion() throws ClassNotFoundException,SQLException
	{
		Class.forName("org.hsqldb.jdbcDriver" );
	    connection = DriverManager.getConnection("jdbc:hsqldb:mem:memoriadb");
	    st = connection.createStatement
	    	(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
		// The table is created first because the delete needs it to exist; the delete then clears
		// any rows already in the table before this summary is loaded.
		String teborro = "delete from mediosPago";
		st.execute(sqlMedios);
		st.execute(teborro);
		ptCab = connection.prepareStatement(sqlInsertMedios,
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
	}

	private void cargoDatos() throws SQLException
	{
		ArrayList<MedioPago> listMP = inicioCaja.getComportamientosGenerales().getListMP();
		for (int i=0; i < listMP.size(); i++)
		{
			MedioPago mp = listMP.get(i);
			// skip zero balances and hidden payment methods unless requested
			boolean aux;
			if (imprimeCero)
				aux=true;
			else
				aux=(mp.getSaldoNuevo().doubleValue()==0.0) ? false:true;
			if (aux)
				if (veoOcultos)
					aux=true;
				else
					aux=!mp.getEsOcu();
			if (aux)
			{
				// mpId is the primary key, so a repeated id makes execute throw; the catch in the
				// constructor then closes the connection and rethrows.
				ptCab.setString(1, mp.getMpId());
				ptCab.setString(2, mp.getMpDsc());
				ptCab.setString(3, mp.getMonedaDsc());
				ptCab.setDouble(4, mp.getSaldoAnterior());
				ptCab.setDouble(5, mp.getSaldoNuevo());
				ptCab.execute();
			}
		}
	}

	public Consulta obtengoResultSet()
	{
		return consulta;
	}
}
