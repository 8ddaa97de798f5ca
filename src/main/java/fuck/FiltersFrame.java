package fuck;

/** The frame of a worksheet's filters shelf, known in the deck layout as "filter". */
public class FiltersFrame extends DeckFrame {
	public FiltersFrame(WorksheetPanel panel) {
		super("filter", "Filters"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
