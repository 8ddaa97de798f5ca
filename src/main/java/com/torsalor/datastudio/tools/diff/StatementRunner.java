/*
 * A Runnable that, when run, hands one statement string to its owner's executor.
 */
package com.torsalor.datastudio.tools.diff;

final class StatementRunner implements Runnable
{
	final String statement;

	final ScriptOwner owner;

	StatementRunner( ScriptOwner owner, String statement )
	{
		this.owner = owner;
		this.statement = statement;
	}

	@Override
	public final void run()
	{
		this.owner.executor.execute(this.statement);
	}
}
