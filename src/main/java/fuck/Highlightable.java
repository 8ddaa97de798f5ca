package fuck;

/** A component that can be shown highlighted. */
public interface Highlightable {
    void setHighlighted(boolean highlighted);

    boolean isHighlighted();
}
