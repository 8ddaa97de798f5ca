package fuck;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Component;
import java.util.List;

/**
 * Handler for JideSwingUtilities tree walks. Only components passing condition reach action, and
 * each of them is added to the caller's list.
 */
final class ComponentCollector implements JideSwingUtilities.Handler {

	/** List to add dock leaves to. */
	final List components;

	final DashPanel owner;
	
    /**
     * Constructs a component collector with the given collection to
     * place all found dock leaves into.
     */
    ComponentCollector(DashPanel owner, List list) {
    	this.owner = owner; this.components = list;
    }

    /**
     * Gets whether or not the component is dock leaf.
     */
    public final boolean condition(Component component) {
        return component instanceof DockLeaf;
    }

    /**
     * Adds the component to the list.
     */
	public final void action(Component component) {
        // This cast holds because condition admits only DockLeaf instances.
        DockLeaf leaf = (DockLeaf) component;
		components.add(leaf);
	}
	
	/**
     * Does nothing.
     */
	public final void postAction(Component component) { }
}
