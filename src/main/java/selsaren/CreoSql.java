/*
 * Builds a throwaway in-memory HSQLDB database holding one document (a header row, one row per
 * item, padding rows, serial/warranty rows and two numbered rows), runs the caller's query against
 * it and keeps a disconnected copy of the result. The constructor fixes the order: setConexion
 * creates and empties the tables and prepares the four insert statements, cargoDatos fills them
 * from the OpusDocument, then the query runs. The prepared statements are fields shared by these
 * two steps, and parameters bound in one loop stay bound for later inserts. The connection is
 * closed before the constructor returns, so obtengoResultSet hands back rows held entirely in
 * memory.
 */
package selsaren;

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
import opus.lang.tools.NumberToLetterConverter;

public class CreoSql 
{
    private Connection connection;
    private Statement st;
    
    /**
     * Prepared in setConexion and used in cargoDatos, so setConexion must run first; each
     * statement keeps its bound parameters between executions, which cargoDatos relies on for the
     * padding rows.
     */
    private PreparedStatement ptCab, ptItem,ptVia, ptInsu;
    private OpusDocument odoc;
    private OpusParameters params;
    private DatosImpresionDto datosImpre;
    /**
     * Pads a numeric item id to three digits, e.g. 7 becomes "007", for the insumosDocumentos
     * rows; cargoDatos uses an identical local df0 for itemsDocumentos.
     */
    private DecimalFormat df3 = new DecimalFormat("000");
    
    /**
     * CREATE TABLE IF NOT EXISTS keeps an existing table and its rows in the named in-memory
     * database, so each table is emptied before loading; otherwise rows from a previous document
     * would appear in the query result.
     */
    private static final String deletecab = "DELETE FROM cabDocumentos";
    private static final String deleteitem = "DELETE FROM itemsDocumentos";
    private static final String deletevias = "DELETE FROM viasDocumentos"; 
    private static final String deleteinsu = "DELETE FROM insumosDocumentos";    
    
    /**
     * Every column is text, so amounts arrive already formatted and the query reads them as
     * strings; the widths cap what each value may hold.
     */
    private static final String sqlCabezal = "CREATE TABLE IF NOT EXISTS cabDocumentos (" +
        "   desFormaPago varchar(30)," +
        "   nroDocumento varchar(6)," +
        "   codMovimiento varchar(2)," +
        "   desMovimiento varchar(30)," +
        "   rut varchar(20)," +
        "   nroCuenta varchar(8)," +
        "   desCuenta varchar(27)," +
        "   direccion varchar(40)," +
        "   telefono varchar(20)," +
        "   totalGral varchar(20)," +
        "   totalNeto varchar(20)," +
        "   totalIva varchar(20)," +
        "   simboloMoneda varchar(5)," +
        "   localidad varchar(20)," +
        "   codPersona varchar(3)," +
        "   desPersona varchar(20)," +
        "   docPrevio varchar(20)," +
        "   fecha varchar(12)," +
        "   terminal varchar(2)," +
        "   ivaTMin varchar(20)," +
        "   ivaTBas varchar(20)," +
        "   textoCab1 varchar(250)," +
        "   descripcionEmp varchar(30)," +
        "   direccionEmp varchar(30)," +
        "   telefonoEmp varchar(20)," +
        "   rutEmpresa varchar(12)," +
        "   desGlb varchar(20)," +
        "   horaSistema varchar(20)," +
        "   observacion1 varchar(50)," +
        "   observacion2 varchar(50)," +
        "   observacion3 varchar(50)" +
        ")";
    
