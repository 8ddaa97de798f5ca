package fuck;

/** Holds a target. */
public interface TargetContext {
    Object getTarget();

    void setTarget(TargetObject target);
}
