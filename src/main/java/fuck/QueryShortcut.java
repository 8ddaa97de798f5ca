package fuck;

import javax.swing.KeyStroke;

/** Something a key in a Query Builder window runs, known by its unique name. */
public interface QueryShortcut {
    KeyStroke getKeyStroke();

    String getUniqueName();
}
