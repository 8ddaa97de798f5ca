package fuck;

/** The kind of server a connection talks to, and what its catalog offers. */
public class DatabaseDialect {
    public ServerType type;

    public DatabaseDialect(ServerType type) {
        this.type = type;
    }

    /** Prefix of the catalog views the login may read (Oracle ALL_/USER_/DBA_). */
    public String getPrefix() {
        return "ALL";
    }

    public static final int FUNCTION_DEPENDENCIES = 800;
    public static final int SEQUENCE_DEPENDENCIES = 800;
    public static final int PG_ANALYZE = 800;
    public static final int PG_CATEGORY = 804;
    public static final int PG_COLLATION = 901;
    public static final int PG_ENUM_OUTER_JOIN = 803;
    public static final int PG_NAMESPACES = 703;
    public static final int PG_RANGE = 902;
    public static final int PG_SEND_RECEIVE = 704;
    public static final int PG_TYPMOD = 803;
    public static final int POSTGRES_CONSTRAINT_INDEX_VERSION = 900;
    public static final int POSTGRES_FEATURE = 804;
    public static final int POSTGRES_GROUPS = 801;
    public static final int POSTGRES_NAMESPACE_VERSION = 703;
    public static final int PROCEDURES = 1100;
    public static final int SEQUENCES = 1000;
    public static final int MSSQL_2005_VERSION = 900;
    public static final int MSSQL_EXPRESSION_DEPENDENCY_VERSION = 1000;
    public static final int MSSQL_FEATURE = 900;
    public static final int MSSQL_ROLE_METADATA = 900;
    public static final int MSSQL_SCHEMA_VERSION = 900;
    public static final int MSSQL_SEQUENCE_VERSION = 1100;
    public static final int MSSQL_VERSION_EXPRESSION_DEPENDENCIES = 1000;
    public static final int MSSQL_VERSION_SCHEMAS = 900;
    public static final int MSSQL_VERSION_SEQUENCES = 1100;
    public static final int MYSQL_INFORMATION_SCHEMA_VERSION = 500;
    public static final int MYSQL_TRIGGER_VERSION = 502;
    public static final int MYSQL_VERSION_5 = 500;
    public static final int ORACLE_ANSI_JOIN_VERSION = 900;
    public static final int ORACLE_REFERENCED_TYPE_VERSION = 800;
    public static final int ORACLE_STAGING_LOG_VERSION = 1000;
    public static final int ORACLE_VERSION_COLL_TYPES = 800;
    public static final int ORACLE_VERSION_EXTENDED_DEPENDENCIES = 1000;
    public static final int ORACLE_VERSION_STAGING_LOG = 1000;
    public static final int DB2_DATATYPE_DEPENDENCY_VERSION = 900;
    public static final int DB2_ROUTINE_DEPENDENCY_VERSION = 800;
    public static final int DB2_VERSION_ROUTINES = 800;
    public static final int DB2_VERSION_SEQUENCES = 700;
    public static final int DB2_ROLE_BASE = 905;
    public static final int DB2_ROLE_AUTH_V9 = 900;
    public static final int DB2_ROLE_AUTH_V10 = 1000;
    public static final int DB2_ROLE_AUTH_V11 = 1100;
    public static final int DB2_ZOS_STATEMENT_VERSION = 900;
    public static final int SYSIBM_ROLES = 900;
    public static final int SYBASE_ANYWHERE_OBJECT_VERSION = 1000;
    public static final int SYBASE_ANYWHERE_USERS = 1000;
    public static final int SYBASE_ASE_LOGINS = 1500;
    public static final int SYBASE_ASE_TRIGGER_STATUS_VERSION = 1500;
    public static final int SYBASE_IQ_DEPENDENCY_VERSION = 1500;
    public static final int SYBASE_IQ_SOURCE_VERSION = 1500;
    public static final int SYBASE_IQ_VERSION_DEPENDENCIES = 1500;

    /** Server version as major * 100 + minor; an unknown version counts as the newest. */
    public int version = Integer.MAX_VALUE;
    /** Connection settings such as property.usedba. */
    public final java.util.Properties properties = new java.util.Properties();

    public boolean isOracle() {
        return type == ServerType.ORACLE;
    }

