package fuck;

/** Something with a name, such as a column of a table. */
public interface NamedItem {
    String getName();
}
