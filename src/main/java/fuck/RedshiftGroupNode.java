package fuck;

import java.util.ArrayList;

/** A group of a Redshift session tree: the sessions sharing a column's value. The labels name the columns it groups by. */
public class RedshiftGroupNode extends TreeTableNode {
    public static final String LABEL_NONE = CommonLabels.NONE;
    public static final String LABEL_PROCESS_ID = Messages.get("RedshiftSessionNode.column.Process", "Process ID");
    public static final String LABEL_AUTH_ID = Messages.get("RedshiftSessionNode.column.User", "User");
    public static final String LABEL_DATABASE = Messages.get("RedshiftSessionNode.column.Database", "Database");
    public static final String LABEL_SESSION_START = Messages.get("RedshiftSessionNode.column.SessionStart", "Session Start");
    public static final String LABEL_QUERY_START = Messages.get("RedshiftSessionNode.column.QueryStart", "Query Start");

    public RedshiftGroupNode(ArrayList nodes, Integer count, Integer total, NodeContext context, boolean darkTheme) {
        super(nodes, count, total, context, darkTheme);
        _value = context.label;
    }
}
