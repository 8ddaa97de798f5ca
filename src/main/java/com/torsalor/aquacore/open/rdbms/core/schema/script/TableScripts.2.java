package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.BigQueryNames;
import fuck.ColumnDef;
import fuck.ColumnRef;
import fuck.DatabaseDialect;
import fuck.TableDef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class TableScripts
{
    /**
     * Shell syntax that uses only the collection name, so the schema is ignored; for a table named
     * orders this gives db.orders.drop().
     */
    public static String mongoDropCollection(DatabaseDialect wdk,
            TableDef table)
    {
        StringBuilder cbuf = new StringBuilder();
        cbuf.append("db.");
        cbuf.append(table._name);
        cbuf.append(".drop()");
        return cbuf.toString();
    }

    /**
     *
     * @param isFQN
     *            - fully qualify table name; also used for quoting
     * @param ifExists
     *            - drop only if the table exists
     * @return String DDL
     */
    public static String dropTableBasic(DatabaseDialect wdk, TableDef table,
            String pstsep, String dqs, String dqe, boolean isFQN, boolean ifExists)
    {
        // isFQN is passed as both the qualify flag and the quote flag.
        return dropTable(wdk, table, pstsep, dqs, dqe, isFQN, isFQN, ifExists);
    }

    public static String dropTable(DatabaseDialect wdk, TableDef table,
            String pstsep, String dqs, String dqe, boolean isFQN,
            boolean isQuote, boolean exists)
    {
        // Never cascades and passes no terminator, so the Oracle PURGE step is never produced from
        // here.
        return dropTableStatement(wdk, table, pstsep, dqs, dqe, isFQN, isQuote, exists, false, null);
    }

    /**
     * Builds the DROP TABLE (or DROP COLLECTION) statement for the dialect.
     * On Oracle, when cascade is set, a PURGE TABLE statement follows.
     *
     * @return String DDL
     */
    public static String dropTableStatement(DatabaseDialect wdk, TableDef table,
            String pstsep, String dqs, String dqe, boolean isFQN,
            boolean isQuote, boolean ifExists, boolean cascade,
            String terminatorString)
    {
        StringBuilder buf = new StringBuilder();

        String lineBreak = ScriptUtils.getLineSeparator();
        // Without ifExists, Hive names are never quoted, and BigQuery schema and table names are
        // first normalized to the dialect's name case.
        if (!ifExists)
        {
            if (wdk.isMongoDB())
            {
                buf.append("DROP COLLECTION ");
            } else
            {
                buf.append("DROP TABLE ");
            }

            if (wdk.isCassandra())
            {
                buf.append(table.getFullName(wdk, isFQN, isQuote, dqs, dqe));
            } else if (wdk.isBigQuery())
            {
                buf.append(BigQueryNames.qualifiedName(wdk,
                        isFQN, isQuote, dqs, dqe, table._database,
                        BigQueryNames.normalizeName(table._schema, wdk.getNameCase()),
                        BigQueryNames.normalizeName(table._name, wdk.getNameCase())));
            } else if (wdk.isHive())
            {
                buf.append(table.getFullName(wdk, isFQN, false, dqs, dqe));
            } else
            {
                buf.append(table.getQualifiedName(wdk, isQuote, dqs, dqe));
            }
        } else
        {
            // Branch order decides the outcome when a dialect matches more than one test, because
            // the first match wins. Dialects matching none get a plain DROP TABLE, which fails
            // when the table is absent.
            if (wdk.isMySQL())
            {
                buf.append("DROP TABLE IF EXISTS ");
                buf.append(table.getQualifiedName(wdk, isQuote, dqs, dqe));
            } else if (wdk.isFeatureSupported(4, DatabaseDialect.IF_EXISTS_FEATURE))
            {
                buf.append("DROP TABLE IF EXISTS ");
                buf.append(table.getQualifiedName(wdk, isQuote, dqs, dqe));
            } else if (wdk.isGreenplum())
            {
                buf.append("DROP TABLE IF EXISTS ");
                buf.append(table.getQualifiedName(wdk, isQuote, dqs, dqe));
            } else if (wdk.isNCluster())
            {
                buf.append("DROP TABLE IF EXISTS ");
                buf.append(table.getQualifiedName(wdk, isQuote, dqs, dqe));
            } else if (wdk.isSybaseASE() || wdk.isMssql() || wdk.isFeatureRequired(4, DatabaseDialect.LEGACY_DROP_FEATURE))
            {
                // The existence guard and the DROP are joined by a line break so they read as one
                // conditional batch. The OBJECT_ID argument is built from the raw schema and table
                // names, without the quote strings used for the DROP.
                buf.append(new StringBuilder()
                    .append("IF OBJECT_ID('")
                    .append(table._schema).append(".")
                    .append(table._name).append("')")
                    .append(" IS NOT NULL").toString())
                .append(lineBreak);
                buf.append("DROP TABLE ");
                buf.append(table.getQualifiedName(wdk, isQuote, dqs, dqe));
            } else if (wdk.isSQLite())
            {
                buf.append("DROP TABLE IF EXISTS ");
                buf.append(table.getQualifiedName(wdk, isQuote, dqs, dqe));
            } else if (wdk.isMongoDB())
            {
                buf.append("DROP COLLECTION ");
                buf.append(table.getQualifiedName(wdk, isQuote, dqs, dqe));
            } else if (wdk.isCassandra())
            {
                buf.append("DROP TABLE ");
                buf.append(table.getFullName(wdk, isFQN, isQuote, dqs, dqe));
            } else if (wdk.isBigQuery())
            {
                buf.append("DROP TABLE ");
                buf.append(BigQueryNames.qualifiedName(wdk,
                        isFQN, isQuote, dqs, dqe, table._database,
                        BigQueryNames.normalizeName(table._schema, wdk.getNameCase()),
                        BigQueryNames.normalizeName(table._name, wdk.getNameCase())));
            } else if (wdk.isHive())
            {
                buf.append("DROP TABLE ");
                buf.append(table.getFullName(wdk, isFQN, false, dqs, dqe));
            } else if (wdk.isStandardSql())
            {
                buf.append("DROP TABLE IF EXISTS ");
                buf.append(table.getQualifiedName(wdk, isQuote, dqs, dqe));
            } else
            {
                buf.append("DROP TABLE ");
                buf.append(table.getQualifiedName(wdk, isQuote, dqs, dqe));
            }
        }
        // On Oracle with cascade set, a PURGE TABLE statement is appended after the DROP, so the
        // result holds two statements. A blank terminatorString falls back to the default
        // statement separator; any other value is formatted as a terminator first. Every other
        // dialect ignores cascade and terminatorString.
        if (wdk.isOracle() && cascade)
        {
            buf.append(ScriptUtils.isBlank(terminatorString) ? ScriptUtils.getStatementSeparator() : ScriptUtils.formatTerminator(terminatorString, false));
            buf.append("PURGE TABLE ").append(table.getQualifiedName(wdk, isQuote, dqs, dqe));
        }
        return buf.toString();
    }

    public static String alterTableOwner(DatabaseDialect wdk,
            TableDef oldDef, TableDef newDef, String dsqn,
            String psqn, String dqs, String dqe, boolean isQuoteFQN)
    {
        // A null owner and an empty owner count as equal. The method returns null when the owner
        // is unchanged, and an empty string when it changed on a dialect not handled below, so
        // callers must check for both.
        String sold = ScriptUtils.nullToEmpty(oldDef.owner);
        String snew = ScriptUtils.nullToEmpty(newDef.owner);
        if (sold.equals(snew))
        {
            return null;
        }
        StringBuilder dsql = new StringBuilder();
        if (wdk.isPostgreSQL() || wdk.isParAccel() || wdk.isGreenplum() || wdk.isNCluster())
        {
            oldDef.getQualifiedName(wdk, isQuoteFQN, dqs, dqe);
            String ssnew = newDef.getQualifiedName(wdk, isQuoteFQN, dqs, dqe);
            dsql
                .append("ALTER TABLE ")
                    .append(ssnew)
                    .append(" OWNER TO ")
                    .append(dqs)
                    .append(snew)
                    .append(dqe);
        }
        return dsql.toString();
    }

    public static String alterTableSchema(DatabaseDialect wdk,
            TableDef oldDef, TableDef newDef, String dsqn,
            String psqn, String dqs, String dqe, boolean isQuoteFQN)
    {
        String oldSchema = ScriptUtils.nullToEmpty(oldDef.getSchemaName());
        String newSchema = ScriptUtils.nullToEmpty(newDef.getSchemaName());
        // As with the owner, null and empty schemas are equal. Every dialect except Vertica
        // returns null here, even when the schema changed.
        if (oldSchema.equals(newSchema))
        {
            return null;
        }
        String sql = null;
        if (wdk.isNetezza())
        {
            // no statement is scripted for Netezza
        } else if (wdk.isVertica())
        {
            String tblName;
            String schemaName = oldDef.getSchemaName();
            // The statement runs before the move, so the table is addressed in its old schema,
            // using the new definition's unqualified name. For old schema s1, table t and quotes
            // ", this gives "s1".t.
            if (schemaName.length() > 0)
            {
                tblName = dqs + schemaName + dqe + "." + newDef.getQualifiedName(wdk, false, dqs, dqe);
            } else
            {
                tblName = newDef.getQualifiedName(wdk, false, dqs, dqe);
            }
            sql = new StringBuilder("ALTER TABLE ")
                .append(tblName)
                .append(" SET SCHEMA ")
                .append(dqs)
                .append(newSchema)
                .append(dqe)
                .toString();
        }
        return sql;
    }

    public static String renameTable(DatabaseDialect wdk, TableDef oldDef,
            TableDef newDef, String dsqn, String psqn,
            String dqs, String dqe, boolean isQuoteFQN)
    {
        String oldName = oldDef.getName();
        String newName = newDef.getName();

        // Names are trimmed before comparing, so a difference only in surrounding spaces produces
        // no statement. The trimmed new name is the one passed to sp_rename.
        oldName = oldName.trim();
        newName = newName.trim();

        if (oldName.equals(newName))
        {
            return null;
        }

        oldDef.getSchemaName().trim();

        String sql = null;

        // Dialects are tried in order, and the first match decides the syntax. usesRenameTable is
        // consulted only for dialects not named earlier, and it is the only RENAME TABLE form that
        // qualifies the target too. Unmatched dialects return null.
        if (wdk.isApacheDerby() || wdk.isDB2()
            || wdk.isDB2iSeries() || wdk.isDB2zOS()
            || wdk.isInformix() || wdk.isMySQL())
        {
            String oldTable = oldDef.getQualifiedName(wdk, isQuoteFQN, dqs, dqe);

            // the new name is given without a schema
            String newTable = newDef.getQualifiedName(wdk, false, dqs, dqe);

            sql = new StringBuilder("RENAME TABLE ")
                .append(oldTable)
                .append(" TO ")
                .append(newTable)
                .toString();

        } else if (wdk.isMssql() || wdk.isAzure())
        {
            String tbl = oldDef.getQualifiedName(wdk, isQuoteFQN, dqs, dqe);
            String type = ScriptUtils.quoted("OBJECT", dqs, dqe);
            // sp_rename takes the qualified old name, the bare new name and the object type. Here
            // the type is wrapped in the identifier quote strings instead of single quotes.
            sql = new StringBuilder("EXEC dbo.sp_rename N'")
                .append(tbl)
                .append("', N'")
                .append(newName)
                .append("', ")
                .append(type)
                .toString();
        } else if (wdk.isOracle() || wdk.isPostgreSQL()
            || wdk.isGreenplum() || wdk.isParAccel()
            || wdk.isNCluster() || wdk.isNetezza()
            || wdk.isSQLite() || wdk.isVertica()
            || wdk.isHive() || wdk.isStandardSql())
        {
            String bfrom = oldDef.getQualifiedName(wdk, isQuoteFQN, dqs, dqe);
            String bto = newDef.getQualifiedName(wdk, false, dqs, dqe);
            sql = new StringBuilder("ALTER TABLE ")
                .append(bfrom)
                .append(" RENAME TO ")
                .append(bto)
                .toString();
        } else if (wdk.isSybaseAnywhere() || wdk.isSybaseIQ())
        {
            String bfrom = oldDef.getQualifiedName(wdk, isQuoteFQN, dqs, dqe);
            String bto = newDef.getQualifiedName(wdk, false, dqs, dqe);
            sql = new StringBuilder("ALTER TABLE ")
                .append(bfrom)
                .append(" RENAME ")
                .append(bto)
                .toString();
        } else if (wdk.isSybaseASE())
        {
            // Sybase ASE names are built unquoted, with no quote strings, and passed as string
            // literals.
            String ssold = oldDef.getQualifiedName(wdk, false, null, null);
            String ssnew = newDef.getQualifiedName(wdk, false, null, null);
            sql = new StringBuilder("sp_rename N'")
                .append(ssold)
                .append("', N'")
                .append(ssnew)
                .append("'")
                .toString();
        } else if (wdk.usesRenameTable())
        {
            String from = oldDef.getQualifiedName(wdk, isQuoteFQN, dqs, dqe);
            String to = newDef.getQualifiedName(wdk, isQuoteFQN, dqs, dqe);
            sql = new StringBuilder("RENAME TABLE ")
                .append(from)
                .append(" TO ")
                .append(to)
                .toString();
        } else if (wdk.isHana())
        {
            // RENAME TABLE <old_table_name> TO <new_table_name>;
            String from = oldDef.getQualifiedName(wdk, isQuoteFQN, dqs, dqe);
            String to = newDef.getQualifiedName(wdk, false, dqs, dqe);
            sql = new StringBuilder("RENAME TABLE ")
                .append(from)
                .append(" TO ")
                .append(to)
                .toString();
        } else if (wdk.isMongoDB())
        {
            String from = oldDef.getQualifiedName(wdk, isQuoteFQN, dqs, dqe);
            String to = newDef.getQualifiedName(wdk, isQuoteFQN, dqs, dqe);
            sql = new StringBuilder("RENAME COLLECTION ")
                .append(from)
                .append(" TO ")
                .append(to)
                .toString();
        }
        return sql;
    }

    /**
     * Gives the new table its system name on DB2 for iSeries.
     *
     * @return String DDL
     */
    public static String renameToSystemName(DatabaseDialect wdk, TableDef oldDef,
            TableDef newDef, String dsqn, String psqn,
            String dqs, String dqe, boolean isQuoteFQN)
    {
        String sql = null;
        if (wdk.isDB2iSeries() && ScriptUtils.isNotBlank(newDef.systemName))
        {
            // The system-name target is qualified only when the dialect feature is enabled and
            // isQuoteFQN is also set. A blank systemName, or any dialect other than DB2 for
            // iSeries, yields null.
            boolean qualify = wdk.isFeatureEnabled(4, DatabaseDialect.SYSTEM_NAME_FEATURE) && isQuoteFQN;
            String newName = newDef.getQualifiedName(wdk, qualify, dqs, dqe);
            sql = new StringBuilder()
            .append("RENAME TABLE ")
            .append(newName)
            .append(" TO SYSTEM NAME ")
            .append(newDef.systemName)
            .toString();
        }
        return sql;
    }

    /**
     * Label table in DB2 for iSeries
     *
     * @return String DDL
     */
    public static String labelTable(DatabaseDialect wdk, TableDef oldDef,
            TableDef newDef, String dsqn, String psqn,
            String dqs, String dqe, boolean isQuoteFQN)
    {
        String sql = null;
        if (wdk.isDB2iSeries())
        {
            // The label is placed between single quotes as it stands in newDef._label.
            String ltable = newDef.getQualifiedName(wdk, false, dqs, dqe);
            sql = new StringBuilder()
            .append("LABEL ON TABLE ")
            .append(ltable)
            .append(" IS '")
            .append(newDef._label)
            .append("'")
            .toString();
        }
        return sql;
    }

    public static String formatColumnList(TableDef table, String pqs, String pqe)
    {
        StringBuilder colBuffer = new StringBuilder();
        // The result is never null, so only the empty check matters. With pqs [ and pqe ], columns
        // a and b give "[a], [b]"; with no key columns the result is "".
        ArrayList<String> columns = sortedColumnNames(table);
        if ((columns != null) && (!columns.isEmpty()))
        {
            String delim = "";
            for (String column : columns)
            {
                colBuffer.append(delim).append(pqs).append(column).append(pqe);
                delim = ", ";
            }
        }
        return colBuffer.toString();
    }

    /**
     * @return names of the columns with a positive key sequence, in that
     *         sequence's order
     */
    public static ArrayList<String> sortedColumnNames(TableDef table)
    {
        // Only columns with a key sequence greater than zero are kept, ordered by that sequence.
        // Sequences 2 and 1 on columns b and a give [a, b]. A null table or one without key
        // columns gives an empty list, never null. If two columns share a sequence, the map keeps
        // the later name and it appears twice.
        ArrayList<String> columnNames = new ArrayList<String>();
        ArrayList<ColumnDef> columns = (table == null) ? null : table.getColumns();
        if ((columns != null) && (!columns.isEmpty()))
        {
            ArrayList<Integer> colKeys = new ArrayList<Integer>();
            HashMap<Integer, String> colMap = new HashMap<Integer, String>();
            for (ColumnDef column : columns)
            {
                if (column.keySequence != null && column.keySequence > 0)
                {
                    colKeys.add(column.keySequence);
                    colMap.put(column.keySequence, column._name);
                }
            }
            if (!colKeys.isEmpty())
            {
                Collections.sort(colKeys);
                for (Integer key : colKeys)
                {
                    columnNames.add(colMap.get(key));
                }
            }
        }
        return columnNames;
    }

    /**
     * Like the other flextable helpers below, this passes only the bare table name, without
     * schema, inside a string literal.
     */
    public static String computeFlextableKeys(DatabaseDialect wdk,
            TableDef table)
    {
        StringBuilder cbuf = new StringBuilder();
        cbuf.append("SELECT COMPUTE_FLEXTABLE_KEYS('");
        cbuf.append(table._name);
        cbuf.append("')");
        return cbuf.toString();
    }

    public static String computeFlextableKeysAndBuildView(DatabaseDialect wdk,
            TableDef table)
    {
        StringBuilder cbuf = new StringBuilder();
        cbuf.append("SELECT COMPUTE_FLEXTABLE_KEYS_AND_BUILD_VIEW('");
        cbuf.append(table._name);
        cbuf.append("')");
        return cbuf.toString();
    }

    public static String restoreFlextableDefaultKeys(DatabaseDialect wdk,
            TableDef table)
    {
        StringBuilder cbuf = new StringBuilder();
        cbuf.append("SELECT RESTORE_FLEXTABLE_DEFAULT_KEYS_TABLE_AND_VIEW('");
        cbuf.append(table._name);
        cbuf.append("')");
        return cbuf.toString();
    }

    public static String buildFlextableView(DatabaseDialect wdk,
            TableDef table)
    {
        StringBuilder cbuf = new StringBuilder();
        cbuf.append("SELECT BUILD_FLEXTABLE_VIEW ('");
        cbuf.append(table._name);
        cbuf.append("')");
        return cbuf.toString();
    }

    public static String materializeFlextableColumns(DatabaseDialect wdk,
            TableDef table)
    {
        StringBuilder cbuf = new StringBuilder();
        cbuf.append("SELECT MATERIALIZE_FLEXTABLE_COLUMNS('");
        cbuf.append(table._name);
        cbuf.append("')");
        return cbuf.toString();
    }

    public static String defaultConstraintDrops(DatabaseDialect wdk,
            TableDef table, String psqn, String pqs, String pqe,
            boolean isFQN, boolean isQuoteFQN, String terminatorString)
    {
        StringBuilder dsql = new StringBuilder();
        // Only SQL Server gets statements, one per column that has both a default name and a
        // default constraint. A terminator follows each drop, and other dialects get an empty
        // string.
        if (wdk.isMssql())
        {
            for (ColumnDef column : table.getColumns())
            {
                if ((column._defaultName != null) && (column.hasDefaultConstraint))
                {
                    // The reference carries only the constraint name, with -1 and null for the
                    // remaining fields.
                    ColumnRef ref = new ColumnRef(column._defaultName, -1, null);
                    String drop = DefaultConstraintScripts
                    .dropDefault(wdk, ref, table, psqn, pqs, pqe, isFQN, isQuoteFQN, terminatorString);
                    dsql.append(drop);
                    ScriptUtils.appendTerminator(dsql, terminatorString);
                }
            }
        }
        return dsql.toString();
    }

    public static String lockEscalationSql(DatabaseDialect wdk,
            TableDef table, String lockEscalation, String pqs, String pqe,
            boolean isQuoteFQN, String terminatorString)
    {
        StringBuilder cbuf = new StringBuilder();
        if (wdk.isMssql())
        {
            /*
             * Default would be TABLE
             */
            boolean isF2;
            // With no requested value, the table's own value is scripted only when it is set and
            // not TABLE, and a terminator is emitted first. Otherwise a requested value that
            // differs from the table's is scripted, without a leading terminator. Anything else
            // gives an empty string.
            isF2 = ScriptUtils.isBlank(lockEscalation) &&
                ScriptUtils.isNotBlank(table.lockEscalation) && !table.lockEscalation.equals("TABLE");
            if (isF2)
            {
                cbuf.append(ScriptUtils.formatTerminator(terminatorString,false));
                cbuf.append("ALTER TABLE ")
                    .append(table.getQualifiedName(wdk, isQuoteFQN, pqs, pqe))
                    .append(" SET (LOCK_ESCALATION = ")
                    .append(table.lockEscalation)
                    .append(") ");
            } else if (ScriptUtils.isNotBlank(lockEscalation) &&
                !lockEscalation.equals(table.lockEscalation))
            {
                cbuf.append("ALTER TABLE ")
                    .append(table.getQualifiedName(wdk, isQuoteFQN, pqs, pqe))
                    .append(" SET (LOCK_ESCALATION = ")
                    .append(lockEscalation)
                    .append(") ");
            }
        }
        return cbuf.toString();
    }

    public static String createTableAsSelect(DatabaseDialect wdk, TableDef sourceTable,
            TableDef targetTable, String pqs, String pqe,
            boolean isFQN)
    {
        StringBuilder buf = new StringBuilder();
        String sep = ScriptUtils.getLineSeparator();
        String ib = ScriptUtils.getIndent();
        String source = sourceTable.getQualifiedName(wdk, isFQN, pqs, pqe);
        String target = targetTable.getQualifiedName(wdk, isFQN, pqs, pqe);
        // Both forms copy rows as well as structure. isFQN is passed as the quote flag for both
        // names.
        if (wdk.isMssql() || wdk.isSybaseASE())
        {
            /* SQL Server and Sybase ASE */
            buf.append("SELECT * INTO ");
            buf.append(target);
            buf.append(sep);
            buf.append(ib);
            buf.append("FROM ");
            buf.append(source);
        } else
        {
            buf.append("CREATE TABLE ");
            buf.append(target);
            buf.append(sep);
            buf.append(ib);
            buf.append("AS SELECT * FROM ");
            buf.append(source);
        }
        return buf.toString();
    }
}
