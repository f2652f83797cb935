package opus.domain.remates;

/**
 * Remates (auctions) with their lots, as the server sends them. Its one caller
 * (cytavo.ProcesandoDetalleLotes) only passes it on, so it has no members yet.
 */
public class Remates {

    public Remates() {
    }
}
