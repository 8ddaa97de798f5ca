/*
 * Named action whose action calls onClose on the dialog it was built with.
 */
package fuck;

/**
 * Action that closes the dialog
 */
final class DialogCloseAction extends NamedAction
{
	final DialogWindow dialog;

	DialogCloseAction(DialogWindow aDialog, String aName)
	{
		super(aName);
		this.dialog = aDialog;
	}

	@Override
	public final void action()
	{
		dialog.onClose();
	}
}
