package fuck;

import java.awt.Component;

/**
 * What opens an object's properties: the component the properties window belongs to.
 */
public interface ObjectDialog {

    Component getOwnerComponent();
}
