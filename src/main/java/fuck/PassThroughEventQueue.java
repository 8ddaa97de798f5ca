package fuck;

import java.awt.AWTEvent;
import java.awt.EventQueue;

/**
 * Subclass of {@link EventQueue} that passes events through unchanged.
 * 
 *
 */
final class PassThroughEventQueue extends EventQueue {

	/**
	 * Both overrides only delegate, so behaviour matches EventQueue. They are final, so subclasses
	 * cannot change them.
	 */
	@Override
	public final void postEvent(AWTEvent event) {
		super.postEvent(event);
	}
	
	@Override
	protected final void dispatchEvent(AWTEvent event) {
		super.dispatchEvent(event);
	}
}
