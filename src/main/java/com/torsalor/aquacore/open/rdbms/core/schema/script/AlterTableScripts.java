/*
 * Builds dialect-specific ALTER script text for a table, plus a separate collection-modify
 * command. buildAlterTable writes into one StringBuilder in a fixed order: column changes chosen
 * by the first matching dialect predicate, then distribution settings, constraint drops and adds,
 * index adds, syntax placeholders when nothing was requested, the table comment, table options,
 * owner and lock escalation. Each section after the column one tests the dialect again, so one
 * dialect can contribute to several sections. Most statements after the first are preceded by
 * ScriptUtils separators, and each SQL fragment comes from the ColumnScripts, ConstraintScripts,
 * CommentScripts and TableScripts helpers. buildCollModCommand builds its command only from
 * TableInfo fields and three change flags.
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import fuck.CassandraTableOptions;
import fuck.ColumnInfo;
import fuck.ColumnRef;
import fuck.DatabaseDialect;
import fuck.EscapeUtils;
import fuck.Messages;
import fuck.Strings;
import fuck.TableInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static builders and no fields, so each result depends only on the arguments and the
 * objects they reference.
 */
public final class AlterTableScripts {

    /**
     * Returns the whole script as one string, or an empty string when no step appends anything.
     * Column lists hold ColumnInfo and constraint lists hold ColumnRef, except under isHive(),
     * where both constraint lists are cast to ColumnInfo. The call can change its inputs: the
     * isMssql() path may remove entries from addedColumns and changedColumns, the isHive() path
     * sets oldName on addedConstraints entries, and the isMySqlVersion comment path can shorten
     * table.remarks.
     */
    public static String buildAlterTable(DatabaseDialect databaseDialect, ArrayList addedColumns, ArrayList changedColumns, ArrayList addedConstraints, ArrayList droppedConstraints, ArrayList addedIndexes, TableInfo table, String newline, String cmdEnd, String owner, boolean host, String openQuote, String closeQuote, boolean monitorMode, boolean batchMode, boolean allocLpec, String lockEscalation, boolean backup) {
        StringBuilder code = new StringBuilder();
        // The clause indent passed to every helper below is tab + tabDouble, so all generated
        // clauses share one indentation depth.
        String tab = ScriptUtils.getTab();
        String tabDouble = ScriptUtils.getDoubleTab();

        // Sorts added and changed columns into virtual and non-virtual groups. At most four
        // statements are written, in this order: non-virtual adds, virtual adds, virtual changes,
        // non-virtual changes.
        if (databaseDialect.isOracle()) {
            ArrayList standartAddCols = new ArrayList();
            ArrayList virtualAddCols = new ArrayList();
            if (addedColumns != null) {
                for (Object obj : addedColumns) {
                    ColumnInfo col = (ColumnInfo) obj;
                    if (col.isVirtual()) {
                        virtualAddCols.add(col);
                    } else {
                        standartAddCols.add(col);
                    }
                }
            }

            ArrayList standardChangedCols = new ArrayList();
            ArrayList virtualChangedCols = new ArrayList();
            if (changedColumns != null) {
                for (Object obj : changedColumns) {
                    ColumnInfo col = (ColumnInfo) obj;
                    if (col.isVirtual()) {
                        virtualChangedCols.add(col);
                    } else {
                        standardChangedCols.add(col);
                    }
                }
            }

            // This is the first text written by the method, so this statement takes no separator.
            // Each later group in this branch tests code.length() first.
            if (standartAddCols != null && standartAddCols.size() > 0) {
                code.append("ALTER TABLE ").append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                String addColumns = ColumnScripts.addColumns(databaseDialect, standartAddCols, table, tab + tabDouble, host, openQuote, closeQuote, true);
                code.append(cmdEnd).append(addColumns);
            }

            if (virtualAddCols != null && virtualAddCols.size() > 0) {
                code.append(code.length() > 0 ? ScriptUtils.statementSeparator(newline, false) : "");
                code.append("ALTER TABLE ").append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                String addColumns = ColumnScripts.addColumns(databaseDialect, virtualAddCols, table, tab + tabDouble, host, openQuote, closeQuote, true);
                code.append(cmdEnd).append(addColumns);
            }

            // Changed virtual columns are scripted before changed non-virtual ones, which is the
            // reverse of the order used for the added groups above.
            if (virtualChangedCols != null && virtualChangedCols.size() > 0) {
                code.append(code.length() > 0 ? ScriptUtils.statementSeparator(newline, false) : "");
                code.append("ALTER TABLE ").append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                String changeColumns = ColumnScripts.changeColumns(databaseDialect, virtualChangedCols, table, tab + tabDouble, openQuote, closeQuote, true, batchMode);
                code.append(cmdEnd).append(changeColumns);
            }

            if (standardChangedCols != null && standardChangedCols.size() > 0) {
                code.append(code.length() > 0 ? ScriptUtils.statementSeparator(newline, false) : "");
                code.append("ALTER TABLE ").append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                String changeColumns = ColumnScripts.changeColumns(databaseDialect, standardChangedCols, table, tab + tabDouble, openQuote, closeQuote, true, batchMode);
                code.append(cmdEnd).append(changeColumns);
            }
        } else if (databaseDialect.isMssql() || databaseDialect.isAzure()) {
            if (databaseDialect.isMssql()) {
                // pair the first flagged added column with the first flagged changed column
                ColumnInfo onlineSwitchingColumn = null;
                ColumnInfo onlineSwitchingColumnAdd = null;
                if ((addedColumns != null) && (!addedColumns.isEmpty())) {
                    for (Object obj : addedColumns) {
                        ColumnInfo column = (ColumnInfo) obj;
                        if (column.onlineSwitching) {
                            onlineSwitchingColumn = column;
                            if ((changedColumns != null) && (!changedColumns.isEmpty())) {
                                for (Object obj2 : changedColumns) {
                                    ColumnInfo column2 = (ColumnInfo) obj2;
                                    if (column2.onlineSwitching) {
                                        onlineSwitchingColumnAdd = column2;
                                        break;
                                    }
                                }
                            }

                            break;
                        }
                    }
                }

                // Every changed column that has a named default first gets a drop statement for
                // that default, built from a ColumnRef holding the default's name. These drops
                // precede every column change in this branch, and a blank result from the helper
                // adds nothing.
                if ((changedColumns != null) && (!changedColumns.isEmpty())) {
                    for (Object obj : changedColumns) {
                        ColumnInfo column = (ColumnInfo) obj;
                        String dropDefault;
                        if ((column._defaultName != null) && (ScriptUtils.isNotBlank(dropDefault = ConstraintScripts.dropConstraint(databaseDialect, new ColumnRef(column._defaultName, -1, null), table, cmdEnd, openQuote, closeQuote, monitorMode, batchMode, newline)))) {
                            ScriptUtils.appendSeparator(code, newline);
                            code.append(dropDefault);
                        }
                    }
                }

                // The pair is handled only when flagged columns were found in both lists. Both are
                // removed from the caller's lists so the bulk statements below skip them. Example:
                // added [a*, b] and changed [c, d*] become [b] and [c]. The output is then: add a,
                // change d, a's default constraint, bulk add b, bulk change c.
                if (onlineSwitchingColumnAdd != null) {
                    addedColumns.remove(onlineSwitchingColumn);
                    changedColumns.remove(onlineSwitchingColumnAdd);
                    // The copy keeps the caller's column unchanged. Clearing the flag and blanking
                    // the default name and value means the add statement carries no default.
                    // addDefaultConstraint then receives both the copy and the original.
                    ColumnInfo columnCopy = onlineSwitchingColumn.copy();
                    columnCopy.onlineSwitching = false;
                    columnCopy._defaultName = "";
                    columnCopy.defaultValue = "";
                    String addColumnScript = ColumnScripts.addColumn(databaseDialect, columnCopy, table, cmdEnd, true, openQuote, closeQuote, monitorMode, newline);
                    if (ScriptUtils.isNotBlank(addColumnScript)) {
                        ScriptUtils.appendSeparator(code, newline);
                        code.append(addColumnScript);
                    }

                    String changeColumnScript = ColumnScripts.changeColumn(databaseDialect, onlineSwitchingColumnAdd, table, cmdEnd, openQuote, closeQuote, monitorMode, false);
                    if (ScriptUtils.isNotBlank(changeColumnScript)) {
                        ScriptUtils.appendSeparator(code, newline);
                        code.append(changeColumnScript);
                    }

                    String addDefaultConstraint = ColumnScripts.addDefaultConstraint(databaseDialect, columnCopy, onlineSwitchingColumn, table, newline, cmdEnd, host, openQuote, closeQuote, monitorMode, allocLpec);
                    if (ScriptUtils.isNotBlank(addDefaultConstraint)) {
                        ScriptUtils.appendSeparator(code, newline);
                        code.append(addDefaultConstraint);
                    }
                }
            }

            // Covers every added column still in the list. When the online-switching removal
            // emptied the list, the size test skips the statement entirely.
            String addColumns = "";
            if ((addedColumns != null) && (addedColumns.size() > 0)) {
                ScriptUtils.appendSeparator(code, newline);
                code.append("ALTER TABLE ").append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                addColumns = addColumns + ColumnScripts.addColumns(databaseDialect, addedColumns, table, tab + tabDouble, host, openQuote, closeQuote, true);
                code.append(cmdEnd).append(addColumns);
            }

            // Reuses the addColumns variable for the change clauses. All remaining changed columns
            // go into one ALTER TABLE statement after the adds.
            if ((changedColumns != null) && (changedColumns.size() > 0)) {
                ScriptUtils.appendSeparator(code, newline);
                code.append("ALTER TABLE ").append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                addColumns = ColumnScripts.changeColumns(databaseDialect, changedColumns, table, tab + tabDouble, openQuote, closeQuote, true, batchMode);
                code.append(cmdEnd).append(addColumns);
            }
        } else if ((databaseDialect.isPostgreSQL()) || (databaseDialect.isGreenplum()) || (databaseDialect.isParAccel()) || (databaseDialect.isNCluster()) || (databaseDialect.isApacheDerby()) || (databaseDialect.isSybaseASE()) || (databaseDialect.isSQLite()) || (databaseDialect.isVertica()) || (databaseDialect.isColumnFamilyStore()) || (databaseDialect.isPostgreSqlCompatible())) {
            String addColumns = "";
            // The placeholder is written only when both lists are null. Empty but non-null lists
            // write nothing here. The placeholder wording differs for the column-family,
            // isVertica() and isSybaseASE() cases.
            if ((addedColumns == null) && (changedColumns == null)) {
                code.append("ALTER TABLE ").append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                code.append(cmdEnd);

                if (databaseDialect.isColumnFamilyStore()) {
                    code.append("ADD FAMILY <COLUMN_FAMILY_NAME> TTL '<time to live value>' MAX_VERSION '<max version>'");
                } else if (databaseDialect.isVertica()) {
                    code.append("ADD COLUMN <COLUMN_NAME> <DATATYPE> | RENAME [COLUMN] column TO new-column");
                } else if (databaseDialect.isSybaseASE()) {
                    code.append("ADD <COLUMN_NAME> <DATATYPE>");
                } else {
                    code.append("ADD COLUMN <COLUMN_NAME> <DATATYPE>");
                }
            }

            // A separator is placed before a column only if text exists and the previous column
            // produced a script. Example under isPostgreSQL() with added A, B and C, where B has
            // skipAlter set: A is written, a separator is written before B, B yields "", no
            // separator comes before C, and C is written. The result is A, separator, C.
            if (addedColumns != null) {
                for (int i = 0; i < addedColumns.size(); i++) {
                    if ((code.length() > 0) && (!addColumns.isEmpty())) {
                        code.append(ScriptUtils.statementSeparator(newline, false));
                    }

                    ColumnInfo column = (ColumnInfo) addedColumns.get(i);
                    if ((databaseDialect.isPostgreSQL()) && (column.skipAlter)) {
                        addColumns = "";
                    } else {
                        addColumns = ColumnScripts.addColumn(databaseDialect, column, table, tab + tabDouble, host, openQuote, closeQuote, true, newline);
                    }
                    code.append(addColumns);
                }
            }

            // Some dialects in the outer group, such as isApacheDerby() and isSQLite(), are not
            // listed here. For them, changed columns produce output only when the isDialectVersion
            // check passes. addColumns carries over from the add loop, so the separator before the
            // first changed column depends on the last added column's result.
            if (((databaseDialect.isColumnFamilyStore()) || (databaseDialect.isVertica()) || (databaseDialect.isPostgreSQL()) || (databaseDialect.isPostgreSqlCompatible()) || (databaseDialect.isGreenplum()) || (databaseDialect.isParAccel()) || (databaseDialect.isNCluster()) || (databaseDialect.isSybaseASE()) || (databaseDialect.isDialectVersion(4, DatabaseDialect.ALTER_COLUMN))) && (changedColumns != null)) {
                for (int i = 0; i < changedColumns.size(); i++) {
                    if ((code.length() > 0) && (!addColumns.isEmpty())) {
                        code.append(ScriptUtils.statementSeparator(newline, false));
                    }

                    ColumnInfo column = (ColumnInfo) changedColumns.get(i);
                    if ((databaseDialect.isPostgreSQL()) && (column.skipAlter)) {
                        addColumns = "";
                    } else {
                        addColumns = ColumnScripts.changeColumn(databaseDialect, column, table, tab + tabDouble, openQuote, closeQuote, true, batchMode);
                    }
                    code.append(addColumns);
                }
            }
        } else if (databaseDialect.isNetezza()) {
            String columnsTemplate = "";
            if ((changedColumns != null) && (changedColumns.size() > 0)) {
                code.append("ALTER TABLE ");
                code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                code.append(cmdEnd);
                columnsTemplate = columnsTemplate + ColumnScripts.changeColumns(databaseDialect, changedColumns, table, tab + tabDouble, openQuote, closeQuote, true, batchMode);
                if ((columnsTemplate != null) && (columnsTemplate.length() > 0)) {
                    code.append(columnsTemplate);
                }
            }

            if ((addedColumns != null) && (addedColumns.size() > 0)) {
                // Separates the add statement only when the change statement above produced text.
                // columnsTemplate is then reset so the add text starts clean.
                if ((columnsTemplate != null) && (columnsTemplate.length() > 0)) {
                    code.append(ScriptUtils.statementSeparator(newline, false));
                }
                columnsTemplate = "";

                code.append("ALTER TABLE ");
                code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                code.append(cmdEnd);

                String addColumns = columnsTemplate + ColumnScripts.addColumns(databaseDialect, addedColumns, table, tab + tabDouble, host, openQuote, closeQuote, true);
                if ((addColumns != null) && (addColumns.length() > 0)) {
                    code.append(addColumns);
                }
            }
        } else if (databaseDialect.isMongoDB()) {
            if ((addedColumns == null) && (changedColumns == null)) {
                code.append("ALTER COLLECTION ");
                code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                code.append(cmdEnd);
                code.append("DROP FIELD <field_name>");
            }

            if (changedColumns != null) {
                for (int i = 0; i < changedColumns.size(); i++) {
                    if (code.length() > 0) {
                        code.append(ScriptUtils.statementSeparator(newline, false));
                    }
                    code.append(ColumnScripts.changeColumn(databaseDialect, (ColumnInfo) changedColumns.get(i), table, tab + tabDouble, openQuote, closeQuote, monitorMode, batchMode));
                }
            }
        } else if (databaseDialect.isCassandra()) {
            if ((addedColumns == null) && (changedColumns == null)) {
                code.append("ALTER TABLE ");
                code.append(table.getFullName(databaseDialect, monitorMode, monitorMode, openQuote, closeQuote));
                code.append(cmdEnd);
                code.append("ADD <COLUMN_NAME> <DATATYPE>");

                code.append(ScriptUtils.statementSeparator(newline, false));
                code.append("ALTER TABLE ");
                code.append(table.getFullName(databaseDialect, monitorMode, monitorMode, openQuote, closeQuote));
                code.append(cmdEnd);
                code.append("ALTER <COLUMN_NAME> TYPE <DATATYPE>");

                // The drop placeholder appears only when the isCassandraVersion check passes. The
                // add and alter placeholders are always written in this case.
                if (databaseDialect.isCassandraVersion(4, DatabaseDialect.CASSANDRA_DROP_COLUMN)) {
                    code.append(ScriptUtils.statementSeparator(newline, false));
                    code.append("ALTER TABLE ");
                    code.append(table.getFullName(databaseDialect, monitorMode, monitorMode, openQuote, closeQuote));
                    code.append(cmdEnd);
                    code.append("DROP <COLUMN_NAME>");
                }
            } else {
                // nlNeeded is empty for the first statement and the separator afterwards, so each
                // added column and then each changed column gets its own statement with separators
                // only between them.
                String nl = ScriptUtils.statementSeparator(newline, false);
                String nlNeeded = "";
                if (addedColumns != null) {
                    for (Object obj : addedColumns) {
                        ColumnInfo column = (ColumnInfo) obj;
                        code.append(nlNeeded);
                        code.append(ColumnScripts.addColumn(databaseDialect, column, table, cmdEnd, host, openQuote, closeQuote, monitorMode, newline));
                        nlNeeded = nl;
                    }
                }

                if (changedColumns != null) {
                    for (Object obj : changedColumns) {
                        ColumnInfo column = (ColumnInfo) obj;
                        code.append(nlNeeded);
                        code.append(ColumnScripts.changeColumn(databaseDialect, column, table, cmdEnd, openQuote, closeQuote, monitorMode, batchMode));
                        nlNeeded = nl;
                    }
                }
            }
        } else if (databaseDialect.isHive()) {
            // In this branch the two constraint lists are read as parallel lists of ColumnInfo
            // that describe column renames, not constraints. Because the later constraint section
            // excludes isHive(), they are used only here.
            ArrayList uniqueKeyColumns = addedConstraints;
            ArrayList uniqueKeys = droppedConstraints;
            String addColumns = "";

            if ((addedColumns != null) && (addedColumns.size() > 0)) {
                code.append("ALTER TABLE ");
                code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                code.append(cmdEnd);
                String addCol = ColumnScripts.addColumns(databaseDialect, addedColumns, table, tab + tabDouble, host, openQuote, closeQuote, true);
                code.append(addCol);
                // Every statement in this branch ends with a separator rather than starting with
                // one. That lets the next statement, including the table comment below, append
                // directly.
                code.append(ScriptUtils.statementSeparator(newline, false));
            }

            // Renames run only when both lists are non-null, non-empty and of equal size.
            // Otherwise none run. Example: dropped [x, y] and added [p, q] rename x to p and y to
            // q. Dropped [x] with added [p, q] renames nothing.
            if (((uniqueKeys != null) && (uniqueKeyColumns != null) && (uniqueKeys.size() > 0)) && (uniqueKeys.size() == uniqueKeyColumns.size())) {
                for (int i = 0; i < uniqueKeys.size(); i++) {
                    ColumnInfo uniqueKey = (ColumnInfo) uniqueKeys.get(i);
                    ColumnInfo uniqueKeyAlias = (ColumnInfo) uniqueKeyColumns.get(i);
                    // Sets oldName on the caller's object, so the rename source stays on that
                    // ColumnInfo after this method returns.
                    uniqueKeyAlias.oldName = uniqueKey._name;

                    String addUniqueKeys = ColumnScripts.renameColumn(databaseDialect, uniqueKeyAlias, table, tab + tabDouble, openQuote, closeQuote, true);
                    code.append(addUniqueKeys);
                    code.append(ScriptUtils.statementSeparator(newline, false));
                }
            }

            if ((changedColumns != null) && (changedColumns.size() > 0)) {
                // Chooses one of three outputs: one change statement per column, one replace
                // statement for the whole list, or a message when neither fits.
                if (databaseDialect.supportsSingleColumnChange()) {
                    for (Object obj : changedColumns) {
                        ColumnInfo column = (ColumnInfo) obj;
                        String changeColumns = ColumnScripts.changeColumn(databaseDialect, column, table, tab + tabDouble, openQuote, closeQuote, true, true);
                        code.append(changeColumns);
                        code.append(ScriptUtils.statementSeparator(newline, false));
                    }
                } else if (((table != null) && (table.storageInfo != null) && (table.storageInfo.serDe != null) && ((table.storageInfo.serDe.contains("DynamicSerDe")) || (table.storageInfo.serDe.contains("MetadataTypedColumnsetSerDe")) || (table.storageInfo.serDe.contains("LazySimpleSerDe")) || (table.storageInfo.serDe.contains("ColumnarSerDe")))) || ((table != null) && (table.storageInfo != null) && (table.storageInfo.serDe == null))) {
                    // Reached when the serDe is null or its name contains one of the four listed
                    // serDe names. All changed columns then go into a single replaceColumns
                    // statement.
                    code.append("ALTER TABLE ");
                    code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                    code.append(cmdEnd);
                    String deleteColumns = ColumnScripts.replaceColumns(databaseDialect, changedColumns, table, tab + tabDouble, host, openQuote, closeQuote, true);
                    code.append(deleteColumns);
                    code.append(ScriptUtils.statementSeparator(newline, false));
                } else {
                    // For any other serDe, a message looked up by key is written instead of a
                    // statement, followed by two tabs and no separator.
                    code.append(Messages.get("ScriptTable.msg.wrong.serde", "/* Dropping columns is not allowed for this table */"));
                    code.append(tab).append(tab);
                }
            }
        } else if (databaseDialect.isDB2()) {
            StringBuilder alcol = new StringBuilder();
            // The ALTER TABLE prefix is built once. It is handed to both add helpers and also
            // starts the change statement.
            alcol.append("ALTER TABLE ").append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote)).append(cmdEnd);
            StringBuilder packedCode = new StringBuilder();
            if ((addedColumns != null) && (addedColumns.size() > 0)) {
                String addColumns = ColumnScripts.addColumnStatements(databaseDialect, addedColumns, table, tab + tabDouble, newline, alcol.toString(), host, openQuote, closeQuote, monitorMode);
                packedCode.append(addColumns);
            }

