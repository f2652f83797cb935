package opus.tools.binding;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Pasaje de objetos a XML y de XML a objetos (java.beans XMLEncoder/XMLDecoder). Es el formato del
 * cable con el servidor y el del detalle de las excepciones.
 */
public class ClassXMLBinding {

    public static String getXML(Object obj) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XMLEncoder enc = new XMLEncoder(out, "UTF-8", true, 0)) {
            enc.setExceptionListener(e -> { throw new IllegalStateException(e); });
            enc.writeObject(obj);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static Object getObject(String xml, Class<?> clase) throws Exception {
        if (xml == null || xml.trim().isEmpty()) {
            return null;
        }
        try (XMLDecoder dec = new XMLDecoder(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)),
                null, e -> { throw new IllegalStateException(e); }, ClassXMLBinding.class.getClassLoader())) {
            return clase.cast(dec.readObject());
        }
    }
}
