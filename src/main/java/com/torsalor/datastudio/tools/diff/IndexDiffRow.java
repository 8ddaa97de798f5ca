package com.torsalor.datastudio.tools.diff;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptStringUtils;

import fuck.Casts;
import fuck.IndexColumn;
import fuck.Messages;
import fuck.ElementRefs;
import fuck.ElementRef;
import fuck.IndexInfo;
import fuck.HiveStorageOptions;
import fuck.IndexScriptBuilder;
import fuck.TableInfo;
import fuck.ColumnRef;
import fuck.SecurityPolicy;
import fuck.DatabaseDialect;
import fuck.BigQueryNames;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents difference info for an index
 */
public class IndexDiffRow extends SchemaSyncRow {


    /**
     * Creates new item
     * @param chain schema sync context
     * @param indexPair pair identifying the index
     */
    public IndexDiffRow(SchemaSynchronization chain, SchemaItem indexPair) {
        // Feature checks run once, while the row is built, so their messages exist before any
        // script is described.
        super(chain, indexPair);

        initIndexChecks();
    }

    /**
     * Fetches source index
     * @return source index
     */
    public final IndexInfo getSourceIndex() {
        // Callers must handle null: there may be no source object, or it may not be an IndexInfo.
        return Casts.castOrNull(getSourceObject(), IndexInfo.class);
    }

    /**
     * Fetches target index
     * @return target index
     */
    public final IndexInfo getTargetIndex() {
        return Casts.castOrNull(getTargetObject(), IndexInfo.class);
    }

    /**
     * Retrieves preferred version of index (source if possible, target otherwise)
     * @return preferred index or null if none
     */
    private IndexInfo getPreferredIndex() {
        // Source wins when both sides exist, so IDs and labels follow the source definition.
        final IndexInfo indexInfo = getSourceIndex();
        if (indexInfo != null) {
            return indexInfo;
        }

        return getTargetIndex();
    }

    /**
     * Enumerates relevant indexes (source, target)
     * @return effective indexes
     */
    private List<IndexInfo> getIndexes() {
        // Source comes before target, so hasMatchingIndex tries the source index first and stops
        // at the first match.
        return ListHelper.concat(ListHelper.asList(getSourceIndex()),
                ListHelper.asList(getTargetIndex()));
    }

    /**
     * Tests if given index uses FK column
     * @param platform target database
     * @param index index to test
     * @param table table definition
     * @return true if index uses FK column, false otherwise or if index null
     */
    public final boolean indexUsesForeignKeyColumn(IndexInfo index, DatabaseDialect platform, TableInfo table) {
        // Incomplete input yields false rather than an exception.
        if (platform == null || index == null || table == null) {
            return false;
        }
        // only checked for MySQL
        if (!platform.isMySQL()) {
            return false;
        }
        if (!table.hasForeignKey()) {
            return false;
        }
        // Only the foreign key columns this table reports for the given platform are consulted.
        ColumnRef foreignKey = table.getForeignKey(platform);
        if (foreignKey == null || index._columns == null) {
            return false;
        }

        // One shared column is enough. For example, index (a, b) with foreign key column b returns
        // true.
        for(IndexColumn column : index._columns) {
            if (foreignKey.foreignKeyColumns.contains(column.getName())) {
                return true;
            }
        }

        return false;
    }


