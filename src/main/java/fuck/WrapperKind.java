package fuck;

/** What a {@link ComponentWrapper} wraps. */
public enum WrapperKind {
    COMPONENT
}
