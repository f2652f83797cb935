/*
 * Builds a cash-transfer PDF report and opens it with the desktop's default viewer. The cash
 * controller looks up the transfers for the given ranges, and only the first transfer feeds
 * CreoSqlSPLF, which returns five result sets. The first result set is the report's main data
 * source and the other four are passed as report parameters. The main template is read as bytes
 * through the file controller. Subreport files are written to an OS-dependent local directory
 * before the report is filled, and the PDF goes to the system temp directory.
 */
package opus.ui.impresionCaja;

import java.awt.Desktop;
import java.awt.EventQueue;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRResultSetDataSource;

import opus.domain.OpusParameters;
import opus.domain.cash.TransferenciaCaja;
import opus.domain.cash.TransferenciaCajas;
import opus.domain.print.OpusReporterConfig;
import opus.domain.stock.RangoEspecial;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.reporter.print.OpusRepoPrinter;
import opus.tools.binding.ClassXMLBinding;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ws.persistence.OpusCashController;
import opus.ws.tools.OpusFileController;

@SuppressWarnings("UseSpecificCatch")
public class ImpresionCajaSPLF {
    
    private final OpusParameters params;
    private final OpusCashController cashController;
    /**
     * Captured once at construction, so the timestamp in the output file name is when the object
     * was built, and repeated imprimo calls on one instance produce the same file name.
     */
    private final Calendar calendar;
    private final OpusFileController fileController;
    /**
     * Holds the main report rows; rset2 to rset5 feed the parameters dataSource1 to dataSource4,
     * one position apart.
     */
    private ResultSet rset;
    private ResultSet rset2;
    private ResultSet rset3;
    private final Rangos rangos;
    private ResultSet rset4;
    private ResultSet rset5;

    public ImpresionCajaSPLF(OpusParameters params, OpusCashController cashController, OpusFileController fileController,Rangos rangos) throws Throwable {
        this.params=params;
        this.calendar=Calendar.getInstance();
        this.cashController=cashController;
        this.fileController=fileController;
        this.rangos = rangos;
    }
    
    public void imprimo() throws Throwable{
        TransferenciaCaja transf;
        TransferenciaCajas transferencias = this.cashController.getTransferencias(this.rangos);

        // A null result or an empty list only shows an information dialog, and nothing is
        // generated or opened.
        if( transferencias == null || transferencias.getListTransfCaja().size()<=0 ){
            JOptionPane.showMessageDialog(null, "No hay datos para mostrar","Información",JOptionPane.INFORMATION_MESSAGE);
        }else{
            // Only the first transfer is reported; any further entries in the list are ignored.
            transf = transferencias.getListTransfCaja().get(0);
            CreoSqlSPLF crsql;
            crsql=new CreoSqlSPLF(transf);
            ConsultaSPLF consu;
            consu=crsql.obtengoResultSet();
            this.rset=consu.getRset();
            this.rset2=consu.getRset2();
            this.rset3=consu.getRset3();
            this.rset4=consu.getRset4();
            this.rset5=consu.getRset5();
            
            OpusReporterConfig config = new OpusReporterConfig();
            config.setAltoHoja(0);
            config.setAnchoHoja(0);
            config.setLugarSalida(System.getProperty("java.io.tmpdir") + File.separator);
            config.setCantidadCopias(2);
            config.setNombreDoc("Listado");
            config.setDuplex("N");
            config.setPaper("A4");
            config.setNombreImpresora("");
            config.setConsulta("");
            // The pattern ddMMyyyyHHmmss adds 14 digits, day first and seconds last, right after
            // "Listado Caja".
            config.setNombreArchivo("Listado Caja" + new SimpleDateFormat("ddMMyyyyHHmmss").format(this.calendar.getTime())+".pdf");
            String file="";
            config.setMetodoSalida("PDF");

            OpusRepoPrinter printer = new OpusRepoPrinter();
            HashMap<String,Object> hm=new HashMap<String,Object>();
            // The pairing rset2→dataSource1 … rset5→dataSource4 must match the parameter names the
            // template reads; swapping them would feed a subreport the wrong rows.
            JRResultSetDataSource source = new JRResultSetDataSource(this.rset2);
            JRResultSetDataSource source1 = new JRResultSetDataSource(this.rset3);
            JRResultSetDataSource source2 = new JRResultSetDataSource(this.rset4);
            JRResultSetDataSource source3 = new JRResultSetDataSource(this.rset5);
                       
            hm.put("dataSource1", source);
            hm.put("dataSource2", source1);
            hm.put("dataSource3", source2);
            hm.put("dataSource4", source3);

            file = this.params.getOpusPath() + "/unit0/reportes/reciboSPLFCaja.jrxml";
            String path = "";
            // On any OS other than Windows or Linux the path stays empty, so saveFile writes the
            // subreports relative to the current working directory and the report receives "" as
            // path.
            if( System.getProperty("os.name").toLowerCase().contains("windows") ){
                path = "C:\\Windows\\SIG\\";
            }else if( System.getProperty("os.name").toLowerCase().contains("linux") ){
                path = "/home/opus/bin/";
            }
            hm.put("path", path);
            byte fata[] = this.fileController.getFile(file);
            
            // The subreports are copied locally to the directory passed to the report as "path"
            byte file_subreport1[] = this.fileController.getFile(this.params.getOpusPath() + "/unit0/reportes/reciboSPLF_subreport1Caja.jrxml");
            // Both the jrxml and the compiled jasper of each subreport are written before
            // generateReport runs, so they are on disk when the report resolves them through the
            // "path" parameter.
            this.saveFile(file_subreport1,"reciboSPLF_subreport1Caja.jrxml",path);
            byte file_subreport1j[] = this.fileController.getFile(this.params.getOpusPath() + "/unit0/reportes/reciboSPLF_subreport1Caja.jasper");
            this.saveFile(file_subreport1j,"reciboSPLF_subreport1Caja.jasper",path);
            byte file_subreport2[] = this.fileController.getFile(this.params.getOpusPath() + "/unit0/reportes/reciboSPLF_subreport2Caja.jrxml");
            this.saveFile(file_subreport2,"reciboSPLF_subreport2Caja.jrxml",path);
            byte file_subreport2j[] = this.fileController.getFile(this.params.getOpusPath() + "/unit0/reportes/reciboSPLF_subreport2Caja.jasper");
            this.saveFile(file_subreport2j,"reciboSPLF_subreport2Caja.jasper",path);
            

            ByteArrayInputStream repor = new ByteArrayInputStream(fata);
            
            // Passing rset here makes it the report's main data source.
            printer.generateReport(repor, this.rset, config,hm);
            // Rebuilds the name from the same config fields given to the printer: lugarSalida
            // already ends with a separator, so plain concatenation gives a valid path.
            String nomarch = config.getLugarSalida() + config.getNombreArchivo();
            Desktop desk = null;
            // If the desktop or its OPEN action is unsupported, the PDF simply stays in the temp
            // directory with no message.
            if (Desktop.isDesktopSupported()) {
                desk = Desktop.getDesktop();
                if (desk.isSupported(Desktop.Action.OPEN)) {
                    File f = new File(nomarch);
                    desk.open(f);
                } 
            }
        }
    }

