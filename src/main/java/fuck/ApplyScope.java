package fuck;

/** Whether a MongoDB change applies to all objects or one. */
public enum ApplyScope {
    ALL,
    ONE
}
