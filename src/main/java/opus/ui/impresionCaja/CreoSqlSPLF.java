/*
 * Copies one cash transfer into an in-memory HSQLDB and reads it back as disconnected row sets for
 * a report. It writes a header row, one row per settled-document line and one row per payment
 * mode. The constructor fixes the order: setConexion creates the tables, prepares the inserts and
 * empties the tables; cargoDatos fills them through the shared connection and statement fields;
 * then the queries copy rows into CachedRowSets. The connection is closed before the ConsultaSPLF
 * holding those copies is handed out by obtengoResultSet.
 */
package opus.ui.impresionCaja;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import opus.domain.cash.ConstructorMP;
import opus.domain.cash.TransferenciaCaja;
import opus.domain.cash.TransferenciaDetRenglon;

public class CreoSqlSPLF {
    /**
     * Built at the end of the constructor with all five row sets; obtengoResultSet returns it.
     */
    private ConsultaSPLF consulta;
    private int indiceOrd;



    private Connection	connection;
    private Statement st;
    /**
     * The insert statements by target table: ptCab fills listadoRenglon, ptCab2 fills listadoMP
     * and ptCab3 fills cabDocumentos.
     */
    private PreparedStatement ptCab;
    private Statement st2;
    private PreparedStatement ptCab2;
    private Statement st3;
    private PreparedStatement ptCab3;
    private final TransferenciaCaja	transferenciaCaja;



    /**
     * Run on every construction, so rows left in the shared in-memory database by an earlier
     * transfer are removed before this one is loaded.
     */
    private static final String deletecab = "DELETE FROM cabDocumentos";
    private static final String deleteitem = "DELETE FROM listadoRenglon";
    private static final String deletemps = "DELETE FROM listadoMP";

    /**
     * Every header column, including the date and the total, is stored as text that cargoDatos has
     * already formatted.
     */
    private static final String sqlCabezal = "CREATE TABLE IF NOT EXISTS cabDocumentos ("
    		+ "   nroDocumento varchar(20),"
    		+ "   dscRecibo varchar(60),"
    		+ "   fecha varchar(10),"
    		+ "   desCuenta varchar(60),"
    		+ "   direccion varchar(60),"
    		+ "   localidad varchar(60),"
    		+ "   rut varchar(15),"
    		+ "   simboloMoneda varchar(5),"
    		+ "   totalGral  varchar(20),"
            + "  PRIMARY KEY (nroDocumento)"
            + ")";

    /**
     * Despite its name, this inserts into cabDocumentos; its nine placeholders follow the column
     * order that ptCab3 fills.
     */
    private static final String insetSqlItems = "insert into cabDocumentos ("
    		+ "nroDocumento, "
    		+ "dscRecibo, "
    		+ "fecha, "
    		+ "desCuenta, "
    		+ "direccion, "
    		+ "localidad, "
    		+ "rut, "
    		+ "simboloMoneda, "
    		+ "totalGral)"
            + "values (?,?,?,?,?,?,?,?,"
    		+ "?)";

    /**
     * The key pairs the transfer id with the line's list index, so each load gives ids 0, 1, 2 and
     * so on.
     */
    private static final String sqlRenglon = "CREATE TABLE IF NOT EXISTS listadoRenglon ("
    		+ "   idTransaccion varchar(10),"
    		+ "   id int,"
    		+ "   fecha varchar(10),"
    		+ "   tipoDocCancela varchar(2),"
    		+ "   numDocCancela varchar(12),"
    		+ "   montoCancela double,"
    		+ "   dscCancela varchar(60),"
    		+ "  PRIMARY KEY (idTransaccion,id)"
            + ")";

    private static final String insetSqlRenglon = "insert into listadoRenglon ("
    		+ "idTransaccion, "
    		+ "id, "
    		+ "fecha, "
    		+ "tipoDocCancela, "
    		+ "numDocCancela, "
    		+ "montoCancela, "
    		+ "dscCancela) "
            + "values (?,?,?,?,?,?,?"
    		+ ")";

