/*
 * Implements a modal Swing dialog that edits the payment schedule of a single document, up to five
 * fees, each with a number, due date and amount. The constructor copies the document's existing
 * fees into a table model and totals what is already assigned. Fees can be entered one at a time,
 * edited or removed, or replaced by an even split from the table's popup menu. Every change
 * recomputes the assigned and pending totals. Accepting writes the rows back into the document as
 * new fee objects, and only when nothing is pending.
 */
package selsaren;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import opus.domain.OpusParameters;
import opus.domain.invoicing.OpusDocument;
import opus.domain.invoicing.OpusDocumentFee;
import opus.lang.tools.GenericJTableModel;
import opus.lang.tools.OpusMath;
import opus.ws.persistence.OpusInvoiceController;

/**
 * The dialog has two modes, and the insert button's label holds which one is active: "Ingresar"
 * adds the entry fields as a new row, and "Nuevo" means a selected row is being edited.
 */
public class Cuotas extends javax.swing.JDialog {

    private OpusParameters params;
    private OpusInvoiceController invController;
    private OpusDocument registro;
    private ArrayList<OpusDocumentFee> cuotas;
    /**
     * Table model shared by jTable1 and every method that reads or writes rows. Column 0 holds the
     * fee number as a String, column 1 a Date and column 2 a Double. calculo and accept cast the
     * cells to those types.
     */
    private final GenericJTableModel mgd;
    /**
     * All three columns are marked non-editable in the model, so cell values change only through
     * the entry fields and the Modificar button.
     */
    private final boolean[] canEdit = new boolean[]{false,false,false};
    /**
     * Row data built by cargoCuotas or dividirCuotas before it is handed to the model. It stays
     * null when the document has no fees.
     */
    private Object[][] objes;
    private String[][] cols;
    private String[] columns={"Nro.", "Vencimiento", "Monto"};
    /**
     * Parallel to columns: it declares the Date and Double classes for the due-date and amount
     * columns.
     */
    private Class[] columnType={String.class, Date.class, Double.class};
    /**
     * Document total that the fees must add up to. accept refuses to close until pend, which is
     * this value minus ingre, is zero.
     */
    private Double montoTotal=0D;
    /**
     * Count of fees currently entered. ingreso compares it with max, and ingreso, dividirCuotas
     * and btnDeleteActionPerformed keep it in step with the rows.
     */
    private int cant;
    /**
     * Sum of the amount column (ingre). calculo recomputes it from the table after each change.
     */
    private Double ingre=0D;
    /**
     * Pending amount (pend), equal to montoTotal minus ingre after OpusMath.redondear with 2. It
     * is the upper limit for a new fee and the default amount offered.
     */
    private Double pend=0D;
    /**
     * Maximum number of fees. ingreso rejects an entry once cant reaches it, and the popup menu
     * offers splits of 2 to 5.
     */
    private final int max = 5;
    /**
     * Spacing between consecutive due dates. 0 reuses the same date, 30 adds one calendar month,
     * and any other value is added as days.
     */
    private int corrida;
    /**
     * Latest due date known to the dialog. ingreso rejects any new date before it, and the next
     * suggested due date is derived from it.
     */
    private Date ultFec;

    /**
     * The order of these calls is fixed. cargoCuotas must fill objes before the model is built
     * from it. The model must exist before initComponents installs it on jTable1. initComponents2
     * writes into fields that initComponents creates.
     */
    public Cuotas(java.awt.Frame parent, boolean modal, OpusParameters params, OpusInvoiceController invController, OpusDocument registro, Double montoTotal, int corrida) {
        super(parent, modal);
        this.params=params;
        this.invController=invController;
        this.registro=registro;
        this.montoTotal=montoTotal;
        this.corrida=corrida;
        cuotas=new ArrayList<>();
        cant=0;
        ingre=0D;
        // cargoCuotas recomputes pend after adding up the existing fees, so this value only holds
        // until then.
        pend=OpusMath.redondear(montoTotal-ingre, 2);
        // Starting point for due dates when the document has no fees; cargoCuotas overwrites it
        // with the last fee's date.
        ultFec=new Date();
        cargoCuotas();
        mgd = new GenericJTableModel(objes,columns,canEdit, columnType);
        initComponents();
        initComponents2();
        this.setLocationRelativeTo(null);
        // For a modal dialog, setVisible(true) blocks until the dialog is disposed. Callers
        // therefore get control back only after Aceptar, Cancelar or X, and can then read the fees
        // from registro.
        this.setVisible(true);
    }

