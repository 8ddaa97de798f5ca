package fuck;

/** The owner of a {@link ParentScrollingViewport}. */
public interface ScrollOwner {
}
