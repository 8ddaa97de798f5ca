package com.torsalor.bistudio.calcField;

/**
 * SCRIPT_REAL(script, expression...): runs an R script on the values of the window and takes a real
 * number per position. No R engine is part of this program, so it has no value.
 */
public class ScriptRealFunction extends WindowFunctionRef {
    public ScriptRealFunction() {
        this("SCRIPT_REAL");
    }

    protected ScriptRealFunction(String name) {
        super(name);
    }

    @Override
    public Class getType() {
        return double.class;
    }

    @Override
    protected Object compute(Window window, int index) {
        return null;
    }
}
