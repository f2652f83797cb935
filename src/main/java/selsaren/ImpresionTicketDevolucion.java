/*
 * Prints one return ticket for each entry in a stored document's return-ticket list, straight to
 * the configured printer. imprimoTicketDevolucion loads the document, copies its print data, sets
 * an 80-wide, 1000-high sheet and reads ticketDevolucion.jrxml once. Then, for each ticket, it
 * passes all of that ticket's values as report parameters together with an empty one-record data
 * source. A document with no return tickets prints nothing.
 */
package selsaren;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import net.sf.jasperreports.engine.JREmptyDataSource;

import opus.domain.OpusParameters;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentTicketDev;
import opus.domain.print.OpusReporterConfig;
import opus.reporter.print.OpusRepoPrinter;
import opus.ws.persistence.OpusInvoiceController;
import opus.ws.tools.OpusFileController;

public class ImpresionTicketDevolucion {

	public static void imprimoTicketDevolucion(OpusParameters params, String doc) throws Exception{
		
		OpusInvoiceController invController=new OpusInvoiceController(params);
		
		OpusFileController fileController=new OpusFileController(params);

		OpusDocument odoc=invController.getDocumentReca(doc, false);

		OpusReporterConfig config = new OpusReporterConfig();
		
		DatosImpresionDto datosImpre = new DatosImpresionDto(); 
		
		datosImpre.setDisJasper(odoc.getDatosImpresion().getDisenioJasper());
		datosImpre.setEmpresaDireccion(odoc.getDatosImpresion().getEmpresaDireccion());
		datosImpre.setEmpresaDsc(odoc.getDatosImpresion().getEmpresaDescripcion());
		datosImpre.setEmpresaRut(odoc.getDatosImpresion().getEmpresaRut());
		datosImpre.setEmpresaTelefono(odoc.getDatosImpresion().getEmpresaTelefono());
		datosImpre.setLineasEnBlanco(odoc.getDatosImpresion().getLineasEnBlanco());
		datosImpre.setNombreImpresora(odoc.getDatosImpresion().getNombreImpresora());
		
		config.setAltoHoja(0);
		config.setAnchoHoja(0);
		
		config.setLugarSalida(System.getProperty("java.io.tmpdir") + File.separator);
		config.setCantidadCopias(1);
		config.setNombreDoc(odoc.getHeader().getCodMovDesc());
		config.setDuplex("N");
		
		// Both branches give the same sheet, and further down both pick the same template, so
		// shortName does not change this output.
		if (params.getShortName().equals("MARKET")) {
			config.setAltoHoja(1000);
			config.setAnchoHoja(80);
			config.setPaper("");
		}
		else {
			config.setAltoHoja(1000);
			config.setAnchoHoja(80);
			config.setPaper("");
		}
		
				
		// para impresion directa
		
		// si esta definida toma esa
		config.setNombreImpresora(datosImpre.getNombreImpresora());
		config.setMetodoSalida("IMP");
		
		OpusRepoPrinter printer= new OpusRepoPrinter();
		
		String file="";
		
		if (params.getShortName().equals("MARKET")) {
			file = params.getOpusPath()+"/unit0/reportes/ticketDevolucion.jrxml";
		}
		else {
			file = params.getOpusPath()+"/unit0/reportes/ticketDevolucion.jrxml";
    	}
    
		
		byte[] fata=fileController.getFile(file);	
		
		SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");

		for (OpusDocumentTicketDev tt: odoc.getTicketsDev() ) {
			
			// Each ticket gets a new stream over the same bytes, so every report reads the
			// template from its first byte.
			ByteArrayInputStream repor=new ByteArrayInputStream(fata);

	        HashMap<String, Object> hmimpre = new HashMap<String, Object>();
			
	        hmimpre.put("tipoTicket", tt.getTipo());
	        hmimpre.put("productoId", tt.getArticuloId());
	        hmimpre.put("productoDsc", tt.getArticuloDsc());
	        hmimpre.put("importe", tt.getImporte());
	        // Type "R" refers to the sale in this document and also prints a limit date. Other
	        // types take the original sale's number, terminal and movement from the ticket itself.
	        if (tt.getTipo().equals("R")) {
	    		hmimpre.put("nroVenta", odoc.getHeader().getNumber()+"/"+odoc.getHeader().getTerminal()+"/"+odoc.getHeader().getCodMovId());
	    		hmimpre.put("fechaLimite", formater.format(tt.getFechaLimite()));
	        }
	        else {
	        	hmimpre.put("nroVenta", tt.getNroVenta()+"/"+tt.getTerVenta()+"/"+ tt.getCmVenta());
	        }
    		hmimpre.put("nroDevolucion", tt.getNroDev()+"/"+tt.getTerminalDev()+"/"+tt.getCodMovDev());
	        hmimpre.put("nroTicket", tt.getTicketId());
    		// Formatted as dd/MM/yyyy, so day 5 of month 3 prints as 05/03/ followed by the
    		// four-digit year.
    		hmimpre.put("fechaCompra", formater.format(odoc.getHeader().getDate()));

	        // JREmptyDataSource(1) supplies one empty record, so the detail band prints once and
	        // all visible data comes from hmimpre.
	        printer.generateReport(repor, new JREmptyDataSource(1), config, hmimpre);
		}
		


	}
}
