package fuck;

/** The kinds of question MessageDialogs.show asks. */
public enum MessageType {
    Confirm
}
