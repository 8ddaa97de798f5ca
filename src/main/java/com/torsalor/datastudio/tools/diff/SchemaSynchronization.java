/*
 * Compares a source schema with a target schema over two JDBC connections and turns the
 * differences into a deployment script that it can also run. compare loads the target's metadata
 * and tables first and records their index names in the shared metadata. It then fills per-table
 * maps of rules and triggers for both sides. Next it pairs tables, constraints, rules, triggers
 * and sequences by name and adds one row per pair to the shared row list. The row list must be
 * complete before generateMessages, getChanges, getReviewActions, getDeploymentScript or deploy
 * read it; rows also call back into it through findParent, getDependents, getUsers and
 * findReferencingRows.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.BigQueryNames;
import fuck.ColumnInfo;
import fuck.ColumnRef;
import fuck.ConstraintLoader;
import fuck.DatabaseDialect;
import fuck.DbMetadataLoader;
import fuck.IndexColumn;
import fuck.IndexInfo;
import fuck.IndexLoader;
import fuck.JdbcUtils;
import fuck.ObjectDescriptor;
import fuck.RuleInfo;
import fuck.SequenceInfo;
import fuck.TriggerInfo;
import fuck.Quoter;
import fuck.SqlDialects;
import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;
import fuck.TableInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The compare of a source schema with a target schema: a row for each table, index and
 * constraint, their warnings, and the deployment script that makes the target like the source.
 */
public class SchemaSynchronization
{
    private final DatabaseDialect sourcePlatform;
    private final DatabaseDialect targetPlatform;
    private final String sourceSchema;
    private final String targetSchema;
    private final SchemaMetadata metadata;
    /**
     * Rows in the order compare added them: each table with its constraints, rules and triggers,
     * then all sequences. Every list this class returns follows this order.
     */
    private final List<SchemaSyncRow> rows = new ArrayList<SchemaSyncRow>();
    private final ExclusionFilter exclusionFilter = new ExclusionFilter();
    /**
     * Keyed by table name and then rule name; LinkedHashMap keeps the order the catalog query
     * returned.
     */
    private final Map<String, Map<String, RuleInfo>> sourceRules = new LinkedHashMap<String, Map<String, RuleInfo>>();
    private final Map<String, Map<String, RuleInfo>> targetRules = new LinkedHashMap<String, Map<String, RuleInfo>>();
    /**
     * Filled by loadTriggers before compareTables reads it. addDuplicateTriggerMessages reads the
     * source side again to find triggers that share a table.
     */
    private final Map<String, Map<String, TriggerInfo>> sourceTriggers = new LinkedHashMap<String, Map<String, TriggerInfo>>();
    private final Map<String, Map<String, TriggerInfo>> targetTriggers = new LinkedHashMap<String, Map<String, TriggerInfo>>();
    private SyncDataFilter syncDataFilter;
    /**
     * Taken from the target platform. When false, pair upper-cases keys and the isSame checks
     * ignore case, so "Orders" and "ORDERS" count as one object.
     */
    private boolean caseSensitive;
    private boolean collecting = true;
    private boolean strictMode;
    private boolean scriptMode = true;
    private boolean printEnabled;
    private boolean errorHandling;
    /**
     * When true, formatName prefixes each name with the target schema.
     */
    private boolean schemaPrefixed = true;
    private boolean quotedIdentifiers = true;
    private boolean schemaCheckEnabled = true;
    private boolean schemaSyncEnabled;

    public SchemaSynchronization(DatabaseDialect sourcePlatform, String sourceSchema, DatabaseDialect targetPlatform, String targetSchema, SchemaMetadata metadata)
    {
        this.sourcePlatform = sourcePlatform;
        this.targetPlatform = targetPlatform;
        this.sourceSchema = sourceSchema;
        this.targetSchema = targetSchema;
        this.metadata = metadata;
        // Both sides' names are matched by the target's case rule, even when the source platform
        // differs.
        this.caseSensitive = targetPlatform.isCaseSensitive();
    }

