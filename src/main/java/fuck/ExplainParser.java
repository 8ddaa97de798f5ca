package fuck;

import com.jidesoft.grid.TreeTableModel;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the rows of a server's EXPLAIN into a tree table. PostgreSQL's text plan becomes a tree of
 * its nodes with their total cost, rows and detail lines, and tells the critical path, nodes and
 * operators; other servers' plans are shown as the rows they return.
 */
public class ExplainParser {
    public static final String OPERATION = Messages.get("ExplainParser.Operation", "Operation");
    public static final String COST = Messages.get("ExplainParser.Cost", "Cost");
    public static final String ROWS = Messages.get("ExplainParser.Rows", "Rows");
    public static final String DETAILS = Messages.get("ExplainParser.Details", "Details");

    /** A plan node: its indent, the "-> " arrow, its text and "(cost=start..total rows=n width=w)". */
    private static final Pattern NODE = Pattern.compile("^(\\s*)(->\\s+)?(.*?)\\s+\\(cost=[\\d.]+\\.\\.([\\d.]+) rows=(\\d+) width=\\d+\\)");

    private final boolean postgres;

    public ExplainParser(DatabaseDialect dialect) {
        this.postgres = dialect.isPostgreSqlCompatible();
    }

    public boolean supportsCriticalPath() {
        return postgres;
    }

    public boolean supportsCriticalNode() {
        return postgres;
    }

    public boolean supportsCriticalOper() {
        return postgres;
    }

    /** The plan of the EXPLAIN's rows. */
    public TreeTableModel parse(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        if (!postgres) {
            String[] columns = new String[md.getColumnCount()];
            for (int i = 0; i < columns.length; i++) columns[i] = md.getColumnLabel(i + 1);
            TreeTableModel model = new TreeTableModel(columns);
            while (rs.next()) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) row[i] = rs.getString(i + 1);
                model.addRow(0, row);
            }
            return model;
        }
        TreeTableModel model = new TreeTableModel(OPERATION, COST, ROWS, DETAILS);
        // the indents of the nodes above the current one
        Deque<Integer> indents = new ArrayDeque<>();
        int last = -1;
        while (rs.next()) {
            String line = rs.getString(1);
            Matcher node = NODE.matcher(line);
            if (node.find()) {
                int indent = node.group(1).length();
                while (!indents.isEmpty() && indents.peek() >= indent) indents.pop();
                last = model.addRow(indents.size(), node.group(3), Double.valueOf(node.group(4)), Long.valueOf(node.group(5)), "");
                indents.push(indent);
            } else if (last >= 0) {
                String details = (String) model.getValueAt(last, 3);
                model.setValueAt(details.isEmpty() ? line.trim() : details + "; " + line.trim(), last, 3);
            }
        }
        return model;
    }

    /** The operator of a node's text: "Seq Scan" of "Seq Scan on t". */
    public static String operatorOf(String operation) {
        return operation.replaceFirst(" (on|using) .*$", "");
    }
}
