package fuck;

import com.torsalor.bistudio.ShelfHandler;

import java.awt.Component;
import java.awt.event.MouseEvent;

/** A press on a label of a field-slot shelf selects it. */
final class FieldShelfHandler extends ShelfHandler {
    private final FieldDropShelf shelf;

    FieldShelfHandler(FieldDropShelf shelf) {
        this.shelf = shelf;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        Component label = shelf.getComponentAt(e.getPoint());
        if (label instanceof FieldLabel) {
            shelf.selectLabel((FieldLabel) label);
        }
    }
}
