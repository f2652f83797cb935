package testsupport;

import java.io.Closeable;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import opus.tools.binding.ClassXMLBinding;

/**
 * Starts the server stand-in (stubs/opus-server) on a free port with a fresh data folder, and points
 * opus.ipPort at it.
 */
public class OpusStandIn implements Closeable {

    public final Path data;
    public final int port;
    private final Process process;

    private OpusStandIn(Path data, int port, Process process) {
        this.data = data;
        this.port = port;
        this.process = process;
    }

    public static OpusStandIn start() throws Exception {
        Path data = Files.createTempDirectory("opus-data");
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String java = ProcessHandle.current().info().command().orElse("java");
        Process p = new ProcessBuilder(java, "stubs/opus-server/OpusServer.java", String.valueOf(port), data.toString())
                .redirectErrorStream(true).redirectOutput(new File(data.toFile(), "server.out")).start();
        for (int i = 0; i < 300; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                System.setProperty("opus.ipPort", "localhost:" + port);
                return new OpusStandIn(data, port, p);
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        p.destroy();
        throw new IllegalStateException("stand-in did not start");
    }

    /** The reply to every call of controller.method (values: extra name parts that must occur in the call). */
    public OpusStandIn reply(String controller, String method, Object value, String... values) throws Exception {
        String name = controller + "." + method + (values.length == 0 ? "" : "." + String.join(".", values)) + ".xml";
        Files.writeString(data.resolve(name), ClassXMLBinding.getXML(value), StandardCharsets.UTF_8);
        return this;
    }

    /** A file the stand-in serves through OpusFileController.getFile. */
    public void file(String relativePath, byte[] content) throws Exception {
        Path f = data.resolve(relativePath);
        Files.createDirectories(f.getParent());
        Files.write(f, content);
    }

    /** Every request logged so far: "POST /Controller/method" lines, each followed by its XML body. */
    public String requests() throws Exception {
        Path log = data.resolve("requests.log");
        return Files.exists(log) ? Files.readString(log, StandardCharsets.UTF_8) : "";
    }

    @Override
    public void close() {
        process.destroy();
    }
}
