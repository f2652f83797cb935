package opus.ui.components;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormatSymbols;
import javax.swing.text.JTextComponent;

/**
 * Key listener shared by the Opus text fields: stops typing at maxCharacters (0 = no limit),
 * upper-cases letters when daVuelta is on, and for number fields only lets digits and '-' through
 * (and one decimal separator, then up to maxDecim decimals, when decimales is on).
 */
class TecladoOpus extends KeyAdapter {

    int maxCharacters = 0;
    boolean daVuelta = false;
    boolean numeros = false;
    boolean decimales = false;
    int maxDecim = -1;

    @Override
    public void keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        if (Character.isISOControl(c) || c == KeyEvent.CHAR_UNDEFINED) {
            return;
        }
        JTextComponent txt = (JTextComponent) e.getComponent();
        String text = txt.getText();
        int selStart = txt.getSelectionStart();
        int selEnd = txt.getSelectionEnd();
        if (maxCharacters > 0 && text.length() - (selEnd - selStart) >= maxCharacters) {
            e.consume();
            return;
        }
        if (numeros) {
            char sep = DecimalFormatSymbols.getInstance().getDecimalSeparator();
            boolean punto = decimales && c == sep;
            if (!Character.isDigit(c) && c != '-' && !punto) {
                e.consume();
                return;
            }
            if (decimales) {
                int pos = text.lastIndexOf(sep);
                if (punto && (maxDecim == 0 || pos >= 0)) {
                    e.consume();
                    return;
                }
                if (Character.isDigit(c) && maxDecim >= 0 && pos >= 0 && selStart > pos
                        && selEnd == selStart && text.length() - pos - 1 >= maxDecim) {
                    e.consume();
                    return;
                }
            }
        }
        if (daVuelta) {
            e.setKeyChar(Character.toUpperCase(c));
        }
    }
}
