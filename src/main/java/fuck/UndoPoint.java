package fuck;

/** Starts (post) and ends (end) a group of changes that one undo takes back. */
public class UndoPoint extends StudioEvent {
    private boolean ended;

    public UndoPoint(Object dataSource) {
    }

    public void end() {
        ended = true;
        post();
    }

    public boolean isEnded() {
        return ended;
    }
}
