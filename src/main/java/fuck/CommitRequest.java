package fuck;

import java.io.File;
import java.util.List;

/** What a commit dialog commits: the files it was opened on and their changes. */
public interface CommitRequest {
    List<File> getFiles();

    /** The changed files among the files (all of the workspace's when there are none). */
    List<CommitItem> listChanges(List<File> files) throws Exception;
}
