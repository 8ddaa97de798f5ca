/*
 * Pairs a data provider with a script source; only the provider is set by the constructor.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.DataProvider;
import com.torsalor.datastudio.tools.diff.ScriptSource;

public final class ConnectionHolder
{
	DataProvider provider;
	ScriptSource connectionInfo;

	public ConnectionHolder( DataProvider provider )
	{
		this.provider = provider;
	}
}
