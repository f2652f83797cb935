package opus.ws.persistence;

import opus.domain.OpusParameters;

/**
 * Llamadas al servidor de memos.
 */
public class MemoControllerNew {

    private final OpusParameters params;

    public MemoControllerNew(OpusParameters params) {
        this.params = params;
    }
}
