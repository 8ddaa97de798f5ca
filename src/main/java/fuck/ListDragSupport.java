/*
 * Installs itself as the drag source's transfer handler and turns on dragging in the list. When a
 * drag starts, Swing calls getSourceActions, which allows a copy only while the pane is enabled.
 * Swing then calls createTransferable, which wraps each selected field as a FieldInfo and offers
 * the list under the FIELDS flavour only.
 */
package fuck;

import com.torsalor.bistudio.model.DataField;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Lets the fields selected in a data pane's list be dragged (copied) onto a shelf, while the pane
 * and its list are enabled; the drag carries them as a list of FieldInfo under FIELDS.
 */
public final class ListDragSupport extends TransferHandler {
    /**
     * A flavour whose representation class is List. Drop targets must ask for this exact flavour
     * to receive the fields.
     */
    public static final DataFlavor FIELDS = new DataFlavor(List.class, "BI fields");
    private final BaseDataPane pane;
    private final DataList list;

    public ListDragSupport(BaseDataPane pane, DataList list, JComponent dragSource) {
        this.pane = pane;
        this.list = list;
        dragSource.setTransferHandler(this);
        list.setDragEnabled(true);
    }

    @Override
    public int getSourceActions(JComponent c) {
        // NONE stops the drag before any data is built.
        return isEnabled() ? COPY : NONE;
    }

    private boolean isEnabled() {
        // Both the pane's own enabled flag and its Swing enabled state must be true.
        return pane.isPaneEnabled() && pane.isEnabled();
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        final List<FieldInfo> fields = new ArrayList<FieldInfo>();
        for (final DataField next : list.getSelectedFields()) {
            // next is a fresh final variable on each pass, so each lambda returns its own field.
            fields.add(() -> next);
        }
        // Returns null, which cancels the drag, when nothing is selected or the pane is no longer
        // enabled at this point.
        return fields.isEmpty() || !isEnabled() ? null : new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {FIELDS};
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return FIELDS.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
                if (!isDataFlavorSupported(flavor)) {
                    throw new UnsupportedFlavorException(flavor);
                }
                // Every request returns the same list object.
                return fields;
            }
        };
    }
}
