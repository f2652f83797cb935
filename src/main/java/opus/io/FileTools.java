/*
 * Both methods go through java.nio.file.Files and pass any IOException to the caller.
 */
package opus.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Lectura y grabacion de archivos enteros como bytes.
 */
public class FileTools {

    public static void saveFileBytes(byte[] contenido, String nomarch) throws IOException {
        // With no open options, Files.write creates the file or truncates an existing one before
        // writing.
        Files.write(new File(nomarch).toPath(), contenido);
    }

    public static byte[] getFileBytes(File archivo) throws IOException {
        return Files.readAllBytes(archivo.toPath());
    }
}
