/*
 * Forwards each action event's command string to the owning schema compare panel, whose
 * handleCommand decides what the command does.
 */
package com.torsalor.datastudio.tools.diff;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listen for action commands.
 */
final class ActionCommandListener implements ActionListener
{
	final SchemaComparePanel owner;

	ActionCommandListener( SchemaComparePanel owner )
	{
		this.owner = owner;
	}

@Override
    public final void actionPerformed( ActionEvent e )
	{
		this.owner.handleCommand(e.getActionCommand());
	}
}
