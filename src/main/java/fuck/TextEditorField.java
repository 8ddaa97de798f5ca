package fuck;

/** A property whose value the user types or picks. */
public class TextEditorField extends TemplateProperty {
    public TextEditorField(ChoiceValue value) {
        super(value);
    }
}
