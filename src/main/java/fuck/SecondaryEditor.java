package fuck;

import java.awt.Component;

/** The editor of a parameter's allowed values (its list or range) in the parameter dialog. */
public interface SecondaryEditor {
    Component getComponent();

    void commit();
}
