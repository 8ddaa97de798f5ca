/*
 * Answers two questions about one server: which kind it is, and whether its version has reached
 * the point at which a feature appeared. Versions are packed into one int (major*10000 + minor*100
 * + patch) by v and parseVersion, and each Feature maps kinds to such a packed threshold. Every
 * version-test method, whatever its name, ends in checkVersion or a kind-pinned form of it. The
 * class also gives per-kind syntax answers (quotes, separators, name case, default schema,
 * schema-tree folders) and keeps a Properties store of the registration's connection settings.
 * forConnection builds a dialect from an open JDBC connection and keeps that connection for later
 * driver and catalog calls.
 */
package fuck;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.awt.Color;
import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;

/**
 * The database kind and server version a script or query is written for. The kind tests answer
 * from the held {@link ServerType}; the version tests compare the held version with the version at
 * which the named feature appeared on that kind.
 */
public class DatabaseDialect implements DatabaseEngine {

    /** Comparison codes of the version tests: server below, server at least, server at most. */
    public static final int BELOW = 1;
    /**
     * Any code other than 0, BELOW and AT_MOST falls to the switch default and tests at least, so
     * 3 and 4 both mean at least; code 0 tests exact equality.
     */
    public static final int AT_MOST = 5;

    /** A feature of one or more kinds, with the server version from which each kind has it. */
    public static final class Feature {
        /**
         * Maps each kind to its packed first version. A kind with no entry makes every comparison
         * on the feature false, not only the at-least one.
         */
        private final Map<ServerType, Integer> since = new EnumMap<>(ServerType.class);

        /**
         * Arguments alternate kind, then Integer threshold, as in f(PG, v(8, 2), GP, 0). An odd
         * count throws ArrayIndexOutOfBoundsException on the last kind, and a misplaced value
         * throws ClassCastException. A kind given twice keeps its later version; with no arguments
         * the feature lists no kind at all.
         */
        Feature(Object... kindsAndVersions) {
            for (int i = 0; i < kindsAndVersions.length; i += 2) {
                since.put((ServerType) kindsAndVersions[i], (Integer) kindsAndVersions[i + 1]);
            }
        }

        /**
         * Returns null for an unlisted kind, which checkVersion turns into false. Because of the
         * lookup swap, a Cloud SQL server meets a feature exactly when a MySQL server of the same
         * version would.
         */
        Integer versionFor(ServerType type) {
            // Cloud SQL runs MySQL and answers with the MySQL versions.
            return since.get(type == ServerType.CLOUDSQL ? ServerType.MYSQL : type);
        }
    }

    /**
     * Packs a version so that int order is version order: v(9, 7) = 90700 and v(10, 0) = 100000,
     * so 9.7 sorts below 10.0. Minor must stay below 100 or it spills into the major: v(5, 100) =
     * 60000, the same as v(6, 0).
     */
    private static int v(int major, int minor) {
        return major * 10000 + minor * 100;
    }

    /**
     * Adds the patch as the last two digits: v(5, 7, 11) = 50711 lies between v(5, 7) = 50700 and
     * v(5, 8) = 50800. The patch must also stay below 100.
     */
    private static int v(int major, int minor, int patch) {
        return major * 10000 + minor * 100 + patch;
    }

    /**
     * Shorthand used by every Feature field below.
     */
    private static Feature f(Object... kindsAndVersions) {
        return new Feature(kindsAndVersions);
    }

    /**
     * These aliases must stay above every Feature field that uses them. Static fields initialise
     * in text order and enum constants are not compile-time constants, so a Feature declared
     * earlier would read null here and EnumMap.put would throw NullPointerException during class
     * initialisation.
     */
    private static final ServerType ORA = ServerType.ORACLE, MSS = ServerType.SQLSERVER, AZ = ServerType.AZURE,
            MY = ServerType.MYSQL, PG = ServerType.POSTGRES, ASE = ServerType.SYBASE_ASE, SA = ServerType.SYBASE_ANYWHERE,
            IQ = ServerType.SYBASE_IQ, DB2 = ServerType.DB2, DB2I = ServerType.DB2i, ZOS = ServerType.DB2zOS,
            MONGO = ServerType.MONGODB, CASS = ServerType.CASSANDRA, TD = ServerType.TERADATA, IFX = ServerType.INFORMIX,
            NC = ServerType.NCLUSTER, VER = ServerType.VERTICA, GP = ServerType.GREENPLUM, RS = ServerType.REDSHIFT,
            PA = ServerType.PARACCEL, NZ = ServerType.NETEZZA, HANA = ServerType.SAPHANA, HIVE = ServerType.HIVE,
            LITE = ServerType.SQLITE, DERBY = ServerType.DERBY, BQ = ServerType.BIGQUERY, CLOUD = ServerType.CLOUDSQL;

    // catalog queries of the dependency, role, type and trigger loaders
    public static final Feature IQ_SERVER = f(IQ, 0);
    /**
     * A threshold of 0 turns the at-least test into a pure kind test, since any version parsed
     * from text is at least 0. For a parsed version, code 0 on such a feature holds only at
     * version 0, and BELOW never holds.
     */
    public static final Feature IQ_BRACKET_QUOTING = f(IQ, 0);
    /**
     * Sybase ASE 15.0 packs to 150000.
     */
    public static final Feature ASE_NO_OWNER_JOIN = f(ASE, v(15, 0));
    public static final Feature DB2_ROW_FIELDS = f(DB2, v(9, 7));
    public static final Feature DB2_ENCODING_SCHEME = f(DB2, v(8, 0));
    public static final Feature DB2_ARRAY_LENGTH = f(DB2, v(9, 5));
    public static final Feature DB2_ROW_TYPES = f(DB2, v(9, 7));
    public static final Feature DB2_TYPE_RULES = f(DB2, v(9, 5));
    public static final Feature PG_COLLATIONS = f(PG, v(9, 1));
    public static final Feature PG_DOMAINS = f(PG, v(7, 3));
    public static final Feature PG_DOMAIN_CONSTRAINTS = f(PG, v(7, 4));
    /** DB2 LUW lists functions in SYSCAT.FUNCTIONS from version 8. */
    public static final Feature FUNCTIONS = f(DB2, v(8, 0));
    /**
     * Both Sybase Anywhere and Sybase IQ are listed at version 0, so at-least is true for them at
     * any version and false for every other kind.
     */
    public static final Feature DEFAULT_MODE = f(SA, 0, IQ, 0);
    public static final Feature FUNCTION_DEPENDENCIES = f(PG, v(8, 0));
    public static final Feature SEQUENCE_DEPENDENCIES = f(PG, v(8, 0));
    public static final Feature PG_ANALYZE = f(PG, v(8, 0));
    public static final Feature PG_CATEGORY = f(PG, v(8, 4));
    public static final Feature PG_COLLATION = f(PG, v(9, 1));
    public static final Feature PG_ENUM_OUTER_JOIN = f(PG, v(8, 3));
    public static final Feature PG_NAMESPACES = f(PG, v(7, 3));
    public static final Feature PG_RANGE = f(PG, v(9, 2));
    public static final Feature PG_SEND_RECEIVE = f(PG, v(7, 4));
    public static final Feature PG_TYPMOD = f(PG, v(8, 3));
    public static final Feature POSTGRES_CONSTRAINT_INDEX_VERSION = f(PG, v(9, 0));
    public static final Feature POSTGRES_FEATURE = f(PG, v(8, 4));
    public static final Feature POSTGRES_GROUPS = f(PG, v(8, 1));
    public static final Feature POSTGRES_NAMESPACE_VERSION = f(PG, v(7, 3));
    public static final Feature PROCEDURES = f(PG, v(11, 0));
    public static final Feature SEQUENCES = f(PG, v(10, 0));
    /**
     * SQL Server needs 9.0 (90000), while Azure meets the threshold at any version. A SQL Server
     * 8.0 server (80000) fails at-least; an Azure server with version 0 passes.
     */
    public static final Feature MSSQL_2005_VERSION = f(MSS, v(9, 0), AZ, 0);
    public static final Feature MSSQL_TABLE_TYPES = f(MSS, v(10, 0), AZ, 0);
    public static final Feature MSSQL_NO_SCHEMA = f(MSS, v(9, 0), AZ, 0);
    public static final Feature MSSQL_EXPRESSION_DEPENDENCY_VERSION = f(MSS, v(10, 0), AZ, 0);
    public static final Feature MSSQL_FEATURE = f(MSS, v(9, 0), AZ, 0);
    public static final Feature MSSQL_ROLE_METADATA = f(MSS, v(9, 0), AZ, 0);
    public static final Feature MSSQL_SCHEMA_VERSION = f(MSS, v(9, 0), AZ, 0);
    public static final Feature MSSQL_SEQUENCE_VERSION = f(MSS, v(11, 0), AZ, 0);
    public static final Feature MSSQL_VERSION_EXPRESSION_DEPENDENCIES = f(MSS, v(10, 0), AZ, 0);
    public static final Feature MSSQL_VERSION_SCHEMAS = f(MSS, v(9, 0), AZ, 0);
    public static final Feature MSSQL_VERSION_SEQUENCES = f(MSS, v(11, 0), AZ, 0);
    public static final Feature MYSQL_INFORMATION_SCHEMA_VERSION = f(MY, v(5, 0));
    public static final Feature MYSQL_TRIGGER_VERSION = f(MY, v(5, 2));
    public static final Feature MYSQL_VERSION_5 = f(MY, v(5, 0));
    public static final Feature ORACLE_ANSI_JOIN_VERSION = f(ORA, v(9, 0));
    public static final Feature ORACLE_REFERENCED_TYPE_VERSION = f(ORA, v(8, 0));
    public static final Feature ORACLE_STAGING_LOG_VERSION = f(ORA, v(10, 0));
    public static final Feature ORACLE_VERSION_COLL_TYPES = f(ORA, v(8, 0));
    public static final Feature ORACLE_VERSION_EXTENDED_DEPENDENCIES = f(ORA, v(10, 0));
    public static final Feature ORACLE_VERSION_STAGING_LOG = f(ORA, v(10, 0));
    public static final Feature DB2_DATATYPE_DEPENDENCY_VERSION = f(DB2, v(9, 0));
    public static final Feature DB2_ROUTINE_DEPENDENCY_VERSION = f(DB2, v(8, 0));
    public static final Feature DB2_VERSION_ROUTINES = f(DB2, v(8, 0));
    public static final Feature DB2_VERSION_SEQUENCES = f(DB2, v(7, 0));
    /**
     * The DB2 role thresholds step through 9.5 here and 9.0, 10.0 and 11.0 below. A 10.5 server
     * (100500) passes at-least for the base, V9 and V10 features but not for V11.
     */
    public static final Feature DB2_ROLE_BASE = f(DB2, v(9, 5));
    public static final Feature DB2_ROLE_AUTH_V9 = f(DB2, v(9, 0));
    public static final Feature DB2_ROLE_AUTH_V10 = f(DB2, v(10, 0));
    public static final Feature DB2_ROLE_AUTH_V11 = f(DB2, v(11, 0));
    public static final Feature DB2_ZOS_STATEMENT_VERSION = f(ZOS, v(9, 0));
    public static final Feature SYSIBM_ROLES = f(ZOS, v(9, 0));
    public static final Feature SYBASE_ANYWHERE_OBJECT_VERSION = f(SA, v(10, 0));
    public static final Feature SYBASE_ANYWHERE_USERS = f(SA, v(10, 0));
    public static final Feature SYBASE_ASE_LOGINS = f(ASE, v(15, 0));
    public static final Feature SYBASE_ASE_TRIGGER_STATUS_VERSION = f(ASE, v(15, 0));
    public static final Feature SYBASE_IQ_DEPENDENCY_VERSION = f(IQ, v(15, 0));
    public static final Feature SYBASE_IQ_SOURCE_VERSION = f(IQ, v(15, 0));
    public static final Feature SYBASE_IQ_VERSION_DEPENDENCIES = f(IQ, v(15, 0));

