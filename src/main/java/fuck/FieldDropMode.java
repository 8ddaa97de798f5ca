package fuck;

public enum FieldDropMode
{
    /** Dropped fields replace the existing fields */
    DropReplacesFields,
    /** Dropped fields are added as new fields */
    DropAddsFields;

    public static FieldDropMode[] copyValues()
    {
        return FieldDropMode.values().clone();
    }

    /**
     * The name must match a constant exactly, or Enum.valueOf throws IllegalArgumentException.
     */
    public static FieldDropMode fromName(String aName)
    {
        return Enum.valueOf(FieldDropMode.class, aName);
    }
}
