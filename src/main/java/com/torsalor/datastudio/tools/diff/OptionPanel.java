package com.torsalor.datastudio.tools.diff;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * A panel with one option check box whose state goes to its handler.
 */
public class OptionPanel extends JPanel
{
    final JCheckBox optionCheckBox;
    final OptionsHandler optionsHandler;

    public OptionPanel(String label, OptionsHandler optionsHandler)
    {
        this.optionsHandler = optionsHandler;
        add(optionCheckBox = new JCheckBox(label));
        optionCheckBox.addActionListener(new PanelActionListener(this));
    }
}