    // Oracle
    public static final Feature ORACLE_ADVANCED_COMPRESSION = f(ORA, v(12, 1));
    public static final Feature ORACLE_ENCRYPT_VERSION = f(ORA, v(10, 2));
    public static final Feature ORACLE_EXTERNAL_TABLE_VERSION = f(ORA, v(9, 0));
    public static final Feature ORACLE_FETCH_VERSION = f(ORA, v(12, 1));
    public static final Feature ORACLE_INVISIBLE_VERSION = f(ORA, v(12, 1));
    /**
     * Three-part threshold 120102: a version text such as 12.1.2 packs to exactly 120102 and
     * passes at-least, while 12.1 alone packs to 120100 and falls short.
     */
    public static final Feature ORACLE_IN_MEMORY = f(ORA, v(12, 1, 2));
    public static final Feature ORACLE_LOB_STORAGE = f(ORA, v(11, 1));
    public static final Feature ORACLE_REFERENCE_PARTITION_VERSION = f(ORA, v(11, 1));
    public static final Feature ORACLE_ROW_ARCHIVAL = f(ORA, v(12, 1));
    public static final Feature FEATURE_ORACLE_12C = f(ORA, v(12, 1));
    // SQL Server
    public static final Feature MSSQL_AUTHORIZATION_VERSION = f(MSS, v(9, 0), AZ, 0);
    public static final Feature MSSQL_FILETABLE_VERSION = f(MSS, v(11, 0));
    public static final Feature MSSQL_LEGACY_INDEX_OPTIONS_VERSION = f(MSS, v(8, 0));
    public static final Feature MSSQL_SPARSE_VERSION = f(MSS, v(10, 0), AZ, 0);
    public static final Feature LOCK_ESCALATION = f(MSS, v(10, 0), AZ, 0);
    // MySQL
    public static final Feature MYSQL_ENCRYPTION_OPTIONS = f(MY, v(5, 7, 11));
    public static final Feature MYSQL_GENERATED_COLUMN_VERSION = f(MY, v(5, 7, 6));
    public static final Feature MYSQL_INDEX_TYPE_VERSION = f(MY, v(5, 0));
    public static final Feature MYSQL_LONG_COMMENT_VERSION = f(MY, v(5, 5, 3));
    public static final Feature MYSQL_PREFIX_LENGTH_VERSION = f(MY, v(4, 1));
    public static final Feature MYSQL_STATS_OPTIONS = f(MY, v(5, 6, 6));
    public static final Feature MYSQL_TABLESPACE_VERSION = f(MY, v(5, 7, 6));
    public static final Feature MYSQL_TABLE_OPTIONS = f(MY, v(5, 0));
    public static final Feature MYSQL_TABLE_OPTIONS_VERSION = f(MY, v(5, 0));
    public static final Feature CHARSET_VERSION = f(MY, v(4, 1));
    public static final Feature ENCRYPTION_VERSION = f(MY, v(5, 7, 11));
    // PostgreSQL family
    public static final Feature POSTGRESQL_COLLATE_VERSION = f(PG, v(9, 1));
    /**
     * PostgreSQL needs 8.2 (80200), while Greenplum passes at any version.
     */
    public static final Feature POSTGRESQL_TABLE_OPTIONS_VERSION = f(PG, v(8, 2), GP, 0);
    public static final Feature POSTGRESQL_UNLOGGED_VERSION = f(PG, v(9, 1));
    public static final Feature POSTGRES_LOG_AUTOVACUUM = f(PG, v(9, 4));
    public static final Feature POSTGRES_MULTIXACT_FREEZE = f(PG, v(9, 3, 3));
    public static final Feature POSTGRES_PARALLEL_WORKERS = f(PG, v(9, 6));
    public static final Feature POSTGRES_STORAGE_PARAMETERS = f(PG, v(8, 2), GP, 0);
    public static final Feature POSTGRES_USER_CATALOG_TABLE = f(PG, v(9, 4));
    public static final Feature FEATURE_SECURITY_BARRIER = f(PG, v(9, 2));
    /**
     * Kinds absent from this list, such as SQLite, BigQuery, Greenplum or Vertica, get false for
     * every comparison. PostgreSQL needs 9.4 and MySQL 5.0; the other listed kinds pass at any
     * version.
     */
    public static final Feature FEATURE_CHECK_OPTION = f(PG, v(9, 4), MY, v(5, 0), ORA, 0, MSS, 0, AZ, 0, DB2, 0, ZOS, 0, DB2I, 0,
            IFX, 0, TD, 0, HANA, 0, SA, 0, IQ, 0, ASE, 0, DERBY, 0);
    /**
     * Greenplum, Redshift, ParAccel and Vertica pass at any version, and PostgreSQL from 8.1
     * (80100). OPTION_ALTER_OWNER below has the same list without Vertica.
     */
    public static final Feature OWNER_TO = f(PG, v(8, 1), GP, 0, RS, 0, PA, 0, VER, 0);
    public static final Feature OPTION_ALTER_OWNER = f(PG, v(8, 1), GP, 0, RS, 0, PA, 0);
    // Sybase
    public static final Feature SYBASE_ANYWHERE_ENCRYPTED_VERSION = f(SA, v(10, 0));
    public static final Feature SYBASE_ASE_IN_ROW_VERSION = f(ASE, v(15, 0));
    public static final Feature SYBASE_ASE_PROXY_VERSION = f(ASE, v(12, 5));
    public static final Feature SYBASE_COMPRESSION = f(ASE, v(15, 7));
    public static final Feature SYBASE_INDEX_COMPRESSION = f(ASE, v(16, 0));
    public static final Feature SYBASE_TRANSFER_TABLE = f(ASE, v(15, 5));
    public static final Feature SYBASE_IQ_NOT_TRANSACTIONAL_VERSION = f(IQ, v(12, 7));
    public static final Feature SYBASE_IQ_RLV_VERSION = f(IQ, v(16, 0));
    public static final Feature SYBASE_IQ_TEMP_DBSPACE_VERSION = f(IQ, v(15, 0));
    public static final Feature INDEX_COMPRESSION_VERSION = f(ASE, v(16, 0));
    public static final Feature TRANSFER_TABLE_VERSION = f(ASE, v(15, 5));
    public static final Feature COMPRESSION_VERSION = f(ASE, v(15, 7));
    public static final Feature RLV_STORE_VERSION = f(IQ, v(16, 0));
    // DB2
    public static final Feature DB2_ALTER_COLUMN = f(DB2, v(9, 1), ZOS, v(8, 0), DB2I, v(5, 3));
    public static final Feature DB2_BUSINESS_TIME_VERSION = f(DB2, v(10, 1), ZOS, v(10, 0));
    public static final Feature DB2_HIDDEN_COLUMN_VERSION = f(DB2, v(9, 5), ZOS, v(9, 0));
    public static final Feature DB2_ISERIES_QUALIFIED_NAME_VERSION = f(DB2I, v(5, 4));
    public static final Feature DB2_ISERIES_TABLE_OPTIONS_VERSION = f(DB2I, v(7, 1));
    public static final Feature DB2_ORGANIZE_BY_KEY_SEQUENCE = f(DB2, v(9, 7));
    public static final Feature DB2_ORGANIZE_BY_ROW = f(DB2, v(10, 5));
    public static final Feature DB2_STAGING_TABLE_VERSION = f(DB2, v(8, 0));
    public static final Feature DB2_TEMP_TABLE_VERSION = f(DB2, v(9, 7), ZOS, v(9, 0));
    public static final Feature SYSTEM_NAME_FEATURE = f(DB2I, v(5, 4));
    // MongoDB and Cassandra
    public static final Feature MONGODB_CREATE_OPTIONS_VERSION = f(MONGO, v(3, 0));
    public static final Feature MONGODB_SIZE_VERSION = f(MONGO, v(3, 0));
    public static final Feature MONGODB_VALIDATION_VERSION = f(MONGO, v(3, 2));
    public static final Feature MONGO_COLLATION_VERSION = f(MONGO, v(3, 4));
    public static final Feature MONGO_COLLECTION_SIZE_VERSION = f(MONGO, v(3, 0));
    public static final Feature MONGO_VALIDATION_VERSION = f(MONGO, v(3, 2));
    public static final Feature CASSANDRA_DROP_COLUMN = f(CASS, v(2, 0));
    public static final Feature CASSANDRA_OPTIONS = f(CASS, v(2, 0));
    public static final Feature CASSANDRA_STATIC_VERSION = f(CASS, v(2, 0, 6));
    /** CQL 3 tables list their key columns among the column definitions too (Cassandra 2.0 on). */
    public static final Feature CQL_FEATURES = f(CASS, v(2, 0));
    // Other kinds
    public static final Feature INFORMIX_LIMIT_VERSION = f(IFX, v(11, 50));
    public static final Feature NCLUSTER_DISTRIBUTE_VERSION = f(NC, v(5, 0));
    public static final Feature NCLUSTER_PARTITION_KEY_VERSION = f(NC, v(4, 6));
    public static final Feature TERADATA_BLOCK_OPTIONS_VERSION = f(TD, v(13, 0));
    public static final Feature TERADATA_PARTITION_VERSION = f(TD, v(14, 0));
    public static final Feature VERTICA_FLEX_VERSION = f(VER, v(7, 0));
    // Features of several kinds
    public static final Feature ALTER_AUTHORIZATION = f(MSS, v(9, 0), AZ, 0);
    public static final Feature OPTION_ALTER_AUTHORIZATION = f(MSS, v(9, 0), AZ, 0);
    /**
     * SQL Server, Azure and the PostgreSQL-derived kinds pass at any version; the three DB2 kinds
     * carry the same thresholds as DB2_ALTER_COLUMN.
     */
    public static final Feature ALTER_COLUMN = f(MSS, 0, AZ, 0, PG, 0, GP, 0, RS, 0, PA, 0, VER, 0, HANA, 0, DB2, v(9, 1), ZOS, v(8, 0),
            DB2I, v(5, 3), DERBY, 0, ASE, 0, SA, 0, IQ, 0);
    /** CREATE OR REPLACE VIEW rebuilt from the view text, for the kinds without a branch of their own. */
    public static final Feature CAPABILITY_CREATE_OR_REPLACE = f(DB2, v(9, 7), BQ, 0);
    /** DROP TABLE IF EXISTS; MySQL, Greenplum, nCluster, SQLite and the kinds with their own DROP branch are not listed. */
    public static final Feature IF_EXISTS_FEATURE = f(PG, v(8, 2), RS, 0, VER, 0, NZ, v(7, 0), IFX, v(11, 70), SA, v(16, 0), IQ, v(16, 0));
    /** The IF OBJECT_ID(...) IS NOT NULL guard of SQL Server, for the Sybase kinds too old for IF EXISTS. */
    public static final Feature LEGACY_DROP_FEATURE = f(SA, 0, IQ, 0);
    /** The same through the older split of the view text. */
    public static final Feature LEGACY_VIEW_SPLIT = f(DB2I, v(7, 2));
    /** ALTER VIEW ... RENAME TO for the kinds without a rename branch of their own. */
    public static final Feature SETTING_RENAME_VIEW = f(PG, 0, GP, 0, RS, 0, PA, 0, NZ, 0);
    /** Storage parameters altered through the shared options script (PostgreSQL from 8.2, DB2 z/OS). */
    public static final Feature STORAGE_OPTIONS_VERSION = f(PG, v(8, 2), ZOS, 0);
    /**
     * Derby 10.4 packs to 100400; ROW_NUMBER_VERSION below carries the same threshold.
     */
    public static final Feature FEATURE_PAGING = f(DERBY, v(10, 4));
    /** Row limits by ROW_NUMBER() OVER() in a subquery: Derby from 10.4 (the kinds with LIMIT, TOP or FETCH FIRST have their own branches). */
    public static final Feature ROW_NUMBER_VERSION = f(DERBY, v(10, 4));
    /**
     * SQL Server, Azure, MySQL and Sybase ASE are not listed, so TABLE_COMMENT is false for them
     * at any version.
     */
    public static final Feature TABLE_COMMENT = f(ORA, 0, PG, 0, GP, 0, RS, 0, PA, 0, VER, 0, DB2, 0, ZOS, 0, DB2I, 0, IFX, 0,
            TD, 0, HANA, 0, NZ, 0, SA, 0, IQ, 0, NC, 0);

