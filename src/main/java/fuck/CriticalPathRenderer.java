/*
 * Works out three rankings over an explain plan's tree-table rows once, on first need, and paints
 * each cell by them. Whichever getter runs first calls rank(), which fills path, nodeRanks and
 * operRanks; later calls reuse them, so they reflect the model as it was at that moment.
 * getTableCellRendererComponent indents the first column by tree level and takes its colours from
 * the tree's settings. An operator rank wins over a node rank, and a node rank wins over path
 * membership; selected cells keep the table's selection colours.
 */
package fuck;

import com.jidesoft.grid.TreeTableModel;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours an explain plan's rows: the critical path (from the top, the costliest node under each
 * node), the critical nodes (the three with the highest cost of their own, without their
 * children's) and, in the operation column, the critical operators (the three operators with the
 * highest own cost summed over their nodes). A node's colour goes before the path's.
 */
public final class CriticalPathRenderer extends DefaultTableCellRenderer {
    private final CriticalPathExplainTree tree;
    /**
     * Stays null until rank() first runs, and then marks that all three rankings have been
     * computed.
     */
    private Set<Integer> path;
    /**
     * Maps a model row to its rank, 1 to 3; rows missing from the map rank 0.
     */
    private final Map<Integer, Integer> nodeRanks = new HashMap<>();
    private final Map<String, Integer> operRanks = new HashMap<>();

    public CriticalPathRenderer(CriticalPathExplainTree tree) {
        this.tree = tree;
    }

    /** The rows of the critical path. */
    public Set<Integer> getCriticalPath() {
        rank();
        return path;
    }

    /** 1, 2 or 3 for the critical nodes, else 0. */
    public int getNodeRank(int row) {
        rank();
        return nodeRanks.getOrDefault(row, 0);
    }

    /** 1, 2 or 3 for the critical operators, else 0. */
    public int getOperatorRank(String operator) {
        rank();
        return operRanks.getOrDefault(operator, 0);
    }

    private void rank() {
        if (path != null) {
            return;
        }
        path = new HashSet<>();
        TreeTableModel model = tree.getTreeTableModel();
        int cost = model.findColumn(ExplainParser.COST);
        // With no cost column the path stays empty and nothing is ranked, so every getter answers
        // an empty set or 0.
        if (cost < 0) {
            return;
        }
        // the costliest top node, then the costliest child of each
        int current = -1;
        // Each pass scans every row for children of current, starting from -1, the parent value
        // the code treats as "no parent". A tie keeps the lower row, because only a strictly
        // greater cost replaces next. The walk ends at a node with no children.
        while (true) {
            int next = -1;
            for (int row = 0; row < model.getRowCount(); row++) {
                if (model.getParentRow(row) == current && (next < 0 || costOf(model, row, cost) > costOf(model, next, cost))) next = row;
            }
            if (next < 0) break;
            path.add(next);
            current = next;
        }
        List<Integer> rows = new ArrayList<>();
        Map<String, Double> operators = new HashMap<>();
        // Own cost is a row's cost minus its direct children's costs: a node costing 10 with
        // children costing 4 and 3 owns 3. The result can be negative, so operator sums add at
        // most 0 for such a node.
        double[] own = new double[model.getRowCount()];
        for (int row = 0; row < own.length; row++) {
            own[row] = costOf(model, row, cost);
            int parent = model.getParentRow(row);
            if (parent >= 0) own[parent] -= costOf(model, row, cost);
        }
        for (int row = 0; row < own.length; row++) {
            rows.add(row);
            // Rows are grouped by the operator name ExplainParser extracts from the first column's
            // text.
            operators.merge(ExplainParser.operatorOf(String.valueOf(model.getValueAt(row, 0))), Math.max(0, own[row]), Double::sum);
        }
        rows.sort((a, b) -> Double.compare(own[b], own[a]));
        // Own costs are sorted highest first, so the loop stops at the first row whose own cost is
        // not positive. This means fewer than three nodes can be ranked.
        for (int i = 0; i < 3 && i < rows.size() && own[rows.get(i)] > 0; i++) nodeRanks.put(rows.get(i), i + 1);
        List<String> names = new ArrayList<>(operators.keySet());
        names.sort((a, b) -> Double.compare(operators.get(b), operators.get(a)));
        // Operators are ranked the same way, by their summed own cost.
        for (int i = 0; i < 3 && i < names.size() && operators.get(names.get(i)) > 0; i++) operRanks.put(names.get(i), i + 1);
    }

    private static double costOf(TreeTableModel model, int row, int column) {
        Object value = model.getValueAt(row, column);
        // A cost cell holding a non-number, including null, counts as 0.
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {
        super.getTableCellRendererComponent(table, value, selected, focused, row, column);
        // The rankings are keyed by model row, so the view row is converted first; without this,
        // sorting the table would move the colours onto the wrong rows.
        int modelRow = table.convertRowIndexToModel(row);
        if (column == 0) {
            // Indents by four spaces per tree level, e.g. eight spaces for a node at level 2.
            setText("    ".repeat(tree.getTreeTableModel().getLevel(modelRow)) + getText());
        }
        // Returns early so the selection colours set by super are not overwritten.
        if (selected) {
            return this;
        }
        Color background = null, foreground = null;
        int node = tree.showCriticalNode ? getNodeRank(modelRow) : 0;
        // Operator ranks apply only in column 0, where the cell value holds the operation text.
        int oper = tree.showCriticalOper && column == 0 ? getOperatorRank(ExplainParser.operatorOf(String.valueOf(value))) : 0;
        if (oper > 0) {
            background = oper == 1 ? tree.criticalOper1Background : oper == 2 ? tree.criticalOper2Background : tree.criticalOper3Background;
            foreground = oper == 1 ? tree.criticalOper1Foreground : oper == 2 ? tree.criticalOper2Foreground : tree.criticalOper3Foreground;
        } else if (node > 0) {
            background = node == 1 ? tree.criticalNode1Background : node == 2 ? tree.criticalNode2Background : tree.criticalNode3Background;
            foreground = node == 1 ? tree.criticalNode1Foreground : node == 2 ? tree.criticalNode2Foreground : tree.criticalNode3Foreground;
        } else if (tree.showCriticalPath && getCriticalPath().contains(modelRow)) {
            background = tree.criticalPathBackground;
            foreground = tree.criticalPathForeground;
        }
        // The renderer instance is reused for every cell, so an uncoloured cell must be reset to
        // the table's colours. Otherwise the last critical colour would carry over into it.
        setBackground(background != null ? background : table.getBackground());
        setForeground(foreground != null ? foreground : table.getForeground());
        return this;
    }
}
