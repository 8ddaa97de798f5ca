package fuck;

/**
 * A database object known by its name.
 */
public class NamedItem {
    public String _name;

    public String getName() {
        return _name;
    }
}
