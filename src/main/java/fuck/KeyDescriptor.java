package fuck;

/** Describes a key: private or public. */
public interface KeyDescriptor {
    boolean isPrivate();
}
