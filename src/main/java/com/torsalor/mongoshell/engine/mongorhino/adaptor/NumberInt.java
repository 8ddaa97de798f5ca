/*
 * A Rhino scriptable object wrapping a Java int. This is how the shell tells a 32-bit integer
 * apart from a JavaScript number.
 */
package com.torsalor.mongoshell.engine.mongorhino.adaptor;

import org.mozilla.javascript.ScriptableObject;

/** The shell's NumberInt value, a 32-bit integer. */
public class NumberInt extends ScriptableObject {
    private final int realInt;

    public NumberInt(int realInt) {
        this.realInt = realInt;
    }

    public int getRealInt() {
        return realInt;
    }

    @Override
    public String getClassName() {
        return "NumberInt";
    }
}
