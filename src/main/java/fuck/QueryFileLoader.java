/*
 * Reads the whole file as UTF-8 and hands its text to the frame's setQuery, which records the file
 * and retitles the window. On an IOException it shows an error box with the exception's message
 * instead, and the frame is left unchanged.
 */
package fuck;

import com.torsalor.querybuilder.model.QBModel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Loads a query file into a Query Builder window.
 */
final class QueryFileLoader {
    private final QBModel model;
    private final File file;
    private final QueryBuilderFrame frame;

    QueryFileLoader(QBModel model, File file, QueryBuilderFrame frame) {
        this.model = model;
        this.file = file;
        this.frame = frame;
    }

    void load() {
        try {
            frame.setQuery(file, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            MessageBoxes.error(frame, Localizer.get("QBActionOpenFile.title.openFile", "Open File"), e.getMessage());
        }
    }
}
