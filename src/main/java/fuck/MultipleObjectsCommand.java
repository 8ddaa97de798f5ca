package fuck;

/**
 * A script command under the name some commands are built on; everything is in ScriptAction.
 */
public abstract class MultipleObjectsCommand extends ScriptAction {

    protected MultipleObjectsCommand(String name) {
        super(name);
    }
}
