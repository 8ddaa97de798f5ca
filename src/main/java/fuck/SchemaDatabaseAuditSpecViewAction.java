package fuck;

import java.awt.event.ActionEvent;

/**
 * Action for viewing a database audit specification. perform resolves a connection context from
 * the action context and event. If the permission check passes, it starts an
 * AuditSpecViewerThread; otherwise it shows a localized message.
 */
public final class SchemaDatabaseAuditSpecViewAction extends ActionNode {
	public SchemaDatabaseAuditSpecViewAction() {
		super("SCHEMA_DATABASE_AUDIT_SPEC_VIEW");
	}

	@Override
	public final void perform(final ActionContext actionContext, final ActionEvent actionEvent) {
		final ConnectionContext context;
		// Nothing happens if the context, its connection or its permissions are missing.
		if ((context = ContextResolver.resolve(actionContext, actionEvent)) != null && context.connection != null && context.permissions != null) {
			if (context.permissions.isPermitted("property.visualeditingprops", true)) {
				new AuditSpecViewerThread(this, actionContext, "SchemaDatabaseAuditSpecView", actionContext, context).start();
			} else {
				// The message text points the user to Server Registration permissions, where this
				// permission is changed.
				MessageDialogs.showMessage(actionContext, Localization.get("SchemaDatabaseAuditSpecView.Msg-PermissionFail", "Local Permission: View Properties not allowed. [Change in Server Registration->Permissions]."), DialogDefaults.MESSAGE_STYLE, -1, 0);
			}
		}
	}

	static String getNotFoundMessage(final String s) {
		// The specification name fills the {0} placeholder of the localized template.
		return Localization.get("SchemaDatabaseAuditView.database.audit.not.found", "Database Audit Specification '{0}' is not found.", s);
	}
}
