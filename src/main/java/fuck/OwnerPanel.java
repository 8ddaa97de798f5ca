package fuck;

/**
 * A panel whose action an OwnerAction runs.
 */
public interface OwnerPanel {

    void handleAction();
}
