package fuck;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * The control of a parameter on a dashboard: loadValue shows the parameter's value, commit gives
 * the value set in it to the parameter.
 */
public interface ParameterControl {
    void loadValue();

    void initComponents();

    Component getComponent();

    void commit();

    JComponent getFocusComponent();

    /** Puts the value of the control into the parameter field. */
    void applyValue();

    boolean canCommit();

    Object getValue();

    /** Whether the control is being filled by loadValue, when its changes are not the user's. */
    boolean isUpdating();
}
