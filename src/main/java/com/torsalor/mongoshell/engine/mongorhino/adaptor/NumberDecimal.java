/*
 * A Rhino scriptable object that wraps a BSON Decimal128, so that the shell keeps 128-bit decimal
 * precision instead of using a JavaScript double.
 */
package com.torsalor.mongoshell.engine.mongorhino.adaptor;

import org.bson.types.Decimal128;
import org.mozilla.javascript.ScriptableObject;

/** The shell's NumberDecimal value, a 128-bit decimal. */
public class NumberDecimal extends ScriptableObject {
    private final Decimal128 realDecimal;

    public NumberDecimal(Decimal128 realDecimal) {
        this.realDecimal = realDecimal;
    }

    public Decimal128 getRealDecimal() {
        return realDecimal;
    }

    @Override
    public String getClassName() {
        return "NumberDecimal";
    }
}
