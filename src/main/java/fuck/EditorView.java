package fuck;

/** A sheet as the studio window's editor sees it: a worksheet or a dashboard. */
public interface EditorView extends WindowContent {
    boolean isDashboardView();
}
