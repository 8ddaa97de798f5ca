/*
 * A stateless Rhino object marked as MinKey only by its class name.
 */
package com.torsalor.mongoshell.engine.mongorhino.adaptor;

import org.mozilla.javascript.ScriptableObject;

/** The shell's MinKey value. */
public class MinKey extends ScriptableObject {
    @Override
    public String getClassName() {
        return "MinKey";
    }
}
