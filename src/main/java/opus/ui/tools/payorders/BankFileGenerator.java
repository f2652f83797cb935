/*
 * Builds a payment-order export file for the bank named by a batch and writes it into a folder the
 * user picks. The static entry point shows a directory chooser and then switches on the batch's
 * bank number to one private generator. Each generator walks batch lines, then their pay orders,
 * then the order lines. It nets each order line as (amount − discount), negated when the line's
 * debit/credit flag is 1, and writes fixed-width or delimited records through a FileWriter that is
 * closed in a finally block. cleanString and getBICcode are shared helpers for name text and
 * destination bank codes.
 */
package opus.ui.tools.payorders;

import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import opus.domain.accounting.BankData;
import opus.domain.accounting.PayOrder;
import opus.domain.accounting.PayOrderLine;
import opus.domain.cash.PayOrdersBatch;
import opus.domain.cash.PayOrdersBatchLine;

import utiles.StrUtils;

public class BankFileGenerator {
	
	/**
	 * Convenience overload that passes an empty issuer id; of the generators, only the one for
	 * bank number 128 reads that value.
	 */
	public static void generateBankFile(JComponent parent, PayOrdersBatch batch, BankData bdata) throws  Exception{
		generateBankFile(parent, batch, bdata, "");

	}

	/**
	 * Nothing is written when the chooser is cancelled or closed. Exceptions from parsing the bank
	 * number, or from the generators' file and number handling, reach the caller unchanged.
	 */
	public static void generateBankFile(JComponent parent, PayOrdersBatch batch, BankData bdata, String rut) throws  Exception{
		BankFileGenerator generator = new BankFileGenerator();
		JFileChooser fc = new JFileChooser();
		// The user picks a folder, not a file; each generator builds its own file name inside it
		// from the current date.
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int resu = fc.showSaveDialog(parent);
		if(resu == JFileChooser.APPROVE_OPTION){
			// getBankBCNum must hold an integer string, or parseInt throws NumberFormatException
			// before any file is created.
			switch(Integer.parseInt(batch.getBankBCNum())){
				case 113: generator.generateItau(fc.getSelectedFile().getAbsolutePath(), batch, bdata);break;
				case 128: generator.generateScotia(fc.getSelectedFile().getAbsolutePath(), batch, bdata, rut);break;
				case 137: generator.generateSantander(fc.getSelectedFile().getAbsolutePath(), batch, bdata);break;
				case 153: generator.generateBBVA(fc.getSelectedFile().getAbsolutePath(), batch, bdata);break;
				case 162: generator.generateHeritage(fc.getSelectedFile().getAbsolutePath(), batch, bdata); break;	
				// Unlisted bank numbers get an error dialog and no file is written.
				default: JOptionPane.showMessageDialog(parent, "Metodo de generación de pagos para el banco " + batch.getBankBCNum() + " no implementado.", "Banco no implementado", JOptionPane.ERROR_MESSAGE);break;
			}				
		}
	}

	/**
	 * Replaces Ñ/ñ with '#' and drops the acute accent from each vowel, one character for one
	 * character. Callers rely on this by padding with the original name's length, so a
	 * 12-character name still pads to the intended width.
	 */
	public String cleanString(String cade){
		String resu = cade;
		// replaceAll takes a regular expression, but these patterns are single plain letters, so
		// each behaves as a literal replace.
		resu = resu.replaceAll("Ñ", "#");
		resu = resu.replaceAll("ñ", "#");
		resu = resu.replaceAll("Á", "A");
		resu = resu.replaceAll("á", "a");
		resu = resu.replaceAll("É", "E");
		resu = resu.replaceAll("é", "e");
		resu = resu.replaceAll("Í", "I");
		resu = resu.replaceAll("í", "i");
		resu = resu.replaceAll("Ó", "O");
		resu = resu.replaceAll("ó", "o");
		resu = resu.replaceAll("Ú", "U");
		resu = resu.replaceAll("ú", "u");
		return resu;
	}
  
