package fuck;

import java.util.List;

/** How a list picks its selected items. */
public abstract class SelectionModelBase {

    /** Empties the selection of the given candidates. */
    public abstract void clearSelection(List<SelectableItem> selection, List<? extends SelectableItem> candidates);

    /** Makes the candidates the selection; true when the selection changed. */
    public abstract boolean setSingleSelection(List<SelectableItem> selection, List<SelectableItem> candidates);
}
