package fuck;

/** A parameter, result or result column of a routine or method. */
public class RoutineParamInfo {
    public String name;
    public int ordinal;
    public String typeName;
    public String length;
    public String precision;
    public String scale;
    public boolean in;
    public boolean out;
    public boolean inOut;
    public boolean userDefinedType;
    public String typeSchema;
    public boolean unbounded;
    /** The locator / row type the catalog gives the parameter. */
    public String rowType;

    public RoutineParamInfo(String name, int ordinal, String typeName, String length, String precision, String scale,
            boolean in, boolean out, boolean inOut, boolean userDefinedType) {
        this.name = name;
        this.ordinal = ordinal;
        this.typeName = typeName;
        this.length = length;
        this.precision = precision;
        this.scale = scale;
        this.in = in;
        this.out = out;
        this.inOut = inOut;
        this.userDefinedType = userDefinedType;
    }
}
