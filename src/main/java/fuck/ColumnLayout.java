package fuck;

import java.awt.Container;

import com.jidesoft.swing.JideSplitPaneLayout;

/** Lays the resizable dashboard columns out side by side. */
final class ColumnLayout extends JideSplitPaneLayout {
    ColumnLayout(Container container) {
        super(container);
    }
}