	/**
	 * Writes one fixed-width record per pay order and currency, but only when that order's net
	 * total in that currency is positive. The dollar record comes before the peso record. No
	 * header or trailer is written.
	 */
	private void generateItau(String path, PayOrdersBatch batch, BankData bdata) throws Exception{
	
		SimpleDateFormat sdfar = new SimpleDateFormat("ddMMyy");
		// FileWriter truncates, so a second run on the same day into the same folder replaces the
		// earlier file.
		FileWriter fw = new FileWriter(path + File.separator + "Itau_" + sdfar.format(new Date()) + ".txt");
		try {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	
		String provName = null;
		String transfAccount = null;
		String rut = null;
		String calle = null;
		String numDire = null;
		String localidad = null;
		String cp = null;
		String codDep = null;
		String telefono = null;
		String email = null;
		String numProveedor = null;
		String texto = null;
		String destiPag = "PAP";
		DecimalFormat df16 = new DecimalFormat("0000000000000000");
		DecimalFormat df3 = new DecimalFormat("000");
		double totalProvPes = 0;
		double totalProvDol = 0;	
		int signo = 1;
		String auxDoc = null;
		
		for (PayOrdersBatchLine bl : batch.getLines()) {					
			for (PayOrder po : bl.getOrders()) {
				totalProvPes = 0;
				totalProvDol = 0;					
				for (PayOrderLine plin : po.getLines()) {
					// Lines flagged 1 subtract from the order's total. For example, a 100.00 line
					// and a flagged 30.00 line net to 70.00.
					if (plin.getLineDC() == 1) {
						signo = -1;
					}
					else{
						signo = +1;
					}
					// Domicilio
					calle = StrUtils.dupeString(" ", 30);
					numDire = StrUtils.dupeString(" ", 5);
					localidad = StrUtils.dupeString(" ", 19);
					cp = StrUtils.dupeString(" ", 5);
					codDep = " ";
					telefono = StrUtils.dupeString(" ", 19);
					
					// Mail and name are right-padded with spaces to 50 characters. The destination
					// account, tax id and identity number are left-padded to 22, 12 and 12.
					email = po.getBankInfo().getBeneficiaryMail() + StrUtils.dupeString(" ",50 - po.getBankInfo().getBeneficiaryMail().length());
					rut = StrUtils.dupeString(" ",12 - bl.getRut().length()) + bl.getRut();
					String cedula = StrUtils.dupeString(" ",12 - bl.getCedula().length()) + bl.getCedula();
					transfAccount = StrUtils.dupeString(" ",22 - po.getBankInfo().getBeneficiaryAccount().length()) + po.getBankInfo().getBeneficiaryAccount();
					provName = cleanString(po.getBankInfo().getBeneficiaryName()) + StrUtils.dupeString(" ",50 - po.getBankInfo().getBeneficiaryName().length());
					numProveedor = StrUtils.dupeString(" ", 14);
					texto = StrUtils.dupeString(" ", 1000);						
					// rut is already padded here, so the trim test picks "9" plus the 12-character
					// tax id whenever the batch line has one. Only a blank tax id falls back to
					// "1" plus the identity number.
					auxDoc = rut!=null && !rut.trim().equals("")?("9" + rut):("1" + cedula);
					// Currency id "00" is summed into the peso total. Any other id is summed into
					// the dollar total.
					if (plin.getMonedaId().equals("00")) {
						totalProvPes+=((plin.getLineAmount() - plin.getLineDiscount())*signo);					
					}else{
						totalProvDol+=((plin.getLineAmount() - plin.getLineDiscount())*signo);				
					}
				}					
				// Zero or negative net totals, such as orders made only of credit-flagged lines,
				// produce no record for that currency.
				if (totalProvDol>0) {
					
					// The amount goes into cents with no decimal point. For 123.45, ×100 formats
					// to "0000000000012345". parseLong drops the zeros to give "12345", which is
					// then left-padded with 11 spaces back to 16 characters.
					String monto = df16.format(totalProvDol*100);
					monto = String.valueOf(Long.parseLong(monto));
					monto = StrUtils.dupeString(" ", 16 - monto.length()) + monto;
					
					Integer numBank = Integer.parseInt(po.getBankInfo().getBankDestinoId());
					String numeroBank = numBank.toString();
					// The destination bank number is parsed and printed again to drop leading
					// zeros, then left-padded with spaces to 3 characters.
					String banco = StrUtils.dupeString(" ", 3 - numeroBank.length()) + numBank;
					
					// The record joins the fixed prefix, amount, yyyyMMdd due date, account type
					// and the padded fields in this exact order. The field widths set each value's
					// column, so reordering or resizing any piece shifts every later column.
					String linea = "PPV4 1US.D" + monto + sdf.format(po.getExpDate()) + po.getBankInfo().getBeneficiaryAccountType() + transfAccount + banco + provName + auxDoc + calle + numDire + localidad + cp + codDep + telefono + " " + numProveedor + email + texto + destiPag;	
					fw.write(linea + "\n");
				}
				if (totalProvPes>0) {
		
					String monto = df16.format(totalProvPes*100);
					monto = String.valueOf(Long.parseLong(monto));
					monto = StrUtils.dupeString(" ", 16 - monto.length()) + monto;					
					Integer numBank = Integer.parseInt(po.getBankInfo().getBankDestinoId());
					String numeroBank = numBank.toString();
					String banco = StrUtils.dupeString(" ", 3 - numeroBank.length()) + numBank;					
					// Identical to the dollar record except for the prefix text after "PPV4 1".
					String linea = "PPV4 1URGP" + monto + sdf.format(po.getExpDate()) + po.getBankInfo().getBeneficiaryAccountType() + transfAccount + banco + provName + auxDoc + calle + numDire + localidad + cp + codDep + telefono + " " + numProveedor + email + texto + destiPag;
						fw.write(linea + "\n");							
				}
			}
		}
		
		// Flushing inside try, with close in finally, makes sure the file handle is released even
		// when a parse or lookup throws partway through.
		fw.flush();
		} finally {
        fw.close(); 
		}
		}
	
