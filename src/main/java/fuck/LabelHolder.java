package fuck;

import java.awt.Component;

/** What holds the label under a drop: its component. */
public interface LabelHolder {
    Component getComponent();
}
