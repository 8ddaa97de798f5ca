package fuck;

/**
 * A variable of the built-in shell; an exported one is handed to the commands the shell starts.
 */
public final class ShellVariable {
    private final String name;
    private String value;
    private boolean exported;

    public ShellVariable(String name, String value, boolean exported) {
        this.name = name;
        this.value = value;
        this.exported = exported;
    }

    /** A letter or '_', then letters, digits and '_'. */
    public static boolean isValidName(String name) {
        return name.matches("[A-Za-z_][A-Za-z0-9_]*");
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isExported() {
        return exported;
    }

    public void setExported(boolean exported) {
        this.exported = exported;
    }
}
