package fuck;

/** The window a dialog reports to. */
public interface DialogOwner {
}
