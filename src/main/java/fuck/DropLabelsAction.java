package fuck;

import java.util.List;

/**
 * The drop of labels on a field-slot shelf, run as one chart update: with allowSpecialCase a
 * label the drop location hints at (its mark's field) joins first, then the labels are taken.
 */
final class DropLabelsAction implements Runnable {
    private final FieldDropShelf shelf;
    private final List<FieldLabel> labels;
    private final boolean allowSpecialCase;

    DropLabelsAction(FieldDropShelf shelf, List<FieldLabel> labels, boolean allowSpecialCase) {
        this.shelf = shelf;
        this.labels = labels;
        this.allowSpecialCase = allowSpecialCase;
    }

    @Override
    public void run() {
        shelf.resolveDropField(allowSpecialCase);
        shelf.acceptLabels(labels);
    }
}
