/*
 * Copies one cash transfer into three tables of a named in-memory HSQLDB database (a header, its
 * detail rows and its payment modes) and reads them back as one disconnected result. The
 * constructor does all the work: setConexion opens the connection, creates and empties the tables
 * and prepares the inserts, cargoDatos fills them, and a UNION query joins each row to its header.
 * The rows are copied into a CachedRowSet kept in a Consulta for obtengoResultSet.
 */
package opus.ui.impresionCaja;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import opus.domain.cash.ConstructorMP;
import opus.domain.cash.TransferenciaCaja;
import opus.domain.cash.TransferenciaDetRenglon;

public class CreoSql {
    
    private Consulta consulta;
    
    private int indiceOrd;
    
    private Connection connection;
    
    /**
     * Three Statement/PreparedStatement pairs, one per table: st3 and ptCab3 for itemsCabezal, st
     * and ptCab for listadoRenglon, st2 and ptCab2 for listadoMP; st also runs the deletes and the
     * final query.
     */
    private Statement st;
    private PreparedStatement ptCab;
    
    private Statement st2;
    private PreparedStatement ptCab2;
    
    private Statement st3;
    private PreparedStatement ptCab3;
    
    private final TransferenciaCaja transferenciaCaja;
    
    private static final String deletecab = "DELETE FROM itemsCabezal";
    private static final String deleteitem = "DELETE FROM listadoRenglon";
    private static final String deletemps = "DELETE FROM listadoMP";
    
    /**
     * idTransaccion is the primary key, so the table holds one header per transfer id; fecha is 10
     * characters wide, exactly the length of a dd/MM/yyyy string.
     */
    private static final String sqlCabezal = "CREATE TABLE IF NOT EXISTS itemsCabezal " + 
  "(   idTransaccion varchar(10),   idCaja varchar(8),   dscCaja varchar(40),   perfilId varchar(3),  " + 
  " perfilDsc varchar(40),   sucursalId varchar(4),   sucursalDsc varchar(40),   cajeroId varchar(3),   cajeroDsc varchar(40),  " + 
  " terminal varchar(2),   arqueo varchar(8),   fecha varchar(10),   hora varchar(8),  " + 
  "PRIMARY KEY (idTransaccion))"; 

    /**
     * No primary key, so several rows with the same transfer and account are all kept; item
     * carries a one-letter tag, 'r' for these rows.
     */
    private static final String sqlRenglon = "CREATE TABLE IF NOT EXISTS listadoRenglon " + 
  "(   idTransaccion varchar(10),   idCuenta varchar(8),   dscCuenta varchar(40),   documento varchar(20),  " + 
  " moneda varchar(2),   simboloMon varchar(20),   totalNeto double,   totalIVA double,   item varchar(1))"; 
    
    /**
     * Has no IVA column; the query maps vencimiento to documento and importe to totalNeto so these
     * rows line up with listadoRenglon, and item is 'm'.
     */
    private static final String sqlMedios = "CREATE TABLE IF NOT EXISTS listadoMP " + 
  "(   idTransaccion varchar(10),   mpCuentaId varchar(8),   mpCuentaDsc varchar(40),  " + 
  " vencimiento varchar(10),   monedaId varchar(2),   monedaSim varchar(20),   importe double,   " + 
  "item varchar(1))"; 

private static final String insetSqlItems =
            "insert into itemsCabezal (idTransaccion, idCaja, dscCaja, perfilId, perfilDsc, sucursalId, sucursalDsc, cajeroId, cajeroDsc, terminal," +
            "arqueo, fecha, hora) values (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    
 private static final String insetSqlRenglon =
            "insert into listadoRenglon (idTransaccion, idCuenta, dscCuenta, documento, moneda, " + 
            "simboloMon, totalNeto, totalIVA, item) values (?,?,?,?,?,?,?,?,?)";
    
 private static final String insetSqlMedios =
            "insert into listadoMP (idTransaccion, mpCuentaId, mpCuentaDsc, vencimiento, monedaId, monedaSim, importe, item) values (?,?,?,?,?,?,?,?)";

private ResultSet rset;

 /**
  * Any driver, SQL or copy failure propagates out of the constructor, so no half-built object
  * reaches the caller.
  */
 public CreoSql(TransferenciaCaja trans)
            throws Throwable {
      
        
        this.transferenciaCaja = trans;
        
        try {
            setConexion();
        
            cargoDatos();
            // rows and payment modes in a single result set, each joined with the header
        
            String sqlConsulta = "SELECT c.idCuenta, c.dscCuenta, c.documento, c.moneda, c.totalNeto, c.totalIVA, c.simboloMon, c.item, m.* FROM listadoRenglon c " + 
                                 "INNER JOIN itemsCabezal m ON c.idTransaccion = m.idTransaccion " + 
                                 "UNION SELECT mpCuentaId as idCuenta, mpCuentaDsc as dscCuenta, vencimiento as documento, monedaId as moneda, importe as totalNeto, null as totalIVA, monedaSim as simboloMon, item as item, s.* FROM listadoMP d " + 
                                 "INNER JOIN itemsCabezal s ON d.idTransaccion = s.idTransaccion";
            // Each UNION branch yields eight row columns followed by all header columns; payment
            // rows carry null totalIVA, and item ('r' or 'm') tells the two kinds apart. UNION,
            // unlike UNION ALL, merges rows equal in every column, so two identical detail lines
            // come back as one.
            rset = st.executeQuery(sqlConsulta);
        
        
            // The rows are copied into a CachedRowSet, which stays readable after the connection is
            // closed below.
            CachedRowSet copia = RowSetProvider.newFactory().createCachedRowSet();
            copia.populate(rset);
            rset = copia;
            // Only the result set is stored; cantidadRegistros is never set here, so it reads 0.
            consulta = new Consulta();
            consulta.setRset(rset);
        } finally {
            // Closing the connection also closes its six statements, whether or not loading failed.
            if (connection != null) connection.close();
        }
        
    }
    
