package fuck;

/**
 * An element that carries a name.
 */
public abstract class NamedElement {
    private final String name;

    public NamedElement(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
