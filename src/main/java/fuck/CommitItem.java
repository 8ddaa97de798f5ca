package fuck;

import java.io.File;

/** A changed file offered for a commit: whether it is checked, its path shown and its change. */
public final class CommitItem {
    private final File file;
    private final String status;
    boolean checked = true;

    public CommitItem(File file, String status) {
        this.file = file;
        this.status = status;
    }

    public File getFile() {
        return file;
    }

    public String getStatus() {
        return status;
    }
}
