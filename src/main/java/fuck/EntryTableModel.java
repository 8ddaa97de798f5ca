/*
 * Keeps the full list of picker entries and a filtered list that the table displays. setEntries
 * replaces the full list, and filter rebuilds the shown list and tells the table. Rows and cells
 * are read from the shown list only, so after setEntries nothing changes on screen until filter is
 * called.
 */
package fuck;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.table.AbstractTableModel;

/** The picker's entries, of which it shows those whose name or server audit holds the filter text. */
final class EntryTableModel extends AbstractTableModel {
    private List<PickerEntry> entries = new ArrayList<>();
    private List<PickerEntry> shown = new ArrayList<>();

    static String[] createColumns() {
        return new String[] {PickerMessages.nameColumn, PickerMessages.auditColumn, PickerMessages.stateColumn, PickerMessages.actionsColumn};
    }

    synchronized void setEntries(List<PickerEntry> entries) {
        this.entries = entries;
    }

    synchronized int getEntryCount() {
        return entries.size();
    }

    synchronized void filter(String text) {
        // A null filter becomes the empty key, which every name contains, so all entries are
        // shown; matching ignores case and surrounding spaces.
        String key = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        shown = new ArrayList<>();
        for (PickerEntry entry : entries) {
            // A null server audit never matches. With key "aud", an entry named "Audit1" is shown,
            // and so is one whose server audit is "MyAudit".
            if (entry._name.toLowerCase(Locale.ROOT).contains(key)
                    || (entry.serverAudit != null && entry.serverAudit.toLowerCase(Locale.ROOT).contains(key))) {
                shown.add(entry);
            }
        }
        fireTableDataChanged();
    }

    /** The entry shown in that row; null for -1 (no row). */
    PickerEntry getEntry(int row) {
        return row < 0 || row >= shown.size() ? null : shown.get(row);
    }

    @Override
    public int getRowCount() {
        return shown.size();
    }

    @Override
    public int getColumnCount() {
        return createColumns().length;
    }

    @Override
    public String getColumnName(int column) {
        return createColumns()[column];
    }

    @Override
    public Class<?> getColumnClass(int column) {
        // Column 2, the state, reports Boolean so the table renders it with its Boolean (check
        // box) renderer.
        return column == 2 ? Boolean.class : String.class;
    }

    @Override
    public Object getValueAt(int row, int column) {
        PickerEntry entry = shown.get(row);
        switch (column) {
            case 0:
                return entry._name;
            case 1:
                return entry.serverAudit;
            case 2:
                return entry.enabled;
            default:
                return String.join(", ", entry.actions);
        }
    }
}
