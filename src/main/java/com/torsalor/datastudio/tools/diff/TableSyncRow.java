/*
 * Builds the compare row of a table and its ALTER script. The added, dropped, unknown, new and
 * changed column lists are worked out on each call by matching column names between the source and
 * target tables through isEqual. The renames map links the lists: applyColumnMappings fills it
 * from the ColumnMapping that getColumnMapping creates lazily, and it turns a dropped column plus
 * an added column into one rename. applyColumnMappings must therefore run before the lists and the
 * script show an edit. The constructor attaches column warnings and truncation actions, and the
 * has/is queries answer by name about the target's keys, columns and indexes.
 */
package com.torsalor.datastudio.tools.diff;

import com.torsalor.aquacore.open.rdbms.core.schema.script.AlterTableScripts;
import com.torsalor.aquacore.open.rdbms.core.schema.script.ColumnScripts;
import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;
import com.torsalor.aquacore.open.rdbms.core.schema.script.TableScriptBuilder;
import com.torsalor.aquacore.open.rdbms.core.schema.script.TableScripts;

import fuck.BigQueryNames;
import fuck.ColumnInfo;
import fuck.ColumnRef;
import fuck.ColumnSpec;
import fuck.DatabaseDialect;
import fuck.ElementRef;
import fuck.IndexInfo;
import fuck.JdbcUtils;
import fuck.SyncData;
import fuck.TableInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The row of a compared table. A changed table is altered in place: columns only in the source
 * are added, columns only in the target dropped, and columns that differ changed.
 */
public class TableSyncRow extends SchemaSyncRow implements ParentSyncItem
{
    /** The target columns renamed to a source column, by target column. */
    private final Map<String, String> renames = new LinkedHashMap<String, String>();
    /**
     * Created on the first getColumnMapping call and kept, so edits last across calls until
     * applyColumnMappings takes them.
     */
    private ColumnMapping columnMapping;

    public TableSyncRow(SchemaSynchronization synchronization, SchemaItem comparison)
    {
        super(synchronization, comparison);
        // Runs while renames is still empty; it uses only the changed columns, which renames do
        // not affect.
        addColumnMessages();
    }

    /**
     * A changed column's definition, a column made NOT NULL that may hold NULLs in the target, and
     * the option of a column whose values may not fit its new type.
     */
    private void addColumnMessages()
    {
        for (ColumnInfo column : getChangedColumns())
        {
            // Never null here, because getChangedColumns returns only columns that have a target
            // match.
            ColumnInfo target = findColumn(getTargetTable(), column.getName());
            addMessage(new ColumnDefinitionChangedMessage(this, column, target));
            ColumnSpec change = new ColumnSpec(column.getName(), 0, String.class);
            // Truncation counts as possible only when the type names differ after trimming and
            // ignoring case: "VARCHAR" and "varchar " match, "VARCHAR" and "CHAR" don't; a size
            // change alone does not set it.
            change.truncationPossible = !isSameText(column.dataType, target.dataType);
            TruncateColumnAction truncate = new TruncateColumnAction(this, column, target, change);
            // The action is offered when it finds data would be cut or when the type changed.
            if (truncate.isDataTruncated() || change.isTruncationPossible())
            {
                addAction(truncate);
            }
            // Only a column that is nullable in the target and NOT NULL in the source is warned
            // about; a blank source default picks NullableColumnMessage, a present one
            // ColumnDefaultNotNullMessage.
            if (!column.nullable && target.nullable)
            {
                addMessage(column.getDefaultValue().trim().isEmpty() ? new NullableColumnMessage(this, column)
                    : new ColumnDefaultNotNullMessage(this, column));
            }
        }
    }

    @Override
    public final TableInfo getSourceTable()
    {
        return JdbcUtils.as(getSourceObject(), TableInfo.class);
    }

    @Override
    public final TableInfo getTargetTable()
    {
        return JdbcUtils.as(getTargetObject(), TableInfo.class);
    }

