package fuck;

/**
 * A tool window a frame declares up front, by id.
 */
public class ViewDescriptor {
    private final String id;

    public ViewDescriptor(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
