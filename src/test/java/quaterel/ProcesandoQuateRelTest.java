/*
 * Checks that ProcesandoQuateRel.llamador, built on the EDT with a user range and deposit options,
 * fetches users through getUsuarios and returns the reply as Usuarios with their deposits.
 */
package quaterel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import opus.domain.basic.Usuario;
import opus.domain.basic.UsuarioDeposito;
import opus.domain.basic.Usuarios;
import opus.domain.stock.RangoMovimientos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;

import org.junit.Test;

import testsupport.OpusStandIn;
import testsupport.SwingTestSupport;

public class ProcesandoQuateRelTest {

    @Test
    public void llamadorReturnsTheUsersOfTheRange() throws Exception {
        // try-with-resources closes the server even when an assertion fails.
        try (OpusStandIn server = OpusStandIn.start()) {
            Usuario u = new Usuario();
            u.setUsuarioId("USUARIO2");
            UsuarioDeposito d = new UsuarioDeposito();
            d.setDepositoId("001");
            u.setDepositos(new ArrayList<>(Arrays.asList(d)));
            Usuarios us = new Usuarios();
            us.setUsuarios(new ArrayList<>(Arrays.asList(u)));
            // The reply is keyed on USUARIO2, the same user at both ends of the range.
            server.reply("OpusBasicController", "getUsuarios", us, "USUARIO2");

            Rangos rangos = new Rangos();
            RangoPrincipal rp = new RangoPrincipal();
            rp.setUserInicial("USUARIO2");
            rp.setUserFinal("USUARIO2");
            rangos.setPrincipales(rp);
            // verDepositos is set, so the request must carry that option, which the last assertion
            // looks for in the request log.
            RangoMovimientos rm = new RangoMovimientos();
            rm.setVerDepositos(true);
            rangos.setMovimientos(rm);
            Usuarios res = SwingTestSupport.onEdt(() -> new ProcesandoQuateRel(null, true, SwingTestSupport.params(), rangos).llamador());
            assertEquals("001", res.getUsuarios().get(0).getDepositos().get(0).getDepositoId());
            assertTrue(server.requests().contains("verDepositos"));
        }
    }
}
