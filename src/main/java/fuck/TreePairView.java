/*
 * Holds a ViewPanel's primary and secondary trees in two final fields set once.
 */
package fuck;

/**
 * The two trees a ViewPanel shows.
 */
final class TreePairView {
    final RefreshableTree primaryTree;
    final RefreshableTree secondaryTree;

    TreePairView(RefreshableTree primaryTree, RefreshableTree secondaryTree) {
        this.primaryTree = primaryTree;
        this.secondaryTree = secondaryTree;
    }
}
