package fuck;

/** A tab pane whose tabs scroll in a {@link TabScroller}. */
public abstract class ScrollableTabPane {
    public static final String SCROLL_RIGHT_TEXT = Messages.get("ScrollableTabPane.scrollRight", "Scroll Right");

    protected TabScroller _tabScroller;

    public abstract void updateScrollButtons();
}
