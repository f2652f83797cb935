/*
 * STAND-IN for the ERP application server (its EJBs and web services), which can't be had here.
 * It does none of the server's work: it answers each call from files in a data folder.
 *
 *   java stubs/opus-server/OpusServer.java <port> <dataFolder>
 *
 * A call is POST /<Controller>/<method> whose body is the arguments (Object[]) in
 * java.beans.XMLEncoder format. The reply is <dataFolder>/<Controller>.<method>.xml; a file
 * <Controller>.<method>.<v1>.<v2>...xml whose values all occur among the simple values of the
 * request (strings and numbers, at any depth) wins over it, the one naming most values first.
 * No file: an empty reply (null). OpusFileController.getFile(path) answers the file found under the
 * data folder at that path (or at its shortest tail that exists, e.g. unit0/reportes/x.jrxml), then
 * likewise under src/main/resources (the report designs ship with the client), and writeFile(path,
 * bytes) stores it in the data folder. Every request is appended to <dataFolder>/requests.log.
 * JDK only.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OpusServer {

    private static final Set<String> SIMPLE = new HashSet<>(Arrays.asList(
            "string", "int", "long", "short", "byte", "double", "float", "char", "boolean"));

    private static Path data;

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        data = Path.of(args.length > 1 ? args[1] : "stubs/opus-server/data").toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", OpusServer::handle);
        server.start();
        System.out.println("OpusServer stand-in listening on 127.0.0.1:" + port + ", data " + data);
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        byte[] reply;
        int status = 200;
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            Files.writeString(data.resolve("requests.log"), "POST " + path + "\n" + body + "\n",
                    StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            String[] parts = path.substring(1).split("/");
            String controller = parts[0];
            String method = parts.length > 1 ? parts[1] : "";
            if (controller.equals("OpusFileController") && method.equals("getFile")) {
                Path f = findFile((String) decode(body)[0]);
                reply = f == null ? new byte[0] : encode(Files.readAllBytes(f));
            } else if (controller.equals("OpusFileController") && method.equals("writeFile")) {
                Object[] a = decode(body);
                Path f = data.resolve(relative((String) a[0]));
                Files.createDirectories(f.getParent());
                Files.write(f, (byte[]) a[1]);
                reply = new byte[0];
            } else {
                Path f = replyFile(controller + "." + method, simpleValues(body));
                reply = f == null ? new byte[0] : Files.readAllBytes(f);
            }
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    /** The most specific reply file whose extra name parts all occur among the request's values. */
    private static Path replyFile(String base, Set<String> values) {
        File[] files = data.toFile().listFiles();
        Path best = null;
        int bestParts = -1;
        for (File f : files == null ? new File[0] : files) {
            String n = f.getName();
            if (!n.endsWith(".xml") || !(n.equals(base + ".xml") || n.startsWith(base + "."))) {
                continue;
            }
            String middle = n.substring(base.length(), n.length() - 4);
            String[] wanted = middle.isEmpty() ? new String[0] : middle.substring(1).split("\\.");
            if (values.containsAll(Arrays.asList(wanted)) && wanted.length > bestParts) {
                best = f.toPath();
                bestParts = wanted.length;
            }
        }
        return best;
    }

    private static Set<String> simpleValues(String body) throws Exception {
        Set<String> values = new HashSet<>();
        if (!body.isBlank()) {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            collect(root, values);
        }
        return values;
    }

    private static void collect(Node node, Set<String> values) {
        NodeList kids = node.getChildNodes();
        for (int i = 0; i < kids.getLength(); i++) {
            Node k = kids.item(i);
            if (k.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            if (SIMPLE.contains(k.getNodeName())) {
                values.add(k.getTextContent().trim());
            } else {
                collect(k, values);
            }
        }
    }

    private static Path findFile(String path) {
        Path f = findFile(data, path);
        return f != null ? f : findFile(Path.of("src/main/resources").toAbsolutePath(), path);
    }

    private static Path findFile(Path root, String path) {
        String rel = relative(path);
        while (!rel.isEmpty()) {
            Path f = root.resolve(rel).normalize();
            if (f.startsWith(root) && Files.isRegularFile(f)) {
                return f;
            }
            int slash = rel.indexOf('/');
            rel = slash < 0 ? "" : rel.substring(slash + 1);
        }
        return null;
    }

    private static String relative(String path) {
        return path.replace('\\', '/').replaceAll("/+", "/").replaceAll("^/", "").replace("../", "");
    }

    private static Object[] decode(String body) {
        try (XMLDecoder dec = new XMLDecoder(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)))) {
            return (Object[]) dec.readObject();
        }
    }

    private static byte[] encode(Object value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XMLEncoder enc = new XMLEncoder(out, "UTF-8", true, 0)) {
            enc.writeObject(value);
        }
        return out.toByteArray();
    }
}
