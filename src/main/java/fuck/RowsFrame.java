package fuck;

/** The frame of a worksheet's rows shelf, known in the deck layout as "rows". */
public class RowsFrame extends DeckFrame {
	public RowsFrame(WorksheetPanel panel) {
		super("rows", "Rows"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
