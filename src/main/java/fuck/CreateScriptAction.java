package fuck;

/**
 * A script command under the name some commands are built on; everything is in ScriptAction.
 */
public abstract class CreateScriptAction extends ScriptAction {

    protected CreateScriptAction(String name) {
        super(name);
    }
}
