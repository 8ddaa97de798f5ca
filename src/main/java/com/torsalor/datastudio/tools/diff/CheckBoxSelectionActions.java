/*
 * Implements the select-all, deselect-all and invert actions of BaseActions for the four check
 * boxes of a CheckBoxPanel, setting each box directly through the shared panel reference.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.BaseActions;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

final class CheckBoxSelectionActions
extends BaseActions
{
    final CheckBoxPanel panel;

    /**
     * label and domain go straight to BaseActions; panel must be non-null before any action runs,
     * because every action reads its four boxes.
     */
    CheckBoxSelectionActions(CheckBoxPanel panel, String label, JComponent domain)
    {
        super(label, domain);
        this.panel = panel;
    }

    @Override
    public final void selectAll()
    {
        panel.checkBox1.setSelected(true);
        panel.checkBox2.setSelected(true);
        panel.checkBox3.setSelected(true);
        panel.checkBox4.setSelected(true);
    }

    @Override
    public final void deselectAll()
    {
        panel.checkBox1.setSelected(false);
        panel.checkBox2.setSelected(false);
        panel.checkBox3.setSelected(false);
        panel.checkBox4.setSelected(false);
    }

    @Override
    public final void invertSelection()
    {
        invert(panel.checkBox1);
        invert(panel.checkBox2);
        invert(panel.checkBox3);
        invert(panel.checkBox4);
    }

    /**
     * Flips one box from its current state, so a ticked box becomes unticked and an unticked one
     * ticked.
     */
    protected final void invert(JCheckBox jCheckBox)
    {
        boolean selected = !jCheckBox.isSelected();
        
        jCheckBox.setSelected(selected);
    }
}
