package fuck;

import java.awt.Component;

/** A part of a settings dialog that fills its rows and lays itself out; getComponent shows it. */
public interface ConfigComponent {
    void populateRows();

    void buildLayout();

    Component getComponent();
}
