package fuck;

/** Told when a selection changes. */
public interface SelectionListener {
    void selectionChanged();
}
