package opus.ui.tools;

import java.awt.Window;

import ayudas.StandardHelpWithData;
import opus.domain.OpusParameters;

/**
 * Ayuda estandar de dos columnas (codigo y descripcion) sobre una tabla: la misma busqueda, paginado
 * y seleccion de ayudas.StandardHelpWithData, sin la columna de Stock.
 */
public class StandardHelp {

    /**
     * Devuelve {clave, descripcion} del registro elegido, o null si se cancela.
     */
    public static String[] getSelection(Window parent, boolean modal, OpusParameters params, String tabla, int key, int largo, String tbus) throws Exception {
        return StandardHelpWithData.getSelection(parent, modal, params, tabla, key, largo, tbus, false);
    }

    public static String[] getSelection(Window parent, boolean modal, OpusParameters params, String tabla, int key, int largo) throws Exception {
        return getSelection(parent, modal, params, tabla, key, largo, "0");
    }
}
