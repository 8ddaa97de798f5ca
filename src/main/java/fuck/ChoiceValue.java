package fuck;

/** A value chosen by the user, starting at the given one. */
public class ChoiceValue extends TemplateValue {
    public ChoiceValue(String name, String value) {
        super(name, value);
    }
}
