package opus.ui.tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EventObject;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import opus.domain.OpusParameters;
import opus.domain.accounting.FidelizacionDto;
import opus.domain.accounting.PerfilCta;
import opus.domain.accounting.PerfilesCta;
import opus.tools.binding.ClassXMLBinding;
import opus.ui.components.JOpusCalendar;
import opus.ui.components.JOpusDecimal;
import opus.ui.components.JOpusInteger;
import opus.ui.components.JOpusText;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.table.renderers.TableStringRenderer;
import opus.ws.persistence.OpusAccountingController;
import opus.ws.persistence.OpusBasicController;

import utiles.DateUtils;
import utiles.StrUtils;

public class PnlFidelizacion extends javax.swing.JPanel {

	/**
	 * Passed to both controllers and to every StandardHelp lookup.
	 */
	private final OpusParameters params;
	private final String accion;
	private OpusBasicController basicController;
	private OpusAccountingController accController;
	/**
	 * The two blank headers belong to the lookup-button column and to the PerfilCta column that is
	 * removed from the view.
	 */
	private final String[] columnsName = new String[] { "Dato", "Valor", "Descripción", "", "" };
	/**
	 * Row data rebuilt by cargarGrilla; setting it to null and pushing it into the model empties
	 * the table.
	 */
	private Object[][] objes;
	/**
	 * Returned by SpecialJTableModel.getColumnClass by model index, so it must stay the same
	 * length and order as columnsName.
	 */
	private final Class[] columnsType = new Class[] { String.class, CompCellPanel.class, String.class, Object.class, PerfilCta.class };
	private SpecialJTableModel model;
	private TableStringRenderer strRender;
	/**
	 * Cédula of the last successful load; armoDatos prefers it to the text field, so profiles are
	 * saved under the number they were loaded for even if the field was edited afterwards.
	 */
	private String cuenta;
	/**
	 * sdf formats dates for display in column 1; sdf2 formats them for saving in armoDatos.
	 */
	private SimpleDateFormat sdf;
	private SimpleDateFormat sdf2;
	/**
	 * One shared instance serves as both renderer and editor of column 1; KeyEditor calls fire()
	 * on it to commit the current edit.
	 */
	private SpecialCellEditorRender renderGenerico;
	/**
	 * Model row of the cell last opened for editing, set by the column 1 editor and advanced by
	 * selectNextRow; -1 until the first edit.
	 */
	private int filaSeleccionada = -1;
	/**
	 * CompCellPanel value captured when editing starts, restored by the focus-lost check when the
	 * typed key is not found in its table.
	 */
	private String valorPrevio;

	/**
	 * initComponents must run first because initComponents2 configures jTable1, which it creates.
	 */
	public PnlFidelizacion(OpusParameters params, String accion) throws Exception {
		this.params = params;
		this.accion = accion;
		initComponents();
		this.initComponents2();
	}