    /**
     * Loads the tables of both schemas, with their columns, keys, indexes, rules and triggers, and
     * the sequences, and compares them.
     */
    public static SchemaSynchronization compare(DatabaseDialect sourcePlatform, Connection source, String sourceDatabase, String sourceSchema,
                                                DatabaseDialect targetPlatform, Connection target, String targetDatabase, String targetSchema) throws SQLException
    {
        // Metadata comes only from the target connection; the source contributes tables, rules,
        // triggers and sequences.
        SchemaSynchronization sync = new SchemaSynchronization(sourcePlatform, sourceSchema, targetPlatform, targetSchema,
            SchemaMetadata.load(targetPlatform, target));
        // Target tables are loaded before the source tables so their index names are in the
        // metadata before any row is built.
        Map<String, TableInfo> targetTables = loadTables(targetPlatform, target, targetDatabase, targetSchema);
        for (TableInfo table : targetTables.values())
        {
            for (IndexInfo index : table.indexes)
            {
                // loadTables has already dropped indexes that back keys, so only the remaining
                // index names are added here.
                sync.metadata.getIndexes().add(index.indexName);
            }
        }
        // Rules and triggers must be in the fields before compareTables runs, because it looks
        // them up by table name there.
        loadRules(sourcePlatform, source, sourceSchema, sync.sourceRules);
        loadRules(targetPlatform, target, targetSchema, sync.targetRules);
        loadTriggers(sourcePlatform, source, sourceSchema, sync.sourceTriggers);
        loadTriggers(targetPlatform, target, targetSchema, sync.targetTriggers);
        sync.compareTables(loadTables(sourcePlatform, source, sourceDatabase, sourceSchema), targetTables);
        sync.compareSequences(loadSequences(sourcePlatform, source, sourceSchema), loadSequences(targetPlatform, target, targetSchema));
        // Runs after compareTables and compareSequences, because it scans the finished row list
        // for trigger rows.
        sync.addDuplicateTriggerMessages();
        // Runs last, since it compares every row with every other row and needs all of them
        // present.
        sync.generateMessages();
        return sync;
    }

    static Map<String, TableInfo> loadTables(DatabaseDialect dialect, Connection connection, String database, String schema) throws SQLException
    {
        // Names are collected and the table cursor is closed before any per-table reads run, so
        // these reads do not overlap that cursor.
        List<String> names = new ArrayList<String>();
        // The pattern "%" matches every table name, and the type filter "TABLE" leaves views and
        // other types out.
        ResultSet rs = connection.getMetaData().getTables(database, schema, "%", new String[] {"TABLE"});
        try
        {
            while (rs.next())
            {
                names.add(rs.getString("TABLE_NAME"));
            }
        }
        finally
        {
            JdbcUtils.close(rs);
        }
        Map<String, TableInfo> tables = new LinkedHashMap<String, TableInfo>();
        for (String name : names)
        {
            TableInfo table = DbMetadataLoader.readTable(dialect, connection, database, schema, name, false, false, true);
            // A table the loader cannot read is skipped. It is then missing from this side's map
            // and is compared as absent.
            if (table == null)
            {
                continue;
            }
            table._schema = schema;
            // The constraint list is replaced, so it holds only the keys loaded below.
            table.constraints = new ArrayList<ColumnRef>();
            List<String> keyNames = new ArrayList<String>();
            for (ColumnRef key : ConstraintLoader.loadTableInfo(dialect, connection, new TableInfo(database, schema, name)).constraints)
            {
                // Keeps only constraint types whose code is not above ColumnRef.CHECK, so this
                // depends on how those constants are numbered.
                if (key._type <= ColumnRef.CHECK)
                {
                    key._schema = schema;
                    key.table = table;
                    if (key._type == ColumnRef.FOREIGN_KEY && key.referencedTable != null)
                    {
                        // A foreign key is written from its own and its referenced columns.
                        key.refSchema = key.referencedTable._schema;
                        key.refTable = key.referencedTable._name;
                        // Cleared before refilling, so the referenced columns appear once even if
                        // this key object already held some.
                        key.refColumns.clear();
                        for (String column : key.referencedColumns)
                        {
                            key.refColumns.add(new IndexColumn(column));
                        }
                        // The key's own columns are filled from foreignKeyColumns only when the
                        // loader left them empty; existing columns are kept.
                        if (key._columns.isEmpty())
                        {
                            for (String column : key.foreignKeyColumns)
                            {
                                key._columns.add(new IndexColumn(column));
                            }
                        }
                    }
                    table.constraints.add(key);
                    // Indexes below whose names match one of these key names are skipped.
                    keyNames.add(key._name);
                }
            }
            table.indexes = new ArrayList<IndexInfo>();
            for (IndexInfo index : IndexLoader.describeTable(dialect, connection, new TableInfo(database, schema, name)).indexes)
            {
                // The indexes behind primary and unique keys are compared with those keys.
                if (!keyNames.contains(index.indexName))
                {
                    index._schema = schema;
                    index.tableSchema = schema;
                    index._tableName = name;
                    table.indexes.add(index);
                }
            }
            // Keyed by the name the driver reported; any case folding happens later, in pair.
            tables.put(name, table);
        }
        return tables;
    }

