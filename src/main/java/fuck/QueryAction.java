package fuck;

/**
 * A script command under the name some commands are built on; everything is in ScriptAction.
 */
public abstract class QueryAction extends ScriptAction {

    protected QueryAction(String name) {
        super(name);
    }
}
