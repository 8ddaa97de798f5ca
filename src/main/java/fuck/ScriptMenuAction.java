package fuck;

/**
 * A script command under the name some commands are built on; everything is in ScriptAction.
 */
public abstract class ScriptMenuAction extends ScriptAction {

    protected ScriptMenuAction(String name) {
        super(name);
    }
}
