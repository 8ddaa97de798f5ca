package fuck;

/**
 * The entries a NavigationController navigates, by key and index.
 */
interface EntryRegistry {
    /** The entry at the index under the key, or null. */
    RegistryEntry find(Object key, int index);
}
