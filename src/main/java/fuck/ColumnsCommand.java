package fuck;

/** The group of changes that enabling the columns shelf makes. */
public class ColumnsCommand extends CommandGroup {
    public ColumnsCommand(Object owner) {
        super(owner);
    }
}
