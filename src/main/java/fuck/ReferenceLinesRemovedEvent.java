package fuck;

/** Announces that reference lines of the window's sheets are being removed. */
public class ReferenceLinesRemovedEvent extends StudioEvent {
    public ReferenceLinesRemovedEvent(Object window) {
    }
}
