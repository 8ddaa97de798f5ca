package fuck;

/** Another name of {@link ScriptGenerator}. */
public class EventScriptWriter extends ScriptGenerator {
}
