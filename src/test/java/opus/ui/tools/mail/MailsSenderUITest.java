/*
 * Drives the batch mail sender dialog against a GreenMail SMTP server on the loopback interface.
 * Batches of MessageOne built by mensaje go into MailsSenderUI with a MailSendConfig from config;
 * each test presses Send, waits on the sent column of tblMessages or on the button coming back,
 * then compares what the server received with what MESSAGES recorded. The cases are a mixed batch
 * with one malformed address, repeated presses that must not resend, and a resend after the server
 * was down.
 */
package opus.ui.tools.mail;

import static org.junit.Assert.*;
import static testsupport.SwingTestSupport.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import jakarta.mail.internet.MimeMessage;
import opus.tools.mails.MailSendConfig;
import opus.tools.mails.MessageOne;
import org.junit.Test;

public class MailsSenderUITest {

    /**
     * Each message has one recipient plus the same copy address, so one delivered message shows up
     * as two received messages on the server.
     */
    private static MessageOne mensaje(String ref, String para, ArrayList<File> adjuntos) {
        MessageOne m = new MessageOne();
        m.setReference(ref);
        m.setDestinatarios(new ArrayList<>(List.of(para)));
        m.setCopias(new ArrayList<>(List.of("copia@empresa.test")));
        m.setSubject("Factura " + ref);
        m.setBody("<html><body>Adjuntamos la factura " + ref + "</body></html>");
        m.setAttachments(adjuntos);
        return m;
    }

    /** Sends through the SMTP server on this machine's port, from the shop's address. */
    private static MailSendConfig config(int puerto) {
        MailSendConfig config = new MailSendConfig();
        config.setMailServer("127.0.0.1");
        config.setMailServerPort(puerto);
        config.setEmail("ventas@empresa.test");
        return config;
    }

    @Test
    public void enviaElLoteYMarcaLosEnviados() throws Exception {
        // Port 0 lets the server pick a free port; the real one is read back through
        // getSmtp().getPort().
        GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp"));
        smtp.start();
        try {
            MailSendConfig config = config(smtp.getSmtp().getPort());
            // With acuse on, the sent message is expected to carry a read-receipt header pointing
            // at the sender address.
            config.setAcuse(true);
            File pdf = File.createTempFile("factura", ".pdf");
            Files.writeString(pdf.toPath(), "%PDF-1.4 prueba");
            ArrayList<MessageOne> lote = new ArrayList<>(List.of(
                    mensaje("FA-000123", "cliente1@cliente.test", new ArrayList<>(List.of(pdf))),
                    mensaje("FA-000124", "direccion mala@@", null)));
            // Cleared so that only entries from this test are asserted.
            MESSAGES.clear();

            MailsSenderUI dlg = onEdt(() -> new MailsSenderUI(null, config, lote));
            JTable t = field(dlg, "tblMessages");
            // Before sending, a row shows the reference, the first recipient and a false sent
            // flag.
            assertEquals(List.of("FA-000123", "cliente1@cliente.test", false), rows(t).get(0));
            click(dlg, "btnSend");
            // Polls at most 100 times 100 ms, about ten seconds, for the first row to be flagged
            // sent; it stops early once it is and does not fail on timeout, the assertions below
            // do.
            for (int i = 0; i < 100 && !Boolean.TRUE.equals(rows(t).get(0).get(2)); i++) {
                Thread.sleep(100);
            }
            // Extra wait so the second, malformed message has time to fail before its row and
            // MESSAGES are checked.
            Thread.sleep(3000);

            // Only the deliverable message is flagged; the one to the malformed address stays
            // false.
            assertEquals(List.of(true, false), List.of(rows(t).get(0).get(2), rows(t).get(1).get(2)));
            MimeMessage[] recibidos = smtp.getReceivedMessages();
            assertEquals(2, recibidos.length); // the recipient and the copy
            assertEquals("Factura FA-000123", recibidos[0].getSubject());
            assertEquals("ventas@empresa.test", recibidos[0].getHeader("Disposition-Notification-To")[0]);
            String cuerpo = GreenMailUtil.getWholeMessage(recibidos[0]);
            assertTrue(cuerpo.contains("Adjuntamos la factura FA-000123"));
            // The attachment's file name appearing in the raw message shows the PDF was attached.
            assertTrue(cuerpo.contains(pdf.getName()));
            // the failed one is reported
            assertTrue(MESSAGES.toString(), MESSAGES.stream().anyMatch(m -> m.startsWith("ERROR")));
        } finally {
            smtp.stop();
        }
    }