    /** Kinds whose objects the script tools handle: all but the non-SQL sources. */
    public static final Feature ALLOWED_FEATURE = allowed();

    /**
     * Starts from an empty feature and lists every ServerType constant except the four excluded,
     * each at 0. A constant added to ServerType later is therefore allowed without changing this
     * method. Writing to since directly works because Feature is nested in this class.
     */
    private static Feature allowed() {
        Feature feature = new Feature();
        for (ServerType type : ServerType.values()) {
            if (type != ServerType.JMX && type != ServerType.MEMCACHE && type != ServerType.SSHPROCFS && type != ServerType.WINDOWSWMIWQL) {
                feature.since.put(type, 0);
            }
        }
        return feature;
    }
    // schema tree
    public static final Feature VERSION_FAMILY = f(PG, v(8, 0), GP, 0, RS, 0, PA, 0);
    public static final Feature FUNCTIONS_FEATURE = f(PG, 0, GP, 0, RS, 0, PA, 0, VER, 0, MY, v(5, 0), CLOUD, 0, MSS, 0, AZ, 0, ORA, 0,
            DB2, 0, ZOS, 0, DB2I, 0, SA, 0, IQ, 0, DERBY, 0, IFX, 0, TD, 0, HANA, 0, NZ, 0);
    /**
     * PostgreSQL from 8.1 and SQL Server from 9.0; Greenplum, Redshift, Azure and Oracle at any
     * version.
     */
    public static final Feature ROLE_SECURITY_FEATURE = f(PG, v(8, 1), GP, 0, RS, 0, MSS, v(9, 0), AZ, 0, ORA, 0);
    public static final Feature QUALIFIED_NAMES = f(MSS, 0, AZ, 0, ASE, 0, SA, 0, IQ, 0);
    public static final Feature RELEASE_WITH_MODULES = f(DB2, v(9, 7));
    public static final Feature USE_BRACKETS = f(SA, 0, IQ, 0);
    public static final Feature BRACKET_IDENTIFIERS = f(SA, 0, IQ, 0, MSS, 0, AZ, 0, ASE, 0);
    public static final Feature USE_TABLE_INDEXES = f(IQ, v(15, 0));
    public static final Feature IQ_CATALOG = f(IQ, 0);
    public static final Feature SQL_SERVER = f(MSS, v(8, 0), AZ, 0);
    public static final Feature serverRolesLevel = f(MSS, v(11, 0), AZ, 0);
    /**
     * SQL Server only, from 8.0. Unlike SQL_SERVER above it has no Azure entry, so an Azure
     * dialect gets false here.
     */
    public static final Feature VERSION_2000 = f(MSS, v(8, 0));

    /**
     * The held kind. Every kind test and checkVersion read it, and each constructor gives the
     * public field type the same value.
     */
    private final ServerType serverType;
    /** The kind, as the tree nodes read it. */
    public final ServerType type;
    /**
     * Packed version, fixed at construction; it is 0 when built without version text, and then
     * meets only zero thresholds.
     */
    private final int version;
    private boolean flattenEnabled;
    private boolean noHeaderRow;
    private boolean lowerCase;
    /**
     * Starts true, but isStandardSql also requires BigQuery, so on other kinds this flag changes
     * nothing.
     */
    private boolean standardSql = true;

    /** @param version the server version as "major.minor.patch"; missing parts count as 0 */
    /** A server registration whose kind is not set yet: a direct JDBC connection. */
    public DatabaseDialect() {
        // GENERIC with an empty version text, which parses to 0.
        this(ServerType.GENERIC);
    }

    public DatabaseDialect(ServerType serverType) {
        // An empty version text packs to 0. At-least, AT_MOST and code 0 then all pass only for
        // features that list the kind at 0.
        this(serverType, "");
    }

    public DatabaseDialect(ServerType serverType, String version) {
        this.serverType = serverType;
        this.type = serverType;
        this.version = parseVersion(version);
    }

    public DatabaseDialect(ServerType serverType, int major, int minor) {
        this.serverType = serverType;
        this.type = serverType;
        // Unlike parseVersion, this does not clamp the minor, so callers must pass a minor below
        // 100; the patch is 0.
        this.version = v(major, minor);
    }

    /**
     * Reads up to three numeric groups from free text and packs them; missing groups stay 0.
     * "PostgreSQL 9.6.3 on x86" gives 9, 6, 3 and packs to 90603. Null text, or text without
     * digits, gives 0.
     */
    static int parseVersion(String text) {
        int[] parts = new int[3];
        if (text != null) {
            // Splitting on runs of non-digits leaves an empty first element when the text starts
            // with a non-digit; the loop skips such empty elements.
            String[] split = text.trim().split("[^0-9]+");
            int n = 0;
            for (String part : split) {
                if (part.isEmpty()) continue;
                // Only the first three groups count: "12.1.0.2.0" yields 12, 1, 0.
                if (n == 3) break;
                // Each group is cut to its first four digits before parsing, so a long run such as
                // 123456789 reads as 1234. That keeps Integer.parseInt from overflowing and holds
                // the major to 9999, whose packed 99990000 still fits in an int.
                parts[n++] = Integer.parseInt(part.length() > 4 ? part.substring(0, 4) : part);
            }
        }
        // Minor and patch are capped at 99 so they cannot spill into the next field: "11.00.3000"
        // packs to 110099, and "11.150" to 119900.
        return v(parts[0], Math.min(parts[1], 99), Math.min(parts[2], 99));
    }

    /** Prefix of the catalog views the login may read (Oracle ALL_/USER_/DBA_). */
    public String getPrefix() {
        if (isTeradata()) {
            // Teradata's catalog views (DBC.TablesV ...)
            return "V";
        }
        // The role is compared ignoring case; an unset role reads as "" and gives ALL.
        return "SYSDBA".equalsIgnoreCase(getRole()) ? "DBA" : "ALL";
    }

    public ServerType getKind() {
        return serverType;
    }

    /** The environment: "Production", "Development" or "Test". */
    public String getServerType() {
        // Despite its name, this reads the registration's environment setting, or "" when unset;
        // the kind itself comes from getKind.
        return text("connection.servertype");
    }

    public int getVersion() {
        return version;
    }

    /**
     * Unpacks the int: 120102 gives major 12 and minor 1. There is no getter for the patch.
     */
    public int getDatabaseMajorVersion() { return version / 10000; }
    public int getDatabaseMinorVersion() { return version / 100 % 100; }

    /** The JDBC driver's version, 0 when no connection is known or it can't tell. */
    public int getDriverMajorVersion() { return driverVersion(true); }
    public int getDriverMinorVersion() { return driverVersion(false); }

    /**
     * Only a dialect made by forConnection holds a connection, so dialects built by the
     * constructors answer 0; a SQLException from the metadata also gives 0.
     */
    private int driverVersion(boolean major) {
        try {
            return connection == null ? 0 : major ? connection.getMetaData().getDriverMajorVersion() : connection.getMetaData().getDriverMinorVersion();
        } catch (java.sql.SQLException e) {
            return 0;
        }
    }

