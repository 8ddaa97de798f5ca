package fuck;

/**
 * One user preference stored as text in the settings (LicenseBase) under its key. A nullable
 * preference may be unset; an advanced one is shown only among the advanced options.
 */
public abstract class PreferenceBase {
    private final String key;
    private final boolean nullable;
    private boolean advanced;

    public PreferenceBase(String key) {
        this(key, false);
    }

    public PreferenceBase(String key, boolean nullable) {
        this.key = key;
        this.nullable = nullable;
    }

    public final String getKey() {
        return key;
    }

    public final boolean isNullable() {
        return nullable;
    }

    public final boolean isAdvanced() {
        return advanced;
    }

    public final void setAdvanced(boolean advanced) {
        this.advanced = advanced;
    }

    public abstract Object getValue();

    public abstract void setValue(Object value);

    protected String getPropertyValue() {
        return LicenseBase.getProperty(key);
    }

    /** A null value removes the key. */
    protected void setPropertyValue(String value) {
        LicenseBase.setProperty(key, value);
    }
}
