/*
 * A named action that, when run, asks its change table model to process with the argument 1.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.NamedAction;

final class ActionTask extends NamedAction
{
	final ChangeTableModel owner;

	ActionTask( ChangeTableModel owner )
	{
		super();
		this.owner = owner;
	}

@Override
    public final void action()
	{
		this.owner.process(1);
	}
}
