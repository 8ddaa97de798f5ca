package com.torsalor.datastudio.tools.diff;

import fuck.BigQueryNames;
import fuck.JdbcUtils;
import fuck.SyncData;
import fuck.TriggerInfo;

/**
 * The row of a compared table trigger. A changed trigger is dropped and created again from the
 * source's definition, on the table of the schema deployed to.
 */
public class TableObject extends SchemaSyncRow
{
    public TableObject(SchemaSynchronization synchronization, SchemaItem comparison)
    {
        super(synchronization, comparison);
    }

    /**
     * The source's trigger, or the target's when the source has none.
     */
    public final TriggerInfo getTrigger()
    {
        return JdbcUtils.as(getEffectiveObject(), TriggerInfo.class);
    }

    @Override
    public String describeChange(BigQueryNames target, BigQueryNames source)
    {
        TriggerInfo targetTrigger = JdbcUtils.as(target, TriggerInfo.class);
        TriggerInfo sourceTrigger = JdbcUtils.as(source, TriggerInfo.class);
        SyncData data = buildSyncRow();
        if (sourceTrigger != null)
        {
            return sourceTrigger.definition.replace(" ON " + data.getChangeTag() + ".", " ON " + data.getChangeLabel() + ".");
        }
        if (targetTrigger == null)
        {
            return null;
        }
        String table = data.getOpenQuote() + data.getChangeLabel() + data.getCloseQuote() + "." + data.getOpenQuote() + targetTrigger.tableName + data.getCloseQuote();
        String name = data.getOpenQuote() + targetTrigger.getName() + data.getCloseQuote();
        return getTargetPlatform().isPostgreSQL() ? "DROP TRIGGER " + name + " ON " + table
            : "DROP TRIGGER " + data.getOpenQuote() + data.getChangeLabel() + data.getCloseQuote() + "." + name;
    }
}
