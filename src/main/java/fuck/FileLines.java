package fuck;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/** Reads and writes text files. */
public final class FileLines {
    private FileLines() {
    }

    /**
     * The name when it is one the system reserves for a device (CON, PRN, AUX, NUL, COM1-9, LPT1-9,
     * with any extension), else null.
     */
    public static String getReservedName(File file) {
        String name = file.getName();
        int dot = name.indexOf('.');
        String base = (dot < 0 ? name : name.substring(0, dot)).toUpperCase();
        return base.matches("CON|PRN|AUX|NUL|COM[1-9]|LPT[1-9]") ? name : null;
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
