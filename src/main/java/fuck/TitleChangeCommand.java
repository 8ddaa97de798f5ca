package fuck;

/** The change of a worksheet's title, holding the new title (a string or the sheet's default title). */
public class TitleChangeCommand extends UndoableCommand {
    private final Object title;

    public TitleChangeCommand(Object owner, Object title) {
        super(owner);
        this.title = title;
    }
}
