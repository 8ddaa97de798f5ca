package fuck;

/** The key a {@link Signer} signs or verifies with. */
public interface KeyParameters {
}
