package fuck;

/**
 * What a window tab holds that the window's commands act on: a query, an object editor or a
 * compare.
 */
public interface QueryObject {
}
