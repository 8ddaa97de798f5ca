package fuck;

/**
 * A tree of a TreePairView that reloads its contents.
 */
interface RefreshableTree {
    void refresh(boolean first, boolean second);
}
