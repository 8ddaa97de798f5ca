package fuck;

/** The showing or hiding of a dashboard's title. */
public class TitleVisibilityEdit extends UndoableCommand {
    private final boolean visible;

    public TitleVisibilityEdit(Object owner, boolean visible) {
        super(owner);
        this.visible = visible;
    }
}