    /**
     * Runs initial checks for index sync capabilities
     */
    private void initIndexChecks() {
        // Only the source index is inspected, so a row with only a target index gets no
        // unsupported-feature messages. Each block builds its own list, so each feature gets a
        // separate message.
        IndexInfo srcIndex = getSourceIndex();

        if (srcIndex != null) {
            addTextMessageFirst(srcIndex._tableName, srcIndex.tableSchema);

            // The referenced table is reported only while collecting.
            if (isCollecting()) {
                addTextMessageFirst(srcIndex.referencedName, srcIndex.referencedSchema);
            }

            // The column list is iterated without a null check, so a source index must carry one.
            // Columns without an attribute add no message.
            for (IndexColumn indexColumn : srcIndex._columns) {
                if (indexColumn.attribute == null) {
                    continue;
                }

                addPairMessage(indexColumn.getName(), indexColumn.collationName, indexColumn.attribute);
            }
        }

        // check invisible index support
        if (getTargetPlatform().isOracleVersion(3, DatabaseDialect.ORACLE_INVISIBLE_INDEX)) {
            // Invisibility is reported as an unsupported clause rather than an unsupported
            // feature.
            List<ConstraintIssue> errors = new ArrayList<ConstraintIssue>();
            // Case is ignored, so "invisible" also counts.
            if (getSourceIndex() != null && ScriptStringUtils.equalsIgnoreCase(getSourceIndex().visibility, "INVISIBLE")) {
                errors.add(ConstraintIssue.Invisible);
            }

            if (!errors.isEmpty()) {
                addMessage(new UnsupportedClausesMessage(this, errors));
            }
        }


        // check column store index
        if (getTargetPlatform().isMssqlVersion(3, DatabaseDialect.MSSQL_COLUMNSTORE_INDEX)) {
            // Plain columnstore and clustered columnstore both report ConstraintIssue.Columnstore,
            // each in its own message.
            List<ConstraintIssue> errors = new ArrayList<ConstraintIssue>();

            if (this.getSourceIndex() != null && this.getSourceIndex().isColumnstore()) {
                errors.add(ConstraintIssue.Columnstore);
            }
            if (!errors.isEmpty()) {
                addMessage(new UnsupportedFeatureMessage(this, errors));
            }
        }

        // check clustered column store index
        if (getTargetPlatform().isMssqlVersion(3, DatabaseDialect.MSSQL_CLUSTERED_COLUMNSTORE_INDEX)) {
            List<ConstraintIssue> errors = new ArrayList<ConstraintIssue>();

            if (this.getSourceIndex() != null && this.getSourceIndex().isClusteredColumnstore()) {
                errors.add(ConstraintIssue.Columnstore);
            }
            if (!errors.isEmpty()) {
                addMessage(new UnsupportedFeatureMessage(this, errors));
            }
        }

        // check index comments
        if (getTargetPlatform().isMySQLVersion(3, DatabaseDialect.MYSQL_INDEX_COMMENT)) {
            List<ConstraintIssue> errors = new ArrayList<ConstraintIssue>();

            // A comment of only whitespace is not reported.
            if (this.getSourceIndex() != null && ScriptStringUtils.isNotBlank(this.getSourceIndex().comment)) {
                errors.add(ConstraintIssue.Comment);
            }
            if (!errors.isEmpty()) {
                addMessage(new UnsupportedClausesMessage(this, errors));
            }
        }

        // check pgsql index methods
        if (getTargetPlatform().isPostgreSQL()) {
            // Spgist and brin findings are gathered into one message. Collation below gets its
            // own.
            List<ScriptParameter> errors = new ArrayList<ScriptParameter>();

            // check spgist
            if (this.getTargetPlatform().isPostgreSQLVersion(3, DatabaseDialect.POSTGRESQL_SPGIST_INDEX)) {
                if (this.getSourceIndex() != null && ScriptStringUtils.equalsIgnoreCase(this.getSourceIndex().accessMethod, "spgist")) {
                    errors.add(ScriptParameter.Spgist);
                }
            }
            // check brin
            if (this.getTargetPlatform().isPostgreSQLVersion(3, DatabaseDialect.POSTGRESQL_BRIN_INDEX)) {
                if (this.getSourceIndex() != null && ScriptStringUtils.equalsIgnoreCase(this.getSourceIndex().accessMethod, "brin")) {
                    errors.add(ScriptParameter.Brin);
                }
            }

            if (!errors.isEmpty()) {
                addMessage(new UnsupportedScriptedParametersMessage(this, errors));
            }

            // check collation per column
            if (this.getTargetPlatform().isPostgreSQLVersion(3, DatabaseDialect.POSTGRESQL_INDEX_COLLATION)) {
                List<ConstraintIssue> collateErrors = new ArrayList<ConstraintIssue>();

                if (this.getSourceIndex() != null) {
                    // The loop stops at the first collated column, so one Collate issue is
                    // reported however many columns carry a collation. An empty collation string
                    // is ignored.
                    for (IndexColumn col : this.getSourceIndex()._columns) {
                        if (col.collationName != null && col.collationName.length() > 0) {
                            collateErrors.add(ConstraintIssue.Collate);
                            break;
                        }
                    }
                }

                if (!collateErrors.isEmpty()) {
                    addMessage(new UnsupportedClausesMessage(this, collateErrors));
                }
            }
        }

        // check text indexes
        if (getTargetPlatform().isSybaseIQVersion(3, DatabaseDialect.SYBASE_IQ_TEXT_INDEX)) {
            List<ConstraintIssue> errors = new ArrayList<ConstraintIssue>();

            if (getSourceIndex() != null && isEqual(getSourceIndex().indexType, "TEXT")) {
                errors.add(ConstraintIssue.Text);
            }
            if (!errors.isEmpty()) {
                addMessage(new UnsupportedFeatureMessage(this, errors));
            }
        }

        // check latch free indexes
        if (getTargetPlatform().isSybaseVersion(3, DatabaseDialect.SYBASE_LATCH_FREE_INDEX)) {
            List<ConstraintIssue> errors = new ArrayList<ConstraintIssue>();

            // The latch-free flag alone decides, whatever the index type.
            if (this.getSourceIndex() != null && this.getSourceIndex().latchFree) {
                errors.add(ConstraintIssue.LatchFreeIndex);
            }
            if (!errors.isEmpty()) {
                addMessage(new UnsupportedClausesMessage(this, errors));
            }
        }
    }

