package fuck;

/**
 * Forwards update notifications as fired events of the owner
 */
final class EventForwarder implements UpdateObserver {

    /**
     * @param source
     */
    EventForwarder(EventSource source) {
        owner = source;
    }

    /**
     * fires the received event id on the owner
     */
    @Override
    public void update(int event) {
        // Passes the event id through unchanged. The owner must not be null.
        owner.fireEvent(event);
    }

    final EventSource owner;

}
