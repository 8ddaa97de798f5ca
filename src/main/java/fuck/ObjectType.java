package fuck;

/** The kinds of objects the schema tree lists in its folders. */
public enum ObjectType {
    Tables, SystemTables, Views, SystemViews, Synonyms, Procedures, Functions, Indexes, Triggers, Events, Aliases,
    DatabaseLinks, Users, UserDefinedDataTypes
}
