/*
 * Scales Swing windows, panels and their controls to the current screen. The two getFactor methods
 * pick a width and a height factor from the screen resolution, and the resize methods multiply
 * sizes and font sizes by them. resizeoPrincipal scales a window. resizeoComponentes and
 * resizeoTabPane set each panel's preferred size, then recorroPanel sends each direct child by
 * type to resizeoComponente, asignoFuente or resizeoTabla. Every method reads the size a component
 * has at call time, so it belongs after layout, and running it again scales again.
 */
package opus.ui.tools.responsivo;

import com.toedter.calendar.JMonthChooser;
import com.toedter.calendar.JYearChooser;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.table.JTableHeader;

import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusTextArea;
import opus.ui.tools.VisorImage;

public class Resizeo {

    /**
     * Buckets the screen width in pixels: above 3800 gives 3.8, above 1900 gives 1.87, above 1200
     * gives 1.25, and anything else gives 1. So a screen 1920 wide yields 1.87, while exactly 1900
     * falls to 1.25 because each test is strict.
     */
    public static double getFactorConversionAncho(){
        Double anchod = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
        int ancho = anchod.intValue();
        double fc = 0;
        if(ancho>3800){
            fc = 3.8;
        }else{
            if(ancho>1900){
                fc = 1.87;
            }else {
                if(ancho>1200){
                    fc = 1.25;
                }else{   
                        fc = 1;
                }  
            }
        }
        return fc;
    }
    /**
     * Buckets the screen height, and the lowest step also needs a width over 1200. A height of
     * 2160 gives 2.89, 1200 gives 1.56 and 1080 gives 1.4. A screen 768 high and 1366 wide gives
     * 1.29, while 768 by 1024, or any height of 700 or less, gives 1.
     */
    public static double getFactorConversionAlto(){
        Double altod = Toolkit.getDefaultToolkit().getScreenSize().getHeight();
        Double anchod = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
        int ancho = anchod.intValue();
        int alto = altod.intValue();
        double fc = 0;
        if(alto>2100){
            fc = 2.89;
        }else {
            if(alto>1190){
                fc = 1.56;
            }else {
                if(alto>1070){
                    fc = 1.4;
                }else {
                    if(alto>700 && ancho >1200){
                        fc = 1.29;
                    }else{   
                        fc = 1;
                    }
                 
                }
            }
        }
        return fc;
    }
    
    /**
     * Sets the window's actual size, not a preferred size, and truncates each product: an 800 by
     * 600 window with fcw 1.87 and fch 1.4 becomes 1496 by 840.
     */
    public static void resizeoPrincipal(Window parent, double fcw, double fch){
                int alto = parent.getHeight();
                int ancho = parent.getWidth();
                Double altonew = alto * fch;
                Double anchonew = ancho * fcw;
                int aa = altonew.intValue();
                int bb = anchonew.intValue();
                parent.setSize(bb, aa); 
    }

    
    /**
     * For each listed panel, sets its own preferred size first, then handles its direct children.
     * Components inside a child JPanel are not reached, since recorroPanel has no JPanel branch,
     * so inner panels need their own entry in the list to be scaled.
     */
    public static void resizeoComponentes(ArrayList<JPanel>alpaneles, double fcw, double fch){
        for(int i=0; i < alpaneles.size(); i++){
            
            resizeoPanel(alpaneles.get(i), fcw, fch);
            
            recorroPanel(alpaneles.get(i), fcw, fch);
            
        }
    }
    
