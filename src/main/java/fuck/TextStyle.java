package fuck;

/**
 * The text style of the PDF text renderer, a CharStyle.
 */
public class TextStyle extends CharStyle {
}
