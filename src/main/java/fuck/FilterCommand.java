package fuck;

/** The group of changes that enabling the filter shelf makes. */
public class FilterCommand extends CommandGroup {
    private final boolean preparing;

    public FilterCommand(Object owner, boolean preparing) {
        super(owner);
        this.preparing = preparing;
    }
}