    /**
     * The path and name are joined without adding a separator, so callers must pass a directory
     * ending in one. CREATE with TRUNCATE_EXISTING replaces any earlier copy. Any failure,
     * including null data, is shown in an error dialog and not rethrown, so imprimo goes on to
     * generate the report even when a subreport was not saved.
     */
    private void saveFile(byte[] data,String NombreArchivo,String path) throws Throwable{
        path = path+NombreArchivo;
        Path p = Paths.get(path);
        try(OutputStream out = new BufferedOutputStream(Files.newOutputStream(p, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING))){
            out.write(data, 0, data.length);
        }catch(Throwable ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
    /**
     * Runs on the Swing event thread because imprimo and the error handling show dialogs.
     */
    public static void main(String args[]){
        EventQueue.invokeLater(new Runnable(){
            @Override
            public void run() {
                try{
                    OpusParameters params = new opus.domain.OpusParameters("192.168.1.33:8080", "/home/paquete/","0000","USUARIO","124","99","GA");
                    params.setTipoServWS("W");
                    OpusCashController cashController = new OpusCashController(params);
                    OpusFileController fileController = new OpusFileController(params);
                    Rangos rangos = new Rangos();
                    RangoPrincipal principal = new RangoPrincipal();
                    // Equal start and end values restrict the lookup to a single transaction.
                    principal.setTransaccionFinal("0000000052");
                    principal.setTransaccionInicial("0000000052");
                    rangos.setPrincipales(principal);
                    
                    RangoMovimientos movimientos = new RangoMovimientos();
                    movimientos.setVanAnulados(true);
                    movimientos.setDetalleMovimientos(true);
                    rangos.setMovimientos(movimientos);
                    
                    RangoEspecial especial = new RangoEspecial();
                    especial.setDetPendientesProcesar(false);
                    rangos.setEspecial(especial);
                    
                    // Prints the XML form of the ranges to standard output before the report runs.
                    System.out.println(ClassXMLBinding.getXML(rangos));
                    
                    ImpresionCajaSPLF imp = new ImpresionCajaSPLF(params, cashController, fileController, rangos);
                    imp.imprimo();
                } catch (Throwable ex) {
                    OpusErrorTraceDialog.showErrorDialog(ex);
                }
            }
        });
    }
}
