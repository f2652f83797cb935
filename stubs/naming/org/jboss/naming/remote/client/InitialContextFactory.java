/*
 * STAND-IN for the WildFly remote naming client, whose naming service on the ERP application server
 * can't be had here. Compiled for the tests only: it answers as the jnp stand-in does.
 */
package org.jboss.naming.remote.client;

import org.jnp.interfaces.NamingContextFactory;

public class InitialContextFactory extends NamingContextFactory {
}
