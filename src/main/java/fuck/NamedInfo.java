package fuck;

/** What a loader read of an object that has a name; the scripting API's objects give that name. */
interface NamedInfo {
    String getName();
}