	/**
	 * Writes one CRLF-terminated record per batch line. A fixed issuer prefix is followed by a
	 * block of fields for each of that line's pay orders, appended in order.
	 */
	private void generateScotia(String path, PayOrdersBatch batch, BankData bdata, String rut) throws Exception{	
		
		SimpleDateFormat sdfar = new SimpleDateFormat("ddMMyy");
		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
		DecimalFormat df15 = new DecimalFormat("000000000000000");
		FileWriter fw = new FileWriter(path + File.separator + "Scotia_" +  sdfar.format(new Date()) + ".txt");
		try {

		// The issuer id is right-padded with zeros to 18 characters. For example, "2100" becomes
		// "2100" followed by fourteen zeros. A null rut would fail here.
		String rutEmisor = rut + StrUtils.dupeString("0", 18-rut.length());

		double totalProv;

		// totalProv is reset per batch line, not per order, so each order's amount field shows the
		// running total of every order processed so far on that line.
		for (PayOrdersBatchLine bl : batch.getLines()) {
			totalProv = 0;
			// Issuer id, three blanks and "02" open every record.
			String line = rutEmisor + StrUtils.dupeString(" ", 3) + "02";						
			for (PayOrder po : bl.getOrders()) {
				for (PayOrderLine plin : po.getLines()) {
				int signo;
					if(plin.getLineDC() == 1){
						signo = -1;
					}
					else{
						signo = +1;
					}
					totalProv+=((plin.getLineAmount() - plin.getLineDiscount())*signo);					
				}	
				// The tax id is left-padded with zeros to 12 characters and the account to 19. The
				// same account is also zero-padded to 34 further on.
				String rutProv = StrUtils.dupeString("0",12 - bl.getRut().length()) + bl.getRut();								
				String transfAccount = StrUtils.dupeString("0",19 - po.getBankInfo().getBeneficiaryAccount().length()) + po.getBankInfo().getBeneficiaryAccount();
				String provName = cleanString(po.getBankInfo().getBeneficiaryName()) + StrUtils.dupeString(" ",40 - po.getBankInfo().getBeneficiaryName().length());
				String idProveedor = StrUtils.dupeString(" ", 9);
				String comentario = StrUtils.dupeString(" ", 30);
				String leyenda = StrUtils.dupeString(" ", 200);
				String mail = po.getBankInfo().getBeneficiaryMail() + StrUtils.dupeString(" ", 60-po.getBankInfo().getBeneficiaryMail().length());
				String bancoDestino = StrUtils.dupeString("0",3);
				String direccion = StrUtils.dupeString(" ", 100);
				// getBankId is looked up in the code table and the result is right-padded with
				// spaces to 11 characters. An id missing from the table yields null, and length()
				// then throws.
				String bic = getBICcode(Integer.parseInt(po.getBankInfo().getBankId()));
				bic = bic + StrUtils.dupeString(" ", 11-bic.length());
				String benefAcc = StrUtils.dupeString("0", 34-po.getBankInfo().getBeneficiaryAccount().length()) + po.getBankInfo().getBeneficiaryAccount();
				String nroFact = StrUtils.dupeString(" ", 30);
				String sucCtaBenef = StrUtils.dupeString(" ", 30);
				
				// Due date as ddMMyyyy, followed by 21 blanks.
				line = line + sdf.format(po.getExpDate()) + StrUtils.dupeString(" ", 21);							
				
				// df15 has no fraction digits, so the amount is written as a 15-digit whole
				// number. A "+" sign and the order's currency id follow it.
				line = line + df15.format(totalProv) + "+" + po.getCurrencyId();						
				line = line + transfAccount + StrUtils.dupeString(" ", 2); 
				line = line + provName + rutProv + idProveedor + " ";						
				// The comment and legend blocks appear twice, each time followed by 224 blanks.
				// The second copy also carries the 60-character mail.
				line = line + comentario + leyenda + StrUtils.dupeString(" ", 224); 
				line = line + comentario + leyenda + mail + StrUtils.dupeString(" ", 224);						
				line = line + direccion + bic + benefAcc;								
				line = line + nroFact + sucCtaBenef;
			}
			// Lines end with CRLF here and in the other generators, except the one for bank number
			// 113, which uses "\n".
			fw.write(line + "\r\n");
		}
		
		fw.flush();
		} finally {
        fw.close();
		}
	}
	
