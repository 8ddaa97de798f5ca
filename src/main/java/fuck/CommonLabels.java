package fuck;

/** Labels shared by the panels. */
public final class CommonLabels {
    public static final String NONE = Messages.get("CommonLabels.NONE", "None");

    private CommonLabels() {
    }
}
