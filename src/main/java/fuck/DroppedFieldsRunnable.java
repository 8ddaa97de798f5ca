package fuck;

import com.torsalor.bistudio.model.DataField;

import java.util.List;

import javax.swing.SwingUtilities;

/** After a drop of fields on a field-slot shelf: the shelf's drop hook runs, then the fields are imported (selected) later on the event queue. */
final class DroppedFieldsRunnable implements Runnable {
    private final List<DataField> fields;
    private final FieldDropShelf shelf;

    DroppedFieldsRunnable(List<DataField> fields, FieldDropShelf shelf) {
        this.fields = fields;
        this.shelf = shelf;
    }

    void prepare() {
        shelf.beforeDrop();
    }

    void post() {
        SwingUtilities.invokeLater(this);
    }

    @Override
    public void run() {
        shelf.importDroppedFields(fields);
    }
}
