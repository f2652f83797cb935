/*
 * Limits typing in a text area by intercepting typed keys: Enter is refused at the line limit, and
 * printable characters are refused when the caret's line is already full.
 */
package opus.ui.components;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

/**
 * Text area for notes. Typing stops when the current line reaches setMaxCharsPerLine characters,
 * and no new line can be started past setMaxLines lines (0 = no limit for either).
 */
public class JOpusTextArea extends JTextArea {

    private int maxCharsPerLine = 0;
    private int maxLines = 0;

    public JOpusTextArea() {
        super();
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                if (c == '\n') {
                    // With maxLines 3 and three lines shown, Enter is consumed and no fourth line
                    // starts.
                    if (maxLines > 0 && getLineCount() >= maxLines) {
                        e.consume();
                    }
                } else if (!Character.isISOControl(c) && maxCharsPerLine > 0 && getSelectionStart() == getSelectionEnd()) {
                    // Only reached with no selection, since typing over a selection replaces text
                    // and is not checked.
                    try {
                        int linea = getLineOfOffset(getCaretPosition());
                        int largo = getLineEndOffset(linea) - getLineStartOffset(linea);
                        // The end offset includes the line's newline, so "abc\n" measures 4 and is
                        // counted as 3.
                        if (getText(getLineStartOffset(linea), largo).endsWith("\n")) {
                            largo--;
                        }
                        if (largo >= maxCharsPerLine) {
                            e.consume();
                        }
                    } catch (BadLocationException ex) {
                        // When the offsets cannot be read, the key is dropped.
                        e.consume();
                    }
                }
            }
        });
    }

    public void setMaxCharsPerLine(int maxCharsPerLine) {
        this.maxCharsPerLine = maxCharsPerLine;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }
}
