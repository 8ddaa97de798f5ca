/*
 * Keeps the controller's dependent option in step with a toggled control: selecting the control
 * enables and checks the dependent option, and deselecting it disables and clears it.
 */
package com.torsalor.datastudio.tools.diff;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class OptionToggleListener implements ItemListener {
    final CompareController owner;
    OptionToggleListener(CompareController controller) {
        owner = controller;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            owner.dependentOption.setEnabled(true);
            owner.dependentOption.setSelected(true);
        }
        // Unchecking along with disabling means the dependent option never stays selected while it
        // is disabled.
        if (e.getStateChange() == ItemEvent.DESELECTED) {
            owner.dependentOption.setEnabled(false);
            owner.dependentOption.setSelected(false);
        }
    }
}
