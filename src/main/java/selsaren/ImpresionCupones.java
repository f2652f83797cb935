/*
 * Prints coupons for a document straight to a printer through a JasperReports template.
 * imprimoCupon copies the document's print data into a DatosImpresionDto and fills an
 * OpusReporterConfig with an 80-wide, 1000-high sheet, the printer name, the output method and a
 * timestamped file name. It then loads cuponGenerico.jrxml, and CreoSqlCupones takes the document,
 * the SQL text, the parameters and the DTO and returns the ResultSet that OpusRepoPrinter fills
 * the template with.
 */
package selsaren;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.sql.ResultSet;
import java.util.Calendar;

import opus.domain.OpusParameters;
import opus.domain.invoicing.OpusDocument;
import opus.domain.print.OpusReporterConfig;
import opus.reporter.print.OpusRepoPrinter;
import opus.ws.tools.OpusFileController;

public class ImpresionCupones {

	public static void imprimoCupon(OpusParameters params, OpusDocument odoc) throws Exception{
		
		OpusFileController fileController=new OpusFileController(params);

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
		
		// Both branches set the same sheet, so every shortName gets an 80-wide, 1000-high page
		// with no named paper.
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
		
		String sqlConsulta0="";

		// Each coupon row carries all its notes joined into one space-separated string in nnotas;
		// a coupon with no notes gets NULL there.
		sqlConsulta0="SELECT (SELECT GROUP_CONCAT(s.texto SEPARATOR ' ') FROM notas s WHERE s.cuponId =c.cuponId) as nnotas, c.cuponId, c.cuponDsc, c.cuponVto, c.cuponDto, c.cuponImporte, c.cuponSorteo, c.imagen, c.documento FROM cupones c";
		
				
		config.setConsulta(sqlConsulta0);

		Calendar cal1 = Calendar.getInstance();
		
        // The fields are appended without padding or separators, so day 5 of month 3 contributes
        // "53" right after codMovDesc.
        config.setNombreArchivo(odoc.getHeader().getCodMovDesc() 
        		+ cal1.get(Calendar.DATE)
        		+ (cal1.get(Calendar.MONTH) + 1)
        		+ cal1.get(Calendar.YEAR)
        		+ cal1.get(Calendar.HOUR_OF_DAY)
        		+ cal1.get(Calendar.MINUTE)
        		+ cal1.get(Calendar.SECOND) 
        		+ ".pdf");
        
        config.setMetodoSalida("IMP");
		
		OpusRepoPrinter printer= new OpusRepoPrinter();
		
		String file="";
		
		file = params.getOpusPath()+"/unit0/reportes/cuponGenerico.jrxml";

		
		byte[] fata=fileController.getFile(file);	

		ByteArrayInputStream repor=new ByteArrayInputStream(fata);
		
		// The SQL text already set on config is handed to CreoSqlCupones together with the
		// document and print data.
		CreoSqlCupones cc = new CreoSqlCupones(odoc, sqlConsulta0, params, datosImpre); 
		
		ResultSet rset=cc.obtengoResultSet();
		
		printer.generateReport(repor, rset, config);

	}
}
