package fuck;

/** An entry with the connection it stands for, or none. */
public interface ConnectionEntry {
    DatabaseRef getConnectionInfo();
}
