/*
 * Adds row-marking and data-export actions to a JTable's right-click menu, and writes the table to
 * an XLS workbook built with Apache POI. A constructor stores the table, the index of its Boolean
 * mark column and feature flags, then calls doMagic, which attaches or reuses the table's popup
 * menu and lets doMagic2 append the chosen item groups. Each item has its own inner ActionListener
 * that calls a private helper, or excel(table), on the stored table. The optional OpusParameters,
 * set through setParams, is read only when an export runs and adds a title row to the sheet.
 */
package opus.ui.tools.menu;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import opus.domain.OpusParameters;
import opus.lang.tools.GenericJTableModel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.table.renderers.TableDoubleRenderer;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.util.CellRangeAddress;

public class OpusPopMenuHelper {

    private boolean addCheckOptions;
    private JTable table;
    /**
     * Column index of the Boolean mark values, as a view index: every mark helper reads or writes
     * it through the JTable or converts it to the model.
     */
    private int columnCheck;
    private JMenuItem menuItemCheckAll;
    private JMenuItem menuItemUnCheckAll;
    private JMenuItem menuItemInvertChecks;
    private JMenuItem menuItemCheckSelected;
    private JMenuItem menuItemUncheckSelected;
    private JMenuItem menuItemExcel;
    private JMenuItem menuCalculadora;
    private JMenuItem menuTotalizador;
    /**
     * Flags read once by doMagic2 to choose which item groups go into the menu; changing them
     * later does not add or remove items.
     */
    private boolean excel;
    /**
     * Stays null unless setParams is called; when non-null, excel shifts the sheet down and writes
     * a title row.
     */
    private OpusParameters params;
    private boolean funcionalidades;
    /**
     * Only the eight-argument constructor sets these three fields and funcionalidades, so only it
     * can add the Totalizador item that passes them on.
     */
    private String[] columnsName;
    private Class[] columnTypePar;
    private GenericJTableModel mgdPar;

    /**
     * Same as the four-argument form with excel false, so the menu can hold at most the mark
     * items.
     */
    public OpusPopMenuHelper(JTable table, int columnCheck, boolean addCheckOptions) {
        this(table, columnCheck, addCheckOptions, false);
    }

    public OpusPopMenuHelper(JTable table, int columnCheck, boolean addCheckOptions, boolean excel) {
        this.addCheckOptions = addCheckOptions;
        this.columnCheck = columnCheck;
        this.table = table;
        this.excel = excel;
        // The menu is built at the end of construction, so setParams may be called afterwards and
        // still affect later exports.
        params = null;
        doMagic();
    }

    public OpusPopMenuHelper(JTable table, int columnCheck, boolean addCheckOptions, boolean excel, boolean funcionalidades, String[] columnsName, Class[] columnTypePar, GenericJTableModel mgdPar) {
        this.addCheckOptions = addCheckOptions;
        this.columnCheck = columnCheck;
        this.table = table;
        this.excel = excel;
        this.funcionalidades = funcionalidades;
        this.columnsName = columnsName;
        this.columnTypePar = columnTypePar;
        this.mgdPar = mgdPar;
        doMagic();
    }

    /**
     * Reuses any popup already on the table, so the items are appended after existing entries;
     * each call appends a new set, so calling it twice duplicates them.
     */
    public void doMagic() {
        JPopupMenu menuPop = table.getComponentPopupMenu();
        if (menuPop == null) {
            menuPop = new JPopupMenu();
            table.setComponentPopupMenu(menuPop);
        }
        doMagic2(menuPop);
    }

