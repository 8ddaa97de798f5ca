package fuck;

/**
 * The text lookup under the name some callers use; see Messages.
 */
public final class Localization extends Messages {
    private Localization() {
    }
}
