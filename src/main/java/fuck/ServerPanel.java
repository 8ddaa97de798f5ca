package fuck;

/** A server panel's message list. */
public interface ServerPanel {
    void appendMessage(String label, String text, Object detail);
}
