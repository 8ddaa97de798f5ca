package fuck;

/**
 * Localized texts under the name some callers use; everything is in Messages.
 */
public class I18n extends Messages {
}
