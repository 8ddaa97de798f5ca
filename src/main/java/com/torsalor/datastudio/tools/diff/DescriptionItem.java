package com.torsalor.datastudio.tools.diff;

import javax.swing.Icon;

/**
 * A cell value that gives its own icon, text, tooltip and weight.
 */
public interface DescriptionItem
{
    Icon getIcon();

    String getDisplayText();

    String getToolTipText();

    boolean isBold();
}
