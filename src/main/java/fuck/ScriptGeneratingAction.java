package fuck;

/**
 * A script command under the name some commands are built on; everything is in ScriptAction.
 */
public abstract class ScriptGeneratingAction extends ScriptAction {

    protected ScriptGeneratingAction(String name) {
        super(name);
    }
}
