package com.torsalor.datastudio.tools.diff;

/** A synchronization run and the handler of its flag. */
public class SyncSession
{
    public Handler handler;

    public interface Handler
    {
        void setFlag(boolean flag);
    }
}
