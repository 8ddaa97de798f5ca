package fuck;

/**
 * A script command under the name some commands are built on; everything is in ScriptAction.
 */
public abstract class ScriptFunctionCommand extends ScriptAction {

    protected ScriptFunctionCommand(String name) {
        super(name);
    }
}
