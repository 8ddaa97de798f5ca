package fuck;

/** A stored Function found in the catalog. */
public class FunctionInfo extends RoutineInfo {
    public FunctionInfo(String database, String schema, String name, String parameterSignature,
            String returnType, String language, String comment, String source) {
        super(database, schema, name, parameterSignature, returnType, language, comment, source);
    }
}