    /**
     * Checks if there is a table with a matching index
     *
     * @return true if index defined on table exists
     */
    private boolean isIndexOnTable(SchemaSyncRow table) {
        // Both a matching index and isPrivilege() on the row are required.
        return hasMatchingIndex(table) && table.isPrivilege();
    }

    /**
     * Checks whether relevant object is found
     * @param matchingItem item of interest
     * @return true if matching index def found
     */
    private boolean hasMatchingIndex(SchemaSyncRow matchingItem) {
        // A match needs the same table name and an item for which isPrivilege, isView or isDomain
        // holds. Any other kind of item never matches.
        boolean found = false;

        if (matchingItem != null) {
            for (IndexInfo index : getIndexes()) {
                IndexInfo srcIndex = getSourceIndex();

                if ((matchingItem.isPrivilege() || matchingItem.isView() || matchingItem.isDomain())
                        && isEqual(index._tableName, matchingItem.getEffectiveName())) {

                    // schema must match too when identifiers are quoted
                    if (isQuotedIdentifiers()) {
                        // If the schema differs, found stays false and the loop moves on to the
                        // next index (the target).
                        found = isEqual(index.tableSchema, matchingItem.getEffectiveSchemaName());
                    } else {
                        // Without quoted identifiers the schema is not compared, so a same-named
                        // table in any schema matches.
                        found = true;
                    }

                    if (found) {
                        break;
                    }
                }
            }
        }

        return found;
    }


    /**
     * Checks if index needs complete rebuild because of the owning table
     *
     * @param tableRow table containing index
     * @return true if rebuild required, false otherwise
     */
    private boolean requiresRebuild(SchemaSyncRow tableRow) {
        boolean rebuild = false;

        // A non-table row casts to null. isIndexOnTable then returns false before isPrivilege is
        // called, because hasMatchingIndex returns false for null.
        TableSyncRow table = Casts.castOrNull(tableRow, TableSyncRow.class);
        // table sync must be in the corresponding state
        if (!isIndexOnTable(table)) {
            return false;
        }

        // An unmodified table, or one already being rebuilt, never forces a rebuild from here.
        if (!table.isModified() || table.isRebuilt()) {
            return false;
        }

        // Names come from the target index. An empty list forces a rebuild.
        List<String> indexNames = ListHelper.indexNames(getTargetIndex());

        if (indexNames.isEmpty()) {
            return true;
        }
        // Once rebuild is true, the !rebuild guards skip the remaining checks. The result is true
        // if any name triggered one.
        for (int i = 0; i < indexNames.size(); i++) {
            String indexName = indexNames.get(i);

            if (!rebuild && table.isPartitioningChanged(indexName)) {
                // A partitioning change forces a rebuild only on DB2 or MSSQL.
                if (isDB2()) {
                    rebuild = true;
                } else if (isMssql()) {
                    rebuild = true;
                }
            }

            if (!rebuild && table.isSecondaryIndex(indexName)) {
                // Only MSSQL rebuilds for a secondary XML index.
                if (!isDB2() && isMssql() && table.isXmlIndex(indexName)) {
                    rebuild = true;
                }
            }

            if (!rebuild && table.isUniqueIndex(indexName)) {
                if (!isDB2() && isMssql()) {
                    rebuild = true;

                    // don't rebuild if the index is not aligned
                    if (!table.isPartitionAligned(indexName)) {
                        ElementRef storage = table.getIndexStorage(indexName);
                        if (ElementRefs.isEmpty(storage) || ElementRefs.isDefault(storage) || ElementRefs.isPrimary(storage)) {
                            rebuild = false;
                        }
                    }
                }
            }

            // Columnstore indexes force a rebuild only on MSSQL.
            if (!rebuild && table.isColumnstoreIndex(indexName)) {
                if (!isDB2() && isMssql()) {
                    rebuild = true;
                }
            }
        }

        return rebuild;
    }

