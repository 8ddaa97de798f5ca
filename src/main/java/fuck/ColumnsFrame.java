package fuck;

/** The frame of a worksheet's columns shelf, known in the deck layout as "cols". */
public class ColumnsFrame extends DeckFrame {
	public ColumnsFrame(WorksheetPanel panel) {
		super("cols", "Columns"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
