package fuck;

/** Makes the deck layouts of worksheets from a tree of layout nodes. */
public final class LayoutFactory {
	private static final LayoutFactory INSTANCE = new LayoutFactory();

	private LayoutFactory() {
	}

	public static LayoutFactory getInstance() {
		return INSTANCE;
	}

	public DeckLayout createLayout(LayoutNode root) {
		return new DeckLayout(root);
	}
}
