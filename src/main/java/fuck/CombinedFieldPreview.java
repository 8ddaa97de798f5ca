package fuck;

import com.torsalor.bistudio.AggregationRules;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.ModelBase;

import java.awt.FontMetrics;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Previews the combined value of several fields, with each field's own value beside it, for up to
 * maxRow distinct combinations.
 */
public final class CombinedFieldPreview {
	
	/**
	 * List of DataField object
	 */
	List<DataField> _fields;
	
	String _separator; 
	DataField firstField;
	AtomicBoolean loaded;
	
	    
    /**
     * The model to display preview
     */
    private DefaultTableModel tableModel;
    
    /**
     * Maximum Rows to be displayed
     */
	private final int maxRow = 20;
	
	
    /**
     * @param firstField
     * @param dataFields the fields to combine
     * @param separator the separator string placed between the field values
     */
    public CombinedFieldPreview( DataField firstField,List<DataField> dataFields,String separator) {
    	this.loaded = new AtomicBoolean(false);
    	this.firstField = firstField;
    	this._fields = dataFields;
    	this._separator = separator;    	
    }
    
    /** 
	 * Construct a new ScrollableTable instance showing the preview model.
	 *
	 * param separator the separator string to separate all columns/fields
	 * 
	 * returns the ScrollableTable instance
	 */
	public final ScrollableTable buildTable(String separator) {
		ScrollableTable table = null;
		
		// getModel caches its rows, so this separator affects the preview only if the model has
		// not been built yet.
		_separator = separator;
		
		table = ScrollableTable.create(getModel(), false);
		
		final JTable jtable = table.getMainTable();
		
		// A fresh JTable is used only to look up the look-and-feel's default TAB action. When none
		// is bound, DefaultTabAction is used instead.
		final JTable dummy = new JTable();
		
		final InputMap map = dummy.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		
		final Object action = map.get(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		
		final Action tabAction = dummy.getActionMap().get(action);
		
		if (tabAction != null) {
			new TabKeyAction(this, jtable, KeyStroke.getKeyStroke("TAB"), tabAction);
		} else {
			new DefaultTabAction(this,jtable, KeyStroke.getKeyStroke("TAB"));
		}

		// Make the row header table capture click and focus event so that one can only select each row
		if (table.getRowHeaderTable() != null) {
			table.getRowHeaderTable().addMouseListener(new RowHeaderMouseListener(this));
			table.getRowHeaderTable().addFocusListener(new RowHeaderFocusListener(this, jtable));
		}
		
		jtable.addFocusListener(new MainTableFocusListener(this,jtable));

		fitColumnWidths(jtable);

		return table;
	}

	/**
	 * Adjust the column widths
	 *
	 * param table JTable instance
	 */
	public final void fitColumnWidths(JTable table) {
		// Each column gets its widest header or cell text plus 8 px, capped at 800. A 50 px widest
		// string gives 58, and an all-empty column gives 8.
		final FontMetrics fm = table.getFontMetrics(table.getFont());

		final int minColWidth = 8;
		final int maxColWidth = 800;

		for (int col = 0; col < table.getColumnCount(); col++) {
			final TableColumn c = table.getColumnModel().getColumn(col);

			// Determine the maximum header or body width
			int w = fm.stringWidth(table.getColumnName(col));

			for (int row = 0; row < table.getRowCount(); row++) {
				final Object obj = table.getValueAt(row, col);

				if (obj != null) {
					final String s = obj.toString();

					w = Math.max(fm.stringWidth(s), w);
				}
			}

			// Minimum column width
			if (w == 0) {
				w = minColWidth;
			} else {
				w += minColWidth;
			}

			// Maximum column width
			w = Math.min(maxColWidth, w);

			c.setPreferredWidth(w);
			// Setting both the preferred and the current width applies the size immediately, not
			// only on the next layout.
			c.setWidth(w);
		}
	}
    /**
     * Return the model of preview table
     */
    public final DefaultTableModel getModel() {
    	// Built once and then reused. Later changes to fields or separator do not rebuild it.
    	if (tableModel != null) {
    		return tableModel;
    	}
    	
    	final String[][] combinedData = buildPreviewRows(_fields);
		
		tableModel = new PreviewTableModel(this, combinedData, getColumnNames());
				
		return tableModel;
    }
    
	/**
	 * Builds up to maxRow preview rows with distinct combined values
	 * @param fields the fields to combine
	 */
	private String[][] buildPreviewRows(List<DataField> fields) {
		// Needs at least one field, since an empty list throws here. Every field is read from the
		// first field's data model.
		ModelBase model = fields.get(0).getDataModel();

		final int size = model.getRowCount();

		// Column 0 holds the combined value and columns 1..n hold the individual field values.
		final String[][] temp = new String[maxRow][fields.size() + 1];

		int i = 0; // number of rows
		final HashSet val = new HashSet();

		for (int row = 0; row < size && i < maxRow; row++) {
			final String[] combined = getPreviewRow(fields, row, model);
			// Rows whose combined value was already seen are skipped. Scanning stops after 20
			// distinct rows or at the end of the model.
			if (!val.contains(combined[0])) { // add to val if only not present
				val.add(combined[0]);

				temp[i++] = combined;
			}
		}
		if (i < maxRow) { // dont have maxRow number of different fields
			// Trimmed to the rows actually filled, so the table never receives null rows.
			return Arrays.copyOf(temp, i);
		} else {
			return temp;
		}
	}

	private String[] getColumnNames() {

		List<DataField> fields = _fields;
		final int size = fields.size();
		final String[] cols = new String[size + 1];
		
		cols[0] = Messages.get("CombineFieldDataTable.label.preview", "Preview");
		
		for (int i = 1; i <= size; i++) {
			cols[i] = fields.get(i - 1).getName();
		}

		return cols;
	}

	
	/**
	 * Builds one preview row: the combined value followed by each field's value
	 *
	 * @param fields The fields to be included
	 * @param row The row index
	 * @param modelToDisplay the model holding the values
	 *            
	 * @return the preview row, or null if there are no fields
	 */
	private String[] getPreviewRow(List<DataField> fields, int row, TableModel modelToDisplay) {
		
		if(fields == null || fields.isEmpty()) {
			return null;
		}
		
		final int size = fields.size();

		final String[] values = new String[size + 1];

		for (int col = 1; col <= size; col++) {
			Object obj = modelToDisplay.getValueAt(row, fields.get(col - 1).getColumnIndex());

			// perform any necessary conversion on the display value (exclude
			// aggregation column)
			if (obj != null && !fields.get(col - 1).isAggregation()) {
				// Aggregation fields are shown raw. Other values pass through the field's
				// converter first.
				obj = AggregationRules.convertValue(obj, obj.getClass(), fields.get(col - 1)
						.getConverterContext());
			}

			// Null values are shown as "(null)", so they still take part in the combined text.
			values[col] = (obj == null) ? "(null)" : obj.toString();
		}

		values[0] = joinValues(values);
		return values;
	}
	
	/**
	 * Joins entries 1..n, skipping the combined slot. For "a" and "b" with ", " the result is "a,
	 * b".
	 */
	private String joinValues(String[] comb) {
		StringBuilder builder = new StringBuilder();
		for (int i = 1; i < comb.length; i++) {
			// append nothing for the first time
			if (i > 1) {
				builder.append(_separator);
			}
			builder.append(comb[i]);
		}
		return builder.toString();
	}
	
	public final ScrollableTable createTable(String separator) {
		return buildTable(separator);
	}

	public final DefaultTableModel createTableModel() {
		return getModel();
	}

	public final void applyTo(JTable table) {
		fitColumnWidths(table);
	}

	public final void setSeparator(String newSeparator){
		_separator = newSeparator;		
	}
}
