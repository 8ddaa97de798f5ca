/*
 * Builds the compare row of a sequence. The constructor adds warnings about the target's current
 * value, and describeChange writes the single DROP, CREATE or ALTER statement that brings the
 * target to the source. Both sides are the compared objects cast to SequenceInfo. Limits,
 * increment and start are held as text, are used only when not blank, and are trimmed before they
 * go into SQL or are parsed.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.BigQueryNames;
import fuck.JdbcUtils;
import fuck.SequenceInfo;
import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;
import fuck.SyncData;

/**
 * The row of a compared sequence. Kinds with ALTER SEQUENCE change it in place; elsewhere it is
 * dropped and created, which loses its current value. A current value outside the source's limits
 * is lost either way.
 */
public class SequenceDiffRow extends SchemaSyncRow
{
    public SequenceDiffRow(SchemaSynchronization synchronization, SchemaItem comparison)
    {
        super(synchronization, comparison);
        addValueMessages();
    }

    private void addValueMessages()
    {
        SequenceInfo source = getSourceSequence();
        SequenceInfo target = getTargetSequence();
        // No warning for an unchanged row, a sequence that exists only in the source, or a target
        // whose current value is unknown.
        if (!isChanged() || target == null || target.lastValue == null)
        {
            return;
        }
        // A forced change drops and recreates the sequence, so the value is lost at any size;
        // otherwise it is lost only when it falls outside the source's bounds.
        if (isForced())
        {
            addMessage(new SequenceValueLostMessage(this));
        }
        else if (isOutside(target.lastValue, source))
        {
            addMessage(new SequenceLostMessage(this, target.lastValue));
        }
    }

    private static boolean isOutside(long value, SequenceInfo limits)
    {
        try
        {
            // A blank bound sets no limit: with lastValue 120, minValue blank and maxValue " 100
            // ", the trimmed 100 is parsed and 120 > 100 gives true.
            return (StringUtil.isNotBlank(limits.minValue) && value < Long.parseLong(limits.minValue.trim()))
                || (StringUtil.isNotBlank(limits.maxValue) && value > Long.parseLong(limits.maxValue.trim()));
        }
        catch (NumberFormatException e)
        {
            // A bound that does not parse as a long, such as "1E3" or one too large for a long,
            // counts as no breach, so no warning is added.
            return false;
        }
    }

    public final SequenceInfo getSourceSequence()
    {
        return JdbcUtils.as(getSourceObject(), SequenceInfo.class);
    }

    public final SequenceInfo getTargetSequence()
    {
        return JdbcUtils.as(getTargetObject(), SequenceInfo.class);
    }

    /**
     * The source's sequence, or the target's when the source has none.
     */
    public final SequenceInfo getSequence()
    {
        return JdbcUtils.as(getEffectiveObject(), SequenceInfo.class);
    }

    @Override
    public final boolean isSequence()
    {
        return true;
    }

    @Override
    public final boolean isReplaceable()
    {
        // Only these four target platforms report the sequence as replaceable; every other target
        // gives false.
        return getTargetPlatform().isPostgreSQL() || getTargetPlatform().isOracle() || getTargetPlatform().isMssql() || getTargetPlatform().isDB2();
    }

    private static String options(SequenceInfo sequence)
    {
        // Each clause starts with a space so the result can follow the name directly: increment
        // "5", blank min, max "99" and no cycle give " INCREMENT BY 5 MAXVALUE 99 NO CYCLE"; the
        // cycle clause is always written.
        StringBuilder text = new StringBuilder();
        if (StringUtil.isNotBlank(sequence.increment))
        {
            text.append(" INCREMENT BY ").append(sequence.increment.trim());
        }
        if (StringUtil.isNotBlank(sequence.minValue))
        {
            text.append(" MINVALUE ").append(sequence.minValue.trim());
        }
        if (StringUtil.isNotBlank(sequence.maxValue))
        {
            text.append(" MAXVALUE ").append(sequence.maxValue.trim());
        }
        return text.append(sequence.cycle ? " CYCLE" : " NO CYCLE").toString();
    }

    /**
     * CREATE SEQUENCE with the source's start and limits, DROP SEQUENCE, or ALTER SEQUENCE to the
     * source's limits.
     */
    @Override
    public String describeChange(BigQueryNames target, BigQueryNames source)
    {
        SequenceInfo targetSequence = JdbcUtils.as(target, SequenceInfo.class);
        SequenceInfo sourceSequence = JdbcUtils.as(source, SequenceInfo.class);
        SyncData data = buildSyncRow();
        // The source's name is used whenever it exists, so a created or altered sequence takes the
        // source's name; the target's name is used only for drops.
        SequenceInfo named = sourceSequence != null ? sourceSequence : targetSequence;
        if (named == null)
        {
            return null;
        }
        // The schema part is the sync data's change label, quoted like the name: with a
        // double-quote quote character, label APP and name S1 this gives "APP"."S1".
        String name = data.getOpenQuote() + data.getChangeLabel() + data.getCloseQuote() + "." + data.getOpenQuote() + named.getName() + data.getCloseQuote();
        if (sourceSequence == null)
        {
            return "DROP SEQUENCE " + name;
        }
        if (targetSequence == null)
        {
            // START WITH is written only on create, after the options; the ALTER below leaves the
            // start out.
            String start = StringUtil.isNotBlank(sourceSequence.startValue) ? " START WITH " + sourceSequence.startValue.trim() : "";
            return "CREATE SEQUENCE " + name + options(sourceSequence) + start;
        }
        return "ALTER SEQUENCE " + name + options(sourceSequence);
    }
}