    @Override
    public final boolean isPrivilege()
    {
        return true;
    }

    @Override
    public final boolean isReplaceable()
    {
        return true;
    }

    @Override
    public final SchemaSyncReviewSummaryActionType getModifyAction()
    {
        return SchemaSyncReviewSummaryActionType.ModifyTable;
    }

    public final boolean isModified()
    {
        return isChanged();
    }

    public final boolean isRebuilt()
    {
        return isForcedChange();
    }

    private ColumnInfo findColumn(TableInfo table, String name)
    {
        // A null table gives null; otherwise the first column whose name matches by isEqual wins.
        if (table != null)
        {
            for (ColumnInfo column : table.getColumns())
            {
                if (isEqual(column.getName(), name))
                {
                    return column;
                }
            }
        }
        return null;
    }

    private static boolean isSameText(String left, String right)
    {
        // Null and blank count as equal, and case is ignored: null and "  " match, as do "Int" and
        // "INT".
        String l = left == null ? "" : left.trim();
        String r = right == null ? "" : right.trim();
        return l.equalsIgnoreCase(r);
    }

    /**
     * Whether the column is written the same on both sides: type, size, nullability and default.
     */
    static boolean isSameColumn(ColumnInfo source, ColumnInfo target)
    {
        // VARCHAR, size 50, nullable, default 'x' equals varchar, size 50, nullable, default 'X',
        // because defaults are compared ignoring case too.
        return isSameText(source.dataType, target.dataType) && isSameText(source.sizeText, target.sizeText)
            && source.nullable == target.nullable && isSameText(source.defaultValue, target.defaultValue);
    }

    /**
     * The source's columns the target lacks, and that no target column is renamed to.
     */
    public final List<ColumnInfo> getAddedColumns()
    {
        List<ColumnInfo> result = new ArrayList<ColumnInfo>();
        if (getSourceTable() != null && getTargetTable() != null)
        {
            for (ColumnInfo column : getSourceTable().getColumns())
            {
                // Rename values are source names matched with exact equals; with source ID, NAME,
                // NOTE, target ID, OLD_NAME, TMP and OLD_NAME renamed to NAME, only NOTE is added.
                if (findColumn(getTargetTable(), column.getName()) == null && !renames.containsValue(column.getName()))
                {
                    result.add(column);
                }
            }
        }
        return result;
    }

    /**
     * The target's columns the source lacks, and that are not renamed to a source column.
     */
    public final List<ColumnInfo> getDroppedColumns()
    {
        List<ColumnInfo> result = new ArrayList<ColumnInfo>();
        for (ColumnInfo column : getUnknownColumns())
        {
            // Rename keys are target names, matched exactly; in the same example TMP and OLD_NAME
            // are unknown, and only TMP is dropped.
            if (!renames.containsKey(column.getName()))
            {
                result.add(column);
            }
        }
        return result;
    }

    /**
     * The target's columns whose names the source doesn't know.
     */
    public final List<ColumnInfo> getUnknownColumns()
    {
        List<ColumnInfo> result = new ArrayList<ColumnInfo>();
        if (getSourceTable() != null && getTargetTable() != null)
        {
            for (ColumnInfo column : getTargetTable().getColumns())
            {
                if (findColumn(getSourceTable(), column.getName()) == null)
                {
                    result.add(column);
                }
            }
        }
        return result;
    }

    /**
     * The source columns a target column may be renamed to: those the target lacks.
     */
    public final List<ColumnInfo> getNewColumns()
    {
        // Unlike getAddedColumns this ignores renames, so a source column already chosen as a
        // rename target is still offered.
        List<ColumnInfo> result = new ArrayList<ColumnInfo>();
        if (getSourceTable() != null && getTargetTable() != null)
        {
            for (ColumnInfo column : getSourceTable().getColumns())
            {
                if (findColumn(getTargetTable(), column.getName()) == null)
                {
                    result.add(column);
                }
            }
        }
        return result;
    }

