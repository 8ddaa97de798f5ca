/*
 * An option row that adds one warnings row for its option model. In column 0 it shows the option
 * description followed by its child count; with one child that reads "X (1 Warnings)".
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

public final class WarningsOption extends ValidatedOption
{
	protected static String warningsLabel = Messages.get("SchemaSyncConfigurationTreeRowDescription.warnings", "Warnings");

	public WarningsOption( OptionModel option )
	{
		super(option);
		this.add(new WarningsRow(option));
	}

@Override
    public final Object getValueAt( int column )
	{
		String value = null;
		switch (column)
		{
			case 0:
				StringBuilder stringbuf;
				(stringbuf = new StringBuilder(this.getOptions().getDescription())).append(" (");
				stringbuf.append(this.getChildCount());
				stringbuf.append(" " + warningsLabel + ")");
				value = stringbuf.toString();
				break;
		}
		// Any column other than 0 gives null.
		return value;
	}
}
