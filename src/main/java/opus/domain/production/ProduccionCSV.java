package opus.domain.production;

/**
 * Datos del CSV del que el servidor genera una orden de produccion (ningun llamador le pone nada
 * todavia).
 */
public class ProduccionCSV {

    public ProduccionCSV() {
    }
}
