package fuck;

/**
 * The type a node is found to have; NONE for a node that yields none.
 */
public class TypeInfo {
    public static final TypeInfo NONE = new TypeInfo();
}
