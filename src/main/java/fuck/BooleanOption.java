package fuck;

/**
 * A yes/no option of an options page.
 */
public class BooleanOption extends DbProperty {

    public BooleanOption(PreferenceBase preference) {
        super(preference, false);
    }
}
