package utiles;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers.
 */
public class DateUtils {

    private static final String[] MESES = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio",
        "Agosto", "Setiembre", "Octubre", "Noviembre", "Diciembre"};

    /**
     * First day of fecha's month, at 00:00.
     */
    public static Date primerDiaDeUnaFecha(Date fecha) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
        return sdf.parse("01" + new SimpleDateFormat("MMyyyy").format(fecha));
    }

    /**
     * Parses a ddMMyyyy string, e.g. "01011980"; one that does not parse throws
     * IllegalArgumentException.
     */
    public static Date convertStringToDate(String fecha) {
        try {
            return new SimpleDateFormat("ddMMyyyy").parse(fecha);
        } catch (ParseException ex) {
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
    }

    /**
     * Compares the days of two dates (the time is ignored): 0 same day, 1 when fecha1 is
     * before fecha2, 2 when fecha1 is after fecha2.
     */
    public static int comparoFechas(Date fecha1, Date fecha2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        int comp = sdf.format(fecha1).compareTo(sdf.format(fecha2));
        if (comp == 0) {
            return 0;
        }
        return comp < 0 ? 1 : 2;
    }

    /**
     * Name of month mes (1 = "Enero" ... 12 = "Diciembre").
     */
    public static String obtenerMesString(int mes) {
        return MESES[mes - 1];
    }

    /**
     * fecha moved meses months (negative goes back).
     */
    public static Date sumarMesesAFecha(Date fecha, int meses) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        cal.add(Calendar.MONTH, meses);
        return cal.getTime();
    }
}
