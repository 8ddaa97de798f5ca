package fuck;

import com.torsalor.querybuilder.databindings.QBFavoriteData;
import com.torsalor.querybuilder.model.QBModel;

/**
 * Favorites kept as one QBFavoriteData set, saved with a callback when done. It shares no members
 * with FavoriteStore (the Query Builder's store by unique name), whose load() returns nothing.
 */
abstract class FavoriteDataStore {
    protected final QBModel model;

    FavoriteDataStore(QBModel model) {
        this.model = model;
    }

    public abstract void save(QBFavoriteData favorites, FavoriteCallback callback);

    /** The saved set, or null when there is none. */
    public abstract QBFavoriteData load();
}
