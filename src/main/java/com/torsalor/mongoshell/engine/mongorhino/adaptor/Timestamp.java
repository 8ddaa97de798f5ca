package com.torsalor.mongoshell.engine.mongorhino.adaptor;

import org.mozilla.javascript.ScriptableObject;

/** The shell's Timestamp(t, i) value: seconds since the epoch and an increment. */
public class Timestamp extends ScriptableObject {
    private final long t;
    private final long i;

    public Timestamp(long t, long i) {
        this.t = t;
        this.i = i;
    }

    public long getT() {
        return t;
    }

    public long getI() {
        return i;
    }

    @Override
    public String getClassName() {
        return "Timestamp";
    }
}
