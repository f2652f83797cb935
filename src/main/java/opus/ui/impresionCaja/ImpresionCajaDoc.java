/*
 * Prints one PDF per invoicing document from the facturaSPLFcaja.jrxml template. The template is
 * read once and CreoSqlDoc is loaded once with the whole document list. For each document, a query
 * joining cabHeader and cabItems on the document number yields the row set that is filled into the
 * report, written to the temp folder and opened. A one-second pause between documents keeps the
 * time-stamped file names distinct.
 */
package opus.ui.impresionCaja;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import opus.domain.OpusParameters;
import opus.domain.invoicing.OpusDocument;
import opus.domain.print.OpusReporterConfig;
import opus.reporter.print.OpusRepoPrinter;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ws.persistence.OpusInvoiceController;
import opus.ws.tools.OpusFileController;

public class ImpresionCajaDoc {
	private final OpusParameters 				params;
    private final OpusFileController 			fileController;
    private ResultSet	rset;
    private ResultSet	rset2;
	private final ArrayList<OpusDocument> listDocuments;


	public ImpresionCajaDoc(OpusParameters params, OpusFileController 			fileController, ArrayList<OpusDocument> listDocuments)throws Throwable{
		this.params=params;
		this.fileController=fileController;
		this.listDocuments=listDocuments;

	}

    public void imprimo()throws Throwable{
        OpusReporterConfig config = new OpusReporterConfig();

    	// Ahora toca generar el reporte
        config.setRecordar("S");
        config.setAltoHoja(0);
        config.setAnchoHoja(0);
        config.setLugarSalida(System.getProperty("java.io.tmpdir")+File.separator);
        config.setCantidadCopias(1);
        config.setNombreDoc("Listado");
        config.setDuplex("N");
        config.setPaper("A4");
        config.setNombreImpresora("");
        config.setConsulta("");
        String file="";
        config.setMetodoSalida("PDF");
        OpusRepoPrinter printer = new OpusRepoPrinter();

        HashMap<String, Object>	hm=new HashMap<>();
        file=params.getOpusPath() + "/unit0/reportes/facturaSPLFcaja.jrxml";
		String path = "";
		// The template bytes are fetched once, but a fresh ByteArrayInputStream is made per
		// document because reading the report consumes the stream.
		byte[] fata =  fileController.getFile(file);
		CreoSqlDoc crsql=new CreoSqlDoc(listDocuments);
		for(int i=0;i<listDocuments.size();i++){
            // The name has one-second precision; with the one-second sleep at the end of each
            // pass, no two documents get the same path.
            Calendar cal1 = Calendar.getInstance();
            config.setNombreArchivo("Listado Caja"+ new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime())+ ".pdf");
        	ByteArrayInputStream  repor = new ByteArrayInputStream(fata);
			OpusDocument  document=listDocuments.get(i);
			String consulta="";
			consulta="SELECT a.*, b.* "+
			 "FROM cabItems b INNER JOIN cabHeader a ON a.nroDocumento = b.nroDocumento "+
			 "WHERE a.nroDocumento = '" + String.valueOf(document.getHeader().getNumber()).replace("'", "''") + "'  ORDER BY a.nroDocumento";
			rset=crsql.getConsulta(consulta);

            printer.generateReport(repor,rset, config, hm);

            String nomarch = config.getLugarSalida()+ config.getNombreArchivo() ;
            java.awt.Desktop desk = null;
            if(java.awt.Desktop.isDesktopSupported()){
            	desk = java.awt.Desktop.getDesktop();
            	if(desk.isSupported(java.awt.Desktop.Action.OPEN)){
            		File f = new File(nomarch);
            		desk.open(f);
            	}
            }
            // Ensures the next iteration's timestamp falls in a later second than this one.
            Thread.sleep(1000);

		}



    }

	public static void main(String[] args){



		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run(){
	            try {

					OpusParameters	params = new OpusParameters("192.168.1.33:8080","/home/paquete/","0000","USUARIO","124","99","GA");
					params.setTipoServWS("W");
					OpusInvoiceController 		invController = new OpusInvoiceController(params);
					OpusFileController 			fileController = new OpusFileController(params);

					ArrayList<String> docus=new ArrayList<String>();
			    	docus.add("901873xXFa");
			    	docus.add("00042261Cp");
			    	docus.add("000423xYCp");
					if(docus.size()>0){
						ArrayList<OpusDocument>  documents= new ArrayList<OpusDocument>();
				    	for(int i=0;i<docus.size();i++){
				    		String numDoc=docus.get(i);
							OpusDocument document=invController.getDocument(numDoc);
							// Numbers the controller cannot find are skipped; if none are found,
							// imprimo still runs with an empty list and produces no PDF.
							if(document!=null){
									documents.add(document);
							}
				    	}
						ImpresionCajaDoc impCajaDoc=new ImpresionCajaDoc(params,fileController,documents);

						impCajaDoc.imprimo();
					}

				} catch (Throwable ex) {
					OpusErrorTraceDialog.showErrorDialog(ex);
				}
			}
		} );


	}
}