    /**
     * The mapping being edited of the target's unknown columns to source columns.
     */
    public final ColumnMapping getColumnMapping()
    {
        if (columnMapping == null)
        {
            // The mapping is built over the current renames map; applyColumnMappings later
            // rebuilds renames from the mapping's getMappings().
            columnMapping = new ColumnMapping(this, renames);
        }
        return columnMapping;
    }

    /**
     * Takes the edited mapping: a mapped target column is renamed instead of dropped, and its
     * source column is not added.
     */
    public final void applyColumnMappings()
    {
        // Clearing first means a mapping removed in the editor no longer renames its column.
        renames.clear();
        renames.putAll(getColumnMapping().getMappings());
    }

    /**
     * The source's version of the columns written differently on the two sides.
     */
    public final List<ColumnInfo> getChangedColumns()
    {
        List<ColumnInfo> result = new ArrayList<ColumnInfo>();
        if (getSourceTable() != null && getTargetTable() != null)
        {
            for (ColumnInfo column : getSourceTable().getColumns())
            {
                ColumnInfo target = findColumn(getTargetTable(), column.getName());
                // Only columns present on both sides count, and the source's version is returned.
                if (target != null && !isSameColumn(column, target))
                {
                    result.add(column);
                }
            }
        }
        return result;
    }

    /**
     * A change that only drops columns.
     */
    @Override
    public final boolean isDropOnly()
    {
        // A table whose only difference is an extra target column TMP gives true; any added or
        // changed column, or an unchanged row, gives false.
        return isChanged() && getAddedColumns().isEmpty() && getChangedColumns().isEmpty() && !getDroppedColumns().isEmpty();
    }

    private boolean isChangedColumn(String name)
    {
        // The changed list holds source columns and the dropped list holds target columns, both
        // matched by isEqual; a renamed column is in neither, so it reads as untouched.
        for (ColumnInfo column : getChangedColumns())
        {
            if (isEqual(column.getName(), name))
            {
                return true;
            }
        }
        for (ColumnInfo column : getDroppedColumns())
        {
            if (isEqual(column.getName(), name))
            {
                return true;
            }
        }
        return false;
    }

    public final ColumnInfo getColumnNamed(String name)
    {
        return findColumn(getTargetTable(), name);
    }

    /**
     * The target keys of the kind that hold the column.
     */
    private List<ColumnRef> keysOn(String name, int type)
    {
        List<ColumnRef> result = new ArrayList<ColumnRef>();
        TableInfo target = getTargetTable();
        if (target != null)
        {
            for (ColumnRef key : target.constraints)
            {
                // A key holds the column when it lists the name by isEqual; for a check, it also
                // holds it when the condition text contains the name as an exact-case substring,
                // so "PAID > 0" also holds "ID".
                if (key._type == type && (ListUtils.getColumnNames(key).stream().anyMatch(c -> isEqual(c, name))
                    || (type == ColumnRef.CHECK && key.checkCondition != null && key.checkCondition.contains(name))))
                {
                    result.add(key);
                }
            }
        }
        return result;
    }

    /**
     * Whether the change touches the column.
     */
    public final boolean hasReferenceOn(String name)
    {
        // The same test as isChangedColumn; no keys are looked at.
        return isChangedColumn(name);
    }

    public final boolean hasUniqueOn(String name)
    {
        // Needs both: the column is changed or dropped, and at least one unique key of the target
        // lists it.
        return isChangedColumn(name) && !keysOn(name, ColumnRef.UNIQUE).isEmpty();
    }

    public final boolean hasCheckOn(String name)
    {
        return isChangedColumn(name) && !keysOn(name, ColumnRef.CHECK).isEmpty();
    }

    public final boolean hasIdentityOn(String name)
    {
        ColumnInfo column = getColumnNamed(name);
        // The identity flag is read from the target's column.
        return isChangedColumn(name) && column != null && column.identity;
    }

