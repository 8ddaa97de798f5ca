package fuck;

/** The showing or hiding of a worksheet's title. */
public class TitleVisibilityCommand extends UndoableCommand {
    private final boolean visible;

    public TitleVisibilityCommand(Object owner, boolean visible) {
        super(owner);
        this.visible = visible;
    }
}
