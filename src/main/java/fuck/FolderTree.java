package fuck;

/** The folder tree whose entries a FolderColumn lists. */
public interface FolderTree {
}
