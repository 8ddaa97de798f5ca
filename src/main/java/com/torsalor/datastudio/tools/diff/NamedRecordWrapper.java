/*
 * Adapts a UserInfo record to NamedObject by reporting the record's name as its own; a null record
 * makes getName throw NullPointerException.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.UserInfo;

public final class NamedRecordWrapper
extends NamedObject
{
    private UserInfo record;

    public NamedRecordWrapper(UserInfo record)
    {
        this.record = record;
    }

    public final UserInfo getRecord()
    {
        return record;
    }

    @Override
    public final String getName()
    {
        return this.getRecord().getName();
    }
}
