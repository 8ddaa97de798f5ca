package fuck;

/**
 * The command context under the name most callers use; everything is in ConnectionContext.
 */
public class ActionContext2 extends ConnectionContext {
}
