/*
 * STAND-IN for the JBoss naming client (jnp), whose naming service on the ERP application server
 * can't be had here. Compiled for the tests only. Its context answers lookup(name) alone: for
 * "DescuentosFinancieros/remote" an IPerfilesBD that hands each call on to the server stand-in
 * (stubs/opus-server) through OpusWire, like every controller, at OpusParameters.getIpPort().
 */
package org.jnp.interfaces;

import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import DescuentosFinancierosBD.IPerfilesBD;
import opus.domain.OpusParameters;
import opus.ws.persistence.OpusWire;

public class NamingContextFactory implements InitialContextFactory {

    @Override
    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        return new InitialContext(true) {
            @Override
            public Object lookup(String name) throws NamingException {
                if (!name.equals("DescuentosFinancieros/remote")) {
                    throw new NameNotFoundException(name);
                }
                OpusParameters params = new OpusParameters();
                return Proxy.newProxyInstance(IPerfilesBD.class.getClassLoader(), new Class<?>[]{IPerfilesBD.class},
                        (proxy, method, args) -> OpusWire.call(params, "DescuentosFinancieros", method.getName(),
                                method.getReturnType(), args));
            }
        };
    }
}
