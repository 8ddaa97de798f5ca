package fuck;

import java.awt.Component;

/**
 * Something shown through a component.
 */
public interface ComponentProvider {
    Component getComponent();
}
