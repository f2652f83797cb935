package opus.lang.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Arithmetic helpers.
 */
public class OpusMath {

    /**
     * Rounds valor to decimales places, halves away from zero (2.345 gives 2.35).
     */
    public static double redondear(double valor, int decimales) {
        return new BigDecimal(Double.toString(valor)).setScale(decimales, RoundingMode.HALF_UP).doubleValue();
    }
}
