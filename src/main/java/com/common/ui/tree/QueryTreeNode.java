package com.common.ui.tree;

import javax.swing.Icon;

/**
 * Another name of {@link BaseTreeNode}. The names form one line of subclasses, so a node of the
 * last ({@link DatabaseObjectNode}) is each of them.
 */
public class QueryTreeNode extends SchemaTreeNode {
    public QueryTreeNode(String key) {
        super(key);
    }

    public QueryTreeNode(String key, Icon icon) {
        super(key, icon);
    }

    public QueryTreeNode(String key, int columnCount) {
        super(key, columnCount);
    }

    /* The hooks the index nodes spell differently */

    @Override
    public String buildTableListSql() {
        return buildIndexQuery();
    }

    public String buildIndexQuery() {
        return null;
    }

    @Override
    public Object readIndex(java.sql.ResultSet rs) {
        return parseRow(rs);
    }

    public Object parseRow(java.sql.ResultSet rs) {
        return null;
    }

    /** The node's dialect, under the name the index nodes use. */
    public fuck.DatabaseDialect getContext() {
        return getDialect();
    }
}
