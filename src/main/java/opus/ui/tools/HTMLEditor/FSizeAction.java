/*
 * Each run reads the current size from the owning HTMLEditor and merges it as a font-size
 * attribute onto the selected text of the pane the event came from.
 */
package opus.ui.tools.HTMLEditor;

import java.awt.event.ActionEvent;

import javax.swing.JEditorPane;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

/**
 * Aplica al texto seleccionado del editor el tamano de letra elegido en el combo.
 */
public class FSizeAction extends StyledEditorKit.StyledTextAction {

    private final HTMLEditor editor;

    public FSizeAction(String nm, HTMLEditor editor) {
        super(nm);
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // getEditor returns null when no editor pane can be reached from the event, and then
        // nothing is done.
        JEditorPane pane = getEditor(e);
        if (pane != null) {
            MutableAttributeSet attr = new SimpleAttributeSet();
            StyleConstants.setFontSize(attr, editor.getFontSize());
            // With false, only the size changes and the other character attributes stay.
            setCharacterAttributes(pane, attr, false);
        }
    }
}
