/*
 * Wraps a plain AWT component as a ComponentWrapper of kind COMPONENT.
 */
package fuck;

import java.awt.Component;

public final class ComponentPanelAdapter extends ComponentWrapper {
    public ComponentPanelAdapter(Component component) {
        super(component, WrapperKind.COMPONENT);
    }
}