    /**
     * Keyed the same way as listadoRenglon, with id taken from the payment-mode list index.
     */
    private static final String sqlMedios = "CREATE TABLE IF NOT EXISTS listadoMP ("
			+ "   idTransaccion varchar(10),"
			+ "   id int,"
			+ "   mpId varchar(6),"
            + "   mpDsc varchar(60),"
			+ "   fechaVencim varchar(10),"
			+ "   simboloMon varchar(5),"
			+ "   monto double,"
            + "PRIMARY KEY (idTransaccion,id)"
            + ")";

    private static final String insetSqlMedios = "insert into listadoMP ("
    		+ "idTransaccion, "
    		+ "id, "
    		+ "mpId, "
    		+ "mpDsc, "
    		+ "fechaVencim, "
    		+ "simboloMon, "
    		+ "monto) "
            + "values (?,?,?,?,?,?,?"
    		+ ")";





    private ResultSet rset;
    private ResultSet rset2;
    private ResultSet rset3;
    /**
     * rset4 and rset5 repeat the queries behind rset2 and rset3, so the consumer gets two
     * independent copies of each, each with its own cursor position.
     */
    private final ResultSet rset4;
    private final ResultSet rset5;

    public CreoSqlSPLF(TransferenciaCaja transferenciaCaja) throws Throwable{
    	this.transferenciaCaja=transferenciaCaja;
    	String transf=transferenciaCaja.getTransferenciaId();
    	try {
    		setConexion();
    		cargoDatos();
    		// This query has no filter; it relies on setConexion having emptied the table, so only
    		// the header row inserted by this instance is read.
    		String sqlConsulta = "SELECT d.* FROM cabDocumentos d" ;
    		String sqlConsulta2 = "SELECT c.* FROM listadoRenglon c WHERE c.idTransaccion = ?";
    		String sqlConsulta3 = "SELECT m.* FROM listadoMP m WHERE m.idTransaccion = ?";
    		// The rows are copied into a CachedRowSet, which stays readable after the connection is
    		// closed below.
    		CachedRowSet copia = RowSetProvider.newFactory().createCachedRowSet();
    		copia.populate(st.executeQuery(sqlConsulta ));
    		rset = copia;
    		rset2 = consultaPorTransferencia(sqlConsulta2, transf);
    		rset3 = consultaPorTransferencia(sqlConsulta3, transf);
    		rset4 = consultaPorTransferencia(sqlConsulta2, transf);
    		rset5 = consultaPorTransferencia(sqlConsulta3, transf);
    		consulta= new ConsultaSPLF();
    		consulta.setRset(rset);
    		consulta.setRset2(rset2);
    		consulta.setRset3(rset3);
    		consulta.setRset4(rset4);
    		consulta.setRset5(rset5);
    	} finally {
    		// Closing the connection also closes its statements, whether or not loading failed.
    		if (connection != null) connection.close();
    	}

    }

