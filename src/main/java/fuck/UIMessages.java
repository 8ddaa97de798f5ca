package fuck;

/** The messages of the user interface under the name the undo edits use: {@link Messages}. */
public class UIMessages extends Messages {
}
