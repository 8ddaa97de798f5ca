package fuck;

/** A row of a folder listing. */
public interface FolderEntry {
    Object getFolder();
}
