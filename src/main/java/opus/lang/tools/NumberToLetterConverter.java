/*
 * convertNumberToLetter splits the absolute amount into whole units and cents. enLetras then
 * builds the words recursively by millions, thousands, hundreds and tens from the three word
 * tables. apocope shortens a trailing UNO before MIL or MILLONES.
 */
package opus.lang.tools;

/**
 * Writes an amount in Spanish words for printed documents, e.g. 1234.5 gives
 * "MIL DOSCIENTOS TREINTA Y CUATRO CON 50/100".
 */
public class NumberToLetterConverter {

    private static final String[] UNIDADES = {"", "UNO", "DOS", "TRES", "CUATRO", "CINCO", "SEIS", "SIETE",
        "OCHO", "NUEVE", "DIEZ", "ONCE", "DOCE", "TRECE", "CATORCE", "QUINCE", "DIECISEIS", "DIECISIETE",
        "DIECIOCHO", "DIECINUEVE", "VEINTE", "VEINTIUNO", "VEINTIDOS", "VEINTITRES", "VEINTICUATRO",
        "VEINTICINCO", "VEINTISEIS", "VEINTISIETE", "VEINTIOCHO", "VEINTINUEVE"};
    private static final String[] DECENAS = {"", "", "", "TREINTA", "CUARENTA", "CINCUENTA", "SESENTA",
        "SETENTA", "OCHENTA", "NOVENTA"};
    private static final String[] CENTENAS = {"", "CIENTO", "DOSCIENTOS", "TRESCIENTOS", "CUATROCIENTOS",
        "QUINIENTOS", "SEISCIENTOS", "SETECIENTOS", "OCHOCIENTOS", "NOVECIENTOS"};

    /**
     * The whole part in words followed by " CON cc/100" (cents rounded). mayusculas false gives
     * the text in lower case.
     */
    public static String convertNumberToLetter(double numero, boolean mayusculas) {
        // Rounding to whole cents first turns 2.999 into 300 cents, so the result reads TRES CON
        // 00/100 rather than a cents value of 100.
        long centavosTotal = Math.round(Math.abs(numero) * 100);
        long entero = centavosTotal / 100;
        long centavos = centavosTotal % 100;
        String texto = (entero == 0 ? "CERO" : enLetras(entero))
                + " CON " + (centavos < 10 ? "0" : "") + centavos + "/100";
        // The sign is added only when something nonzero is left after rounding, so -0.001 gives
        // CERO CON 00/100 without MENOS.
        if (numero < 0 && centavosTotal != 0) {
            texto = "MENOS " + texto;
        }
        return mayusculas ? texto : texto.toLowerCase();
    }

    private static String enLetras(long n) {
        if (n >= 1000000) {
            long millones = n / 1000000;
            // Example: 2000001 has millones 2 and rest 1, which gives DOS MILLONES UNO.
            String resto = n % 1000000 == 0 ? "" : " " + enLetras(n % 1000000);
            return (millones == 1 ? "UN MILLON" : apocope(enLetras(millones)) + " MILLONES") + resto;
        }
        if (n >= 1000) {
            long miles = n / 1000;
            String resto = n % 1000 == 0 ? "" : " " + enLetras(n % 1000);
            return (miles == 1 ? "MIL" : apocope(enLetras(miles)) + " MIL") + resto;
        }
        if (n >= 100) {
            // Exactly 100 is CIEN, while 101 to 199 use CIENTO from CENTENAS[1].
            if (n == 100) {
                return "CIEN";
            }
            String resto = n % 100 == 0 ? "" : " " + enLetras(n % 100);
            return CENTENAS[(int) (n / 100)] + resto;
        }
        // From 30 up, the tens word and the unit word are joined with Y, so 45 gives CUARENTA Y
        // CINCO.
        if (n >= 30) {
            return DECENAS[(int) (n / 10)] + (n % 10 == 0 ? "" : " Y " + UNIDADES[(int) (n % 10)]);
        }
        // Below 30, UNIDADES has one word per value, with 30 entries from index 0 to 29;
        // convertNumberToLetter writes CERO itself instead of calling this with 0.
        return UNIDADES[(int) n];
    }

    /**
     * "UNO" before MIL/MILLONES is written "UN" (VEINTIUN MIL, TREINTA Y UN MILLONES).
     */
    private static String apocope(String s) {
        // Only a trailing UNO is cut, so VEINTIUNO becomes VEINTIUN and CIENTO UNO becomes CIENTO
        // UN. The values miles == 1 and millones == 1 are handled before this is reached.
        if (s.endsWith("UNO")) {
            return s.substring(0, s.length() - 1);
        }
        return s;
    }
}
