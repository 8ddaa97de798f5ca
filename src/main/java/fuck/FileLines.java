package fuck;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/** Reads and writes text files. */
final class FileLines {
    private FileLines() {
    }

    /** Writes the text to the file in the encoding, replacing what it held. */
    static void writeText(File file, String text, String encoding) throws IOException {
        Files.write(file.toPath(), text.getBytes(Charset.forName(encoding)));
    }

    /** The file's lines in the encoding. */
    static java.util.List<String> readLines(File file, String encoding) throws IOException {
        return Files.readAllLines(file.toPath(), Charset.forName(encoding));
    }
}
