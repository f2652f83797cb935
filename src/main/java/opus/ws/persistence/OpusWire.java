package opus.ws.persistence;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import opus.domain.OpusParameters;
import opus.tools.binding.ClassXMLBinding;

/**
 * El cable de todos los controladores: cada llamada es un POST a
 * http://ipPort/Controlador/metodo con los argumentos en XML; la respuesta 200 trae el resultado en
 * XML (vacia es null) y cualquier otra trae el mensaje de error.
 */
public class OpusWire {

    public static <T> T call(OpusParameters params, String controller, String method, Class<T> returnType,
            Object... args) throws Exception {
        URL url = new URL("http://" + params.getIpPort() + "/" + controller + "/" + method);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        try (OutputStream out = con.getOutputStream()) {
            out.write(ClassXMLBinding.getXML(args).getBytes(StandardCharsets.UTF_8));
        }
        int status = con.getResponseCode();
        InputStream in = status == 200 ? con.getInputStream() : con.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream is = in) {
                is.transferTo(body);
            }
        }
        String reply = new String(body.toByteArray(), StandardCharsets.UTF_8);
        if (status != 200) {
            throw new Exception(reply);
        }
        if (returnType == Void.class) {
            return null;
        }
        return returnType.cast(ClassXMLBinding.getObject(reply, returnType));
    }
}