    /**
     * Must run before cargoDatos, which relies on the prepared inserts this leaves in the fields.
     */
    private void setConexion() throws ClassNotFoundException,
                                             SQLException {

        // Load the HSQL Database Engine JDBC driver
        Class.forName("org.hsqldb.jdbcDriver");
        
        // A named in-memory database: every connection to this URL in the same JVM, including
        // CreoSqlDoc's, sees the same tables.
        connection = DriverManager.getConnection("jdbc:hsqldb:mem:memoriadb"); // n oesta en disco
        
        st3 =
 connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);

        st3.execute(sqlCabezal);
        ptCab3 = connection.prepareStatement(insetSqlItems, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                         ResultSet.CONCUR_UPDATABLE);

         st =
 connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
        // create the table
        st.execute(sqlRenglon);
        ptCab = connection.prepareStatement(insetSqlRenglon, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                 ResultSet.CONCUR_UPDATABLE);
        
        st2 =
 connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
        // create the table
        st2.execute(sqlMedios);
  ptCab2 = connection.prepareStatement(insetSqlMedios);
        
        // CREATE IF NOT EXISTS keeps rows from an earlier run in the same JVM, so all three tables
        // are emptied before loading. Otherwise the header's primary key would reject the same transfer a
        // second time.
        st.execute(deletecab);
        st.execute(deleteitem);
        st.execute(deletemps);
        
  
    }
    
    /**
     * Inserts one header row, then one listadoRenglon row per detail line and one listadoMP row
     * per payment mode, each keyed by the transfer id so the constructor's join finds them.
     */
    private void cargoDatos() throws SQLException {
        
        
        ArrayList<TransferenciaDetRenglon> listRenglonesTrans = this.transferenciaCaja.getListRenglonesTrans();
        ArrayList<ConstructorMP> listPayMode = this.transferenciaCaja.getListPayMode();
        
        TransferenciaDetRenglon det;
        ConstructorMP centre;
        
        
        // Two-digit day and month plus a four-digit year give exactly 10 characters, the width of
        // fecha and vencimiento.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
  
        ptCab3.setString(1, this.transferenciaCaja.getTransferenciaId());
        ptCab3.setString(2, this.transferenciaCaja.getCajaId());
        ptCab3.setString(3, this.transferenciaCaja.getCajaDsc());
        ptCab3.setString(4, this.transferenciaCaja.getPerfilId());
        ptCab3.setString(5, this.transferenciaCaja.getPerfilDsc());
        ptCab3.setString(6, this.transferenciaCaja.getSucursalId());
        ptCab3.setString(7, this.transferenciaCaja.getSucursalDsc());
        // cajeroId is stored as an empty string, while the user id goes into column 9, cajeroDsc.
        ptCab3.setString(8, "");
        ptCab3.setString(9, this.transferenciaCaja.getUsuarioId());
        ptCab3.setString(10,
                          this.transferenciaCaja.getTerminalId());
        ptCab3.setString(11,
                         this.transferenciaCaja.getArqId());
        // A missing date is stored as an empty string, not as SQL NULL; the same holds for a
        // payment mode's due date below.
        ptCab3.setString(12, this.transferenciaCaja.getFecha() !=
                                  null ? sdf.format(this.transferenciaCaja.getFecha()) :
                                  "");
          
        ptCab3.setString(13, this.transferenciaCaja.getHoraCreada());
        
        ptCab3.execute();
        
        
        // Several rows may use the same account; each one is inserted as its own row.
        for (int i = 0; i < listRenglonesTrans.size(); i++) {
            det = listRenglonesTrans.get(i);
            
            ptCab.setString(1, this.transferenciaCaja.getTransferenciaId());
            ptCab.setString(2, det.getCuentaId());
            ptCab.setString(3, det.getCuentaDsc());
            ptCab.setString(4, det.getNumeroDoc());
            ptCab.setString(5, det.getMoneda());
            ptCab.setString(6, det.getSimboloMoneda());
            ptCab.setDouble(7, det.getImporte());
            ptCab.setDouble(8, det.getImporteDtoIva());
            // 'r' marks detail rows so they stay distinguishable from payment modes after the
            // UNION.
            ptCab.setString(9, "r");
            
              // Under JDBC's default auto-commit each insert stands alone, so a failure midway
              // leaves earlier rows in the tables until the next construction deletes them.
              ptCab.execute();

        }
        
        // Payment modes may also repeat an account. If both
        // lists are empty, nothing joins to the header and the query returns no rows.
        for (int i = 0; i < listPayMode.size(); i++) {
            centre = listPayMode.get(i);
                  
            ptCab2.setString(1, this.transferenciaCaja.getTransferenciaId());
            ptCab2.setString(2, centre.getCuentaMPId());
            ptCab2.setString(3, centre.getCuentaMPDsc());
            ptCab2.setString(4, centre.getFechaVencimiento() !=
                                  null ? sdf.format(centre.getFechaVencimiento()) :
                                  "");
            ptCab2.setString(5, centre.getMoneda());
            ptCab2.setString(6, centre.getMonedaDsc());
            // The amount in the payment mode's currency; the query reports it as totalNeto.
            ptCab2.setDouble(7, centre.getMontoMonMP());
            ptCab2.setString(8, "m");
                              
        ptCab2.execute();
                                        
    }
        
    }
    
    /**
     * Returns the Consulta built by the constructor; its rows stay readable though the connection
     * is closed.
     */
    public Consulta obtengoResultSet(){
        return consulta;
    }
}
