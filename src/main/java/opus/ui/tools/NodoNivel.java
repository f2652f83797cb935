/*
 * Pairs a Swing tree node with a nivel string, as a plain holder with no logic linking the two.
 */
package opus.ui.tools;

import javax.swing.tree.DefaultMutableTreeNode;

public class NodoNivel
{
    /**
     * Both fields stay null after the no-argument constructor until the setters are called.
     */
    private DefaultMutableTreeNode nodo;
    private String nivel;

    public NodoNivel()
    {
    }

    public NodoNivel(DefaultMutableTreeNode nodo, String nivel)
    {
        this.nodo = nodo;
        this.nivel = nivel;
    }





    public DefaultMutableTreeNode getNodo() {
        return nodo;
    }

    public void setNodo(DefaultMutableTreeNode nodo) {
        this.nodo = nodo;
    }

    public String getNivel() {
        return nivel;
    }

    public void setNivel(String nivel) {
        this.nivel = nivel;
    }
}
