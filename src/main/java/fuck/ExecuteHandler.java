package fuck;

/**
 * The owner of an ExecuteAction2: does the work of the action.
 */
interface ExecuteHandler {
    void execute();
}
