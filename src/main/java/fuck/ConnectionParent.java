package fuck;

import java.awt.Component;

/**
 * What opens a connection dialog: the component the dialog belongs to.
 */
public interface ConnectionParent {

    Component getParentComponent();
}
