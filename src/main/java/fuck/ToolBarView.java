package fuck;

import javax.swing.AbstractButton;

/** A toolbar whose buttons are found by their action command. */
public interface ToolBarView {
    AbstractButton getToolButton(String command);
}
