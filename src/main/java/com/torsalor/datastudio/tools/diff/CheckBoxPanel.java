/*
 * Adds four check boxes to the panel's default layout, labelled by the constructor's four strings
 * in order. Code in the same package reads or sets them through the package-visible fields.
 */
package com.torsalor.datastudio.tools.diff;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** A row of four check boxes. */
public class CheckBoxPanel extends JPanel
{
    final JCheckBox checkBox1;
    final JCheckBox checkBox2;
    final JCheckBox checkBox3;
    final JCheckBox checkBox4;

    public CheckBoxPanel(String label1, String label2, String label3, String label4)
    {
        add(checkBox1 = new JCheckBox(label1));
        add(checkBox2 = new JCheckBox(label2));
        add(checkBox3 = new JCheckBox(label3));
        add(checkBox4 = new JCheckBox(label4));
    }
}
