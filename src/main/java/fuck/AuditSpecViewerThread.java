package fuck;

import java.awt.Component;

/**
 * Opens the properties of the selected SQL Server database audit specification: an
 * ObjectLoadTask reads it and shows it.
 */
final class AuditSpecViewerThread extends Thread implements ObjectDialog {
    final SchemaDatabaseAuditSpecViewAction action;
    final Component owner;
    final String title;
    final ActionContext context;
    final ConnectionContext target;

    AuditSpecViewerThread(SchemaDatabaseAuditSpecViewAction action, Component owner, String title, ActionContext context, ConnectionContext target) {
        super(title);
        this.action = action;
        this.owner = owner;
        this.title = title;
        this.context = context;
        this.target = target;
    }

    @Override
    public Component getOwnerComponent() {
        return owner;
    }

    @Override
    public void run() {
        new ObjectLoadTask(this, owner, title, context, target).start();
    }
}
