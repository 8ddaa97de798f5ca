package fuck;

/**
 * The script text an object is defined by, when the compare has it.
 */
public class ScriptDefinition {
    private final String text;

    public ScriptDefinition(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
