package fuck;

/**
 * The object whose dependencies a folder lists, shown among them. kind uses the dependency codes:
 * 0 table, 1 view, 3 procedure, 4 function, 8 trigger, 19 event.
 */
public class AllObjectsNode extends DatabaseObject {
    public final int kind;

    public AllObjectsNode(String schema, String name, int kind) {
        super(schema, name, typeName(kind));
        this.kind = kind;
    }

    private static String typeName(int kind) {
        switch (kind) {
        case DependencyFinder.TABLE: return "TABLE";
        case DependencyFinder.VIEW: return "VIEW";
        case DependencyFinder.PROCEDURE: return "PROCEDURE";
        case DependencyFinder.FUNCTION: return "FUNCTION";
        case DependencyFinder.TRIGGER: return "TRIGGER";
        case DependencyFinder.EVENT: return "EVENT";
        default: return "OBJECT";
        }
    }
}
