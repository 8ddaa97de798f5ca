package fuck;

/** Another name of {@link ScriptGenerator}. */
public class ScriptBuilder extends ScriptGenerator {
}
