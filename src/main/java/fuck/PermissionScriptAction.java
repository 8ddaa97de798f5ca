package fuck;

/**
 * A script command under the name some commands are built on; everything is in ScriptAction.
 */
public abstract class PermissionScriptAction extends ScriptAction {

    protected PermissionScriptAction(String name) {
        super(name);
    }
}