	/**
	 * Writes a header record "01", one "02" record per pay order and positive currency total, then
	 * trailer records "0301" for pesos and "0302" for dollars. Each trailer is written only when
	 * its batch-wide total is positive.
	 */
	private void generateSantander(String path, PayOrdersBatch batch, BankData bdata) throws Exception{	
	
		SimpleDateFormat sdfar = new SimpleDateFormat("ddMMyy");
		// The file name is only the ddMMyy date, the same pattern used by the bank-162 generator,
		// so both write to the same name on a given day.
		FileWriter fw = new FileWriter(path + File.separator + sdfar.format(new Date()) + ".txt");
		try {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String linea = "";
		String dirProv = StrUtils.dupeString(" ", 25);
		String locProv = StrUtils.dupeString(" ", 20);
		String cpProv = StrUtils.dupeString(" ", 10);
		String telProv = StrUtils.dupeString(" ", 10);
		String faxProv = StrUtils.dupeString(" ", 10);
		String mailProv = StrUtils.dupeString(" ", 65);
		String serieDocProv = "   ";
		String numDocProv = null;
		
		DecimalFormat df7 = new DecimalFormat("0000000");
		DecimalFormat df4 = new DecimalFormat("0000");
		DecimalFormat df3 = new DecimalFormat("000");
		DecimalFormat df11 = new DecimalFormat("00000000000");
		DecimalFormat df12 = new DecimalFormat("000000000000");
		DecimalFormat df16 = new DecimalFormat("0000000000000000");
		
		double totalPes = 0;
		double totalDol = 0;
		double totalProPes = 0;
		double totalProDol = 0;
		int signo = 1;
		
		// The super-discount code from BankData is right-padded with spaces to 2 characters.
		String superdescuento = bdata.getSuperDescuento();
		superdescuento = superdescuento + StrUtils.dupeString(" ",  2 - superdescuento.length());
		// Header: "01", client id zero-padded to 7, today's yyyyMMdd, the 2-character code, then
		// the dollar account (12 digits) and branch (4), then the peso account (12) and branch
		// (4). All of these must parse as numbers.
		linea = "01" + df7.format(Long.parseLong(bdata.getBankClientId())) + sdf.format(new Date()) + superdescuento + df12.format(Double.parseDouble(bdata.getBankUSDAccount())) + df4.format(Integer.parseInt(bdata.getBankSucUSDAccount())) + df12.format(Double.parseDouble(bdata.getBankUYUAccount())) + df4.format(Integer.parseInt(bdata.getBankSucUYUAccount())) + "\r\n";  
		fw.write(linea);
		
		// The tax id is left-padded to 15 and the account description right-padded to 65. Both are
		// fixed once per batch line.
		for (PayOrdersBatchLine bl : batch.getLines()) {	
	    	String rut = StrUtils.dupeString(" ",15 - bl.getRut().length()) + bl.getRut();
	    	String provName = bl.getLineAccountDsc() + StrUtils.dupeString(" ",65 - bl.getLineAccountDsc().length());						
				for (PayOrder po : bl.getOrders()) {	
					totalProDol = 0;
					totalProPes = 0;
					// The beneficiary account is parsed as a double and written as 11 zero-padded
					// digits, so it must be purely numeric.
					String transfAccount = df11.format(Double.parseDouble(po.getBankInfo().getBeneficiaryAccount()));
					// Both branches of this choice produce "T".
					String btipo = (po.getBankInfo().getBankType().equals("C")?"T"   // Corriente 
						: "T"); // Otros (ahorros)
					
					for (PayOrderLine plin : po.getLines()) {				
						if (plin.getLineDC() == 1) {
				    		signo = -1;
				    	}else{
				    		signo = +1;
				    		}
				    	
				    	// Order totals (totalPro*) are reset for each order. Batch totals
				    	// (totalPes/totalDol) keep adding across all orders for the trailer
				    	// records.
				    	if (plin.getMonedaId().equals("00")) {
				    		totalProPes+=((plin.getLineAmount() - plin.getLineDiscount())*signo);
				    		totalPes+=((plin.getLineAmount() - plin.getLineDiscount())*signo);						
				    	}else{
				    		totalDol+=((plin.getLineAmount() - plin.getLineDiscount())*signo);	
				    		totalProDol+=((plin.getLineAmount() - plin.getLineDiscount())*signo);							
		    			}
					// The document number is the order id right-padded to 10 characters. It is
					// reassigned on every line with the same value.
					numDocProv = po.getId() + StrUtils.dupeString(" ", 10 - po.getId().length());
					}
				
					// The dollar record carries currency flag "2" before the document number and
					// "02" at the end. The amount is in cents over 16 digits, so 1500.75 is
					// written as "0000000000150075".
					if (totalProDol>0) {
							linea = "02" + rut + provName + dirProv + locProv + cpProv + telProv + faxProv + StrUtils.dupeString(" ", 20) + mailProv + df3.format(Integer.parseInt(po.getBankInfo().getBankDestinoId())) + po.getBankInfo().getBeneficiarySuc() + StrUtils.dupeString(" ",  2)+ transfAccount + btipo + "FT" + serieDocProv + "2" + numDocProv + df16.format(totalProDol * 100) + sdf.format(po.getDate()) + sdf.format(po.getExpDate()) + "02" + "\r\n";
							fw.write(linea);	
						}
					
					// The peso record carries "1" and "01" in the same positions.
					if (totalProPes>0) {	
						linea = "02" + rut + provName + dirProv + locProv + cpProv + telProv + faxProv + StrUtils.dupeString(" ", 20) + mailProv + df3.format(Integer.parseInt(po.getBankInfo().getBankDestinoId())) + po.getBankInfo().getBeneficiarySuc() + StrUtils.dupeString(" ",  2)+ transfAccount + btipo + "FT" + serieDocProv + "1" + numDocProv + df16.format(totalProPes * 100) + sdf.format(po.getDate()) + sdf.format(po.getExpDate()) + "01" + "\r\n";
						fw.write(linea);
					}
				}	
		}
		// Trailer amounts use the same cents format. They are written only if the net batch total
		// for that currency is positive.
		if (totalPes>0) {
			linea = "0301" + df16.format(totalPes*100) + "\r\n";
			fw.write(linea);
		}
		if (totalDol>0) {
			linea = "0302" + df16.format(totalDol*100) + "\r\n";
			fw.write(linea);
		}
		
		fw.flush();
		} finally {
        fw.close();
		}
	}
	
