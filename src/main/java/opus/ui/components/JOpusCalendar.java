package opus.ui.components;

import com.toedter.calendar.JDateChooser;
import com.toedter.calendar.JTextFieldDateEditor;

/**
 * Date chooser of the Opus screens: a JDateChooser showing dd/MM/yyyy whose date editor is a
 * JTextFieldDateEditor.
 */
public class JOpusCalendar extends JDateChooser {

    public JOpusCalendar() {
        super(null, "dd/MM/yyyy", new JTextFieldDateEditor());
    }
}
