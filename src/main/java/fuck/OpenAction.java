package fuck;

/**
 * Open in the Open From Database dialog: the selected object's CREATE script in a new query
 * window of the dialog's owner, and the dialog closes.
 */
final class OpenAction extends NamedAction {
    final OpenFromDbDialog dialog;

    OpenAction(OpenFromDbDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void action() {
        DatabaseObject object = dialog.getSelectedObject();
        if (object == null) {
            return;
        }
        String script = object.scriptCREATE();
        if (script != null && dialog.getOwner() instanceof ActionContext) {
            ScriptWindows.openInNewWindow((ActionContext) dialog.getOwner(), ContextResolver2.fromNode(object), script);
        }
        dialog.dispose();
    }
}
