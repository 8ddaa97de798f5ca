/*
 * Label controller that gets its labels, label visibility, focus handling and parent frame from
 * the LabelPanel it is bound to, rather than from its own state.
 */
package fuck;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Label controller bound to a label panel
 */
final class LabelPanelController extends LabelController
{

	/** owner */
	final LabelPanel owner;
	
	/**
	 * @param owner owner
	 * @param itemTable itemTable
	 * @param selectionModel selectionModel
	 */
	LabelPanelController(final LabelPanel owner, final ItemTable itemTable, final SelectionModelBase selectionModel)
	{
		super(itemTable, selectionModel);
		this.owner = owner;
	}
	@Override
	protected final void requestFocusInWindow() {
		this.owner.requestFocusInWindow();
	}
	@Override
	protected final boolean isFocusRequestEvent(final MouseEvent e) {
		// A mouse event asks for focus only when it comes from the panel itself and the panel does
		// not already have focus.
		if ( e.getSource() == this.owner && ! this.owner.hasFocus() ) {
			return true;
		}
		return false;
	}
	@Override
	protected final boolean isLabelVisible( final LabelItem label ) {
		return this.owner.isLabelShown( label );
	}
	@Override
	public final List<LabelItem> getLabels() {
		return this.owner.getLabels();
	}
	@Override
	protected final JFrame getParentFrame() {
		// This returns the nearest enclosing JFrame, or null if the panel is not inside one.
		return (JFrame) SwingUtilities.getAncestorOfClass( JFrame.class, this.owner );
	}
}
