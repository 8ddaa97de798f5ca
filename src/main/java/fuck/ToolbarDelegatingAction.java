package fuck;

import javax.swing.Icon;

/**
 * A named action with a label and icon whose action() forwards to the handler's invokeAction.
 */
final class ToolbarDelegatingAction extends NamedAction {
	final ToolbarOwner handler;

	ToolbarDelegatingAction(final ToolbarOwner handler, final String s, final Icon icon) {
		super(s, icon);
		this.handler = handler;
	}

	@Override
	public final void action() {
		this.handler.invokeAction();
	}
}
