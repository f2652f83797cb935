package DescuentosFinancierosBD;

import java.util.ArrayList;

/**
 * Interfaz remota del bean DescuentosFinancieros (buscado por JNDI como "DescuentosFinancieros/remote"
 * en el servidor de aplicaciones): pagina de perfiles {codigo, descripcion} que empiezan desde el
 * texto dado y cumplen el patron.
 */
public interface IPerfilesBD {

    ArrayList<String[]> getAllIDDscByQuery(String instalacion, String empresa, String desde, String patron, int inicio, int cantidad);
}
