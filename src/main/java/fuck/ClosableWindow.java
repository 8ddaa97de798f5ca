package fuck;

/** Another name of {@link CloseableWindow}. */
public interface ClosableWindow extends CloseableWindow {
}
