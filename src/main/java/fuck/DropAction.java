package fuck;

/** What a drop does once the dragged things are let go. */
public interface DropAction {
    void drop();
}
