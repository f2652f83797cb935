package opus.ui.components;

import javax.swing.JFormattedTextField;

/**
 * Text field of the Opus screens: typing stops at setMaxCharacters characters and, with
 * setDaVuelta(true), letters are typed in upper case.
 */
public class JOpusText extends JFormattedTextField implements ITextFieldOpus {

    private final TecladoOpus teclado = new TecladoOpus();
    private String previousValue = "";

    public JOpusText() {
        super();
        addKeyListener(teclado);
    }

    /**
     * Longest text the user can type; 0 means no limit.
     */
    public void setMaxCharacters(int maxCharacters) {
        teclado.maxCharacters = maxCharacters;
    }

    /**
     * true: typed letters are turned to upper case.
     */
    public void setDaVuelta(boolean daVuelta) {
        teclado.daVuelta = daVuelta;
    }

    /**
     * Value kept by the caller to notice later whether the text changed.
     */
    public String getPreviousValue() {
        return previousValue;
    }

    public void setPreviousValue(String previousValue) {
        this.previousValue = previousValue;
    }
}
