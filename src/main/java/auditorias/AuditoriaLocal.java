/*
 * Keeps one process-wide text log in the system temp directory, named with a timestamp. One of the
 * two creoAuditoria overloads opens the file into the shared static writer bw, graboAuditoria then
 * adds timestamped entries, and cierroAuditoria closes the writer. All callers share the static
 * fields, so entries from anywhere in the program go to the log opened most recently. Calls to
 * graboAuditoria before any successful open do nothing, because bw is still null.
 */
package auditorias;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Calendar;

public class AuditoriaLocal {
    
    
    public static File archLog;
    public static BufferedWriter bw;

    /**
     * The name is "LogPtoVta ", a space and the dameFecha stamp. The stamp goes down to the
     * second, so the append branch runs only when a log was opened earlier in the same second.
     */
    public static void creoAuditoria() {
        try {
            String fecha=dameFecha();
            String nomarch=System.getProperty("java.io.tmpdir") +File.separator+ "LogPtoVta " + fecha + ".txt";
            archLog = new File(nomarch);
            System.out.println("el archivo de log es " + nomarch);
            if (archLog.exists()){
                // FileWriter with the append flag keeps the contents of an existing file with this
                // name. The two branches differ only in the first message.
                bw = new BufferedWriter(new FileWriter(archLog, true));
                graboAuditoria("El fichero de texto ya estaba creado");
            } else{
                bw = new BufferedWriter(new FileWriter(archLog));
                graboAuditoria("Acabo de crear el fichero de texto");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Only the file name differs from the no-argument version: nombre "Caja" gives "LogCaja
     * 05-03-2024T14_07_03.txt".
     */
    public static void creoAuditoria(String nombre) {
        try {
            String fecha=dameFecha();
            String nomarch=System.getProperty("java.io.tmpdir") +File.separator+ "Log" + nombre + " " + fecha + ".txt";
            archLog = new File(nomarch);
            System.out.println("el archivo de log es " + nomarch);
            if (archLog.exists()){
                bw = new BufferedWriter(new FileWriter(archLog, true));
                graboAuditoria("El fichero de texto ya estaba creado");
            } else{
                bw = new BufferedWriter(new FileWriter(archLog));
                graboAuditoria("Acabo de crear el fichero de texto");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * newLine before the text plus the trailing "\n" after it put an empty line before each entry,
     * so the file also starts with an empty line.
     */
    public static void graboAuditoria(String texto) {
        if (bw != null) {
            try {
                String fecha=dameFecha();
                String auditoria = fecha + " -> " + texto + "\n";
                bw.newLine();
                bw.write(auditoria);
                // Flushing after every entry hands it to the file at once, so the log can be read
                // before cierroAuditoria runs.
                bw.flush();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * bw is not reset to null here, so a later graboAuditoria call writes to a closed writer, and
     * its catch prints the resulting IOException.
     */
    public static void cierroAuditoria() {
        if (bw != null) {
            try {
                bw.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
    
    private static String dameFecha(){
        // The "00" pattern pads day, month, hour, minute and second to two digits. The year goes
        // through String.valueOf as it is.
        DecimalFormat df = new DecimalFormat("00");
        Calendar cal1 = Calendar.getInstance();
        // HOUR_OF_DAY is the 24-hour field (0 to 23). At 14:07:03 on 5 March 2024
        // the result is "05-03-2024T14_07_03".
        int hora = cal1.get(Calendar.HOUR_OF_DAY);
        int min = cal1.get(Calendar.MINUTE);
        int sec = cal1.get(Calendar.SECOND);
        int dia = cal1.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0 for January, hence the + 1.
        int mes = cal1.get(Calendar.MONTH) + 1;
        int anio = cal1.get(Calendar.YEAR);
        String fecha = df.format(dia) + "-" + df.format(mes) + "-" + String.valueOf(anio) + "T" + df.format(hora) + "_" + df.format(min) + "_" + df.format(sec);
        return fecha;
    }
}
