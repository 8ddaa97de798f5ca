// Stand-in for the IntelliJ platform's DirDiffTableModel (not served by any registry): the rows of
// a folder compare, one per file that is equal, changed or on one side only, with their counts.
package com.intellij.openapi.diff.impl.dir;

import com.intellij.ide.diff.DiffElement;
import com.intellij.openapi.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

public class DirDiffTableModel extends AbstractTableModel implements Disposable {
    public enum State {
        EQUAL("="), CHANGED("!="), SOURCE("->"), TARGET("<-");

        private final String sign;

        State(String sign) {
            this.sign = sign;
        }

        @Override
        public String toString() {
            return sign;
        }
    }

    private static final String[] COLUMNS = {"Name", "Size", "*", "Size"};
    private final List<Object[]> rows = new ArrayList<>();
    private final Map<State, Integer> counts = new EnumMap<>(State.class);

    /**
     * The whole tree is compared at once, inside the constructor; the platform's model loads its
     * rows in the background after it is created, which this stub doesn't.
     */
    public DirDiffTableModel(DiffElement source, DiffElement target) throws IOException {
        for (State state : State.values()) {
            counts.put(state, 0);
        }
        compare("", source, target);
    }

    private void compare(String path, DiffElement source, DiffElement target) throws IOException {
        Map<String, DiffElement[]> pairs = new LinkedHashMap<>();
        for (DiffElement e : source == null ? new DiffElement[0] : source.getChildren()) {
            pairs.computeIfAbsent(e.getName(), k -> new DiffElement[2])[0] = e;
        }
        for (DiffElement e : target == null ? new DiffElement[0] : target.getChildren()) {
            pairs.computeIfAbsent(e.getName(), k -> new DiffElement[2])[1] = e;
        }
        for (Map.Entry<String, DiffElement[]> pair : pairs.entrySet()) {
            DiffElement s = pair.getValue()[0];
            DiffElement t = pair.getValue()[1];
            String name = path + pair.getKey();
            if (s != null && t != null && s.isContainer() && t.isContainer()) {
                compare(name + "/", s, t);
                continue;
            }
            State state = s == null ? State.TARGET : t == null ? State.SOURCE
                : s.isContainer() != t.isContainer() || !Arrays.equals(s.getContent(), t.getContent()) ? State.CHANGED : State.EQUAL;
            counts.merge(state, 1, Integer::sum);
            rows.add(new Object[] {name, s, state, t});
        }
    }

    public int getCount(State state) {
        return counts.get(state);
    }

    public DiffElement getSourceElement(int row) {
        return (DiffElement) rows.get(row)[1];
    }

    public DiffElement getTargetElement(int row) {
        return (DiffElement) rows.get(row)[3];
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        Object value = rows.get(row)[column];
        return value instanceof DiffElement ? (((DiffElement) value).isContainer() ? "" : (Object) ((DiffElement) value).getSize()) : value;
    }

    @Override
    public void dispose() {
        rows.clear();
    }
}
