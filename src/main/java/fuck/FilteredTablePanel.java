/*
 * Puts a TableRowSorter on the grid's main table and refilters on every change to the filter
 * field's document, so typing, deleting or pasting narrows the shown rows at once. Sorting and
 * filtering reorder the view, so callers must map a shown row through getActualRowAt before they
 * read the model.
 */
package fuck;

import java.util.regex.Pattern;

import javax.swing.RowFilter;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/** A grid that shows only the rows holding its filter field's text (any case), sortable by a header click. */
public class FilteredTablePanel extends GridTablePanel {
    private final FilterField filterField = new FilterField();
    private final TableRowSorter<TableModel> sorter;

    FilteredTablePanel(TableModel model, boolean rowHeader) {
        super(model, rowHeader);
        sorter = new TableRowSorter<TableModel>(model);
        _mainTable.setRowSorter(sorter);
        filterField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                applyFilter();
            }

            public void removeUpdate(DocumentEvent e) {
                applyFilter();
            }

            public void changedUpdate(DocumentEvent e) {
                applyFilter();
            }
        });
    }

    public static FilteredTablePanel create(TableModel model, boolean rowHeader, String[] columns) {
        return new FilteredTablePanel(model, rowHeader);
    }

    private void applyFilter() {
        String text = filterField.getText();
        // Quoting makes characters such as "." or "*" match literally, and "(?i)" ignores case. An
        // empty field clears the filter so every row shows again. With no column indices given, a
        // row passes when any column contains the text.
        sorter.setRowFilter(text.isEmpty() ? null : RowFilter.<TableModel, Integer>regexFilter("(?i)" + Pattern.quote(text)));
    }

    public FilterField getFilterField() {
        return filterField;
    }

    /** The model row of a shown row, -1 for none. */
    public int getActualRowAt(int row) {
        return row < 0 || row >= _mainTable.getRowCount() ? -1 : _mainTable.convertRowIndexToModel(row);
    }
}
