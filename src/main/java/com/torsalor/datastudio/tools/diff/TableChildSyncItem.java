/*
 * Pairs the source and target children of a compared table by name and turns each pair into a row.
 * Subclasses supply the type name, whether a pair counts as the same, and how a row is built.
 * evaluateChildren does the pairing and adds each row both to this item's list and to the
 * synchronization. The parent supplies the two tables, and the synchronization supplies the
 * platforms and the case rule.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.BigQueryNames;
import fuck.DatabaseDialect;
import fuck.IndexDefinition;
import fuck.ObjectDescriptor;
import fuck.TableInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Compares the children of a compared table, pairing them by name, and adds a row for each to
 * the synchronization.
 */
public abstract class TableChildSyncItem
{
    private final SchemaSynchronization synchronization;
    private final ParentSyncItem parent;
    /**
     * Filled by evaluateChildren in pairing order; the same rows are also added to the
     * synchronization.
     */
    private final List<SchemaSyncRow> rows = new ArrayList<SchemaSyncRow>();

    protected TableChildSyncItem(SchemaSynchronization synchronization, ParentSyncItem parent)
    {
        this.synchronization = synchronization;
        this.parent = parent;
    }

    public abstract String getObjectTypeName();

    public abstract String getTypeCode();

    public abstract SchemaSyncRow createDiffItem(TableInfo table, SchemaItem item);

    public abstract boolean isSameIndex(IndexDefinition target, IndexDefinition source);

    public final SchemaSynchronization getSynchronization()
    {
        return synchronization;
    }

    public final List<SchemaSyncRow> getRows()
    {
        return rows;
    }

    public final TableInfo getSourceTable()
    {
        return parent.getSourceTable();
    }

    public final TableInfo getTargetTable()
    {
        return parent.getTargetTable();
    }

    public final DatabaseDialect getSourcePlatform()
    {
        return synchronization.getSourcePlatform();
    }

    public final DatabaseDialect getTargetPlatform()
    {
        return synchronization.getTargetPlatform();
    }

    public final boolean isSybaseIQ()
    {
        return synchronization.isSybaseIQ();
    }

    public final SyncContext createSyncContext()
    {
        // Contexts made here compare names only, never parts, since deep is false.
        return new SyncContext(synchronization, false);
    }

    /**
     * The name children are paired by.
     */
    protected String qualifiedName(IndexDefinition child)
    {
        String name = child.getName();
        // Without case sensitivity, names are upper-cased so "ix_a" and "IX_A" pair; a null name
        // stays null, so all unnamed children share one pair.
        return synchronization.isCaseSensitive() || name == null ? name : name.toUpperCase();
    }

    protected final void evaluateChildren(List<? extends IndexDefinition> sources, List<? extends IndexDefinition> targets)
    {
        // Insertion order is kept: source children in their own order first, then children found
        // only in the target; a null list counts as empty.
        Map<String, IndexDefinition[]> pairs = new LinkedHashMap<String, IndexDefinition[]>();
        for (IndexDefinition child : sources == null ? new ArrayList<IndexDefinition>() : sources)
        {
            // Slot 0 holds the source child and slot 1 the target child; a later child with the
            // same key overwrites its slot, so only the last of duplicate names is compared.
            pairs.computeIfAbsent(qualifiedName(child), k -> new IndexDefinition[2])[0] = child;
        }
        for (IndexDefinition child : targets == null ? new ArrayList<IndexDefinition>() : targets)
        {
            pairs.computeIfAbsent(qualifiedName(child), k -> new IndexDefinition[2])[1] = child;
        }
        // Rows get the source table, or the target's when the table exists only there.
        TableInfo table = getSourceTable() != null ? getSourceTable() : getTargetTable();
        for (IndexDefinition[] pair : pairs.values())
        {
            IndexDefinition source = pair[0];
            IndexDefinition target = pair[1];
            // The same-flag is true only when both sides exist and the subclass's isSameIndex
            // agrees; a one-sided pair passes null for the missing side.
            SchemaItem item = new SchemaItem(ObjectDescriptor.of(getObjectTypeName()),
                source == null ? null : new ScriptSource((BigQueryNames) source),
                target == null ? null : new ScriptSource((BigQueryNames) target),
                source != null && target != null && isSameIndex(target, source));
            SchemaSyncRow row = createDiffItem(table, item);
            rows.add(row);
            synchronization.addRow(row);
        }
    }
}
