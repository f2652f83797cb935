package opus.ui.components;

import javax.swing.JFormattedTextField;

/**
 * Whole number field: only digits (and '-') can be typed, up to setMaxCharacters characters.
 */
public class JOpusInteger extends JFormattedTextField implements ITextFieldOpus {

    private final TecladoOpus teclado = new TecladoOpus();
    private String previousValue = "";

    public JOpusInteger() {
        super();
        teclado.numeros = true;
        addKeyListener(teclado);
    }

    /**
     * Longest number the user can type; 0 means no limit.
     */
    public void setMaxCharacters(int maxCharacters) {
        teclado.maxCharacters = maxCharacters;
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
