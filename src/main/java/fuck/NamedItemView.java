package fuck;

/**
 * A view listing named items, sorted by their names.
 */
public interface NamedItemView {
}
