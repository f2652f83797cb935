/*
 * Lets the user pick a color in a chooser and merges it as the foreground onto the selected text
 * of the pane that fired the event, then passes the same color to the owning HTMLEditor's
 * pintarBoton. Cancelling the chooser changes nothing.
 */
package opus.ui.tools.HTMLEditor;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.JColorChooser;
import javax.swing.JEditorPane;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

/**
 * Pide un color y lo aplica al texto seleccionado del editor; el boton queda pintado con el color
 * elegido.
 */
public class ColorAction extends StyledEditorKit.StyledTextAction {

    /**
     * Owning editor: it is the chooser's parent window and receives the chosen color.
     */
    private final HTMLEditor editor;

    public ColorAction(String nm, HTMLEditor editor) {
        super(nm);
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JEditorPane pane = getEditor(e);
        // The chooser opens even when no pane is found, and a null initial color is passed; it
        // returns null on cancel.
        Color color = JColorChooser.showDialog(editor, "Color del texto", null);
        if (pane != null && color != null) {
            MutableAttributeSet attr = new SimpleAttributeSet();
            StyleConstants.setForeground(attr, color);
            // With false, the color is merged into the existing character attributes, so bold,
            // size and the rest stay.
            setCharacterAttributes(pane, attr, false);
            editor.pintarBoton(color);
        }
    }
}
