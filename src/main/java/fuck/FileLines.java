package fuck;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/** Writes text files. */
final class FileLines {
    private FileLines() {
    }

    /** Writes the text to the file in the encoding, replacing what it held. */
    static void writeText(File file, String text, String encoding) throws IOException {
        Files.write(file.toPath(), text.getBytes(Charset.forName(encoding)));
    }
}
