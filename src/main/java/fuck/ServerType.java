package fuck;

/**
 * Constant names are looked up by byName, so renaming one changes lookups. Reordering changes
 * ordinals.
 */
public enum ServerType {

    DB2 //DB2
    , DB2i //DB2 iSeries
    , DB2zOS //DB2 zOS
    , DERBY //Apache Derby
    , GENERIC //Direct JDBC
    , INFORMIX //Informix
    , MYSQL //MySQL
    , NCLUSTER //Teradata Aster nCluster
    , NETEZZA //Netezza
    , ORACLE //Oracle
    , POSTGRES //Postgres
    , REDSHIFT //Amazon Redshift
    , GREENPLUM //Greenplum
    , VERTICA //Vertica
    , PARACCEL //ParAccel
    , SQLSERVER //Microsoft SQL Server
    , SYBASE_ASE //Sybase ASE
    , SYBASE_ANYWHERE //Sybase ASA
    , SYBASE_IQ //Sybase IQ
    , TERADATA //Teradata
    , SQLITE //SQLite
    , AZURE //Windows Azure
    , BIGQUERY //Google BigQuery
    , CACHE //InterSystems Caché
    , CASSANDRA //Cassandra
    , CLOUDSQL //Google Cloud SQL
    , HBASE //HBase (Phoenix)
    , SAPHANA //SAP HANA
    , PHOENIX //Phoenix
    , HIVE //Hive
    , JMX //JMX
    , MEMCACHE //Memcache
    , MONGODB //MongoDB
    , VOLTDB //VoltDB
    , NEO4J //Neo4j
    , SIMPLEDB //AWS SimpleDB
    , SSHPROCFS //SSH ProcFS
    , WINDOWSWMIWQL //Windows WMI WQL
    , EXCEL //Microsoft Excel
    ;

    public static ServerType[] copyValues() {
        // Callers may modify the returned array without affecting other callers.
        return ServerType.values().clone();
    }

    public static ServerType byName(String name) {
        // Case-sensitive. An unknown name throws IllegalArgumentException; null throws
        // NullPointerException.
        return Enum.valueOf(ServerType.class, name);
    }

}
