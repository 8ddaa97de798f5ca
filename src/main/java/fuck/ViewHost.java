package fuck;

/**
 * A window that holds results views, found by their ids.
 */
public interface ViewHost {
    ViewToggle findToggle(String id);
}
