/*
 * Captures a frame, dialect and exception when built and passes them to ErrorReporter.report when
 * run, so the report can be queued as a Runnable.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.DatabaseDialect;
import fuck.ErrorReporter;

import java.awt.Frame;

final class ErrorDisplayTask
implements Runnable
{
    final Frame frame;
    final DatabaseDialect database;
    final Exception exception;

    ErrorDisplayTask(Frame frame, DatabaseDialect database, Exception exception)
    {
        this.frame = frame;
        this.database = database;
        this.exception = exception;
    }

    @Override
    public final void run()
    {
        Frame frame = this.frame;
        DatabaseDialect database = this.database;
        
        ErrorReporter.report(frame, database, exception);
    }
}
