package fuck;

/** The owner of a {@link NoKeySelectionManager}. */
public interface ComboBoxOwner {
}
