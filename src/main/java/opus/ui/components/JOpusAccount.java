package opus.ui.components;

import javax.swing.JFormattedTextField;

/**
 * Account code field: typing stops at setMaxCharacters characters.
 */
public class JOpusAccount extends JFormattedTextField implements ITextFieldOpus {

    private final TecladoOpus teclado = new TecladoOpus();

    public JOpusAccount() {
        super();
        addKeyListener(teclado);
    }

    /**
     * Longest code the user can type; 0 means no limit.
     */
    public void setMaxCharacters(int maxCharacters) {
        teclado.maxCharacters = maxCharacters;
    }
}
