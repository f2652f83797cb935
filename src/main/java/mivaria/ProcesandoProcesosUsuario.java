/*
 * Shows a small borderless "Procesando" dialog with an animated icon while a SwingWorker loads
 * Usuarios for the given Rangos through OpusBasicController. The constructor builds the components
 * and the controller. llamador then starts the worker and shows the dialog, and the worker's
 * done() disposes it whether the load succeeded or failed, showing any error first. The loaded
 * result is held in devol and returned by llamador, which gives null when the load fails.
 */
package mivaria;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import opus.domain.OpusParameters;
import opus.domain.basic.Usuarios;
import opus.domain.stock.Rangos;
import opus.ui.components.JImagePanel;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.tools.throwables.ShowThrowable;
import opus.ws.persistence.OpusBasicController;

@SuppressWarnings("serial")
public class ProcesandoProcesosUsuario extends JDialog {
	private OpusParameters params;
	/**
	 * Written by the background task and returned by llamador; it stays null unless getUsuarios
	 * returns.
	 */
	private Usuarios devol = null;
	private OpusBasicController basicController;
	private Rangos rangos;

	/*
	 * LOS COMPONENTES
	 */
	private JImagePanel jImagePanel1;
	private JPanel jPanel1;
	private JLabel lblLoad;
	private JLabel lblProcesando;

	public ProcesandoProcesosUsuario(final java.awt.Frame parent,
			boolean modal, OpusParameters params, Rangos rangos) throws Exception {
		super(parent, modal);
		this.params = params;
		this.rangos = rangos;

		initComponents();
		initComponents2();

	}

	public Usuarios llamador() {

		try {
			// The worker is started before the dialog is shown because, for a modal dialog,
			// setVisible(true) blocks until done() disposes it, so the call returns only after the
			// load ends.
			Worker1 worker = new Worker1();
			worker.execute();

			muestro();

			return devol;

		} catch (Exception ex) {
			ex.printStackTrace();
			OpusErrorTraceDialog.showErrorDialog(ex);
		}
		return null;
	}

	/* WORKER TRABAJANDO */

	private void trabajo() {
		try {

			// Exceptions are rethrown, so devol stays null and the worker returns them for done()
			// to show.
			devol = basicController.getUsuarios(rangos);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}

	}

	/* WORKER 1 */

	public class Worker1 extends SwingWorker<Throwable, Object> {
		/*
		 * MAIN TASK
		 */
		@Override
		protected Throwable doInBackground() {
			try {
				trabajo();
				return null;
			} catch (Exception e) {
				return e;
			}
		}

		/*
		 * FINALIZE
		 */
		@Override
		protected void done() {
			try {
				// done() runs on the event dispatch thread. Rethrowing the returned failure sends
				// it through the same catch as any exception from get(), so each failure is shown
				// and the dialog is still closed.
				Throwable e = get();
				if (e != null) {
					throw e;
				}
				cierro();
			} catch (Throwable e) {
				ShowThrowable.showThrowable(e);
				cierro();
			}
		}
	}

	private void cierro() {
		ProcesandoProcesosUsuario.this.dispose();
	}

	private void muestro() {
		ProcesandoProcesosUsuario.this.setVisible(true);
	}

	private void initComponents2() throws Exception {
		// Runs after initComponents, which creates lblLoad; centring here uses the size already
		// fixed by pack().
		setLocationRelativeTo(null);
		
		ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				this.getClass().getResource("/images/loading2aaa.gif")));
		lblLoad.setIcon(loadin);
		// Registering the label as image observer lets the animated GIF repaint it on each frame.
		loadin.setImageObserver(lblLoad);
		lblLoad.setSize(40, 40);
		// The controller is built from params here, so it exists before llamador starts the worker
		// that uses it.
		basicController = new OpusBasicController(params);
	}

	private void initComponents() {
		jImagePanel1 = new JImagePanel();
		jPanel1 = new JPanel();
		lblLoad = new JLabel();
		lblProcesando = new JLabel();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setMinimumSize(new java.awt.Dimension(250, 50));
		setUndecorated(true);

		jImagePanel1.setBorder(javax.swing.BorderFactory
				.createLineBorder(new java.awt.Color(0, 0, 0)));
		jImagePanel1.setMinimumSize(new java.awt.Dimension(250, 50));
		jImagePanel1.setPreferredSize(new java.awt.Dimension(250, 50));
		jImagePanel1.setLayout(new java.awt.BorderLayout());

		jPanel1.setMinimumSize(new java.awt.Dimension(250, 50));
		jPanel1.setPreferredSize(new java.awt.Dimension(250, 50));
		jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
		jPanel1.add(lblLoad);

		lblProcesando.setFont(new java.awt.Font("Tahoma", 1, 14));
		lblProcesando.setText("Procesando");
		jPanel1.add(lblProcesando);

		jImagePanel1.add(jPanel1, java.awt.BorderLayout.CENTER);

		getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

		pack();
	}
}