    /**
     * The rules of a PostgreSQL schema's tables, by table and name; a view's own rule is left out.
     */
    static void loadRules(DatabaseDialect dialect, Connection connection, String schema, Map<String, Map<String, RuleInfo>> rules) throws SQLException
    {
        // On any other dialect the map is left as passed, so every table compares with no rules on
        // both sides.
        if (!dialect.isPostgreSQL())
        {
            return;
        }
        PreparedStatement statement = connection.prepareStatement(
            "select tablename, rulename, definition from pg_rules where schemaname = ? and rulename <> '_RETURN' order by tablename, rulename");
        try
        {
            statement.setString(1, schema);
            // The result set is not closed on its own; closing the statement in the finally block
            // closes it under JDBC rules.
            ResultSet rs = statement.executeQuery();
            while (rs.next())
            {
                // Column 1 is the table, 2 the rule name and 3 its definition. The definition is
                // what compareTables compares after unqualified strips schema prefixes.
                RuleInfo rule = new RuleInfo(null, schema, rs.getString(2), rs.getString(1), rs.getString(3));
                // Groups rules under their table. A second rule with the same name on a table
                // replaces the first.
                rules.computeIfAbsent(rule.tableName, k -> new LinkedHashMap<String, RuleInfo>()).put(rule.getName(), rule);
            }
        }
        finally
        {
            JdbcUtils.close(statement);
        }
    }

    /**
     * The triggers of a PostgreSQL or MySQL schema's tables, by table and name, each with its
     * CREATE TRIGGER statement, action time and event.
     */
    static void loadTriggers(DatabaseDialect dialect, Connection connection, String schema, Map<String, Map<String, TriggerInfo>> triggers) throws SQLException
    {
        String query;
        if (dialect.isPostgreSQL())
        {
            // Bit 2 of tgtype marks a BEFORE trigger; every other trigger is reported as AFTER.
            // The event column is an empty string, so all PostgreSQL triggers share one event.
            query = "select t.tgname, c.relname, pg_get_triggerdef(t.oid), case when t.tgtype & 2 = 2 then 'BEFORE' else 'AFTER' end, ''"
                + " from pg_trigger t join pg_class c on c.oid = t.tgrelid join pg_namespace n on n.oid = c.relnamespace"
                + " where n.nspname = ? and not t.tgisinternal order by c.relname, t.tgname";
        }
        else if (dialect.isMySQL())
        {
            // MySQL keeps no full trigger statement in this view, so one is assembled from timing,
            // event, table and action. For example: CREATE TRIGGER t BEFORE INSERT ON db.orders
            // FOR EACH ROW SET ...
            query = "select trigger_name, event_object_table, concat('CREATE TRIGGER ', trigger_name, ' ', action_timing, ' ', event_manipulation,"
                + " ' ON ', event_object_schema, '.', event_object_table, ' FOR EACH ROW ', action_statement), action_timing, event_manipulation"
                + " from information_schema.triggers where trigger_schema = ? order by event_object_table, trigger_name";
        }
        else
        {
            // Other dialects load no triggers, so their tables get no trigger rows.
            return;
        }
        PreparedStatement statement = connection.prepareStatement(query);
        try
        {
            statement.setString(1, schema);
            ResultSet rs = statement.executeQuery();
            while (rs.next())
            {
                // The trigger's schema and its table's schema are both set to the loaded schema.
                TriggerInfo trigger = new TriggerInfo(null, schema, rs.getString(1), schema, rs.getString(2), null, null, null);
                trigger.definition = rs.getString(3);
                trigger.actionTiming = rs.getString(4);
                trigger.triggerEvent = rs.getString(5);
                // Groups triggers under their table; a repeated name on one table keeps the last
                // row.
                triggers.computeIfAbsent(trigger.tableName, k -> new LinkedHashMap<String, TriggerInfo>()).put(trigger.getName(), trigger);
            }
        }
        finally
        {
            JdbcUtils.close(statement);
        }
    }

    /**
     * On a MySQL target without several triggers of one action time and event on a table, each
     * source trigger that shares both with another on its table is a High warning.
     */
    final void addDuplicateTriggerMessages()
    {
        // Does nothing for non-MySQL targets, or when isMySQLVersion reports the version given by
        // the multiple-triggers constant.
        if (!targetPlatform.isMySQL() || targetPlatform.isMySQLVersion(4, DatabaseDialect.MYSQL_MULTIPLE_TRIGGERS))
        {
            return;
        }
        for (SchemaSyncRow row : rows)
        {
            // Only TableObject rows with a TriggerInfo on the source side are checked.
            // compareTables builds trigger rows as TableObject, and rows for triggers that exist
            // only in the target are skipped.
            TableObject trigger = JdbcUtils.as(row, TableObject.class);
            TriggerInfo own = trigger == null ? null : JdbcUtils.as(trigger.getSourceObject(), TriggerInfo.class);
            if (own == null)
            {
                continue;
            }
            List<TriggerInfo> same = new ArrayList<TriggerInfo>();
            // A table with no source triggers yields an empty map, and no message is added.
            for (TriggerInfo other : sourceTriggers.getOrDefault(own.tableName, new LinkedHashMap<String, TriggerInfo>()).values())
            {
                // Identity excludes the trigger itself. String.valueOf turns null into "null", so
                // two triggers with missing timing still match. For example, two AFTER INSERT
                // triggers on orders each get a message naming the other.
                if (other != own && String.valueOf(other.actionTiming).equalsIgnoreCase(String.valueOf(own.actionTiming))
                    && String.valueOf(other.triggerEvent).equalsIgnoreCase(String.valueOf(own.triggerEvent)))
                {
                    same.add(other);
                }
            }
            if (!same.isEmpty())
            {
                trigger.addMessage(new DuplicateTriggersMessage(trigger, same));
            }
        }
    }

