/*
 * Builds in-memory HSQLDB tables for a document's coupons and each coupon's note lines, runs the
 * caller's query against them and keeps a disconnected copy of the result. As in CreoSql, the
 * constructor calls setConexion to create and empty the tables and prepare the inserts, then
 * cargoDatos to fill them, then runs the query and closes the connection. Coupon images are
 * fetched through ProductsMediaController by campaign and stored as blobs.
 */
package selsaren;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import opus.domain.OpusParameters;
import opus.domain.accounting.PayOrderPayMode;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentCupon;
import opus.domain.invoicing.OpusDocumentCuponNota;
import opus.ws.persistence.products.ProductsMediaController;

public class CreoSqlCupones 
{
    private Connection connection;
    private Statement st;
    
    /**
     * ptCab inserts into cupones and ptItem into notas; both are prepared in setConexion and must
     * exist before cargoDatos runs.
     */
    private PreparedStatement ptCab, ptItem;
    private OpusDocument odoc;
    private OpusParameters params;
    private DatosImpresionDto datosImpre;
    private DecimalFormat df3 = new DecimalFormat("000");
    
    /**
     * Built in the constructor before any connection is opened, so a failure here leaves no
     * connection to close.
     */
    private ProductsMediaController medController;
    
    /**
     * Both tables are emptied on every run because CREATE TABLE IF NOT EXISTS keeps earlier rows
     * in the named in-memory database.
     */
    private static final String deletecup = "DELETE FROM cupones";
    private static final String deletenotas = "DELETE FROM notas"; 
    
    private static final String sqlCupon = "CREATE TABLE IF NOT EXISTS cupones (" +
        "   cuponId varchar(12)," +
        "   cuponDsc varchar(40)," +
        "   cuponVto varchar(15)," +
        "   cuponDto double," +
        "   cuponImporte double," +
        "   cuponSorteo boolean," +
        "   documento varchar(10)," +
        "   imagen blob" +
        ")";
    
    private static final String sqlInsertCupon =
            "insert into cupones (cuponId, cuponDsc, cuponVto, cuponDto, cuponImporte, " +
            "cuponSorteo, documento, imagen) " +
            "values (?,?,?,?,?,?,?,?)";
    
    /**
     * Notes link to their coupon only through a matching cuponId; renglon holds the numeric line
     * id.
     */
    private static final String sqlNotas = "CREATE TABLE IF NOT EXISTS notas (" +
        "   cuponId varchar(12)," +
        "   renglon int," +
        "   texto varchar(80)" +
        ")";
    
    private static final String sqlInsertNota =
            "insert into notas (cuponId, renglon, texto) values (?,?,?)";

    
    private ResultSet rset;
    
    public CreoSqlCupones(OpusDocument odoc,String sqlConsulta0,OpusParameters params, DatosImpresionDto datosImpre) throws ClassNotFoundException, SQLException, Exception
    {
        this.odoc = odoc;
        this.params = params;
        this.datosImpre = datosImpre;
        
        medController = new ProductsMediaController(params);
        
        try {
            setConexion();
            cargoDatos();
            rset = st.executeQuery(sqlConsulta0);
            // The rows are copied into a CachedRowSet, which stays readable after the connection is
            // closed below.
            CachedRowSet copia = RowSetProvider.newFactory().createCachedRowSet();
            copia.populate(rset);
            rset = copia;
        } finally {
            // Closing the connection also closes its statements, whether or not loading failed.
            if (connection != null) connection.close();
        }
    }
    
    /**
     * Connects to the same named in-memory database as CreoSql, but creates only the cupones and
     * notas tables.
     */
    private void setConexion() throws ClassNotFoundException, SQLException {
        Class.forName("org.hsqldb.jdbcDriver");
  	connection = DriverManager.getConnection("jdbc:hsqldb:mem:memoriadb");
        
        st=connection.createStatement();
        
        st.execute(sqlCupon);
        st.execute(deletecup);
        ptCab = connection.prepareStatement(sqlInsertCupon);                
        
        st.execute(sqlNotas);        
        st.execute(deletenotas);
        ptItem = connection.prepareStatement(sqlInsertNota);
        
    }

    /**
     * For each coupon, binds its fields, fetches its image, inserts all its notes, then inserts
     * the coupon row itself.
     */
    private void cargoDatos() throws SQLException, Exception{
        DecimalFormat df0 = new DecimalFormat("000");
        SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
        DecimalFormat fn;
        fn = new DecimalFormat("#,##0.00");

        for (OpusDocumentCupon cupo : odoc.getCupones()){
            ptCab.setString(1,cupo.getCuponId());
            ptCab.setString(2,cupo.getCuponDsc());
            ptCab.setString(3,formater.format(cupo.getCuponVto()));
            ptCab.setDouble(4,cupo.getCuponDto());
            ptCab.setDouble(5,cupo.getCuponImpo());
            ptCab.setBoolean(6,cupo.getCuponSorteo());
            // The document key is the header number, terminal and movement code joined with no
            // separator, e.g. "000123", "01" and "05" give "0001230105", which fits varchar(10) at
            // the header's usual widths.
            ptCab.setString(7,odoc.getHeader().getNumber()+odoc.getHeader().getTerminal()+odoc.getHeader().getCodMovId());   /// documento
            //Persiste imagen
            byte[] imagen = medController.getPromoCuponImage(cupo.getCuponCampa());
            // A coupon whose campaign has no image is stored with a NULL blob.
            if (imagen==null)
                ptCab.setNull(8, java.sql.Types.BLOB);
            else
                ptCab.setBlob(8, new ByteArrayInputStream(imagen));
            if (cupo.getNotas()!= null){
                for (OpusDocumentCuponNota nn : cupo.getNotas() ){
                    ptItem.setString(1,cupo.getCuponId());
                    // Each note's line id must parse as an integer, and every note text is stored
                    // with a trailing newline.
                    ptItem.setInt(2,Integer.parseInt(nn.getLineaId()) );
                    ptItem.setString(3,nn.getLineaDsc()+"\n");
                    ptItem.execute();
                }
            }
            ptCab.execute();
        }
    }
    
    /**
     * Returns the disconnected copy built in the constructor.
     */
    public ResultSet obtengoResultSet(){
        return rset;
    }
    
    /**
     * Joins the payments as "description symbol amount" separated by "/" and limits the result to
     * 250 characters; it returns an empty string when there are no payments.
     */
    private String obtengoMps(){
        String mps = "";
        boolean prix=true;
        if (odoc!=null && odoc.getPayments()!=null){
            for (PayOrderPayMode mp : odoc.getPayments()){ 
                if (prix ) 
                    prix = false; 
                else 
                    mps = mps + "/";
                mps = mps+mp.getAccDsc()+" "+mp.getCurrSim()+" "+mp.getMontoMonMP();
            }
        }
        String devmp = "";
        if (mps.length()>250) 
            devmp=mps.substring(0, 250); 
        else 
            devmp=mps;
        return devmp;        
    }
}