            // Changed columns produce output only when the isDb2Version check passes. Otherwise
            // they are left out of the script.
            if ((databaseDialect.isDb2Version(4, DatabaseDialect.DB2_ALTER_COLUMN))) {
                if ((changedColumns != null) && (changedColumns.size() > 0)) {
                    if (packedCode.length() > 0) {
                        packedCode.append(ScriptUtils.statementSeparator(newline, false));
                    }
                    packedCode.append(alcol.toString());
                    String changeColumns = ColumnScripts.changeColumns(databaseDialect, changedColumns, table, tab + tabDouble, openQuote, closeQuote, true, batchMode);
                    packedCode.append(changeColumns);
                }
            }

            // The post statements for added columns come after any change statement, so they
            // follow the add and change statements.
            if ((addedColumns != null) && (addedColumns.size() > 0)) {
                String deleteColumns = ColumnScripts.addColumnPostStatements(databaseDialect, addedColumns, table, tab + tabDouble, newline, alcol.toString(), host, openQuote, closeQuote, monitorMode);
                packedCode.append(deleteColumns);
            }

            // The collected text goes into code only when it is non-blank.
            if (ScriptUtils.isNotBlank(packedCode.toString())) {
                code.append(packedCode);
            }

            // The REORG call is added after the column statements only when the same version check
            // passes and something was collected.
            if ((databaseDialect.isDb2Version(4, DatabaseDialect.DB2_ALTER_COLUMN)) && (packedCode.length() > 0)) {
                code.append(ScriptUtils.statementSeparator(newline, false));
                code.append("CALL SYSPROC.ADMIN_CMD('REORG TABLE ");
                code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote)).append("')");
            }
        } else if (databaseDialect.isSybaseIQ()) {
            String addColumns = "";

            if ((addedColumns != null) && (addedColumns.size() > 0)) {
                ScriptUtils.appendSeparator(code, newline);
                code.append("ALTER TABLE ").append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                addColumns = addColumns + ColumnScripts.addColumns(databaseDialect, addedColumns, table, tab + tabDouble, host, openQuote, closeQuote, true);
                code.append(cmdEnd).append(addColumns);
            }
            if ((changedColumns != null) && (changedColumns.size() > 0)) {
                ScriptUtils.appendSeparator(code, newline);
                code.append("ALTER TABLE ").append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                addColumns = ColumnScripts.changeColumns(databaseDialect, changedColumns, table, tab + tabDouble, openQuote, closeQuote, true, batchMode);
                code.append(cmdEnd).append(addColumns);
            }
        } else {
            String addColumns = "";

            // The header is written only when at least one of the two lists is non-empty. Null and
            // empty lists behave the same here.
            if (((addedColumns == null) || (addedColumns.size() <= 0)) && ((changedColumns == null) || (changedColumns.size() <= 0))) {
            } else {
                code.append("ALTER TABLE ");
                code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                code.append(cmdEnd);
            }

            if ((addedColumns != null) && (addedColumns.size() > 0)) {
                addColumns = addColumns + ColumnScripts.addColumns(databaseDialect, addedColumns, table, tab + tabDouble, host, openQuote, closeQuote, true);
            }

            if ((changedColumns != null) && (changedColumns.size() > 0)) {
                // Joins the two clause groups in the one statement. With add text A and change
                // text C, the clauses become A, then ", ", then the indent, then C.
                if (ScriptUtils.isNotBlank(addColumns)) {
                    addColumns = addColumns + ", " + tab + tabDouble;
                }

                addColumns = addColumns + ColumnScripts.changeColumns(databaseDialect, changedColumns, table, tab + tabDouble, openQuote, closeQuote, true, batchMode);
            }

            if (ScriptUtils.isNotBlank(addColumns)) {
                code.append(addColumns);
            }
        }

        // Fallback placeholder used only when both column lists are null and no branch wrote
        // anything. Branches that already wrote their own placeholder keep this from running.
        if ((addedColumns == null) && (changedColumns == null) && (code.length() <= 0)) {
            if (databaseDialect.supportsAddColumnKeyword()) {
                code.append("ALTER TABLE ");
                code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                code.append(cmdEnd);
                code.append("ADD COLUMN <COLUMN_NAME> <DATATYPE>");
            } else if (databaseDialect.isSybaseIQ()) {
                code.append("ALTER TABLE ");
                code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                code.append(cmdEnd);
                code.append("ADD <COLUMN_NAME> <DATATYPE>");
            } else if (databaseDialect.isSybaseAnywhere()) {
                code.append("ALTER TABLE ");
                code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                code.append(cmdEnd);
                code.append("ADD <COLUMN_NAME> AS <DATATYPE>");
            }
        }

        // Distribution is scripted only when the type is non-blank and the column list is
        // non-null. This applies to the RANDOMLY form too, even though that form never reads the
        // list.
        if (databaseDialect.isGreenplum()) {
            String distributionType = table.distributionType;
            List distributionColumns = table.distributionColumns;
            if (Strings.isNotBlank(distributionType) && (distributionColumns != null)) {
                // The type is compared ignoring case. A type other than these two, or BY with an
                // empty list, writes nothing.
                if (distributionType.equalsIgnoreCase("DISTRIBUTED BY")) {
                    if (!distributionColumns.isEmpty()) {
                        if (code.length() > 0) {
                            code.append(ScriptUtils.statementSeparator(newline, false));
                        }
                        code.append("ALTER TABLE ");
                        code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                        code.append(cmdEnd);
                        code.append("SET DISTRIBUTED BY (");
                        String delimiter = "";
                        // The delimiter is empty before the first column and a comma afterwards.
                        // Columns a and b give SET DISTRIBUTED BY (a,b), with each name quoted by
                        // getQuotedName.
                        for (Object obj : distributionColumns) {
                            ColumnInfo column = (ColumnInfo) obj;
                            code.append(delimiter).append(column.getQuotedName(databaseDialect, false, openQuote, closeQuote));
                            delimiter = ",";
                        }
                        code.append(")");
                    }
                } else if (distributionType.equalsIgnoreCase("DISTRIBUTED RANDOMLY")) {
                    if (code.length() > 0) {
                        code.append(ScriptUtils.statementSeparator(newline, false));
                    }
                    code.append("ALTER TABLE ");
                    code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                    code.append(cmdEnd);
                    code.append("SET DISTRIBUTED RANDOMLY");
                }
            }
        }

        // Drops are scripted before adds. Each list is split into RULE or DEFAULT entries and all
        // others.
        if (databaseDialect.isMssql()) {
            String addIndexes = "";
            if ((droppedConstraints != null) && (droppedConstraints.size() > 0)) {
                // types 4 and 5 are scripted as separate statements
                ArrayList clustred32BitIndexes = new ArrayList();
                ArrayList otherIndexes = new ArrayList();
                for (int i = 0; i < droppedConstraints.size(); i++) {
                    ColumnRef index = (ColumnRef) droppedConstraints.get(i);
                    if ((index._type != ColumnRef.RULE) && (index._type != ColumnRef.DEFAULT)) {
                        otherIndexes.add(index);
                    } else {
                        clustred32BitIndexes.add(index);
                    }
                }

                // All non-RULE, non-DEFAULT drops share one ALTER TABLE statement, with the header
                // written here.
                if (otherIndexes.size() > 0) {
                    if (code.length() > 0) {
                        code.append(ScriptUtils.statementSeparator(newline, false));
                    }
                    code.append("ALTER TABLE ").append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                    code.append(cmdEnd);
                    String alterIndexes = ConstraintScripts.dropConstraints(databaseDialect, otherIndexes, table, tab + tabDouble, openQuote, closeQuote, true, batchMode);
                    code.append(alterIndexes);
                }

                // RULE and DEFAULT drops go to dropConstraintStatements without a header from this
                // method, and that helper also receives the newline.
                if (clustred32BitIndexes.size() > 0) {
                    if (code.length() > 0) {
                        code.append(ScriptUtils.statementSeparator(newline, false));
                    }
                    String alterclustred32BitIndexes = ConstraintScripts.dropConstraintStatements(databaseDialect, clustred32BitIndexes, table, tab + tabDouble, openQuote, closeQuote, true, batchMode, newline);
                    code.append(alterclustred32BitIndexes);
                }
            }

            // Added constraints are split in the same way. The other group gets an ALTER TABLE
            // header here, and the RULE or DEFAULT group does not.
            if ((addedConstraints != null) && (addedConstraints.size() > 0)) {
                ArrayList clustred32BitFks = new ArrayList();
                ArrayList otherFks = new ArrayList();
                for (int i = 0; i < addedConstraints.size(); i++) {
                    ColumnRef key = (ColumnRef) addedConstraints.get(i);
                    if ((key._type != ColumnRef.RULE) && (key._type != ColumnRef.DEFAULT)) {
                        otherFks.add(key);
                    } else {
                        clustred32BitFks.add(key);
                    }
                }

                if (otherFks.size() > 0) {
                    if (code.length() > 0) {
                        code.append(ScriptUtils.statementSeparator(newline, false));
                    }
                    code.append("ALTER TABLE ").append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                    code.append(cmdEnd);
                    String addForeignKeys = ConstraintScripts.addConstraints(databaseDialect, otherFks, table, tab + tabDouble, newline, openQuote, closeQuote, true);
                    code.append(addForeignKeys);
                }

                if (clustred32BitFks.size() > 0) {
                    if (code.length() > 0) {
                        code.append(ScriptUtils.statementSeparator(newline, false));
                    }
                    String addForeignKeys = ConstraintScripts.addConstraints(databaseDialect, clustred32BitFks, table, tab + tabDouble, newline, openQuote, closeQuote, true);
                    code.append(addForeignKeys);
                }
            }
        } else if ((databaseDialect.isDB2()) || (databaseDialect.isAzure())) {
            String addForeignKeys = "";

            if ((droppedConstraints != null) && (droppedConstraints.size() > 0)) {
                if (code.length() > 0) {
                    code.append(ScriptUtils.statementSeparator(newline, false));
                }
                code.append("ALTER TABLE ");
                code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                code.append(cmdEnd);
                String alterIndexes = ConstraintScripts.dropConstraints(databaseDialect, droppedConstraints, table, tab + tabDouble, openQuote, closeQuote, true, batchMode);
                code.append(alterIndexes);
            }

            if ((addedConstraints != null) && (addedConstraints.size() > 0)) {
                if (code.length() > 0) {
                    code.append(ScriptUtils.statementSeparator(newline, false));
                }
                code.append("ALTER TABLE ");
                code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                code.append(cmdEnd);
                String addOtherFks = ConstraintScripts.addConstraints(databaseDialect, addedConstraints, table, tab + tabDouble, newline, openQuote, closeQuote, true);
                code.append(addOtherFks);
            }
        } else if ((databaseDialect.isInformix()) || (databaseDialect.isOracle())) {
            if (((addedConstraints != null) && (addedConstraints.size() > 0)) || ((droppedConstraints != null) && (droppedConstraints.size() > 0))) {
                if (code.length() > 0) {
                    code.append(ScriptUtils.statementSeparator(newline, false));
                }

                code.append("ALTER TABLE ");
                code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                code.append(cmdEnd);
            }

            String constraints = "";

            // constraints starts empty, so the join check before the drop clauses finds nothing to
            // join. Only the add clauses can be preceded by a joiner.
            if ((droppedConstraints != null) && (droppedConstraints.size() > 0)) {
                if ((constraints != null) && (constraints.length() > 0)) {
                    if (databaseDialect.isInformix()) {
                        constraints = constraints + "," + tab + tabDouble;
                    } else if (databaseDialect.isOracle()) {
                        constraints = constraints + tab + tabDouble;
                    }
                }
                String newIndexes = ConstraintScripts.dropConstraints(databaseDialect, droppedConstraints, table, tab + tabDouble, openQuote, closeQuote, true, batchMode);
                constraints = constraints + newIndexes;
            }

            // The joiner differs by dialect. With drop text D and add text A, isInformix() gives
            // D, ",", indent, A, and isOracle() gives D, indent, A with no comma.
            if ((addedConstraints != null) && (addedConstraints.size() > 0)) {
                if ((constraints != null) && (constraints.length() > 0)) {
                    if (databaseDialect.isInformix()) {
                        constraints = constraints + "," + tab + tabDouble;
                    } else if (databaseDialect.isOracle()) {
                        constraints = constraints + tab + tabDouble;
                    }
                }
                String cons = ConstraintScripts.addConstraintClauses(databaseDialect, addedConstraints, table, tab + tabDouble, newline, openQuote, closeQuote, true, allocLpec, true);
                constraints = constraints + cons;
            }

            if ((constraints != null) && (constraints.length() > 0)) {
                code.append(constraints);
            }
        } else if (databaseDialect.isSybaseASE()) {
            String addConstraints = "";
            if (droppedConstraints != null) {
                for (int i = 0; i < droppedConstraints.size(); i++) {
                    if (code.length() > 0) {
                        code.append(ScriptUtils.statementSeparator(newline, false));
                    }
                    addConstraints = ConstraintScripts.dropConstraintClause(databaseDialect, (ColumnRef) droppedConstraints.get(i), table, tab + tabDouble, openQuote, closeQuote, true, batchMode);
                    code.append(addConstraints);
                }
            }

            if ((addedConstraints != null) && (addedConstraints.size() > 0)) {
                if (code.length() > 0) {
                    code.append(ScriptUtils.statementSeparator(newline, false));
                }

                code.append("ALTER TABLE ");
                code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                code.append(cmdEnd);
                addConstraints = ConstraintScripts.addConstraints(databaseDialect, addedConstraints, table, tab + tabDouble, newline, openQuote, closeQuote, true);
                code.append(addConstraints);
            }
        } else if (!databaseDialect.isHive()) {
            String addConstraints = "";
            if (droppedConstraints != null) {
                for (int i = 0; i < droppedConstraints.size(); i++) {
                    if (code.length() > 0) {
                        code.append(ScriptUtils.statementSeparator(newline, false));
                    }
                    addConstraints = ConstraintScripts.dropConstraint(databaseDialect, (ColumnRef) droppedConstraints.get(i), table, tab + tabDouble, openQuote, closeQuote, true, batchMode, newline);
                    code.append(addConstraints);
                }
            }

            if (addedConstraints != null) {
                for (int i = 0; i < addedConstraints.size(); i++) {
                    if (code.length() > 0) {
                        code.append(ScriptUtils.statementSeparator(newline, false));
                    }

                    addConstraints = ConstraintScripts.addConstraint(databaseDialect, (ColumnRef) addedConstraints.get(i), table, tab + tabDouble, newline, openQuote, closeQuote, true, allocLpec, !backup);
                    code.append(addConstraints);
                }
            }
        }

        // Index adds come after every constraint statement and go through addConstraints, without
        // an ALTER TABLE header from this method.
        if (databaseDialect.isMssql()) {
            String addIndexes = "";
            if ((addedIndexes != null) && (addedIndexes.size() > 0)) {
                if (code.length() > 0) {
                    code.append(ScriptUtils.statementSeparator(newline, false));
                }
                addIndexes = ConstraintScripts.addConstraints(databaseDialect, addedIndexes, table, tab + tabDouble, newline, openQuote, closeQuote, true);
                code.append(addIndexes);
            }
        }

        // Syntax placeholders are written only when all four change lists are null and nothing has
        // been written yet. Empty but non-null lists suppress them.
        if ((databaseDialect.isHana()) && (code.length() == 0) && (addedColumns == null) && (changedColumns == null) && (addedConstraints == null) && (droppedConstraints == null)) {
            code.append("ALTER TABLE ");
            code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
            code.append(cmdEnd).append("ADD (<column_name> <data_type> [<properties>] [<column_constraint>], ...)");
            code.append(ScriptUtils.statementSeparator(newline, false));

            code.append("ALTER TABLE ");
            code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
            code.append(cmdEnd).append("DROP (<column_name>, ...)");
            code.append(ScriptUtils.statementSeparator(newline, false));

            code.append("ALTER TABLE ");
            code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
            code.append(cmdEnd).append("ALTER (<column_name> <data_type> [<properties>] [<column_constraint>], ...)");
        }

        // Uses the same all-null and empty-output test as the block above. Inside the ADD
        // CONSTRAINT placeholder, cmdEnd breaks the lines of one statement, and tabDouble indents
        // its sub-clauses.
        if ((databaseDialect.isNetezza()) && (code.length() == 0) && (addedColumns == null) && (changedColumns == null) && (addedConstraints == null) && (droppedConstraints == null)) {
            code.append("ALTER TABLE ");
            code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
            code.append(cmdEnd).append("ADD COLUMN <column> <datatype> SET DEFAULT <default>");
            code.append(ScriptUtils.statementSeparator(newline, false));

            code.append("ALTER TABLE ");
            code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
            code.append(cmdEnd).append("DROP COLUMN <column> [, \u2026] { CASCADE | RESTRICT }");
            code.append(ScriptUtils.statementSeparator(newline, false));

            code.append("ALTER TABLE ");
            code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
            code.append(cmdEnd).append("ALTER COLUMN <column> { SET DEFAULT <value> | DROP DEFAULT }");
            code.append(ScriptUtils.statementSeparator(newline, false));

            code.append("ALTER TABLE ");
            code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
            code.append(cmdEnd).append("MODIFY COLUMN <column> VARCHAR(size)");
            code.append(ScriptUtils.statementSeparator(newline, false));

            code.append("ALTER TABLE ");
            code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
            code.append(cmdEnd).append("RENAME COLUMN <column> TO <new_column>");
            code.append(ScriptUtils.statementSeparator(newline, false));

            code.append("ALTER TABLE ");
            code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
            code.append(cmdEnd).append("RENAME TO <new_table>");
            code.append(ScriptUtils.statementSeparator(newline, false));

            code.append("ALTER TABLE ");
            code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
            code.append(cmdEnd).append("OWNER TO <new_owner>");
            code.append(ScriptUtils.statementSeparator(newline, false));

            code.append("ALTER TABLE ");
            code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
            code.append(cmdEnd).append("SET PRIVILEGES TO <table>");
            code.append(ScriptUtils.statementSeparator(newline, false));

            code.append("ALTER TABLE ");
            code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
            code.append(cmdEnd).append("ADD CONSTRAINT <constraint> {");
            code.append(cmdEnd).append("UNIQUE (<column>, ...) |");
            code.append(cmdEnd).append("PRIMARY KEY (<column>, ...) |");
            code.append(cmdEnd).append("FOREIGN KEY (<column>, ...) REFERENCES <table> (<column>, ... )");
            code.append(cmdEnd).append(tabDouble).append("MATCH { FULL | PARTIAL }");
            code.append(cmdEnd).append(tabDouble).append("ON UPDATE { CASCADE | RESTRICT | SET NULL | SET DEFAULT | NO ACTION }");
            code.append(cmdEnd).append(tabDouble).append("ON DELETE { CASCADE | RESTRICT | SET NULL | SET DEFAULT | NO ACTION } }");
            code.append(cmdEnd).append("[NOT] DEFERRABLE INITIALLY { DEFERRED | IMMEDIATE }");
            code.append(ScriptUtils.statementSeparator(newline, false));

            code.append("ALTER TABLE ");
            code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
            code.append(cmdEnd).append("DROP CONSTRAINT <constraint> { CASCADE | RESTRICT }");
        }

        // Exactly one of three comment paths runs. Only the first and last prepend a separator.
        if (databaseDialect.isMySqlVersion(4, DatabaseDialect.TABLE_COMMENT)) {
            if (table.remarks != null) {
                if (code.length() > 0) {
                    code.append(ScriptUtils.statementSeparator(newline, false));
                }
                code.append("ALTER TABLE ");
                code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                code.append(cmdEnd);
                // Comments longer than 60 characters are cut on the caller's TableInfo, not just in
                // the output. A 75-character comment keeps its first 60 characters, and the last
                // 15 are gone for any later use of the object.
                if (table.remarks.length() > 60) {
                    table.remarks = table.remarks.substring(0, 60);
                }

                // Quote characters in the remark are escaped, and the clause ends with a trailing
                // space.
                code.append("COMMENT = '").append(EscapeUtils.escape(table.remarks, '\'')).append("' ");
            }
        } else if (databaseDialect.isHive()) {
            // No leading separator is needed because each earlier statement in the isHive() path
            // ends with one. This statement adds its own trailing separator to keep that pattern.
            if (table.remarks != null) {
                code.append("ALTER TABLE ");
                code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
                code.append(cmdEnd);
                code.append("SET TBLPROPERTIES ('comment'='");
                code.append(EscapeUtils.escape(table.remarks, '\''));
                code.append("')");
                code.append(ScriptUtils.statementSeparator(newline, false));
            }
        } else {
            // The general path delegates to CommentScripts and appends nothing when the result is
            // null or empty.
            String comment = CommentScripts.tableComment(databaseDialect, table, newline, openQuote, closeQuote, monitorMode, true);
            if ((comment != null) && (comment.length() > 0)) {
                if (code.length() > 0) {
                    code.append(ScriptUtils.statementSeparator(newline, false));
                }
                code.append(comment);
            }
        }

        // The isAzure() placeholder needs all four lists null and no output. The isHive()
        // placeholder needs only empty output, so it also appears when, for example, only an empty
        // added list was passed.
        if (((databaseDialect.isAzure()) && (code.length() == 0) && (addedColumns == null) && (changedColumns == null) && (addedConstraints == null) && (droppedConstraints == null))) {
            code.append("ALTER TABLE ");
            code.append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
            code.append(cmdEnd);
            code.append("ADD COLUMN <COLUMN_NAME> <DATATYPE>");
        } else if ((databaseDialect.isHive()) && (code.length() == 0)) {
            code.append("ALTER TABLE ");
            code.append(table.getFullName(databaseDialect, monitorMode, monitorMode, openQuote, closeQuote));
            code.append(cmdEnd);
            code.append("ADD COLUMNS(<COLUMN_NAME> <DATATYPE> [COMMENT <COLUMN_COMMENT>], ...)");
        }

        // The isCassandraVersion check chooses between versioned and legacy option clauses. Each
        // clause becomes its own ALTER TABLE ... WITH statement.
        if (databaseDialect.isCassandra()) {
            CassandraTableOptions helper = new CassandraTableOptions(table);
            List clauses;
            if (databaseDialect.isCassandraVersion(4, DatabaseDialect.CASSANDRA_OPTIONS)) {
                clauses = helper.getVersionedOptions();
            } else {
                clauses = helper.getLegacyOptions();
            }

            if (!clauses.isEmpty()) {
                String nl = ScriptUtils.statementSeparator(newline, false);
                // A separator goes before the first option statement only if earlier text exists,
                // and before every later one.
                String nlNeeded = code.length() > 0 ? nl : "";
                String tName = table.getFullName(databaseDialect, monitorMode, monitorMode, openQuote, closeQuote);
                Iterator iter = clauses.iterator();
                while (iter.hasNext()) {
                    String clause = (String) iter.next();
                    code.append(nlNeeded);
                    code.append("ALTER TABLE ").append(tName);
                    code.append(cmdEnd);
                    code.append("WITH ").append(clause);
                    nlNeeded = nl;
                }
            }
        }

        // Written only when the version check passes and owner is non-blank. The owner is wrapped
        // in the same quote characters as the identifiers.
        if ((databaseDialect.isMssqlVersion(4, DatabaseDialect.ALTER_AUTHORIZATION))
            && ScriptUtils.isNotBlank(owner)) {
            ScriptUtils.appendSeparator(code, newline);

            code.append("ALTER AUTHORIZATION ON OBJECT::").append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
            code.append(" TO ").append(ScriptUtils.quote(owner, openQuote, closeQuote));
        }

        // Also requires a non-blank owner. A dialect passing both version checks would get both
        // owner statements.
        if ((databaseDialect.isPostgreSqlVersion(4, DatabaseDialect.OWNER_TO))
            && ScriptUtils.isNotBlank(owner)) {
            ScriptUtils.appendSeparator(code, newline);

            code.append("ALTER TABLE ").append(table.getQualifiedName(databaseDialect, monitorMode, openQuote, closeQuote));
            code.append(" OWNER TO ").append(ScriptUtils.quote(owner, openQuote, closeQuote));
        }

        // A blank lockEscalation value writes nothing. Otherwise TableScripts builds the whole
        // statement.
        if ((databaseDialect.isMssqlVersion(4, DatabaseDialect.LOCK_ESCALATION))) {
            if (ScriptUtils.isNotBlank(lockEscalation)) {
                ScriptUtils.appendSeparator(code, newline);

                code.append(TableScripts.lockEscalationSql(databaseDialect, table, lockEscalation, openQuote, closeQuote, monitorMode, newline));
            }
        }

        // An empty string means no step produced output.
        return code.toString();
    }

    /**
     * Builds a db.runCommand collMod document that names only the validation settings whose flags
     * are set. It returns "" when all three flags are false.
     */
    public static String buildCollModCommand(DatabaseDialect databaseDialect, TableInfo table, boolean validationChange, boolean levelChange, boolean actionChange) {
        StringBuilder code = new StringBuilder();

        if (validationChange || levelChange || actionChange) {
            code.append("db.runCommand( { ");
            // The table name is written verbatim between double quotes.
            code.append("collMod: \"").append(table._name).append("\"");
            if (validationChange) {
                // The validator text is inserted unquoted, as a document, while level and action
                // are written as quoted strings. For example, only levelChange with name orders
                // and level strict gives db.runCommand( { collMod: "orders", validationLevel:
                // "strict" } ).
                code.append(", validator: ").append(table.validator);
            }
            if (levelChange) {
                // A null level or action is written as an empty quoted string, so the key is still
                // present in the command.
                code.append(", validationLevel: \"").append(table.validationLevel != null ? table.validationLevel : "").append("\"");
            }
            if (actionChange) {
                code.append(", validationAction: \"").append(table.validationAction != null ? table.validationAction : "").append("\"");
            }
            code.append(" } )");
        }

        return code.toString();
    }

}
