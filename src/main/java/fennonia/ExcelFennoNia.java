/*
 * Builds a one-sheet XLS report of an article's cost history, saves it in the system temp
 * directory and asks the desktop to open it. All the work runs from the constructor: imprimo first
 * creates the workbook and the shared styles in fields, then titulos writes the title and headers
 * and datos writes one row per cost entry, so the styles must exist before either of them runs.
 * datos carries the previous row's peso and dollar costs from one loop pass to the next to compute
 * each row's change.
 */
package fennonia;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.products.Articulo;
import opus.domain.products.ArticuloCosto;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelFennoNia {

	private HSSFWorkbook libro;
	private HSSFFont fuente;
	private HSSFFont fuente2;
	private HSSFFont fuenteEsp;
	private HSSFSheet hoja;
	private HSSFFont fuentecabezal;
	private HSSFCellStyle estiloCabezal;
	private HSSFCellStyle estiloCabezal2;
	private HSSFCellStyle estiloCabezalEsp;
	private HSSFCellStyle estiloFecha;
	private HSSFCellStyle estiloTitulo;
	private HSSFCellStyle estiloNumero;
	private HSSFCellStyle estiloNumero2;
	private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
	private Articulo arti;

	/**
	 * Constructing the object is what produces and opens the file, and any failure while writing
	 * or opening comes out as the constructor's exception, so no instance is returned.
	 */
	public ExcelFennoNia(Articulo arti) throws Exception {
		this.arti = arti;
		this.imprimo();

	}

	private void imprimo() throws Exception {

		libro = new HSSFWorkbook();
		hoja = libro.createSheet("Hoja1");

		fuente = libro.createFont();
		fuente.setBoldweight(Font.BOLDWEIGHT_BOLD);
		fuente.setColor(IndexedColors.BLACK.getIndex());

		estiloCabezal = libro.createCellStyle();
		estiloCabezal.setAlignment(CellStyle.ALIGN_CENTER);
		estiloCabezal.setFont(fuente);

		fuente2 = libro.createFont();
		fuente2.setBoldweight(Font.BOLDWEIGHT_BOLD);
		fuente2.setColor(IndexedColors.BLACK.getIndex());

		estiloCabezal2 = libro.createCellStyle();
		estiloCabezal2.setAlignment(CellStyle.ALIGN_CENTER);
		estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
		estiloCabezal2.setFillPattern(CellStyle.SOLID_FOREGROUND);
		estiloCabezal2.setFont(fuente2);

		fuenteEsp = libro.createFont();
		fuenteEsp.setBoldweight(Font.BOLDWEIGHT_BOLD);
		fuenteEsp.setColor(IndexedColors.BLACK.getIndex());

		estiloCabezalEsp = libro.createCellStyle();
		estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
		estiloCabezalEsp.setFillPattern(CellStyle.SOLID_FOREGROUND);
		estiloCabezalEsp.setFont(fuente2);

		estiloNumero = libro.createCellStyle();
		estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));
		estiloNumero2 = libro.createCellStyle();
		// Two-decimal display format used for every cost and variation cell in datos; the cell
		// keeps the full value, so 12.3456 is shown as 12.35 but sums in the sheet still use
		// 12.3456.
		estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));

		this.titulos();
		this.datos();

		// Auto-sizing must come after the rows are written because it measures the contents
		// already in the cells; only columns 0 to 34 are measured.
		for (int i = 0; i < 35; i++)
			hoja.autoSizeColumn(i);

		Calendar cal1 = Calendar.getInstance();

		// The name joins the zero-padded date and time fields, on the 24-hour clock, without
		// separators.
		String nomarch = System.getProperty("java.io.tmpdir") + "/FennoNia"
				+ new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
		// The stream is closed in finally, so a failed write still releases the file handle before
		// the exception leaves.
		FileOutputStream elFichero = new FileOutputStream(nomarch);
		try {
			libro.write(elFichero);
		} finally {
			elFichero.close();
		}
		// If the platform cannot open files, the report stays in the temp directory and the method
		// returns without error.
		Desktop desk = null;

		if (Desktop.isDesktopSupported()) { // Check if Desktop is supported by
											// Platform or not
			desk = Desktop.getDesktop();

			if (desk.isSupported(Desktop.Action.OPEN))
			{
				File f = new File(nomarch);

				desk.open(f);

			}
		}
	}

	private void titulos() {
		// Row 0 holds the title merged over columns 0 to 12, row 1 is left empty as a spacer, and
		// row 2 holds the five headers that match the cells datos fills from row 3 on.
		HSSFRow filaCabezal = hoja.createRow(0);
		HSSFCell tit = filaCabezal.createCell((short) 0);
		tit.setCellValue("Variación costos " + this.arti.getArticuloId() + " " + this.arti.getArticuloDsc());
		tit.setCellStyle(estiloCabezal);

		hoja.addMergedRegion(new CellRangeAddress((short) 0, (short) 0, (short) 0, (short) 12));

		filaCabezal = hoja.createRow(2);
		tit = filaCabezal.createCell((short) 0);
		tit.setCellValue("Fecha");
		tit.setCellStyle(estiloCabezal2);
		tit = filaCabezal.createCell((short) 1);
		tit.setCellValue("Costo $");
		tit.setCellStyle(estiloCabezal2);
		tit = filaCabezal.createCell((short) 2);
		tit.setCellValue("Variación $");
		tit.setCellStyle(estiloCabezal2);
		tit = filaCabezal.createCell((short) 3);
		tit.setCellValue("Costo U$S");
		tit.setCellStyle(estiloCabezal2);
		tit = filaCabezal.createCell((short) 4);
		tit.setCellValue("Variación U$S");
		tit.setCellStyle(estiloCabezal2);

	}

	private void datos() throws Exception {
		// Data starts at row 3, under the headers; pri marks the first entry, whose variation is
		// written as 0 because there is no earlier cost to compare.
		int fila = 3;
		boolean pri = true;
		double antepesos = 0;
		double antedolar = 0;
		
		// A null cost list leaves a sheet with only the title and headers; entries are written in
		// the list's iteration order, so each variation compares neighbours in that order.
		if (this.arti.getCostos() != null) {
			for (ArticuloCosto pp : this.arti.getCostos()) {
				HSSFRow filaCabezal = hoja.createRow(fila);
				
				
				// A missing date gives an empty text cell rather than skipping the row.
				String lafe = "";
				if (pp.getFecha() != null)
					lafe = formater.format(pp.getFecha());
				HSSFCell tit = filaCabezal.createCell((short) 0);
				tit.setCellValue(lafe);
								
				tit = filaCabezal.createCell((short) 1);
				tit.setCellValue(pp.getCostoPesos());
				tit.setCellStyle(estiloNumero2);
				tit = filaCabezal.createCell((short) 2);
				if(pri)
					tit.setCellValue(0);
				else{
					// Example: a previous row of 100.00 pesos and this row at 112.50 give 12.50; a
					// drop to 90.00 would give -10.00.
					double varpe=pp.getCostoPesos()-antepesos;
					tit.setCellValue(varpe);
				}
				tit.setCellStyle(estiloNumero2);
				// Updated only after the variation is written, so the next row compares against
				// this one.
				antepesos = pp.getCostoPesos();
				
				tit = filaCabezal.createCell((short) 3);
				tit.setCellValue(pp.getCostoDolares());
				tit.setCellStyle(estiloNumero2);
				
				tit = filaCabezal.createCell((short) 4);
				if(pri)
					tit.setCellValue(0);
				else{
					double vardo=pp.getCostoDolares()-antedolar;
					tit.setCellValue(vardo);
				}
				tit.setCellStyle(estiloNumero2);
				antedolar = pp.getCostoDolares();
			
				pri = false;

				fila++;
			}
		}
	}
}
