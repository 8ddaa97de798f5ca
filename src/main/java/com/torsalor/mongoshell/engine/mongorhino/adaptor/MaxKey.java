/*
 * A stateless Rhino object marked as MaxKey only by its class name.
 */
package com.torsalor.mongoshell.engine.mongorhino.adaptor;

import org.mozilla.javascript.ScriptableObject;

/** The shell's MaxKey value. */
public class MaxKey extends ScriptableObject {
    @Override
    public String getClassName() {
        return "MaxKey";
    }
}