    @Test
    public void pulsarEnviarOtraVezNoRepiteLosEnviados() throws Exception {
        GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp"));
        smtp.start();
        try {
            MailSendConfig config = config(smtp.getSmtp().getPort());
            // No attachments here: null is passed as the list.
            ArrayList<MessageOne> lote = new ArrayList<>(List.of(mensaje("FA-000125", "cliente1@cliente.test", null)));
            MESSAGES.clear();

            MailsSenderUI dlg = onEdt(() -> new MailsSenderUI(null, config, lote));
            JTable t = field(dlg, "tblMessages");
            JButton enviar = field(dlg, "btnSend");
            // a double click, then Send once more after the send has ended
            click(dlg, "btnSend");
            // The second press comes right after the first, while that send may still be running.
            click(dlg, "btnSend");
            // Waiting for both the enabled button and the sent flag means the first send is over
            // before Send is pressed a third time.
            waitUntil(() -> enviar.isEnabled() && Boolean.TRUE.equals(t.getValueAt(0, 2)));
            click(dlg, "btnSend");
            waitUntil(enviar::isEnabled);
            // Extra time for any late duplicate to arrive before counting.
            Thread.sleep(3000);

            assertEquals(2, smtp.getReceivedMessages().length); // the recipient and the copy, once
            // An empty MESSAGES means the repeated presses reported nothing, errors included.
            assertEquals(List.of(), MESSAGES);
        } finally {
            smtp.stop();
        }
    }

    @Test
    public void unReenvioSinFallosNoMuestraLosErroresAnteriores() throws Exception {
        int puerto;
        // Opening and closing a socket on port 0 yields a port that nothing listens on afterwards,
        // so the first send cannot connect.
        try (ServerSocket libre = new ServerSocket(0)) {
            puerto = libre.getLocalPort();
        }
        MailSendConfig config = config(puerto);
        ArrayList<MessageOne> lote = new ArrayList<>(List.of(mensaje("FA-000126", "cliente1@cliente.test", null)));
        MESSAGES.clear();

        MailsSenderUI dlg = onEdt(() -> new MailsSenderUI(null, config, lote));
        JTable t = field(dlg, "tblMessages");
        JButton enviar = field(dlg, "btnSend");
        // the mail server is down: the send fails and says so
        click(dlg, "btnSend");
        // The button comes back after the failed attempt and at least one message has been
        // recorded.
        waitUntil(() -> enviar.isEnabled() && !MESSAGES.isEmpty());
        assertTrue(MESSAGES.toString(), MESSAGES.stream().anyMatch(m -> m.startsWith("ERROR")));
        // Cleared so the later empty check sees only what the resend reports.
        MESSAGES.clear();

        // The server starts on the very port the config already points at, so the same dialog and
        // config now reach it.
        GreenMail smtp = new GreenMail(new ServerSetup(puerto, "127.0.0.1", "smtp"));
        smtp.start();
        try {
            click(dlg, "btnSend");
            waitUntil(() -> enviar.isEnabled() && Boolean.TRUE.equals(t.getValueAt(0, 2)));
            assertEquals(2, smtp.getReceivedMessages().length);
            assertEquals(List.of(), MESSAGES);
        } finally {
            smtp.stop();
        }
    }
}
