package fuck;

/**
 * A property cell editor whose editing component can take the focus.
 */
public interface CellEditorComponent extends PropertyCellEditor {
    void _requestFocusInWindow();
}
