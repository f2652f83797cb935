/*
 * Checks that AuditoriaLocal writes a log file whose name starts with Log plus the audit name,
 * holding the creation line and each recorded line, each after " -> ".
 */
package auditorias;

import static org.junit.Assert.*;

import java.nio.file.Files;

import org.junit.Test;

public class AuditoriaLocalTest {

    @Test
    public void grabaElLogLocal() throws Exception {
        AuditoriaLocal.creoAuditoria("PruebaAuditoria");
        AuditoriaLocal.graboAuditoria("En el confirmo de autorizacion");
        AuditoriaLocal.cierroAuditoria();
        String log = Files.readString(AuditoriaLocal.archLog.toPath());
        assertTrue(AuditoriaLocal.archLog.getName().startsWith("LogPruebaAuditoria "));
        assertTrue(log, log.contains(" -> Acabo de crear el fichero de texto"));
        assertTrue(log, log.contains(" -> En el confirmo de autorizacion"));
    }
}
