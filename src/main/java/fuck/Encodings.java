/*
 * Lists the encodings offered for export and selects one of them in a combo box by name.
 */
package fuck;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.swing.JComboBox;

/** The encodings offered for exported files, UTF-8 first. */
public final class Encodings {
    public static final Charset STRING_CHARSET = StandardCharsets.UTF_8;
    public static final Encoding[] NAMES = {new Encoding("UTF-8"), new Encoding("UTF-16"),
            new Encoding("ISO-8859-1"), new Encoding("windows-1252"), new Encoding("US-ASCII")};

    private Encodings() {
    }

    public static void select(JComboBox<?> box, String name) {
        // Names match exactly, so "utf-8" does not select UTF-8, and an unknown name changes
        // nothing.
        for (Encoding e : NAMES) if (e.getName().equals(name)) box.setSelectedItem(e);
    }
}