    /**
     * The 31 placeholders follow the column order above; cargoDatos binds 1 to 26 before the item
     * loop and 27 to 31 after it, because 27 needs the discount summed over all items.
     */
    private static final String sqlInsertCab =
            "insert into cabDocumentos (desFormaPago, nroDocumento, codMovimiento, desMovimiento, rut, " +
            "nroCuenta, desCuenta, direccion, telefono, totalGral, " +
            "totalNeto, totalIva, simboloMoneda, localidad, codPersona, " +
            "desPersona, docPrevio, fecha, terminal, ivaTMin, " +
            "ivaTBas, textoCab1, descripcionEmp, direccionEmp, telefonoEmp, " +
            "rutEmpresa, desGlb, horaSistema, observacion1, observacion2, observacion3) " +
            "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    
    private static final String sqlItems = "CREATE TABLE IF NOT EXISTS itemsDocumentos (" +
        "   item varchar(3)," +
        "   codArticulo varchar(20)," +
        "   desArticulo varchar(250)," +
        "   cantidad varchar(20)," +
        "   precioUnitario varchar(20)," +
        "   totalLinea varchar(20)," +
        "   porcDescuento varchar(20)," +
        "   nroDocumento varchar(6)," +
        "   codMovimiento varchar(2)," +
        "   terminal varchar(2)," +
        "   porcIva varchar(1)" +
        ")";
    
    private static final String sqlInsertItem =
            "insert into itemsDocumentos (item, codArticulo, desArticulo, cantidad, precioUnitario, " +
            "totalLinea, porcDescuento, nroDocumento, codMovimiento, terminal, " +
            "porcIva) " +
            "values (?,?,?,?,?,?,?,?,?,?,?)";
    
    /**
     * cargoDatos writes exactly two rows here per document, with via 1 and via 2, so a query
     * joining this table returns each document row once per via.
     */
    private static final String sqlVias = "CREATE TABLE IF NOT EXISTS viasDocumentos (" +
        "   via int," +        
        "   nroDocumento varchar(6)," +
        "   codMovimiento varchar(2)," +
        "   terminal varchar(2)" +        
        ")";
    
    private static final String sqlInsertVias =
            "insert into viasDocumentos (via, nroDocumento, codMovimiento, terminal) " +
            "values (?,?,?,?)";

    private static final String sqlInsumos = "CREATE TABLE IF NOT EXISTS insumosDocumentos (" +
        "   item varchar(3)," +
        "   descripcion varchar(100)," +
        "   nroDocumento varchar(6)," +
        "   codMovimiento varchar(2)," +
        "   terminal varchar(2)" +        
        ")";
    
    private static final String sqlInsertInsumos =
            "insert into insumosDocumentos (item, descripcion, nroDocumento, codMovimiento, terminal) " +
            "values (?,?,?,?,?)";
    
    
    /**
     * Ends up holding a CachedRowSet copy rather than the live result of the query.
     */
    private ResultSet rset;
    
