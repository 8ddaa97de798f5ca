package fuck;

/** The settings a server registration holds, as another registration panel hands them on. */
public interface ConnectionSettings {
}
