package fuck;

import java.util.List;

/** The rows a table shows, in its order. */
public interface RowList {
    List getRows();
}
