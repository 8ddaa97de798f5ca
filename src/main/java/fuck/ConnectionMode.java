package fuck;

/**
 * Whether the registration dialog creates a new server connection or edits a saved one.
 */
public enum ConnectionMode {
    NEW, EDIT
}
