package fuck;

import com.jidesoft.grid.DefaultTableModelWrapper;
import com.jidesoft.swing.JidePopupMenu;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

/**
 * The text a filtered table shows only the rows holding; getPanel gives it with its label. Made on
 * a table model, it filters that model's rows as the text changes (getFilteredModel, the model the
 * table shows) and tells its "filterText" listeners; its right-click menu sets how the text
 * matches a cell (anywhere, from the start, exactly; case).
 */
public class FilterField extends JTextField {
    private final JPanel panel = new JPanel(new BorderLayout(5, 0));
    private FilteredModel filteredModel;
    private JTable table;
    private int matchMode;
    private boolean matchCase;

    public FilterField() {
        super(15);
        panel.add(new JLabel(Messages.get("FilterField.label", "Filter:")), BorderLayout.WEST);
        panel.add(this, BorderLayout.CENTER);
    }

    public FilterField(TableModel model) {
        this();
        filteredModel = new FilteredModel(model);
        getDocument().addDocumentListener(new DocumentChangeAdapter() {
            @Override
            public void onTextChanged() {
                applyFilter();
            }
        });
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                showMenu(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showMenu(e);
            }
        });
    }

    public JPanel getPanel() {
        return panel;
    }

    public JTextField getTextField() {
        return this;
    }

    /** The rows of the model that hold the text; null for a field made without a model. */
    public TableModel getFilteredModel() {
        return filteredModel;
    }

    /** The table showing the filtered rows: its cell edit is cancelled when the rows change. */
    public void setTable(JTable table) {
        this.table = table;
    }

    private void showMenu(MouseEvent e) {
        if (e.isPopupTrigger()) {
            createContextMenu().show(this, e.getX(), e.getY());
        }
    }

    /** The match modes (anywhere, from start, exact), then the case switch. */
    protected JidePopupMenu createContextMenu() {
        JidePopupMenu menu = new JidePopupMenu();
        ButtonGroup group = new ButtonGroup();
        String[] modes = { Messages.get("FilterField.anywhere", "Match Anywhere"),
                Messages.get("FilterField.start", "Match From Start"), Messages.get("FilterField.exact", "Match Exactly") };
        for (int i = 0; i < modes.length; i++) {
            final int mode = i;
            JMenuItem item = new JRadioButtonMenuItem(modes[i], matchMode == i);
            item.addActionListener(e -> setMatch(mode, matchCase));
            group.add(item);
            menu.add(item);
        }
        JMenuItem caseItem = new JCheckBoxMenuItem(Messages.get("FilterField.case", "Match Case"), matchCase);
        caseItem.addActionListener(e -> setMatch(matchMode, !matchCase));
        menu.add(caseItem);
        return menu;
    }

    private void setMatch(int mode, boolean caseSensitive) {
        matchMode = mode;
        matchCase = caseSensitive;
        applyFilter();
    }

    /** Whether the cell text matches the filter text under the match settings. */
    final boolean matches(Object value, String filter) {
        String text = value == null ? "" : value.toString();
        if (!matchCase) {
            text = text.toLowerCase();
            filter = filter.toLowerCase();
        }
        return matchMode == 2 ? text.equals(filter) : matchMode == 1 ? text.startsWith(filter) : text.contains(filter);
    }

    private void applyFilter() {
        if (table != null && table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
        String old = filteredModel.filter;
        filteredModel.setFilter(getText());
        firePropertyChange("filterText", old, getText());
    }

    /** The rows of the actual model with a text cell (no check flag) matching the filter; all while it is empty. */
    private final class FilteredModel extends DefaultTableModelWrapper {
        private String filter = "";

        FilteredModel(TableModel actual) {
            super(actual);
            refresh();
        }

        void setFilter(String filter) {
            this.filter = filter;
            refresh();
        }

        @Override
        protected List<Integer> computeRows() {
            List<Integer> rows = super.computeRows();
            TableModel actual = getActualModel();
            if (filter.isEmpty()) {
                return rows;
            }
            rows.removeIf(row -> {
                for (int column = 0; column < actual.getColumnCount(); column++) {
                    Object value = actual.getValueAt(row, column);
                    if (!(value instanceof Boolean) && matches(value, filter)) {
                        return false;
                    }
                }
                return true;
            });
            return rows;
        }
    }
}
