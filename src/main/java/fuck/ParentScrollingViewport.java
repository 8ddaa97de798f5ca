package fuck;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/**
 * A JViewport that keeps a ScrollOwner reference and overrides scrollRectToVisible.
 */
final class ParentScrollingViewport extends JViewport {
	final ScrollOwner owner;

	ParentScrollingViewport(final ScrollOwner owner) {
		super();
		this.owner = owner;
	}

	// delegates scrolling to the parent component instead of scrolling this viewport
	@Override
	public final void scrollRectToVisible(final Rectangle rectangle) {
		// The rectangle is moved into the parent's coordinates first: a rectangle at (0,10) in a
		// viewport placed at (5,20) becomes (5,30).
		final Rectangle convertRectangle = SwingUtilities.convertRectangle(this, rectangle, this.getParent());
		((JComponent)this.getParent()).scrollRectToVisible(convertRectangle);
	}
}