    /**
     * Only the first matching branch runs, so the order matters. JCheckBox and JRadioButton are
     * JToggleButton subclasses and are caught before the JToggleButton branch, and JOpusTextArea
     * is tested before JTextArea. Labels, text areas and text panes get only a new font, not a new
     * size. Components of any other type are left as they are.
     */
    public static void recorroPanel(JPanel panel, double fcw, double fch){
        
        for (int i = 0; i < panel.getComponentCount(); i++) {
                if (panel.getComponent(i) instanceof JButton) {
                    JButton boton = (JButton) panel.getComponent(i);
                    resizeoComponente(fcw, fch, boton);
                    asignoFuente(fcw, fch, boton);
                    
                } else if (panel.getComponent(i) instanceof JLabel) {
                    JLabel label = (JLabel) panel.getComponent(i);
                    asignoFuente(fcw, fch, label);
                    
                } else if (panel.getComponent(i) instanceof JTextField) {
                    JTextField texto = (JTextField) panel.getComponent(i);
                    resizeoComponente(fcw, fch, texto);
                    asignoFuente(fcw, fch, texto);

                } else if (panel.getComponent(i) instanceof JOpusCalendar) {
                    JOpusCalendar fecha = (JOpusCalendar) panel.getComponent(i);
                    resizeoComponente(fcw, fch, fecha);
                    asignoFuente(fcw, fch, fecha);


                } else if (panel.getComponent(i) instanceof JComboBox) {
                    JComboBox combo = (JComboBox) panel.getComponent(i);
                    resizeoComponente(fcw, fch, combo);
                    asignoFuente(fcw, fch, combo);
                    
                }else if (panel.getComponent(i) instanceof JCheckBox) {
                    JCheckBox chk = (JCheckBox) panel.getComponent(i);
                    resizeoComponente(fcw, fch, chk);
                    asignoFuente(fcw, fch, chk);
           
                }else if (panel.getComponent(i) instanceof JOpusTextArea) {
                    JOpusTextArea txa = (JOpusTextArea) panel.getComponent(i);
                    asignoFuente(fcw, fch, txa);
           
                }else if (panel.getComponent(i) instanceof JTextArea) {
                    JTextArea txa = (JTextArea) panel.getComponent(i);
                    asignoFuente(fcw, fch, txa);
           
                }else if (panel.getComponent(i) instanceof JScrollPane) {
                    JScrollPane jsp = (JScrollPane) panel.getComponent(i);
                    resizeoTabla(fcw, fch, jsp);
                    
                    
                }else if (panel.getComponent(i) instanceof JYearChooser) {
                    JYearChooser fecha = (JYearChooser) panel.getComponent(i);
                    resizeoComponente(fcw, fch, fecha);
                    asignoFuente(fcw, fch, fecha);
                    
                }else if (panel.getComponent(i) instanceof JMonthChooser) {
                    JMonthChooser fecha = (JMonthChooser) panel.getComponent(i);
                    resizeoComponente(fcw, fch, fecha);
                    asignoFuente(fcw, fch, fecha);
                    
                }else if (panel.getComponent(i) instanceof JRadioButton) {
                    JRadioButton chk = (JRadioButton) panel.getComponent(i);
                    resizeoComponente(fcw, fch, chk);
                    asignoFuente(fcw, fch, chk);
                    
                }else if (panel.getComponent(i) instanceof JToggleButton) {
                    JToggleButton boton = (JToggleButton) panel.getComponent(i);
                    resizeoComponente(fcw, fch, boton);
                    asignoFuente(fcw, fch, boton);
           
                }else if (panel.getComponent(i) instanceof VisorImage) {
                    // Scaled inline in the same way as resizeoComponente, but with no font change.
                    VisorImage img = (VisorImage) panel.getComponent(i);
                    int alto = img.getHeight();
                    int ancho = img.getWidth();
                    Double altonew = alto * fch;
                    Double anchonew = ancho * fcw;
                    int aa = altonew.intValue();
                    int bb = anchonew.intValue();
                    Dimension dim = new Dimension(bb, aa);
                    img.setPreferredSize(dim);
                    
                }else if (panel.getComponent(i) instanceof JTextPane) {
                    JTextPane txa = (JTextPane) panel.getComponent(i);
                    asignoFuente(fcw, fch, txa);
           
                }
            }
          
    }
    
    /**
     * Scales the scroll pane's preferred size, then looks inside its viewport for the kinds of
     * view it knows. A table gets its cell font from asignoFuente, its row height times fcw and
     * its header font times fch. Text areas and editor panes get a new font. A tree gets its row
     * height and its font scaled by fcw.
     */
    private static void resizeoTabla(double fcw, double fch, JComponent jsp) {
        int alto = jsp.getHeight();
        int ancho = jsp.getWidth();
        resizeoComponente(fcw, fch, jsp);
                alto = jsp.getHeight();
                ancho = jsp.getWidth();
          for (int h = 0; h < jsp.getComponentCount(); h++){
              if(jsp.getComponent(h) instanceof JViewport){
                  //el viewport.
                  JViewport vp = (JViewport) jsp.getComponent(h);
                  
                  for (int m = 0; m < vp.getComponentCount(); m++){
                      if(vp.getComponent(m) instanceof JTable){
                            //La tabla.
                            JTable tabla = (JTable) vp.getComponent(m);
                            alto = tabla.getHeight();
                            ancho = tabla.getWidth();
                            asignoFuente(fcw, fch, tabla);
                            // Row height follows the width factor, like the cell font, e.g. 16 x
                            // 1.87 gives 29.
                            int altofila = tabla.getRowHeight();
                            Double altonew = altofila * fcw;
                            int aa = altonew.intValue();
                            tabla.setRowHeight(aa);
                            JTableHeader th = tabla.getTableHeader();
                            
                            // The header font uses fch, while asignoFuente scales the cell font by
                            // fcw; at fch 1.4 a 12-point header becomes 16.
                            Font fh = th.getFont();
                            int altoh = fh.getSize();
                            Double altohn = altoh * fch;
                            int aah = altohn.intValue();
                            Font hfn = new Font (fh.getFontName(), fh.getStyle(), aah);
                            th.setFont(hfn);
                        }else if (vp.getComponent(m) instanceof JOpusTextArea) {
                            JOpusTextArea txa = (JOpusTextArea) vp.getComponent(m);
                            asignoFuente(fcw, fch, txa);

                        }else if (vp.getComponent(m) instanceof JTextArea) {
                            JTextArea txa = (JTextArea) vp.getComponent(m);
                            asignoFuente(fcw, fch, txa);

                        }else if (vp.getComponent(m) instanceof JEditorPane) {
                            JEditorPane txa = (JEditorPane) vp.getComponent(m);
                            asignoFuente(fcw, fch, txa);

                        }else if (vp.getComponent(m) instanceof JTree) {
                            JTree tree = (JTree) vp.getComponent(m);
                            int alto2 = tree.getRowHeight();
                            Double altonew2 = alto2 * fcw;
                            int aa2 = altonew2.intValue();
                            tree.setRowHeight(aa2);
                            
                            // Caps the font as asignoFuente does, but without the 18 step. At fcw
                            // 1.87 a 12-point tree font becomes 22 and a 24-point one becomes 32
                            // instead of 44. A 20-point one becomes 37, because it falls below
                            // both caps.
                            Font fuente = tree.getFont();
                            int tam = fuente.getSize();
                            Double tamnew = tam * fcw;
                            int tt = tamnew.intValue();
                            if(tam>=24 && fcw>1.800){
                                tt = 32;
                            }else if(tam>=22 && fcw>1.800){
                                 tt = 26;
                            }
                            Font fuentenew = new Font (fuente.getFontName(), fuente.getStyle(), tt);
                            tree.setFont(fuentenew);
                        }
                  }
                  
            }

        }
    }
        /**
         * Sets the preferred size from the current size, so a panel not yet laid out (0 by 0)
         * stays 0 by 0. A 400 by 300 panel at fcw 1.25 and fch 1.29 asks for 500 by 387.
         */
        public static void resizeoPanel(JPanel panel, double fcw, double fch){
                int altot = panel.getHeight();
                int anchot = panel.getWidth();
                Double altonewt = altot * fch;
                Double anchonewt = anchot * fcw;
                int aat = altonewt.intValue();
                int bbt = anchonewt.intValue();
                Dimension dimt = new Dimension(bbt, aat);
                panel.setPreferredSize(dimt);
                }

