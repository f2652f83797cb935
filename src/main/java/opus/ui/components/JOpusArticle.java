package opus.ui.components;

import javax.swing.JFormattedTextField;

/**
 * Article code field: typing stops at setMaxCharacters characters and, when the company's
 * article codes are numeric (setArticleNumeric(true)), only digits can be typed.
 */
public class JOpusArticle extends JFormattedTextField implements ITextFieldOpus {

    private final TecladoOpus teclado = new TecladoOpus();

    public JOpusArticle() {
        super();
        addKeyListener(teclado);
    }

    /**
     * Longest code the user can type; 0 means no limit.
     */
    public void setMaxCharacters(int maxCharacters) {
        teclado.maxCharacters = maxCharacters;
    }

    public void setArticleNumeric(boolean articleNumeric) {
        teclado.numeros = articleNumeric;
    }
}
