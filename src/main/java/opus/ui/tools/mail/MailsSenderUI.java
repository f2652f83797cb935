/*
 * Shows a modal, undecorated dialog that lists a batch of prepared messages in a three-column
 * table (reference, recipients joined by semicolons, sent flag) and sends them through a
 * MailSender built from the given config. The constructor lays out the widgets, stores the list
 * and config, then fills the table model so that row i always describes messages.get(i). Clicking
 * Send disables the button, clears the error buffer and starts a Worker whose background thread
 * walks the rows in order, sending each unticked one. The Worker's done() then reports any
 * collected errors and turns Send back on, so a later click retries only the rows still unticked.
 */
package opus.ui.tools.mail;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import opus.lang.tools.GenericJTableModel;
import opus.tools.mails.MailSendConfig;
import opus.tools.mails.MailSender;
import opus.tools.mails.MessageOne;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ui.tools.OpusMsgDialog;

import utiles.GridUtils;

public class MailsSenderUI extends JDialog {

    /**
     * Table model rebuilt by fillGrid; sendMails reads its column 2 to decide which rows still
     * need sending.
     */
    private GenericJTableModel mgd;
    /**
     * The columns, columnType and canEdit arrays are indexed by column and must keep the same
     * length as each row that fillGrid builds (3); every cell is read-only, so only sendMails
     * changes the Enviado flag.
     */
    private final String[] columns = new String[]{"Referencia", "E-mail", "Enviado"};
    private final Class[] columnType = new Class[]{String.class, String.class, Boolean.class};
    private final boolean[] canEdit = new boolean[]{false, false, false};
    /**
     * Row data for the model; it stays null until fillGrid runs and is null again when there are
     * no messages.
     */
    private Object[][] objes = null;
    private MailSendConfig config;
    private MailSender sender;
    /**
     * Its order defines the row order, and sendMails relies on row i matching element i.
     */
    private ArrayList<MessageOne> messages;
    /**
     * Collects one line per failed message of the current send; each click on Send empties it,
     * and done() shows it only when it is not empty.
     */
    private StringBuilder errb = new StringBuilder();

    private JButton btnSend;
    private JButton btnclose;
    private JButton jButton6;
    private JImagePanel jImagePanel1;
    private JImagePanel jImagePanel2;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JLabel lblLista;
    private JPanel pnlTitulo;
    private JTable tblMessages;

	
	/**
	 * initComponents must run first because initComponents2 uses tblMessages and pnlTitulo;
	 * messages and config are assigned before initComponents2 because fillGrid reads messages and
	 * the sender is built from config.
	 */
	public MailsSenderUI(Frame parent, MailSendConfig config, ArrayList<MessageOne> messages) {
		super(parent, true);
		initComponents();
		this.messages = messages;
		this.config = config;
		initComponents2();
	}

    private void initComponents2() {
        // The dialog has no native title bar, so one listener is registered for both press and
        // motion events on the title panel to let the user drag it.
        MoveMouseListener moveListener = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(moveListener);
        pnlTitulo.addMouseMotionListener(moveListener);


        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/cubito.png"));
        setIconImage(icon);

        // Passing null centres the dialog on the screen rather than on the parent.
        setLocationRelativeTo(null);
        objes = null;
        // The model starts with no rows; fillGrid loads the real data right after.
        mgd = new GenericJTableModel(objes, columns, canEdit, columnType);
        tblMessages.setModel(mgd);
        fillGrid();
        // Preferred widths are set after fillGrid so they apply to the columns the loaded model
        // ends up with.
        adjustColumns();
        // The sender is created last; only sendMails uses it, and that cannot run before the
        // dialog is visible.
        sender = new MailSender(config);
    }
    /**
     * Sets preferred widths of 240, 150 and 40 pixels for reference, e-mail and sent columns.
     */
    private void adjustColumns() {
        TableColumn tcol0 = tblMessages.getColumnModel().getColumn(0);
        tcol0.setPreferredWidth(240);
        TableColumn tcol1 = tblMessages.getColumnModel().getColumn(1);
        tcol1.setPreferredWidth(150);	
        TableColumn tcol2 = tblMessages.getColumnModel().getColumn(2);
        tcol2.setPreferredWidth(40);
    }	

    /**
     * Builds one row per message; for example two messages give a 2x3 array, each row ending in
     * false. A null or empty list gives a null data vector.
     */
    private void fillGrid() {
        if (messages != null && messages.size() > 0) {    
            objes = new Object[messages.size()][3];
            for (int i = 0; i < messages.size(); i++) {
                objes[i][0] = messages.get(i).getReference();
                objes[i][1] =  getOneLineRecipients(messages.get(i).getDestinatarios());
                // Every message starts unsent, so the first click on Send tries them all.
                objes[i][2] = false;
            }
        } else {
            objes = null;
        }
        mgd.setDataVector(objes, columns);
        setProperties();
    }	