	/**
	 * Maps a numeric bank id to a fixed code string. Any id not listed returns null, so callers
	 * that take length() of the result need an id from this table.
	 */
	public String getBICcode(int bcuBankId){
		switch(bcuBankId){
			case 1 : return "BROUUYMM";
			case 60 : return "CBCUUYMM";
			case 91 : return "BHUMUYM1";
			case 110 : return "CFACUYMM";
			case 113 : return "ITAUUYMM";
			case 128 : return "COMEUYMM";
			case 137 : return "BSCHUYMM";
			case 153 : return "BBVAUYMM";
			case 157 : return "BLICUYMM";
			case 162 : return "SURIUYMM";
			case 205 : return "CITIUYMM";
			case 246 : return "NACNUYMM";
			case 361 : return "PRBAUYMM";
			default : return null;		
		}
	}
	
	/**
	 * Writes one pipe-separated record per pay order. Records are numbered 1, 2, 3 … across the
	 * whole batch and take the debit account from BankData in the currency BankData names.
	 */
	private void generateHeritage(String path, PayOrdersBatch batch, BankData bdata) throws Exception{	
		SimpleDateFormat sdfar = new SimpleDateFormat("ddMMyy");
		// File name is the ddMMyy date only.
		FileWriter fw = new FileWriter(path + File.separator + sdfar.format(new Date()) + ".txt");
		try {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String line = "";
		String sep = "|";		
		DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols();
		unusualSymbols.setDecimalSeparator('.');
		// The '.' separator is forced so the amount always reads like "0000000001234.50", whatever
		// the default locale.
		DecimalFormat df = new DecimalFormat("0000000000000.00", unusualSymbols);
		String texto = "Pago proveedores";
		String moneda = null;
		String cuenta;
		String subcuenta;
		// The first 9 characters of the stored account are the account and the remainder is the
		// sub-account. An account shorter than 9 characters throws
		// StringIndexOutOfBoundsException.
		if (bdata.getMoneda().equals("00")) {
			cuenta = bdata.getBankUYUAccount().substring(0, 9);
			subcuenta = bdata.getBankUYUAccount().substring(9);
		}else{
			cuenta = bdata.getBankUSDAccount().substring(0, 9);
			subcuenta = bdata.getBankUSDAccount().substring(9);
		}					
		String direccion = StrUtils.dupeString(" ",  35);
		String cicob = StrUtils.dupeString(" ",  12);
		String nombcob = StrUtils.dupeString(" ",  35);
		String telef = StrUtils.dupeString(" ",  20);
		int numPago = 0;
		
		for (PayOrdersBatchLine bl : batch.getLines()) {	
	    	// totalProv is reset per batch line, so within a line each order's amount includes the
	    	// orders before it.
	    	double totalProv = 0;				  
				for (PayOrder po : bl.getOrders()) {								
					for (PayOrderLine plin : po.getLines()){
						int signo;
						if (plin.getLineDC() == 1) {
							signo = -1;
						}
					    else{
					    	signo = +1;
					    }					
					    // Currency code comes from the last order line processed: "0000" for "00",
					    // "2225" for any other id.
					    if (plin.getMonedaId().equals("00")) {
					    	moneda = "0000";
					    }else{
					    	moneda = "2225";
					    	}
					    totalProv+=((plin.getLineAmount() - plin.getLineDiscount())*signo);					
					}					
					String alaorden = StrUtils.dupeString(" ",  45);
					// numPago is not reset between batch lines. It is written left-aligned and
					// space-padded to 20 characters.
					numPago++;
					
					String strNumPago = String.valueOf(numPago);
					strNumPago = strNumPago + StrUtils.dupeString(" ", 20 - strNumPago.length());
					
					// texto is padded to 70 on the first order. Later orders add zero spaces
					// because its length is already 70.
					texto += StrUtils.dupeString(" ", 70 - texto.length());
					String nomprov = po.getAccountDescrip() + StrUtils.dupeString(" ",  30 - po.getAccountDescrip().length());		
					String cuentaBenef = po.getBankInfo().getBeneficiaryAccount();								
					cuentaBenef = cuentaBenef + StrUtils.dupeString(" ", 9 - cuentaBenef.length());
					String nombreBenef = po.getBankInfo().getBeneficiaryName();
					String nombreBenef2;
					 // Names over 35 characters are split into two 35-character fields. For
					 // example, a 50-character name gives characters 1–35 and then 36–50 plus 20
					 // spaces. Shorter names leave the second field blank.
					 if (nombreBenef.length()>35) {
						 nombreBenef2 = nombreBenef.substring(35);
						 nombreBenef = nombreBenef.substring(0, 35);
						 nombreBenef2 = nombreBenef2 + StrUtils.dupeString(" ", 35 - nombreBenef2.length());
					 }else{
					 	nombreBenef = nombreBenef + StrUtils.dupeString(" ", 35 - nombreBenef.length());
					 	nombreBenef2 = StrUtils.dupeString(" ",  35);
					 	}
					
					String nombrebanco = po.getBankInfo().getBankDestinationName();
					nombrebanco = nombrebanco + StrUtils.dupeString(" ", 35 - nombrebanco.length());
					String pais = "URUGUAY" + StrUtils.dupeString(" ", 28);
					String ciudad = "MONTEVIDEO" + StrUtils.dupeString(" ", 25);
					String canal;
					
					// Channel "0003" is used when the destination bank id is "162", otherwise
					// "0004". The beneficiary block below branches on the same test.
					if(po.getBankInfo().getBankDestinoId().equals("162")){
						canal = "0003";
					}
					else{
						canal = "0004";
					}
					
					line = cuenta + sep + subcuenta + sep + strNumPago + sep + texto + sep + sdf.format(po.getExpDate()) + sep + moneda + sep + df.format(totalProv) + sep + nomprov + sep + canal + sep + alaorden + sep;

					// For that destination the record carries "CC", "0015", the currency, the
					// account and the sub-account. Every other destination gets blank fields of
					// widths 2, 3, 4, 9 and 3 instead.
					if(po.getBankInfo().getBankDestinoId().equals("162"))	{
						String subCuentaBenef = po.getBankInfo().getBeneficiarySubAccount();
						line = line + "CC" + sep + "0015" + sep + moneda + sep + cuentaBenef + sep + subCuentaBenef + sep;
					}
					else{
						// Only in this branch is the account widened to 35 before being written
						// again near the end of the record.
						cuentaBenef = cuentaBenef + StrUtils.dupeString(" ", 35 - cuentaBenef.length());
						line = line + StrUtils.dupeString(" ", 2) + sep + StrUtils.dupeString(" ", 3) + sep + StrUtils.dupeString(" ", 4) + sep + StrUtils.dupeString(" ", 9) + sep + StrUtils.dupeString(" ", 3) + sep;
					}
					String bansuc = po.getBankInfo().getBeneficiarySuc();
					bansuc = bansuc + StrUtils.dupeString(" ", 35 - bansuc.length());
					// The tail holds the bank, branch, city, country, the beneficiary account and
					// both name fields, then fixed flags and blank collector fields. It ends with
					// two "CC"/"015"/currency groups and the debit account and sub-account again.
					line = line + nombrebanco + sep + bansuc + sep + StrUtils.dupeString(" ", 9) + sep + ciudad + sep + pais + sep + cuentaBenef + sep + nombreBenef + sep + nombreBenef2 + sep + direccion + sep + "1" + sep + telef + sep + "1" + sep + StrUtils.dupeString(" ", 35) + sep + "00" + sep + "000" + sep + cicob + sep + nombcob + sep + cicob + sep + nombcob + sep + cicob + sep + nombcob + sep + "CC" + sep + "015" + sep + moneda + sep + "CC" + sep + "015" + sep + moneda + sep + cuenta + sep + subcuenta;
					fw.write(line + "\r\n");
				}					
			}			
			fw.flush();
		} finally {
	    	fw.close();	
		}
		}
	
