/*
 * Base for warnings about one DatabaseObject: the constructor fixes severity Warning and level
 * High, then sets the message's object text to that object's name.
 */
package com.torsalor.datastudio.tools.diff;

public abstract class DatabaseObjectMessage
extends SchemaSyncMessage
{
    private DatabaseObject object;

    public DatabaseObjectMessage(DatabaseObject object)
    {
        super(Severity.Warning, Level.High);
        
        this.object = object;
        
        setObject(getObjectName());
    }
    
    public final DatabaseObject getDatabaseObject()
    {
        return object;
    }
    
    /**
     * Called from the constructor, so a null object makes construction throw NullPointerException.
     */
    public final String getObjectName()
    {
        return getDatabaseObject().getName();
    }
}
