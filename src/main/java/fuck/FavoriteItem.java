package fuck;

import com.torsalor.querybuilder.databindings.QBFavoriteData;

import javax.swing.KeyStroke;

/**
 * A Query Builder favorite: a named query, known by its unique name.
 */
public class FavoriteItem implements QueryShortcut {
    private final String uniqueName;
    private String query;
    private KeyStroke keyStroke;

    public FavoriteItem(String uniqueName, String query) {
        this.uniqueName = uniqueName;
        this.query = query;
    }

    /** The key that shows the favorite's query in its window, or null. */
    @Override
    public final KeyStroke getKeyStroke() {
        return keyStroke;
    }

    final void setKeyStroke(KeyStroke keyStroke) {
        this.keyStroke = keyStroke;
    }

    @Override
    public final String getUniqueName() {
        return uniqueName;
    }

    public final String getQuery() {
        return query;
    }

    final void setQuery(String query) {
        this.query = query;
    }

    final QBFavoriteData toData() {
        QBFavoriteData data = new QBFavoriteData();
        data.name = uniqueName;
        data.query = query;
        data.key = keyStroke == null ? null : keyStroke.toString();
        return data;
    }
}
