/*
 * Prints a non-electronic invoice or ticket for a stored document directly on a printer, choosing
 * the query, page size and Jasper template from the installation's shortName. imprimoNoCFE loads
 * the document, copies its print data into a DatosImpresionDto, builds an OpusReporterConfig and a
 * SQL string, reads the template bytes and asks CreoSql for the ResultSet that OpusRepoPrinter
 * renders. For MARKET, romaneo decides whether the items and series overflow the invoice's seven
 * lines. When they do, a second report from romaneoMarket.jrxml and a second query is printed
 * after the invoice with the same config.
 */
package selsaren;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.HashMap;

import opus.domain.OpusParameters;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentItem;
import opus.domain.print.OpusReporterConfig;
import opus.reporter.print.OpusRepoPrinter;
import opus.ws.persistence.OpusInvoiceController;
import opus.ws.tools.OpusFileController;

public class ImpresionNoCFE {

	public static void imprimoNoCFE(OpusParameters params, String doc) throws Exception{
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
		
		// Only ZENTRAL and GARAGE print on an 80-wide, 5000-high roll with no named paper; every
		// other shortName gets A4 with the zero sizes set above.
		if (!params.getShortName().equals("ZENTRAL") && !params.getShortName().equals("GARAGE")) {
			config.setPaper("A4");
		}
		else {
			config.setAltoHoja(5000);
			config.setAnchoHoja(80);
			config.setPaper("");
		}
				
		// para impresion directa
		
		// si esta definida toma esa
		config.setNombreImpresora(datosImpre.getNombreImpresora());
		
		String sqlConsulta0="";

		String sqlConsulta1="";

		// Computed once and reused to pick the query, the template and whether the second report
		// is printed.
		boolean romaneo=romaneo(odoc, params);
		
		if (params.getShortName().equals("MARKET")) {
			if (romaneo) {
				// The invoice query for an overflowing document carries no supply descriptions;
				// those appear only in sqlConsulta1 below.
				sqlConsulta0="SELECT c.desFormaPago, c.nroDocumento, c.codMovimiento, c.desMovimiento, c.rut, c.nroCuenta, c.desCuenta, c.direccion, c.telefono, c.totalGral, "
						+"c.totalNeto, c.totalIva, c.simboloMoneda, c.localidad, c.codPersona, c.desPersona, c.docPrevio, c.fecha, "
						+ "i.item, i.codArticulo, i.desArticulo, i.cantidad, i.precioUnitario, i.totalLinea, "
						+ "v.via    "
						+ "FROM cabDocumentos c "
						+"INNER JOIN itemsDocumentos i ON c.nroDocumento = i.nroDocumento AND c.codMovimiento = i.codMovimiento AND c.terminal = i.terminal "
						+"INNER JOIN viasDocumentos v ON c.nroDocumento = v.nroDocumento AND c.codMovimiento = v.codMovimiento AND c.terminal = v.terminal "
						+ "ORDER BY c.nroDocumento, v.via, i.item";
				
				// Used only by the second report. The subquery joins all supply descriptions of an
				// item into one space-separated field, giving one row per item, and there is no
				// join with viasDocumentos.
				sqlConsulta1="SELECT (SELECT GROUP_CONCAT(s.descripcion SEPARATOR ' ') FROM insumosDocumentos s WHERE i.nroDocumento = s.nroDocumento AND i.terminal = s.terminal AND i.codMovimiento = s.codMovimiento AND i.item = s.item) as descripcion, c.nroDocumento, c.codMovimiento, c.desMovimiento, c.rut, c.nroCuenta, c.desCuenta, c.direccion, c.telefono, c.totalGral, "
						+"c.totalNeto, c.totalIva, c.simboloMoneda, c.localidad, c.codPersona, c.desPersona, c.docPrevio, c.fecha, "
						+ "i.item, i.codArticulo, i.desArticulo, i.cantidad, i.precioUnitario, i.totalLinea, c.terminal "
						+ "FROM cabDocumentos c "
						+"INNER JOIN itemsDocumentos i ON c.nroDocumento = i.nroDocumento AND c.codMovimiento = i.codMovimiento AND c.terminal = i.terminal "
						+ "ORDER BY c.nroDocumento, i.item";
			}
			else {
				// The LEFT JOIN keeps items that have no supply rows, with descripcion NULL, and
				// repeats an item once per supply row, for each via.
				sqlConsulta0="SELECT s.descripcion, c.nroDocumento, c.codMovimiento, c.desMovimiento, c.rut, c.nroCuenta, c.desCuenta, c.direccion, c.telefono, c.totalGral, "
						+"c.totalNeto, c.totalIva, c.simboloMoneda, c.localidad, c.codPersona, c.desPersona, c.docPrevio, c.fecha, "
						+ "i.item, i.codArticulo, i.desArticulo, i.cantidad, i.precioUnitario, i.totalLinea, " 
						+ " v.via, c.terminal "
						+ "FROM cabDocumentos c "
						+"INNER JOIN itemsDocumentos i ON c.nroDocumento = i.nroDocumento AND c.codMovimiento = i.codMovimiento AND c.terminal = i.terminal "
						+"INNER JOIN viasDocumentos v ON c.nroDocumento = v.nroDocumento AND c.terminal = v.terminal AND c.codMovimiento = v.codMovimiento "
						+"LEFT JOIN insumosDocumentos s ON i.nroDocumento = s.nroDocumento AND i.terminal = s.terminal AND i.codMovimiento = s.codMovimiento AND i.item = s.item "
						+ "ORDER BY c.nroDocumento, v.via, i.item";
				System.out.println("**** "+sqlConsulta0);
			}
		}
		else if (params.getShortName().equals("KEN") || params.getShortName().equals("GOAIRME")) {				
			// KEN and GOAIRME share this query but use different templates below.
			sqlConsulta0="SELECT c.nroDocumento, c.fecha, c.codMovimiento, c.desMovimiento, c.nroCuenta, c.desCuenta, "
					+"c.rut, c.direccion, c.docPrevio, c.telefono, c.totalNeto, c.totalIva, c.ivaTMin, c.ivaTBas, c.totalGral, c.textoCab1, "
					+"c.simboloMoneda, "
					+ "v.via, "
					+ "i.item, i.codArticulo, i.desArticulo, i.cantidad, i.precioUnitario, i.totalLinea, i.porcIva "
					+ "FROM cabDocumentos c "
					+"INNER JOIN itemsDocumentos i ON c.nroDocumento=i.nroDocumento AND c.terminal=i.terminal AND c.codMovimiento = i.codMovimiento "
					+"INNER JOIN viasDocumentos v ON c.nroDocumento=v.nroDocumento AND c.terminal=v.terminal AND c.codMovimiento = v.codMovimiento "
					+"ORDER BY c.nroDocumento, v.via, i.item";
		}
		else { 
			if (params.getShortName().equals("ZENTRAL")) {
				sqlConsulta0="SELECT c.*, "
						+ "i.* "
						+"FROM cabDocumentos c "
						+"INNER JOIN itemsDocumentos i ON c.nroDocumento=i.nroDocumento AND c.codMovimiento=i.codMovimiento AND c.terminal=i.terminal "
						+"ORDER BY c.nroDocumento, i.item";
			}
			else if (params.getShortName().equals("GARAGE")) {
				// Items are matched on nroDocumento alone here, while the other queries also match
				// codMovimiento and terminal.
				sqlConsulta0="SELECT c.fecha, c.horaSistema, c.desCuenta, c.nroCuenta, c.direccion, c.telefono, c.observacion1, c.observacion2, c.observacion3, "
						+ "i.codArticulo, i.desArticulo, i.cantidad, i.precioUnitario, i.totalLinea, "
						+ "c.totalGral "
						+"FROM cabDocumentos c "
						+"INNER JOIN itemsDocumentos i ON c.nroDocumento = i.nroDocumento "
						+"ORDER BY c.nroDocumento, i.item";
				
			}
			else {
				// Default query for any other shortName, giving one row per via and item like the
				// other invoice queries.
				sqlConsulta0="SELECT v.via, c.simboloMoneda ,c.rut, c.desMovimiento, c.nroDocumento, c.desCuenta, c.nroCuenta, c.direccion, c.fecha, c.totalNeto, c.totalIva, c.totalGral, "
						+ "i.item, i.codArticulo, i.desArticulo, i.cantidad, i.precioUnitario, i.porcDescuento, i.totalLinea "
						+"FROM cabDocumentos c "
						+"INNER JOIN itemsDocumentos i ON c.nroDocumento=i.nroDocumento AND c.codMovimiento=i.codMovimiento AND c.terminal=i.terminal "
						+"INNER JOIN viasDocumentos v ON c.nroDocumento=v.nroDocumento AND c.codMovimiento=v.codMovimiento AND c.terminal=v.terminal "
						+"ORDER BY c.nroDocumento, v.via, i.item";
			}
		}
				
		config.setConsulta(sqlConsulta0);

		Calendar cal1 = Calendar.getInstance();
		
        // The name is codMovDesc followed by unpadded day, month, year, hour, minute and second
        // digits, then .pdf.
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
		
		// facturaMarket.jrxml is used only when romaneo is true, in which case romaneoMarket.jrxml
		// is printed afterwards.
		if (params.getShortName().equals("MARKET")) {
			file = params.getOpusPath()+"/unit0/reportes/facturaMarketSerie.jrxml";
			if (romaneo) {
				file = params.getOpusPath()+"/unit0/reportes/facturaMarket.jrxml";
			}
		}
		else if (params.getShortName().equals("KEN")) { 
			file = params.getOpusPath()+"/unit0/reportes/facturaGrupoKen.jrxml";			
		}
		else if (params.getShortName().equals("GOAIRME")) {
			// GOAIRME takes its template name from the document's Jasper design field rather than
			// from a fixed file.
			file = params.getOpusPath()+"/unit0/reportes/"+datosImpre.getDisJasper();
		}
		else if (params.getShortName().equals("ZENTRAL")) {
			file = params.getOpusPath()+"/unit0/reportes/ticketZentral.jrxml";
		}
		else if (params.getShortName().equals("GARAGE")) {
			file = params.getOpusPath()+"/unit0/reportes/pedidoGarageSushi.jrxml";
		}
		else {
			file = params.getOpusPath()+"/unit0/reportes/facturaIndoor.jrxml";
    	}
		
			byte[] fata=fileController.getFile(file);	

			ByteArrayInputStream repor=new ByteArrayInputStream(fata);

			// A missing or non-numeric value leaves linblan at 0. The number is only logged;
			// CreoSql gets the blank-line text through datosImpre.
			int linblan=0;
			if (params.getShortName().equals("GOAIRME")) {
				try{
					linblan=Integer.parseInt(datosImpre.getLineasEnBlanco());
				}
				catch(Exception e){
					
				}
			}
			System.out.println("al creosql con lineas en blanco = "+linblan);
			// CreoSql gets the same SQL text that was set on config, along with the document and
			// print data.
			CreoSql cc = new CreoSql(odoc, sqlConsulta0, params, datosImpre); 
		
			ResultSet rset=cc.obtengoResultSet();
		
			// ZENTRAL's template also receives an ipOpus parameter holding the host part of the
			// ip:port setting.
			if(params.getShortName().equals("ZENTRAL")) {
				HashMap<String, Object> hmimpre = new HashMap<String, Object>();
				// ipPort must contain a colon. For "myhost:8080", posi is 6 and ipOpus is
				// "myhost"; without a colon, indexOf gives -1 and substring throws.
				int	posi=params.getIpPort().indexOf(":");
				
				System.out.println("el loguitoooo "+params.getIpPort().substring(0, posi));
				hmimpre.put("ipOpus", params.getIpPort().substring(0,posi));
				printer.generateReport(repor, rset, config, hmimpre);
			}
			else {
				printer.generateReport(repor, rset, config);
			}
			// sqlConsulta1 is set only on the MARKET romaneo path, and that is also the only path
			// on which romaneo can be true.
			if (romaneo) {
				file = params.getOpusPath()+"/unit0/reportes/romaneoMarket.jrxml";

				fata=fileController.getFile(file);	

				repor=new ByteArrayInputStream(fata);

				config.setConsulta(sqlConsulta1);;
				
				// The second report is built with zero blank lines, and the previous text is put
				// back after it prints.
				String anteslin=datosImpre.getLineasEnBlanco();
				datosImpre.setLineasEnBlanco("0");
				cc = new CreoSql(odoc, sqlConsulta1, params, datosImpre); 
				
				rset=cc.obtengoResultSet();
				
				printer.generateReport(repor, rset, config);

				datosImpre.setLineasEnBlanco(anteslin);
				
			}

	}
	
	// true when the item and series lines do not fit in the 7 lines of the invoice
	public static boolean romaneo(OpusDocument odoc, OpusParameters params) {
		// Other shortNames never use the romaneo layout.
		if (params.getShortName().equals("MARKET")) {
			int cant=0;
			int	cants=0;
			
			// cant counts the items and cants counts the series across all items.
			for (int i=0;i<odoc.getItems().size();i++) {
				for (int j=0;j<((OpusDocumentItem) odoc.getItems().get(i)).getListSeries().size();j++) {
					cants++;
				}
				cant++;
			}
			Double cantrs=cants/2.0;
			// Rounds the half up to whole lines, as CreoSql prints two series a line: 5 series give
			// 2.5, which becomes 3; 6 series give 3.0, which stays 3.
			if (cantrs%1==0) {
				cants=cantrs.intValue();
			}
			else {
				cants=cantrs.intValue()+1;
			}
			// Seven lines are available. 3 items with 5 series need 3 + 3 = 6, leaving 1, so the
			// result is false; 4 items with 7 series need 4 + 4 = 8, giving -1, so the result is
			// true.
			int lb=7-(cant+cants);
			if (lb<0) {
				return true;
			}
			else{
				return false;
			}
		}
		return false;
	}
}