    /**
     * Groups go in a fixed order: five mark items, the export item, then Calculadora and
     * Totalizador. A separator goes before a group only when the menu already holds components, so
     * the menu never starts with one. For example, with only excel set on an empty menu the result
     * is the single export item, while with addCheckOptions too it is five items, a separator and
     * the export item.
     */
    public void doMagic2(JPopupMenu menuPop) {
        if (addCheckOptions) {

            menuItemCheckAll = new JMenuItem("Marcar todo");
            menuItemCheckAll.addActionListener(new ActionCheckAllListener());

            menuItemUnCheckAll = new JMenuItem("Desmarcar todo");
            menuItemUnCheckAll.addActionListener(new ActionUnCheckAllListener());

            menuItemInvertChecks = new JMenuItem("Invertir selección");
            menuItemInvertChecks.addActionListener(new ActionInverChecksListener());

            menuItemCheckSelected = new JMenuItem("Marcar seleccionadas");
            menuItemCheckSelected.addActionListener(new ActionCheckSelectedListener());

            menuItemUncheckSelected = new JMenuItem("Desmarcar seleccionadas");
            menuItemUncheckSelected.addActionListener(new ActionUncheckSelectedListener());

            menuPop.add(menuItemCheckAll);
            menuPop.add(menuItemUnCheckAll);
            menuPop.add(menuItemInvertChecks);
            menuPop.add(menuItemCheckSelected);
            menuPop.add(menuItemUncheckSelected);
        }
        if (excel) {
            if (menuPop.getComponentCount() > 0) {
                menuPop.add(new JSeparator());
            }
            menuItemExcel = new JMenuItem("Enviar a Excel");
            menuItemExcel.addActionListener(new ActionExcelListener());
            menuPop.add(menuItemExcel);
        }

        if (funcionalidades) {
            if (menuPop.getComponentCount() > 0 ) {
                menuPop.add(new JSeparator());
            }
            menuCalculadora = new JMenuItem("Calculadora");
            menuCalculadora.addActionListener(new ActionCalculadora());
            menuPop.add(menuCalculadora);

            menuTotalizador = new JMenuItem("Totalizador");
            menuTotalizador.addActionListener(new ActionTotalizador());
            menuPop.add(menuTotalizador);

        }

    }

    /**
     * Goes through JTable.getValueAt and setValueAt, which take view indices, so only rows that
     * the current sorter or filter shows are inverted. Each value is unboxed, so the column must
     * hold non-null Booleans.
     */
    private void invertChecks(JTable tabla) {
        for (int i = 0; i < tabla.getRowCount(); i++) {
            Boolean actu = (Boolean) tabla.getValueAt(i, columnCheck);
            tabla.setValueAt(!actu, i, columnCheck);
        }
    }

    /**
     * getSelectedRows returns view rows, so each one is converted to a model row before writing to
     * the model directly; the column index is converted too, since columns may have been
     * reordered.
     */
    private void checkSelected(JTable tabla) {
        int[] elegidas = tabla.getSelectedRows();
        for (int i = 0; i < elegidas.length; i++) {
            int conv = tabla.convertRowIndexToModel(elegidas[i]);
            tabla.getModel().setValueAt(true, conv, tabla.convertColumnIndexToModel(columnCheck));
        }
    }

    private void unCheckSelected(JTable tabla) {
        int[] elegidas = tabla.getSelectedRows();
        for (int i = 0; i < elegidas.length; i++) {
            int conv = tabla.convertRowIndexToModel(elegidas[i]);
            tabla.getModel().setValueAt(false, conv, tabla.convertColumnIndexToModel(columnCheck));
        }
    }

    /**
     * Like invertChecks, it covers only visible rows, because the loop bound and setValueAt both
     * use the view.
     */
    private void checkOrUncheckAll(JTable tabla, Boolean verfal) {
        for (int i = 0; i < tabla.getRowCount(); i++) {
            tabla.setValueAt(verfal, i, columnCheck);
        }
    }

