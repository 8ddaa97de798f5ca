package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Session Monitor... on a Redshift server (DBATOOLS_SESSIONS): its session panel in a window of
 * its own; closing the window keeps the panel's settings.
 */
public final class SessionMonitorAction extends ActionNode {
	public SessionMonitorAction() {
		super("DBATOOLS_SESSIONS");
	}

	@Override
	public final void perform(final ActionContext actionContext, final ActionEvent actionEvent) {
		final ConnectionContext context = ContextResolver.resolve(actionContext, actionEvent);
		if (context == null || context.connection == null) {
			return;
		}
		final SessionPanel panel = new RedshiftSessionPanel(context.server, context.connection, false);
		final JDialog window = new JDialog(actionContext, Messages.get("SessionMonitorAction.title", "Session Monitor"));
		window.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				panel.close();
			}
		});
		window.add(panel);
		window.setSize(900, 600);
		window.setLocationRelativeTo(actionContext);
		window.setVisible(true);
	}
}