        /**
         * Every tab component is cast to JPanel, so a tab holding any other component type throws
         * ClassCastException. Each tab panel is then scaled and handled like a panel passed to
         * resizeoComponentes.
         */
        public static void resizeoTabPane(JTabbedPane tabPane, double fcw, double fch){
                int altot = tabPane.getHeight();
                int anchot = tabPane.getWidth();
                Double altonewt = altot * fch;
                Double anchonewt = anchot * fcw;
                int aat = altonewt.intValue();
                int bbt = anchonewt.intValue();
                Dimension dimt = new Dimension(bbt, aat);
                tabPane.setPreferredSize(dimt);
                
                for(int i=0; i < tabPane.getTabCount(); i++){
                    JPanel pnl = (JPanel) tabPane.getComponentAt(i);
                    resizeoPanel(pnl, fcw, fch);
            
                    recorroPanel(pnl, fcw, fch);
            
                }
    }
        
    /**
     * Unlike the three-argument overload, this sets the tab pane's actual size rather than its
     * preferred size. It walks the given panels instead of the tab components, so no tab content
     * is cast.
     */
    public static void resizeoTabPane(JTabbedPane tabPane, double fcw, double fch, ArrayList<JPanel>alpaneles){
        int altot = tabPane.getHeight();
        int anchot = tabPane.getWidth();
        Double altonewt = altot * fch;
        Double anchonewt = anchot * fcw;
        int aat = altonewt.intValue();
        int bbt = anchonewt.intValue();
        Dimension dimt = new Dimension(bbt, aat);
        tabPane.setSize(dimt);
        
        for(int i=0; i < alpaneles.size(); i++){
            resizeoPanel(alpaneles.get(i), fcw, fch);
            recorroPanel(alpaneles.get(i), fcw, fch);
        }
    }
    
    /**
     * Only the preferred size changes, and the new size shows once the parent's layout runs again.
     * Values are truncated, so a height of 25 at fch 1.29 becomes 32.
     */
    public static void resizeoComponente(double fcw, double fch, JComponent compo){
        int alto = compo.getHeight();
        int ancho = compo.getWidth();
        Double altonew = alto * fch;
        Double anchonew = ancho * fcw;
        int aa = altonew.intValue();
        int bb = anchonew.intValue();
        Dimension dim = new Dimension(bb, aa);
        compo.setPreferredSize(dim);
    }
    
    /**
     * The size is multiplied by fcw alone. When fcw exceeds 1.8, as the 1.87 and 3.8 width factors
     * do, large fonts are capped: 24 and up become 32, 22 or 23 become 26, and 18 to 21 become 24.
     * So 18 at 1.87 gives 24 rather than 33. Smaller sizes are just truncated, so 12 at 1.87 gives
     * 22. The font name and style are kept.
     */
    public static void asignoFuente(double fcw, double fch, JComponent compo){
        Font fuente = compo.getFont();
        
        int tam = fuente.getSize();
        Double tamnew = tam * fcw;
        int tt = tamnew.intValue();
        if(tam>=24 && fcw>1.800){
            tt = 32;
        }else if(tam>=22 && fcw>1.800){
             tt = 26;
        }else if(tam>=18 && fcw>1.800){
             tt = 24;
        }
        Font fuentenew = new Font (fuente.getFontName(), fuente.getStyle(), tt);
        
        compo.setFont(fuentenew);
    }
    
}
