/*
 * Shows any throwable in the error trace dialog, wrapping reflection and missing-class failures in
 * a throwable that carries an explanatory message and keeps the original as its cause.
 */
package opus.ui.tools.throwables;

import java.lang.reflect.InvocationTargetException;

import opus.ui.dialogs.OpusErrorTraceDialog;

public class ShowThrowable {

    public static void showThrowable(Throwable et) {
        // Tested before Exception, its superclass, which would otherwise catch it unwrapped.
        if (et instanceof InvocationTargetException) {
            OpusErrorTraceDialog.showErrorDialog(new Exception(
                    "Reflection Error! Falta libreria opusutils.jar o tickeador nuevo \n",
                    et));
        } else if (et instanceof  Exception) {
            OpusErrorTraceDialog.showErrorDialog(et);
        } else if (et instanceof  NoClassDefFoundError) {
            OpusErrorTraceDialog.showErrorDialog(new Throwable("NoDefClassFoundError!! Falta Una clase o libreria, actualizar librerias! \n", et));
        } else {
            OpusErrorTraceDialog.showErrorDialog(et);
        }
    }
}
