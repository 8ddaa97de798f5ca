package fuck;

/**
 * One property of a script template, shown in the template's property table under its category.
 */
public class TemplateProperty extends DbProperty {
    private String category;

    public TemplateProperty(PreferenceBase value) {
        super(value, true);
    }

    public final void setCategory(String category) {
        this.category = category;
    }
}
