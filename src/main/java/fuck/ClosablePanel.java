package fuck;

/** A panel that a close action closes; see {@link CloseableWindow}. */
public interface ClosablePanel extends CloseableWindow {
}
