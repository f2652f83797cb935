/*
 * Static helpers that link a key text field and a description text field to a lookup table. The
 * ayuda methods open StandardHelp's selection dialog and copy the chosen key and description into
 * the two fields. The descripcion methods look up the typed key through
 * OpusBasicController.getRegistrosData and show the first record's value, or warn and clear the
 * fields. The Raiz variants strip a prefix from, or add a prefix to, the key so that the field
 * holds only the tail of a longer key. Errors go to OpusErrorTraceDialog instead of the caller.
 */
package opus.ui.tablas.selector.help;

import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import opus.domain.OpusParameters;
import opus.domain.helps.Records;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.StandardHelp;
import opus.ws.persistence.OpusBasicController;

public class HelpDes {

	/**
	 * On a selection, clave[0] goes to the key field and clave[1] to the description. A null
	 * result leaves both fields as they were. Any Throwable, errors included, shows the trace
	 * dialog and blanks both fields.
	 */
	public static void ayuda(OpusParameters params, Window parent,JTextComponent txtClave,JTextComponent txtDesc,String tabla,int key,int largo, String tbus){
		try{
			String[] clave;
			clave=StandardHelp.getSelection(parent,true, params,tabla,key,largo,tbus);
			if(clave!=null){
				txtClave.setText(clave[0]);
				txtDesc.setText(clave[1]);
			}
		}catch(Throwable ex){
			OpusErrorTraceDialog.showErrorDialog(ex);
			txtClave.setText("");
			txtDesc.setText("");
		}
	}	
	
	public static void descripcion(OpusBasicController basicController, Window parent,JTextComponent txtClave,JTextComponent txtDesc,String tabla, String mascara, String msgInex){
		try{
			Records rc=new Records();
			// The typed key text is passed as it stands, together with the mask. Only the first
			// returned record's value is used, even if several come back.
			rc=basicController.getRegistrosData(tabla,txtClave.getText(),mascara,"","","","","","","", "0001", "", "", "", "", "", "", "", "", "");
			if(rc.getRegistro().size()>0){
				txtDesc.setText(rc.getRegistro().get(0).getValor());
			}else{
				// With msgInex null, a miss is silent: the key is kept and only the description is
				// cleared.
				if(msgInex!=null){
					JOptionPane.showMessageDialog(parent, msgInex, "Inconsistencia", JOptionPane.WARNING_MESSAGE);
					txtClave.requestFocus();
					txtClave.setText("");
					
				}
				txtDesc.setText("");
			}
		}catch(Exception ex){
			OpusErrorTraceDialog.showErrorDialog(ex);
			
		}//fin try/catch principal
	}		
	
	public static void descripcion(OpusBasicController basicController, Window parent,JTextComponent txtClave,JTextComponent txtDesc,String tabla, String mascara, String msgInex, String valorReset){
		try{
			Records rc=new Records();
			rc=basicController.getRegistrosData(tabla,txtClave.getText(),mascara,"","","","","","","", "0001", "", "", "", "", "", "", "", "", "");
			if(rc.getRegistro().size()>0){
				txtDesc.setText(rc.getRegistro().get(0).getValor());
			}else{
				if(msgInex!=null){
					JOptionPane.showMessageDialog(parent, msgInex, "Inconsistencia", JOptionPane.WARNING_MESSAGE);
					txtClave.requestFocus();
					// This overload differs from the one above only here: an unknown key is
					// replaced by valorReset instead of empty text.
					txtClave.setText(valorReset);
					
				}
				txtDesc.setText("");
			}
		}catch(Exception ex){
			OpusErrorTraceDialog.showErrorDialog(ex);
			
		}//fin try/catch principal
	}		
	
	//------------------------------------------AYUDAS CON RAIZ------------------------
	public static void ayudaRaiz(OpusParameters params, Window parent,JTextComponent txtClave,JTextComponent txtDesc,String tabla,int key,int largo, String tbus, int startPos){
		// The first startPos characters are dropped from the selected key. For example, "AB123"
		// with startPos 2 puts "123" in the field. A startPos beyond the key length throws, and
		// the catch then blanks both fields.
		try{
			String[] clave;
			clave=StandardHelp.getSelection(parent,true, params,tabla,key,largo,tbus);
			if(clave!=null){
				txtClave.setText(clave[0].substring(startPos));
				txtDesc.setText(clave[1]);
			}
		}catch(Throwable ex){
			OpusErrorTraceDialog.showErrorDialog(ex);
			txtClave.setText("");
			txtDesc.setText("");
		}
	}	
	
	public static boolean descripcionRaiz(OpusBasicController basicController, Window parent,JTextComponent txtClave,JTextComponent txtDesc,String tabla, String mascara, String msgInex, String raiz){
		// Returns true only when raiz plus the typed text finds a record. Unlike descripcion, a
		// miss clears neither field, and an exception also yields false.
		boolean founded=false;
		try{
			Records rc=new Records();
			// raiz is prepended, which mirrors the stripping in ayudaRaiz: "AB" plus a typed "123"
			// is looked up as "AB123".
			rc=basicController.getRegistrosData(tabla,raiz+txtClave.getText(),mascara,"","","","","","","", "0001", "", "", "", "", "", "", "", "", "");
			if(rc.getRegistro().size()>0){
				txtDesc.setText(rc.getRegistro().get(0).getValor());
				founded=true;
			}else{
				if(msgInex!=null){
					JOptionPane.showMessageDialog(parent, msgInex, "Inconsistencia", JOptionPane.WARNING_MESSAGE);
					txtClave.requestFocus();
					
				}
			}
		}catch(Exception ex){
			OpusErrorTraceDialog.showErrorDialog(ex);
			
		}//fin try/catch principal
		return founded;
	}	
	//--------------------------------------- FIN AYUDAS CON RAIZ-----------------------------------------
	
}
