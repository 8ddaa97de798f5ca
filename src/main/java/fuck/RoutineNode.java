package fuck;

/**
 * A function or procedure listed in a dependency folder, name first, with the argument types, the
 * routine's id and its return type as the dependency query gives them.
 */
public class RoutineNode extends DatabaseObject {
    public final String argumentTypes;
    public final String routineId;
    public final String returnType;

    public RoutineNode(String name, String schema, String argumentTypes, String routineId, String returnType, boolean procedure,
            boolean system) {
        super(schema, name, procedure ? "PROCEDURE" : "FUNCTION");
        this.argumentTypes = argumentTypes;
        this.routineId = routineId;
        this.returnType = returnType;
    }
}
