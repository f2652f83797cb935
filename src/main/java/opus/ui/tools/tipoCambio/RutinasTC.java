/*
 * Fills three Swing tables with exchange rates split by kind, then collects the new rates typed
 * into them so they can be saved. cargoDatos resets the tables and asks the controller for the
 * starting rates. It routes each rate to the table for its kind, then sets up renderers, widths
 * and the button editor through setProperties. cargoCambio works only from the tables held in the
 * static fields, so they must be stored through the setters first. It then gathers the edited rows
 * of each table with recorroGrilla and sends them to the controller in one call.
 */
package opus.ui.tools.tipoCambio;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import opus.domain.basic.Cambio;
import opus.domain.basic.Cambios;
import opus.lang.tools.GenericJTableModel;
import opus.ws.persistence.OpusCashController;

public class RutinasTC {

    /**
     * Read back by cargoCambio; cargoDatos never assigns these, so they stay null until the
     * setters are called.
     */
    private static JTable tblMonedas;
    private static JTable tblCriptomonedas;
    private static JTable tblIndices;
    private static String[] columns;

    /**
     * Each table is reset to the given headers with no rows before rows are added. Exceptions from
     * the controller or from a short date string reach the caller.
     */
    public static void cargoDatos(JTable tblMonedas, JTable tblCriptomonedas, JTable tblIndices, OpusCashController cashController, String[] columns) throws Exception {

        ((GenericJTableModel) tblMonedas.getModel()).setDataVector((Object[][]) null, columns);
        ((GenericJTableModel) tblCriptomonedas.getModel()).setDataVector((Object[][]) null, columns);
        ((GenericJTableModel) tblIndices.getModel()).setDataVector((Object[][]) null, columns);
        
        Cambios tcs = cashController.getCamInicio();
        for (Cambio tc : tcs.getCambio()) {
            // Row layout is fixed and relied on by setProperties and recorroGrilla: 1 symbol, 2
            // description, 3 current rate as text, 4 date, 5 new rate, 7 the Cambio itself.
            // Columns 0, 5 and 6 start empty.
            Object[] reg = new Object[8];

            reg[0] = "";
            reg[1] = tc.getMonedaSimb();
            reg[2] = tc.getMonedaDsc();
            reg[3] = String.valueOf(tc.getTipoCambio());
            // Splits the raw date after its second and fourth characters, so ABCDEFGH becomes
            // AB/CD/EFGH; a value shorter than four characters throws
            // StringIndexOutOfBoundsException.
            reg[4] = tc.getFechaReal().substring(0, 2) + "/" + tc.getFechaReal().substring(2, 4) + "/" + tc.getFechaReal().substring(4);
            reg[5] = "";
            reg[6] = "";
            // Kept in the model so recorroGrilla can reach the currency id after the column is
            // hidden from view.
            reg[7] = tc;

            if (tc.getTipoMoneda().equals("M")) {
                ((GenericJTableModel) tblMonedas.getModel()).addRow(reg);
            } else if (tc.getTipoMoneda().equals("C")) {
                ((GenericJTableModel) tblCriptomonedas.getModel()).addRow(reg);
            } else if (tc.getTipoMoneda().equals("I")) {
                ((GenericJTableModel) tblIndices.getModel()).addRow(reg);
            }

        }

        setProperties(tblCriptomonedas, cashController);
        setProperties(tblIndices, cashController);
        setProperties(tblMonedas, cashController);

    }

