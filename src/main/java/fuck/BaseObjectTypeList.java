/*
 * Lists the object kinds a server's schema tree shows, thirteen by default, in folder order.
 */
package fuck;

import java.util.ArrayList;
import java.util.Arrays;

/** The object kinds of a server, one field each, in the schema tree's folder order. */
public class BaseObjectTypeList extends NodeLoader {
    protected final DatabaseEngine engine;
    /**
     * These fields are not final, so a subclass can swap or reorder kinds by assigning them; the
     * engine is only stored here.
     */
    protected ObjectType item01 = ObjectType.Tables, item02 = ObjectType.SystemTables, item03 = ObjectType.Views,
            item04 = ObjectType.SystemViews, item05 = ObjectType.Synonyms, item06 = ObjectType.Procedures,
            item07 = ObjectType.Functions, item08 = ObjectType.Indexes, item09 = ObjectType.Triggers,
            item10 = ObjectType.Events, item11 = ObjectType.Aliases, item12 = ObjectType.DatabaseLinks,
            item13 = ObjectType.Users;

    public BaseObjectTypeList(DatabaseEngine engine) {
        this.engine = engine;
    }

    @Override
    public ArrayList<ObjectType> getTypeItems() {
        // Builds a new list on each call, so callers may change it freely; a null field is listed
        // as null.
        return new ArrayList<>(Arrays.asList(item01, item02, item03, item04, item05, item06, item07, item08, item09,
                item10, item11, item12, item13));
    }
}
