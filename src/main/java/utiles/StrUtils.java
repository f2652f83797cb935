package utiles;

import java.math.BigDecimal;

/**
 * String helpers.
 */
public class StrUtils {

    /**
     * s repeated veces times; "" when veces is 0 or less.
     */
    public static String dupeString(String s, int veces) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < veces; i++) {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Same as dupeString: s repeated veces times, "" when veces is 0 or less.
     */
    public static String dupeString2(String s, int veces) {
        return dupeString(s, veces);
    }

    /**
     * The decimal as plain text, without exponent notation: 1.0E7 gives "10000000", 1234.5 stays
     * "1234.5". Null, NaN and the infinities give their usual text.
     */
    public static String textoDecimal(Double valor) {
        if (valor == null || valor.isNaN() || valor.isInfinite()) {
            return String.valueOf(valor);
        }
        return BigDecimal.valueOf(valor).toPlainString();
    }

    /**
     * s between double quotes.
     */
    public static String quoteStr(String s) {
        return "\"" + s + "\"";
    }

    /**
     * Uruguayan cédula: up to 7 digits plus the check digit (dots and dash allowed). The digits
     * are weighted 2,9,8,7,6,3,4 (left-padded to 7) and the check digit is
     * (10 - sum mod 10) mod 10.
     */
    public static boolean isValidCI(String ci) {
        if (ci == null) {
            return false;
        }
        String num = ci.replace(".", "").replace("-", "").trim();
        if (num.length() < 2 || num.length() > 8 || !num.matches("[0-9]+")) {
            return false;
        }
        String base = dupeString("0", 8 - num.length()) + num.substring(0, num.length() - 1);
        int[] pesos = {2, 9, 8, 7, 6, 3, 4};
        int suma = 0;
        for (int i = 0; i < 7; i++) {
            suma += (base.charAt(i) - '0') * pesos[i];
        }
        int digito = (10 - suma % 10) % 10;
        return digito == num.charAt(num.length() - 1) - '0';
    }

    /**
     * Uruguayan RUT: 12 digits. The first 11 are weighted 4,3,2,9,8,7,6,5,4,3,2 and the check
     * digit is 11 - sum mod 11 (11 gives 0, 10 is never valid).
     */
    public static boolean isValidRUT(String rut) {
        if (rut == null) {
            return false;
        }
        String num = rut.trim();
        if (num.length() != 12 || !num.matches("[0-9]+")) {
            return false;
        }
        int[] pesos = {4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
        int suma = 0;
        for (int i = 0; i < 11; i++) {
            suma += (num.charAt(i) - '0') * pesos[i];
        }
        int digito = 11 - suma % 11;
        if (digito == 11) {
            digito = 0;
        }
        if (digito == 10) {
            return false;
        }
        return digito == num.charAt(11) - '0';
    }
}
