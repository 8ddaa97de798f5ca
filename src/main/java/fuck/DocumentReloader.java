package fuck;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads a document's file into it again; the document's text keeps "\n" line ends whatever the
 * file uses.
 */
public final class DocumentReloader {
    public static final Key<DocumentReloader> RELOAD_KEY = Key.create("DocumentReloader");
    private final VirtualFile file;

    private DocumentReloader(VirtualFile file) {
        this.file = file;
    }

    /** Binds the document to its file, so that the file can be read into it again. */
    public static void attach(Document document, VirtualFile file) {
        document.putUserData(RELOAD_KEY, new DocumentReloader(file));
        FileDocumentManager.getInstance().setFile(document, file);
    }

    public void reload(Document document) {
        try {
            String text = new String(file.contentsToByteArray(), StandardCharsets.UTF_8);
            document.setText(text.replace("\r\n", "\n").replace('\r', '\n'));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
