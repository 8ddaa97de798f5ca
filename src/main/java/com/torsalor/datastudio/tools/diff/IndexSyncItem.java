/*
 * Synchronization item for the indexes of one table pair. The constructor evaluates at once,
 * handing the index lists of the source and target tables to evaluateChildren in the parent class.
 * Index names get an extra qualifier suffix when isSybaseIQ holds, and rows are built as
 * IndexDiffRow objects. Two indexes count as the same when IndexComparator says so for the target
 * and source platforms and tables.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.IndexComparator;
import fuck.IndexDefinition;
import fuck.IndexInfo;
import fuck.JdbcUtils;
import fuck.ObjectTypeCodes;
import fuck.TableInfo;

/**
 * Table/Index synchronization item.
 */
public final class IndexSyncItem extends TableChildSyncItem {

    /**
     * Creates a new IndexSyncItem object.
     * 
     * @param synch
     *            the synchronization
     * @param parentItem
     *            the parent item
     */
    public IndexSyncItem(final SchemaSynchronization synch,
        final ParentSyncItem parentItem) {
        super(synch, parentItem);
        evaluate();
    }

    private void evaluate() {
        // A table missing on either side is passed on as a null index list, not as an empty one.
        final TableInfo srcIndexKey = getSourceTable();
        final TableInfo tgtIndexKey = getTargetTable();
        evaluateChildren(
            (srcIndexKey == null) ? null : srcIndexKey.indexes,
            (tgtIndexKey == null) ? null : tgtIndexKey.indexes);
    }

    /**
     * @see TableChildSyncItem#qualifiedName(IndexDefinition)
     */
    @Override
    protected final String qualifiedName(final IndexDefinition index) {
        String indexQName = super.qualifiedName(index);

        // The suffix is added only when isSybaseIQ holds and the index unwraps to IndexInfo; for
        // example, a base name tbl.ix with qualifier q becomes tbl.ix.q.
        if (isSybaseIQ()) {
            final IndexInfo indexInfo = JdbcUtils.unwrap(
                index, IndexInfo.class);
            if (indexInfo != null) {
                indexQName = indexQName + "."
                    + indexInfo.qualifier;
            }
        }

        return indexQName;
    }

    /**
     * @return <code>INDEX</code>
     */
    @Override
    public final String getObjectTypeName() {
        return "INDEX";
    }

    @Override
    public final String getTypeCode() {
        return ObjectTypeCodes.INDEX;
    }

    /**
     * @param tbl
     *            the table
     * @param item
     *            the schema item
     * @return a new <code>IndexSyncRow</code>
     */
    @Override
    public final SchemaSyncRow createDiffItem(final TableInfo tbl, final SchemaItem item) {
        // The row is built from the synchronization and the schema item alone.
        return new IndexDiffRow(this.getSynchronization(), item);
    }

    @Override
    public final boolean isSameIndex(final IndexDefinition tgt,
        final IndexDefinition src) {
        final IndexInfo tgtIndex = JdbcUtils.unwrap(
            tgt, IndexInfo.class);
        final IndexInfo srcIndex = JdbcUtils.unwrap(
            src, IndexInfo.class);
        // Target arguments go first and source arguments second, matching this method's own (tgt,
        // src) order, and a new sync context is created on each call.
        return IndexComparator.isSameIndex(
            getTargetPlatform(), getTargetTable(), tgtIndex,
            getSourcePlatform(), getSourceTable(), srcIndex,
            createSyncContext());
    }
}
