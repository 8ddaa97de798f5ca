package fuck;

/** One of a fixed list of options; it starts at the default option. */
public class ListValue extends TemplateValue {
    private final ListOption defaultOption;
    private final ListOption[] options;

    public ListValue(String name, ListOption defaultOption, ListOption[] options) {
        super(name, defaultOption.getValue());
        this.defaultOption = defaultOption;
        this.options = options;
    }

    public final ListOption getDefaultOption() {
        return defaultOption;
    }
}
