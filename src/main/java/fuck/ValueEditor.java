package fuck;

import java.awt.Component;

import javax.swing.JComponent;

/** The editor of a parameter's current value in the parameter dialog. */
public interface ValueEditor {
    Component getComponent();

    /** Takes the value typed; text that is no value of the type throws. */
    void commit();

    ParameterValue getCurrentValue();

    JComponent getFocusComponent();
}
