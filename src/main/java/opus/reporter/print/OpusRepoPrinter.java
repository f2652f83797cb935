/*
 * The first two generateReport overloads feed the last one: a ResultSet is wrapped in a
 * JRResultSetDataSource, and a missing parameter map becomes an empty HashMap. That method
 * compiles the design, fills it once, and then either passes the filled print to imprimo or
 * exports it to PDF. Only the exact string IMP selects printing; any other metodoSalida, null
 * included, writes a PDF.
 */
package opus.reporter.print;

import java.io.InputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.Sides;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimplePrintServiceExporterConfiguration;

import opus.domain.print.OpusReporterConfig;

/**
 * Genera un reporte JasperReports a partir de su diseño (.jrxml) y sus datos, y lo saca segun
 * config.getMetodoSalida(): "PDF" escribe el archivo lugarSalida + nombreArchivo, "IMP" lo manda a
 * la impresora nombreImpresora (la predeterminada si viene vacia).
 */
public class OpusRepoPrinter {

    public void generateReport(InputStream reporte, ResultSet rset, OpusReporterConfig config) throws Exception {
        generateReport(reporte, rset, config, new HashMap<String, Object>());
    }

    public void generateReport(InputStream reporte, ResultSet rset, OpusReporterConfig config, HashMap<String, Object> parametros) throws Exception {
        generateReport(reporte, new JRResultSetDataSource(rset), config, parametros);
    }

    public void generateReport(InputStream reporte, JRDataSource datos, OpusReporterConfig config, HashMap<String, Object> parametros) throws Exception {
        // The design is compiled on every call, before any output is chosen.
        JasperReport jasperReport = JasperCompileManager.compileReport(reporte);
        JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parametros, datos);
        if ("IMP".equals(config.getMetodoSalida())) {
            imprimo(jasperPrint, config);
        } else {
            // Una copia por vez en el mismo PDF, como las imprimiria la impresora.
            List<JasperPrint> copias = new ArrayList<>();
            // A copy count of 0 or less still gives one copy. With 3, the same JasperPrint is
            // listed three times, so the file holds three runs of its pages.
            for (int i = 0; i < Math.max(1, config.getCantidadCopias()); i++) {
                copias.add(jasperPrint);
            }
            JRPdfExporter exporter = new JRPdfExporter();
            exporter.setExporterInput(SimpleExporterInput.getInstance(copias));
            // The path is a plain concatenation, so lugarSalida needs a trailing separator for the
            // file to land inside that folder.
            exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(config.getLugarSalida() + config.getNombreArchivo()));
            exporter.exportReport();
        }
    }

    private void imprimo(JasperPrint jasperPrint, OpusReporterConfig config) throws Exception {
        PrintService impresora = null;
        // A null or blank printer name selects the system default print service.
        if (config.getNombreImpresora() == null || config.getNombreImpresora().trim().isEmpty()) {
            impresora = PrintServiceLookup.lookupDefaultPrintService();
        } else {
            // Names match ignoring case against the trimmed configured name, and if several match,
            // the last one found is used.
            for (PrintService ps : PrintServiceLookup.lookupPrintServices(null, null)) {
                if (ps.getName().equalsIgnoreCase(config.getNombreImpresora().trim())) {
                    impresora = ps;
                }
            }
        }
        // This is also reached when there is no default printer, and then the message shows null
        // or the blank name.
        if (impresora == null) {
            throw new Exception("No se encuentra la impresora " + config.getNombreImpresora());
        }
        PrintRequestAttributeSet atributos = new HashPrintRequestAttributeSet();
        // As with the PDF, counts below 1 become 1; here the count goes to the print service as a
        // Copies attribute.
        atributos.add(new Copies(Math.max(1, config.getCantidadCopias())));
        // Only A4 paper and duplex S are mapped, and any other paper or duplex value adds nothing,
        // leaving the printer's defaults.
        if ("A4".equals(config.getPaper())) {
            atributos.add(MediaSizeName.ISO_A4);
        }
        if ("S".equals(config.getDuplex())) {
            atributos.add(Sides.DUPLEX);
        }
        if (config.getNombreDoc() != null) {
            atributos.add(new JobName(config.getNombreDoc(), null));
        }
        SimplePrintServiceExporterConfiguration conf = new SimplePrintServiceExporterConfiguration();
        conf.setPrintService(impresora);
        conf.setPrintRequestAttributeSet(atributos);
        // With both dialogs off, the job goes out without any user interaction.
        conf.setDisplayPageDialog(false);
        conf.setDisplayPrintDialog(false);
        JRPrintServiceExporter exporter = new JRPrintServiceExporter();
        exporter.setExporterInput(new SimpleExporterInput(jasperPrint));
        exporter.setConfiguration(conf);
        exporter.exportReport();
    }
}
