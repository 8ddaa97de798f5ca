package fuck;

/** An attribute kept for a user by {@link UserContext}. */
public interface UserAttribute {
}