    /** The version test every spelling comes down to. */
    @Override
    public boolean checkVersion(int comparison, Feature feature) {
        // A null feature, or one that does not list the held kind after the Cloud SQL swap,
        // returns false for every code. BELOW therefore cannot detect a kind the feature does not
        // list.
        Integer since = feature == null ? null : feature.versionFor(serverType);
        if (since == null) {
            return false;
        }
        // Example with PostgreSQL 9.6 (90600) and PG_RANGE at 90200: code 0 gives false, BELOW
        // false, AT_MOST false, and any other code true.
        switch (comparison) {
            case 0: return version == since;
            case BELOW: return version < since;
            case AT_MOST: return version <= since;
            default: return version >= since;
        }
    }

    /**
     * Pins the kind exactly before the version test. A Cloud SQL dialect fails a MYSQL-pinned
     * check and an Azure dialect fails a SQLSERVER-pinned one, even when the feature lists them.
     */
    private boolean checkVersion(ServerType kind, int comparison, Feature feature) {
        return serverType == kind && checkVersion(comparison, feature);
    }

    // kind tests
    public boolean is(ServerType type) { return serverType == type; }
    public boolean isOracle() { return is(ServerType.ORACLE); }
    /**
     * isMssql also covers Azure, isMySQL also covers Cloud SQL, and isHBase also covers Phoenix;
     * tests built on these inherit the wider match.
     */
    public boolean isMssql() { return is(ServerType.SQLSERVER) || is(ServerType.AZURE); }
    public boolean isAzure() { return is(ServerType.AZURE); }
    public boolean isMySQL() { return is(ServerType.MYSQL) || is(ServerType.CLOUDSQL); }
    public boolean isPostgreSQL() { return is(ServerType.POSTGRES); }
    public boolean isGreenplum() { return is(ServerType.GREENPLUM); }
    public boolean isRedshift() { return is(ServerType.REDSHIFT); }
    public boolean isParAccel() { return is(ServerType.PARACCEL); }
    public boolean isNCluster() { return is(ServerType.NCLUSTER); }
    public boolean isVertica() { return is(ServerType.VERTICA); }
    public boolean isNetezza() { return is(ServerType.NETEZZA); }
    public boolean isDB2() { return is(ServerType.DB2); }
    public boolean isDB2iSeries() { return is(ServerType.DB2i); }
    public boolean isDB2zOS() { return is(ServerType.DB2zOS); }
    public boolean isDerby() { return is(ServerType.DERBY); }
    public boolean isApacheDerby() { return isDerby(); }
    public boolean isGeneric() { return is(ServerType.GENERIC); }
    public boolean isInformix() { return is(ServerType.INFORMIX); }
    public boolean isSybaseASE() { return is(ServerType.SYBASE_ASE); }
    public boolean isSybaseAnywhere() { return is(ServerType.SYBASE_ANYWHERE); }
    public boolean isSybaseIQ() { return is(ServerType.SYBASE_IQ); }
    public boolean isTeradata() { return is(ServerType.TERADATA); }
    public boolean isSQLite() { return is(ServerType.SQLITE); }
    public boolean isBigQuery() { return is(ServerType.BIGQUERY); }
    public boolean isCassandra() { return is(ServerType.CASSANDRA); }
    public boolean isHBase() { return is(ServerType.HBASE) || is(ServerType.PHOENIX); }
    public boolean isHana() { return is(ServerType.SAPHANA); }
    public boolean isHive() { return is(ServerType.HIVE); }
    public boolean isMongoDB() { return is(ServerType.MONGODB); }
    public boolean isVoltDB() { return is(ServerType.VOLTDB); }
    public boolean isExcel() { return is(ServerType.EXCEL); }
    /** Kinds that ServerType does not list are never held. */
    public boolean isFirebird() { return false; }
    /**
     * These answer false on every dialect, whatever kind is held.
     */
    public boolean isFrontBase() { return false; }
    public boolean isHsqldb() { return false; }
    public boolean isImpala() { return false; }
    public boolean isIngres() { return false; }
    public boolean isInterBase() { return false; }
    public boolean isMaxDb() { return false; }
    public boolean isOpenEdge() { return false; }
    public boolean isPervasive() { return false; }
    public boolean isProgress() { return false; }
    public boolean isRaima() { return false; }
    public boolean isSolid() { return false; }
    public boolean isTimesTen() { return false; }
    public boolean isRestrictedHive() { return false; }

    public boolean isPostgreSqlCompatible() {
        // nCluster counts as PostgreSQL-compatible here, while Vertica and Netezza do not;
        // isPgDerived further down is a narrower set.
        return isPostgreSQL() || isGreenplum() || isRedshift() || isParAccel() || isNCluster();
    }
    public boolean isPostgreSQLFamily() { return isPostgreSqlCompatible(); }
    public boolean isSimpleHive() { return isHive(); }
    public boolean isJsonDocumentDb() { return isMongoDB(); }
    /** HBase (Phoenix): column families. */
    public boolean isColumnStore() { return isHBase(); }
    public boolean isColumnFamilyStore() { return isColumnStore(); }
    public boolean usesPostgresOptions() { return isPostgreSQL() || isGreenplum(); }
    public boolean usesTeradataSyntax() { return isTeradata(); }
    /** RENAME TABLE old TO new with both names qualified, for the kinds the rename tries after its named ones. */
    public boolean usesRenameTable() { return isTeradata() || isHana(); }
    /** Kinds whose table options ALTER goes through the shared options script; MySQL, Informix, Sybase and Teradata have their own. */
    public boolean usesAlterOptionsScript() { return isPostgreSQL() || isDB2zOS() || isDB2iSeries(); }
    /**
     * True for the PostgreSQL-compatible kinds, MySQL and Cloud SQL, the three DB2 kinds, Derby,
     * SQLite, HBase and Phoenix; false for every other kind.
     */
    public boolean supportsAddColumnKeyword() { return isPostgreSqlCompatible() || isMySQL() || isDB2() || isDB2zOS() || isDB2iSeries() || isDerby() || isSQLite() || isHBase(); }
    public boolean supportsSingleColumnChange() { return isMySQL() || isMssql() || isSybaseAnywhere() || isSybaseIQ(); }
    /**
     * Every kind other than Hive answers true. Hive needs 0.14, which packs to 1400, so "0.13.1"
     * gives 1301 and false.
     */
    public boolean supportsInsertValues() { return !isHive() || version >= v(0, 14); }
    /**
     * True for Oracle, the PostgreSQL-compatible kinds, DB2 and DB2 z/OS; DB2 for i is not among
     * them.
     */
    public boolean qualifyTypeNames() { return isOracle() || isPostgreSqlCompatible() || isDB2() || isDB2zOS(); }

    /** BigQuery result settings: repeated fields flattened, and no header row. */
    public boolean isFlattenEnabled() { return flattenEnabled; }
    /**
     * isFlattenEnabled reports the raw flag on any kind; this method also requires BigQuery.
     */
    public boolean supportsFlatten() { return isBigQuery() && flattenEnabled; }
    public void setFlattenEnabled(boolean flattenEnabled) { this.flattenEnabled = flattenEnabled; }
    public boolean isNoHeaderRow() { return noHeaderRow; }
    public void setNoHeaderRow(boolean noHeaderRow) { this.noHeaderRow = noHeaderRow; }
    /** BigQuery names are written in lower case when set, and standard (not legacy) SQL by default. */
    public boolean usesLowerCase() { return lowerCase; }
    public void setLowerCase(boolean lowerCase) { this.lowerCase = lowerCase; }
    /** BigQuery in standard (not legacy) SQL mode. */
    public boolean isStandardSql() { return isBigQuery() && standardSql; }
    /**
     * Stored on any kind but read only through isStandardSql, which answers false unless the kind
     * is BigQuery.
     */
    public void setStandardSql(boolean standardSql) { this.standardSql = standardSql; }

    /** The name of the kind, used to look up per-kind settings. */
    public String getDatabaseLayer() { return serverType.name(); }

    /** 1 when the kind stores unquoted names in upper case, 2 in lower case, 0 as written. */
    public int getIdentifierCase() {
        // Only code 1 makes isCaseSensitive false by default, so these seven kinds match names
        // without regard to case unless caseSensitive is set.
        if (isOracle() || isDB2() || isDB2zOS() || isDB2iSeries() || isDerby() || isHana() || isNetezza()) {
            return 1;
        }
        if (isPostgreSqlCompatible() || isInformix() || isVertica()) {
            return 2;
        }
        return 0;
    }
    public int getNameCase() { return getIdentifierCase(); }

    public String getLeadingColumnQuoteIdentifier() {
        // Backticks for MySQL, Cloud SQL, Hive, BigQuery and SQLite; square brackets for SQL
        // Server, Azure and Sybase ASE; double quotes for every other kind.
        if (isMySQL() || isHive() || isBigQuery() || isSQLite()) return "`";
        if (isMssql() || isSybaseASE()) return "[";
        return "\"";
    }
    /**
     * Branches in the same order as the leading quote, so the two always form a matching pair.
     */
    public String getTrailingColumnQuoteIdentifier() {
        if (isMySQL() || isHive() || isBigQuery() || isSQLite()) return "`";
        if (isMssql() || isSybaseASE()) return "]";
        return "\"";
    }

