/*
 * Wraps a charset name that combo boxes show as itself, and resolves it to a Charset only when
 * asked.
 */
package fuck;

import java.nio.charset.Charset;

import javax.swing.JComboBox;

/** A character encoding offered for exported files. */
public final class Encoding {
    private final String name;

    public Encoding(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Charset getCharset() {
        return Charset.forName(name);
    }

    @Override
    public String toString() {
        return name;
    }

    public static String encodingName(JComboBox<?> box) {
        // The selected item must be an Encoding. A null selection throws NullPointerException.
        return ((Encoding) box.getSelectedItem()).getName();
    }
}