    private void setProperties() {
        GridUtils.columnProperties(tblMessages, 0, "T", 0, 180);
        GridUtils.columnProperties(tblMessages, 1, "T", 0, 0);
        GridUtils.columnProperties(tblMessages, 2, "B", 0, 80);
    }

    /**
     * Joins recipients with ';' and no trailing separator, e.g. ["a@x", "b@y"] gives "a@x;b@y"; a
     * null or empty list gives "".
     */
    private String getOneLineRecipients(ArrayList<String> recips) {
        StringBuilder buf = new StringBuilder();
        if (recips != null) {
            for (int i = 0; i < recips.size(); i++) {
                buf.append(recips.get(i));
                if (i + 1 < recips.size()) {
                    buf.append(";");
                }
            }
        }
        return buf.toString();
    }
    /**
     * Sends every listed message not yet ticked, in table order, and ticks its Enviado cell on
     * success, so sending again retries only the failed ones. Runs on the Worker's background
     * thread, so the dialog stays responsive while messages go out.
     */
    private void sendMails() {
        try	{
            // The loop is bounded by the model's row count while messages is indexed by the same
            // i, so both must hold the same number of entries in the same order.
            for (int i = 0; i < mgd.getRowCount(); i++) {
                MessageOne mo = messages.get(i);
                // Boolean.TRUE.equals treats a null or non-Boolean cell as unsent instead of
                // failing on unboxing.
                if (Boolean.TRUE.equals(mgd.getValueAt(i, 2))) {
                    continue;
                }
                try	{
                    // The acknowledgement setting comes from the shared config, so it is the same
                    // for every message in the batch.
                    sender.sendMessage(mo.getDestinatarios(), mo.getCopias(), mo.getOcultas(), mo.getSubject(), mo.getBody(), config.isAcuse(), mo.getAttachments(), mo.getInLineAttachments()); 
                    // The row is ticked only after sendMessage returns without throwing, so a
                    // failed row stays false and is retried on the next click.
                    tblMessages.setValueAt(true, i, 2);
                    // The 2000 ms pause follows successful sends only; after a failure the loop
                    // moves on at once. Five successful messages therefore take at least ten
                    // seconds. An interrupt during the pause is caught below and logged as an
                    // error even though that row is already ticked.
                    Thread.sleep(2000);
                } catch (Exception ee) {
                    // A null exception message is appended as the text "null", so the buffer still
                    // becomes non-empty and done() still shows the error dialog.
                    errb.append(ee.getMessage()).append("\n");					
                    // Each failure also opens its own trace dialog, and the loop then continues
                    // with the next row.
                    OpusErrorTraceDialog.showErrorDialog(ee);
                }
            }
        } catch (Exception e)	{
            // Only exceptions raised outside the per-message try, such as from messages.get or
            // reading the model, reach here, and they end the whole loop.
            OpusErrorTraceDialog.showErrorDialog(e);}			
    }

