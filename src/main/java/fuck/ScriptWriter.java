package fuck;

/** Another name of {@link ScriptGenerator}. */
public class ScriptWriter extends ScriptGenerator {
}
