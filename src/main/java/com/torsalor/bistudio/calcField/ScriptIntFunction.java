package com.torsalor.bistudio.calcField;

/**
 * SCRIPT_INT(script, expression...): runs an R script on the values of the window and takes an
 * integer per position. No R engine is part of this program, so it has no value.
 */
public class ScriptIntFunction extends ScriptRealFunction {
    public ScriptIntFunction() {
        super("SCRIPT_INT");
    }

    @Override
    public Class getType() {
        return int.class;
    }
}
