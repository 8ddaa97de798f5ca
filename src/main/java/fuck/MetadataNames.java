/*
 * Holds the names of metadata tables and columns as public static strings. After the database and
 * schema names come groups for collections, collection fields, hierarchical collection fields,
 * views, indexes, index fields and users, then loose columns for operations and index keys. The
 * fields are not final, so assigning one changes the name every reader sees. Several fields share
 * one text, such as DATABASE or COLLECTION_NAME.
 */
package fuck;

public final class MetadataNames {
   public static String DATABASE_NAME = "V$AQUADATABASE";
   public static String SCHEMA_NAME = "V$AQUASCHEMA";
   /**
    * Each table group starts with its table name, followed by a column named DATABASE.
    */
   public static String COLLECTIONS_TABLE = "COLLECTIONS";
   public static String COLLECTIONS_DATABASE_COLUMN = "DATABASE";
   public static String COLLECTIONS_NAME_COLUMN = "COLLECTION_NAME";
   public static String COLLECTIONS_TYPE_COLUMN = "TYPE";
   public static String COLLECTIONS_SIZE_COLUMN = "SIZE";
   public static String COLLECTIONS_CAPPED_COLUMN = "CAPPED";
   public static String COLLECTIONS_CAPPED_SIZE_COLUMN = "CAPPED_SIZE";
   public static String COLLECTIONS_MAX_CAP_COLUMN = "MAX_CAP";
   public static String COLLECTIONS_VALIDATOR_COLUMN = "VALIDATOR";
   public static String COLLECTIONS_VALIDATION_LEVEL_COLUMN = "VALIDATION_LEVEL";
   public static String COLLECTIONS_VALIDATION_ACTION_COLUMN = "VALIDATION_ACTION";
   public static String COLLECTIONS_COLLATION_COLUMN = "COLLATION_OPTION";
   /**
    * FIELD_COLLECTION_NAME_COLUMN and OBJECTID_FIELD_VALUE_COLUMN belong to this group even though
    * their prefixes differ from the table constant.
    */
   public static String COLLECTION_FIELDS_TABLE = "COLLECTION_FIELDS";
   public static String COLLECTION_FIELDS_DATABASE_COLUMN = "DATABASE";
   public static String FIELD_COLLECTION_NAME_COLUMN = "COLLECTION_NAME";
   public static String FIELD_NAME_COLUMN = "FIELD_NAME";
   public static String FIELD_DATA_TYPE_COLUMN = "DATA_TYPE";
   public static String OBJECTID_FIELD_VALUE_COLUMN = "OBJECTID_VALUE";
   /**
    * Besides the database, collection, field and type columns, this group has ID, PARENT_ID and an
    * OBJECTID_VALUE column with the same text as the fields group's.
    */
   public static String COLLECTION_H_FIELDS_TABLE = "COLLECTION_H_FIELDS";
   public static String HIERARCHY_DATABASE_COLUMN = "DATABASE";
   public static String HIERARCHY_COLLECTION_NAME_COLUMN = "COLLECTION_NAME";
   public static String HIERARCHY_FIELD_NAME_COLUMN = "FIELD_NAME";
   public static String HIERARCHY_DATA_TYPE_COLUMN = "DATA_TYPE";
   public static String ID_COLUMN = "ID";
   public static String PARENT_ID_COLUMN = "PARENT_ID";
   public static String OBJECTID_VALUE_COLUMN = "OBJECTID_VALUE";
   /**
    * VIEW_COLLATION_COLUMN holds the same COLLATION_OPTION text as the collections and indexes
    * groups.
    */
   public static String VIEWS_TABLE = "VIEWS";
   public static String VIEWS_DATABASE_COLUMN = "DATABASE";
   public static String VIEW_NAME_COLUMN = "VIEW_NAME";
   public static String VIEW_TYPE_COLUMN = "TYPE";
   public static String VIEW_SOURCE_COLUMN = "SOURCE";
   public static String VIEW_PIPELINE_COLUMN = "PIPELINE";
   public static String VIEW_COLLATION_COLUMN = "COLLATION_OPTION";
   /**
    * INDEX_NAME_LABEL_COLUMN and INDEX_NAME_COLUMN hold the same text, INDEX_NAME, and so do the
    * two index collection-name columns with COLLECTION_NAME.
    */
   public static String INDEXES_TABLE = "INDEXES";
   public static String INDEXES_DATABASE_COLUMN = "DATABASE";
   public static String INDEXES_COLLECTION_NAME_COLUMN = "COLLECTION_NAME";
   public static String INDEX_NAME_LABEL_COLUMN = "INDEX_NAME";
   public static String INDEX_UNIQUE_COLUMN = "INDEX_UNIQUE";
   public static String INDEX_SPARSE_COLUMN = "INDEX_SPARSE";
   public static String INDEX_BACKGROUND_COLUMN = "INDEX_BACKGROUND";
   public static String INDEX_DROP_DUPS_COLUMN = "INDEX_DROP_DUPS";
   public static String INDEX_PARTIAL_FILTER_COLUMN = "INDEX_PARTIAL_FILTER_EXPRESSION";
   public static String INDEX_COLLATION_COLUMN = "COLLATION_OPTION";
   public static String INDEX_FIELDS_TABLE = "INDEX_FIELDS";
   public static String INDEX_FIELDS_DATABASE_COLUMN = "DATABASE";
   public static String INDEX_COLLECTION_NAME_COLUMN = "COLLECTION_NAME";
   public static String INDEX_NAME_COLUMN = "INDEX_NAME";
   public static String INDEX_FIELD_NAME_COLUMN = "FIELD_NAME";
   public static String INDEX_TYPE_COLUMN = "INDEX_TYPE";
   public static String USERS_TABLE = "USERS";
   public static String USERS_DATABASE_COLUMN = "DATABASE";
   public static String USER_NAME_COLUMN = "USER_NAME";
   public static String USER_PERMISSIONS_COLUMN = "USER_PERMISSIONS";
   /**
    * From here on the constants have no table constant of their own; COLLECTION_NAME_LABEL_COLUMN
    * again holds COLLECTION_NAME.
    */
   public static String CUSTOM_DATA_COLUMN = "CUSTOM_DATA";
   public static String CLIENT_COLUMN = "CLIENT";
   public static String OPERATION_ID_COLUMN = "OPERATION_ID";
   public static String CONNECTION_ID_COLUMN = "CONNECTION_ID";
   public static String OPERATION_TYPE_COLUMN = "OPERATION_TYPE";
   public static String NAMESPACE_COLUMN = "NAMESPACE";
   public static String QUERY_COLUMN = "QUERY";
   public static String ACTIVE_COLUMN = "ACTIVE";
   public static String COLLECTION_NAME_LABEL_COLUMN = "COLLECTION_NAME";
   public static String INDEX_KEY_COLUMN = "INDEX_KEY";
}
