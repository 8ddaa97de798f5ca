/*
 * A Rhino scriptable object wrapping a Java long, which keeps 64-bit integers exact where a
 * JavaScript double would lose precision.
 */
package com.torsalor.mongoshell.engine.mongorhino.adaptor;

import org.mozilla.javascript.ScriptableObject;

/** The shell's NumberLong value, a 64-bit integer. */
public class NumberLong extends ScriptableObject {
    private final long realLong;

    public NumberLong(long realLong) {
        this.realLong = realLong;
    }

    public long getRealLong() {
        return realLong;
    }

    @Override
    public String getClassName() {
        return "NumberLong";
    }
}
