package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Opens script files in query tabs of a window.
 */
public final class FileOpener {

    private FileOpener() {
    }

    public static boolean canOpen(File file) {
        return file != null && file.isFile() && file.canRead();
    }

    /**
     * Opens the file's text in a new query tab, keyed by the file's path.
     */
    public static void open(ActionContext frame, File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            QueryAnalyzerSettings query = new QueryAnalyzerSettings(file.getName(), null);
            query.setText(text);
            frame.getTabManager().addTab(new EditorTabWrapper(file.getAbsolutePath(), file.getName(), query));
        } catch (IOException e) {
            MessageDialogs.showException(frame, e);
        }
    }
}
