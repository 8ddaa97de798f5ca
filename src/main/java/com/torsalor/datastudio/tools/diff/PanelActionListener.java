package com.torsalor.datastudio.tools.diff;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the check box state of the panel to its options handler. */
final class PanelActionListener implements ActionListener {

    /** Panel associated with request. */
    final OptionPanel panel;

    /**
     * Creates and initializes a PanelActionListener instance.
     *
     * @param panel Panel associated with listener.
     */
    PanelActionListener(OptionPanel panel) {
        this.panel = panel;
    }

    /**
     * Invoked when an action occurs.
     *
     * @param e Action event.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // Reads the check box state when the event fires, not from the event. The handler
        // therefore always gets the box's current selection.
        this.panel.optionsHandler.setOptionSelected(panel.optionCheckBox.isSelected());
    }
}
