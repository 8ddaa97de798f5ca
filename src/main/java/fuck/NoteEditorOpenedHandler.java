package fuck;

/**
 * Puts the caret in the note's text when the note editor opens.
 */
final class NoteEditorOpenedHandler implements Runnable {
    private final TextNoteEditorDialog dialog;

    NoteEditorOpenedHandler(TextNoteEditorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.textEditor.requestFocusInWindow();
    }
}
