package fuck;

/**
 * Accessors for {@link TargetContext}.
 */
public final class ContextAccessors {

    /**
     Get Context Target
     *@param cc
     *@return the target
     */
    public static Target getTarget(TargetContext cc) {
        // The cast requires the stored target to be a Target; any other type throws
        // ClassCastException.
        return (Target)cc.getTarget();
    }

    /**
     Set Context Target
     *@param context
     *@param target
     */
    public static void setTarget(TargetContext context, TargetObject target) {
        context.setTarget(target);
    }

}
