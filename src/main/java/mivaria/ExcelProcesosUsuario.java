/*
 * Builds an .xls workbook listing one user's processes and opens it in the desktop's default
 * application. Constructing the object does all the work. imprimo creates the workbook, sheet and
 * cell styles; titulos then writes a merged title and a header row, and datos writes one row per
 * process beneath it. Both of those rely on libro, hoja and the styles already being set, and only
 * imprimo calls them, after building these. The finished file goes to the system temp directory
 * under a name built from the current time.
 */
package mivaria;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioProceso;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelProcesosUsuario {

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
	/**
	 * Used by datos to turn each process date into text, so the Fecha column holds strings rather
	 * than Excel date cells.
	 */
	private SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
	
	private Usuario usuario;

	/**
	 * The whole export happens at construction, so any failure while building, writing or opening
	 * the file propagates out of the constructor. usuario must be assigned before imprimo runs
	 * because titulos and datos read it.
	 */
	public ExcelProcesosUsuario(Usuario usuario) throws Exception {
		this.usuario = usuario;
		imprimo();
	}
	
	/**
	 * imprimo: Escribe el archivo Excel con el formato especificado y lo abre
	 * 
	 */
	private void imprimo() throws Exception {
		// Se crea el libro
		libro = new HSSFWorkbook();

		// Se crea una hoja dentro del libro
		hoja = libro.createSheet("Hoja1");
		
		fuente = libro.createFont();
        fuente.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
         
        fuente.setColor(HSSFColor.BLACK.index);
         
        estiloCabezal = libro.createCellStyle();
        estiloCabezal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estiloCabezal.setFont(fuente);
		
        fuente2 = libro.createFont();
        fuente2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
         
        fuente2.setColor(HSSFColor.BLACK.index);
         
        estiloCabezal2 = libro.createCellStyle();
        estiloCabezal2.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // Header cells get a solid light-grey fill; the colour only shows because the fill pattern
        // on the next line is set to solid foreground.
        estiloCabezal2.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezal2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezal2.setFont(fuente2);
		
        fuenteEsp = libro.createFont();
        fuenteEsp.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
         
        fuenteEsp.setColor(HSSFColor.BLACK.index);
         
        estiloCabezalEsp = libro.createCellStyle();
        estiloCabezalEsp.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        estiloCabezalEsp.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloCabezalEsp.setFont(fuente2);

		estiloNumero = libro.createCellStyle();
		estiloNumero.setDataFormat(libro.createDataFormat().getFormat("0.000"));

		estiloNumero2 = libro.createCellStyle();
		estiloNumero2.setDataFormat(libro.createDataFormat().getFormat("0.00"));


		titulos();

		datos();
		
		// Runs after titulos and datos because autoSizeColumn measures the cells present when it
		// is called; sizing earlier would fit empty columns.
		for(int i=0;i<35;i++){
			hoja.autoSizeColumn(i);
		}

		Calendar cal1 = Calendar.getInstance();
		// Fields are zero-padded and joined without separators, with the hour on a 24-hour clock; a
		// repeated name overwrites the earlier file.
		String nomarch=System.getProperty("java.io.tmpdir") 
		+ "/ProcesosUsuario" + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
		// Se escribe el archivo
		FileOutputStream elFichero = new FileOutputStream(nomarch);
		// The stream is closed in finally so the file handle is released even when write throws;
		// the exception still reaches the caller.
		try {
			libro.write(elFichero);
		} finally {
			elFichero.close();
		}

		Desktop desk = null;
		// Verificamos que se puede ejecutar Desktop
		if (Desktop.isDesktopSupported()) {
			desk = Desktop.getDesktop();
			if (desk.isSupported(Desktop.Action.OPEN)) {
				File f = new File(nomarch);
				desk.open(f);
			}
		}

	}

	/**
	 * titulos: Crea los titulos de cada una de las columnas
	 */
	private void titulos() {

		HSSFRow filaCabezal = hoja.createRow(0);
		HSSFCell tit = filaCabezal.createCell(0);
		tit.setCellValue("Procesos usuario " + usuario.getUsuarioId());
		tit.setCellStyle(estiloCabezal);
		// The title spans columns 0 to 12 of row 0 and is centred by estiloCabezal; row 1 stays
		// empty as a spacer before the headers in row 2.
		hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 12));
		
		filaCabezal = hoja.createRow(2);
		
		tit = filaCabezal.createCell(0);
		tit.setCellValue("Proceso");
		tit.setCellStyle(estiloCabezal2);
		
		tit = filaCabezal.createCell(1);
		tit.setCellValue("Fecha");
		tit.setCellStyle(estiloCabezal2);

		tit = filaCabezal.createCell(2);
		tit.setCellValue("Hora");
		tit.setCellStyle(estiloCabezal2);
		
		tit = filaCabezal.createCell(3);
		tit.setCellValue("Empresa");
		tit.setCellStyle(estiloCabezal2);
		
		tit = filaCabezal.createCell(4);
		tit.setCellValue("Terminal");
		tit.setCellStyle(estiloCabezal2);
		
		tit = filaCabezal.createCell(5);
		tit.setCellValue("Ejecución");
		tit.setCellStyle(estiloCabezal2);
		
		tit = filaCabezal.createCell(6);
		tit.setCellValue("Usuario S.O.");
		tit.setCellStyle(estiloCabezal2);
	}

	/**
	 * datos: Imprime los procesos del usuario, una fila por proceso
	 * 
	 */
	private void datos() throws Exception {

		HSSFRow filaCabezal;
		HSSFCell tit;
		// Data starts at row 3, directly under the header row 2 written by titulos; a null process
		// list leaves only the title and headers.
		int fila = 3;
		if (usuario.getProcesos() != null) {
			for (UsuarioProceso pp : usuario.getProcesos()) {
				filaCabezal = hoja.createRow(fila);
				
				tit = filaCabezal.createCell(0);
				tit.setCellValue(pp.getProcesoId());
				
				// A missing date leaves an empty text cell instead of failing.
				String lafe = "";
				if (pp.getFecha() != null) { 
					lafe = formater.format(pp.getFecha());
				}
				tit = filaCabezal.createCell(1);
				tit.setCellValue(lafe);
				
				// La hora viene como HHMM
				tit = filaCabezal.createCell(2);
				// For example 0930 becomes 09:30; the text is cut by position, so it needs at
				// least four characters.
				tit.setCellValue(pp.getHora().substring(0, 2) + ":" + pp.getHora().substring(2, 4));
				
				tit = filaCabezal.createCell(3);
				tit.setCellValue(pp.getEmpresa());
				
				tit = filaCabezal.createCell(4);
				tit.setCellValue(pp.getTerminal());
				
				tit = filaCabezal.createCell(5);
				tit.setCellValue(pp.getPrograma());
				
				tit = filaCabezal.createCell(6);
				tit.setCellValue(pp.getUsuario());
				
				fila++;
			}
		}
	}

}
