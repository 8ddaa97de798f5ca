package com.torsalor.datastudio.tools.diff;

import javax.swing.Icon;

/**
 * The object of a review action: its icon and name, with the whole action as the tooltip.
 */
public class IconDescriptor
{
    private final ReviewAction action;

    public IconDescriptor(ReviewAction action)
    {
        this.action = action;
    }

    public final Icon getIcon()
    {
        return action.getIcon2();
    }

    public final String getDescription()
    {
        return action.getDetailText();
    }

    public final String getToolTipText()
    {
        return action.getDescription();
    }

    @Override
    public String toString()
    {
        return getDescription();
    }
}
