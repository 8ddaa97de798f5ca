/*
 * Hides each header group, at the depth of the selection, that the user did not select, so that
 * only the selected groups stay shown in the pivot data model.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Hides every group of the selected header cells' field but the selected ones. */
final class KeepSelectedValuesAction extends AbstractAction {
    private final HeaderTable table;
    private final PivotTableModel model;

    KeepSelectedValuesAction(HeaderTable table, String name, PivotTableModel model) {
        super(name);
        this.table = table;
        this.model = model;
    }

    public void actionPerformed(ActionEvent e) {
        java.util.List<java.util.List<Object>> kept = table.getPivot().selectedGroups(table);
        if (kept.isEmpty()) {
            return;
        }
        // The depth comes from the first selected group. For example, a selected group [A, B]
        // gives level 2, so each header key is compared by its first two values.
        int level = kept.get(0).size();
        for (Object key : model.getHeaderKeys()) {
            // Grand totals and keys with fewer values than the level are skipped, so subList never
            // runs past a key's values.
            if (key instanceof DefaultPivotValues && !(key instanceof GrandTotalPivotValues) && ((DefaultPivotValues) key).getValueCount() >= level) {
                java.util.List<Object> group = java.util.Arrays.asList(((DefaultPivotValues) key).getValues()).subList(0, level);
                if (!kept.contains(group)) {
                    model.getDataModel().hideKey(model.isRowHeader(), group);
                }
            }
        }
    }
}
