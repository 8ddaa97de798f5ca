package com.torsalor.datastudio.tools.diff;

import fuck.ScriptExecutor;

import java.sql.Connection;

/** Owns the executor that runs a script's statements on a connection. */
public class ScriptOwner
{
    public Executor executor;

    public ScriptOwner(Connection connection)
    {
        executor = statement -> ScriptExecutor.execute(null, null, connection, false, statement);
    }

    public interface Executor
    {
        void execute(String statement);
    }
}
