/*
 * Creating an instance fetches the legajo for a concept, key and chapter triple through
 * OpusLegajosController.getLEGN. If chapter "01" has a first attachment whose text does not start
 * with eight zeros, that text is shown in a modal Wtexto window. All the work runs inside the
 * constructor, so lookup failures reach the caller as exceptions from new.
 */
package opus.ui.tools;

import opus.domain.OpusParameters;
import opus.domain.legajos.Legajos;
import opus.domain.stock.RangoPrincipal;
import opus.domain.stock.Rangos;
import opus.ws.persistence.OpusLegajosController;

public class AlertaDalletra {
	private String concepto;
	private String clave;
	private String capitulo;
	private OpusParameters params;
	private OpusLegajosController legController;
	
	public AlertaDalletra(OpusParameters params, String concepto, String clave, String capitulo) throws Exception{
		this.concepto=concepto;
		this.clave=clave;
		this.capitulo=capitulo;
		this.params=params;
		legController=new OpusLegajosController(params);
		getAlerta();
	}
	
	
	private void getAlerta() throws Exception{
		OpusParameters params=this.params;
		Rangos rangos=getRangos();
		Legajos dalletra=legController.getLEGN(rangos);
		// Every level of the result is null-checked, so a missing record or an empty chapter list
		// shows nothing.
		if(dalletra!=null && dalletra.getConcepto()!=null && dalletra.getConcepto().getCapitulos()!=null && dalletra.getConcepto().getCapitulos().size()>0){
			int i;
			for(i=0;i<dalletra.getConcepto().getCapitulos().size();i++){
				if(dalletra.getConcepto().getCapitulos().get(i).getId().equals("01") && dalletra.getConcepto().getCapitulos().get(i).getAdjuntos()!=null && dalletra.getConcepto().getCapitulos().get(i).getAdjuntos().size()>0){
					String obse=dalletra.getConcepto().getCapitulos().get(i).getAdjuntos().get(0).getDato();
					// Text shorter than eight characters, or starting with "00000000", opens no
					// window. Only the first matching chapter is shown, because the method returns
					// right after it.
					if(obse!=null && !obse.equals("") && obse.length()>=8 && !obse.substring(0,8).equals("00000000")){
						Wtexto alerta=new Wtexto(null,true,params,80,obse,"V");
						alerta.setVisible(true);
						return;
					}
				}
			}
		}
	}
	
	private Rangos getRangos(){
		// Only the principal range is filled, with the concept, key and chapter given to the
		// constructor.
		Rangos rangos=new Rangos();
		RangoPrincipal rp=new RangoPrincipal();
		rp.setLegajoConcepto(concepto);
		rp.setLegajoClave(clave);
		rp.setLegajoCapitulo(capitulo);
		rangos.setPrincipales(rp);
		return rangos;
	}
}
