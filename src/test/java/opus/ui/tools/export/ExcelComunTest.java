/*
 * Writes a two-row sheet with ExcelComun into java.io.tmpdir and reads it back with Apache POI.
 * The checks cover the title cell, the header row and data cells stored by type.
 */
package opus.ui.tools.export;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.newest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.GregorianCalendar;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class ExcelComunTest {

    @Test
    public void escribeTituloCabezalYCeldasPorTipo() throws Exception {
        // The file found must be at most one second older than the export, so an old file with the
        // same name cannot pass.
        long antes = System.currentTimeMillis() - 1000;
        try {
            new ExcelComun("PruebaExcelComun", "Ventas del mes", new String[]{"Articulo", "Fecha", "Cantidad", "Importe"},
                    new String[]{"S", "D", "I", "d"},
                    Arrays.asList("0001", new GregorianCalendar(2026, 11, 1).getTime(), 5, 120.5,
                            "0002", new GregorianCalendar(2026, 11, 2).getTime(), 2, 80.25));
        } catch (IOException noSeAbre) {
            // the file is written before the desktop is asked to open it
        }
        File f = newest(new File(System.getProperty("java.io.tmpdir")), "PruebaExcelComun");
        assertTrue(f.lastModified() >= antes);
        try (FileInputStream in = new FileInputStream(f)) {
            HSSFSheet h = new HSSFWorkbook(in).getSheetAt(0);
            // Row 0 column 1 holds the title in upper case, row 2 the headers, and the data starts
            // at row 3.
            assertEquals("VENTAS DEL MES", h.getRow(0).getCell(1).getStringCellValue());
            assertEquals("Importe", h.getRow(2).getCell(3).getStringCellValue());
            assertEquals("0002", h.getRow(4).getCell(0).getStringCellValue());
            // Amounts and quantities are read as numeric cells, not as text.
            assertEquals(120.5, h.getRow(3).getCell(3).getNumericCellValue(), 0.001);
            assertEquals(2, h.getRow(4).getCell(2).getNumericCellValue(), 0.001);
        }
    }
}