    public final boolean isDefaultOn(String name)
    {
        ColumnInfo column = getColumnNamed(name);
        // Reads the target's column; a default made only of spaces counts as none.
        return column != null && column.defaultValue != null && !column.defaultValue.trim().isEmpty();
    }

    public final boolean isNullableOn(String name)
    {
        ColumnInfo column = getColumnNamed(name);
        return column != null && column.nullable;
    }

    /**
     * Whether a unique key of the target holds the column alone.
     */
    public final boolean isSingleColumn(String name)
    {
        for (ColumnRef key : keysOn(name, ColumnRef.UNIQUE))
        {
            // UNIQUE(A) gives true for A, while a column that appears only in UNIQUE(A, B) gives
            // false.
            if (ListUtils.getColumnNames(key).size() == 1)
            {
                return true;
            }
        }
        return false;
    }

    private IndexInfo findIndex(String name)
    {
        TableInfo target = getTargetTable();
        if (target != null)
        {
            for (IndexInfo index : target.indexes)
            {
                // The first target index whose name matches by isEqual wins.
                if (isEqual(index.indexName, name))
                {
                    return index;
                }
            }
        }
        return null;
    }

    /**
     * Whether the index is partitioned differently on the two sides.
     */
    public final boolean isPartitioningChanged(String indexName)
    {
        IndexInfo target = findIndex(indexName);
        IndexInfo source = null;
        if (getSourceTable() != null)
        {
            // The loop doesn't stop at a match, so the last matching source index is the one used.
            for (IndexInfo index : getSourceTable().indexes)
            {
                if (isEqual(index.indexName, indexName))
                {
                    source = index;
                }
            }
        }
        // Only partition counts are compared: 4 against 4 counts as unchanged whatever the
        // partitions hold, and an index missing on either side gives false.
        return target != null && source != null && target.indexPartitions.size() != source.indexPartitions.size();
    }

    public final boolean isSecondaryIndex(String indexName)
    {
        IndexInfo index = findIndex(indexName);
        return index != null && "SECONDARY".equalsIgnoreCase(index.indexSubType);
    }

    public final boolean isXmlIndex(String indexName)
    {
        IndexInfo index = findIndex(indexName);
        return index != null && "XML".equalsIgnoreCase(index.indexType);
    }

    public final boolean isUniqueIndex(String indexName)
    {
        IndexInfo index = findIndex(indexName);
        // Only a uniqueness value of 1 counts as unique.
        return index != null && index.uniqueness == 1;
    }

    /**
     * Whether the index is partitioned like its table.
     */
    public final boolean isPartitionAligned(String indexName)
    {
        IndexInfo index = findIndex(indexName);
        // An index with 8 partitions on a target table with 8 is aligned; an index with no
        // partitions never is.
        return index != null && !index.indexPartitions.isEmpty() && getTargetTable().partitions.size() == index.indexPartitions.size();
    }

    public final ElementRef getIndexStorage(String indexName)
    {
        IndexInfo index = findIndex(indexName);
        // Wraps the target index's file group, or gives null when the target has no such index.
        return index == null ? null : new ElementRef(index.fileGroup);
    }

    public final boolean isColumnstoreIndex(String indexName)
    {
        IndexInfo index = findIndex(indexName);
        return index != null && index.isColumnstore();
    }

    @Override
    public boolean isSupportedOn(DatabaseDialect database, BigQueryNames object)
    {
        // Any TableInfo is supported, whatever the database.
        return object instanceof TableInfo;
    }

