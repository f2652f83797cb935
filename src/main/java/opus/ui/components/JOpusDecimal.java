package opus.ui.components;

import java.text.DecimalFormat;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Decimal number field. It shows "#,##0.00" until the caller sets its own formatter factory;
 * only digits, '-' and one decimal separator can be typed, with at most setMaxDecim decimals.
 * getValue gives the value as a Double (0 when empty).
 */
public class JOpusDecimal extends JFormattedTextField {

    private final TecladoOpus teclado = new TecladoOpus();

    public JOpusDecimal() {
        super();
        teclado.numeros = true;
        teclado.decimales = true;
        addKeyListener(teclado);
        setHorizontalAlignment(JFormattedTextField.RIGHT);
        setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
    }

    /**
     * Longest number the user can type; 0 means no limit.
     */
    public void setMaxCharacters(int maxCharacters) {
        teclado.maxCharacters = maxCharacters;
    }

    /**
     * Most decimals the user can type after the separator.
     */
    public void setMaxDecim(int maxDecim) {
        teclado.maxDecim = maxDecim;
    }

    /**
     * The committed value as a Double; 0 when there is none.
     */
    @Override
    public Double getValue() {
        Object valor = super.getValue();
        if (valor instanceof Number) {
            return ((Number) valor).doubleValue();
        }
        return 0.0;
    }

    public void setValue(double valor) {
        super.setValue(Double.valueOf(valor));
    }
}