    /**
     * sqlConsulta0 is executed against the tables just loaded; if any step throws, the exception
     * leaves the constructor, rset stays unset and the connection is still closed by the finally
     * block.
     */
    public CreoSql(OpusDocument odoc,String sqlConsulta0,OpusParameters params, DatosImpresionDto datosImpre) throws ClassNotFoundException, SQLException 
    {
        this.odoc = odoc;
        this.params = params;
        this.datosImpre = datosImpre;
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
     * The database is named "memoriadb", the same name CreoSqlCupones uses; HSQLDB in-memory
     * databases are shared by name within the JVM, so both classes reach one database, each with
     * its own tables.
     */
    private void setConexion() throws ClassNotFoundException, SQLException {
        Class.forName("org.hsqldb.jdbcDriver");
  	connection = DriverManager.getConnection("jdbc:hsqldb:mem:memoriadb");
        
        st=connection.createStatement();
        
        st.execute(sqlCabezal);
        st.execute(deletecab);
        ptCab = connection.prepareStatement(sqlInsertCab);
        
        st.execute(sqlItems);        
        st.execute(deleteitem);
        ptItem = connection.prepareStatement(sqlInsertItem);
        
        st.execute(sqlVias);        
        st.execute(deletevias);
        ptVia = connection.prepareStatement(sqlInsertVias);

        st.execute(sqlInsumos);        
        st.execute(deleteinsu);
        ptInsu = connection.prepareStatement(sqlInsertInsumos);
        
    }

    /**
     * Loads one document: item rows with their serial and warranty rows first, then the header,
     * then padding item rows up to a per-client line budget, then the two via rows.
     */
    private void cargoDatos() throws SQLException{
        DecimalFormat df0 = new DecimalFormat("000");
        SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
        DecimalFormat fn;
        // Client "KEN" gets amounts without decimals, every other client two decimals; with an
        // English default locale, 1234.6 becomes "1,235" or "1,234.60".
        if (params.getShortName().equals("KEN"))
            fn = new DecimalFormat("#,##0");
        else
            fn = new DecimalFormat("#,##0.00");

        ptCab.setString(1,odoc.getConditions().getPayWayDsc());   /// desFormaPago
        ptCab.setString(2,odoc.getHeader().getNumber());   /// nroDocumento
        ptCab.setString(3,odoc.getHeader().getCodMovId());   /// codMovimiento
        ptCab.setString(4,odoc.getHeader().getCodMovDesc());   /// desMovimiento
        ptCab.setString(5,odoc.getClientData().getClientRut());   /// rut
        ptCab.setString(6,odoc.getClientData().getClientId());   /// nroCuenta
        ptCab.setString(7,odoc.getClientData().getClientDesc());   /// desCuenta
        ptCab.setString(8,odoc.getClientData().getClientAddress());   /// direccion
        ptCab.setString(9,odoc.getClientData().getClientTelephone());   /// telefono
        ptCab.setString(10,fn.format(odoc.getAmounts().getTotalAmount()));   /// totalGral
        ptCab.setString(11,fn.format(odoc.getAmounts().getNetAmount()));   /// totalNeto
        ptCab.setString(12,fn.format(odoc.getAmounts().getIvaAmount()));   /// totalIva
        ptCab.setString(13,odoc.getConditions().getCurrencySim());   /// simboloMoneda
        ptCab.setString(14,odoc.getClientData().getClientLocality());   /// localidad
        ptCab.setString(15,odoc.getHeader().getSellerId());   /// codPersona
        ptCab.setString(16,odoc.getHeader().getSellerDsc());   /// desPersona
        // Only the first previous document is recorded, as "number/TT/CM"; a null or empty list
        // stores an empty string rather than NULL.
        if (odoc.getPrevios()!= null && odoc.getPrevios().size()>0)
            ptCab.setString(17,odoc.getPrevios().get(0).getPrevNumDoc()+"/"+odoc.getPrevios().get(0).getPrevTT()+"/"+odoc.getPrevios().get(0).getPrevCM());
        else
            ptCab.setString(17,"");
        String fecha = formater.format(odoc.getHeader().getDate());
        ptCab.setString(18,fecha);   /// fecha
        ptCab.setString(19,odoc.getHeader().getTerminal());   /// terminal
        ptCab.setString(20,fn.format(odoc.getAmounts().getIvaTasaMinima()));   /// ivaTMin
        ptCab.setString(21,fn.format(odoc.getAmounts().getIvaTasaBasica()));   /// ivaTBas
        // textoCab1 holds the general total written out in words.
        String convertido = NumberToLetterConverter.convertNumberToLetter(odoc.getAmounts().getTotalAmount(), true);
        ptCab.setString(22,convertido);   /// textoCab1
        ptCab.setString(23,datosImpre.getEmpresaDsc());   /// descripcionEmp
        ptCab.setString(24,datosImpre.getEmpresaDireccion());   /// direccionEmp
        ptCab.setString(25,datosImpre.getEmpresaTelefono());   /// telefonoEmp
        ptCab.setString(26,datosImpre.getEmpresaRut());   /// rutEmpresa
        
        // cant counts item rows and cants counts insumos rows; both feed the padding calculation
        // after the loop. eldtoglobalo gathers the item discounts.
        int cant = 0, cants = 0;
        double eldtoglobalo = 0;
        double dtoitem;
        for (int i=0; i < odoc.getItems().size(); i++){
            // The item id must parse as an integer; a non-numeric id throws NumberFormatException,
            // which escapes the constructor like the SQL exceptions.
            ptItem.setString(1,df0.format(Integer.parseInt(odoc.getItems().get(i).getId())));
            System.out.println("teim = "+odoc.getItems().get(i).getId());
            ptItem.setString(2,odoc.getItems().get(i).getProductId());
            ptItem.setString(3,odoc.getItems().get(i).getProductDescription());
            ptItem.setString(4,fn.format(odoc.getItems().get(i).getQuantity()));
            ptItem.setString(5,fn.format(odoc.getItems().get(i).getPrice()));
            ptItem.setString(6,fn.format(odoc.getItems().get(i).getTotal()));
            ptItem.setString(7,fn.format(odoc.getItems().get(i).getDiscountOrRiseValue()));
            ptItem.setString(8,odoc.getHeader().getNumber());
            ptItem.setString(9,odoc.getHeader().getCodMovId());
            ptItem.setString(10,odoc.getHeader().getTerminal());
            ptItem.setString(11,odoc.getItems().get(i).getTipoIva());
            // Discounts are summed with their sign flipped, e.g. item discounts 10 and 5 give -15,
            // later bound to desGlb in column 27.
            dtoitem = odoc.getItems().get(i).getMontoDescuento()* -1;
            eldtoglobalo = eldtoglobalo + dtoitem;
            ptItem.execute();
            // series are written two per line
            String laserie=""; 
            // Even positions start a new pair and odd positions complete and insert it; series A,
            // B, C give the row "A B" inside the loop and leave "C" pending for the check below.
            for (int j=0; j<odoc.getItems().get(i).getListSeries().size(); j++){                
                if (j==0 || j%2==0) {
                    laserie = "";
                    laserie = odoc.getItems().get(i).getListSeries().get(j).getSerieId();
                } else{
                    laserie = laserie + " " + odoc.getItems().get(i).getListSeries().get(j).getSerieId();                    
                    ptInsu.setString(1,df3.format(Integer.parseInt(odoc.getItems().get(i).getId())));
                    ptInsu.setString(2,laserie);                                    
                    ptInsu.setString(3,odoc.getHeader().getNumber());
                    ptInsu.setString(4,odoc.getHeader().getCodMovId());
                    ptInsu.setString(5,odoc.getHeader().getTerminal());
                    ptInsu.execute();
                    cants++;
                    laserie = "";
                }
            }
            
            // Writes the last series left unpaired when the count is odd; with an even count
            // laserie was already reset to empty, so nothing more is inserted.
            if (!laserie.equals("")){
                ptInsu.setString(1,df3.format(Integer.parseInt(odoc.getItems().get(i).getId())));
                ptInsu.setString(2,laserie);
                ptInsu.setString(3,odoc.getHeader().getNumber());
                ptInsu.setString(4,odoc.getHeader().getCodMovId());
                ptInsu.setString(5,odoc.getHeader().getTerminal());
                ptInsu.execute();
                cants++;
            }

            // For client "MARKET" each warranty text adds one more insumos row under the same
            // three-digit item number, and it counts toward the padding budget.
            if (params.getShortName().equals("MARKET")){
                for (int j=0; j<odoc.getItems().get(i).getGarantias().size(); j++){
                    ptInsu.setString(1,df3.format(Integer.parseInt(odoc.getItems().get(i).getId())));
                    ptInsu.setString(2,odoc.getItems().get(i).getGarantias().get(j).getTexto());
                    ptInsu.setString(3,odoc.getHeader().getNumber());
                    ptInsu.setString(4,odoc.getHeader().getCodMovId());
                    ptInsu.setString(5,odoc.getHeader().getTerminal());
                    ptInsu.execute();
                    cants++;
                }
            }

            cant++;
        }
        // The header row is inserted only now, since column 27 depends on every item's discount.
        ptCab.setString(27,fn.format(eldtoglobalo));
        ptCab.setString(28,odoc.getHeader().getCreationTime());
        ptCab.setString(29,odoc.getFixedObservations().getLine1());
        ptCab.setString(30,odoc.getFixedObservations().getLine2());
        ptCab.setString(31,odoc.getFixedObservations().getLine3());
        ptCab.execute();
        System.out.println("cant= "+cant+"   cants= "+cants);
        // Total lines the item area should occupy: 7 for MARKET, the configured count for GOAIRME
        // (which must parse as an integer), 0 for ZENTRAL and GARAGE, 12 for everyone else.
        int enblanco = 0;
        if (params.getShortName().equals("MARKET"))
            enblanco = 7;
        else{
            if(params.getShortName().equals("GOAIRME"))
                enblanco=Integer.parseInt(datosImpre.getLineasEnBlanco());
            else
              if(params.getShortName().equals("ZENTRAL") || params.getShortName().equals("GARAGE"))
                enblanco=0;
              else
                enblanco = 12;
        }
        // Padding rows fill the remainder, e.g. budget 12 with 3 items and 4 insumos gives 5. If
        // items plus insumos overflow, insumos are ignored: budget 12, 10 items, 5 insumos gives
        // 2. A result that is still negative makes the loop below run zero times.
        int lb = enblanco - (cant+cants);
        if (lb < 0){
            lb = enblanco - (cant);
            cants = 0;
        }
        System.out.println("en blanco = "+lb);
        // Columns 8 to 10 are the same for every padding row, so they are bound once here; column
        // 11 keeps the last item's porcIva because bound parameters persist, and with no items it
        // would never have been bound, hence the explicit NULL.
        ptItem.setString(8,odoc.getHeader().getNumber());
        ptItem.setString(9,odoc.getHeader().getCodMovId());
        ptItem.setString(10,odoc.getHeader().getTerminal());
        if (cant == 0)
            ptItem.setNull(11,java.sql.Types.VARCHAR);
        // Padding rows are numbered after the real ones, e.g. cant 3 and cants 4 give "008", "009"
        // and so on.
        for (int i=0;i<lb; i++){
            ptItem.setString(1,df0.format((cants+cant+i+1)));
            System.out.println("linea = "+String.valueOf((cants+cant+i+1)));
            ptItem.setString(2,"");
            // For client "PADEL" the last padding row carries the payment summary as its
            // description.
            if (params.getShortName().equals("PADEL") && i==(lb-1)){
                String desmp = obtengoMps();
                ptItem.setString(3,desmp);
            }
            else
                ptItem.setString(3,"");
            // The document number, movement and terminal are bound before this loop. The discount
            // in 7 is left empty.
            if (params.getShortName().equals("MARKET")){
                ptItem.setDouble(4,0);
                ptItem.setDouble(5,0);
                ptItem.setDouble(6,0);
                ptItem.setNull(7,java.sql.Types.DOUBLE);
            } else {
                ptItem.setNull(4,java.sql.Types.DOUBLE);
                ptItem.setNull(5,java.sql.Types.DOUBLE);
                ptItem.setNull(6,java.sql.Types.DOUBLE);
                ptItem.setNull(7,java.sql.Types.DOUBLE);
            }
            
            ptItem.execute();
        } 

        // Two rows with the same document keys differ only in via (1 and 2).
        ptVia.setInt(1, 1);
        ptVia.setString(2, odoc.getHeader().getNumber());
        ptVia.setString(3, odoc.getHeader().getCodMovId());
        ptVia.setString(4, odoc.getHeader().getTerminal());
        ptVia.execute();
        ptVia.setInt(1, 2);
        ptVia.setString(2, odoc.getHeader().getNumber());
        ptVia.setString(3, odoc.getHeader().getCodMovId());
        ptVia.setString(4, odoc.getHeader().getTerminal());
        ptVia.execute();
    }
    
    /**
     * Returns the disconnected copy built in the constructor; reading it needs no open connection.
     */
    public ResultSet obtengoResultSet(){
        return rset;
    }
    
    /**
     * Joins each payment as "description symbol amount" with "/" between entries and cuts the
     * result to 250 characters, the width of desArticulo where it is stored; with no payments or a
     * null document it returns an empty string.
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
