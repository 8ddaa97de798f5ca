/*
 * Action keyed WINDOW_FOCUS_LAST_TAB; only for a PostSaveHandler context does it schedule
 * FocusLastTabTask through DialogUtils.invokeLater, otherwise it does nothing.
 */
package fuck;

import com.torsalor.datastudio.mainframe.PostSaveHandler;

import java.awt.event.ActionEvent;

public final class WindowFocusLastTabAction extends ActionNode {

	public WindowFocusLastTabAction()
	{
		super("WINDOW_FOCUS_LAST_TAB");
	}

	@Override
	public final void perform(ActionContext ctx, ActionEvent evt)
	{
		if (ctx instanceof PostSaveHandler) {
      DialogUtils.invokeLater(new FocusLastTabTask(this, ctx));
		}
	}

}
