package fuck;

/** A stored Procedure found in the catalog. */
public class ProcedureInfo extends RoutineInfo {
    public ProcedureInfo(String database, String schema, String name, String parameterSignature,
            String returnType, String language, String comment, String source) {
        super(database, schema, name, parameterSignature, returnType, language, comment, source);
    }

    /** "YES" when the server keeps the routine's text encrypted. */
    public String encrypted = "NO";
}
