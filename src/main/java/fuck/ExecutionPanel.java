package fuck;

/** A panel whose selected items an action checks (true) or unchecks (false). */
public interface ExecutionPanel {
    void execute(boolean checked);
}
