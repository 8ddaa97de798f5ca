package fuck;

/** A view that orders names its own way. */
public interface SortableView {
    int compareNames(String name1, String name2);
}
