package fuck;

/** A text property. */
public class TextProperty extends TemplateProperty {
    public TextProperty(TextValue value) {
        super(value);
    }
}
