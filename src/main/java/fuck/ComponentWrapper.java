package fuck;

import java.awt.Component;

/** A component with the kind of thing it is. */
public class ComponentWrapper {
    private final Component component;
    private final WrapperKind kind;

    public ComponentWrapper(Component component, WrapperKind kind) {
        this.component = component;
        this.kind = kind;
    }
}
