package fuck;

/** What an {@link ObjectHandler} extends. */
public interface BaseObjectHandler {
}