    // Exporta el contenido de la tabla a un archivo XLS temporal y lo abre.
    // Si hay un TableDoubleRenderer con formato de porcentaje, la columna se
    // exporta con estilo de porcentaje.
    public void excel(JTable table) throws Exception {

        // Used for the text of Date cells. The header row 0 is filled first, and data rows start
        // at 1, so table row i lands in sheet row i + 1.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        HSSFWorkbook libro;
        HSSFSheet hoja;
        HSSFRow fila;
        HSSFCell celda;
        libro = new HSSFWorkbook();
        hoja = libro.createSheet("Hoja1");
        fila = hoja.createRow(0);
        int cols = table.getColumnCount();
        HSSFCellStyle estilo = libro.createCellStyle();
        HSSFFont fuente = libro.createFont();
        fuente = libro.createFont();
        fuente.setBoldweight((short) 700); // un valor de 700 corresponde a la
        // constante de ancho de negrita
        fuente.setColor((short) 9); // color de la letra
        fuente.setFontHeightInPoints((short) 10); // esta constante nos permite
        // aumentar el tamaño en puntos
        // de la letra
        estilo = libro.createCellStyle();
        // Header cells get a solid black fill, centred text and the bold font built above; the
        // same style is reused later for the title row.
        estilo.setFillForegroundColor(new HSSFColor.BLACK().getIndex());
        estilo.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estilo.setAlignment(CellStyle.ALIGN_CENTER);
        estilo.setFont(fuente);
        for (int i = 0; i < cols; i++) {
            fila.createCell(i).setCellValue(table.getColumnName(i));
            fila.getCell(i).setCellStyle(estilo);
        }

        CellStyle cellStyleFecha = libro.createCellStyle();
        CreationHelper createHelper = libro.getCreationHelper();
        // The date style and the percent style are created once and shared by all the cells that
        // use them.
        cellStyleFecha.setDataFormat(createHelper.createDataFormat().getFormat("dd/MM/yyyy"));

        CellStyle cellStylePorcentaje = libro.createCellStyle();
        DataFormat df = libro.createDataFormat();
        cellStylePorcentaje.setDataFormat(df.getFormat("#,##0.00%"));

        int filas = table.getRowCount();
        String render = "";
        int tipo = HSSFCell.CELL_TYPE_STRING;
        // The sheet is filled column by column. render picks the switch branch from the column
        // class, compared with == against the exact class, so a subclass or any other class falls
        // to the default branch.
        for (int j = 0; j < cols; j++) {
            render = "";
            if (table.getColumnClass(j) == String.class) {
                render = "String";
                tipo = HSSFCell.CELL_TYPE_STRING;
            }
            if (table.getColumnClass(j) == Double.class) {
                render = "Double";
                tipo = HSSFCell.CELL_TYPE_NUMERIC;
            }
            if (table.getColumnClass(j) == Integer.class) {
                render = "Integer";
                tipo = HSSFCell.CELL_TYPE_NUMERIC;
            }
            if (table.getColumnClass(j) == java.util.Date.class) {
                render = "Date";
                tipo = HSSFCell.CELL_TYPE_STRING;
            }
            if (table.getColumnClass(j) == Boolean.class) {
                render = "Boolean";
                tipo = HSSFCell.CELL_TYPE_BOOLEAN;
            }

            for (int i = 0; i < filas; i++) {
                // The first column pass creates each data row and later columns reuse it; fila is
                // reassigned here, so it no longer refers to the header row.
                if ((fila = hoja.getRow(i + 1)) == null) {
                    celda = hoja.createRow(i + 1).createCell(j);
                } else {
                    celda = fila.createCell(j);
                }
                // Null values leave the created cell blank.
                if (table.getValueAt(i, j) != null) {
                    switch (render) {
                        case "String":
                            // In a String column a value of another type is written as an empty
                            // string.
                            if (table.getValueAt(i, j) instanceof String) {
                                celda.setCellValue((String) table.getValueAt(i, j));
                                celda.setCellType(tipo);
                            } else {
                                celda.setCellValue("");
                            }
                            break;
                        case "Date":
                            if (table.getValueAt(i, j) != null) {
                                celda.setCellStyle(cellStyleFecha);
                                // The date is stored as text made by sdf, not as a numeric
                                // spreadsheet date.
                                celda.setCellValue(sdf.format((java.util.Date) table.getValueAt(i, j)));
                            } else {
                                celda.setCellValue("");
                            }
                            break;
                        case "Integer":
                            // Integer values are widened to double, so they become numeric cells.
                            celda.setCellValue((double) (Integer) table.getValueAt(i, j));
                            celda.setCellType(tipo);
                            break;
                        case "Double":
                            try {
                                celda.setCellValue((double)(Double) table.getValueAt(i, j));
                                celda.setCellType(tipo);
                                // The renderer is looked up for row 0 only and applied to every
                                // row of the column. If its format contains "%", the cell shows,
                                // for example, the stored 0.125 as 12.50%.
                                TableCellRenderer cellRenderer = table.getCellRenderer(0, j);
                                if (cellRenderer != null) {
                                    if (cellRenderer instanceof TableDoubleRenderer) {
                                        String formato = ((TableDoubleRenderer)cellRenderer).getFormato();
                                        if (formato.contains("%")) {
                                            celda.setCellStyle(cellStylePorcentaje);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                // Reached when the value in a Double column is not a Double, so
                                // the cast fails. Long and Integer values are then written as
                                // their decimal text. Any other value is cast to String, and if
                                // that cast fails too, the exception leaves excel and reaches the
                                // listener.
                                if (table.getValueAt(i, j) instanceof Long) {
                                    Long valong = (Long) table.getValueAt(i, j);
                                    String valstr = String.valueOf(valong);
                                    celda.setCellValue(valstr);
                                    celda.setCellType(HSSFCell.CELL_TYPE_STRING);
                                    
                                } else {
                                    if (table.getValueAt(i, j) instanceof Integer) {
                                        Integer valong = (Integer) table.getValueAt(i, j);
                                        String valstr = String.valueOf(valong);
                                        celda.setCellValue(valstr);
                                        celda.setCellType(HSSFCell.CELL_TYPE_STRING);
                                    } else {
                                        celda.setCellValue((String) table.getValueAt(i, j));
                                        celda.setCellType(HSSFCell.CELL_TYPE_STRING);
                                    }
                                }
                            }
                            break;
                        case "Long":
                            try {
                                celda.setCellValue(((Double) table.getValueAt(i, j)));
                                celda.setCellType(tipo);
                                TableCellRenderer cellRenderer = table.getCellRenderer(0, j);
                                if (cellRenderer != null) {
                                    if (cellRenderer instanceof TableDoubleRenderer) {
                                        String formato = ((TableDoubleRenderer)cellRenderer).getFormato();
                                        if (formato.contains("%")) {
                                            celda.setCellStyle(cellStylePorcentaje);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                celda.setCellValue((String) table.getValueAt(i, j));
                                celda.setCellType(HSSFCell.CELL_TYPE_STRING);
                            }
                            break;
                        // Booleans become the text SI or NO instead of boolean cells.
                        case "Boolean":
                            celda.setCellType(HSSFCell.CELL_TYPE_STRING);
                            if ((Boolean) table.getValueAt(i, j)) {
                                celda.setCellValue("SI");
                            } else {
                                celda.setCellValue("NO");
                            }
                            break;
                        // Long values are written as decimal text and every other type as a single
                        // asterisk.
                        default:
                            if (table.getValueAt(i, j) instanceof Long) {
                                Long valong = (Long) table.getValueAt(i, j);
                                String valstr = String.valueOf(valong);
                                celda.setCellValue(valstr);
                                celda.setCellType(HSSFCell.CELL_TYPE_STRING);
                            } else {
                                celda.setCellValue("*");
                            }
                            break;
                    }
                }
            }
        }
        // Always sizes the first 50 columns, whatever the table's column count.
        for (int j = 0; j < 50; j++) {
            hoja.autoSizeColumn(j);
        }
        if (params != null) {
            // Moves the header and data rows down two rows, leaving rows 0 and 1 for the title.
            // With three data rows the header lands on row 2 and the data on rows 3 to 5. The
            // title cell is then merged across columns 0 to 10 of row 0.
            hoja.shiftRows(0, filas, 2);
            hoja.addMergedRegion(new CellRangeAddress(0, 0, 0, 10));
            HSSFCell cell = hoja.getRow(0).getCell(0);
            if (cell == null) {
                cell = hoja.getRow(0).createCell(0);
            }
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            // The title joins the enterprise, its description and the current time at export,
            // formatted with seconds.
            cell.setCellValue(params.getEnterprise()
                    + " - " + params.getEntDescription() + " - "
                    + format.format(new Date()));
            cell.setCellStyle(estilo);
        }
        Calendar cal1 = Calendar.getInstance();
        // The zero-padded date and 24-hour time follow the prefix. Two exports in the same second
        // get the same name, and the later one overwrites the file.
        String nomarch = "" + System.getProperty("java.io.tmpdir") + File.separator + "Enviado desde java"
                + new SimpleDateFormat("ddMMyyyyHHmmss").format(cal1.getTime()) + ".xls";
        FileOutputStream elFichero = new FileOutputStream(nomarch);
        // finally closes the stream even when write throws, and the exception still leaves excel.
        try {
            libro.write(elFichero);
        } finally {
            elFichero.close();
        }

        Desktop desk = null;
        // When the desktop or its OPEN action is unsupported, the file is still written but
        // nothing opens it and no message is shown.
        if (Desktop.isDesktopSupported()) {
            desk = Desktop.getDesktop();
            if (desk.isSupported(Desktop.Action.OPEN)) {
                File f = new File(nomarch);
                desk.open(f);
            }
        }
    }

    /**
     * Turns any exception from the export, including ones thrown while writing the file, into
     * OpusErrorTraceDialog's error dialog rather than letting it reach the Swing event thread.
     */
    private class ActionExcelListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                excel(table);
            } catch (Exception ex) {
                OpusErrorTraceDialog.showErrorDialog(ex);                
            }
        }
    }

    /**
     * Each of these five listeners calls one mark helper on the table passed to the constructor,
     * whatever component raised the event.
     */
    private class ActionCheckAllListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            checkOrUncheckAll(table, true);
        }
    }

    private class ActionUnCheckAllListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            checkOrUncheckAll(table, false);
        }
    }

    private class ActionInverChecksListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            invertChecks(table);
        }
    }

    private class ActionCheckSelectedListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            checkSelected(table);
        }
    }

    private class ActionUncheckSelectedListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            unCheckSelected(table);
        }
    }

    /**
     * @return the params
     */
    public OpusParameters getParams() {
        return params;
    }

    /**
     * @param params the params to set
     */
    public void setParams(OpusParameters params) {
        // Read at export time, so it can be changed between exports; null turns the title row off
        // again.
        this.params = params;
    }   
    

    /**
     * Runs an external calculator program in a separate process and does not wait for it to
     * finish.
     */
    private class ActionCalculadora implements ActionListener {

        public ActionCalculadora() {
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                // The default command is calc; when the os.name property contains "linux", in any
                // case, the absolute path below is used instead.
                String so = System.getProperty("os.name").toLowerCase();
                String calcu = "calc";
                if (so.contains("linux")){
                    calcu = "/usr/bin/gnome-calculator";
                }
                Runtime rt = Runtime.getRuntime();
                rt.exec(calcu);
            } catch (IOException ioe) {
                // A launch failure is only printed to standard error; unlike the export, no dialog
                // is shown.
                ioe.printStackTrace();
            }
        }
    }



    /**
     * Has no link to the table or its selection; it uses only the column names, types and model
     * given to the eight-argument constructor.
     */
    private class ActionTotalizador implements ActionListener{

        public ActionTotalizador() {
        }
        
        
        @Override
        public void actionPerformed(ActionEvent e) {
            // The object is created with a null first argument and true, and no reference to it is
            // kept.
            new TotalizadorGrilla(null, true, columnsName, columnTypePar, mgdPar);
        }
        
    }
}
