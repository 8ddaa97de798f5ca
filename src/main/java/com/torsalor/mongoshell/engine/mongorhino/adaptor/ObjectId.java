/*
 * A Rhino scriptable object wrapping a BSON ObjectId. The BSON type has the same simple name as
 * this class, so it is written fully qualified here.
 */
package com.torsalor.mongoshell.engine.mongorhino.adaptor;

import org.mozilla.javascript.ScriptableObject;

/** The shell's ObjectId value. */
public class ObjectId extends ScriptableObject {
    private final org.bson.types.ObjectId realObjectId;

    public ObjectId(org.bson.types.ObjectId realObjectId) {
        this.realObjectId = realObjectId;
    }

    public org.bson.types.ObjectId getRealObjectId() {
        return realObjectId;
    }

    @Override
    public String getClassName() {
        return "ObjectId";
    }
}