	/**
	 * The controllers are created here, so a failure to build them propagates out of the
	 * constructor.
	 */
	private void initComponents2() throws Exception {
		this.basicController = new OpusBasicController(params);
		this.accController = new OpusAccountingController(params);

		this.sdf = new SimpleDateFormat("dd/MM/yyyy");
		this.sdf2 = new SimpleDateFormat("ddMMyyyy");
		this.renderGenerico = new SpecialCellEditorRender();
		this.strRender = new TableStringRenderer();
		// objes is still null at this point, so the model starts with the five headers and no
		// rows.
		this.model = new SpecialJTableModel(this.objes, this.columnsName, this.columnsType);
		this.objes = null;
		this.model.setDataVector(this.objes, this.columnsName);
		// With the default auto-create setting, installing a model or replacing its data rebuilds
		// every view column, so column 4 has to be removed again after each such call.
		this.jTable1.setModel(this.model);
		// Column 4 holds the PerfilCta of each row and is kept out of view
		this.jTable1.removeColumn(this.jTable1.getColumnModel().getColumn(4));

		// Standard JTable client property that commits an active edit when focus leaves the table,
		// so values are not lost on clicking elsewhere.
		this.jTable1.putClientProperty("terminateEditOnFocusLost", true);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		this.jPanel1 = new javax.swing.JPanel();
		this.jScrollPane1 = new javax.swing.JScrollPane();
		this.jTable1 = new javax.swing.JTable();
		this.jPanel2 = new javax.swing.JPanel();
		this.jLabel1 = new javax.swing.JLabel();
		this.txtCedula = new opus.ui.components.JOpusInteger();
		this.btnAyuCedula = new javax.swing.JButton();
		this.jLabel2 = new javax.swing.JLabel();
		this.btnCargar = new javax.swing.JButton();

		this.setMinimumSize(new java.awt.Dimension(800, 400));
		this.setPreferredSize(new java.awt.Dimension(800, 400));
		this.setLayout(new java.awt.BorderLayout());

		this.jPanel1.setMinimumSize(new java.awt.Dimension(800, 300));
		this.jPanel1.setPreferredSize(new java.awt.Dimension(800, 300));

		this.jTable1.setModel(new javax.swing.table.DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null },
				{ null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		this.jTable1.setName("jTable1"); // NOI18N
		this.jTable1.setRowHeight(25);
		this.jScrollPane1.setViewportView(this.jTable1);

		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(this.jPanel1);
		this.jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
						.addContainerGap().addComponent(this.jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 776, Short.MAX_VALUE).addContainerGap()));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(this.jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 278,
						javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// The table panel sits at the bottom and the cédula search bar fills the centre.
		this.add(this.jPanel1, java.awt.BorderLayout.PAGE_END);

		this.jPanel2.setMinimumSize(new java.awt.Dimension(800, 100));
		this.jPanel2.setName("");
		this.jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 25));

		this.jLabel1.setText("Cédula de identidad");
		this.jPanel2.add(this.jLabel1);

		this.txtCedula.setDisabledTextColor(new java.awt.Color(0, 0, 0));
		// Limits the cédula field to 8 characters.
		this.txtCedula.setMaxCharacters(8);
		this.txtCedula.setName("txtCedula"); // NOI18N
		this.txtCedula.setPreferredSize(new java.awt.Dimension(100, 25));
		// Enter in the cédula field loads the profiles; see txtCedulaKeyPressed.
		this.txtCedula.addKeyListener(new java.awt.event.KeyAdapter() {
			@Override
			public void keyPressed(java.awt.event.KeyEvent evt) {
				PnlFidelizacion.this.txtCedulaKeyPressed(evt);
			}
		});
		this.jPanel2.add(this.txtCedula);

		this.btnAyuCedula.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/images/lupa.png"))); // NOI18N
		// Not focusable, so clicking the lookup button leaves keyboard focus where it was.
		this.btnAyuCedula.setFocusable(false);
		this.btnAyuCedula.setPreferredSize(new java.awt.Dimension(25, 25));
		this.btnAyuCedula.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				PnlFidelizacion.this.btnAyuCedulaActionPerformed(evt);
			}
		});
		this.jPanel2.add(this.btnAyuCedula);

		this.jLabel2.setPreferredSize(new java.awt.Dimension(100, 20));
		this.jPanel2.add(this.jLabel2);

		this.btnCargar.setText("Cargar");
		this.btnCargar.setPreferredSize(new java.awt.Dimension(90, 25));
		this.btnCargar.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				PnlFidelizacion.this.btnCargarActionPerformed(evt);
			}
		});
		this.jPanel2.add(this.btnCargar);

		this.add(this.jPanel2, java.awt.BorderLayout.CENTER);
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Opens the standard help; a non-null result carries the chosen key at index 0, which is
	 * placed in the cédula field and loaded at once. Any exception shows the error dialog and
	 * clears the field.
	 */
	private void btnAyuCedulaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAyuCedulaActionPerformed
		try {
			String[] clave = StandardHelp.getSelection(null, true, this.params, "CGNI", 0, 0, "3312");
			if (clave != null) {
				this.txtCedula.setText(clave[0]);
				this.cargoUI();
			}
		} catch (Exception ex) {
			OpusErrorTraceDialog.showErrorDialog(ex);
			this.txtCedula.setText("");
		}
	}//GEN-LAST:event_btnAyuCedulaActionPerformed

	private void btnCargarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCargarActionPerformed
		try {
			this.cargoUI();
		} catch (Exception ex) {
			OpusErrorTraceDialog.showErrorDialog(ex);
		}
	}//GEN-LAST:event_btnCargarActionPerformed

	/**
	 * Only Enter triggers a load; other keys are left to the field.
	 */
	private void txtCedulaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCedulaKeyPressed
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			try {
				this.cargoUI();
			} catch (Exception ex) {
				OpusErrorTraceDialog.showErrorDialog(ex);
			}
		}
	}//GEN-LAST:event_txtCedulaKeyPressed

	/**
	 * Loads only when controlo accepts the number. A null or empty profile list shows a warning
	 * and leaves the table and cuenta as they were; cuenta is updated only after cargarGrilla has
	 * filled the grid.
	 */
	private void cargoUI() throws Exception {
		boolean oki = this.controlo();
		if (oki) {
			PerfilesCta perfiles = this.accController.getGenerico("C", this.txtCedula.getText(), null);
			if (perfiles != null && perfiles.getListPerfilCta().size() > 0) {
				this.cargarGrilla(perfiles);
				this.cuenta = this.txtCedula.getText();
			} else {
				JOptionPane.showMessageDialog(this, "No hay datos para mostrar", "Atención!!!", JOptionPane.WARNING_MESSAGE);
			}
		}
	}

	/**
	 * Rebuilds the grid from scratch: each PerfilCta becomes one five-column row, and its
	 * description is fetched only when it has a table id. After the data is set, renderers,
	 * editors and widths must be applied again because the column objects were replaced.
	 */
	private void cargarGrilla(PerfilesCta perfiles) throws Exception {
		this.deleteGrid();
		this.objes = new Object[perfiles.getListPerfilCta().size()][5];
		for (int i = 0; i < perfiles.getListPerfilCta().size(); i++) {
			PerfilCta perf = perfiles.getListPerfilCta().get(i);
			this.objes[i][0] = perf.getTitulo();
			this.objes[i][1] = new CompCellPanel(perf, i);

			String desc = "";
			if (!perf.getTablaId().equals("")) {
				desc = this.basicController.getDescripcionDeClave(perf.getTablaId(), perf.getValor(), perf.getMascara(), "0001");
			}

			this.objes[i][2] = desc;
			// Column 3 stores a JButton; ButtonRenderer and ButtonEditor decide from the row's
			// tablaId whether it is shown.
			JButton boton = new JButton();
			if (perf.getTablaId() != null && !perf.getTablaId().equals("")) {
				this.objes[i][3] = boton;
			} else {
				this.objes[i][3] = "";
			}
			this.objes[i][3] = boton;
			// The PerfilCta goes in model column 4 so every other piece of code can reach it by
			// row.
			this.objes[i][4] = perf;

		}

		// setDataVector replaces the columns, so everything below must follow it.
		this.model.setDataVector(this.objes, this.columnsName);
		this.jTable1.setModel(this.model);

		// These are view indices; while column 4 is still in the view they match the model indices
		// 0 to 3.
		TableColumn tcol = this.jTable1.getColumnModel().getColumn(0);
		tcol.setCellRenderer(this.strRender);
		tcol.setPreferredWidth(100);

		tcol = this.jTable1.getColumnModel().getColumn(1);
		tcol.setCellRenderer(this.renderGenerico);
		tcol.setCellEditor(this.renderGenerico);
		tcol.setPreferredWidth(180);

		tcol = this.jTable1.getColumnModel().getColumn(2);
		tcol.setPreferredWidth(270);
		tcol.setCellRenderer(this.strRender);

		tcol = this.jTable1.getColumnModel().getColumn(3);
		tcol.setCellRenderer(new ButtonRenderer());
		// DefaultCellEditor needs a component to build on; the JCheckBox is only that, and
		// ButtonEditor returns its own button as the editor.
		tcol.setCellEditor(new ButtonEditor(new JCheckBox()));

		// tcol still refers to column 3, so the width of 50 set next applies to the button column.
		this.jTable1.removeColumn(this.jTable1.getColumnModel().getColumn(4));
		tcol.setPreferredWidth(50);
	}

	/**
	 * Null data leaves zero rows; the hidden column is removed again because setDataVector
	 * recreated it.
	 */
	private void deleteGrid() {
		this.objes = null;
		this.model.setDataVector(this.objes, this.columnsName);
		this.jTable1.setModel(this.model);
		this.jTable1.removeColumn(this.jTable1.getColumnModel().getColumn(4));

	}

	/**
	 * Validation is delegated to StrUtils.isValidCI; the warning has a null parent, so it is
	 * centred on the screen rather than on the panel.
	 */
	private boolean controlo() {
		boolean vci = StrUtils.isValidCI(this.txtCedula.getText());
		if (!vci) {
			JOptionPane.showMessageDialog(null, "Cedula inválida", "Atención!!!", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * DefaultTableModel with a fixed class per column and an editing rule that depends on the
	 * row's PerfilCta.
	 */
	class SpecialJTableModel extends DefaultTableModel {

		private Object[][] vec;
		private Class[] columnType;
		private PerfilesCta perfiles;

		public SpecialJTableModel(Object[][] vec, Object[] colNames, Class[] columnType) {
			super(vec, colNames);
			this.vec = vec;
			this.columnType = columnType;
		}

		@Override
		public Class getColumnClass(int c) {
			return this.columnType[c];
		}

		/**
		 * Column 1 is editable on every row; column 3 only when the row's PerfilCta has a
		 * non-empty tablaId; every other cell is read-only. The column-3 test comes first, so for
		 * other columns the PerfilCta cast is never evaluated. With no rows nothing is editable.
		 */
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {

			if (this.getRowCount() > 0) {
				return ((columnIndex == 3) && (!((PerfilCta) this.getValueAt(rowIndex, 4)).getTablaId().equals(""))) || (columnIndex == 1);
			} else {
				return false;
			}
		}
	}

	/**
	 * Shows the shared lookup button with its icon for rows that have a table id; for other rows
	 * it returns a fresh invisible JButton, so the cell looks empty.
	 */
	class ButtonRenderer extends JButton implements TableCellRenderer {

		public ButtonRenderer() {
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// The view row is used directly as a model row; that holds while the table is neither
			// sorted nor filtered.
			PerfilCta perf = (PerfilCta) table.getModel().getValueAt(row, 4);

			if (perf.getTablaId() != null && !perf.getTablaId().equals("")) {
				if (value instanceof JButton) {
					((JButton) value).setBackground(Color.GRAY);
				}
				this.setBackground(Color.GRAY);
				this.setMinimumSize(new Dimension(25, 25));
				this.setIcon(new ImageIcon(this.getClass().getResource("/images/lupa.png"))); // NOI18N
				this.setPreferredSize(new java.awt.Dimension(25, 25));
				return this;
			} else {
				JButton btn = new JButton();
				btn.setVisible(false);
				return btn;
			}
		}
	}

	/**
	 * Editor for the lookup column. Clicking the cell shows the button; clicking the button fires
	 * editing-stopped directly, and JTable then calls getCellEditorValue, which is where the
	 * lookup runs.
	 */
	class ButtonEditor extends DefaultCellEditor {
		protected JButton button;

		private String label;
		private boolean isPushed;

		public ButtonEditor(JCheckBox checkBox) {
			super(checkBox);
			this.button = new JButton();
			this.button.setOpaque(true);
			this.button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					fireEditingStopped();
				}
			});
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			PerfilCta perf = (PerfilCta) table.getModel().getValueAt(row, 4);
			this.button.setBackground(Color.GRAY);
			this.button.setIcon(new ImageIcon(this.getClass().getResource("/images/lupa.png"))); // NOI18N
			this.button.setMinimumSize(new Dimension(25, 25));
			this.button.setPreferredSize(new java.awt.Dimension(25, 25));
			// Arms the lookup for this edit session; stopCellEditing disarms it, so editing that
			// ends any other way, such as by focus loss, does not open the help.
			this.isPushed = true;

			if (perf.getTablaId() != null && !perf.getTablaId().equals("")) {
				this.button.setVisible(true);
			} else {
				this.button.setVisible(false);
			}
			return this.button;
		}

		/**
		 * Runs the standard help for the selected row's table and writes the chosen key into the
		 * PerfilCta, the CompCellPanel value and its text field, and the returned description
		 * (index 1) into column 2. The text-field cast requires the row's editor to be a
		 * JFormattedTextField; otherwise the ClassCastException is caught and shown in the error
		 * dialog.
		 */
		@Override
		public Object getCellEditorValue() {
			if (this.isPushed) {
				PerfilCta perf = (PerfilCta) PnlFidelizacion.this.model.getValueAt(PnlFidelizacion.this.jTable1.getSelectedRow(), 4);
				if (perf != null) {

					if (perf.getTablaId() != null && !perf.getTablaId().equals("")) {
						try {

							String[] clave = PnlFidelizacion.this.getAyudaEstandar(perf.getTablaId());
							if (clave != null) {
								((PerfilCta) PnlFidelizacion.this.jTable1.getModel().getValueAt(PnlFidelizacion.this.jTable1.getSelectedRow(), 4)).setValor(clave[0]);

								Object valueAt = PnlFidelizacion.this.jTable1.getValueAt(PnlFidelizacion.this.jTable1.getSelectedRow(), 1);
								((CompCellPanel) valueAt).setValue(clave[0]);
								((JFormattedTextField) ((CompCellPanel) valueAt).getComponente()).setText(clave[0]);
								// Storing the same panel back fires a table update so the new key
								// is repainted.
								PnlFidelizacion.this.jTable1.setValueAt(valueAt, PnlFidelizacion.this.jTable1.getSelectedRow(), 1);
								PnlFidelizacion.this.jTable1.setValueAt(clave[1], PnlFidelizacion.this.jTable1.getSelectedRow(), 2);

							}

						} catch (Exception ex) {
							OpusErrorTraceDialog.showErrorDialog(ex);
						}
					}
				}

			}

			this.isPushed = false;
			return this.label;
		}

		@Override
		public boolean stopCellEditing() {
			this.isPushed = false;
			return super.stopCellEditing();
		}
	}

	/**
	 * The row's tablaId is passed as the help table; a null result means nothing was chosen, which
	 * the caller checks.
	 */
	private String[] getAyudaEstandar(String tabla) throws Exception {
		String[] clave = StandardHelp.getSelection(null, true, this.params, tabla, 0, 0, "0");
		return clave;
	}

	/**
	 * Renderer and editor of column 1. Rendering builds a throwaway panel holding a label,
	 * checkbox or combo that mirrors the row's real component, with alternating backgrounds;
	 * editing hands JTable the row's CompCellPanel itself, so the real component is edited in
	 * place and the same object is stored back.
	 */
	class SpecialCellEditorRender extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

		/**
		 * When null, even rows use light grey and odd rows are transparent; a set colour replaces
		 * the grey.
		 */
		private Color alterBackColor = null;
		private Color alterForeColor = null;
		/**
		 * Applies to text and date labels; decimal labels are always right-aligned.
		 */
		private int horizontalAlingnment = SwingConstants.LEFT;
		/**
		 * PerfilCta of the row painted most recently, overwritten on every render call.
		 */
		private PerfilCta perfil;
		private CompCellPanel editor;

		public SpecialCellEditorRender() {
		}

		public Color getAlterBackColor() {
			return this.alterBackColor;
		}

		public void setAlterBackColor(Color alterBackColor) {
			this.alterBackColor = alterBackColor;
		}

		public Color getAlterForeColor() {
			return this.alterForeColor;
		}

		public void setAlterForeColor(Color alterForeColor) {
			this.alterForeColor = alterForeColor;
		}

		public int getHorizontalAlingnment() {
			return this.horizontalAlingnment;
		}

		public void setHorizontalAlingnment(int horizontalAlingnment) {
			this.horizontalAlingnment = horizontalAlingnment;
		}

		public PerfilCta getPerfil() {
			return this.perfil;
		}

		public void setPerfil(PerfilCta perfil) {
			this.perfil = perfil;
		}

		public EventListenerList getListenerList() {
			return this.listenerList;
		}

		public void setListenerList(EventListenerList listenerList) {
			this.listenerList = listenerList;
		}

		public ChangeEvent getChangeEvent() {
			return this.changeEvent;
		}

		public void setChangeEvent(ChangeEvent changeEvent) {
			this.changeEvent = changeEvent;
		}

		/**
		 * Painting doubles as a sync step: the component's current content is copied into
		 * CompCellPanel.value and the PerfilCta's valor, so those reflect the user's edits once
		 * the row has been repainted. Checkboxes give "true" or "false", calendars give dd/MM/yyyy
		 * or stay "", combos give the selected item.
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			this.perfil = (PerfilCta) table.getModel().getValueAt(row, 4);
			String aux = "";
			if (value instanceof CompCellPanel) {
				if (((CompCellPanel) value).getComponente() instanceof JFormattedTextField) {
					if (((CompCellPanel) value).getComponente() instanceof JOpusDecimal) {
						aux = StrUtils.textoDecimal(((JOpusDecimal) ((CompCellPanel) value).getComponente()).getValue());
					} else {
						aux = ((JFormattedTextField) ((CompCellPanel) value).getComponente()).getText();
					}
				} else if (((CompCellPanel) value).getComponente() instanceof JCheckBox) {
					aux = ((JCheckBox) ((CompCellPanel) value).getComponente()).isSelected() ? "true" : "false";
				} else if (((CompCellPanel) value).getComponente() instanceof JOpusCalendar) {
					if (((JOpusCalendar) ((CompCellPanel) value).getComponente()).getDate() != null) {
						aux = PnlFidelizacion.this.sdf.format(((JOpusCalendar) ((CompCellPanel) value).getComponente()).getDate());
					}
				} else if (((CompCellPanel) value).getComponente() instanceof JComboBox) {
					aux = (String) ((JComboBox) ((CompCellPanel) value).getComponente()).getSelectedItem();
				}
				((CompCellPanel) value).setValue(aux);
				this.perfil.setValor(((CompCellPanel) value).getValue());
			}

			JPanel c = new JPanel();
			c.setLayout(new BorderLayout());

			// Column 1 always holds a CompCellPanel, since cargarGrilla puts one in every row.
			Component componente = ((CompCellPanel) value).getComponente();

			if (componente instanceof JFormattedTextField) {
				JLabel la = new JLabel();
				if (isSelected) {
					c.setBackground(table.getSelectionBackground());
					c.setForeground(table.getSelectionForeground());
					la.setForeground(table.getSelectionForeground());
				} else {
					// Striping by row number: row 0 gets the alternate grey, row 1 is transparent
					// so the table background shows, row 2 is grey again.
					if (row % 2 != 0) {
						c.setOpaque(false);
					} else {
						if (this.alterBackColor != null) {
							c.setBackground(this.alterBackColor);
						} else {
							c.setBackground(new Color(242, 242, 242));
						}
					}
				}

				if (componente instanceof JOpusDecimal) {
					// The decimal label shows String.valueOf of the field's value rather than the
					// grouped text the field itself displays.
					la.setText(String.valueOf(((JOpusDecimal) componente).getValue()));
				} else {
					la.setText(((JFormattedTextField) componente).getText());
				}
				la.setFont(table.getFont());

				la.setHorizontalAlignment(componente instanceof JOpusDecimal ? SwingConstants.RIGHT : this.horizontalAlingnment);

				if (this.alterForeColor != null) {
					la.setForeground(this.alterForeColor);
				}
				c.add(la, BorderLayout.CENTER);

			} else if (componente instanceof JCheckBox) {

				if (isSelected) {
					c.setBackground(table.getSelectionBackground());
					c.setForeground(table.getSelectionForeground());
				} else {
					if (row % 2 != 0) {
						c.setOpaque(false);
					} else {
						if (this.alterBackColor != null) {
							c.setBackground(this.alterBackColor);
						} else {
							c.setBackground(new Color(242, 242, 242));
						}
					}
				}

				JCheckBox jc = new JCheckBox();
				jc.setSelected(((JCheckBox) componente).isSelected());
				jc.setHorizontalAlignment(SwingConstants.CENTER);

				c.add(jc, BorderLayout.CENTER);
			} else if (componente instanceof JOpusCalendar) {
				JLabel la = new JLabel();
				if (isSelected) {
					c.setBackground(table.getSelectionBackground());
					c.setForeground(table.getSelectionForeground());
					la.setForeground(table.getSelectionForeground());
				} else {
					if (row % 2 != 0) {
						c.setOpaque(false);
					} else {
						if (this.alterBackColor != null) {
							c.setBackground(this.alterBackColor);
						} else {
							c.setBackground(new Color(242, 242, 242));
						}
					}
				}

				if (((JOpusCalendar) componente).getDate() != null) {
					la.setText(PnlFidelizacion.this.sdf.format(((JOpusCalendar) componente).getDate()));
				}
				la.setFont(table.getFont());
				la.setHorizontalAlignment(this.horizontalAlingnment);

				if (this.alterForeColor != null) {
					la.setForeground(this.alterForeColor);
				}

				c.add(la, BorderLayout.CENTER);
			} else if (componente instanceof JComboBox) {
				if (isSelected) {
					c.setBackground(table.getSelectionBackground());
					c.setForeground(table.getSelectionForeground());
				} else {
					if (row % 2 != 0) {
						c.setOpaque(false);
					} else {
						if (this.alterBackColor != null) {
							c.setBackground(this.alterBackColor);
						} else {
							c.setBackground(new Color(242, 242, 242));
						}
					}
				}
				// The combo is rebuilt on every paint the same way CompCellPanel builds the real
				// one, so copying the index picks the same item. Example: restriccion "A|B|C" on
				// an optional field gives "", A, B, C; real index 2 shows "B".
				JComboBox jc = new JComboBox();

				if (!this.perfil.getEsObligatorio()) {
					jc.addItem("");
				}
				String[] restricciones = this.perfil.getRestriccion().split("\\|");
				for (int i = 0; i < restricciones.length; i++) {
					jc.addItem(restricciones[i]);
				}
				int indice = ((JComboBox) ((CompCellPanel) value).getComponente()).getSelectedIndex();
				jc.setSelectedIndex(indice);
				c.add(jc, BorderLayout.CENTER);
			}
			return c;
		}

		/**
		 * Records the model row and the current value before editing starts, for selectNextRow and
		 * the focus-lost restore; the panel is returned as the editor component.
		 */
		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			this.editor = (CompCellPanel) value;

			PnlFidelizacion.this.filaSeleccionada = ((CompCellPanel) value).getRow();
			PnlFidelizacion.this.valorPrevio = ((CompCellPanel) value).getValue();
			return (Component) value;
		}

		/**
		 * Fires editing-stopped so JTable stores the panel and drops the editor, then
		 * editing-canceled to any listeners still registered.
		 */
		public void fire() {
			this.fireEditingStopped();
			this.fireEditingCanceled();
		}

		@Override
		public Object getCellEditorValue() {
			return this.editor;
		}

		/**
		 * Clicking into the value cell also selects its row.
		 */
		@Override
		public boolean shouldSelectCell(EventObject anEvent) {
			return true;
		}
	}

	/**
	 * Moves editing to the next row, wrapping from the last row to 0: with three rows, row 2 goes
	 * to 0 and row 0 goes to 1. With no rows, -1 equals -1 and becomes 0, and the loop does not
	 * run.
	 */
	private void selectNextRow() throws Throwable {
		if (this.filaSeleccionada == (this.jTable1.getRowCount() - 1)) {
			this.filaSeleccionada = 0;
		} else {
			this.filaSeleccionada++;
		}

		int i = this.filaSeleccionada;
		for (; i < this.jTable1.getRowCount(); i++) {
			// Selecting before editCellAt keeps the highlighted row in step with the open editor;
			// focusing the inner component puts the caret in the field rather than on the panel.
			this.jTable1.changeSelection(this.filaSeleccionada, 1, false, false);

			this.jTable1.editCellAt(this.filaSeleccionada, 1);
			Component editorComponent = this.jTable1.getEditorComponent();
			if (editorComponent instanceof CompCellPanel) {
				((CompCellPanel) editorComponent).getComponente().requestFocus();
			}

			break;
		}

	}

	/**
	 * Attached to every CompCellPanel component; CompCellPanel disables focus traversal keys, so
	 * Tab reaches keyPressed here instead of moving focus.
	 */
	class KeyEditor implements KeyListener {

		@Override
		public void keyTyped(KeyEvent e) {
		}

		@Override
		public void keyPressed(KeyEvent e) {
			try {
				if (e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_ENTER) {
					PnlFidelizacion.this.renderGenerico.fire();
					PnlFidelizacion.this.selectNextRow();
				}
			} catch (Throwable ex) {
				OpusErrorTraceDialog.showErrorDialog(ex);
			}
		}

		@Override
		public void keyReleased(KeyEvent e) {
		}

	}

	/**
	 * Returns the description of the key typed in txtID, or null. With controla set, a missing key
	 * first shows a warning and then falls through to null; without it the null is silent. Lookup
	 * failures are shown in the error dialog and also give null.
	 */
	private String genericFocusLost(JFormattedTextField txtID, String tabla, String mascara, boolean controla) {
		try {
			String dsc = this.basicController.getDescripcionDeClave(tabla, txtID.getText(), mascara, "0001");
			if (dsc != null) {
				return dsc;
			} else {
				if (controla) {
					JOptionPane.showMessageDialog(this, "Campo " + txtID.getText() + " no encontrado en la tabla " + tabla, "Atención!!", JOptionPane.WARNING_MESSAGE);
				} else {
					return null;
				}
			}

		} catch (Throwable ex) {
			OpusErrorTraceDialog.showErrorDialog(ex);
		}
		return null;
	}

	/**
	 * Wraps the one editor component chosen from the profile's data type, plus a string value kept
	 * in sync by the column 1 renderer and the model row fixed at construction.
	 */
	class CompCellPanel extends javax.swing.JPanel {

		private static final long serialVersionUID = 1L;
		private Component componente = null;
		private PerfilCta perfil;
		private String value;
		private int row;

		public Component getComponente() {
			return this.componente;
		}

		public String getValue() {
			return this.value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public int getRow() {
			return this.row;
		}

		public void setRow(int row) {
			this.row = row;
		}

		public void setComponente(Component componente) {
			this.componente = componente;
		}

		/**
		 * Creates the editing panel for the given profile field, choosing the component by its data type
		 */
		public CompCellPanel(PerfilCta perfil, final int row) {

			this.row = row;
			this.perfil = perfil;
			this.value = perfil.getValor();
			this.setLayout(new BorderLayout());

			this.componente = null;
			this.value = perfil.getValor();

			// tipoDato selects the editor: "T", or "N" with no decimals, gives a combo when
			// restriccion is set, otherwise a text or integer field; "N" with decimals gives a
			// decimal field; "B" a checkbox; "D", "F" or "f" a calendar. Any other code leaves
			// componente null.
			if (perfil.getTipoDato().equals("T") || (perfil.getTipoDato().equals("N") && perfil.getCantDecimales() == 0)) {

				if (perfil.getRestriccion() != null && !perfil.getRestriccion().equals("")) {
					this.componente = new JComboBox();
					int indiceSeleccionado = 0;
					boolean enco = false;
					if (!perfil.getEsObligatorio()) {
						((JComboBox) this.componente).addItem("");
					}
					// Options are split on the literal '|'; indiceSeleccionado records the last
					// option equal to the stored value, so with duplicates the later one wins.
					String[] restricciones = perfil.getRestriccion().split("\\|");
					for (int i = 0; i < restricciones.length; i++) {
						((JComboBox) this.componente).addItem(restricciones[i]);
						if (restricciones[i].equals(perfil.getValor())) {
							indiceSeleccionado = i;
							enco = true;
						}
					}
					// On an optional field the blank item sits at index 0, shifting every option
					// by one. Example: "A|B|C", optional, value "B": i is 1, plus 1 gives 2, which
					// is "B". A value not found leaves index 0: blank if optional, "A" if
					// required.
					if (!perfil.getEsObligatorio() && enco) {
						indiceSeleccionado += 1;
					}
					((JComboBox) this.componente).setSelectedIndex(indiceSeleccionado);
				} else {

					if (perfil.getTipoDato().equals("T")) {
						this.componente = new JOpusText();
						((JOpusText) this.componente).setMaxCharacters(perfil.getLargoDato());
						((JFormattedTextField) this.componente).setText(perfil.getValor());
					} else {
						this.componente = new JOpusInteger();
						((JOpusInteger) this.componente).setMaxCharacters(perfil.getLargoDato());
						((JFormattedTextField) this.componente).setText(perfil.getValor());
					}
				}

			} else if (perfil.getTipoDato().equals("N") && perfil.getCantDecimales() > 0) {
				// Builds the display pattern from the decimal count, e.g. 2 decimals give
				// "#,##0.00".
				String formatter = "#,##0." + StrUtils.dupeString("0", perfil.getCantDecimales());

				this.componente = new JOpusDecimal();
				((JOpusDecimal) this.componente).setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat(formatter))));
				((JOpusDecimal) this.componente).setMaxCharacters(perfil.getLargoDato());
				((JOpusDecimal) this.componente).setMaxDecim(perfil.getCantDecimales());

				// Any value that does not parse as a double, including an empty string, starts the
				// field at 0.
				try {
					((JOpusDecimal) this.componente).setValue(Double.parseDouble(perfil.getValor()));
				} catch (Throwable ex) {
					((JOpusDecimal) this.componente).setValue(Integer.valueOf(0));
				}

			} else if (perfil.getTipoDato().equals("B")) {
				// Selected only when the stored value is "true" in any letter case.
				this.componente = new JCheckBox();
				((JCheckBox) this.componente).setSelected(perfil.getValor().toLowerCase().equals("true"));
				((JCheckBox) this.componente).setHorizontalAlignment(SwingConstants.CENTER);
			} else if (perfil.getTipoDato().equals("D") || perfil.getTipoDato().equals("F") || perfil.getTipoDato().equals("f")) {
				this.componente = new JOpusCalendar();
				// An empty value leaves the calendar without a date; anything else is parsed by
				// DateUtils.convertStringToDate.
				if (!"".equals(perfil.getValor())) {
					((JOpusCalendar) this.componente).setDate(DateUtils.convertStringToDate(perfil.getValor()));
				}
			}

			// Rows with a table id check the typed key when focus leaves the field. A null
			// opposite component, meaning focus went to another window, or an empty field skips
			// the check. A found key writes its description to column 2; a missing one puts
			// valorPrevio back into the field. The casts require a JFormattedTextField editor.
			if (perfil.getTablaId() != null && !perfil.getTablaId().equals("")) {
				this.componente.addFocusListener(new FocusListener() {

					@Override
					public void focusGained(FocusEvent e) {
					}

					@Override
					public void focusLost(FocusEvent e) {
						if (e.getOppositeComponent() != null && !((JFormattedTextField) CompCellPanel.this.componente).getText().equals("")) {
							String dsc = PnlFidelizacion.this.genericFocusLost((JFormattedTextField) CompCellPanel.this.componente, perfil.getTablaId(), perfil.getMascara(), true);
							if (dsc != null) {
								PnlFidelizacion.this.jTable1.setValueAt(dsc, row, 2);
							} else {
								// Unknown key: restore the value the cell had when editing started
								Object valueAt = PnlFidelizacion.this.jTable1.getValueAt(row, 1);
								((JFormattedTextField) ((CompCellPanel) valueAt).getComponente()).setText(PnlFidelizacion.this.valorPrevio);
								PnlFidelizacion.this.jTable1.setValueAt(valueAt, row, 1);

							}
						}
					}
				});
			}

			if (this.componente instanceof JFormattedTextField) {
				((JFormattedTextField) this.componente).setDisabledTextColor(Color.black);
			}

			// Without this, Tab would move focus and never reach KeyEditor.
			this.componente.setFocusTraversalKeysEnabled(false);
			this.componente.addKeyListener(new KeyEditor());

			this.enableUpper(true);

			this.add(this.componente, BorderLayout.CENTER);
		}

		private void enableUpper(boolean enable) {
			this.componente.setEnabled(enable);
		}
	}

	/**
	 * Stops at the first failing row, shows its message and returns false; an empty table returns
	 * true. It reads CompCellPanel values, which the column 1 renderer refreshes when rows are
	 * painted. Only required rows are checked, and the e-mail format only on a required row titled
	 * exactly "e-Mail".
	 */
	public boolean validateDatos() {
		boolean resu = true;
		for (int i = 0; i < this.jTable1.getModel().getRowCount(); i++) {
			PerfilCta perf = (PerfilCta) this.jTable1.getModel().getValueAt(i, 4);
			CompCellPanel comp = (CompCellPanel) this.jTable1.getValueAt(i, 1);
			if (perf.getEsObligatorio() && (comp.getValue() == null || comp.getValue().equals(""))) {
				JOptionPane.showMessageDialog(null, perf.getTitulo() + " es obligatorio...", "Atención!!!", JOptionPane.WARNING_MESSAGE);
				resu = false;
				return resu;
			}
			if (perf.getEsObligatorio() && comp.getValue() != null) {
				if (perf.getTitulo().equals("e-Mail")) {
					if (!this.validoMail(comp.getValue())) {
						JOptionPane.showMessageDialog(null, perf.getTitulo() + " es inválido (ejemplo: info@empresa.example)", "Atención!!!", JOptionPane.WARNING_MESSAGE);
						resu = false;
						return resu;
					}
				}

			}

		}
		return resu;
	}

	private boolean validoMail(String email) {
		Pattern pattern = java.util.regex.Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
		Matcher mather = pattern.matcher(email);
		if (mather.find()) {
			return true;
		}

		return false;
	}

	/**
	 * Writes each row's current value back into its PerfilCta and saves them for the cédula last loaded.
	 * Combos give the selected item, calendars give ddMMyyyy or an empty string, and other fields
	 * give the panel value. Returns null when the save throws, after showing the error.
	 */
	public FidelizacionDto armoDatos() {
		FidelizacionDto fdto = new FidelizacionDto();
		// When nothing has been loaded yet, the cédula field's text is used instead.
		String documento = this.cuenta != null ? this.cuenta : this.txtCedula.getText();
		fdto.setDocumento(documento);
		PerfilesCta listPerfiles = new PerfilesCta();
		for (int i = 0; i < this.jTable1.getModel().getRowCount(); i++) {
			// The PerfilCta objects from the model are updated in place and reused in the list
			// sent to the controller.
			PerfilCta perf = (PerfilCta) this.jTable1.getModel().getValueAt(i, 4);

			CompCellPanel comp = (CompCellPanel) this.jTable1.getValueAt(i, 1);

			// Combos and calendars are read straight from the component, so their values do not
			// depend on the renderer having repainted the row.
			if (comp.getComponente() instanceof JComboBox) {
				String valor = (String) ((JComboBox) comp.getComponente()).getSelectedItem();
				perf.setValor(valor);
			} else if (comp.getComponente() instanceof JOpusCalendar) {
				Date fecha = ((JOpusCalendar) comp.getComponente()).getDate();
				if (fecha != null) {
					// Dates are saved as ddMMyyyy, unlike the dd/MM/yyyy shown in the grid.
					perf.setValor(this.sdf2.format(fecha));
				} else {
					perf.setValor("");
				}
			} else {
				// Text, number and checkbox rows give the panel value, which is what the renderer
				// last copied from the component.
				perf.setValor(comp.getValue());
			}

			listPerfiles.getListPerfilCta().add(perf);
		}
		try {
			// The XML is built and printed to standard output before saving; an exception there or
			// in setGenerico returns null after the error dialog.
			String xmlIn = ClassXMLBinding.getXML(listPerfiles);
			System.out.println(xmlIn);
			this.accController.setGenerico("C", documento, listPerfiles);
			JOptionPane.showMessageDialog(null, "Datos grabados con exito", "OK!!!", JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception ex) {
			OpusErrorTraceDialog.showErrorDialog(ex);
			return null;
		}
		// Profiles are attached to the DTO only after a successful save.
		fdto.setPerfiles(listPerfiles);
		return fdto;
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton btnAyuCedula;
	private javax.swing.JButton btnCargar;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JScrollPane jScrollPane1;
	/**
	 * After initComponents2 its model is always the shared SpecialJTableModel, with model column 4
	 * kept out of the view.
	 */
	private javax.swing.JTable jTable1;
	private opus.ui.components.JOpusInteger txtCedula;
	// End of variables declaration//GEN-END:variables
}