    /** This method is called from within the constructor to
      * initialize the form.
      */
    private void initComponents() {

        jPanel1 = new JPanel();
        btnSend = new JButton();
        btnclose = new JButton();
        jImagePanel1 = new JImagePanel();
        jPanel4 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblMessages = new JTable();
        pnlTitulo = new JPanel();
        jPanel2 = new JPanel();
        jButton6 = new JButton();
        jImagePanel2 = new JImagePanel();
        jPanel3 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        lblLista = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // With no window decorations, the title panel's X button and the Cerrar button are the
        // only ways to close the dialog.
        setUndecorated(true);
        // 380 is the sum of the stacked preferred heights: 30 for the title, 300 for the image
        // panel and 50 for the button bar.
        setPreferredSize(new Dimension(800, 380));

        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jPanel1.setMinimumSize(new Dimension(600, 50));
        jPanel1.setPreferredSize(new Dimension(800, 50));
        // Buttons are right-aligned with 10 px horizontal and 12 px vertical gaps, which centres
        // the 25 px buttons in the 50 px bar.
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 12));

        btnSend.setBackground(new Color(0, 0, 0));
        btnSend.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnSend.setForeground(new Color(255, 255, 255));
        btnSend.setText("Enviar");
        btnSend.setPreferredSize(new Dimension(90, 25));
        btnSend.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSendActionPerformed(evt);
            }
        });
        jPanel1.add(btnSend);

        btnclose.setBackground(new Color(0, 0, 0));
        btnclose.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnclose.setForeground(new Color(255, 255, 255));
        btnclose.setText("Cerrar");
        btnclose.setPreferredSize(new Dimension(90, 25));
        btnclose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btncloseActionPerformed(evt);
            }
        });
        jPanel1.add(btnclose);

        jImagePanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new Dimension(800, 300));
        jImagePanel1.setPreferredSize(new Dimension(800, 300));
        jImagePanel1.setLayout(new BorderLayout());

        jPanel4.setMinimumSize(new Dimension(598, 230));

        // This empty model is replaced by mgd in initComponents2.
        tblMessages.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(tblMessages);

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 778, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 259, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(19, Short.MAX_VALUE))
        );

        // Places the table section at the bottom of the image panel.
        jImagePanel1.add(jPanel4, BorderLayout.PAGE_END);

        pnlTitulo.setBackground(new Color(0, 0, 0));
        pnlTitulo.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        pnlTitulo.setMinimumSize(new Dimension(800, 30));
        pnlTitulo.setPreferredSize(new Dimension(800, 30));
        pnlTitulo.setLayout(new BorderLayout());

        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new Dimension(60, 28));
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));

        jButton6.setBackground(new Color(153, 153, 153));
        jButton6.setFont(new Font("Tahoma", 1, 10));
        jButton6.setText("X");
        jButton6.setFocusable(false);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton6);

        pnlTitulo.add(jPanel2, BorderLayout.LINE_END);

        jImagePanel2.setImgName("cuboT.png");
        jImagePanel2.setPreferredSize(new Dimension(30, 28));

        GroupLayout jImagePanel2Layout = new GroupLayout(jImagePanel2);
        jImagePanel2.setLayout(jImagePanel2Layout);
        jImagePanel2Layout.setHorizontalGroup(
            jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        jImagePanel2Layout.setVerticalGroup(
            jImagePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        pnlTitulo.add(jImagePanel2, BorderLayout.LINE_START);

        jPanel3.setOpaque(false);

        FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, 5, 1);
        // Baseline alignment keeps the 24 pt and 22 pt labels on one text line despite their
        // different heights.
        flowLayout1.setAlignOnBaseline(true);
        jPanel3.setLayout(flowLayout1);

        jLabel6.setFont(new Font("Arial", 0, 24)); // NOI18N
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("OPUS");
        jPanel3.add(jLabel6);

        jLabel7.setFont(new Font("Arial", 1, 22)); // NOI18N
        jLabel7.setForeground(new Color(255, 0, 51));
        jLabel7.setText("Software");
        jPanel3.add(jLabel7);

        lblLista.setFont(new Font("Arial", 0, 24)); // NOI18N
        lblLista.setForeground(new Color(255, 255, 255));
        lblLista.setText("   Envio de mails");
        jPanel3.add(lblLista);

        pnlTitulo.add(jPanel3, BorderLayout.CENTER);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlTitulo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jImagePanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        // Stacks title, image panel and button bar with no gaps between them; the flexible gap at
        // the top takes any spare height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(pnlTitulo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jImagePanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Sizes the dialog from the preferred sizes set above.
        pack();
    }//GEN-END:initComponents

    private void btnSendActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSendActionPerformed
        // A SwingWorker runs only once, so each click creates a new one. Send stays off until
        // done(), so a second click cannot start a second worker on the same messages.
        btnSend.setEnabled(false);
        errb.setLength(0);
        Worker worker = new Worker();
        worker.execute();
    }//GEN-LAST:event_btnSendActionPerformed

    private void btncloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btncloseActionPerformed
        // dispose closes the window but does not stop a Worker that is still sending; its thread
        // keeps running.
        dispose();
    }//GEN-LAST:event_btncloseActionPerformed

    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton6ActionPerformed

    //=========================================================================
    class Worker extends SwingWorker<Void, Void> {
		private JLabel lblStatus;
	    private String fileName;
	    
	    public Worker () {	    	
	    }
	    
	    /**
	     * sendMails catches its own exceptions, so this method always completes normally and
	     * done() always runs.
	     */
	    @Override
	    protected Void doInBackground() throws Exception {
	        sendMails();
	        return null;
	    }	    
	    
	    // Execute this method just after doInBackground() method execution
	    @Override
	    protected void done() {
	        // Show collected error messages once sending has finished
	        if (! errb.toString().equals("")) {
	        OpusMsgDialog.showErrorMessageDialog("Errores en envio de mails", errb.toString());
	        }
	        // Turning Send back on allows another run, which skips ticked rows and retries the
	        // failed ones.
	        btnSend.setEnabled(true);
	    }
    }	
}
