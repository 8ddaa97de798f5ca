package fuck;

/**
 * Column showing each FolderEntry's folder at a fixed preferred width of 400; rows must be
 * FolderEntry.
 */
final class FolderColumn extends ColumnBase {

	final FolderTree tree;

	FolderColumn(final FolderTree tree, final String s) {
		super(s);
		this.tree = tree;
	}

	public final Object folderOf(final FolderEntry entry) {
		return entry.getFolder();
	}

	@Override
	public final int getPreferredWidth() {
		return 400;
	}

	@Override
	public final Object get(final Object o) {
		return this.folderOf((FolderEntry) o);
	}
}
