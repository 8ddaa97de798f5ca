package fuck;

import java.awt.Component;

/** A part of an editor dialog that makes its controls, lays them out and shows them in a component. */
public interface EditorComponent {
    void initComponents();

    void buildLayout();

    Component getComponent();
}
