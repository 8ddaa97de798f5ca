package fuck;

/**
 * Base of the commands of the Tools menu.
 */
public abstract class ToolsCommand extends ActionNode {

    protected ToolsCommand(String name) {
        super(name);
    }
}
