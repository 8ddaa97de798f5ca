package fuck;

/**
 * One entry of an EntryRegistry.
 */
interface RegistryEntry {
    boolean isEnabled();
}
