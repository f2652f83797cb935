/*
 * Converts between a PerfilesCta, which holds a list of PerfilCta entries, and a list of
 * ComponenteDinamico, field by field in both directions and keeping list order. The two mappings
 * are not exact inverses, because restricciones and the Swing component references exist only on
 * ComponenteDinamico.
 */
package peldeRa;

import java.util.ArrayList;

import opus.domain.accounting.PerfilCta;
import opus.domain.accounting.PerfilesCta;

public class UtilsDinamicos {

    public static ArrayList<ComponenteDinamico> getDinamicosByPerfil(PerfilesCta perfil) {

        // One ComponenteDinamico per PerfilCta, in the same order; an empty list gives an empty
        // result.
        ArrayList<ComponenteDinamico> aldina = new ArrayList();

        for (int i = 0; i < perfil.getListPerfilCta().size(); i++) {

            ComponenteDinamico dina = new ComponenteDinamico();
            dina.setId(perfil.getListPerfilCta().get(i).getIdPerfil());
            dina.setDescripcion(perfil.getListPerfilCta().get(i).getTitulo());
            dina.setMascaraConcatena(perfil.getListPerfilCta().get(i).getMascara());
            dina.setMaxCharacteres(perfil.getListPerfilCta().get(i).getLargoDato());
            dina.setObligatorio(perfil.getListPerfilCta().get(i).getEsObligatorio());
            // Always an empty string on this path; no PerfilCta field is read for it.
            dina.setRestricciones("");
            dina.setTablaConcatena(perfil.getListPerfilCta().get(i).getTablaId());
            dina.setTagDestino(perfil.getListPerfilCta().get(i).getTagDestino());
            dina.setTipoDato(perfil.getListPerfilCta().get(i).getTipoDato());
            dina.setValor(perfil.getListPerfilCta().get(i).getValor());
            dina.setVisible(perfil.getListPerfilCta().get(i).getEsVisible());
            dina.setDecimales(perfil.getListPerfilCta().get(i).getCantDecimales());
            dina.setEditable(perfil.getListPerfilCta().get(i).getEsEditable());
            aldina.add(dina);
        }
        return aldina;
    }

    public static PerfilesCta getPerfilByDinamicos(ArrayList<ComponenteDinamico> compos) {

        // Builds a new PerfilesCta whose list holds one new PerfilCta per component, in input
        // order.
        PerfilesCta ppc = new PerfilesCta();

        ArrayList<PerfilCta> alper = new ArrayList();

        for (int i = 0; i < compos.size(); i++) {

            // Only the settings fields are copied; restricciones, compClave, compDesc, btnAyuda
            // and label are dropped, so a round trip through both methods loses them.
            PerfilCta per = new PerfilCta();
            per.setIdPerfil(compos.get(i).getId());
            per.setTagDestino(compos.get(i).getTagDestino());
            per.setValor(compos.get(i).getValor());
            per.setCantDecimales(compos.get(i).getDecimales());
            per.setEsEditable(compos.get(i).isEditable());
            per.setEsObligatorio(compos.get(i).isObligatorio());
            per.setEsVisible(compos.get(i).isVisible());
            per.setLargoDato(compos.get(i).getMaxCharacteres());
            per.setMascara(compos.get(i).getMascaraConcatena());
            per.setTablaId(compos.get(i).getTablaConcatena());
            per.setTipoDato(compos.get(i).getTipoDato());
            per.setTitulo(compos.get(i).getDescripcion());
            alper.add(per);

        }

        // The list is attached once, after every entry has been added.
        ppc.setListPerfilCta(alper);
        return ppc;

    }
}
