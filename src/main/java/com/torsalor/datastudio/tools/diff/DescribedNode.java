/*
 * Base for review-list rows, where subclasses supply only the description and cell values. The
 * indented and tabbed forms default to the plain description, and the shown text is taken from the
 * indented form.
 */
package com.torsalor.datastudio.tools.diff;

import javax.swing.Icon;

/**
 * A row of a review list that describes itself; its text is shown by DescriptionCellRenderer.
 */
public abstract class DescribedNode implements DescriptionItem
{
    public abstract String getDescription();

    public abstract Object getValueAt(int column);

    public String getIndentedDescription()
    {
        return getDescription();
    }

    public String getTabbedDescription()
    {
        return getDescription();
    }

    @Override
    public Icon getIcon()
    {
        return null;
    }

    @Override
    public String getDisplayText()
    {
        // Overriding getIndentedDescription changes the shown text but not the tooltip.
        return getIndentedDescription();
    }

    @Override
    public String getToolTipText()
    {
        return getDescription();
    }

    @Override
    public boolean isBold()
    {
        return false;
    }
}
