package com.torsalor.datastudio.tools.diff;

import fuck.BigQueryNames;
import fuck.SyncData;

/**
 * The sync row under the names the review items use: the change script built from the source and
 * the target object (in that order), the action type, the priority and the script data.
 */
public abstract class SchemaDiffItem extends SchemaSyncRow
{
    protected SchemaDiffItem(SchemaSynchronization synchronization, SchemaItem comparison)
    {
        super(synchronization, comparison);
    }

    @Override
    public final String describeChange(BigQueryNames target, BigQueryNames source)
    {
        return buildDiffScript(source, target);
    }

    public String buildDiffScript(BigQueryNames source, BigQueryNames target)
    {
        return compare(source, target);
    }

    /**
     * The statements that make the template out of the source; none by default.
     */
    public String compare(BigQueryNames source, BigQueryNames template)
    {
        return null;
    }

    @Override
    public final SchemaSyncReviewSummaryActionType getModifyAction()
    {
        return getSummaryActionType();
    }

    public SchemaSyncReviewSummaryActionType getSummaryActionType()
    {
        return getActionType();
    }

    public SchemaSyncReviewSummaryActionType getActionType()
    {
        return null;
    }

    @Override
    protected final Integer getSortOrder()
    {
        return getPriority();
    }

    public Integer getPriority()
    {
        return null;
    }

    protected final SyncData getSyncRow()
    {
        return buildSyncRow();
    }

    public final SyncData getOptions()
    {
        return buildSyncRow();
    }

    public boolean isRollbackSupported()
    {
        return true;
    }

    @Override
    public final String buildCustomScript()
    {
        return getScript();
    }

    public String getScript()
    {
        return null;
    }
}
