package fuck;

/** What a {@link TargetContext} holds. */
public interface TargetObject {
}
