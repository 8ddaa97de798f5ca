package fuck;

/** Says whether the rows it stands over may be selected. */
public abstract class SelectionFilter {
    protected abstract boolean isSelectable();
}
