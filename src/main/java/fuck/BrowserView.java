package fuck;

/** The view of items a selection dialog shows (a component); it tells the dialog what is highlighted. */
public interface BrowserView {
}