    // the version test under the spellings its callers use
    public boolean dialectVersionCheck(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    /**
     * From here to rowNumberVersionMatches, each method calls checkVersion unchanged, so any held
     * kind that the feature lists can pass.
     */
    public boolean hasCapability(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean hasFeature(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean hasLegacyCapability(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean hasOption(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean hasPagingFeature(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean hasSetting(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean isDialectVersion(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean isFeatureEnabled(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean isFeatureRequired(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean isFeatureSupported(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean rowNumberVersionMatches(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    /**
     * The pinned forms fix the kind before testing. aseVersionCheck, isSybaseASEVersion and
     * isSybaseVersion all pin Sybase ASE, so isSybaseVersion is false for Anywhere and IQ.
     */
    public boolean aseVersionCheck(int comparison, Feature feature) { return checkVersion(ServerType.SYBASE_ASE, comparison, feature); }
    public boolean isSybaseASEVersion(int comparison, Feature feature) { return checkVersion(ServerType.SYBASE_ASE, comparison, feature); }
    public boolean isSybaseVersion(int comparison, Feature feature) { return checkVersion(ServerType.SYBASE_ASE, comparison, feature); }
    public boolean informixVersionMatches(int comparison, Feature feature) { return checkVersion(ServerType.INFORMIX, comparison, feature); }
    public boolean iqVersionCheck(int comparison, Feature feature) { return checkVersion(ServerType.SYBASE_IQ, comparison, feature); }
    public boolean isSybaseIQVersion(int comparison, Feature feature) { return checkVersion(ServerType.SYBASE_IQ, comparison, feature); }
    public boolean isCassandraVersion(int comparison, Feature feature) { return checkVersion(ServerType.CASSANDRA, comparison, feature); }
    public boolean isDB2Version(int comparison, Feature feature) { return checkVersion(ServerType.DB2, comparison, feature); }
    public boolean isDb2Version(int comparison, Feature feature) { return checkVersion(ServerType.DB2, comparison, feature); }
    public boolean isDB2iSeriesVersion(int comparison, Feature feature) { return checkVersion(ServerType.DB2i, comparison, feature); }
    public boolean isMongoDBVersion(int comparison, Feature feature) { return checkVersion(ServerType.MONGODB, comparison, feature); }
    public boolean mongoVersionMatches(int comparison, Feature feature) { return checkVersion(ServerType.MONGODB, comparison, feature); }
    /**
     * These guard with isMssql or isMySQL instead of pinning one kind. Azure therefore passes the
     * SQL Server forms and Cloud SQL the MySQL forms, the latter then read through the MySQL
     * entry.
     */
    public boolean isMssqlVersion(int comparison, Feature feature) { return isMssql() && checkVersion(comparison, feature); }
    public boolean isMySQLVersion(int comparison, Feature feature) { return isMySQL() && checkVersion(comparison, feature); }
    public boolean isMySqlVersion(int comparison, Feature feature) { return isMySQL() && checkVersion(comparison, feature); }
    public boolean mySqlVersionCheck(int comparison, Feature feature) { return isMySQL() && checkVersion(comparison, feature); }
    public boolean isNClusterVersion(int comparison, Feature feature) { return checkVersion(ServerType.NCLUSTER, comparison, feature); }
    public boolean isOracleVersion(int comparison, Feature feature) { return checkVersion(ServerType.ORACLE, comparison, feature); }
    public boolean oracleVersionMatches(int comparison, Feature feature) { return checkVersion(ServerType.ORACLE, comparison, feature); }
    /**
     * Pinned to POSTGRES, so Greenplum fails even for features that list it, such as
     * POSTGRES_STORAGE_PARAMETERS.
     */
    public boolean isPostgreSQLVersion(int comparison, Feature feature) { return checkVersion(ServerType.POSTGRES, comparison, feature); }
    public boolean isPostgreSqlVersion(int comparison, Feature feature) { return checkVersion(ServerType.POSTGRES, comparison, feature); }
    public boolean isSybaseAnywhereVersion(int comparison, Feature feature) { return checkVersion(ServerType.SYBASE_ANYWHERE, comparison, feature); }
    public boolean isTeradataVersion(int comparison, Feature feature) { return checkVersion(ServerType.TERADATA, comparison, feature); }
    public boolean isVerticaVersion(int comparison, Feature feature) { return checkVersion(ServerType.VERTICA, comparison, feature); }

    /* The metadata loaders' features, tests and connection switches */

    public static final Feature ASE_INDEX_COLORDER = f(ASE, v(12, 0));
    /**
     * Two reserved-pages thresholds, 15.0 (150000) here and 12.5 (120500) on the next line, so a
     * 12.5 server passes only the second.
     */
    public static final Feature ASE_RESERVED_PAGES = f(ASE, v(15, 0));
    public static final Feature ASE_RESERVED_PGS = f(ASE, v(12, 5));
    public static final Feature ASE_STATUS4 = f(ASE, v(15, 7));
    public static final Feature EXTENDED_CATALOG_VERSION = f(ASE, v(12, 5));
    public static final Feature FILL_FACTOR_VERSION = f(ASE, v(11, 0));
    public static final Feature NUMERIC_CONSTRAINT_TYPE_VERSION = f(ASE, v(12, 0));
    public static final Feature REQUIRED_VERSION = f(ASE, v(12, 0));
    public static final Feature SYBASE_ASE_COMPUTED_COLUMN_VERSION = f(ASE, v(15, 0));
    public static final Feature CASSANDRA_INDEX_OPTIONS_VERSION = f(CASS, v(3, 0));
    public static final Feature CASSANDRA_SYSTEM_SCHEMA = f(CASS, v(3, 0));
    public static final Feature CASSANDRA_VERSION_ALIASES = f(CASS, v(2, 0));
    public static final Feature CASSANDRA_VERSION_COLUMN_KIND = f(CASS, v(2, 0));
    public static final Feature CASSANDRA_VERSION_REPLICATE_ON_WRITE = f(CASS, v(2, 0));
    public static final Feature CASSANDRA_VERSION_SYSTEM_SCHEMA = f(CASS, v(3, 0));
    public static final Feature DB2ZOS_VERSION_EXTENDED_LENGTH = f(ZOS, v(10, 0));
    public static final Feature DB2_COMPRESSION = f(DB2, v(9, 1));
    public static final Feature DB2_DIMENSIONS = f(DB2, v(8, 0));
    public static final Feature DB2_PARTITION_KEYS = f(DB2, v(9, 0));
    public static final Feature DB2_PERIODS = f(DB2, v(10, 1));
    public static final Feature DB2_STATS_TIME = f(DB2, v(8, 0));
    public static final Feature DB2_VERSION_COLUMN_ATTRIBUTES = f(DB2, v(9, 5));
    public static final Feature DB2_VIRTUAL_COLUMNS = f(DB2, v(10, 1));
    public static final Feature DB2_XML_PATTERNS = f(DB2, v(9, 1));
    /**
     * DB2 LUW from 9.5 (90500) and z/OS from 9.0 (90000).
     */
    public static final Feature UNSAMPLED_STATISTICS = f(DB2, v(9, 5), ZOS, v(9, 0));
    public static final Feature DBPRODUCT = f(TD, 0);
    public static final Feature EXTENDED_PROPERTIES = f(MSS, v(9, 0), AZ, 0);
    public static final Feature FULLTEXT_COLUMNS_VERSION = f(MSS, v(9, 0));
    public static final Feature FULLTEXT_OPTIONS_VERSION = f(MSS, v(10, 0));
    public static final Feature FULLTEXT_SEMANTICS_VERSION = f(MSS, v(11, 0));
    public static final Feature MSSQL_CATALOG_VIEWS = f(MSS, v(9, 0), AZ, 0);
    /**
     * SQL Server 13.0 packs to 130000; Azure passes at any version.
     */
    public static final Feature MSSQL_COMPRESSION_DELAY = f(MSS, v(13, 0), AZ, 0);
    public static final Feature MSSQL_FILTERED_INDEXES = f(MSS, v(10, 0), AZ, 0);
    public static final Feature MSSQL_FULLTEXT_VERSION = f(MSS, v(9, 0));
    public static final Feature MSSQL_INDEX_COLUMN_ID = f(MSS, v(9, 0), AZ, 0);
    public static final Feature MSSQL_NO_DESCENDING_KEYS = f(MSS, v(9, 0));
    public static final Feature MSSQL_VERSION_COLLATION = f(MSS, v(8, 0), AZ, 0);
    public static final Feature INFORMIX_EXTENT_CHUNKS = f(IFX, v(11, 0));
    public static final Feature INFORMIX_EXTENT_SIZE_VERSION = f(IFX, v(9, 0));
    /**
     * Minor 70 packs to 117000; the two INDEXATTR spellings carry the same threshold.
     */
    public static final Feature INFORMIX_INDEXATTR_VERSION = f(IFX, v(11, 70));
    public static final Feature INFORMIX_INDEX_ATTR_VERSION = f(IFX, v(11, 70));
    public static final Feature INFORMIX_LEGACY_INDEX_VERSION = f(IFX, v(9, 0));
    public static final Feature INFORMIX_SECURITY_POLICIES = f(IFX, v(11, 50));
    public static final Feature INFORMIX_SIXTEEN_PARTS_VERSION = f(IFX, v(9, 0));
    public static final Feature INFORMIX_SYSINDICES_VERSION = f(IFX, v(9, 0));
    public static final Feature INFORMIX_TABLE_FLAGS = f(IFX, v(10, 0));
    public static final Feature INFORMIX_VERSION_SYSDATE = f(IFX, v(11, 70));
    public static final Feature IQ_BRACKET_QUOTE_VERSION = f(IQ, v(15, 0));
    public static final Feature IQ_REMARKS_VERSION = f(IQ, v(15, 0));
    public static final Feature IQ_SYSIDX_VERSION = f(IQ, v(15, 0));
    public static final Feature IQ_TEXT_CONFIG_VERSION = f(IQ, v(15, 0));
    public static final Feature SYBASE_IQ_BRACKET_VERSION = f(IQ, v(15, 0));
    public static final Feature SYBASE_IQ_SYSIDX_VERSION = f(IQ, v(15, 0));
    public static final Feature SYBASE_IQ_TEXT_INDEX_VERSION = f(IQ, v(15, 0));
    public static final Feature SA_SYSATTRIBUTE = f(SA, v(10, 0));
    public static final Feature SA_SYSIDX = f(SA, v(10, 0));
    public static final Feature LOB_STORAGE = f(ORA, v(8, 0));
    public static final Feature SECUREFILE = f(ORA, v(11, 1));
    public static final Feature TABLESPACE_INFO = f(ORA, v(10, 0));
    public static final Feature ORACLE_INDEXING = f(ORA, v(12, 1));
    public static final Feature ORACLE_TEMPORARY = f(ORA, v(8, 1));
    public static final Feature ORACLE_VERSION_CLUSTERS = f(ORA, v(8, 0));
    public static final Feature ORACLE_VERSION_EXTERNAL_TABLES = f(ORA, v(9, 0));
    public static final Feature ORACLE_VISIBILITY = f(ORA, v(11, 1));
    public static final Feature COMPRESSION_FEATURE = f(TD, v(13, 0));
    public static final Feature MYSQL_INDEX_COMMENT_VERSION = f(MY, v(5, 5));
    public static final Feature MYSQL_INNODB_TABLESPACES = f(MY, v(5, 6));
    public static final Feature MYSQL_VERSION_INFO_SCHEMA = f(MY, v(5, 0));
    public static final Feature NCLUSTER_VERSION_NO_DEFAULTS = f(NC, v(5, 0));
    public static final Feature POSTGRESQL_VERSION_PG_TABLES = f(PG, v(7, 3));
    public static final Feature POSTGRESQL_VERSION_ROLES = f(PG, v(8, 1));
    public static final Feature POSTGRES_CATALOG_VERSION = f(PG, v(7, 3));
    public static final Feature POSTGRES_COLLATION_VERSION = f(PG, v(9, 1));
    public static final Feature POSTGRES_COMMA_EXPRESSION_VERSION = f(PG, v(8, 0));
    public static final Feature POSTGRES_EXTENDED_INDEX_VERSION = f(PG, v(9, 0));
    public static final Feature POSTGRES_INDEX_OPTIONS_VERSION = f(PG, v(8, 2));
    public static final Feature POSTGRES_RELOPTIONS = f(PG, v(8, 2));
    public static final Feature POSTGRES_SCHEMA_VERSION = f(PG, v(7, 3));
    public static final Feature POSTGRES_TABLE_OPTIONS = f(PG, v(8, 2));
    /** pg_constraint read with consrc and the 's' match code: PostgreSQL from 9.3 (consrc is gone from 12 on). */
    public static final Feature PRODUCT_GROUP = f(PG, v(9, 3));
    /**
     * Read only by isProductVersion, with code 4, which the switch treats as at least.
     */
    private static final Feature POSTGRES_CONSRC_REMOVED = f(PG, v(12, 0));

    // Features of the schema compare. The NO_ and LIMITED_ ones name the kinds that lack a clause;
    // the version ones, read with comparison code 3, name the kinds and versions without the
    // feature, which no served kind is.
    public static final Feature NO_CONSTRAINT_COMMENT = f(MSS, 0, AZ, 0, MY, 0, ASE, 0, SA, 0, IQ, 0);
    public static final Feature LIMITED_CONSTRAINT_CLAUSES = f(GP, 0, RS, 0, PA, 0);
    public static final Feature NO_NOT_VALID = f(RS, 0, PA, 0);
    public static final Feature NO_PRIMARY_KEY_COMMENT = f(MY, 0);
    /**
     * f() lists no kind, so this feature and the others built with f() give false under every
     * comparison code on every server.
     */
    public static final Feature ORACLE_INVISIBLE_INDEX = f();
    public static final Feature MSSQL_COLUMNSTORE_INDEX = f();
    public static final Feature MSSQL_CLUSTERED_COLUMNSTORE_INDEX = f();
    public static final Feature MYSQL_INDEX_COMMENT = f();
    public static final Feature POSTGRESQL_SPGIST_INDEX = f();
    public static final Feature POSTGRESQL_BRIN_INDEX = f();
    public static final Feature POSTGRESQL_INDEX_COLLATION = f();
    public static final Feature SYBASE_IQ_TEXT_INDEX = f();
    public static final Feature SYBASE_LATCH_FREE_INDEX = f();
    public static final Feature MYSQL_ENGINE_INDEX_LIMITS = f(MY, v(5, 0));
    public static final Feature MYSQL_INNODB_FULLTEXT = f(MY, v(5, 6));
    public static final Feature MYSQL_INNODB_SPATIAL = f(MY, v(5, 7));
    /** Several triggers of one action time and event on a table. */
    public static final Feature MYSQL_MULTIPLE_TRIGGERS = f(MY, v(5, 7));
    public static final Feature BASE_VERSION = f(IQ, v(15, 0));
    /** Kinds whose column defaults are written as expressions of the kind. */
    public static final Feature FEATURE_DEFAULT_VALUE = f(PG, 0, ORA, 0, MY, 0);

    /**
     * More names for checkVersion, with the held kind unrestricted.
     */
    public boolean isInGroup(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean isInFamily(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean isInSet(int comparison, Feature feature) { return checkVersion(comparison, feature); }

    /** The identifier a DB2 column spec has when none is given: none. */
    public String getDefaultIdentifier() { return ""; }

    /**
     * Starts empty; nothing in this class sets it, and getCurrentSchema returns it as is.
     */
    public String currentSchema = "";
    /** Set to override the kind's own case rule. */
    public Boolean caseSensitive;
    /**
     * A plain public flag read back by isLimitedMode; no other test here depends on it.
     */
    public boolean limitedMode;

    public boolean supports(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean hasVersion(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean isSupported(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean isVersionAtLeast(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean isProductType(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    /** The pg_constraint reads this guards use consrc, which PostgreSQL 12 dropped. */
    public boolean isProductVersion(int comparison, Feature feature) {
        // PRODUCT_GROUP example: PostgreSQL 11.5 (110500) passes at least 9.3 (90300) and is below
        // 12.0, so the result is true; PostgreSQL 12.0 fails the second test. For other kinds
        // POSTGRES_CONSRC_REMOVED lists nothing, its test is false, and the feature alone decides.
        return checkVersion(comparison, feature) && !checkVersion(4, POSTGRES_CONSRC_REMOVED);
    }
    public boolean checkCassandraVersion(int comparison, Feature feature) { return checkVersion(ServerType.CASSANDRA, comparison, feature); }
    public boolean checkInformixVersion(int comparison, Feature feature) { return checkVersion(ServerType.INFORMIX, comparison, feature); }
    public boolean isInformixVersion(int comparison, Feature feature) { return checkVersion(ServerType.INFORMIX, comparison, feature); }
    /**
     * Routed through isMssqlVersion, so Azure passes as well.
     */
    public boolean checkMssqlVersion(int comparison, Feature feature) { return isMssqlVersion(comparison, feature); }
    public boolean checkMySQLVersion(int comparison, Feature feature) { return isMySQLVersion(comparison, feature); }
    public boolean checkNClusterVersion(int comparison, Feature feature) { return checkVersion(ServerType.NCLUSTER, comparison, feature); }
    public boolean checkOracleVersion(int comparison, Feature feature) { return checkVersion(ServerType.ORACLE, comparison, feature); }
    public boolean checkPostgreSQLVersion(int comparison, Feature feature) { return checkVersion(ServerType.POSTGRES, comparison, feature); }
    public boolean checkPostgresVersion(int comparison, Feature feature) { return checkVersion(ServerType.POSTGRES, comparison, feature); }
    public boolean isPostgresVersion(int comparison, Feature feature) { return checkVersion(ServerType.POSTGRES, comparison, feature); }
    public boolean checkSybaseIqVersion(int comparison, Feature feature) { return checkVersion(ServerType.SYBASE_IQ, comparison, feature); }
    public boolean isSybaseIqVersion(int comparison, Feature feature) { return checkVersion(ServerType.SYBASE_IQ, comparison, feature); }
    public boolean isSybaseAseVersion(int comparison, Feature feature) { return checkVersion(ServerType.SYBASE_ASE, comparison, feature); }

    public boolean isPostgres() { return isPostgreSQL(); }
    public boolean isH2() { return false; }
    public boolean checkDb2Version(int comparison, Feature feature) { return checkVersion(ServerType.DB2, comparison, feature); }
    public boolean checkDb2zOSVersion(int comparison, Feature feature) { return checkVersion(ServerType.DB2zOS, comparison, feature); }
    /** Servers with a reduced PostgreSQL catalog, read by the simpler index queries. */
    public boolean isPostgresVariant() { return isRedshift(); }
    /** Servers whose pg_constraint still has consrc. */
    public boolean usesPgConstraintCatalog() { return isRedshift(); }
    public boolean usesSharedIndexLoader() { return isTeradata(); }
    public boolean usesTeradataIndexLoader() { return isTeradata(); }
    /** Servers whose constraints are read through the JDBC driver's metadata. */
    public boolean supportsJdbcMetadata() { return !isGeneric(); }
    public boolean isShowTable() { return isTeradata(); }
    public boolean hasNoHeaderRow() { return isNoHeaderRow(); }
    /**
     * Hive below 1.0 (10000) gives true, for example 0.14 packed to 1400. isHiveWithoutIndexes
     * needs 3.0 (30000) or more, so Hive from 1.0 up to below 3.0 gets false from both.
     */
    public boolean hasRawIndexOutput() { return isHive() && getVersion() < v(1, 0); }
    public boolean isHiveWithoutIndexes() { return isHive() && getVersion() >= v(3, 0); }
    /**
     * Netezza only, from 7.0 (70000).
     */
    public boolean isSchemaColumnName() { return isNetezza() && getVersion() >= v(7, 0); }
    public boolean isLimitedMode() { return limitedMode; }
    /** Names are matched as given, except on the kinds that fold unquoted names to upper case. */
    public boolean isCaseSensitive() { return caseSensitive != null ? caseSensitive : getIdentifierCase() != 1; }

    /**
     * Only DB2 for i uses "/"; getLibrarySeparator returns the same value.
     */
    public String getSchemaSeparator() { return isDB2iSeries() ? "/" : "."; }
    public String getLibrarySeparator() { return getSchemaSeparator(); }
    /**
     * Teradata gets an empty suffix, every other kind a dot.
     */
    public String getSchemaSuffix() { return isTeradata() ? "" : "."; }
    public String getCurrentSchema() { return currentSchema; }

    public boolean getBooleanProperty(String name, boolean def) {
        // Reads through getBoolean, so once the key is set only "true", in any case, gives true.
        return getBoolean(name, def);
    }

    /** The saved BigQuery sign-in (OAuth refresh) token, or null. */
    public String getRefreshToken() { return getProperty("property.bigquery.refreshToken", null); }

    /** Quotes an identifier the way the server writes it. */
    public String quoteString(String name) {
        // Doubles the quote character inside the name: a`b becomes `a``b` for MySQL, Cloud SQL,
        // Hive and BigQuery, and a"b becomes "a""b" for every other kind.
        if (isMySQL() || isHive() || isBigQuery())
            return "`" + name.replace("`", "``") + "`";
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /** Switches the connection to the given database (a blank name does nothing). */
    public void setCatalog(Connection connection, String catalog) throws SQLException {
        // A whitespace-only name counts as blank, so no statement runs and no exception is raised.
        if (catalog == null || catalog.trim().isEmpty())
            return;
        if (isMssql() || isSybaseASE()) {
            // The statement closes through try-with-resources even when execute throws; the name
            // goes through quoteString, so embedded quotes are doubled.
            try (Statement st = connection.createStatement()) {
                st.execute("USE " + quoteString(catalog));
            }
        } else if (isMySQL()) {
            // MySQL and Cloud SQL switch through the JDBC call, without a statement.
            connection.setCatalog(catalog);
        } else {
            // Every other kind returns without switching and without reporting it.
            return;
        }
    }

    /** setCatalog with errors logged: the connection then stays where it was. */
    public void useCatalog(Connection connection, String catalog) {
        try {
            setCatalog(connection, catalog);
        } catch (SQLException e) {
            // Only SQLException is caught and the caller gets no signal; getDatabaseName can read
            // back which database the connection is in.
            AppLogger.getInstance().error(e);
        }
    }

    /**
     * useDatabase, setDatabase and changeDatabase log failures through useCatalog, while
     * setCurrentDatabase and switchDatabase further down pass the SQLException on.
     */
    public void useDatabase(Connection connection, String catalog) { useCatalog(connection, catalog); }
    public void setDatabase(Connection connection, String catalog) { useCatalog(connection, catalog); }
    public void changeDatabase(Connection connection, String catalog) { useCatalog(connection, catalog); }
    // the registered server's connection settings

    private final Properties properties = new Properties();


    /**
     * The default comes back only for an absent key; a stored value is returned as it is.
     */
    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public void setProperty(String key, String value) {
        // Properties is a Hashtable and refuses null values, so a null value removes the key,
        // which then reads as unset.
        if (value == null) properties.remove(key);
        else properties.setProperty(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = properties.getProperty(key);
        // Boolean.parseBoolean is true only for "true", in any case. An absent key gives the
        // default, but a stored "yes" or "1" gives false.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public void setBoolean(String key, boolean value) {
        properties.setProperty(key, String.valueOf(value));
    }

    private String text(String key) {
        // Absent keys read as "", so the getters built on text never return null, unlike getName
        // and getObjectFilters, which return null when unset.
        return properties.getProperty(key, "");
    }

    public String getName() {
        // Null when unset, because this reads the key without the empty default.
        return properties.getProperty("connection.name");
    }

    public String getPassword() {
        return text("connection.password");
    }

    public boolean getSavePassword() {
        return getBoolean("connection.savepassword", false);
    }

    public String getUsername() {
        return text("connection.username");
    }

    public String getHost() {
        return text("connection.host");
    }

    public String getPort() {
        return text("connection.port");
    }

    public String getDatabase() {
        return text("connection.database");
    }

    public String getSid() {
        return text("connection.sid");
    }

    public String getOracleConnectionType() {
        return text("connection.oraconntype");
    }

    public String getRdbms() {
        return text("connection.rdbms");
    }

    public String getDriverProperties() {
        return text("connection.driverproperties");
    }

    public String getCharset() {
        return text("connection.charset");
    }

    public String getScriptMount() {
        return text("connection.scriptmount");
    }

    /** The environment: "Production", "Development" or "Test". */
    public String getEnvironment() {
        // Reads the same key as getServerType, connection.servertype.
        return getServerType();
    }

    public boolean isIncludeAllSchemas() {
        // Defaults to true when unset; any stored value other than "true" turns it off.
        // isIncludeAllObjects follows the same rule.
        return getBoolean("connection.includeallschemas", true);
    }

    public String getSchemaInclusion() {
        return text("connection.schemainclusion");
    }

    public String getSchemaExclusion() {
        return text("connection.schemaexclusion");
    }

    public boolean isIncludeAllObjects() {
        return getBoolean("connection.includeallobjects", true);
    }

    public String getObjectInclusion() {
        return text("connection.objectinclusion");
    }

    public String getObjectExclusion() {
        return text("connection.objectexclusion");
    }

    public String getObjectFilters() {
        return properties.getProperty("connection.objectfilters");
    }

    /** The connection's own tab colour ("connection.tabcolor", "#rrggbb"), or null. */
    public Color getTabColor() {
        String value = properties.getProperty("connection.tabcolor");
        // Null for an absent or empty value. "#ff8800" decodes to that RGB colour, and text that
        // Color.decode cannot read throws NumberFormatException.
        return value == null || value.isEmpty() ? null : Color.decode(value);
    }

    /** Adds the connection's "property.*" settings (permissions and the like). */
    public void storeProperties(Properties props) {
        // Copies only keys that start with "property.", so connection.* keys such as the password
        // stay behind; keys already in props are overwritten.
        for (String key : properties.stringPropertyNames()) {
            if (key.startsWith("property.")) props.put(key, properties.getProperty(key));
        }
    }

    // spellings of the loaders of dependencies, roles, types and triggers
    public boolean configure(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean matchesVersion(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean matchesServerVersion(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    /**
     * These names route through the kind-guarded tests above and keep their kind rules, so the SQL
     * Server ones pass Azure too.
     */
    public boolean mssqlVersionAtLeast(int comparison, Feature feature) { return isMssqlVersion(comparison, feature); }
    public boolean supportsMssqlFeature(int comparison, Feature feature) { return isMssqlVersion(comparison, feature); }
    public boolean oracleVersionAtLeast(int comparison, Feature feature) { return isOracleVersion(comparison, feature); }
    public boolean supportsPostgresFeature(int comparison, Feature feature) { return isPostgreSQLVersion(comparison, feature); }
    public boolean isMysqlVersion(int comparison, Feature feature) { return isMySQLVersion(comparison, feature); }
    public boolean mysqlVersionAtLeast(int comparison, Feature feature) { return isMySQLVersion(comparison, feature); }
    public boolean sybaseIqVersionAtLeast(int comparison, Feature feature) { return isSybaseIQVersion(comparison, feature); }
    public boolean checkSybaseAseVersion(int comparison, Feature feature) { return isSybaseASEVersion(comparison, feature); }
    public boolean supportsSybaseAseFeature(int comparison, Feature feature) { return isSybaseASEVersion(comparison, feature); }
    public boolean supportsSybaseAnywhereFeature(int comparison, Feature feature) { return isSybaseAnywhereVersion(comparison, feature); }
    public boolean db2VersionAtLeast(int comparison, Feature feature) { return isDB2Version(comparison, feature); }
    public boolean supportsDb2Feature(int comparison, Feature feature) { return isDB2Version(comparison, feature); }
    public boolean isDb2zOsVersion(int comparison, Feature feature) { return checkVersion(ServerType.DB2zOS, comparison, feature); }
    public boolean supportsZosFeature(int comparison, Feature feature) { return isDb2zOsVersion(comparison, feature); }

    /**
     * The PostgreSQL-derived servers other than Greenplum and ParAccel (Redshift, nCluster): the
     * loaders test PostgreSQL, Greenplum and ParAccel in their own branches.
     */
    public boolean isPgDerived() { return isRedshift() || isNCluster(); }
    /**
     * Same narrow set as isPgDerived (Redshift and nCluster), not the wider
     * isPostgreSqlCompatible.
     */
    public boolean isPgCompatible() { return isPgDerived(); }
    /** The PostgreSQL-derived servers, which list their types from pg_type without PostgreSQL's domain catalog. */
    public boolean usesPgCatalogTypes() { return isPostgreSQLFamily() && !isPostgreSQL(); }


    public void setCurrentDatabase(java.sql.Connection connection, String database) throws java.sql.SQLException {
        // Unlike useCatalog, this method and switchDatabase let the SQLException reach the caller.
        setCatalog(connection, database);
    }

    public void switchDatabase(java.sql.Connection connection, String database) throws java.sql.SQLException {
        setCatalog(connection, database);
    }

    /** The schema an unqualified name falls in. */
    public String getDefaultSchema() {
        // The PostgreSQL family, nCluster included, gives public; SQL Server and Azure give dbo;
        // any other kind gives an empty string.
        if (isPostgreSQLFamily()) {
            return "public";
        }
        return isMssql() ? "dbo" : "";
    }

    /** Separator between a catalog library and a table name (DB2 for i, SQL naming). */
    public String getCatalogSeparator() { return "."; }
    public String catalogSeparator() { return getCatalogSeparator(); }

    /** Suffix of the Teradata dictionary views that return Unicode names (DBC.TablesV ...). */
    public String getTeradataSuffix() { return "V"; }
    public String getDictionaryViewSuffix() { return getTeradataSuffix(); }
    public String dictionaryViewSuffix() { return getTeradataSuffix(); }

    /** Netezza needs no setup before its catalog queries on a JDBC connection. */
    public void prepareNetezza() {
    }
    /** The dialect of the server behind an open connection, from the driver's product name and version. */
    public static DatabaseDialect forConnection(java.sql.Connection connection) throws java.sql.SQLException {
        // Passes no registered kind, so the kind comes from the product name alone.
        return forConnection(connection, null);
    }

    /** The same, of the registered kind where one is named (not null or GENERIC). */
    public static DatabaseDialect forConnection(java.sql.Connection connection, ServerType registered) throws java.sql.SQLException {
        java.sql.DatabaseMetaData md = connection.getMetaData();
        // Lower-cased so the contains checks below match however the driver capitalises the name.
        String product = md.getDatabaseProductName().toLowerCase();
        ServerType kind = ServerType.GENERIC;
        // A registered kind wins outright; otherwise the product name picks one of four kinds,
        // checked in this order. "PostgreSQL" gives POSTGRES and "MariaDB" gives MYSQL, while a
        // name matching none, such as "Oracle", stays GENERIC.
        if (registered != null && registered != ServerType.GENERIC) {
            kind = registered;
        } else if (product.contains("postgres")) {
            kind = ServerType.POSTGRES;
        } else if (product.contains("mysql") || product.contains("mariadb")) {
            kind = ServerType.MYSQL;
        } else if (product.contains("sqlite")) {
            kind = ServerType.SQLITE;
        } else if (product.contains("derby")) {
            kind = ServerType.DERBY;
        }
        // The version comes from the metadata's major and minor with patch 0, so PostgreSQL 9.6
        // packs to 90600; the minor is passed unclamped.
        DatabaseDialect dialect = new DatabaseDialect(kind, md.getDatabaseMajorVersion(), md.getDatabaseMinorVersion());
        // the loaders upper-case unquoted names only where the server stores them so
        dialect.caseSensitive = !md.storesUpperCaseIdentifiers();
        // Kept so the driver-version getters and getConnection have a connection; no other code in
        // this class sets it.
        dialect.connection = connection;
        return dialect;
    }

    // the schema tree's questions
    public boolean supportsFeature(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean hasLevel(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean isAtLeast(int comparison, Feature feature) { return checkVersion(comparison, feature); }
    public boolean matches(int comparison, Feature feature) { return checkVersion(comparison, feature); }

    /** The object folders the schema tree shows for this kind of server. */
    public java.util.Set<ObjectType> getFolders() {
        // A fresh, mutable EnumSet on each call, iterated in ObjectType declaration order whatever
        // the insertion order; Tables and Views are in every result.
        java.util.Set<ObjectType> folders = java.util.EnumSet.of(ObjectType.Tables, ObjectType.Views);
        if (isPostgreSqlCompatible()) {
            folders.addAll(java.util.EnumSet.of(ObjectType.SystemViews, ObjectType.Indexes, ObjectType.Functions, ObjectType.Triggers));
            // Applies to every PostgreSQL-compatible kind by its held version: PostgreSQL 10.5
            // (100500) gets no Procedures folder, and 11.2 (110200) does.
            if (version >= v(11, 0)) {
                folders.add(ObjectType.Procedures);
            }
        } else if (isMySQL()) {
            folders.addAll(java.util.EnumSet.of(ObjectType.Indexes, ObjectType.Procedures, ObjectType.Functions, ObjectType.Triggers, ObjectType.Events));
        } else if (isMssql() || isSybaseASE() || isSybaseAnywhere() || isSybaseIQ()) {
            folders.addAll(java.util.EnumSet.of(ObjectType.SystemTables, ObjectType.Procedures, ObjectType.Triggers));
            // SQL Server and Azure get Synonyms, the three Sybase kinds get Indexes.
            folders.add(isMssql() ? ObjectType.Synonyms : ObjectType.Indexes);
            if (isMssql()) {
                folders.add(ObjectType.UserDefinedDataTypes);
            }
            // Functions for SQL Server, Azure, Sybase Anywhere and Sybase IQ, but not for Sybase
            // ASE.
            if (!isSybaseASE()) {
                folders.add(ObjectType.Functions);
            }
        } else if (isOracle()) {
            folders.addAll(java.util.EnumSet.of(ObjectType.Synonyms, ObjectType.Indexes, ObjectType.Procedures, ObjectType.Functions,
                    ObjectType.Triggers, ObjectType.DatabaseLinks));
        } else if (isDB2() || isDB2iSeries() || isDB2zOS()) {
            folders.addAll(java.util.EnumSet.of(ObjectType.Aliases, ObjectType.Indexes, ObjectType.Procedures, ObjectType.Functions, ObjectType.Triggers));
        } else if (isInformix()) {
            folders.addAll(java.util.EnumSet.of(ObjectType.Indexes, ObjectType.Procedures, ObjectType.Functions, ObjectType.Users));
        } else if (isSQLite()) {
            folders.addAll(java.util.EnumSet.of(ObjectType.SystemTables, ObjectType.Indexes, ObjectType.Triggers));
        } else {
            // Every kind without a branch, GENERIC included, gets Indexes, Procedures and
            // Functions.
            folders.addAll(java.util.EnumSet.of(ObjectType.Indexes, ObjectType.Procedures, ObjectType.Functions));
        }
        return folders;
    }

    /** Whether the schema tree shows the folder of this name on this server. */
    public boolean supports(String folderName) {
        // Rebuilds the folder set on each call and compares labels with case-sensitive equals; a
        // null folderName matches nothing and gives false.
        for (ObjectType kind : getFolders()) {
            if (folderName(kind).equals(folderName)) {
                return true;
            }
        }
        return false;
    }

    /** The label of the schema tree's folder of a kind of object. */
    public static String folderName(ObjectType kind) {
        switch (kind) {
            case Tables: return NodeNames.TABLES;
            case SystemTables: return NodeNames.SYSTEM_TABLES;
            case Views: return NodeNames.VIEWS;
            case SystemViews: return NodeNames.SYSTEM_VIEWS;
            case Synonyms: return NodeNames.SYNONYMS;
            case Procedures: return NodeNames.PROCEDURES;
            case Functions: return NodeNames.FUNCTIONS;
            case Indexes: return NodeNames.INDEXES;
            case Triggers: return NodeNames.TRIGGERS;
            case Events: return NodeNames.EVENTS;
            case Aliases: return NodeNames.ALIASES;
            case DatabaseLinks: return NodeNames.DATABASE_LINKS;
            case UserDefinedDataTypes: return NodeNames.USER_DEFINED_TYPES;
            // Users, and any other ObjectType without a case, fall here and get the users label.
            default: return NodeNames.USERS;
        }
    }

    /** Whether the server groups a database's objects in schemas. */
    public boolean isSchemaSupported() {
        // False only for MySQL (with Cloud SQL), SQLite, Sybase ASE and Informix; every other
        // kind, GENERIC included, answers true.
        return !isMySQL() && !isSQLite() && !isSybaseASE() && !isInformix();
    }

    /* The object filter of the server registration: with none set every named object is shown. */
    public boolean isIncluded(String name) { return name != null; }
    public boolean isDatabaseIncluded(String name) { return isIncluded(name); }
    /**
     * Only a null name is excluded; kind and schema are ignored, and every method below delegates
     * here.
     */
    public boolean isIncluded(ObjectType kind, String schema, String name) { return name != null; }
    public boolean accepts(ObjectType kind, String schema, String name) { return isIncluded(kind, schema, name); }
    public boolean isObjectVisible(ObjectType kind, String schema, String name) { return isIncluded(kind, schema, name); }
    public boolean isObjectIncluded(ObjectType kind, String schema, String name) { return isIncluded(kind, schema, name); }
    public boolean isVisible(ObjectType kind, String schema, String name) { return isIncluded(kind, schema, name); }
    public boolean acceptsObject(ObjectType kind, String schema, String name) { return isIncluded(kind, schema, name); }
    public boolean matches(ObjectType kind, String schema, String name) { return isIncluded(kind, schema, name); }

    /** The login's role (Oracle: SYSDBA reads the DBA_ catalog views). */
    public String getRole() { return text("connection.role"); }
    /**
     * Null or empty removes the key, so getRole then reads "".
     */
    public void setRole(String role) { setProperty("connection.role", role == null || role.isEmpty() ? null : role); }

    /** A permission of the server registration ("property.*"), with its default when not set. */
    public boolean isPermitted(String permission, boolean defaultValue) {
        // Takes the full key, as in "property.visualeditingdrop"; true only for a stored "true",
        // in any case.
        return getBoolean(permission, defaultValue);
    }

    public boolean isDropAllowed() {
        // True while unset; a stored value other than "true" turns drops off.
        return isPermitted("property.visualeditingdrop", true);
    }

    /** Appends the kind's opening and closing name quotes. */
    public void fillDelimiters(StringBuilder prefix, StringBuilder suffix) {
        // Appends rather than replaces: for SQL Server the builders gain "[" and "]", and for
        // MySQL a backtick each.
        prefix.append(getLeadingColumnQuoteIdentifier());
        suffix.append(getTrailingColumnQuoteIdentifier());
    }

    public void selectDatabase(Connection connection, String catalog) { useCatalog(connection, catalog); }
    /** Takes over another registration's settings. */
    public void copySettings(DatabaseDialect from) {
        // Adds or overwrites every key of the other registration and keeps this one's keys that it
        // lacks; kind, version and the other fields are not copied.
        properties.putAll(from.properties);
    }

    /** The name of a kind as the registration names it, for messages. */
    public static String describe(String rdbms) {
        // Null, empty or whitespace-only text gives "unknown".
        if (rdbms == null || rdbms.trim().isEmpty()) {
            return "unknown";
        }
        try {
            return ServerType.byName(rdbms.trim()).name();
        } catch (IllegalArgumentException e) {
            // Text that byName rejects comes back trimmed but otherwise as given.
            return rdbms.trim();
        }
    }

    /** The database the connection is in. */
    public String getDatabaseName(Connection connection) {
        try {
            // Null when the driver throws SQLException; currentDatabase below does the same.
            return connection.getCatalog();
        } catch (SQLException e) {
            return null;
        }
    }

    /** The schemas of the connection's database, by name; null when they can't be read. */
    public String[] getSchemaNames(Connection connection) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Column 1 of getSchemas is TABLE_SCHEM in JDBC; the result set closes through
        // try-with-resources.
        try (java.sql.ResultSet rs = connection.getMetaData().getSchemas()) {
            while (rs.next()) {
                names.add(rs.getString(1));
            }
        } catch (SQLException e) {
            // Any read failure gives null rather than a partial list; a database without schemas
            // gives an empty array.
            return null;
        }
        return names.toArray(new String[0]);
    }

    // the table writer's and the scripting API's questions
    /** The connection forConnection read this dialect from, or null. */
    private transient Connection connection;

    /**
     * Null unless built by forConnection. The field is transient, so Java serialization leaves it
     * out and a deserialized dialect holds null.
     */
    public Connection getConnection() { return connection; }
    public DatabaseDialect getDialect() { return this; }
    public String getLeadingQuoteIdentifier() { return getLeadingColumnQuoteIdentifier(); }
    public String getTrailingQuoteIdentifier() { return getTrailingColumnQuoteIdentifier(); }
    public boolean isHsqlDb() { return isHsqldb(); }
    public boolean isRedShift() { return isRedshift(); }
    /**
     * The enum constant's name, the same value getDatabaseLayer returns.
     */
    public String getDisplayName() { return serverType.name(); }
    /** Teradata writes binary literals as 'hex'XB. */
    public boolean isLegacyHex() { return isTeradata(); }
    /** MySQL reads a backslash in a string literal as an escape. */
    public boolean usesEscape(Connection connection) { return isMySQL(); }
    /** BigQuery names quoted part by part (setting property.quoteidentifiers). */
    public boolean isQuoteIdentifiers() { return getBooleanProperty("property.quoteidentifiers", false); }
    public boolean isSybaseIQVariant() { return isSybaseIQ(); }
    /** Sybase IQ, which keeps autocommit on in batches, and a kind none of which has the second flag. */
    public static final Feature FEATURE_ONE = f(IQ, 0);
    /**
     * Lists no kind, so every comparison on it is false.
     */
    public static final Feature FEATURE_TWO = f();
    /** The Sybase kinds keep their user types database-wide, not per schema. */
    public static final Feature DATA_TYPE_FEATURE = f(ASE, 0, SA, 0, IQ, 0);

    /** The database the connection is in. */
    public String currentDatabase(Connection connection) {
        // Same as getDatabaseName: the connection's catalog, or null on SQLException.
        try {
            return connection.getCatalog();
        } catch (java.sql.SQLException e) {
            return null;
        }
    }
}
