package fuck;

/** The group of changes that enabling the rows shelf makes. */
public class RowsCommand extends CommandGroup {
    public RowsCommand(Object owner) {
        super(owner);
    }
}
