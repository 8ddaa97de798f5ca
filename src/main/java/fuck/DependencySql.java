package fuck;

/**
 * The dependency query for the callers that name the object before its schema and read each
 * object as name, schema, kind, then the three detail columns: what the object uses (DependencyQueryBuilder's query)
 * and what uses it (PostgresMetadataLoader's).
 */
public class DependencySql {
    public static String buildDependencyQuery(DatabaseDialect dialect, String database, String objectName, String schemaName,
            int objectType, String argTypes, String parentName, String separator, boolean includeSequenceOwner) {
        return "SELECT objname, objschema, objtype, reftblschema, reftblname, extrainfo FROM ("
            + DependencyQueryBuilder.buildDependencyQuery(dialect, database, schemaName, objectName, objectType, parentName, argTypes, separator,
                includeSequenceOwner)
            + ") dependencies UNION SELECT objname, objschema, objtype, reftblschema, reftblname, extrainfo FROM ("
            + PostgresMetadataLoader.genTableDependencyQuery(dialect, null, schemaName, objectName, objectType, argTypes, separator,
                includeSequenceOwner)
            + ") dependents";
    }
}