    /**
     * Binds the transfer id to the single placeholder and copies the rows into a CachedRowSet,
     * which stays readable after the connection is closed; the statement itself is left for the
     * connection close to release.
     */
    private ResultSet consultaPorTransferencia(String sql, String transf) throws SQLException{
        PreparedStatement ps = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,
                ResultSet.CONCUR_UPDATABLE);
        ps.setString(1, transf);
        CachedRowSet copia = RowSetProvider.newFactory().createCachedRowSet();
        copia.populate(ps.executeQuery());
        return copia;
    }

    /**
     * The three blocks each create one table and then prepare the insert that names it, so every
     * table exists before its insert is prepared.
     */
    private void setConexion() throws ClassNotFoundException, SQLException{
        Class.forName("org.hsqldb.jdbcDriver");

        // An in-memory HSQLDB that is shared by every connection to this URL. Its data lasts only
        // while the JVM runs.
        // Its own database: impresionCaja.CreoSql (listadoRenglon, listadoMP) and selsaren.CreoSql
        // (cabDocumentos) create tables of the same names with other columns in memoriadb.
        connection = DriverManager.getConnection("jdbc:hsqldb:mem:memoriadbSPLF");
        st3 = connection.createStatement( ResultSet.TYPE_SCROLL_SENSITIVE,
        							   ResultSet.CONCUR_UPDATABLE );
        st3.execute(sqlCabezal);
        ptCab3=connection.prepareStatement(insetSqlItems, ResultSet.TYPE_SCROLL_INSENSITIVE,
                ResultSet.CONCUR_UPDATABLE);

        st = connection.createStatement( ResultSet.TYPE_SCROLL_SENSITIVE,
        							   ResultSet.CONCUR_UPDATABLE );
        st.execute(sqlRenglon);
        ptCab=connection.prepareStatement(insetSqlRenglon, ResultSet.TYPE_SCROLL_INSENSITIVE,
                ResultSet.CONCUR_UPDATABLE);

        st2 = connection.createStatement( ResultSet.TYPE_SCROLL_SENSITIVE,
		   ResultSet.CONCUR_UPDATABLE );
        st2.execute(sqlMedios);
        ptCab2=connection.prepareStatement(insetSqlMedios);

        // The deletes run only after all three tables exist, because the CREATE IF NOT EXISTS
        // steps above must succeed first on a fresh database.
        st.execute(deletecab);
        st.execute(deleteitem);
        st.execute(deletemps);
    }

    /**
     * The header goes first, then one line row per settled document, then one payment row per
     * mode, all tagged with getTransferenciaId.
     */
    private void cargoDatos() throws SQLException{
    	DecimalFormat formater = new DecimalFormat("#,##0.00");
    	ArrayList<TransferenciaDetRenglon> listRenglonesTrans=transferenciaCaja.getListRenglonesTrans();
    	ArrayList<ConstructorMP> listPayMode=transferenciaCaja.getListPayMode();
        // Dates become ten-character day/month/year strings to fit the varchar(10) columns; a null
        // date is stored as an empty string.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		ptCab3.setString(1, transferenciaCaja.getNroDocumento());
		ptCab3.setString(2, transferenciaCaja.getPerfilDsc());
		ptCab3.setString(3, transferenciaCaja.getFecha()!=null?sdf.format(transferenciaCaja.getFecha()):"");
		// A non-null, non-empty footer description takes the account-description column; otherwise
		// the account description is used.
		if(transferenciaCaja.getPieDescripcion()!=null && ! transferenciaCaja.getPieDescripcion().equals("")){
			ptCab3.setString(4, transferenciaCaja.getPieDescripcion());
		}else{
			ptCab3.setString(4, transferenciaCaja.getCuentaDsc());
		}

		ptCab3.setString(5, transferenciaCaja.getDireccion());
		ptCab3.setString(6, transferenciaCaja.getLocalidad());
		ptCab3.setString(7, transferenciaCaja.getRut());
		ptCab3.setString(8, transferenciaCaja.getMonedaSimb());
		// The amount is stored as text with two decimals and grouping in the default locale, e.g.
		// 1234.5 becomes 1,234.50 under an English locale.
		ptCab3.setString(9, formater.format(transferenciaCaja.getImporte()));
		ptCab3.execute();

		for(int i=0;i<listRenglonesTrans.size();i++){
			TransferenciaDetRenglon det=listRenglonesTrans.get(i);

			ptCab.setString(1, transferenciaCaja.getTransferenciaId());
			// The list index becomes the id, keeping (transfer id, id) unique for the primary key.
			ptCab.setInt(2, i);
			// Every line row repeats the transfer's own date, not a date taken from the line.
			ptCab.setString(3, transferenciaCaja.getFecha()!=null? sdf.format(transferenciaCaja.getFecha()):"");
			ptCab.setString(4, det.getTipoDocCancela());
			ptCab.setString(5,  det.getNumDocCancela());
			ptCab.setDouble(6,det.getMontoMonCta());
			ptCab.setString(7,  det.getConcepto());
			ptCab.execute();

		}

		for(int j=0;j<listPayMode.size();j++){
			ConstructorMP centre=listPayMode.get(j);
			ptCab2.setString(1, transferenciaCaja.getTransferenciaId());
			ptCab2.setInt(2, j);
			ptCab2.setString(3,centre.getMpId());
			// The payment description column is always written as an empty string.
			ptCab2.setString(4,"");
			ptCab2.setString(5,centre.getFechaVencimiento()!=null?sdf.format(centre.getFechaVencimiento()):"");
			// The simboloMon column receives getMonedaDsc.
			ptCab2.setString(6,centre.getMonedaDsc());
			ptCab2.setDouble(7,centre.getMontoMonMP());
			ptCab2.execute();

		}

    }



   public ConsultaSPLF obtengoResultSet(){
	   return consulta;
   }

}
