package fuck;

/**
 * Where an index is stored: a filegroup or partition scheme name, or the default.
 */
public class ElementRef {
    public static final String DEFAULT = "DEFAULT";
    public static final String PRIMARY = "PRIMARY";

    public String name;

    public ElementRef(String name) {
        this.name = name;
    }
}
