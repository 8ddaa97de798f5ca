package fuck;

/** The kinds of node of a MongoDB server's tree. */
public enum MongoNodeType {
    Databases,
    Database_Stats,
    Status,
    SH_Status,
    RS_Status,
    Collections,
    Collection_Stats,
    Views,
    Sessions,
    Fields,
    Indexes,
    Index_Stats,
    IndexFields,
    Users,
    Roles
}
