package fuck;

/** The view under a table popup, refreshed and repainted once the popup is gone. */
public interface RefreshingView {
    void refreshView();

    void repaint();
}
