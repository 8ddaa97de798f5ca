package fuck;

import java.awt.Component;

/**
 * A view of an object's dependencies: the component the opened objects' windows belong to.
 */
public interface DependencyView {

    Component getHost();
}
