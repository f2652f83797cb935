/*
 * Holds one message's data as plain fields whose lists match the parameters of
 * MailSender.sendMessage. The exceptions are reference, which that method does not take, and the
 * acuse flag, which this class does not hold.
 */
package opus.tools.mails;

import java.io.File;
import java.util.ArrayList;

/**
 * Un mail a enviar: referencia que se muestra, destinatarios, copias, copias ocultas, asunto,
 * cuerpo HTML, adjuntos y adjuntos en linea (el cuerpo los nombra como cid:nombre-del-archivo).
 */
public class MessageOne {

    private String reference;
    /**
     * Any of the three address lists may be null, because MailSender skips a null list.
     */
    private ArrayList<String> destinatarios;
    private ArrayList<String> copias;
    private ArrayList<String> ocultas;
    private String subject;
    /**
     * HTML text, and MailSender sends a null value as an empty body.
     */
    private String body;
    /**
     * Only File references are stored here, and nothing is read until the mail is built.
     */
    private ArrayList<File> attachments;
    /**
     * MailSender uses each file's name as its Content-ID, so two inline files with the same name
     * get the same cid.
     */
    private ArrayList<File> inLineAttachments;

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public ArrayList<String> getDestinatarios() {
        return destinatarios;
    }

    public void setDestinatarios(ArrayList<String> destinatarios) {
        this.destinatarios = destinatarios;
    }

    public ArrayList<String> getCopias() {
        return copias;
    }

    public void setCopias(ArrayList<String> copias) {
        this.copias = copias;
    }

    public ArrayList<String> getOcultas() {
        return ocultas;
    }

    public void setOcultas(ArrayList<String> ocultas) {
        this.ocultas = ocultas;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public ArrayList<File> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<File> attachments) {
        this.attachments = attachments;
    }

    public ArrayList<File> getInLineAttachments() {
        return inLineAttachments;
    }

    public void setInLineAttachments(ArrayList<File> inLineAttachments) {
        this.inLineAttachments = inLineAttachments;
    }
}
