/*
 * Shows one field of a DiarioCliente in a small white cell: either the entry's date and time on
 * two lines, or the user on one line. The constructor lays out the labels and then fills them from
 * the entry, depending on the mode.
 */
package solvatec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import opus.domain.accounting.DiarioCliente;

public class PnlDatosTabla extends JPanel {
    private DiarioCliente dia;
    /**
     * "F" selects the date and time view, and any other value selects the user view. Null throws
     * in cargoDatos.
     */
    private String modo;


    public PnlDatosTabla(DiarioCliente dia, String modo) {
        this.dia = dia;
        this.modo = modo;
        initComponents();
        cargoDatos();
    }
    
    private void cargoDatos() {
        if (modo.equals("F")) {
            SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
            String lafe = "";
            if (dia.getFecha() != null) {
                lafe = formater.format(dia.getFecha());
            }
            String lahora = "";
            // Times shorter than six characters leave the second label empty. Otherwise the first
            // four digits are split into pairs and the rest is kept: "123025" becomes "12:30:25".
            if (dia.getHora() != null  && dia.getHora().length() > 5) {
                lahora = dia.getHora().substring(0, 2) + ":" + dia.getHora().substring(2, 4) + ":" + dia.getHora().substring(4);
            }
            lblDatos1.setText(lafe);
            lblDatos2.setText(lahora);
        } else {
            // In the user view the second label is hidden, so only one line takes up space in the
            // grid.
            lblDatos1.setText(dia.getUsuario());
            lblDatos2.setVisible(false);
        }
    }
    
    
    @SuppressWarnings("unchecked")
    private void initComponents() {

        lblDatos1 = new JLabel();
        lblDatos2 = new JLabel();

        setBackground(new Color(255, 255, 255));
        setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        setMinimumSize(new Dimension(70, 120));
        setPreferredSize(new Dimension(70, 120));
        setLayout(new GridBagLayout());

        lblDatos1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        // The sample text shown here is replaced by cargoDatos as soon as the panel is built.
        lblDatos1.setText("15/10/2019");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(lblDatos1, gridBagConstraints);

        lblDatos2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        lblDatos2.setText("12:30:25");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(lblDatos2, gridBagConstraints);
    }


    
    
    private JLabel lblDatos1;
    private JLabel lblDatos2;
    
}
