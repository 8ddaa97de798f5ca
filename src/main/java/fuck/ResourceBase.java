package fuck;

/**
 * A resource that is opened on demand and must be closed.
 */
public abstract class ResourceBase implements AutoCloseable {
    public abstract boolean isClosed();

    @Override
    public abstract void close();
}