    /**
     * The sequences of a PostgreSQL schema, by name, with the value each last gave.
     */
    static Map<String, SequenceInfo> loadSequences(DatabaseDialect dialect, Connection connection, String schema) throws SQLException
    {
        Map<String, SequenceInfo> sequences = new LinkedHashMap<String, SequenceInfo>();
        // Only PostgreSQL sequences are loaded; other dialects compare an empty map on both sides.
        if (!dialect.isPostgreSQL())
        {
            return sequences;
        }
        // The left join keeps sequences that have no pg_sequences row; their last value then stays
        // null.
        PreparedStatement statement = connection.prepareStatement(
            "select s.sequence_name, s.start_value, s.increment, s.minimum_value, s.maximum_value, s.cycle_option, p.last_value"
            + " from information_schema.sequences s left join pg_sequences p on p.schemaname = s.sequence_schema and p.sequencename = s.sequence_name"
            + " where s.sequence_schema = ? order by s.sequence_name");
        try
        {
            statement.setString(1, schema);
            ResultSet rs = statement.executeQuery();
            while (rs.next())
            {
                SequenceInfo sequence = new SequenceInfo(null, schema, rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4),
                    rs.getString(5), "YES".equals(rs.getString(6)), null, false);
                // getLong returns 0 for SQL NULL, so wasNull tells a sequence that was never used
                // apart from one whose last value is 0.
                long last = rs.getLong(7);
                sequence.lastValue = rs.wasNull() ? null : last;
                sequences.put(sequence.getName(), sequence);
            }
        }
        finally
        {
            JdbcUtils.close(statement);
        }
        return sequences;
    }

    private static boolean isSameSequence(SequenceInfo source, SequenceInfo target)
    {
        // Start value and last value are not compared, so sequences that differ only in those
        // count as the same. String.valueOf lets two null limits match.
        return String.valueOf(source.increment).equals(String.valueOf(target.increment)) && String.valueOf(source.minValue).equals(String.valueOf(target.minValue))
            && String.valueOf(source.maxValue).equals(String.valueOf(target.maxValue)) && source.cycle == target.cycle;
    }

    final void compareSequences(Map<String, SequenceInfo> sourceSequences, Map<String, SequenceInfo> targetSequences)
    {
        // A sequence present on only one side gets a null slot and is always a changed row.
        for (SequenceInfo[] sequences : pair(sourceSequences, targetSequences, new SequenceInfo[2]).values())
        {
            addRow(new SequenceDiffRow(this, new SchemaItem(ObjectDescriptor.of("SEQUENCE"),
                sequences[0] == null ? null : new ScriptSource(sequences[0]), sequences[1] == null ? null : new ScriptSource(sequences[1]),
                sequences[0] != null && sequences[1] != null && isSameSequence(sequences[0], sequences[1]))));
        }
    }

    /**
     * A definition with both schemas' qualification left out, as the two schemas compare it.
     */
    private String unqualified(String definition)
    {
        // Any text of the form schema-plus-dot is removed, and null becomes an empty string. With
        // source "app" and target "prod", "ON app.orders" and "ON prod.orders" both become "ON
        // orders" and compare equal.
        return definition == null ? "" : definition.replace(sourceSchema + ".", "").replace(targetSchema + ".", "").trim();
    }

    /**
     * Slot 0 holds the source value and slot 1 the target value. Source keys come first in order,
     * and target-only keys are appended after them.
     */
    private <T> Map<String, T[]> pair(Map<String, T> source, Map<String, T> target, T[] empty)
    {
        Map<String, T[]> pairs = new LinkedHashMap<String, T[]>();
        for (Map.Entry<String, T> e : source.entrySet())
        {
            // empty.clone() gives each key its own array. If two source keys fold to the same
            // upper-case key, the later one overwrites slot 0.
            pairs.computeIfAbsent(caseSensitive ? e.getKey() : e.getKey().toUpperCase(), k -> empty.clone())[0] = e.getValue();
        }
        for (Map.Entry<String, T> e : target.entrySet())
        {
            pairs.computeIfAbsent(caseSensitive ? e.getKey() : e.getKey().toUpperCase(), k -> empty.clone())[1] = e.getValue();
        }
        return pairs;
    }

    /**
     * The same columns by name, each written the same; their order is not compared, as no ALTER
     * changes it.
     */
    private boolean isSameTable(TableInfo source, TableInfo target)
    {
        // Different column counts are decided without looking at any column.
        if (source.getColumns().size() != target.getColumns().size())
        {
            return false;
        }
        for (ColumnInfo column : source.getColumns())
        {
            ColumnInfo other = null;
            for (ColumnInfo candidate : target.getColumns())
            {
                // No break follows a match, so if several target columns match by the case rule,
                // the last one is compared.
                if (ListUtils.isEqual(column.getName(), candidate.getName(), caseSensitive))
                {
                    other = candidate;
                }
            }
            // A source column with no namesake in the target, or one written differently, makes
            // the tables differ.
            if (other == null || !TableSyncRow.isSameColumn(column, other))
            {
                return false;
            }
        }
        return true;
    }

    private boolean isSameConstraint(ColumnRef source, ColumnRef target)
    {
        // Type, column names and check condition must all match; a null condition on both sides
        // counts as equal.
        if (source._type != target._type || !ListUtils.getColumnNames(source).equals(ListUtils.getColumnNames(target))
            || !String.valueOf(source.checkCondition).equals(String.valueOf(target.checkCondition)))
        {
            return false;
        }
        String sourceRef = source.referencedTable == null ? null : source.referencedTable.getName();
        String targetRef = target.referencedTable == null ? null : target.referencedTable.getName();
        // The referenced table is matched by name under the case rule, without its schema.
        // Referenced columns are compared as list text, so their order matters.
        return ListUtils.isEqual(sourceRef, targetRef, caseSensitive) && String.valueOf(source.referencedColumns).equals(String.valueOf(target.referencedColumns));
    }

    final void compareTables(Map<String, TableInfo> sourceTables, Map<String, TableInfo> targetTables)
    {
        for (TableInfo[] tables : pair(sourceTables, targetTables, new TableInfo[2]).values())
        {
            TableInfo source = tables[0];
            TableInfo target = tables[1];
            // A table present on only one side is always a changed row.
            TableSyncRow tableRow = new TableSyncRow(this, new SchemaItem(ObjectDescriptor.TABLE,
                source == null ? null : new ScriptSource(source), target == null ? null : new ScriptSource(target),
                source != null && target != null && isSameTable(source, target)));
            addRow(tableRow);
            // The index item is built from this and the new table row; nothing here keeps the
            // returned object.
            new IndexSyncItem(this, tableRow);
            // Constraints are paired by name, so a renamed constraint shows up as one source-only
            // row and one target-only row.
            Map<String, ColumnRef> sourceKeys = new LinkedHashMap<String, ColumnRef>();
            Map<String, ColumnRef> targetKeys = new LinkedHashMap<String, ColumnRef>();
            for (ColumnRef key : source == null ? new ArrayList<ColumnRef>() : source.constraints)
            {
                sourceKeys.put(key._name, key);
            }
            for (ColumnRef key : target == null ? new ArrayList<ColumnRef>() : target.constraints)
            {
                targetKeys.put(key._name, key);
            }
            for (ColumnRef[] keys : pair(sourceKeys, targetKeys, new ColumnRef[2]).values())
            {
                // The row's table is the source table when there is one, otherwise the target
                // table.
                addRow(new ConstraintSyncRow(this, source != null ? source : target, new SchemaItem(ObjectDescriptor.CONSTRAINT,
                    keys[0] == null ? null : new ScriptSource(keys[0]), keys[1] == null ? null : new ScriptSource(keys[1]),
                    keys[0] != null && keys[1] != null && isSameConstraint(keys[0], keys[1]))));
            }
            Map<String, RuleInfo> noRules = new LinkedHashMap<String, RuleInfo>();
            // Rules are looked up under each side's own table name. A missing table or an absent
            // entry gives an empty map, so all rules of the other side become one-sided rows.
            for (RuleInfo[] rules : pair(source == null ? noRules : sourceRules.getOrDefault(source._name, noRules),
                target == null ? noRules : targetRules.getOrDefault(target._name, noRules), new RuleInfo[2]).values())
            {
                addRow(new RuleReviewItem(this, new SchemaItem(ObjectDescriptor.of("RULE"),
                    rules[0] == null ? null : new ScriptSource(rules[0], rules[0].definition),
                    rules[1] == null ? null : new ScriptSource(rules[1], rules[1].definition),
                    rules[0] != null && rules[1] != null && unqualified(rules[0].definition).equals(unqualified(rules[1].definition)))));
            }
            Map<String, TriggerInfo> noTriggers = new LinkedHashMap<String, TriggerInfo>();
            for (TriggerInfo[] triggers : pair(source == null ? noTriggers : sourceTriggers.getOrDefault(source._name, noTriggers),
                target == null ? noTriggers : targetTriggers.getOrDefault(target._name, noTriggers), new TriggerInfo[2]).values())
            {
                // Trigger rows are TableObject rows; addDuplicateTriggerMessages finds them by
                // that type.
                addRow(new TableObject(this, new SchemaItem(ObjectDescriptor.of("TRIGGER"),
                    triggers[0] == null ? null : new ScriptSource(triggers[0], triggers[0].definition),
                    triggers[1] == null ? null : new ScriptSource(triggers[1], triggers[1].definition),
                    triggers[0] != null && triggers[1] != null && unqualified(triggers[0].definition).equals(unqualified(triggers[1].definition)))));
            }
        }
    }

    /**
     * Marks the unchanged rows that a changed table makes rebuild, and collects every row's warnings.
     */
    public final void generateMessages()
    {
        for (SchemaSyncRow row : rows)
        {
            // Each row is checked against every other row, so the cost grows with the square of
            // the row count. A row copied from several others is marked once for each of them.
            for (SchemaSyncRow other : rows)
            {
                if (other != row && row.isCopiedFrom(other))
                {
                    row.markUnchangedAsModified();
                }
            }
        }
        for (SchemaSyncRow row : rows)
        {
            // Each row's messages are generated between prepareForSync and restoreAfterSync. This
            // happens only after the marking loop has finished for all rows.
            row.prepareForSync();
            row.generateSyncMessages();
            row.generateFallbackMessages();
            row.restoreAfterSync();
        }
    }

    /**
     * The changed tables with columns the source doesn't know, which may be renamed rather than
     * dropped.
     */
    public final List<TableSyncRow> getTablesToMap()
    {
        List<TableSyncRow> result = new ArrayList<TableSyncRow>();
        // Built from getChanges, so ignored, marked and redundant rows are never offered for
        // mapping.
        for (SchemaSyncRow row : getChanges())
        {
            if (row instanceof TableSyncRow && !((TableSyncRow) row).getUnknownColumns().isEmpty())
            {
                result.add((TableSyncRow) row);
            }
        }
        return result;
    }

    /**
     * The rows that differ and are deployed: compared, not left out and not redundant.
     */
    public final List<SchemaSyncRow> getChanges()
    {
        List<SchemaSyncRow> result = new ArrayList<SchemaSyncRow>();
        for (SchemaSyncRow row : rows)
        {
            // A row is left out if it is unchanged, ignored, marked or redundant; all four must be
            // false for it to count.
            if (!row.isUnchangedItem() && !row.isIgnored() && !row.isMarked() && !row.isRedundant())
            {
                result.add(row);
            }
        }
        return result;
    }

    /**
     * The review actions of the rows deployed, each row's (and its parts') in the order the
     * deployment runs them.
     */
    public final List<ReviewAction> getReviewActions()
    {
        // Changes are taken before the actions are cleared, so clearing cannot affect which rows
        // count.
        List<SchemaSyncRow> changes = getChanges();
        for (SchemaSyncRow row : rows)
        {
            // All rows are cleared, not just changes, so a row that stopped being a change keeps
            // no stale actions.
            row.clearReviewActions();
        }
        for (SchemaSyncRow row : changes)
        {
            row.addDropActions(row.buildDropScript());
            row.addCreateActions(row.buildCreateScript());
            row.addAlterActions(row.buildAlterScript());
        }
        List<ReviewAction> result = new ArrayList<ReviewAction>();
        // Actions are gathered in row-list order, not in the phased order getDeploymentScript
        // uses.
        for (SchemaSyncRow row : rows)
        {
            result.addAll(row.getReviewActions());
        }
        return result;
    }

    /**
     * The order a part of the script is written in: foreign keys are dropped first and added last,
     * sequences and then tables change between the drops and the creates of indexes and keys.
     */
    private static int phase(SchemaSyncRow row)
    {
        // Phase 1 is privilege and sequence rows, phase 2 is foreign-key constraint rows, and
        // phase 0 is every other row.
        if (row.isPrivilege() || row.isSequence())
        {
            return 1;
        }
        ConstraintSyncRow constraint = JdbcUtils.as(row, ConstraintSyncRow.class);
        return constraint != null && constraint.isForeignKeyConstraint() ? 2 : 0;
    }

    /**
     * The statements that make the target schema like the source, for the rows not ignored.
     */
    public final String getDeploymentScript()
    {
        List<SchemaSyncRow> changes = getChanges();
        StringBuffer script = null;
        // Drops run in phase 2 and then phase 0, with phase 1 skipped; foreign keys are therefore
        // dropped before the objects they reference. Given foreign key F, sequence S and index I,
        // the script is: drop F, drop I, S, create I, create F.
        for (int phase = 2; phase >= 0; phase--)
        {
            for (SchemaSyncRow row : changes)
            {
                if (phase(row) == phase && phase != 1)
                {
                    script = row.appendSection(row.wrapDropStatement(row.buildDropScript()), script);
                }
            }
        }
        // Sequences come before the tables whose defaults may use them.
        for (boolean sequences : new boolean[] {true, false})
        {
            for (SchemaSyncRow row : changes)
            {
                if (phase(row) == 1 && row.isSequence() == sequences)
                {
                    script = row.appendSection(row.wrapDropStatement(row.buildDropScript()), script);
                    script = row.appendSection(row.wrapCreateStatement(row.buildCreateScript()), script);
                    script = row.appendSection(row.wrapAlterStatement(row.buildAlterScript()), script);
                }
            }
        }
        // Creates and alters run in phase 0 and then phase 2, so foreign keys are added only after
        // everything else, including the keys they reference.
        for (int phase = 0; phase <= 2; phase += 2)
        {
            for (SchemaSyncRow row : changes)
            {
                if (phase(row) == phase)
                {
                    script = row.appendSection(row.wrapCreateStatement(row.buildCreateScript()), script);
                    script = row.appendSection(row.wrapAlterStatement(row.buildAlterScript()), script);
                }
            }
        }
        // Returns an empty string when no section was appended. Otherwise a final separator is
        // added, which deploy needs in order to run the last statement.
        return script == null ? "" : script.append(getLineSeparator()).append(getStatementSeparator()).toString();
    }

    /**
     * Runs the deployment script on the target, statement by statement; the statements end at a
     * line holding only the statement separator. Returns the number of statements run.
     */
    public final int deploy(Connection target) throws SQLException
    {
        int count = 0;
        StringBuilder statement = new StringBuilder();
        Statement jdbc = target.createStatement();
        try
        {
            // Splits on LF or CRLF, matching the "\n" that getLineSeparator writes.
            for (String line : getDeploymentScript().split("\r?\n"))
            {
                // A line counts as a separator only if, once trimmed, it is the separator alone; a
                // separator at the end of an SQL line does not end the statement.
                if (line.trim().equals(getStatementSeparator()))
                {
                    // Blank statements are neither executed nor counted.
                    if (StringUtil.isNotBlank(statement.toString()))
                    {
                        // An SQLException stops the loop and is thrown, with the earlier
                        // statements already executed. Nothing here commits or rolls back, so the
                        // result depends on the connection's auto-commit setting.
                        jdbc.execute(statement.toString());
                        count++;
                    }
                    statement.setLength(0);
                }
                else
                {
                    // Text after the last separator line is never executed.
                    statement.append(line).append('\n');
                }
            }
        }
        finally
        {
            JdbcUtils.close(jdbc);
        }
        return count;
    }

    public final void addRow(SchemaSyncRow row)
    {
        rows.add(row);
    }

    public final List<SchemaSyncRow> getRows()
    {
        return rows;
    }

    public final SchemaMetadata getSchemaMetadata()
    {
        return metadata;
    }

    public final DatabaseDialect getSourcePlatform()
    {
        return sourcePlatform;
    }

    public final DatabaseDialect getTargetPlatform()
    {
        return targetPlatform;
    }

    public final String getSourceSchema()
    {
        return sourceSchema;
    }

    public final String getTargetSchema()
    {
        return targetSchema;
    }

    /**
     * The table row a child row belongs to.
     */
    public final SchemaSyncRow findParent(SchemaSyncRow row)
    {
        // Privilege rows get no parent. For any other row, the first privilege row in list order
        // that isRelatedTo reports is returned, or null.
        if (!row.isPrivilege())
        {
            for (SchemaSyncRow other : rows)
            {
                if (other != row && other.isPrivilege() && row.isRelatedTo(other))
                {
                    return other;
                }
            }
        }
        return null;
    }

    public final List<SchemaSyncRow> getDependents(SchemaSyncRow row)
    {
        List<SchemaSyncRow> result = new ArrayList<SchemaSyncRow>();
        for (SchemaSyncRow other : rows)
        {
            // Parents are compared by identity with getParent.
            if (other != row && other.getParent() == row)
            {
                result.add(other);
            }
        }
        return result;
    }

    public final List<SchemaSyncRow> getUsers(SchemaSyncRow row)
    {
        List<SchemaSyncRow> result = new ArrayList<SchemaSyncRow>();
        for (SchemaSyncRow other : rows)
        {
            // Returns every other row that hasDependency reports as depending on the given row, in
            // list order.
            if (other != row && other.hasDependency(row))
            {
                result.add(other);
            }
        }
        return result;
    }

    /**
     * The foreign keys that reference the table of a primary or unique key.
     */
    public final List<SchemaSyncRow> findReferencingRows(ConstraintSyncRow key)
    {
        List<SchemaSyncRow> result = new ArrayList<SchemaSyncRow>();
        // Any key that is neither primary nor unique gets an empty list.
        if (key.isPrimaryKeyConstraint() || key.isUniqueConstraint())
        {
            for (SchemaSyncRow other : rows)
            {
                ConstraintSyncRow fk = JdbcUtils.as(other, ConstraintSyncRow.class);
                // Matching is by referenced table name alone, under the case rule. Every foreign
                // key pointing at the key's table is returned, whichever of its keys it uses.
                if (fk != null && fk != key && fk.isForeignKeyConstraint() && fk.getEffectiveConstraint().referencedTable != null
                    && ListUtils.isEqual(fk.getEffectiveConstraint().referencedTable.getName(), key.getTable().getName(), caseSensitive))
                {
                    result.add(fk);
                }
            }
        }
        return result;
    }

    /**
     * The schema the statements are written for.
     */
    public final String getChangeLabel(BigQueryNames target, BigQueryNames source)
    {
        return targetSchema;
    }

    /**
     * The schema the source definitions come from.
     */
    public final String getChangeTag(BigQueryNames target, BigQueryNames source)
    {
        return sourceSchema;
    }

    public final String getChangeScript(BigQueryNames target, BigQueryNames source)
    {
        // Same as formatName without quoting, for example "app.orders" when the target schema is
        // "app".
        return formatName(target, source, false);
    }

    /**
     * The object's name as deployed: in the target schema when names are schema prefixed, quoted
     * when formatted.
     */
    public final String formatName(BigQueryNames target, BigQueryNames source, boolean formatIt)
    {
        // The source name wins when both exist; when both are null the result is null.
        BigQueryNames object = source != null ? source : target;
        if (object == null)
        {
            return null;
        }
        // A new Quoter is built from the target platform on every call.
        Quoter quoter = getSyncDataContext();
        String name = formatIt ? quoter.getOpenQuote() + object.getName() + quoter.getCloseQuote() : object.getName();
        // The prefix is always the target schema, even for a source object. It is left off when
        // the schema is blank or prefixing is off.
        if (schemaPrefixed && StringUtil.isNotBlank(targetSchema))
        {
            name = (formatIt ? quoter.getOpenQuote() + targetSchema + quoter.getCloseQuote() : targetSchema) + "." + name;
        }
        return name;
    }

    public final Quoter getSyncDataContext()
    {
        return new Quoter(targetPlatform);
    }

    public final SyncDataFilter getSyncDataFilter()
    {
        return syncDataFilter;
    }

    public final void setSyncDataFilter(SyncDataFilter syncDataFilter)
    {
        this.syncDataFilter = syncDataFilter;
    }

    public final ExclusionFilter getExclusionFilter()
    {
        return exclusionFilter;
    }

    public final String getStatementSeparator()
    {
        // The separator depends on the target dialect. deploy splits on it, so both must use the
        // same value.
        return SqlDialects.getStatementSeparator(targetPlatform);
    }

    public final String getLineSeparator()
    {
        return "\n";
    }

    public final boolean isCaseSensitive()
    {
        return caseSensitive;
    }

    public final boolean isCollecting()
    {
        return collecting;
    }

    public final boolean isStrictMode()
    {
        return strictMode;
    }

    public final void setStrictMode(boolean strictMode)
    {
        this.strictMode = strictMode;
    }

    public final boolean isScriptMode()
    {
        return scriptMode;
    }

    public final void setScriptMode(boolean scriptMode)
    {
        this.scriptMode = scriptMode;
    }

    public final boolean isPrintEnabled()
    {
        return printEnabled;
    }

    public final void setPrintEnabled(boolean printEnabled)
    {
        this.printEnabled = printEnabled;
    }

    public final boolean isErrorHandling()
    {
        return errorHandling;
    }

    public final void setErrorHandling(boolean errorHandling)
    {
        this.errorHandling = errorHandling;
    }

    public final boolean isSchemaPrefixed()
    {
        return schemaPrefixed;
    }

    public final boolean isQuotedIdentifiers()
    {
        return quotedIdentifiers;
    }

    public final boolean isSchemaCheckEnabled()
    {
        return schemaCheckEnabled;
    }

    public final boolean isSchemaSyncEnabled()
    {
        return schemaSyncEnabled;
    }

    /**
     * This and the other platform checks below describe the target platform, not the source.
     */
    public final boolean isDB2()
    {
        return targetPlatform.isDB2();
    }

    public final boolean isMssql()
    {
        return targetPlatform.isMssql();
    }

    public final boolean isMySQL()
    {
        return targetPlatform.isMySQL();
    }

    public final boolean isOracle()
    {
        return targetPlatform.isOracle();
    }

    public final boolean isPostgreSQL()
    {
        return targetPlatform.isPostgreSQL();
    }

    public final boolean isSybaseASE()
    {
        return targetPlatform.isSybaseASE();
    }

    public final boolean isSybaseIQ()
    {
        return targetPlatform.isSybaseIQ();
    }
}
