/*
 * The constructor builds one Jakarta Mail Session from the config, and every sendMessage call
 * reuses it. Each message is a mixed multipart. Its first part wraps a related multipart holding
 * the HTML body and its inline files, and the ordinary attachments follow. Transport.send then
 * delivers it, and null recipient or attachment lists are skipped.
 */
package opus.tools.mails;

import java.io.File;
import java.util.ArrayList;
import java.util.Properties;

import jakarta.mail.Authenticator;
import jakarta.mail.Message;
import jakarta.mail.PasswordAuthentication;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

/**
 * Envia mails por SMTP (Jakarta Mail) con los datos de un MailSendConfig.
 */
public class MailSender {

    private final MailSendConfig config;
    private final Session session;

    public MailSender(MailSendConfig config) {
        this.config = config;
        Properties props = new Properties();
        props.put("mail.smtp.host", config.getMailServer());
        props.put("mail.smtp.port", String.valueOf(config.getMailServerPort()));
        // The booleans go in as the strings true or false, the form Jakarta Mail reads for these
        // properties.
        props.put("mail.smtp.auth", String.valueOf(config.isAuthRequired()));
        props.put("mail.smtp.ssl.enable", String.valueOf(config.isUseSSL()));
        props.put("mail.smtp.starttls.enable", String.valueOf(config.isUseTLS()));
        if (config.isAuthRequired()) {
            // The Authenticator reads the user and password from config when the session asks for
            // them, not at construction.
            session = Session.getInstance(props, new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(config.getMailUser(), config.getMailPass());
                }
            });
        } else {
            session = Session.getInstance(props);
        }
    }

    /**
     * Envia un mail HTML. Con acuse pide acuse de recibo a la direccion del remitente. Los adjuntos
     * en linea llevan como Content-ID el nombre de su archivo.
     */
    public void sendMessage(ArrayList<String> destinatarios, ArrayList<String> copias, ArrayList<String> ocultas,
            String subject, String body, boolean acuse, ArrayList<File> attachments, ArrayList<File> inLineAttachments)
            throws Exception {
        MimeMessage msg = new MimeMessage(session);
        // Any malformed address makes InternetAddress throw here or in addRecipients, before
        // anything is sent.
        msg.setFrom(new InternetAddress(config.getEmail()));
        addRecipients(msg, Message.RecipientType.TO, destinatarios);
        addRecipients(msg, Message.RecipientType.CC, copias);
        addRecipients(msg, Message.RecipientType.BCC, ocultas);
        msg.setSubject(subject, "UTF-8");
        // This header asks the receiving client to send a read receipt to the sender address.
        if (acuse) {
            msg.setHeader("Disposition-Notification-To", config.getEmail());
        }
        MimeMultipart related = new MimeMultipart("related");
        MimeBodyPart html = new MimeBodyPart();
        // A null body becomes empty HTML, so the body part always exists.
        html.setText(body == null ? "" : body, "UTF-8", "html");
        related.addBodyPart(html);
        if (inLineAttachments != null) {
            for (File f : inLineAttachments) {
                MimeBodyPart part = new MimeBodyPart();
                part.attachFile(f);
                // The angle brackets form the Content-ID, so an image file named logo.png is
                // referenced from the HTML as cid:logo.png.
                part.setContentID("<" + f.getName() + ">");
                part.setDisposition(MimeBodyPart.INLINE);
                related.addBodyPart(part);
            }
        }
        // Nesting the related part inside mixed keeps the inline images tied to the body, while
        // the other files appear as separate attachments.
        MimeMultipart mixed = new MimeMultipart("mixed");
        MimeBodyPart content = new MimeBodyPart();
        content.setContent(related);
        mixed.addBodyPart(content);
        if (attachments != null) {
            for (File f : attachments) {
                MimeBodyPart part = new MimeBodyPart();
                part.attachFile(f);
                mixed.addBodyPart(part);
            }
        }
        msg.setContent(mixed);
        // Transport.send opens and closes its own connection using the session's properties.
        Transport.send(msg);
    }

    /**
     * A null list adds nobody, and each address is parsed, so one malformed entry throws and stops
     * the whole send.
     */
    private static void addRecipients(MimeMessage msg, Message.RecipientType type, ArrayList<String> dirs) throws Exception {
        if (dirs != null) {
            for (String d : dirs) {
                msg.addRecipient(type, new InternetAddress(d));
            }
        }
    }
}
