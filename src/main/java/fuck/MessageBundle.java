package fuck;

/**
 * The compare's name for the localized texts.
 */
public class MessageBundle extends Messages {
}
