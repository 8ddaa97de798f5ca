package fuck;

/** What a MongoDB grant gives: a privilege or a role. */
public enum GrantKind {
    Privilege,
    Role
}
