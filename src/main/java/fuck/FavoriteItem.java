package fuck;

import com.torsalor.querybuilder.databindings.QBFavoriteData;

/**
 * A Query Builder favorite: a named query, known by its unique name.
 */
public class FavoriteItem {
    private final String uniqueName;
    private String query;

    public FavoriteItem(String uniqueName, String query) {
        this.uniqueName = uniqueName;
        this.query = query;
    }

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
        return data;
    }
}