    public boolean isMssql() {
        return type == ServerType.SQLSERVER;
    }

    public boolean isAzure() {
        return type == ServerType.AZURE;
    }

    public boolean isSybaseASE() {
        return type == ServerType.SYBASE_ASE;
    }

    public boolean isSybaseIQ() {
        return type == ServerType.SYBASE_IQ;
    }

    public boolean isSybaseAnywhere() {
        return type == ServerType.SYBASE_ANYWHERE;
    }

    public boolean isMySQL() {
        return type == ServerType.MYSQL;
    }

    public boolean isPostgreSQL() {
        return type == ServerType.POSTGRES;
    }

    public boolean isGreenplum() {
        return type == ServerType.GREENPLUM;
    }

    public boolean isParAccel() {
        return type == ServerType.PARACCEL;
    }

    public boolean isRedshift() {
        return type == ServerType.REDSHIFT;
    }

    public boolean isNetezza() {
        return type == ServerType.NETEZZA;
    }

    public boolean isVertica() {
        return type == ServerType.VERTICA;
    }

    public boolean isNCluster() {
        return type == ServerType.NCLUSTER;
    }

    public boolean isTeradata() {
        return type == ServerType.TERADATA;
    }

    public boolean isInformix() {
        return type == ServerType.INFORMIX;
    }

    public boolean isApacheDerby() {
        return type == ServerType.DERBY;
    }

    public boolean isSQLite() {
        return type == ServerType.SQLITE;
    }

    public boolean isHana() {
        return type == ServerType.SAPHANA;
    }

    public boolean isGeneric() {
        return type == ServerType.GENERIC;
    }

    public boolean isDB2iSeries() {
        return type == ServerType.DB2i;
    }

    public boolean isDB2zOS() {
        return type == ServerType.DB2zOS;
    }

    /** DB2 LUW, iSeries or z/OS. */
    public boolean isDB2() {
        return type == ServerType.DB2 || isDB2iSeries() || isDB2zOS();
    }

    /** PostgreSQL and the servers that keep its catalog. */
    public boolean isPostgreSQLFamily() {
        return isPostgreSQL() || isGreenplum() || isParAccel() || isRedshift();
    }

    /** Amazon Redshift: PostgreSQL-derived, with its own dependency views. */
    public boolean isPgDerived() {
        return isRedshift();
    }

    public boolean isPgCompatible() {
        return isPostgreSQLFamily();
    }

    public boolean usesPgCatalogTypes() {
        return isPostgreSQLFamily();
    }

    /**
     * The version tests named after a server (isOracleVersion ...) are also false on other servers.
     * Compares the server version with the given one. op: 0 equal, 1 less, 2 greater, 3 not equal,
     * 4 greater or equal, 5 less or equal.
     */
    public boolean supports(int op, int version) {
        switch (op) {
        case 0:
            return this.version == version;
        case 1:
            return this.version < version;
        case 2:
            return this.version > version;
        case 3:
            return this.version != version;
        case 4:
            return this.version >= version;
        case 5:
            return this.version <= version;
        default:
            return false;
        }
    }

    public boolean matchesVersion(int op, int version) {
        return supports(op, version);
    }

    public boolean matchesServerVersion(int op, int version) {
        return supports(op, version);
    }

    public boolean matches(int op, int version) {
        return supports(op, version);
    }

    public boolean isMssqlVersion(int op, int version) {
        return (isMssql() || isAzure()) && supports(op, version);
    }

    public boolean checkMssqlVersion(int op, int version) {
        return (isMssql() || isAzure()) && supports(op, version);
    }

    public boolean mssqlVersionAtLeast(int op, int version) {
        return (isMssql() || isAzure()) && supports(op, version);
    }

    public boolean supportsMssqlFeature(int op, int version) {
        return (isMssql() || isAzure()) && supports(op, version);
    }

    public boolean isOracleVersion(int op, int version) {
        return (isOracle()) && supports(op, version);
    }

    public boolean oracleVersionAtLeast(int op, int version) {
        return (isOracle()) && supports(op, version);
    }

    public boolean isPostgresVersion(int op, int version) {
        return (isPostgreSQLFamily()) && supports(op, version);
    }

