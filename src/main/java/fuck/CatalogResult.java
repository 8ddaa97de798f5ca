package fuck;

import java.util.List;

/** Another name of {@link DatabaseInfo}. */
public class CatalogResult extends DatabaseInfo {
    public CatalogResult(List tables) {
        super(tables);
    }
}
