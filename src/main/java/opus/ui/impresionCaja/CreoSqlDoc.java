/*
 * Loads a list of invoicing documents into two tables of the same named in-memory HSQLDB database
 * CreoSql uses: one cabHeader row per document and one cabItems row per item, linked by document
 * number. The constructor opens a connection, creates and empties the tables, inserts everything
 * and closes the connection; it runs no query. Callers then pass their own SQL to getConsulta,
 * which reaches the loaded tables through a fresh connection and returns a disconnected copy of
 * the rows.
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

import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentAmounts;
import opus.domain.invoicing.OpusDocumentClientData;
import opus.domain.invoicing.OpusDocumentConditions;
import opus.domain.invoicing.OpusDocumentHeader;
import opus.domain.invoicing.OpusDocumentItem;
import opus.domain.invoicing.OpusFixedObservations;

public class CreoSqlDoc {
    
    private int indiceOrd;
    
    private Connection connection;
    
    /**
     * st creates cabHeader and runs both deletes, ptCab inserts headers; st2 creates cabItems,
     * ptCab2 inserts items.
     */
    private Statement st;
    private PreparedStatement ptCab;
    
    private Statement st2;
    private PreparedStatement ptCab2;
    
    private static final String deletecab = "DELETE FROM cabHeader";
    private static final String deleteitem = "DELETE FROM cabItems";
    
    
    /**
     * nroDocumento is the primary key, so two documents in the list with the same number make the
     * second insert throw and abort construction.
     */
    private static final String cabHeader = "CREATE TABLE IF NOT EXISTS cabHeader " + 
  "(   nroDocumento varchar(10),   fecha varchar(10),   cuentaDsc varchar(60),  " + 
  " direccion varchar(60),   localidad varchar(60),   rut varchar(15),   simboloMon varchar(5),  " + 
  " movimientoDsc varchar(60),   serieDocumento varchar(20),   observacion1 varchar(60),  " + 
  " observacion2 varchar(60),   observacion3 varchar(60),   totalNeto double,   ivaTMin double,   ivaTBasica double,  "+
  " totalGral double,  " + 
  "PRIMARY KEY (nroDocumento))"; 

    private static final String insertCabHeader =
            "insert into cabHeader (nroDocumento, fecha, cuentaDsc, direccion, localidad, rut, simboloMon, movimientoDsc, serieDocumento, observacion1, observacion2," + 
     "observacion3, totalNeto, ivaTMin, ivaTBasica, totalGral) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    
    /**
     * ite is the key, filled from the counter in cargoDatos that runs across all documents rather
     * than per document.
     */
    private static final String cabItems = "CREATE TABLE IF NOT EXISTS cabItems " + 
  "(   ite int,   nroDocumento varchar(10),   cantidad double,   totalLinea double,  " + 
  " articuloId varchar(20),   articuloDsc varchar(60),   precioUnitario double,  " + 
  "PRIMARY KEY (ite))"; 
    
 private static final String insetCabItems =
            "insert into cabItems (ite, nroDocumento, cantidad, totalLinea, articuloId, articuloDsc, precioUnitario) values (?,?,?,?,?,?,?)";


    private ResultSet rset;

    /**
     * Every element needs non-null header, client data, amounts, conditions, fixed observations
     * and items, since cargoDatos calls their getters unchecked.
     */
    private final ArrayList<OpusDocument> documentos;

    /**
     * Load failures propagate out of the constructor; the loaded rows are reachable only through
     * getConsulta.
     */
    public CreoSqlDoc(ArrayList<OpusDocument> doc)
            throws Throwable {
      
        
        this.documentos = doc;
      
        try {
            setConexion();
        
            cargoDatos();
        } finally {
            // Closing the connection also closes its statements, whether or not loading failed. The
            // loaded tables stay in the named mem database for getConsulta.
            if (connection != null) connection.close();
        }
        
    }
    
    /**
     * Runs any SQL text on a connection of its own and returns the rows copied into a
     * CachedRowSet, which stays readable after that connection is closed.
     */
    public ResultSet getConsulta(String consultaSQL) throws Throwable{
        Connection conConsulta = DriverManager.getConnection("jdbc:hsqldb:mem:memoriadb");
        try {
            CachedRowSet rsConsulta = RowSetProvider.newFactory().createCachedRowSet();
            // populate copies every row before the finally block closes the connection, which also
            // closes the Statement created here.
            rsConsulta.populate(conConsulta.createStatement().executeQuery(consultaSQL));
            return rsConsulta;
        } finally {
            conConsulta.close();
        }
    }
    
    /**
     * Must run before cargoDatos, which uses the prepared inserts left in ptCab and ptCab2.
     */
    private void setConexion() throws ClassNotFoundException,
                                             SQLException {

        // Load the HSQL Database Engine JDBC driver
        Class.forName("org.hsqldb.jdbcDriver");
        
        // Same URL as CreoSql and getConsulta, so all of them see one set of in-memory tables.
        connection = DriverManager.getConnection("jdbc:hsqldb:mem:memoriadb"); // n oesta en disco
        st =
 connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
        // create the table
        st.execute(cabHeader);
        ptCab = connection.prepareStatement(insertCabHeader, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                 ResultSet.CONCUR_UPDATABLE);
        
        st2 =
 connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
        // create the table
        st2.execute(cabItems);
 ptCab2 = connection.prepareStatement(insetCabItems, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                         ResultSet.CONCUR_UPDATABLE);
        
        // Emptying both tables lets the same document numbers, and ite values restarting at 1, be
        // inserted again on a later construction without breaking either primary key.
        st.execute(deletecab);
        st.execute(deleteitem);
        
  
    }
    
    private void cargoDatos() throws SQLException {
        
        // Shared item key that never resets between documents: documents with 2 and 3 items get
        // ite 1 to 2 and 3 to 5.
        int cant=1;
        for (int i = 0; i < this.documentos.size(); i++)
        {
            OpusDocument documento = this.documentos.get(i);

            ArrayList<OpusDocumentItem> items = documento.getItems();  

            OpusDocumentClientData clientData = documento.getClientData();
            OpusDocumentAmounts amounts = documento.getAmounts();
            OpusDocumentConditions conditions = documento.getConditions();
            OpusDocumentHeader header = documento.getHeader();
            OpusFixedObservations fixedObservations = documento.getFixedObservations();

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

            ptCab.setString(1, header.getNumber());
            // A missing date is stored as an empty string; otherwise dd/MM/yyyy fills the
            // 10-character fecha column exactly.
            ptCab.setString(2, header.getDate() != null ? sdf.format(header.getDate()) : "");
            ptCab.setString(3, clientData.getClientDesc());
            ptCab.setString(4, clientData.getClientAddress());
            ptCab.setString(5, clientData.getClientLocality());
            ptCab.setString(6, clientData.getClientRut());
            ptCab.setString(7, conditions.getCurrencySim());
            ptCab.setString(8, header.getCodMovDesc());
            ptCab.setString(9, header.getSerie());
            ptCab.setString(10, fixedObservations.getLine1());
            ptCab.setString(11, fixedObservations.getLine2());
            ptCab.setString(12, fixedObservations.getLine3());
            ptCab.setDouble(13, amounts.getNetAmount());
            ptCab.setDouble(14, amounts.getIvaTasaMinima());
            ptCab.setDouble(15, amounts.getIvaTasaBasica());
            ptCab.setDouble(16, amounts.getTotalAmount());

            // Each header is inserted before its own items; with JDBC's default auto-commit, a
            // later failure leaves these earlier rows in place.
            ptCab.execute();


            for (int j = 0; j < items.size(); j++)
            {
                OpusDocumentItem item = items.get(j);

                ptCab2.setInt(1, cant);
                // The header's number is the only link from an item row to its document.
                ptCab2.setString(2, header.getNumber());
                ptCab2.setDouble(3, item.getQuantity());
                ptCab2.setDouble(4, item.getTotal());
                ptCab2.setString(5, item.getProductId());
                ptCab2.setString(6, item.getProductDescription());
                ptCab2.setDouble(7, item.getPrice());
                ptCab2.execute();
                
                // Incremented after each insert, so the next item, in this or the next document,
                // gets the next key.
                cant++;

            }
        }
        
    }
     
}