    public boolean checkPostgreSQLVersion(int op, int version) {
        return (isPostgreSQLFamily()) && supports(op, version);
    }

    public boolean supportsPostgresFeature(int op, int version) {
        return (isPostgreSQLFamily()) && supports(op, version);
    }

    public boolean isMySQLVersion(int op, int version) {
        return (isMySQL()) && supports(op, version);
    }

    public boolean isMysqlVersion(int op, int version) {
        return (isMySQL()) && supports(op, version);
    }

    public boolean mysqlVersionAtLeast(int op, int version) {
        return (isMySQL()) && supports(op, version);
    }

    public boolean isSybaseIqVersion(int op, int version) {
        return (isSybaseIQ()) && supports(op, version);
    }

    public boolean isSybaseIQVersion(int op, int version) {
        return (isSybaseIQ()) && supports(op, version);
    }

    public boolean checkSybaseIqVersion(int op, int version) {
        return (isSybaseIQ()) && supports(op, version);
    }

    public boolean sybaseIqVersionAtLeast(int op, int version) {
        return (isSybaseIQ()) && supports(op, version);
    }

    public boolean isSybaseAseVersion(int op, int version) {
        return (isSybaseASE()) && supports(op, version);
    }

    public boolean checkSybaseAseVersion(int op, int version) {
        return (isSybaseASE()) && supports(op, version);
    }

    public boolean supportsSybaseAseFeature(int op, int version) {
        return (isSybaseASE()) && supports(op, version);
    }

    public boolean isSybaseAnywhereVersion(int op, int version) {
        return (isSybaseAnywhere()) && supports(op, version);
    }

    public boolean supportsSybaseAnywhereFeature(int op, int version) {
        return (isSybaseAnywhere()) && supports(op, version);
    }

    public boolean db2VersionAtLeast(int op, int version) {
        return (isDB2()) && supports(op, version);
    }

    public boolean isDB2Version(int op, int version) {
        return (isDB2()) && supports(op, version);
    }

    public boolean supportsDb2Feature(int op, int version) {
        return (isDB2()) && supports(op, version);
    }

    public boolean isDb2zOsVersion(int op, int version) {
        return (isDB2zOS()) && supports(op, version);
    }

    public boolean supportsZosFeature(int op, int version) {
        return (isDB2zOS()) && supports(op, version);
    }

    public boolean getBooleanProperty(String name, boolean defaultValue) {
        String value = properties.getProperty(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /** Makes the given database current on the connection, where the server switches databases on one connection. */
    public void setCatalog(java.sql.Connection connection, String database) throws java.sql.SQLException {
        if (database != null && !database.isEmpty() && !isPostgreSQLFamily() && !isOracle()) {
            connection.setCatalog(database);
        }
    }

    public void setCurrentDatabase(java.sql.Connection connection, String database) throws java.sql.SQLException {
        setCatalog(connection, database);
    }

    public void useDatabase(java.sql.Connection connection, String database) throws java.sql.SQLException {
        setCatalog(connection, database);
    }

    public void switchDatabase(java.sql.Connection connection, String database) throws java.sql.SQLException {
        setCatalog(connection, database);
    }

    /** The schema an unqualified name falls in. */
    public String getDefaultSchema() {
        if (isPostgreSQLFamily()) {
            return "public";
        }
        return isMssql() || isAzure() ? "dbo" : "";
    }

    /** Separator between a catalog library and a table name (DB2 for i, SQL naming). */
    public String getCatalogSeparator() {
        return ".";
    }

    public String catalogSeparator() {
        return getCatalogSeparator();
    }

    /** Suffix of the Teradata dictionary views that return Unicode names (DBC.TablesV ...). */
    public String getTeradataSuffix() {
        return "V";
    }

    public String getDictionaryViewSuffix() {
        return getTeradataSuffix();
    }

    public String dictionaryViewSuffix() {
        return getTeradataSuffix();
    }

    /** Whether quoted and unquoted names keep their case, so no name is upper-cased before a lookup. */
    public boolean isCaseSensitive() {
        return !(isOracle() || isDB2() || isTeradata() || isNetezza());
    }

    /** Netezza needs no setup before its catalog queries on a JDBC connection. */
    public void prepareNetezza() {
    }
}
