package fuck;

/** The kinds of MongoDB object a script is made for. */
public enum MongoObjectKind {
    DATABASE,
    COLLECTION,
    USER,
    ROLE
}
