package fuck;

/**
 * A script command under the name some commands are built on; everything is in ScriptAction.
 */
public abstract class ScriptAction2 extends ScriptAction {

    protected ScriptAction2(String name) {
        super(name);
    }
}
