package com.torsalor.datastudio.tools.diff;

import fuck.IconLoader;

import javax.swing.Icon;

/**
 * Base class for table partitioning issues
 */
public class PartitionMessage extends TableSyncMessage {

    /**
     * Base for table partitioning messages. The icon is final, so every subclass shows the same
     * partition icon.
     */
    protected PartitionMessage (final TableSyncRow syncTbl, final SchemaSyncMessage.Level level) {
        super(syncTbl, level);
    }

    /**
     * @return the table partition icon
     */
    @Override
    public final Icon getIcon () {
        return IconLoader.getIcon("/database/tablepartition.png");
    }
}