    /**
     * Returns owning table object
     * @return table
     */
    final TableSyncRow getOwningTable() {
        return Casts.castOrNull(getParent(), TableSyncRow.class);
    }

    /**
     * Retrieves owning table source definition
     * @return source table definition or null if none
     */
    final TableInfo getSourceDefinition2() {
        // fetch owning table
        TableSyncRow table = getOwningTable();

        // Null when the parent is not a TableSyncRow.
        if (table == null) {
            return null;
        }
        return table.getSourceTable();
    }

    /**
     * Retrieves owning table target definition
     * @return target table definition or null if none
     */
    final TableInfo getTargetDefinition2() {
        // fetch owning table
        TableSyncRow table = getOwningTable();

        if (table == null) {
            return null;
        }
        return table.getTargetTable();
    }

    /**
     * Analyzes source index for fulltext and spatial indexes and adds error
     * messages if the index is not supported.
     * @param srcIndex index to analyze
     */
    final void addFulltextSpatialWarnings(IndexInfo srcIndex, IndexInfo targetIndex) {
        IndexInfo index = srcIndex;
        TableInfo srcTable = getSourceDefinition2();
        TableInfo targetTable = getTargetDefinition2();
        List<ConstraintIssue> errors = new ArrayList<ConstraintIssue>();

        // Returns without any message when there is no owning table, no source table definition or
        // no index.
        TableSyncRow table = getOwningTable();
        if (table == null) {
            return;
        }

        if (srcTable == null) {
            return;
        }
        if (index == null) {
            return;
        }

        // only checked for MySQL
        if (!isMySQL()) {
            return;
        }

        // the target table is checked when it is modified but not rebuilt
        TableInfo tableToCheck = table.isModified() && !table.isRebuilt() ?
                            targetTable : srcTable;

        // fulltext index supported?
        if (index.isFulltext(getSourcePlatform())) {
            errors.add(ConstraintIssue.Fulltext);
            if (!isFulltextSupported(getTargetPlatform(), tableToCheck)) {
                addRuleMessage(new UnsupportedFeatureMessage(this, errors));
            }
        }

        // spatial index supported?
        if (index.isSpatial(getSourcePlatform())) {
            errors.add(ConstraintIssue.Spatial);
            if (!isSpatialSupported(getTargetPlatform(), tableToCheck)) {
                addRuleMessage(new UnsupportedFeatureMessage(this, errors));
            }
        }
    }

    /**
     * Checks if target platform supports fulltext indexing
     * @param platform target platform
     * @param table table target
     * @return true if platform supports fulltext indexing for the table engine
     */
    private boolean isFulltextSupported(DatabaseDialect platform, TableInfo table) {
        // Needs a non-null engine; case is ignored. MyISAM and BLACKHOLE qualify from
        // MYSQL_ENGINE_INDEX_LIMITS on. InnoDB additionally needs MYSQL_INNODB_FULLTEXT.
        return platform.isMySQLVersion(4, DatabaseDialect.MYSQL_ENGINE_INDEX_LIMITS) &&
               (table.engine.equalsIgnoreCase("MyISAM") || table.engine.equalsIgnoreCase("BLACKHOLE") ||
               (platform.isMySQLVersion(4, DatabaseDialect.MYSQL_INNODB_FULLTEXT) && table.engine.equalsIgnoreCase("InnoDB")));
    }

