package fuck;

/** The frame of a worksheet's marks decks, known in the deck layout as "marks". */
public class MarksFrame extends DeckFrame {
	public MarksFrame(WorksheetPanel panel) {
		super("marks", "Marks"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
