/*
 * Keeps favorites in an insertion-ordered map by unique name and gives subclasses shared steps for
 * merging, removing, converting to QBFavoriteData and loading saved entries. Subclasses decide how
 * items are stored and call the fire methods; listeners receive the affected items as the new
 * value of an "added", "updated" or "removed" property change.
 */
package fuck;

import com.torsalor.querybuilder.databindings.QBFavoriteData;
import com.torsalor.querybuilder.model.QBModel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.KeyStroke;

/**
 * The favorites of the Query Builder, by unique name. Listeners hear of the items "added",
 * "updated" and "removed".
 */
public abstract class FavoriteStore {
    protected final QBModel model;
    /**
     * A LinkedHashMap, so getFavorites and getFavoriteList list favorites in the order they were
     * added, and putting an existing name again keeps its first position.
     */
    protected final Map<String, FavoriteItem> favorites = new LinkedHashMap<String, FavoriteItem>();
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

    FavoriteStore(QBModel model) {
        this.model = model;
    }

    /** The favorites kept in the data folder, for a Query Builder model. */
    public static FavoriteStore create(QBModel model) {
        return new FavoritesStore(model);
    }

    public abstract void load();

    public abstract void add(Collection<FavoriteItem> items);

    public abstract void update(Collection<FavoriteItem> items);

    public abstract void remove(Collection<FavoriteItem> items);

    public abstract void clear();

    public final Collection<FavoriteItem> getFavorites() {
        // A live view of the map: later changes show through it, and removing from it removes from
        // the store.
        return favorites.values();
    }

    public final void addListener(PropertyChangeListener listener) {
        listeners.addPropertyChangeListener(listener);
    }

    /** Takes the incoming item's query into the stored one of the same name. */
    protected final void mergeInto(FavoriteItem stored, FavoriteItem incoming) {
        stored.setQuery(incoming.getQuery());
        // The key stroke is replaced as well, so a null key on the incoming item clears the stored
        // one.
        stored.setKeyStroke(incoming.getKeyStroke());
    }

    protected final void removeEntries(Collection<FavoriteItem> items) {
        for (FavoriteItem item : items) {
            // Removal goes by unique name alone; names not in the map are ignored, and no event is
            // fired here.
            favorites.remove(item.getUniqueName());
        }
    }

    protected final List<QBFavoriteData> getFavoriteList() {
        List<QBFavoriteData> list = new ArrayList<QBFavoriteData>();
        for (FavoriteItem item : favorites.values()) {
            list.add(item.toData());
        }
        return list;
    }

    /** Adds the saved entries; a prefix, when given, goes before each name. */
    protected final void loadEntries(List<QBFavoriteData> entries, String prefix) {
        List<FavoriteItem> items = new ArrayList<FavoriteItem>();
        for (QBFavoriteData data : entries) {
            // With prefix "shared/" and saved name "q1" the item is named "shared/q1"; a null
            // prefix keeps the saved name.
            FavoriteItem item = new FavoriteItem(prefix == null ? data.name : prefix + data.name, data.query);
            // KeyStroke.getKeyStroke returns null for text it can't parse, so such a key leaves
            // the item with no key stroke.
            item.setKeyStroke(data.key == null ? null : KeyStroke.getKeyStroke(data.key));
            items.add(item);
        }
        // All entries go to the subclass's add in one call, so its own merging and events apply to
        // loaded favorites.
        add(items);
    }

    protected final void fireAdded(Collection<FavoriteItem> items) {
        // With a null old value, PropertyChangeSupport always sends the event.
        listeners.firePropertyChange("added", null, items);
    }

    protected final void fireUpdated(Collection<FavoriteItem> items) {
        listeners.firePropertyChange("updated", null, items);
    }

    protected final void fireRemoved(Collection<FavoriteItem> items) {
        listeners.firePropertyChange("removed", null, items);
    }
}
