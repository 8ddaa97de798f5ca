package fuck;

/**
 * An option editor over a preference: a DbProperty that builds its cell editor when created.
 */
public class OptionEditorBase extends DbProperty {
    public OptionEditorBase(PreferenceBase preference) {
        super(preference, true);
    }
}
