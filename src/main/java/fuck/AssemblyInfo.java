package fuck;

/** A SQL Server CLR assembly entry: the class and method an object is bound to. */
public class AssemblyInfo extends SchemaObjectInfo {
    public String assemblyClass;
    public String assemblyMethod;

    public AssemblyInfo(String database, String schema, String name, String assemblyClass, String assemblyMethod) {
        super(database, schema, name);
        this.assemblyClass = assemblyClass;
        this.assemblyMethod = assemblyMethod;
    }
}
