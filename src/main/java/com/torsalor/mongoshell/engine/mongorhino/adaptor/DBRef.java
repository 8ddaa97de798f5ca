/*
 * A Rhino object holding a collection name and an id of any type. Unlike DBPointer, the id is not
 * restricted to an ObjectId.
 */
package com.torsalor.mongoshell.engine.mongorhino.adaptor;

import org.mozilla.javascript.ScriptableObject;

/** The shell's DBRef(collection, id) value. */
public class DBRef extends ScriptableObject {
    private final String ns;
    private final Object id;

    public DBRef(String ns, Object id) {
        this.ns = ns;
        this.id = id;
    }

    public String getNs() {
        return ns;
    }

    public Object getId() {
        return id;
    }

    @Override
    public String getClassName() {
        return "DBRef";
    }
}
