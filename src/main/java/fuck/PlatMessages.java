package fuck;

/**
 * The texts of the editor platform's actions under the name they call; everything is in Messages.
 */
public class PlatMessages extends Messages {
}
