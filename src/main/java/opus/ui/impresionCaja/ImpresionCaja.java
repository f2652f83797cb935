/*
 * Prints a cash-transfer report as a PDF. imprimo asks the cash controller for the transfers in
 * the given ranges and loads only the first into CreoSql. The result set from Consulta.getRset is
 * then filled into the impresionCaja.jrxml template, written to the temp folder and opened with
 * the desktop's default viewer. When no transfer is returned, an information dialog is shown
 * instead. main runs it on the Swing event thread for a single transaction number.
 */
package opus.ui.impresionCaja;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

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

public class ImpresionCaja {
	private final OpusParameters 				params;
	private final OpusCashController			cashController;
	/**
	 * Taken once at construction; the PDF name is derived from it.
	 */
	private final Calendar						cal1;
    private final OpusFileController 			fileController;
    private ResultSet	rset;
	private final Rangos 						rangos;


	public ImpresionCaja(OpusParameters params, OpusCashController			cashController, OpusFileController 			fileController, Rangos 						rangos)throws Throwable{
		this.params=params;
        this.cal1 = Calendar.getInstance();
		this.cashController=cashController;
		this.fileController=fileController;
		this.rangos=rangos;

	}

    public void imprimo()throws Throwable{
    	TransferenciaCaja	transf;
    	TransferenciaCajas transferencias=cashController.getTransferencias(rangos);
    	// A null result or an empty list both lead to the "no data" dialog.
    	if(transferencias!=null && transferencias.getListTransfCaja().size()>0 ){
    		// Only the first transfer is printed, even when the range returns several.
    		transf= (TransferenciaCaja) transferencias.getListTransfCaja().get(0);
    		CreoSql crsql=new CreoSql(transf);
    		Consulta consu=crsql.obtengoResultSet();
    		// Only getRset is passed to the report.
    		rset=consu.getRset();

            // Ahora toca generar el reporte
            OpusReporterConfig config = new OpusReporterConfig();
            config.setAltoHoja(0);
            config.setAnchoHoja(0);
            // The trailing separator lets the file name be appended directly when the output path
            // is rebuilt below.
            config.setLugarSalida(System.getProperty("java.io.tmpdir")+ File.separator);
            config.setCantidadCopias(1);
            config.setNombreDoc("Listado");
            config.setDuplex("N");
            config.setPaper("A4");
            config.setNombreImpresora("");
            config.setConsulta("");
            // cal1 is set in the constructor, so repeated calls on one instance reuse the same name.
            config.setNombreArchivo("Listado Caja"+ new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime())+ ".pdf");
            String file="";
            config.setMetodoSalida("PDF");
            OpusRepoPrinter printer = new OpusRepoPrinter();

            HashMap<String, Object>	hm=new HashMap<>();

            // The template path is built under getOpusPath, and its bytes are read through
            // fileController.
            file=params.getOpusPath() + "/unit0/reportes/impresionCaja.jrxml";
            byte[] fata =  fileController.getFile(file);
            ByteArrayInputStream  repor = new ByteArrayInputStream(fata);

            printer.generateReport(repor,rset, config, hm);

            // The PDF path is rebuilt from the same output folder and file name set in config.
            String nomarch = config.getLugarSalida()+ config.getNombreArchivo() ;
            java.awt.Desktop desk = null;
            // If the desktop or its OPEN action is unsupported, the PDF is left in the temp folder
            // and nothing is shown.
            if(java.awt.Desktop.isDesktopSupported()){
            	desk = java.awt.Desktop.getDesktop();
            	if(desk.isSupported(java.awt.Desktop.Action.OPEN)){
            		File f = new File(nomarch);
            		desk.open(f);
            	}
            }

    	}else{
    		javax.swing.JOptionPane.showMessageDialog(null, "No hay datos para mostrar","Información",javax.swing.JOptionPane.INFORMATION_MESSAGE);
    	}


    }

	public static void main(String[] args){



		// Runs on the Swing event thread because imprimo may show a dialog and open a file.
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run(){
	            try {

					OpusParameters	params = new OpusParameters("192.168.1.33:8080","/home/paquete/","0000","USUARIO","124","99","GA");
					OpusCashController cashController = new OpusCashController(params);
					OpusFileController 			fileController = new OpusFileController(params);
					Rangos rando=new Rangos();
					RangoPrincipal principales=new RangoPrincipal();
					// Initial and final transaction are equal, so the range selects one
					// transaction.
					principales.setTransaccionFinal("0000000052");
					principales.setTransaccionInicial("0000000052");
					rando.setPrincipales(principales);
					RangoMovimientos movimientos=new RangoMovimientos();
					movimientos.setVanAnulados(true);
					movimientos.setDetalleMovimientos(true);
					rando.setMovimientos(movimientos);
					RangoEspecial especial=new RangoEspecial();
					especial.setDetPendientesProcesar(false);
					rando.setEspecial(especial);
					System.out.println(ClassXMLBinding.getXML(rando));
					ImpresionCaja imp=new ImpresionCaja(params,cashController,fileController,rando);
					imp.imprimo();

				} catch (Throwable ex) {
					OpusErrorTraceDialog.showErrorDialog(ex);
				}
			}
		} );


	}
}