    /**
     * Gives every column except column 2 a fixed 120-pixel width, so column 2 alone takes the
     * remaining width. Column 6 also gets an editor built with the controller.
     */
    private static void setProperties(JTable tabla, OpusCashController cashController) {
        //Seteo FLAGS 

        TableColumn tcol0 = tabla.getColumnModel().getColumn(0);
        tcol0.setCellRenderer(new FlagsRender());
        tcol0.setPreferredWidth(120);
        tcol0.setMinWidth(120);
        tcol0.setMaxWidth(120);

        TableColumn tcol1 = tabla.getColumnModel().getColumn(1);
        tcol1.setCellRenderer(new JOpusTextRender());
        tcol1.setPreferredWidth(120);
        tcol1.setMinWidth(120);
        tcol1.setMaxWidth(120);

        TableColumn tcol2 = tabla.getColumnModel().getColumn(2);
        tcol2.setCellRenderer(new JOpusTextRender());

        TableColumn tcol3 = tabla.getColumnModel().getColumn(3);
        tcol3.setCellRenderer(new JOpusTextRender());
        tcol3.setPreferredWidth(120);
        tcol3.setMinWidth(120);
        tcol3.setMaxWidth(120);

        TableColumn tcol4 = tabla.getColumnModel().getColumn(4);
        tcol4.setCellRenderer(new JOpusTextRender());
        tcol4.setPreferredWidth(120);
        tcol4.setMinWidth(120);
        tcol4.setMaxWidth(120);

        TableColumn tcol5 = tabla.getColumnModel().getColumn(5);
        tcol5.setCellRenderer(new JOpusTextRender());
        tcol5.setPreferredWidth(120);
        tcol5.setMinWidth(120);
        tcol5.setMaxWidth(120);

        TableColumn tcol6 = tabla.getColumnModel().getColumn(6);
        tcol6.setCellRenderer(new ButtonRenderCambio());
        tcol6.setPreferredWidth(120);
        tcol6.setMinWidth(120);
        tcol6.setMaxWidth(120);

        tcol6.setCellEditor(new ButtonEditorCambio(cashController));
        //Oculto ultima columna 
        if (tabla.getColumnCount() == 8) {
            TableColumn tcol7 = tabla.getColumnModel().getColumn(7);
            tabla.removeColumn(tcol7);
        }
    }

    /**
     * Gathers rates in table order, currencies first, then cryptocurrencies, then indices, and
     * sends them at once. The success message appears only when setTiposCambio returns, including
     * when no row was edited and the list is empty.
     */
    public static void cargoCambio(OpusCashController cashController) throws Exception {
        JTable tblMonedas = getTblMonedas();
        JTable tblCriptomonedas = getTblCriptomonedas();
        JTable tblIndices = getTblIndices();

        Cambios cambios = new Cambios();

        //Declaro arrayList
        ArrayList<Cambio> alcambio = new ArrayList<Cambio>();

        recorroGrilla(tblMonedas, alcambio);
        recorroGrilla(tblCriptomonedas, alcambio);
        recorroGrilla(tblIndices, alcambio);

        //Seteo la lista de cotizaciones 
        cambios.setCambio(alcambio);
        cashController.setTiposCambio(cambios);

        JOptionPane.showMessageDialog(null, "Operación realizada con exito!!!", "OK!!!", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Only rows whose column 5 is non-empty become entries, each carrying the source currency id,
     * the current time and the typed value; "12.5" gives 12.5. A non-numeric value throws
     * NumberFormatException and stops the whole save.
     */
    private static void recorroGrilla(JTable tabla, ArrayList<Cambio> alcambio) {
        //Recorroo grilla
        for (int i = 0; i < tabla.getRowCount(); i++) {
            Cambio cambio = (Cambio) tabla.getModel().getValueAt(i, 7);
            String valor = (String) tabla.getModel().getValueAt(i, 5);
            if (!valor.equals("")) {
                Cambio elcambio = new Cambio();

                double nuevo = Double.parseDouble(valor);
                elcambio.setMonedaId(cambio.getMonedaId());
                elcambio.setFecha(new Date());
                elcambio.setTipoCambio(nuevo);

                alcambio.add(elcambio);
            }
        }
    }

    /**
     * @return the tblMonedas
     */
    public static JTable getTblMonedas() {
        return tblMonedas;
    }

    /**
     * @param aTblMonedas the tblMonedas to set
     */
    public static void setTblMonedas(JTable aTblMonedas) {
        tblMonedas = aTblMonedas;
    }

    /**
     * @return the tblCriptomonedas
     */
    public static JTable getTblCriptomonedas() {
        return tblCriptomonedas;
    }

    /**
     * @param aTblCriptomonedas the tblCriptomonedas to set
     */
    public static void setTblCriptomonedas(JTable aTblCriptomonedas) {
        tblCriptomonedas = aTblCriptomonedas;
    }

    /**
     * @return the tblIndices
     */
    public static JTable getTblIndices() {
        return tblIndices;
    }

    /**
     * @param aTblIndices the tblIndices to set
     */
    public static void setTblIndices(JTable aTblIndices) {
        tblIndices = aTblIndices;
    }

    /**
     * @return the columns
     */
    public static String[] getColumns() {
        return columns;
    }

    /**
     * @param aColumns the columns to set
     */
    public static void setColumns(String[] aColumns) {
        columns = aColumns;
    }

}