    /**
     * CREATE TABLE with the source's columns (its keys and indexes have rows of their own), DROP
     * TABLE, or the ALTER TABLE statements of the changed columns.
     */
    @Override
    public String describeChange(BigQueryNames target, BigQueryNames source)
    {
        TableInfo targetTable = JdbcUtils.as(target, TableInfo.class);
        TableInfo sourceTable = JdbcUtils.as(source, TableInfo.class);
        SyncData data = buildSyncRow();
        DatabaseDialect dialect = getTargetPlatform();
        String open = data.getOpenQuote();
        String close = data.getCloseQuote();
        if (targetTable == null && sourceTable != null)
        {
            // A table only in the source is created under the change label's schema with the
            // source's name and columns only; its keys and indexes are left out here.
            TableInfo created = new TableInfo(data.getChangeLabel(), sourceTable._name);
            created.columnList.addAll(sourceTable.getColumns());
            return TableScriptBuilder.buildCreateTableScript(dialect, created, "", getLineSeparator(), false, open, close, false, true, false, false, false, true);
        }
        // Every ALTER and DROP below addresses this table: the change label's schema with the
        // target's name, or the source's name when there is no target.
        TableInfo deployed = new TableInfo(data.getChangeLabel(), (targetTable != null ? targetTable : sourceTable)._name);
        if (sourceTable == null)
        {
            // A table only in the target is dropped; with neither side present there is nothing to
            // write.
            return targetTable == null ? null : TableScripts.dropTable(dialect, deployed, "", open, close, true, true, false);
        }
        // Stays null until appendSection receives the first section, and each step passes the
        // buffer on, so sections come in this order: renames, adds and changes, defaults, drops.
        StringBuffer script = null;
        // Renames run first, in map order, each turning a target name into its source name.
        for (Map.Entry<String, String> rename : renames.entrySet())
        {
            script = appendSection("ALTER TABLE " + deployed.getQualifiedName(dialect, true, open, close) + " RENAME COLUMN "
                + open + rename.getKey() + close + " TO " + open + rename.getValue() + close, script);
        }
        // Taken once, so the default loop below goes over exactly the columns handed to
        // buildAlterTable.
        ArrayList<ColumnInfo> added = new ArrayList<ColumnInfo>(getAddedColumns());
        ArrayList<ColumnInfo> changed = new ArrayList<ColumnInfo>(getChangedColumns());
        if (!added.isEmpty() || !changed.isEmpty())
        {
            // Its statements end as this script's do: a line holding the statement separator.
            script = appendSection(AlterTableScripts.buildAlterTable(dialect, added, changed, null, null, null, deployed, getLineSeparator() + getStatementSeparator(),
                getLineSeparator() + ScriptUtils.indent(), null, false, open, close, true, false, false, null, false), script);
        }
        for (ColumnInfo column : changed)
        {
            // The ALTER of a changed column leaves its default alone.
            ColumnInfo targetColumn = findColumn(targetTable, column.getName());
            // Defaults are compared with isSameText, so "0" against " 0 " writes nothing;
            // targetColumn exists because changed columns always have a target match.
            if (!isSameText(column.getDefaultValue(), targetColumn.getDefaultValue()))
            {
                // A non-blank source default adds a default constraint; a blank one passes a null
                // section on these two platforms and writes DROP DEFAULT on every other.
                script = appendSection(!column.getDefaultValue().trim().isEmpty()
                    ? ColumnScripts.addDefaultConstraint(dialect, column, column, deployed, getLineSeparator(), "", false, open, close, true, false)
                    : dialect.isMssql() || dialect.isSybaseASE() ? null
                    : "ALTER TABLE " + deployed.getQualifiedName(dialect, true, open, close) + " ALTER COLUMN " + open + column.getName() + close + " DROP DEFAULT", script);
            }
        }
        // Drops come last and leave out target columns that are renamed.
        for (ColumnInfo column : getDroppedColumns())
        {
            script = appendSection("ALTER TABLE " + deployed.getQualifiedName(dialect, true, open, close) + " DROP COLUMN "
                + open + column.getName() + close, script);
        }
        // Null when no section was added, as for a table with matching columns and no renames.
        return script == null ? null : script.toString();
    }
}
