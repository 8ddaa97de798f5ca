package fuck;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;

/**
 * Finds the platform file of a local file.
 */
public final class FileLookup {
    private FileLookup() {
    }

    public static VirtualFile findFile(File file, Project project) {
        return LocalFileSystem.getInstance().findFileByIoFile(file);
    }
}