    /**
     * Refreshes the three totals and pre-fills the entry row for the next fee. The number is
     * cant+1, the amount is whatever is still pending, and the due date is one step after ultFec.
     */
    private void initComponents2() {

        txtTotal.setValue(montoTotal);
        txtIngre.setValue(ingre);
        txtPend.setValue(pend);
        // With cant at 3, the number field shows "4".
        if (cant <= max){
            txtNro.setText(String.valueOf(cant+1));
        } else{
            txtNro.setText(String.valueOf(0.0));
        }
        txtMonto.setValue(pend);
        Date mifec= new Date();
        // Example: with corrida 30 the suggested date is one calendar month after ultFec. With
        // corrida 10 it is ten days later. With 0 it is ultFec itself.
        if (corrida == 0)
            mifec= ultFec;
        else if (corrida==30)
            mifec=sumarRestarDiasFecha(ultFec,1,2);
        else mifec= (sumarRestarDiasFecha(ultFec, corrida,1));
        txtVto.setDate(mifec);
    }
    
    /**
     * Returns a new date shifted by dias: days of the year when modo is 1, calendar months for any
     * other modo. A negative dias moves backwards, which Calendar.add supports.
     */
    private Date  sumarRestarDiasFecha(Date fecha, int dias,int modo){

        Calendar calendar = Calendar.getInstance();
        // Works on a clone so the Date passed in is not changed.
        Date fec =((Date)fecha.clone());
        calendar.setTime(fec); // Configuramos la fecha que se recibe
        if (modo==1)
            calendar.add(Calendar.DAY_OF_YEAR, dias);
        else calendar.add(Calendar.MONTH, dias);

        return calendar.getTime(); // Devuelve el objeto Date con los nuevos días añadidos

   }
    
    /**
     * Copies the document's fees, in list order, into cuotas and the table rows, counts them into
     * cant and adds their amounts into ingre. Each expiration string is parsed with the ddMMyyyy
     * pattern that accept later writes back.
     */
    private void cargoCuotas(){
        // Without fees the array is never allocated, and the loop below does not run.
        if (registro.getFees().size() > 0)
               objes= new Object[registro.getFees().size()][3];
        SimpleDateFormat formatter= new SimpleDateFormat("ddMMyyyy");
        for(int i = 0; i < registro.getFees().size(); i++){
                cuotas.add(registro.getFees().get(i));
                objes[i][0]=registro.getFees().get(i).getId();
                try {
                    // If a date string fails to parse, the error is logged and this row's date
                    // cell stays null.
                    objes[i][1]=formatter.parse(registro.getFees().get(i).getExpirationDate());
                } catch (ParseException ex) {
                    Logger.getLogger(Cuotas.class.getName()).log(Level.SEVERE, null, ex);
                }
                objes[i][2]=registro.getFees().get(i).getAmount();
                cant++;
                // Example: fees of 800, 500 and 200 give ingre 1500. Against a total of 1400, pend
                // is then derived from 1400 - 1500 = -100.
                ingre=ingre+registro.getFees().get(i).getAmount();
                
                try {
                    // After the loop, ultFec is the date of the last fee in list order, not
                    // necessarily the latest one. A fee whose date fails to parse leaves the
                    // previous value in place.
                    ultFec = formatter.parse(registro.getFees().get(i).getExpirationDate());
                } catch (ParseException ex) {
                    Logger.getLogger(Cuotas.class.getName()).log(Level.SEVERE, null, ex);
                }
        }
        pend=OpusMath.redondear(montoTotal-ingre, 2);
     }
    