    /**
     * Checks if target platform supports spatial indexing
     * @param platform target platform
     * @param table table to check
     * @return true if platform supports spatial indexing for the table engine
     */
    private boolean isSpatialSupported(DatabaseDialect platform, TableInfo table) {
        // Same shape as fulltext, but BLACKHOLE never qualifies, and InnoDB needs
        // MYSQL_INNODB_SPATIAL.
        return platform.isMySQLVersion(4, DatabaseDialect.MYSQL_ENGINE_INDEX_LIMITS) &&
               (table.engine.equalsIgnoreCase("MyISAM") ||
               (platform.isMySQLVersion(4, DatabaseDialect.MYSQL_INNODB_SPATIAL) && table.engine.equalsIgnoreCase("InnoDB")));
    }

    @Override
    public final boolean isIndex() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final String buildId() {
        // On Sybase IQ the index type is part of the ID, so indexes of different types on one
        // table stay distinct. For example, type "TEXT" on table T appends "[TEXT.T]". A preferred
        // index must exist here.
        if (isSybaseIQ()) {
            return super.buildId() + '[' + getPreferredIndex().indexType + '.' + getTableName() + ']';
        }

        // For example, table T appends "[T]".
        return super.buildId() + '[' + getTableName() + ']';
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isRelatedTo(SchemaSyncRow item) {
        return hasMatchingIndex(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isCopiedFrom(SchemaSyncRow item) {
        // True only for an unchanged row whose owning table forces a rebuild.
        return isUnchanged2() && requiresRebuild(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final HiveStorageOptions getDefaultClause() {
        // Default clause comes from the source index, the secondary clause from the target.
        return getIndexDescriptor(getSourceIndex());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final HiveStorageOptions getSecondaryClause() {
        return getIndexDescriptor(getTargetIndex());
    }

    /**
     * Returns index descriptor or null if none
     * @param index index object
     * @return index descriptor or null if none
     */
    public static HiveStorageOptions getIndexDescriptor(IndexInfo index) {
        if (index == null) {
            return null;
        }

        return index.storageOptions;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<SecurityPolicy> getSecurityPolicies() {
        return getIndexConstraints(getSourceIndex());
    }



    /**
     * Returns index constraints or null if none
     * @param index index object
     * @return index constraint list or null if none
     */
    public static List<SecurityPolicy> getIndexConstraints(IndexInfo index) {
        if (index == null) {
            return null;
        }

        // A missing index gives null, not an empty list.
        return Casts.castAll(index.constraints, SecurityPolicy.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<String> getRequiredObjects() {
        List<String> requiredObjects = new ArrayList<String>();
        // Never returns null; a missing source index gives an empty list.
        List<String> objects = getIndexColumnNames(getSourceIndex());
        if (objects != null) {
            requiredObjects.addAll(objects);
        }
        return requiredObjects;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<String> getRequiredTypes() {
        ArrayList<String> types = new ArrayList<String>();
        IndexInfo index = getSourceIndex();
        // Type names are added only while collecting.
        if (isCollecting() && index != null) {
            ListHelper.addNames(types, index.typeNames);
        }
        return types;
    }

    /**
     * Returns name of source index, provided there is such index
     */
    public final String getSourceIndexName() {
        return getIndexName(getSourceIndex());
    }

    /**
     * Returns name of target index, provided there is such index
     */
    public final String getTargetIndexName() {
        return getIndexName(getTargetIndex());
    }

    /**
     * Retrieves database-friendly name of the index
     * @param index index to retrieve name of
     * @return index name or null if the index is null
     */
    public static String getIndexName(IndexInfo index) {
        if (index == null) {
            return null;
        }

        return index.indexName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<String> getRequiredSchemas() {
        List<String> requiredDependencies = new ArrayList<String>();
        if (isCollecting()) {
            // Source dependencies plus the source index name, without duplicates. The list is
            // empty when not collecting.
            List<String> dependencies = getIndexOptions(getSourceIndex());
            if (dependencies != null) {
                requiredDependencies.addAll(dependencies);
            }

            requiredDependencies.addAll(ListHelper.asNameList(getSourceIndexName()));

            ListHelper.removeDuplicates(requiredDependencies);
        }
        return requiredDependencies;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<String> getRelatedNames() {
        List<String> referencedSchemas = new ArrayList<String>();
        if (isCollecting()) {
            // Mirrors getRequiredSchemas, but for the target index.
            List<String> dependencies = getIndexOptions(getTargetIndex());
            if (dependencies != null) {
                referencedSchemas.addAll(dependencies);
            }

            referencedSchemas.addAll(ListHelper.asNameList(getTargetIndexName()));

            ListHelper.removeDuplicates(referencedSchemas);
        }
        return referencedSchemas;
    }

    /**
     * Retrieves index column names
     * @param index index to retrieve columns for
     * @return index column list or null if index is blank
     */
    public static List<String> getIndexColumnNames(IndexInfo index) {
        if (index == null) {
            return null;
        }
        return ListHelper.asNameList(index.columnList);
    }

    /**
     * Retrieves index options block as list
     * @param index index to retrieve options for
     * @return index option list or null if index is blank
     */
    public static List<String> getIndexOptions(IndexInfo index) {
        if (index == null) {
            return null;
        }
        return ListHelper.asNameList(index.dependencyList);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final SchemaSyncReviewSummaryActionType getModifyAction() {
        return SchemaSyncReviewSummaryActionType.ModifyIndex;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Integer getSortOrder() {
        return 9;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getDiffName() {
        return getTableName() + '.' + super.getDiffName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getCreateLabel() {
        String typeName = describeIndexType(getSourceIndex());
        if (typeName == null) {
            // Regular indexes (no kind label) fall back to the generic label.
            return super.getCreateLabel();
        }
        return typeName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getDropLabel() {
        String typeName = describeIndexType(getTargetIndex());
        if (typeName == null) {
            return super.getDropLabel();
        }
        return typeName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isSupportedOn(DatabaseDialect platform, BigQueryNames object) {
        return isSupported(platform, Casts.castOrNull(object, IndexInfo.class));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String describeChange(BigQueryNames srcObj, BigQueryNames targetObj) {
        String sql;
        // The source argument becomes dstIndex and the target argument becomes srcIndex.
        IndexInfo dstIndex = Casts.castOrNull(srcObj, IndexInfo.class);
        IndexInfo srcIndex = Casts.castOrNull(targetObj, IndexInfo.class);
        // Warnings are added before the foreign key check, so they appear even when no script is
        // returned.
        addFulltextSpatialWarnings(srcIndex, dstIndex);

        // No script (null) is produced when the index shares a column with a MySQL foreign key.
        if (indexUsesForeignKeyColumn(dstIndex, this.getTargetPlatform(), this.getTargetDefinition2())) {
            return null;
        }
        sql = IndexScriptBuilder.build(getTargetPlatform(), dstIndex, srcIndex, buildSyncRow());

        return sql;
    }

    /**
     * Checks if index supported by the platform to run index sync script
     * @param platform database version
     * @param index index to analyze
     * @return true if index supported by platform, false if no index provided or index not supported by platform
     */
    public static boolean isSupported(DatabaseDialect platform, IndexInfo index) {
        boolean supported = false;

        if (index != null) {
            // A scriptable index is supported even if system generated. The platform argument does
            // not affect the result.
            supported = index.scriptable || !index.systemGenerated;
        }

        return supported;
    }

    /**
     * Returns the effective index of this row
     * @return effective index or null if none
     */
    public final IndexInfo getCurrentIndex() {
        return Casts.castOrNull(getEffectiveObject(), IndexInfo.class);
    }

    /**
     * Retrieves index table name
     * @return table name or null if no index to check
     */
    public final String getTableName() {
        IndexInfo index = getCurrentIndex();
        if (index == null) {
            return null;
        }

        return index._tableName;
    }

    /**
     * Dynamically generated user-friendly index type label
     * @param index index to check
     * @return unique/bitmap/fulltext label or null for regular indices
     */
    static String describeIndexType(IndexInfo index) {
        String typeName = null;
        if (index != null) {
            // Kinds 1, 2 and 3 map to unique, bitmap and fulltext labels. Any other kind gives
            // null.
            switch(index.getKindCode()) {
            case 1:
                typeName = Messages.get("SchemaSyncRowIndex.type.unique",
                                        "unique index");
                break;
            case 2:
                typeName = Messages.get("SchemaSyncRowIndex.type.bitmap",
                                        "bitmap index");
                break;
            case 3:
                typeName = Messages.get("SchemaSyncRowIndex.type.fulltext",
                                        "fulltext index");
                break;
            }

        }

        return typeName;
    }

}
