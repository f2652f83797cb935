package opus.bussines.tools;

import java.util.HashMap;
import java.util.Map;

/**
 * Tipos de capitulo de legajo (tiat) que guardan archivos, con las extensiones que admite cada uno.
 * Los demas tipos (OBS observaciones, FAC facturas) guardan una clave, no un archivo.
 */
public class BundleTools {

    private static final Map<String, String[]> CONTENIDOS = new HashMap<String, String[]>();

    static {
        CONTENIDOS.put("IMG", new String[]{"jpg", "png", "gif", "tif"});
        CONTENIDOS.put("PDF", new String[]{"pdf"});
        CONTENIDOS.put("DOC", new String[]{"doc", "docx"});
        CONTENIDOS.put("EXC", new String[]{"xls", "xlsx"});
    }

    public static boolean isAttachChapter(String tiat) {
        return CONTENIDOS.containsKey(tiat);
    }

    public static String[] getChapterContent(String tiat) {
        return CONTENIDOS.get(tiat);
    }
}