	/**
	 * Writes one comma-separated record per pay order, numbered from 1 across the batch. The
	 * account section is formatted by destination bank number, and text fields are wrapped by
	 * StrUtils.quoteStr.
	 */
	private void generateBBVA(String path, PayOrdersBatch batch, BankData bdata) throws Exception{
		DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols();
		unusualSymbols.setDecimalSeparator('.');
		SimpleDateFormat sdfaamm = new SimpleDateFormat("yyyyMMdd");
		// This generator alone names its file with a yyyyMMdd date.
		FileWriter fw = new FileWriter(path + File.separator + "BBVA_" + sdfaamm.format(new Date())  + ".txt");
		try {
		String line = "";
		String sep = ",";		
		String tipReg = "";
		String seccionCuenta = "";
		String subCuentaBenef = "";
		String moneda = "";
		String nombreProv = "";
		// Amounts use two decimals and a forced '.' separator, for example 1234.5 →
		// "0000000001234.50".
		DecimalFormat df16 = new DecimalFormat("0000000000000.00", unusualSymbols);
		DecimalFormat df14 = new DecimalFormat("00000000000000");
		DecimalFormat df12 = new DecimalFormat("000000000000");
		DecimalFormat df10 = new DecimalFormat("0000000000");
		DecimalFormat df9 = new DecimalFormat("000000000");
		DecimalFormat df7 = new DecimalFormat("0000000");
		DecimalFormat df4 = new DecimalFormat("0000");
		DecimalFormat df3 = new DecimalFormat("000");
		int numPago = 0;
		
		for(PayOrdersBatchLine bl : batch.getLines()){ 
			for (PayOrder po : bl.getOrders()) {	
		    	// Here the total is reset for each order, so each record carries that order's own
		    	// net amount.
		    	double totalProv = 0;	
				for (PayOrderLine plin : po.getLines()) {				
					int signo;
					if(plin.getLineDC() == 1){
						signo = -1;
					}
					else{
						signo = +1;
					}					
					// Currency code comes from the order's last line: "0000" for "00", "2222"
					// otherwise.
					if(plin.getMonedaId().equals("00")){
						moneda = "0000";
					}
					else{
						moneda = "2222";
					}	
					totalProv+=((plin.getLineAmount() - plin.getLineDiscount())*signo);			
				}
				numPago++;
				String concepto = StrUtils.dupeString(" ", 50);
				String mail = StrUtils.dupeString(" ",100);
				
				String rut = po.getAccountRut();
				rut = rut + StrUtils.dupeString(" ", 12 - rut.length());
				// The destination's code from getBICcode is padded to 10 characters. A destination
				// missing from that table makes length() throw here.
				String banco = getBICcode(Integer.parseInt(po.getBankInfo().getBankDestinoId()));
				banco = banco + StrUtils.dupeString(" ",10 - banco.length());
				String cuentaProv = po.getBankInfo().getBeneficiaryAccount();
				String sucCuentaProv = po.getBankInfo().getBeneficiarySuc();
				sucCuentaProv = sucCuentaProv + StrUtils.dupeString(" ", 35 -sucCuentaProv.length());
				 
				// Supplier names are padded to 40 characters for destination 153 and to 50 for all
				// others before quoting.
				if(Integer.parseInt(po.getBankInfo().getBankDestinoId())==153){
					nombreProv = po.getAccountDescrip();
					nombreProv = StrUtils.quoteStr(nombreProv + StrUtils.dupeString(" ",40 - nombreProv.length()));
				}
				else{
					nombreProv = po.getAccountDescrip();
					nombreProv = StrUtils.quoteStr(nombreProv + StrUtils.dupeString(" ",50 - nombreProv.length()));
				}
				
				// Each listed destination sets the record type and formats the account to its own
				// digit width before padding to 35. For example, case 113 turns "1234" into
				// "0001234" plus 28 spaces. An unlisted destination keeps the previous order's
				// account section and record type.
				switch(Integer.parseInt(po.getBankInfo().getBankDestinoId())){
				
					case 1: 					
						tipReg = "PRG"; 
						cuentaProv = df14.format(Long.parseLong(cuentaProv));
						cuentaProv = cuentaProv + StrUtils.dupeString(" ", 35 - cuentaProv.length());
						seccionCuenta = StrUtils.quoteStr(sucCuentaProv) + sep + StrUtils.quoteStr(cuentaProv) + sep + StrUtils.quoteStr(banco);
						break;
						
					case 91: 
						tipReg = "PRG";  
						cuentaProv = cuentaProv + StrUtils.dupeString(" ", 35 - cuentaProv.length()); 
						seccionCuenta = StrUtils.quoteStr(sucCuentaProv) + sep + StrUtils.quoteStr(cuentaProv) + sep + StrUtils.quoteStr(banco);
						break;	
						
					case 110:  
						tipReg = "PRG";
						cuentaProv = df9.format(Long.parseLong(cuentaProv));
						cuentaProv = cuentaProv + StrUtils.dupeString(" ", 35 - cuentaProv.length()); 
						seccionCuenta = StrUtils.quoteStr(sucCuentaProv) + sep + StrUtils.quoteStr(cuentaProv) + sep + StrUtils.quoteStr(banco);
						break;
						
					case 113:  
						tipReg = "PRG"; 
						cuentaProv = df7.format(Long.parseLong(cuentaProv));
						cuentaProv = cuentaProv + StrUtils.dupeString(" ", 35 - cuentaProv.length());
						seccionCuenta = StrUtils.quoteStr(sucCuentaProv) + sep + StrUtils.quoteStr(cuentaProv) + sep + StrUtils.quoteStr(banco);
						break;
						
					case 128:   
						tipReg = "PRG"; 
						cuentaProv = df10.format(Long.parseLong(cuentaProv));
						cuentaProv = cuentaProv + StrUtils.dupeString(" ", 35 - cuentaProv.length());
						seccionCuenta = StrUtils.quoteStr(sucCuentaProv) + sep + StrUtils.quoteStr(cuentaProv) + sep + StrUtils.quoteStr(banco);
						break;
						
					case 134:
						tipReg = "PRG"; 
						cuentaProv = df7.format(Long.parseLong(cuentaProv));
						cuentaProv = cuentaProv + StrUtils.dupeString(" ", 35 - cuentaProv.length());
						seccionCuenta = StrUtils.quoteStr(sucCuentaProv) + sep + StrUtils.quoteStr(cuentaProv) + sep + StrUtils.quoteStr(banco);
						break;
						
					case 137:   
						tipReg = "PRG";
						// Here the branch number is put in front of the account: branch 4 digits
						// plus account 12 digits, so branch "7" and account "55" give
						// "0007000000000055".
						cuentaProv = df4.format(Integer.parseInt(sucCuentaProv.trim())) + df12.format(Long.parseLong(cuentaProv));
						cuentaProv = cuentaProv + StrUtils.dupeString(" ", 35 - cuentaProv.length());
						seccionCuenta = StrUtils.quoteStr(sucCuentaProv) + sep + StrUtils.quoteStr(cuentaProv) + sep + StrUtils.quoteStr(banco);
						break;
						
					// Same-bank payments use type "PRV". They add ",000" after the name and write
					// an unquoted branch (3 digits), account (9) and sub-account (3), each
					// followed by a comma.
					case 153:   
						tipReg = "PRV";  
						nombreProv = nombreProv + sep + "000";
						seccionCuenta = df3.format(Integer.parseInt(po.getBankInfo().getBeneficiarySuc())) + sep + df9.format(Long.parseLong(po.getBankInfo().getBeneficiaryAccount())) + sep + df3.format(Integer.parseInt(po.getBankInfo().getBeneficiarySubAccount())) + sep;
						// Beneficiary account type "1" maps to 21, "2" to 23, and "0" or anything
						// else to 20.
						switch (po.getBankInfo().getBeneficiaryAccountType()) {
							case "1" : seccionCuenta = seccionCuenta + "21";
								break;
							case "2" : seccionCuenta = seccionCuenta + "23";
								break;
							case "0" :
							default: seccionCuenta = seccionCuenta + "20";
							break;
						}
						break;
						
					case 157:  
						tipReg = "PRG";
						cuentaProv = df4.format(Integer.parseInt(sucCuentaProv.trim())) + cuentaProv;
						cuentaProv = cuentaProv + StrUtils.dupeString(" ", 35 - cuentaProv.length());
						seccionCuenta = StrUtils.quoteStr(sucCuentaProv) + sep + StrUtils.quoteStr(cuentaProv) + sep + StrUtils.quoteStr(banco);
						break;
						
					case 162:  
						tipReg = "PRG";
						subCuentaBenef = po.getBankInfo().getBeneficiarySubAccount();
						cuentaProv = df4.format(Integer.parseInt(sucCuentaProv.trim())) + df9.format(Long.parseLong(cuentaProv)) + subCuentaBenef;
						cuentaProv = cuentaProv + StrUtils.dupeString(" ", 35 - cuentaProv.length());
						seccionCuenta = StrUtils.quoteStr(sucCuentaProv) + sep + StrUtils.quoteStr(cuentaProv) + sep + StrUtils.quoteStr(banco);
						break;
						
					case 205:  
						tipReg = "PRG";
						cuentaProv = df10.format(Long.parseLong(cuentaProv));
						cuentaProv = cuentaProv + StrUtils.dupeString(" ", 35 - cuentaProv.length());
						seccionCuenta = StrUtils.quoteStr(sucCuentaProv) + sep + StrUtils.quoteStr(cuentaProv) + sep + StrUtils.quoteStr(banco);
						break;
						
					case 246:  
						tipReg = "PRG"; 
						cuentaProv = cuentaProv + StrUtils.dupeString(" ", 35 - cuentaProv.length());
						seccionCuenta = StrUtils.quoteStr(sucCuentaProv) + sep + StrUtils.quoteStr(cuentaProv) + sep + StrUtils.quoteStr(banco);
						break;
						
					case 361:  
						tipReg = "PRG";
						cuentaProv = cuentaProv + StrUtils.dupeString(" ", 35 - cuentaProv.length());
						seccionCuenta = StrUtils.quoteStr(sucCuentaProv) + sep + StrUtils.quoteStr(cuentaProv) + sep + StrUtils.quoteStr(banco);
						break;
				}
				
				// Field order: type, client id (9 digits), payment number (4 digits), account
				// section, due date, currency, amount, name, concept, mail, then the fixed "C",
				// 845, 03 values and the tax id.
				line = (StrUtils.quoteStr(tipReg) + sep + df9.format(Long.parseLong(bdata.getBankClientId())) + sep + df4.format(numPago) + sep + seccionCuenta + sep + sdfaamm.format(po.getExpDate()) + sep + moneda + sep + df16.format(totalProv) + sep + nombreProv + sep + StrUtils.quoteStr(concepto) + sep +
						StrUtils.quoteStr(mail) + sep + StrUtils.quoteStr("C") + sep + "845" + sep + "03" + sep + StrUtils.quoteStr(rut) + "\r\n");
				fw.write(line);
			}
		}				
		fw.flush();
		} finally {
    	fw.close();
		}
	}	
	}
