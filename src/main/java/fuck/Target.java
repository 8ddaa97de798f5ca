package fuck;

/** A context's target, as {@link ContextAccessors} reads it. */
public interface Target extends TargetObject {
}