    /**
     * Replaces all rows with canti equal fees that add up to montoTotal. Any fees entered before
     * are dropped. The first due date is one step after today, and each later one is one step
     * after the previous. Any exception, such as a parse failure, is shown in an error dialog.
     */
    private void dividirCuotas(int canti){
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
            // Example: 1400 split in 2 gives 700 per fee, and totDiv equals the total, so no
            // adjustment is needed.
            double mntCuota=montoTotal/canti;    
            mntCuota=OpusMath.redondear(mntCuota, 2);
            // totDiv is what the rounded fees add up to. The difference from montoTotal is put on
            // fee 1 below.
            double totDiv=canti * mntCuota;
            cuotas.clear();
            // Dates restart from today, not from the document's previous fees.
            ultFec=new Date();
            for (int i=1 ;i<= canti; i++){
                OpusDocumentFee of=new OpusDocumentFee();
                Date mifec=new Date();
                if (corrida==0)
                    mifec=ultFec;
                else 
                    if (corrida==30)
                        mifec=sumarRestarDiasFecha(ultFec, 1,2);
                    else mifec=(sumarRestarDiasFecha(ultFec, corrida,1));
                // Each fee's date becomes the base for the next, so with corrida 15 the fees fall
                // due 15, 30 and 45 days from today.
                ultFec=mifec;
                of.setExpirationDate(sdf.format(mifec));
                of.setId(String.valueOf(i));
                of.setAmount(mntCuota);
                // Only the first fee takes the rounding remainder. Example: if 100 split in 3
                // gives 33.33 each, totDiv is 99.99 and fee 1 gets about 33.34.
                if (i==1){
                    if(montoTotal > totDiv)
                        of.setAmount(mntCuota + (montoTotal - totDiv));
                    else if (montoTotal < totDiv)
                        of.setAmount(mntCuota - (totDiv-montoTotal));
                }
                cuotas.add(of);
            }
            // The rows are rebuilt from the fee objects by parsing back the ddMMyyyy strings just
            // formatted, so the table holds Date values.
            objes = new Object[cuotas.size()][3];
            for(int i=0; i < cuotas.size(); i++){
                 objes[i][0]=cuotas.get(i).getId();
                 objes[i][1]=sdf.parse(cuotas.get(i).getExpirationDate());
                 objes[i][2]=cuotas.get(i).getAmount();
            }
            // The model must hold the new rows before calculo, which sums the rows through
            // jTable1.
            mgd.setDataVector(objes, columns);
            calculo();
            // setBotonera(true) runs initComponents2 while cant still holds the old count. The
            // lines below then overwrite the number, amount and date it filled in.
            setBotonera(true);
            // All of the total is now assigned, so the amount offered for another fee is 0.
            txtMonto.setValue(0);
            if (corrida==30)
                 txtVto.setDate(sumarRestarDiasFecha(ultFec,1,2));
            else  txtVto.setDate(sumarRestarDiasFecha(ultFec,corrida,1));
            // The next number follows the new fee count, e.g. "4" after a 3-way split.
            txtNro.setText(String.valueOf(cuotas.size()+1));
            // cant is set only here, after the entry fields are refreshed, so the maximum check in
            // ingreso counts the generated fees.
            cant=canti;
        } catch(Exception e){
            JOptionPane.showMessageDialog(null,e.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Switches modes. true returns to insert mode: Modificar and Eliminar are disabled and the
     * entry row is refilled for a new fee. false enters edit mode for the row just clicked.
     */
    private void setBotonera(boolean vuelvo){
        if (vuelvo){
            btnInsert.setText("Ingresar");
            btnDelete.setEnabled(false);
            btnModify.setEnabled(false);
            initComponents2();
        }
        else{
            btnInsert.setText("Nuevo");
            btnDelete.setEnabled(true);
            btnModify.setEnabled(true);            
        }
    }
    
    /**
     * Validates the entry fields and appends them as a row. The checks run in this order: the date
     * is not before ultFec, fewer than max fees exist, the amount is not zero, a date is present,
     * and the amount does not exceed pend. The first failing check shows its message and nothing
     * is added.
     */
    private void ingreso(){
        Object[] reg=new Object[3];
        Double ingresado= txtMonto.getValue();
        // before() is strict, so a due date equal to the previous one is accepted.
        if (txtVto.getDate()!=null && txtVto.getDate().before(ultFec))
            JOptionPane.showMessageDialog(null,"Fecha menor a ultimo vencimiento","Error",JOptionPane.ERROR_MESSAGE);
        else if (cant >= max)
            JOptionPane.showMessageDialog(null,"Se permite un maximo de " + max + " cuotas","Error",JOptionPane.ERROR_MESSAGE);
        else if (ingresado == 0)
                JOptionPane.showMessageDialog(null,"El monto de la cuota no puede ser 0","Error",JOptionPane.ERROR_MESSAGE);
                else if (txtVto.getDate()!=null){
                        DateFormat fecha=new SimpleDateFormat("ddMMyyyy");
                        fecha.format(txtVto.getDate());
                        
                        // Example: with 300 pending, an amount of 350 is rejected and an amount of
                        // 300 is accepted.
                        if (ingresado > pend)
                            JOptionPane.showMessageDialog(null,"Supera monto total del documento","Error",JOptionPane.ERROR_MESSAGE);
                        else{
                            // The number comes from the read-only number field that
                            // initComponents2 filled with cant+1.
                            reg[0]=txtNro.getText();
                            reg[1]=txtVto.getDate();
                            reg[2]=ingresado;
                            mgd.addRow(reg);
                            calculo();
                            // cant and ultFec must be updated before initComponents2, because it
                            // derives the next number and the suggested date from them.
                            cant++;
                            ultFec=txtVto.getDate();
                            initComponents2();
                        }
                     }
                else JOptionPane.showMessageDialog(null,"Debe ingresar fecha de vencimiento","Error",JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Recomputes ingre by summing column 2 over every row of jTable1, then derives pend and shows
     * both. Each amount cell must hold a Double, or the cast fails.
     */
    private void calculo(){
        ingre=0D;
        int filas=this.jTable1.getRowCount();
        for (int i=0;i<filas; i++){
            ingre=ingre+(Double)jTable1.getValueAt(i,2);
        }
        pend=OpusMath.redondear(montoTotal-ingre, 2);
        txtIngre.setValue(ingre);
        txtPend.setValue(pend);
    }

    private void accept(){
        // The pending amount must be exactly zero; any positive or negative leftover keeps the
        // dialog open.
        if (pend!=0)
            JOptionPane.showMessageDialog(null,"Debe cancelar todo el documento","Error",JOptionPane.ERROR_MESSAGE);
        else{
             // Fresh fee objects are built from the table rows, so edits, deletions and
             // renumbering made in the table are what gets saved.
             cuotas.clear();

             for(int i=0;i<mgd.getRowCount();i++){
                 OpusDocumentFee cuota1= new OpusDocumentFee();
                 cuota1.setId((String)mgd.getValueAt(i,0));
                 DateFormat fecha=new SimpleDateFormat("ddMMyyyy");
                 // Dates are written back with the same ddMMyyyy pattern that cargoCuotas parses,
                 // so the values survive reopening the dialog.
                 String convertido= fecha.format(mgd.getValueAt(i,1));
                 cuota1.setExpirationDate(convertido);
                 cuota1.setAmount((Double)mgd.getValueAt(i,2));
                 cuotas.add(cuota1);
             }
             // The document is changed in place. Cancelar and the X button dispose without
             // reaching this line, so they leave the original fees untouched.
             registro.setFees(cuotas);
             dispose();
        }
    }
    
    /**
     * Builds the component tree: a black title strip with a close button, a totals row, the entry
     * row with its buttons, the fee table, and the Aceptar and Cancelar buttons. It also installs
     * mgd as the table model and connects each control to its handler.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        popMenu = new javax.swing.JPopupMenu();
        mnuItemFee2 = new javax.swing.JMenuItem();
        mnuItemFee3 = new javax.swing.JMenuItem();
        mnuItemFee4 = new javax.swing.JMenuItem();
        mnuItemFee5 = new javax.swing.JMenuItem();
        pnlTitulo = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        jImagePanel2 = new opus.ui.components.JImagePanel();
        jPanel3 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        btnAceptar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel4 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        txtTotal = new opus.ui.components.JOpusDecimal();
        jLabel5 = new javax.swing.JLabel();
        txtIngre = new opus.ui.components.JOpusDecimal();
        jLabel9 = new javax.swing.JLabel();
        txtPend = new opus.ui.components.JOpusDecimal();
        jPanel5 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        jPanel6 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtNro = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtVto = new com.toedter.calendar.JDateChooser();
        jLabel3 = new javax.swing.JLabel();
        txtMonto = new opus.ui.components.JOpusDecimal();
        btnInsert = new javax.swing.JButton();
        btnModify = new javax.swing.JButton();
        btnDelete = new javax.swing.JButton();

        // Each popup item calls dividirCuotas with the count shown in its text.
        mnuItemFee2.setText("2 cuotas");
        mnuItemFee2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuItemFee2ActionPerformed(evt);
            }
        });
        popMenu.add(mnuItemFee2);

        mnuItemFee3.setText("3 cuotas");
        mnuItemFee3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuItemFee3ActionPerformed(evt);
            }
        });
        popMenu.add(mnuItemFee3);

        mnuItemFee4.setText("4 cuotas");
        mnuItemFee4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuItemFee4ActionPerformed(evt);
            }
        });
        popMenu.add(mnuItemFee4);

        mnuItemFee5.setText("5 cuotas");
        mnuItemFee5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuItemFee5ActionPerformed(evt);
            }
        });
        popMenu.add(mnuItemFee5);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(800, 300));
        // The dialog has no window frame; pnlTitulo acts as its title bar, and jButton6 replaces
        // the frame's close button.
        setUndecorated(true);

        pnlTitulo.setBackground(new java.awt.Color(0, 0, 0));
        pnlTitulo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(800, 30));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new java.awt.Dimension(50, 28));
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new java.awt.Color(153, 153, 153));
        jButton6.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.setIconTextGap(0);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton6);

        pnlTitulo.add(jPanel1, java.awt.BorderLayout.LINE_END);

        jImagePanel2.setImgName("cuboT.png");
        jImagePanel2.setPreferredSize(new java.awt.Dimension(30, 28));

        javax.swing.GroupLayout jImagePanel2Layout = new javax.swing.GroupLayout(jImagePanel2);
        jImagePanel2.setLayout(jImagePanel2Layout);
        jImagePanel2Layout.setHorizontalGroup(
            jImagePanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        jImagePanel2Layout.setVerticalGroup(
            jImagePanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(jImagePanel2, java.awt.BorderLayout.LINE_START);

        jPanel3.setOpaque(false);
        java.awt.FlowLayout flowLayout1 = new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 1);
        flowLayout1.setAlignOnBaseline(true);
        jPanel3.setLayout(flowLayout1);

        jLabel6.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setText("NOVA");
        jPanel3.add(jLabel6);

        jLabel7.setFont(new java.awt.Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(255, 0, 51));
        jLabel7.setText("Sistemas");
        jPanel3.add(jLabel7);

        jLabel8.setFont(new java.awt.Font("Arial", 0, 24)); // NOI18N
        jLabel8.setForeground(new java.awt.Color(255, 255, 255));
        jLabel8.setText("                       Cuotas");
        jPanel3.add(jLabel8);

        pnlTitulo.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlTitulo, java.awt.BorderLayout.PAGE_START);

        jPanel2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel2.setMinimumSize(new java.awt.Dimension(800, 50));
        jPanel2.setPreferredSize(new java.awt.Dimension(800, 50));
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 10, 12));

        btnAceptar.setBackground(new java.awt.Color(0, 0, 0));
        btnAceptar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnAceptar.setForeground(new java.awt.Color(255, 255, 255));
        btnAceptar.setText("Aceptar");
        btnAceptar.setMaximumSize(new java.awt.Dimension(90, 25));
        btnAceptar.setMinimumSize(new java.awt.Dimension(100, 25));
        btnAceptar.setPreferredSize(new java.awt.Dimension(100, 25));
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jPanel2.add(btnAceptar);

        btnCancelar.setBackground(new java.awt.Color(0, 0, 0));
        btnCancelar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnCancelar.setForeground(new java.awt.Color(255, 255, 255));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(90, 25));
        btnCancelar.setMinimumSize(new java.awt.Dimension(100, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(100, 25));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        jPanel2.add(btnCancelar);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_END);

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setLayout(new java.awt.BorderLayout());

        jPanel4.setMaximumSize(new java.awt.Dimension(798, 40));
        jPanel4.setMinimumSize(new java.awt.Dimension(798, 40));
        jPanel4.setPreferredSize(new java.awt.Dimension(798, 40));
        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 5));

        jLabel4.setText("Monto total");
        jPanel4.add(jLabel4);

        txtTotal.setEditable(false);
        txtTotal.setFocusable(false);
        txtTotal.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtTotal.setMinimumSize(new java.awt.Dimension(100, 25));
        txtTotal.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanel4.add(txtTotal);

        jLabel5.setText("Monto Ingresado");
        jPanel4.add(jLabel5);

        txtIngre.setEditable(false);
        txtIngre.setFocusable(false);
        txtIngre.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtIngre.setMinimumSize(new java.awt.Dimension(100, 25));
        txtIngre.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanel4.add(txtIngre);

        jLabel9.setText("Monto pendiente");
        jPanel4.add(jLabel9);

        txtPend.setEditable(false);
        txtPend.setFocusable(false);
        txtPend.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtPend.setMinimumSize(new java.awt.Dimension(100, 25));
        txtPend.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanel4.add(txtPend);

        jImagePanel1.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        jPanel5.setPreferredSize(new java.awt.Dimension(798, 140));

        jScrollPane1.setToolTipText("Boton derecho para dividir en cuotas");
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 150));

        jTable1.setModel(mgd);
        jTable1.setToolTipText("Boton derecho para dividir en cuotas");
        // Right-clicking the table opens the split menu, as the tooltip says.
        jTable1.setComponentPopupMenu(popMenu);
        jTable1.setMinimumSize(new java.awt.Dimension(400, 100));
        jTable1.setPreferredSize(new java.awt.Dimension(400, 100));
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTable1MouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jTable1);

        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                .addContainerGap(158, Short.MAX_VALUE)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(188, 188, 188))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jImagePanel1.add(jPanel5, java.awt.BorderLayout.PAGE_END);

        jPanel6.setMaximumSize(new java.awt.Dimension(798, 40));
        jPanel6.setMinimumSize(new java.awt.Dimension(798, 40));
        jPanel6.setPreferredSize(new java.awt.Dimension(798, 40));
        jPanel6.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 5));

        jLabel1.setText("Nro.");
        jLabel1.setMinimumSize(new java.awt.Dimension(40, 25));
        jLabel1.setPreferredSize(new java.awt.Dimension(40, 25));
        jPanel6.add(jLabel1);

        txtNro.setEditable(false);
        txtNro.setFocusable(false);
        txtNro.setMinimumSize(new java.awt.Dimension(80, 25));
        txtNro.setPreferredSize(new java.awt.Dimension(80, 25));
        jPanel6.add(txtNro);

        jLabel2.setText("Vencimiento");
        jLabel2.setMinimumSize(new java.awt.Dimension(90, 25));
        jLabel2.setPreferredSize(new java.awt.Dimension(90, 25));
        jPanel6.add(jLabel2);

        // This is the display format only. Dates are stored as Date in the model and converted to
        // ddMMyyyy text only in accept.
        txtVto.setDateFormatString("dd-MM-yyyy");
        txtVto.setMinimumSize(new java.awt.Dimension(130, 25));
        txtVto.setPreferredSize(new java.awt.Dimension(130, 25));
        jPanel6.add(txtVto);

        jLabel3.setText("Monto");
        jLabel3.setMinimumSize(new java.awt.Dimension(60, 25));
        jLabel3.setPreferredSize(new java.awt.Dimension(60, 25));
        jPanel6.add(jLabel3);

        txtMonto.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        txtMonto.setMinimumSize(new java.awt.Dimension(80, 25));
        txtMonto.setPreferredSize(new java.awt.Dimension(80, 25));
        jPanel6.add(txtMonto);

        btnInsert.setText("Ingresar");
        btnInsert.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInsertActionPerformed(evt);
            }
        });
        jPanel6.add(btnInsert);

        btnModify.setText("Modificar");
        btnModify.setEnabled(false);
        btnModify.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnModifyActionPerformed(evt);
            }
        });
        jPanel6.add(btnModify);

        btnDelete.setText("Eliminar");
        btnDelete.setEnabled(false);
        btnDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeleteActionPerformed(evt);
            }
        });
        jPanel6.add(btnDelete);

        jImagePanel1.add(jPanel6, java.awt.BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>                        

    /**
     * Closes without saving, the same as Cancelar.
     */
    private void jButton6ActionPerformed (java.awt.event.ActionEvent evt) {                                          
        dispose();
    }                                         

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {                                           
        accept();
    }                                          

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {                                            
        dispose();
    }                                           

    /**
     * The button's label decides the action. In edit mode ("Nuevo") it only returns to insert mode
     * and discards the edit.
     */
    private void btnInsertActionPerformed(java.awt.event.ActionEvent evt) {                                          
        if (btnInsert.getText().equals("Ingresar"))
            ingreso();
        else
            setBotonera(true);
    }                                         

    /**
     * Writes the entry fields back into the selected row. The new due date may not fall before the
     * previous row's date or after the next row's date. Dates equal to a neighbour's are accepted,
     * because before() and after() are strict.
     */
    private void btnModifyActionPerformed(java.awt.event.ActionEvent evt) {                                          
        int fila=jTable1.getSelectedRow();
        int totfil=mgd.getRowCount();
        Date antes=null, despues=null;
        txtVto.getDate();

        // The first row has no earlier neighbour and the last row has no later one, so for those
        // rows one bound is left as null and not checked.
        if (fila >0) antes=(Date)mgd.getValueAt(fila-1,1);
        if (fila+1<totfil) despues=(Date)mgd.getValueAt(fila+1,1);
        // the new date must lie between the neighbouring due dates
        
        if (antes!=null && txtVto.getDate().before(antes))            
            JOptionPane.showMessageDialog(null,"Fecha menor a vencimiento anterior");
        else{
            if (despues!=null && txtVto.getDate().after(despues)){
                JOptionPane.showMessageDialog(null,"Fecha mayor a vencimiento posterior");
                }
                else {
                    // The number field is read-only and was filled from this row on click, so the
                    // row keeps its number.
                    mgd.setValueAt(txtNro.getText(),fila,0);
                    mgd.setValueAt(txtVto.getDate(),fila,1);
                    Double elmonto= (Double)txtMonto.getValue();                   
                    // The amount is stored as a Double so that calculo's cast keeps working.
                    mgd.setValueAt(elmonto,fila,2);
                    calculo();
                    setBotonera(true);
                    jTable1.clearSelection();
                }
        }        
    }                                         

    /**
     * Removes the selected row, lowers cant so another fee can be entered, and renumbers the
     * remaining rows before recomputing the totals.
     */
    private void btnDeleteActionPerformed(java.awt.event.ActionEvent evt) {                                          
        int fila=jTable1.getSelectedRow();
        mgd.removeRow(fila);
        cant--;
        // Example: deleting row 2 of 3 changes the last row's number from "3" to "2", so the
        // numbers stay consecutive from 1.
        renumero();
        calculo();
        setBotonera(true);
        jTable1.clearSelection();
    }                                         

    /**
     * A click on a row copies its number, date and amount into the entry fields and switches to
     * edit mode, which enables Modificar and Eliminar for that row.
     */
    private void jTable1MouseClicked(java.awt.event.MouseEvent evt) {                                     
        int fila=jTable1.getSelectedRow();
        if (fila >= 0){
            txtNro.setText((String)mgd.getValueAt(fila,0));
            Date lafec=(Date)mgd.getValueAt(fila,1);
            txtVto.setDate(lafec);
            txtMonto.setText(String.valueOf(mgd.getValueAt(fila,2)));
            setBotonera(false);
        }
    }                                    

    private void mnuItemFee2ActionPerformed(java.awt.event.ActionEvent evt) {                                            
        dividirCuotas(2);
    }                                           

    private void mnuItemFee3ActionPerformed(java.awt.event.ActionEvent evt) {                                            
        dividirCuotas(3);
    }                                           

    private void mnuItemFee4ActionPerformed(java.awt.event.ActionEvent evt) {                                            
        dividirCuotas(4);
    }                                           

    private void mnuItemFee5ActionPerformed(java.awt.event.ActionEvent evt) {                                            
        dividirCuotas(5);
    }                                       


    /**
     * Rewrites column 0 as the strings "1", "2", … in row order. accept casts these cells to
     * String.
     */
    private void renumero(){
        for (int i=0; i<mgd.getRowCount();i++) {
            mgd.setValueAt(Integer.toString(i+1),i,0);
        }
    }       
    
    /**
     * Standalone launcher that opens the dialog with sample data: three fees of 800, 500 and 200
     * against a total of 1400, with a monthly step.
     */
    public static void main(String args[]) {

        try {
            // Uses the Nimbus look and feel when it is installed. Any failure is logged and the
            // default look and feel stays in place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(Cuotas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Cuotas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Cuotas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Cuotas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                try{
                OpusParameters params=new OpusParameters("192.168.1.33:8080","/home/paquete/","0000","USUARIO","124", "99","Us");
                params.setShortName("DEMO");
                OpusInvoiceController invController= new OpusInvoiceController(params);
                ArrayList<OpusDocumentFee> fees=new ArrayList<>();
                OpusDocumentFee cuota1=new OpusDocumentFee();
                OpusDocumentFee cuota2=new OpusDocumentFee();
                OpusDocumentFee cuota3=new OpusDocumentFee();
                cuota1.setId("1");
                cuota1.setExpirationDate("01032015");
                cuota1.setAmount(800D);
                cuota2.setId("2");
                cuota2.setExpirationDate("01042015");
                cuota2.setAmount(500D);
                cuota3.setId("3");
                cuota3.setExpirationDate("01052015");
                cuota3.setAmount(200D);
                fees.add(cuota1);
                fees.add(cuota2);
                fees.add(cuota3);
                OpusDocument eldoc=new OpusDocument();
                eldoc.setFees(fees);
                // The dialog is modal and made visible in its constructor, so this call returns
                // only after the dialog closes.
                Cuotas dialog = new Cuotas(null, true,params, invController, eldoc, 1400D, 30);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                // Runs once the modal dialog has been closed and ends the JVM.
                System.exit(0);
                } catch(Exception ex){
                    java.util.logging.Logger.getLogger(Cuotas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                }
            }
        });
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnDelete;
    private javax.swing.JButton btnInsert;
    private javax.swing.JButton btnModify;
    private javax.swing.JButton jButton6;
    private opus.ui.components.JImagePanel jImagePanel1;
    private opus.ui.components.JImagePanel jImagePanel2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JMenuItem mnuItemFee2;
    private javax.swing.JMenuItem mnuItemFee3;
    private javax.swing.JMenuItem mnuItemFee4;
    private javax.swing.JMenuItem mnuItemFee5;
    private javax.swing.JPanel pnlTitulo;
    private javax.swing.JPopupMenu popMenu;
    private opus.ui.components.JOpusDecimal txtIngre;
    private opus.ui.components.JOpusDecimal txtMonto;
    private javax.swing.JTextField txtNro;
    private opus.ui.components.JOpusDecimal txtPend;
    private opus.ui.components.JOpusDecimal txtTotal;
    private com.toedter.calendar.JDateChooser txtVto;
    // End of variables declaration                   
}
