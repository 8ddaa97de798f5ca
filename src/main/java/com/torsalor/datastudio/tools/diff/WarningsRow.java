package com.torsalor.datastudio.tools.diff;

import fuck.OptionBase;

/**
 * The warning an option brings, under the option: its level and summary, then its detail.
 */
public class WarningsRow extends OptionBase
{
    private final OptionModel option;

    public WarningsRow(OptionModel option)
    {
        this.option = option;
    }

    @Override
    public Object getValueAt(int column)
    {
        SchemaSyncMessage message = option.getMessage();
        if (message == null)
        {
            return null;
        }
        return column == 0 ? "    " + message.getLevel() + ": " + message.getSummary() : message.getDetail();
    }
}
