package fuck;

/** A line of text. */
public class TextValue extends TemplateValue {
    public TextValue(String name, String text) {
        super(name, text);
    }
}
