/*
 * A Rhino scriptable object holding a namespace string and the shell's ObjectId wrapper. It
 * reports its JavaScript class as DBPointer.
 */
package com.torsalor.mongoshell.engine.mongorhino.adaptor;

import org.mozilla.javascript.ScriptableObject;

/** The shell's DBPointer(namespace, ObjectId) value. */
public class DBPointer extends ScriptableObject {
    private final String ns;
    /**
     * This is the adaptor ObjectId from this package, not the BSON type.
     */
    private final ObjectId id;

    public DBPointer(String ns, ObjectId id) {
        this.ns = ns;
        this.id = id;
    }

    public String getNs() {
        return ns;
    }

    public ObjectId getId() {
        return id;
    }

    @Override
    public String getClassName() {
        return "DBPointer";
    }
}
