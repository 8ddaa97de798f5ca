/*
 * Generates dialect-specific DDL text for changing, dropping, renaming, labelling and copying
 * tables, most of it by comparing an old and a new TableInfo and emitting statements only for the
 * properties that differ. alterTableProperties is the largest path: it picks one branch per
 * dialect and collects that dialect's ALTER statements into one script. The helpers that build
 * names, quotes and separators are in SqlUtils, ScriptUtils and the table and index objects. Every
 * method is static and the class holds no fields, so calls share no state and need no order.
 * Callers must read a null or empty result as nothing to run.
 */
package com.torsalor.aquacore.open.rdbms.core.schema.script;

import com.common.StringTools;
import fuck.DatabaseDialect;
import fuck.HiveStorageOptions;
import fuck.IndexInfo;
import fuck.ColumnRef;
import fuck.TableInfo;
import fuck.BigQueryNames;
import fuck.ColumnInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

// Compares an old and a new table definition and writes the ALTER statements that turn one into the other
// for each database dialect.
public final class TableScripts {

    /**
     * The dialect checks form one if/else chain, so a dialect that matches several predicates only
     * gets the first branch it matches. The result is null when either storage object is null.
     * Otherwise it is a script that can be empty, with its statements joined by separators built
     * from delimiter.
     */
    public static String alterTableProperties(DatabaseDialect dialect, TableInfo oldTable, TableInfo newTable,
                                              HiveStorageOptions oldStorage, HiveStorageOptions newStorage, String delimiter, String lineDelimiter,  String quoteStart, String quoteEnd,
                                              boolean includeOwners) {

        // Line break and indent strings are fetched once and used in every branch that formats
        // statements over several lines.
        final String nl = SqlUtils.lineSeparator();
        final String indent = SqlUtils.indent();
        dialect.isNetezza();

        // This guard runs before any storage field is read. The null result lets callers tell
        // "cannot compare" apart from an empty "no change" script.
        if (oldStorage == null || newStorage == null) {
            return null;
        }

        // The name is built once from the new definition, with an owner prefix only when
        // includeOwners is set, and wrapped in quoteStart and quoteEnd. Every statement below
        // reuses it.
        String tableName = newTable.qualifiedTableName(dialect, includeOwners, quoteStart, quoteEnd);


        StringBuilder script = new StringBuilder();

        // This first branch serves the dialects whose storage-clause differences come from
        // StorageOptionsScript.alterOptionsClause. Only the isOracle() part goes on to add index
        // and indexing statements.
        if (dialect.isOracle() || dialect.isDB2() || dialect.dialectVersionCheck(4, DatabaseDialect.STORAGE_OPTIONS_VERSION)
                || dialect.usesAlterOptionsScript() || dialect.isGreenplum() || dialect.isNCluster()) {

            // The prefix ends in a line break and is handed to alterOptionsClause, which builds
            // the statement body on top of it.
            StringBuilder alterStartLine = new StringBuilder();

            alterStartLine.append("ALTER TABLE ");
            alterStartLine.append(tableName);
            alterStartLine.append(nl);

            // The TABLE kind and whether newTable.storageMode equals 1 are passed on, so the
            // clause builder can choose table-level options for that mode.
            String alterTableOptionsScript = StorageOptionsScript.alterOptionsClause(dialect, alterStartLine, oldStorage, newStorage, delimiter, quoteStart, quoteEnd, includeOwners, StorageOptionsScript.TABLE, newTable.storageMode == 1);

            // A null or empty result means no storage option differs, and nothing is appended.
            if (alterTableOptionsScript != null && alterTableOptionsScript.length() > 0) {
                script.append(alterTableOptionsScript);
            }

            if (dialect.isOracle()) {
                // A change to the default indexing attribute gives its own MODIFY DEFAULT
                // ATTRIBUTES statement. appendSeparator goes first, so that it follows any storage
                // script already written.
                if (SqlUtils.notSame(oldTable.indexing, newTable.indexing)) {
                    SqlUtils.appendSeparator(script, delimiter);
                    script.append("ALTER TABLE ").append(tableName).append(" MODIFY DEFAULT ATTRIBUTES INDEXING ").append(newTable.indexing);
                }

                // segment options changed: rebuild the indexes whose definition stays the same
                if (SqlUtils.notSame(oldStorage.segmentOptions, newStorage.segmentOptions)) {
                    // Each new index is paired with the first old index of the same name, and the
                    // inner loop breaks right after that match. New indexes with no old match, and
                    // pairs whose definitions differ, get no rebuild from this code.
                    if (newTable.indexes != null && newTable.indexes.size() > 0) {

                        for (IndexInfo newIndex: newTable.indexes) {
                            if (oldTable.indexes != null && oldTable.indexes.size() > 0) {
                                for (IndexInfo oldIndex: oldTable.indexes) {
                                    if (SqlUtils.isSame(oldIndex.indexName, newIndex.indexName)) {
                                        // Both index definitions are built with empty quote
                                        // strings and the same flags. The comparison therefore
                                        // looks only at the definition text, not at quoting or
                                        // owners.
                                        if(SqlUtils.isSame(IndexKeyBuilder.buildIndexSql(dialect, oldIndex, newTable, delimiter, lineDelimiter, "", "", false, true), IndexKeyBuilder.buildIndexSql(dialect, newIndex, newTable, delimiter, lineDelimiter, "", "", false, true))){
                                            // A separator is written only when the script already
                                            // has content, so the script never starts with one.
                                            script.append(script.length() > 0 ? SqlUtils.statementSeparator(delimiter, false) : "");
                                            script.append("ALTER INDEX ");
                                            // The old index's qualified name is used, which is the
                                            // same as the new one because the pair was matched by
                                            // name.
                                            script.append(oldIndex.qualifiedIndexName(dialect, includeOwners, quoteStart, quoteEnd));
                                            script.append(" REBUILD ONLINE NOLOGGING");
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // Primary-key and unique constraints get the same treatment as indexes: when
                    // the old and new constraint SQL match by name and text, an ALTER INDEX
                    // REBUILD is issued under the constraint's qualified name.
                    if (newTable.constraints != null && newTable.constraints.size() > 0) {

                        for (Object newConstraint : newTable.constraints) {
                            // Only ColumnRef entries flagged as primary key or unique take part.
                            // Any other constraint object in the list is passed over.
                            if (newConstraint instanceof ColumnRef && (((ColumnRef) newConstraint).isPrimaryKey() || ((ColumnRef) newConstraint).isUnique())) {
                                for (Object oldConstraint : oldTable.constraints) {
                                    if (oldConstraint instanceof ColumnRef && (((ColumnRef) oldConstraint).isPrimaryKey() || ((ColumnRef) oldConstraint).isUnique())) {
                                        if (SqlUtils.isSame(((ColumnRef) oldConstraint)._name, ((ColumnRef) newConstraint)._name)) {
                                            // As with indexes, both constraint SQL strings are
                                            // built with empty quotes and the same flags, so only
                                            // real definition changes stop the rebuild.
                                            if(SqlUtils.isSame(ConstraintSql.buildConstraintSql(dialect, (ColumnRef) oldConstraint, newTable, lineDelimiter, delimiter, "", "", false, true), ConstraintSql.buildConstraintSql(dialect, (ColumnRef) newConstraint, newTable, lineDelimiter, delimiter, "", "", false, true))){
                                                script.append(script.length() > 0 ? SqlUtils.statementSeparator(delimiter, false) : "");
                                                script.append("ALTER INDEX ");
                                                script.append(((ColumnRef) oldConstraint).qualifiedConstraintName(dialect, includeOwners, quoteStart, quoteEnd));
                                                script.append(" REBUILD ONLINE NOLOGGING");
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        else if (dialect.isHana()) {
            // These statements are collected in their own builder. statementTerminator (line
            // break, delimiter, line break) is written only between statements, never before the
            // first or after the last.
            StringBuilder hanaScripts = new StringBuilder();
            String statementTerminator = nl + delimiter + nl;

            // The raw hanaAlterClause text follows the table name after a space and the indent, on
            // the same line rather than on a new one.
            if (SqlUtils.isDifferent(oldTable.hanaAlterClause, newTable.hanaAlterClause)) {
                hanaScripts.append((hanaScripts.length() > 0) ? statementTerminator : "");
                hanaScripts.append("ALTER TABLE ").append(tableName);
                hanaScripts.append(" ").append(indent);
                hanaScripts.append(newTable.hanaAlterClause);
            }
            // The boolean maps to the keyword. For example, autoMerge going from false to true
            // gives "ALTER TABLE t", a line break, the indent, then "ENABLE AUTOMERGE".
            if (SqlUtils.isDifferent(oldTable.autoMerge, newTable.autoMerge)) {
                hanaScripts.append((hanaScripts.length() > 0) ? statementTerminator : "");
                hanaScripts.append("ALTER TABLE ").append(tableName);
                hanaScripts.append(nl).append(indent);
                String autoFlag = newTable.autoMerge ? "ENABLE" : "DISABLE";
                hanaScripts.append(autoFlag).append(" AUTOMERGE");
            }
            // The new unload priority is written as it stands, with no range check.
            if (SqlUtils.isDifferent(oldTable.unloadPriority, newTable.unloadPriority)) {
                hanaScripts.append((hanaScripts.length() > 0) ? statementTerminator : "");
                hanaScripts.append("ALTER TABLE ").append(tableName);
                hanaScripts.append(nl).append(indent);
                hanaScripts.append("UNLOAD PRIORITY ").append(newTable.unloadPriority);
            }
            // Schema flexibility uses the same ENABLE/DISABLE mapping as auto-merge, in its own
            // statement.
            if (SqlUtils.isDifferent(oldTable.schemaFlexibility, newTable.schemaFlexibility)) {
                hanaScripts.append((hanaScripts.length() > 0) ? statementTerminator : "");
                hanaScripts.append("ALTER TABLE ").append(tableName);
                hanaScripts.append(nl).append(indent);
                String autoFlag = newTable.schemaFlexibility ? "ENABLE" : "DISABLE";
                hanaScripts.append(autoFlag).append(" SCHEMA FLEXIBILITY");
            }
            // The three group properties share a single SET statement that holds only the
            // sub-clauses that changed. For example, when only groupName changes, the statement
            // ends in "SET GROUP NAME " followed by the name wrapped in quoteStart and quoteEnd.
            if (SqlUtils.isDifferent(oldTable.groupType, newTable.groupType)
                    || SqlUtils.isDifferent(oldTable.groupSubtype, newTable.groupSubtype)
                    || SqlUtils.isDifferent(oldTable.groupName, newTable.groupName))
            {
                hanaScripts.append((hanaScripts.length() > 0) ? statementTerminator : "");
                hanaScripts.append("ALTER TABLE ").append(tableName);
                hanaScripts.append(nl).append(indent).append("SET");
                if (SqlUtils.isDifferent(oldTable.groupType, newTable.groupType)) {
                    hanaScripts.append(" GROUP TYPE ").append(SqlUtils.quote(newTable.groupType, quoteStart, quoteEnd));
                }
                if (SqlUtils.isDifferent(oldTable.groupSubtype, newTable.groupSubtype)) {
                    hanaScripts.append(" GROUP SUBTYPE ").append(SqlUtils.quote(newTable.groupSubtype, quoteStart, quoteEnd));
                }
                if (SqlUtils.isDifferent(oldTable.groupName, newTable.groupName)) {
                    hanaScripts.append(" GROUP NAME ").append(SqlUtils.quote(newTable.groupName, quoteStart, quoteEnd));
                }
            }
            // The collected statements are copied into the result only when at least one property
            // changed.
            if (hanaScripts.length() > 0) {
                script.append(hanaScripts);
            }
        }
        else if (dialect.isInformix()) {
            // The storage clause and the lock mode change both start from this prefix, which ends
            // in a line break.
            StringBuilder alterStartLine = new StringBuilder();
            alterStartLine.append("ALTER TABLE ");
            alterStartLine.append(tableName);
            alterStartLine.append(nl);

            String alterTableOptionsScript = StorageOptionsScript.alterOptionsClause(dialect, alterStartLine, oldStorage, newStorage, delimiter, quoteStart, quoteEnd, includeOwners,
                    StorageOptionsScript.TABLE, newTable.storageMode == 1);

            StringBuilder lockModeScript = new StringBuilder();

            String oldLockMode = oldTable.lockMode;
            String newLockMode = newTable.lockMode;
            // A statement is made only when the new lock mode is non-null and either the old one
            // is null or empty while the new one is not, or the old one is non-null and differs.
            // For example, old null and new "ROW" gives "LOCK MODE (ROW)". A null new mode never
            // produces a statement.
            if (newLockMode != null && ((oldLockMode == null || oldLockMode.length() == 0) && newLockMode.length() != 0 || (oldLockMode != null && !oldLockMode.equals(newLockMode)))) {
                // The full prefix is copied in, so the lock mode change is a complete ALTER TABLE
                // statement of its own.
                lockModeScript.append(alterStartLine);
                lockModeScript.append("LOCK MODE (").append(newLockMode).append(")");
                lockModeScript.append(nl);
            }


            // The storage options script comes first, then the lock mode script.
            if (alterTableOptionsScript != null && alterTableOptionsScript.length() > 0) {
                script.append(alterTableOptionsScript);
            }

            if (lockModeScript != null && lockModeScript.length() > 0) {
                script.append(lockModeScript);
            }
            lockModeScript.setLength(0);

        } else if (dialect.mySqlVersionCheck(4, DatabaseDialect.CHARSET_VERSION)) {

            // Character set, collation and encryption are each collected as a fragment that begins
            // with a line break. This lets them be stacked under one ALTER TABLE header.
            StringBuilder characterSet = new StringBuilder();
            StringBuilder collate = new StringBuilder();
            StringBuilder encryption = new StringBuilder();
            // A changed character set is written wrapped in the caller's quote strings.
            if (SqlUtils.isDifferentText(oldTable.characterSet, newTable.characterSet, true, true)) {
                characterSet.append(nl).append("CHARACTER SET ").append(SqlUtils.quote(newTable.characterSet, quoteStart, quoteEnd));
            }
            if (SqlUtils.isDifferentText(oldTable.collation, newTable.collation, true, true)) {
                collate.append(nl).append("COLLATE ").append(SqlUtils.quote(newTable.collation, quoteStart, quoteEnd));
            }
            // Encryption is compared only when the version check passes. Its value is read from
            // each storage object's properties map under the key "ENCRYPTION".
            if (dialect.mySqlVersionCheck(4, DatabaseDialect.ENCRYPTION_VERSION)) {
                String newEncryption = newStorage.properties.get("ENCRYPTION");
                String oldEncryption = oldStorage.properties.get("ENCRYPTION");
                if (SqlUtils.isDifferentText(newEncryption, oldEncryption, true, true)) {
                    // When the new value is null, a pair of double-quote characters is written as
                    // the option value. Otherwise the value is written unquoted.
                    encryption.append(nl).append("ENCRYPTION = ").append(newEncryption == null ? "\"\"" : newEncryption);
                }
            }
            // All changed fragments go into one statement. For example, when only the collation
            // differs, the output is "ALTER TABLE t", a line break, then "COLLATE " and the quoted
            // collation.
            if (characterSet.length() > 0 || collate.length() > 0 || encryption.length() > 0) {
                script.append("ALTER TABLE ").append(tableName);
                script.append((characterSet.length() > 0) ? characterSet : "");
                script.append((collate.length() > 0) ? collate : "");
                script.append((encryption.length() > 0) ? encryption : "");
            }

        } else if (dialect.isSybaseASE()) {
            // Every option here becomes its own complete ALTER TABLE statement. A separator is
            // placed before each statement except the first.
            StringBuilder alterStartLine = new StringBuilder();
            alterStartLine.append("ALTER TABLE ").append(tableName).append(nl);
            StringBuilder options = new StringBuilder();

            // lockScheme values 1, 2 and 3 map to ALLPAGES, DATAPAGES and DATAROWS. A change to
            // any other value emits nothing.
            if (oldTable.lockScheme != newTable.lockScheme) {
                if (newTable.lockScheme == 1) {
                    options.append(options.length() > 0 ? SqlUtils.statementSeparator(delimiter, false) : "");
                    options.append(alterStartLine).append("LOCK ALLPAGES");
                }
                else if (newTable.lockScheme == 2) {
                    options.append(options.length() > 0 ? SqlUtils.statementSeparator(delimiter, false) : "");
                    options.append(alterStartLine).append("LOCK DATAPAGES");
                }
                else if (newTable.lockScheme == 3) {
                    options.append(options.length() > 0 ? SqlUtils.statementSeparator(delimiter, false) : "");
                    options.append(alterStartLine).append("LOCK DATAROWS");
                }
            }

            if (dialect.aseVersionCheck(4, DatabaseDialect.INDEX_COMPRESSION_VERSION)) {
                // The target is PAGE whenever the new index compression is non-blank and NONE when
                // it is blank, so only on or off is expressed, whatever the exact value.
                if (SqlUtils.isDifferentOption(oldStorage.indexCompression, newStorage.indexCompression, true)) {
                    options.append(options.length() > 0 ? SqlUtils.statementSeparator(delimiter, false) : "");
                    options.append(alterStartLine).append("SET index_compression = ").append(SqlUtils.isNotBlank(newStorage.indexCompression) ? "PAGE" : "NONE");
                }
            }

            if (dialect.aseVersionCheck(4, DatabaseDialect.INDEX_COMPRESSION_VERSION)) {
                // Residual-data erasure is checked under the index-compression version gate. A new
                // value of -1 emits no statement even when it differs; other values are turned
                // into text by eraseResidualDataText.
                if (SqlUtils.isDifferentValue(oldStorage.eraseResidualData, newStorage.eraseResidualData)) {
                    if(newStorage.eraseResidualData != -1) {
                        options.append(options.length() > 0 ? SqlUtils.statementSeparator(delimiter, false) : "");
                        options.append(alterStartLine).append("SET erase residual data ").append(HiveStorageOptions.eraseResidualDataText(newStorage.eraseResidualData));
                    }
                }
                // The boolean latch-free-index flag maps to ON or OFF.
                if (oldStorage.latchFreeIndex != newStorage.latchFreeIndex) {
                    options.append(options.length() > 0 ? SqlUtils.statementSeparator(delimiter, false) : "");
                    options.append(alterStartLine).append("SET latch_free_index = ").append(newStorage.latchFreeIndex ? "ON" : "OFF");
                }
            }

            if (dialect.aseVersionCheck(4, DatabaseDialect.TRANSFER_TABLE_VERSION)) {
                // The transfer-table flag maps to ON or OFF and needs the transfer-table version.
                if (oldStorage.transferTable != newStorage.transferTable) {
                    options.append(options.length() > 0 ? SqlUtils.statementSeparator(delimiter, false) : "");
                    options.append(alterStartLine).append("SET TRANSFER TABLE ").append(newStorage.transferTable ? "ON" : "OFF");
                }
            }

            if (dialect.aseVersionCheck(4, DatabaseDialect.COMPRESSION_VERSION)) {
                // A compression change is emitted only when the new value is non-blank, so
                // clearing compression produces no statement.
                if (SqlUtils.notSame(oldStorage.compression, newStorage.compression) && SqlUtils.isNotBlank(newStorage.compression)) {
                    options.append(options.length() > 0 ? SqlUtils.statementSeparator(delimiter, false) : "");
                    options.append(alterStartLine).append("SET COMPRESSION = ").append(newStorage.compression);
                }

                // Only a move away from DEFERRED_ALLOCATION emits IMMEDIATE_ALLOCATION. Every
                // other change of allocation is left alone.
                if (SqlUtils.notSame(oldStorage.allocation, newStorage.allocation) && SqlUtils.isSame(oldStorage.allocation, "DEFERRED_ALLOCATION")) {
                    options.append(options.length() > 0 ? SqlUtils.statementSeparator(delimiter, false) : "");
                    options.append(alterStartLine).append("IMMEDIATE_ALLOCATION");
                }
            }

            if (dialect.aseVersionCheck(4, DatabaseDialect.TRANSFER_TABLE_VERSION)) {
                // DML logging follows the same rule: a changed but blank new value emits nothing.
                if (SqlUtils.notSame(oldStorage.dmlLogging, newStorage.dmlLogging) && SqlUtils.isNotBlank(newStorage.dmlLogging)) {
                    options.append(options.length() > 0 ? SqlUtils.statementSeparator(delimiter, false) : "");
                    options.append(alterStartLine).append("SET DML_LOGGING = ").append(newStorage.dmlLogging);
                }
            }

            if (dialect.aseVersionCheck(4, DatabaseDialect.COMPRESSION_VERSION)) {
                // The new LOB compression value is written as it stands after the equals sign.
                if (SqlUtils.isDifferentValue(oldStorage.lobCompression, newStorage.lobCompression)) {
                    options.append(options.length() > 0 ? SqlUtils.statementSeparator(delimiter, false) : "");
                    options.append(alterStartLine).append("SET LOB_COMPRESSION = ").append(newStorage.lobCompression);
                }
            }

            // The option statements are copied into the result only when at least one was built.
            if (options.length() > 0) {
                script.append(options);
            }
            options.setLength(0);

        } else if (dialect.isSybaseAnywhere()) {
            // Unlike the other branches, here each statement ends with a separator, so a non-empty
            // result always ends with one.
            StringBuilder alterStartLine = new StringBuilder();
            alterStartLine.append("ALTER TABLE ").append(tableName).append(nl);
            StringBuilder options = new StringBuilder();
            if (oldTable.pctFree != newTable.pctFree) {
                // A negative new pctFree resets the option with PCTFREE DEFAULT. For example, a
                // new value of 20 gives "ADD PCTFREE 20".
                if (newTable.pctFree >= 0) {
                    options.append(alterStartLine);
                    options.append("ADD PCTFREE ").append(newTable.pctFree);
                    options.append(SqlUtils.statementSeparator(delimiter, false));
                } else {
                    options.append(alterStartLine);
                    options.append("PCTFREE DEFAULT");
                    options.append(SqlUtils.statementSeparator(delimiter, false));
                }
            }
            // The encryption flag change is written as ENCRYPTED or NOT ENCRYPTED in its own
            // statement.
            if (oldTable.encrypted != newTable.encrypted) {
                options.append(alterStartLine);
                if (newTable.encrypted)
                    options.append("ENCRYPTED");
                else
                    options.append("NOT ENCRYPTED");
                options.append(SqlUtils.statementSeparator(delimiter, false));
            }

            if (options.length() > 0) {
                script.append(options);
            }
            options.setLength(0);

        } else if (dialect.isSybaseIQ()) {
            StringBuilder alterStartLine = new StringBuilder();
            alterStartLine.append("ALTER TABLE ").append(tableName).append(nl);
            // Null dbspace values become empty strings, so the comparison below is null-safe.
            String oldMoveTo = SqlUtils.valueOr(oldTable.dbspace, "");
            String newMoveTo = SqlUtils.valueOr(newTable.dbspace, "");
            StringBuilder options = new StringBuilder();
            // MOVE TO is emitted only for a non-blank target, so moving a table back to an unset
            // dbspace produces nothing.
            if (SqlUtils.notSame(oldMoveTo, newMoveTo) && SqlUtils.isNotBlank(newMoveTo)) {
                options.append(alterStartLine).append(indent).append("MOVE TO ").append(newMoveTo);
            }

            if (dialect.iqVersionCheck(4, DatabaseDialect.RLV_STORE_VERSION)) {
                // The RLV check runs when the new flag is non-null or the old flag does not match
                // "F". Its direction comes from the old flag alone: an old "F" gives ENABLE and
                // anything else gives DISABLE. For example, old "F" and new "T" gives "ENABLE RLV
                // STORE".
                if ((newTable.rlvStoreFlag != null) || !SqlUtils.matchesValue(oldTable.rlvStoreFlag, "F", false, true)) {
                    if (SqlUtils.notSame(oldTable.rlvStoreFlag, newTable.rlvStoreFlag)) {
                        options.append(options.length() > 0 ? SqlUtils.statementSeparator(delimiter, false) : "");
                        options.append(alterStartLine).append(indent);
                        options.append((SqlUtils.matchesValue(oldTable.rlvStoreFlag, "F", false, true)) ? "ENABLE " : "DISABLE ").append("RLV STORE");
                    }
                }
            }
            // The collected options, if any, are appended.
            script.append((options.length() > 0) ? options : "");
            options.setLength(0);

        } else if (dialect.usesTeradataSyntax()) {
            StringBuilder alterStartLine = new StringBuilder();
            // This prefix has no trailing line break, because the options below are joined to it
            // as a comma-separated list on the same statement.
            alterStartLine.append("ALTER TABLE ").append(tableName);

            StringBuilder storageScript = new StringBuilder();
            // The storage options clause is built first. The journal and block options are then
            // merged into that statement, or into a new one.
            storageScript.append(StorageOptionsScript.alterOptionsClause(dialect, alterStartLine, oldStorage, newStorage, delimiter, quoteStart, quoteEnd, includeOwners,
                    StorageOptionsScript.TABLE, newTable.storageMode == 1));

            StringBuilder journalOptionScript = new StringBuilder();

            // Each option in journalOptionScript begins with ", " so the options can be joined
            // onto an existing ALTER TABLE line. The protection clause is added only when its type
            // changed and the clause text is non-blank.
            if (oldTable.protectionType != newTable.protectionType && SqlUtils.isNotBlank(newTable.getProtectionClause())) {
                journalOptionScript.append(", ").append(newTable.getProtectionClause());
            }
            // The journal table name and owner are normalized to empty strings. A change in either
            // one restates both together.
            String oldWiteJournalTableName = SqlUtils.valueOr(oldTable.journalTableName, "");
            String newWiteJournalTableName = SqlUtils.valueOr(newTable.journalTableName, "");
            String oldWiteJournalTableOwner = SqlUtils.valueOr(oldTable.journalTableOwner, "");
            String newWiteJournalTableOwner = SqlUtils.valueOr(newTable.journalTableOwner, "");

            // with journal table
            if (SqlUtils.notSame(oldWiteJournalTableName, newWiteJournalTableName) || SqlUtils.notSame(oldWiteJournalTableOwner, newWiteJournalTableOwner)) {
                // Owner and name are joined and quoted as one qualified name by quoteQualified.
                journalOptionScript.append(", WITH JOURNAL TABLE = ").append(SqlUtils.quoteQualified(newWiteJournalTableOwner, newWiteJournalTableName, quoteStart, quoteEnd));
            }

            String oldBeforeJournal = SqlUtils.valueOr(oldTable.beforeJournal, "");
            String newBeforeJournal = SqlUtils.valueOr(newTable.beforeJournal, "");

            if (SqlUtils.notSame(oldBeforeJournal, newBeforeJournal)) {
                // The new value is used as a keyword prefix. For example, "NO" gives ", NO BEFORE
                // JOURNAL".
                journalOptionScript.append(", ").append(newBeforeJournal).append(" BEFORE JOURNAL");
            }


            String oldAfterJournal = SqlUtils.valueOr(oldTable.afterJournal, "");
            String newAfterJournal = SqlUtils.valueOr(newTable.afterJournal, "");
            if (SqlUtils.notSame(oldAfterJournal, newAfterJournal)) {
                // After-journal follows the same pattern as before-journal.
                journalOptionScript.append(", ").append(newAfterJournal).append(" AFTER JOURNAL");
            }

            String oldChecksum = SqlUtils.valueOr(oldTable.checksum, "");
            String newChecksum = SqlUtils.valueOr(newTable.checksum, "");

            if (SqlUtils.notSame(oldChecksum, newChecksum)) {
                // The checksum value is written as given after "CHECKSUM = ".
                journalOptionScript.append(", CHECKSUM = ").append(newChecksum);

            }

            String oldFreespace = SqlUtils.valueOr(oldTable.freespace, "");
            String newFreespace = SqlUtils.valueOr(newTable.freespace, "");

            if (SqlUtils.notSame(oldFreespace, newFreespace)) {
                // Integer.valueOf is called only to validate the value, and its result is
                // discarded. "10" gives ", FREESPACE = 10", while a non-numeric value such as "10
                // PERCENT" throws, is caught, and the option is dropped without a message.
                try {
                    Integer.valueOf(newFreespace);
                    journalOptionScript.append(", FREESPACE = ").append(newFreespace);
                } catch (Exception ignore) {
                }
            }

            String oldMergeBlockRatio = SqlUtils.valueOr(oldTable.mergeBlockRatio, "");
            String newMergeBlockRatio = SqlUtils.valueOr(newTable.mergeBlockRatio, "");

            if (SqlUtils.notSame(oldMergeBlockRatio, newMergeBlockRatio) && SqlUtils.isNotBlank(newMergeBlockRatio)) {
                // DEFAULT or NO, in any case, is written as a keyword, as in ", NO MERGEBLOCKRATIO
                // ". A whole number becomes ", MERGEBLOCKRATIO = 60 PERCENT". Any other value is
                // dropped.
                if (newMergeBlockRatio.equalsIgnoreCase("DEFAULT") || newMergeBlockRatio.equalsIgnoreCase("NO")) {
                    journalOptionScript.append(", ").append(newMergeBlockRatio).append(" MERGEBLOCKRATIO ");
                }
                else {
                    try {
                        Integer.valueOf(newMergeBlockRatio);
                        journalOptionScript.append(", MERGEBLOCKRATIO = ").append(newMergeBlockRatio).append(" PERCENT");
                    } catch (Exception ignore) {
                    }
                }
            }

            String oldDataBlockSize = SqlUtils.valueOr(oldTable.dataBlockSize, "");
            String newDataBlockSize = SqlUtils.valueOr(newTable.dataBlockSize, "");

            if (SqlUtils.notSame(oldDataBlockSize, newDataBlockSize) && SqlUtils.isNotBlank(newDataBlockSize)) {
                // The tests run on an upper-cased copy. KILOBYTES is tested before KBYTES, and
                // KBYTES before BYTES, because each longer unit contains the shorter one. For
                // example, "= 64 kbytes" is reduced to "64" and written as ", DATABLOCKSIZE = 64
                // KBYTES".
                String newDataBlockSizeStr = newDataBlockSize.toUpperCase();
                if (newDataBlockSizeStr.contains("DEFAULT"))
                    journalOptionScript.append(", DEFAULT DATABLOCKSIZE");
                else if (newDataBlockSizeStr.contains("MIN"))
                    journalOptionScript.append(", MINIMUM DATABLOCKSIZE");
                else if (newDataBlockSizeStr.contains("MAX"))
                    journalOptionScript.append(", MAXIMUM DATABLOCKSIZE");
                else if (newDataBlockSizeStr.contains("KILOBYTES")) {
                    String tmp = newDataBlockSizeStr.replace("KILOBYTES", "");
                    tmp = tmp.replace("=", "");
                    tmp = tmp.trim();
                    journalOptionScript.append(", DATABLOCKSIZE = ").append(tmp).append(" KILOBYTES");
                } else if (newDataBlockSizeStr.contains("KBYTES")) {
                    String tmp = newDataBlockSizeStr.replace("KBYTES", "");
                    tmp = tmp.replace("=", "");
                    tmp = tmp.trim();
                    journalOptionScript.append(", DATABLOCKSIZE = ").append(tmp).append(" KBYTES");
                } else if (newDataBlockSizeStr.contains("BYTES")) {
                    String tmp = newDataBlockSizeStr.replace("BYTES", "");
                    tmp = tmp.replace("=", "");
                    tmp = tmp.trim();
                    journalOptionScript.append(", DATABLOCKSIZE = ").append(tmp).append(" BYTES");
                } else {
                    // When no keyword or unit is found, the original-case value is used. It is
                    // non-null here because the non-blank check passed on a value derived from it.
                    // Equals signs are removed and the rest is trimmed, so "= 32768" gives ",
                    // DATABLOCKSIZE = 32768".
                    String tmp = newTable.dataBlockSize.replace("=", "");
                    tmp = tmp.trim();
                    journalOptionScript.append(", DATABLOCKSIZE = ").append(tmp);
                }
            }

            String oldBlockCompression = SqlUtils.valueOr(oldTable.blockCompression, "");
            String newBlockCompression = SqlUtils.valueOr(newTable.blockCompression, "");

            // Block compression is added only when it changed and the new value is non-blank.
            if (SqlUtils.notSame(oldBlockCompression, newBlockCompression) && SqlUtils.isNotBlank(newBlockCompression)) {
                journalOptionScript.append(", BLOCKCOMPRESSION = ").append(newBlockCompression);
            }


            // When a storage statement exists, its trailing separator is cut off by that
            // separator's length. The journal options are appended and the separator is added
            // back, giving one statement. When there is no storage statement, the options follow
            // the bare prefix and no separator is added.
            if (storageScript != null && storageScript.length() > 0) {
                script.append(storageScript);
                if (journalOptionScript.length() > 0) {
                    script.replace(script.length() - SqlUtils.statementSeparator(delimiter, false).length(), script.length(), "");
                    script.append(journalOptionScript);
                    script.append(SqlUtils.statementSeparator(delimiter, false));
                }
            } else if (journalOptionScript.length() > 0) {
                script.append(alterStartLine);
                script.append(journalOptionScript);
            }


        } else if (dialect.isMongoDB()) {
            // A capped collection is set up only when capping is turned on. Turning capping off
            // emits nothing.
            if (newTable.capped && !oldTable.capped) {
                script.append("ALTER COLLECTION ");
                script.append(tableName);
                script.append(" CAPPED SIZE ").append(newTable.cappedSize);
            }

            // check validator change
            boolean validatorChanged = false;
            boolean validationActionChanged = false;
            boolean validationLevelChanged = false;
            // A validation setting counts as changed only when the new value is non-blank and
            // differs from the old one. Clearing a setting never counts as a change.
            if (StringUtil.isNotBlank(newTable.validator) && !newTable.validator.equals(oldTable.validator)) {
                validatorChanged = true;
            }
            if (StringUtil.isNotBlank(newTable.validationAction) && !newTable.validationAction.equals(oldTable.validationAction)) {
                validationActionChanged = true;
            }
            if (StringUtil.isNotBlank(newTable.validationLevel) && !newTable.validationLevel.equals(oldTable.validationLevel)) {
                validationLevelChanged = true;
            }
            if (validatorChanged || validationActionChanged || validationLevelChanged) {
                // The three flags tell buildCollModCommand which parts to include. Its result is
                // wrapped in "EVAL( ... )" as a statement of its own.
                String evalScript = AlterTableScripts.buildCollModCommand(dialect, newTable, validatorChanged, validationLevelChanged, validationActionChanged);
                if (StringUtil.isNotBlank(evalScript)) {
                    // A separator is added only when a capped statement was already written.
                    if (script.length() > 0) {
                        script.append(SqlUtils.statementSeparator(delimiter, false));
                    }
                    script.append("EVAL( ").append(evalScript).append(" )");
                }
            }
        } else if (dialect.isHive()) {
            // If Serde properties are changed
            if (StringUtil.isNotBlank(newStorage.serdeProperties) && !newStorage.serdeProperties.equals(oldStorage.serdeProperties)) {
                // Each change in this dialect is a complete statement followed by a separator, so
                // a non-empty result ends with a separator.
                script.append("ALTER TABLE ").append(tableName).append(" SET SERDEPROPERTIES (").append(newStorage.serdeProperties).append(")");
                script.append(SqlUtils.statementSeparator(delimiter, false));
            }
            // If Table properties are changed
            if (StringUtil.isNotBlank(newStorage.tableProperties) && !newStorage.tableProperties.equals(oldStorage.tableProperties)) {
                script.append("ALTER TABLE ").append(tableName).append(" SET TBLPROPERTIES (").append(newStorage.tableProperties).append(")");
                script.append(SqlUtils.statementSeparator(delimiter, false));
            }
            // If cluster column or sort column or bucket number is changed
            if (StringUtil.isNotBlank(newStorage.clusteredBy) && (!newStorage.clusteredBy.equals(oldStorage.clusteredBy) || (StringUtil.isNotBlank(newStorage.sortedBy) && !newStorage.sortedBy.equals(oldStorage.sortedBy)) || (StringUtil.isNotBlank(newStorage.buckets) && !newStorage.buckets.equals(oldStorage.buckets)))) {
                // The statement is emitted when clusteredBy is non-blank and the clustering, sort
                // or bucket value changed. All non-empty parts are then restated, because they
                // form one clause.
                script.append("ALTER TABLE ").append(tableName);
                if (StringTools.isNotEmpty(newStorage.clusteredBy)) {
                    // The comma-separated column list is quoted through StringTools.quoteList with
                    // the caller's quote strings.
                    script.append(nl).append("CLUSTERED BY (").append(StringTools.quoteList(newStorage.clusteredBy, ",", quoteStart, quoteEnd)).append(") ");
                }
                if (StringTools.isNotEmpty(newStorage.sortedBy)) {
                    script.append(nl).append("SORTED BY (").append(StringTools.quoteList(newStorage.sortedBy, ",", quoteStart, quoteEnd)).append(") ");
                }
                if (StringTools.isNotEmpty(newStorage.buckets)) {
                    // The bucket count is written unquoted between INTO and BUCKETS.
                    script.append(nl).append("INTO ").append(newStorage.buckets).append(" BUCKETS");
                }
                script.append(SqlUtils.statementSeparator(delimiter, false));
            }

            // tables defined by a storage handler keep their file format, serde and location
            if (!"Storage Handler".equals(newTable.storageOptions.rowFormat)) {

                // If file format is modified
                if (StringUtil.isNotBlank(newStorage.fileFormat) && (!newStorage.fileFormat.equals(oldStorage.fileFormat) || !newStorage.inputFormat.equals(oldStorage.inputFormat) || !newStorage.outputFormat.equals(oldStorage.outputFormat))) {
                    // A change in file format, input format or output format triggers this
                    // statement. The placeholder file-format text means the explicit INPUTFORMAT
                    // and OUTPUTFORMAT class strings are written instead of a format name.
                    script.append("ALTER TABLE ").append(tableName).append(" SET FILEFORMAT ");
                    if ("<See below for INPUT and OUTPUT Formats>".equals(newStorage.fileFormat)) {
                        script.append("INPUTFORMAT '").append(newStorage.inputFormat).append("' OUTPUTFORMAT '").append(newStorage.outputFormat).append("'");
                    } else {
                        script.append(newStorage.fileFormat);
                    }
                    script.append(SqlUtils.statementSeparator(delimiter, false));
                }
                // if SerDe is modified
                if ("Row Format SerDe".equals(newStorage.rowFormat) && StringUtil.isNotBlank(newStorage.serde) && !newStorage.serde.equals(oldStorage.serde)) {
                    // A SerDe change is scripted only when the new row format is "Row Format
                    // SerDe" and the new SerDe is non-blank.
                    script.append("ALTER TABLE ").append(tableName).append(" SET SERDE '").append(newStorage.serde).append("'");
                    script.append(SqlUtils.statementSeparator(delimiter, false));
                }

                // If Serde Properties are modified
                String propertyValues = "";
                // Changed delimiters are gathered into one property list, with ", " before every
                // entry but the first. For example, a changed field and line delimiter give
                // "'field.delim'='X', 'line.delim'='Y'". A null new delimiter is never written.
                if (newStorage.fieldDelimiter != null && !newStorage.fieldDelimiter.equals(oldStorage.fieldDelimiter)) {
                    if (propertyValues.length() > 0) {
                        propertyValues += ", ";
                    }
                    propertyValues += "'field.delim'='" + newStorage.fieldDelimiter + "'";
                }
                if (newStorage.collectionDelimiter != null && !newStorage.collectionDelimiter.equals(oldStorage.collectionDelimiter)) {
                    if (propertyValues.length() > 0) {
                        propertyValues += ", ";
                    }
                    propertyValues += "'collection.delim'='" + newStorage.collectionDelimiter + "'";
                }
                if (newStorage.mapKeyDelimiter != null && !newStorage.mapKeyDelimiter.equals(oldStorage.mapKeyDelimiter)) {
                    if (propertyValues.length() > 0) {
                        propertyValues += ", ";
                    }
                    propertyValues += "'mapkey.delim'='" + newStorage.mapKeyDelimiter + "'";
                }
                if (newStorage.lineDelimiter != null && !newStorage.lineDelimiter.equals(oldStorage.lineDelimiter)) {
                    if (propertyValues.length() > 0) {
                        propertyValues += ", ";
                    }
                    propertyValues += "'line.delim'='" + newStorage.lineDelimiter + "'";
                }
                if (newStorage.escapeDelimiter != null && !newStorage.escapeDelimiter.equals(oldStorage.escapeDelimiter)) {
                    if (propertyValues.length() > 0) {
                        propertyValues += ", ";
                    }
                    propertyValues += "'escape.delim'='" + newStorage.escapeDelimiter + "'";
                }

                // check if there is a change in properties
                if (propertyValues.length() > 0) {
                    // The collected delimiter properties are written as a single SET
                    // SERDEPROPERTIES statement.
                    script.append("ALTER TABLE ").append(tableName).append(" SET SERDEPROPERTIES (").append(propertyValues).append(")");
                    script.append(SqlUtils.statementSeparator(delimiter, false));
                }

                // The external flag has been modified
                if (newTable.storageOptions.external && oldStorage.external != newStorage.external) {
                    // need to change the table property to 'EXTERNAL'='TRUE', if it has been 'managed table' earlier.
                    script.append("ALTER TABLE ").append(tableName);
                    // A change of the external flag is detected by comparing the two storage
                    // objects. Whether the table becomes TRUE or FALSE is read from
                    // newTable.storageOptions.external.
                    script.append(nl).append(" SET TBLPROPERTIES ('EXTERNAL'='TRUE')");
                    script.append(SqlUtils.statementSeparator(delimiter, false));
                }
                if (!newTable.storageOptions.external && oldStorage.external != newStorage.external) {
                    // need to change the table property to 'EXTERNAL'='FALSE', if it has been 'external table' earlier.
                    script.append("ALTER TABLE ").append(tableName);
                    // The reverse case sets the property back to FALSE when the new table is not
                    // external.
                    script.append(nl).append(" SET TBLPROPERTIES ('EXTERNAL'='FALSE')");
                    script.append(SqlUtils.statementSeparator(delimiter, false));
                }

                // A changed, non-blank location is written as a single-quoted path.
                if (StringUtil.isNotBlank(newStorage.location) && !newStorage.location.equals(oldStorage.location)) {
                    script.append("ALTER TABLE ").append(tableName).append(" SET LOCATION '").append(newStorage.location).append("'");
                    script.append(SqlUtils.statementSeparator(delimiter, false));
                }
            }
        }
        // An empty string is returned when the matched branch found no differences, or when the
        // dialect matched no branch at all.
        return script.toString();
    }

    /**
     * Builds a shell-style drop call from the raw collection name, without quoting or a schema
     * prefix.
     */
    public static String mongoDropCollection(DatabaseDialect wdk,
            TableInfo table)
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
    public static String dropTableBasic(DatabaseDialect wdk, TableInfo table,
            String pstsep, String dqs, String dqe, boolean isFQN, boolean ifExists)
    {
        // One flag controls both qualification and quoting here.
        return dropTable(wdk, table, pstsep, dqs, dqe, isFQN, isFQN, ifExists);
    }

    public static String dropTable(DatabaseDialect wdk, TableInfo table,
            String pstsep, String dqs, String dqe, boolean isFQN,
            boolean isQuote, boolean exists)
    {
        // Passes cascade as false and no terminator, so no PURGE statement is ever added on this
        // path.
        return dropTableStatement(wdk, table, pstsep, dqs, dqe, isFQN, isQuote, exists, false, null);
    }

    /**
     * Builds the DROP TABLE (or DROP COLLECTION) statement for the dialect.
     * On Oracle, when cascade is set, a PURGE TABLE statement follows.
     *
     * @return String DDL
     */
    public static String dropTableStatement(DatabaseDialect wdk, TableInfo table,
            String pstsep, String dqs, String dqe, boolean isFQN,
            boolean isQuote, boolean ifExists, boolean cascade,
            String terminatorString)
    {
        // Without ifExists, the keyword and the name style are chosen per dialect. With ifExists,
        // each dialect gets its own form of existence check.
        StringBuilder buf = new StringBuilder();

        String lineBreak = ScriptUtils.getLineSeparator();
        if (!ifExists)
        {
            if (wdk.isMongoDB())
            {
                buf.append("DROP COLLECTION ");
            } else
            {
                buf.append("DROP TABLE ");
            }

            // The name form differs by dialect. isCassandra uses the full name with isFQN.
            // isBigQuery normalizes schema and name to the dialect's name case. isHive uses the
            // full name with quoting forced off. All others use getQualifiedName, which ignores
            // isFQN.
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
            // The tests run in order, so a dialect for which IF_EXISTS_FEATURE is supported gets
            // DROP TABLE IF EXISTS before any of the later checks are reached.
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
                // These dialects get a guard line, "IF OBJECT_ID('schema.name') IS NOT NULL",
                // followed by a line break and then the DROP. The name inside OBJECT_ID is the raw
                // schema and name joined by a dot, with no quote strings.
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
                // With ifExists set, a collection is dropped with no existence check.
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
                // A dialect matching none of the checks gets a plain DROP TABLE, even though
                // ifExists was requested.
                buf.append("DROP TABLE ");
                buf.append(table.getQualifiedName(wdk, isQuote, dqs, dqe));
            }
        }
        // When cascade is set on isOracle(), a PURGE TABLE statement is added. It is separated by
        // the default statement separator when terminatorString is blank, and by the formatted
        // terminator otherwise.
        if (wdk.isOracle() && cascade)
        {
            buf.append(ScriptUtils.isBlank(terminatorString) ? ScriptUtils.getStatementSeparator() : ScriptUtils.formatTerminator(terminatorString, false));
            buf.append("PURGE TABLE ").append(table.getQualifiedName(wdk, isQuote, dqs, dqe));
        }
        return buf.toString();
    }

    /**
     * Null owners are treated as empty, and equal owners return null. Different owners produce a
     * statement only for the four dialects checked below; any other dialect gets an empty string.
     */
    public static String alterTableOwner(DatabaseDialect wdk,
            TableInfo oldDef, TableInfo newDef, String dsqn,
            String psqn, String dqs, String dqe, boolean isQuoteFQN)
    {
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
            // The statement names the table by its new definition. The new owner is wrapped
            // directly in dqs and dqe, whatever the quoting flag is.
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
            TableInfo oldDef, TableInfo newDef, String dsqn,
            String psqn, String dqs, String dqe, boolean isQuoteFQN)
    {
        // Schema names are compared with nulls taken as empty. Equal schemas return null.
        String oldSchema = ScriptUtils.nullToEmpty(oldDef.getSchemaName());
        String newSchema = ScriptUtils.nullToEmpty(newDef.getSchemaName());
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
            // Only isVertica() produces a statement. Every other dialect, isNetezza() included,
            // returns null.
            String tblName;
            String schemaName = oldSchema;
            if (schemaName.length() > 0)
            {
                // The old schema, quoted with dqs and dqe, is prefixed because the table is still
                // in that schema when the statement runs. The table part comes from the new
                // definition with its flag set to false. With no old schema, only that table part
                // is used.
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

    public static String renameTable(DatabaseDialect wdk, TableInfo oldDef,
            TableInfo newDef, String dsqn, String psqn,
            String dqs, String dqe, boolean isQuoteFQN)
    {
        // Names are trimmed before they are compared, so a difference in whitespace alone returns
        // null.
        String oldName = oldDef.getName();
        String newName = newDef.getName();

        oldName = oldName.trim();
        newName = newName.trim();

        if (oldName.equals(newName))
        {
            return null;
        }

        ScriptUtils.nullToEmpty(oldDef.getSchemaName()).trim();

        String sql = null;

        if (wdk.isApacheDerby() || wdk.isDB2()
            || wdk.isDB2iSeries() || wdk.isDB2zOS()
            || wdk.isInformix() || wdk.isMySQL())
        {
            // The source name uses the caller's quoting flag. The target is built with the flag
            // set to false.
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
            // The old qualified name and the bare new name are passed to sp_rename as N-prefixed
            // literals. The object type argument is wrapped in dqs and dqe.
            String tbl = oldDef.getQualifiedName(wdk, isQuoteFQN, dqs, dqe);
            String type = ScriptUtils.quoted("OBJECT", dqs, dqe);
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
            // These dialects share the ALTER TABLE ... RENAME TO form, with the target built with
            // the flag set to false.
            String bfrom = oldDef.getQualifiedName(wdk, isQuoteFQN, dqs, dqe);
            String bto = newDef.getQualifiedName(wdk, false, dqs, dqe);
            sql = new StringBuilder("ALTER TABLE ")
                .append(bfrom)
                .append(" RENAME TO ")
                .append(bto)
                .toString();
        } else if (wdk.isSybaseAnywhere() || wdk.isSybaseIQ())
        {
            // This form omits TO and otherwise matches the branch above.
            String bfrom = oldDef.getQualifiedName(wdk, isQuoteFQN, dqs, dqe);
            String bto = newDef.getQualifiedName(wdk, false, dqs, dqe);
            sql = new StringBuilder("ALTER TABLE ")
                .append(bfrom)
                .append(" RENAME ")
                .append(bto)
                .toString();
        } else if (wdk.isSybaseASE())
        {
            // Both names are built with the flag off and null quote strings, so no quote
            // characters reach the sp_rename literals.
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
            // This check comes after the named dialects, so it only applies to dialects not
            // matched above. Unlike the other branches, it quotes both names with isQuoteFQN.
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
            // The source uses the caller's flag and the target is built with the flag set to
            // false, as in the first RENAME TABLE branch.
            String to = newDef.getQualifiedName(wdk, false, dqs, dqe);
            sql = new StringBuilder("RENAME TABLE ")
                .append(from)
                .append(" TO ")
                .append(to)
                .toString();
        } else if (wdk.isMongoDB())
        {
            // Both collection names use the caller's quoting flag.
            String from = oldDef.getQualifiedName(wdk, isQuoteFQN, dqs, dqe);
            String to = newDef.getQualifiedName(wdk, isQuoteFQN, dqs, dqe);
            sql = new StringBuilder("RENAME COLLECTION ")
                .append(from)
                .append(" TO ")
                .append(to)
                .toString();
        }
        // Null is returned for any dialect that matched no branch.
        return sql;
    }

    /**
     * Gives the new table its system name on DB2 for iSeries.
     *
     * @return String DDL
     */
    public static String renameToSystemName(DatabaseDialect wdk, TableInfo oldDef,
            TableInfo newDef, String dsqn, String psqn,
            String dqs, String dqe, boolean isQuoteFQN)
    {
        String sql = null;
        // A statement is produced only for isDB2iSeries() with a non-blank system name. Otherwise
        // the result is null.
        if (wdk.isDB2iSeries() && ScriptUtils.isNotBlank(newDef.systemName))
        {
            // The table name is qualified only when SYSTEM_NAME_FEATURE is enabled and the caller
            // asked for quoted qualified names. The system name is written as given.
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
    public static String labelTable(DatabaseDialect wdk, TableInfo oldDef,
            TableInfo newDef, String dsqn, String psqn,
            String dqs, String dqe, boolean isQuoteFQN)
    {
        String sql = null;
        // For isDB2iSeries() a label statement is always built from the new definition, whether or
        // not the label changed. Other dialects get null.
        if (wdk.isDB2iSeries())
        {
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

    public static String formatColumnList(TableInfo table, String pqs, String pqe)
    {
        StringBuilder colBuffer = new StringBuilder();
        // Only columns with a positive key sequence are included, in that sequence's order. Each
        // name is wrapped in pqs and pqe and joined by ", ", and the result is empty when there
        // are none. For example, keys b=2 and a=1 with double quotes give "a", "b".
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
    public static ArrayList<String> sortedColumnNames(TableInfo table)
    {
        ArrayList<String> columnNames = new ArrayList<String>();
        // A null table, or a table with no columns, gives an empty list rather than null.
        ArrayList<ColumnInfo> columns = (table == null) ? null : table.getColumns();
        if ((columns != null) && (!columns.isEmpty()))
        {
            ArrayList<Integer> colKeys = new ArrayList<Integer>();
            HashMap<Integer, String> colMap = new HashMap<Integer, String>();
            for (ColumnInfo column : columns)
            {
                // Columns whose key sequence is null, zero or negative are skipped.
                if (column.keySequence != null && column.keySequence > 0)
                {
                    colKeys.add(column.keySequence);
                    // The map keeps only the last name for each sequence number, while the key
                    // list keeps every occurrence. For example, a=1 and b=1 give keys [1, 1] and
                    // the map {1: b}, so the result is [b, b].
                    colMap.put(column.keySequence, column._name);
                }
            }
            if (!colKeys.isEmpty())
            {
                // Sorting the integer keys ascending sets the output order. For example, x=2, y=1
                // and z=null give [y, x].
                Collections.sort(colKeys);
                for (Integer key : colKeys)
                {
                    columnNames.add(colMap.get(key));
                }
            }
        }
        return columnNames;
    }

    public static String computeFlextableKeys(DatabaseDialect wdk,
            TableInfo table)
    {
        // Wraps the raw table name, with no schema or quoting, in single quotes as the argument of
        // a SELECT function call.
        StringBuilder cbuf = new StringBuilder();
        cbuf.append("SELECT COMPUTE_FLEXTABLE_KEYS('");
        cbuf.append(table._name);
        cbuf.append("')");
        return cbuf.toString();
    }

    public static String computeFlextableKeysAndBuildView(DatabaseDialect wdk,
            TableInfo table)
    {
        // Same construction as above with a different function. Only the unqualified table name is
        // passed.
        StringBuilder cbuf = new StringBuilder();
        cbuf.append("SELECT COMPUTE_FLEXTABLE_KEYS_AND_BUILD_VIEW('");
        cbuf.append(table._name);
        cbuf.append("')");
        return cbuf.toString();
    }

    public static String restoreFlextableDefaultKeys(DatabaseDialect wdk,
            TableInfo table)
    {
        // Same construction, using the function that restores the default keys table and view.
        StringBuilder cbuf = new StringBuilder();
        cbuf.append("SELECT RESTORE_FLEXTABLE_DEFAULT_KEYS_TABLE_AND_VIEW('");
        cbuf.append(table._name);
        cbuf.append("')");
        return cbuf.toString();
    }

    public static String buildFlextableView(DatabaseDialect wdk,
            TableInfo table)
    {
        // Same construction. Note the space written before the opening parenthesis.
        StringBuilder cbuf = new StringBuilder();
        cbuf.append("SELECT BUILD_FLEXTABLE_VIEW ('");
        cbuf.append(table._name);
        cbuf.append("')");
        return cbuf.toString();
    }

    public static String materializeFlextableColumns(DatabaseDialect wdk,
            TableInfo table)
    {
        // Same construction for materializing columns, using only the raw table name.
        StringBuilder cbuf = new StringBuilder();
        cbuf.append("SELECT MATERIALIZE_FLEXTABLE_COLUMNS('");
        cbuf.append(table._name);
        cbuf.append("')");
        return cbuf.toString();
    }

    public static String defaultConstraintDrops(DatabaseDialect wdk,
            TableInfo table, String psqn, String pqs, String pqe,
            boolean isFQN, boolean isQuoteFQN, String terminatorString)
    {
        StringBuilder dsql = new StringBuilder();
        // Only isMssql() produces output; other dialects get an empty string. Each column with a
        // non-null default name and hasDefaultConstraint set gets one drop statement, followed by
        // a terminator.
        if (wdk.isMssql())
        {
            for (ColumnInfo column : table.getColumns())
            {
                if ((column._defaultName != null) && (column.hasDefaultConstraint))
                {
                    // A ColumnRef is built from the default constraint's name, with -1 and null as
                    // its other arguments, so that DefaultConstraintScripts.dropDefault can script
                    // the drop.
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
            TableInfo table, String lockEscalation, String pqs, String pqe,
            boolean isQuoteFQN, String terminatorString)
    {
        StringBuilder cbuf = new StringBuilder();
        if (wdk.isMssql())
        {
            /*
             * Default would be TABLE
             */
            boolean isF2;
            // The first case applies when no escalation is passed in but the table carries a
            // non-blank value other than TABLE. The table's own value is then scripted.
            isF2 = ScriptUtils.isBlank(lockEscalation) &&
                ScriptUtils.isNotBlank(table.lockEscalation) && !table.lockEscalation.equals("TABLE");
            if (isF2)
            {
                // In this case the terminator comes before the statement, not after it. For
                // example, a null argument and a table value of AUTO give the terminator, then
                // "ALTER TABLE t SET (LOCK_ESCALATION = AUTO) ".
                cbuf.append(ScriptUtils.formatTerminator(terminatorString,false));
                cbuf.append("ALTER TABLE ")
                    .append(table.getQualifiedName(wdk, isQuoteFQN, pqs, pqe))
                    .append(" SET (LOCK_ESCALATION = ")
                    .append(table.lockEscalation)
                    .append(") ");
            } else if (ScriptUtils.isNotBlank(lockEscalation) &&
                !lockEscalation.equals(table.lockEscalation))
            {
                // The second case applies when the passed escalation is non-blank and differs from
                // the table's. It writes that value with no leading terminator.
                cbuf.append("ALTER TABLE ")
                    .append(table.getQualifiedName(wdk, isQuoteFQN, pqs, pqe))
                    .append(" SET (LOCK_ESCALATION = ")
                    .append(lockEscalation)
                    .append(") ");
            }
        }
        return cbuf.toString();
    }

    public static String createTableAsSelect(DatabaseDialect wdk, TableInfo sourceTable,
            TableInfo targetTable, String pqs, String pqe,
            boolean isFQN)
    {
        StringBuilder buf = new StringBuilder();
        String sep = ScriptUtils.getLineSeparator();
        String ib = ScriptUtils.getIndent();
        // Both names use isFQN as the flag for getQualifiedName.
        String source = sourceTable.getQualifiedName(wdk, isFQN, pqs, pqe);
        String target = targetTable.getQualifiedName(wdk, isFQN, pqs, pqe);
        // These two dialects copy with SELECT * INTO. All others use CREATE TABLE ... AS SELECT.
        // In both forms the FROM or AS line starts on a new, indented line.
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
