/*
 * Exposes the catalog metadata of one database platform through AQMetadata. Calls become queries
 * on a shared dialect and JDBC connection, and each returned info record is wrapped in an Impl
 * object bound to source. Nearly every public method first runs ApiContextGuard.check on the
 * stored context. Object extractions then let requireDatabase and requireSchema reject blank
 * arguments on dialects that need them, and listings turn a blank schema into null before
 * querying. The connection is opened by the first getConnection call and reused by later calls
 * until disconnect. Several listings read a summary and then re-read each entry by name, and
 * several single lookups scan a full listing with JdbcUtils.equals and return null when nothing
 * matches.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

import com.torsalor.aquacore.open.ApiContext;
import com.torsalor.aquacore.open.ApiContextGuard;
import com.torsalor.openapi.AQException;
import com.torsalor.openapi.rdbms.AQMetadata;
import com.torsalor.openapi.rdbms.schema.AQArrayType;
import com.torsalor.openapi.rdbms.schema.AQAssembly;
import com.torsalor.openapi.rdbms.schema.AQAsymmetricKey;
import com.torsalor.openapi.rdbms.schema.AQCertificate;
import com.torsalor.openapi.rdbms.schema.AQCluster;
import com.torsalor.openapi.rdbms.schema.AQDataType;
import com.torsalor.openapi.rdbms.schema.AQDatabase;
import com.torsalor.openapi.rdbms.schema.AQDatabaseLink;
import com.torsalor.openapi.rdbms.schema.AQDefault;
import com.torsalor.openapi.rdbms.schema.AQDimension;
import com.torsalor.openapi.rdbms.schema.AQEvent;
import com.torsalor.openapi.rdbms.schema.AQFunction;
import com.torsalor.openapi.rdbms.schema.AQIndex;
import com.torsalor.openapi.rdbms.schema.AQJavaResource;
import com.torsalor.openapi.rdbms.schema.AQJavaSource;
import com.torsalor.openapi.rdbms.schema.AQLanguage;
import com.torsalor.openapi.rdbms.schema.AQMatView;
import com.torsalor.openapi.rdbms.schema.AQMatViewLog;
import com.torsalor.openapi.rdbms.schema.AQNickname;
import com.torsalor.openapi.rdbms.schema.AQObjectType;
import com.torsalor.openapi.rdbms.schema.AQPackage;
import com.torsalor.openapi.rdbms.schema.AQPackageBody;
import com.torsalor.openapi.rdbms.schema.AQProcedure;
import com.torsalor.openapi.rdbms.schema.AQProjection;
import com.torsalor.openapi.rdbms.schema.AQQueue;
import com.torsalor.openapi.rdbms.schema.AQRefreshGroup;
import com.torsalor.openapi.rdbms.schema.AQRole;
import com.torsalor.openapi.rdbms.schema.AQRule;
import com.torsalor.openapi.rdbms.schema.AQSchema;
import com.torsalor.openapi.rdbms.schema.AQSegment;
import com.torsalor.openapi.rdbms.schema.AQSequence;
import com.torsalor.openapi.rdbms.schema.AQSymmetricKey;
import com.torsalor.openapi.rdbms.schema.AQSynonym;
import com.torsalor.openapi.rdbms.schema.AQTable;
import com.torsalor.openapi.rdbms.schema.AQTableType;
import com.torsalor.openapi.rdbms.schema.AQTrigger;
import com.torsalor.openapi.rdbms.schema.AQUser;
import com.torsalor.openapi.rdbms.schema.AQView;
import com.torsalor.openapi.rdbms.schema.AQXmlSchemaCollection;

import java.sql.Connection;
import java.util.ArrayList;

/**
 * Every public method here is final, and all state sits in four private fields set by the
 * constructor or by getConnection, so answering for another context or source takes a new
 * instance.
 */
public final class MetadataImpl implements AQMetadata {
    /**
     * Passed to ApiContextGuard.check at the start of nearly every public method; it is assigned
     * only in the constructor.
     */
    private ApiContext context;
    /**
     * Handed to every Impl wrapper built here; besides that it is read only in the constructor and
     * in extractDataTypes.
     */
    private ApiMetadataSource source;
    /**
     * Every query helper, feature test and is method reaches the dialect through getPlatform,
     * which returns this field.
     */
    private DatabaseDialect platform;
    /**
     * Null until the first getConnection call; after that the same object is passed to every query
     * helper.
     */
    private Connection connection;

    /**
     * The guard runs before any field is stored, so a context it rejects never produces a usable
     * instance.
     */
    public MetadataImpl(final ApiContext context, final ApiMetadataSource source) {
        ApiContextGuard.check(context);
        this.context = context;
        this.source = source;
        // The dialect is resolved once here and kept for the object's lifetime; extractDataTypes
        // is the one method that asks source for its platform again.
        platform = source.getPlatform().getDialect();
    }

    /**
     * Returns the cached dialect without running the guard; the public methods that call it run
     * the guard themselves.
     */
    protected final DatabaseDialect getPlatform() {
        return platform;
    }

    /**
     * Lazy opening: the first call asks the dialect for a connection and caches it, so an instance
     * that only answers is, quote or data type questions never connects.
     */
    protected final Connection getConnection() {
        if (connection == null) {
            try {
                connection = platform.getConnection();
            } catch (Exception e) {
                // Any exception from the dialect becomes a RuntimeException with this fixed
                // message; the field stays null, so the next call tries to open a connection
                // again.
                throw new RuntimeException("Unable to get a connection to the database.");
            }
        }

        return connection;
    }

    /**
     * Closes the cached connection through JdbcUtils.close; the field keeps its reference
     * afterwards, and getConnection opens a new connection only while the field is null.
     */
    protected final void disconnect() {
        JdbcUtils.close(connection);
    }

    /**
     * Builds one DatabaseImpl per name returned by DatabaseQueries.listDatabases, in listing
     * order; an empty listing yields an empty array rather than null.
     */
    @Override
    public final AQDatabase[] extractDatabases() {
        ApiContextGuard.check(context);
        ArrayList<String> databases = DatabaseQueries.listDatabases(getPlatform(), getConnection());
        final ArrayList<AQDatabase> result = new ArrayList<AQDatabase>();
        for (final String o : databases) {
            // Database wrappers get null in the second position and the plain name last, whereas
            // the schema-level wrappers below pass database, schema and an info record.
            result.add(new DatabaseImpl(source, null, o));
        }
        return result.toArray(new AQDatabase[result.size()]);
    }

    /**
     * A null name is rejected by ArgChecks first; the match is then found by re-running the whole
     * database listing and comparing each name with JdbcUtils.equals, so each call costs a full
     * listing query and a miss returns null.
     */
    @Override
    public final AQDatabase extractDatabase(final String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");

        for (final AQDatabase database : extractDatabases()) {
            if (JdbcUtils.equals(database.getName(), name))
                return database;
        }

        return null;
    }

    /**
     * Validation happens before normalization, so on a dialect that needs a schema a blank value
     * still reaches requireSchema and raises AQException, while on other dialects it is turned
     * into null for the loader.
     */
    @Override
    public final AQTable[] extractTables(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "tables");
        requireSchema(schema, "tables");
        // The query helpers below receive null instead of a blank string; the same two-line
        // normalization recurs in nearly every listing method.
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQTable> result = new ArrayList<AQTable>();
        // loadTables returns a DatabaseInfo whose getTables list holds the records; the trailing
        // arguments true, false and 1 match the ones extractViews passes to loadViews.
        DatabaseInfo dbInfo = CatalogLoader.loadTables(getPlatform(), getConnection(), database, schema, true, false, 1);
        for (Object o : dbInfo.getTables()) {
            // The raw list element is cast, so an element that is not a TableInfo raises
            // ClassCastException here.
            TableInfo tableInfo = (TableInfo) o;
            // Database and schema for the wrapper come from the record, not from the arguments, so
            // tables listed with a null schema argument still carry the schema name the record
            // reports.
            result.add(new TableImpl(source, tableInfo._database, tableInfo.getSchemaName(), tableInfo));
        }

        return result.toArray(new AQTable[result.size()]);
    }

    /**
     * Reads one table directly through DbMetadataLoader.readTable instead of scanning the listing;
     * unlike extractTables, a blank schema is passed through unchanged, and a null record gives a
     * null result.
     */
    @Override
    public final AQTable extractTable(final String database, final String schema, final String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "tables");
        requireSchema(schema, "tables");

        final TableInfo tableInfo = DbMetadataLoader.readTable(getPlatform(), getConnection(), database, schema, name,
                false, true, true);
        if (tableInfo == null)
            return null;

        return new TableImpl(source, tableInfo._database, tableInfo.getSchemaName(), tableInfo);
    }

    /**
     * Mirrors extractTables: the same checks and blank-to-null step, then one loadViews call whose
     * records are read from getTables even though they are views.
     */
    @Override
    public final AQView[] extractViews(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "views");
        requireSchema(schema, "views");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQView> result = new ArrayList<AQView>();

        final DatabaseInfo dbInfo = CatalogLoader.loadViews(getPlatform(), getConnection(), database, schema, true,
                false, 1);
        for (Object o : dbInfo.getTables()) {
            // Each element is cast to ViewInfo; an element of another type raises
            // ClassCastException.
            ViewInfo viewInfo = (ViewInfo) o;
            result.add(new ViewImpl(source, viewInfo._database, viewInfo.getSchemaName(), viewInfo));
        }

        return result.toArray(new AQView[result.size()]);
    }

    /**
     * Finds one view by loading every view in the schema through extractViews and returning the
     * first whose name matches by JdbcUtils.equals, or null; that inner call repeats the guard and
     * both requirement checks.
     */
    @Override
    public final AQView extractView(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "views");
        requireSchema(schema, "views");

        AQView[] views = extractViews(database, schema);
        for (AQView view : views) {
            if (JdbcUtils.equals(view.getName(), name))
                return view;
        }

        return null;
    }

    /**
     * One listing query through ArrayTypeQueries.listArrayTypes; each record is wrapped as
     * returned, with no second read per entry.
     */
    @Override
    public final AQArrayType[] extractArrayTypes(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "array types");
        requireSchema(schema, "array types");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQArrayType> result = new ArrayList<AQArrayType>();
        for (ArrayTypeInfo arrayTypeInfo : ArrayTypeQueries.listArrayTypes(getPlatform(), getConnection(), database,
                schema)) {
            result.add(new ArrayTypeImpl(source, arrayTypeInfo._database, arrayTypeInfo.getSchemaName(), arrayTypeInfo));
        }

        return result.toArray(new AQArrayType[result.size()]);
    }

    /**
     * Keyed lookup through findArrayType with the schema as given; a null record means no such
     * array type and gives null.
     */
    @Override
    public final AQArrayType extractArrayType(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "array types");
        requireSchema(schema, "array types");

        final ArrayTypeInfo arrayTypeInfo = ArrayTypeQueries.findArrayType(getPlatform(), getConnection(), database,
                schema, name);
        if (arrayTypeInfo == null)
            return null;

        return new ArrayTypeImpl(source, arrayTypeInfo._database, arrayTypeInfo.getSchemaName(), arrayTypeInfo);
    }

    /**
     * Two-step read: listClusters supplies the names, then findCluster runs once per name, so n
     * clusters cost n + 1 queries, and each wrapper is built from the detailed record ci rather
     * than the listing entry.
     */
    @Override
    public final AQCluster[] extractClusters(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "clusters");
        requireSchema(schema, "clusters");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQCluster> result = new ArrayList<AQCluster>();
        for (ClusterInfo clusterInfo : ClusterQueries.listClusters(getPlatform(), getConnection(), database, schema)) {
            // The per-cluster lookup uses the caller's database and the normalized schema, not the
            // database and schema stored in the listing record.
            ClusterInfo ci = ClusterQueries.findCluster(getPlatform(), getConnection(), database, schema,
                    clusterInfo.getName());
            result.add(new ClusterImpl(source, ci._database, ci.getSchemaName(), ci));
        }

        return result.toArray(new AQCluster[result.size()]);
    }

    /**
     * One keyed query; a null from findCluster means the cluster is absent and gives null.
     */
    @Override
    public final AQCluster extractCluster(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "clusters");
        requireSchema(schema, "clusters");

        final ClusterInfo clusterInfo = ClusterQueries.findCluster(getPlatform(), getConnection(), database, schema,
                name);
        if (clusterInfo == null)
            return null;

        return new ClusterImpl(source, clusterInfo._database, clusterInfo.getSchemaName(), clusterInfo);
    }

    /**
     * The listing and the single lookup both pass the dialect's getRole value as an extra
     * argument, so the links returned depend on that role as well as on database and schema.
     */
    @Override
    public final AQDatabaseLink[] extractDatabaseLinks(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "database links");
        requireSchema(schema, "database links");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQDatabaseLink> result = new ArrayList<AQDatabaseLink>();

        for (DatabaseLinkInfo databaseLinkInfo : DatabaseLinkQueries.listDatabaseLinks(getPlatform(), getConnection(),
                database, schema, getPlatform().getRole())) {
            result.add(new DatabaseLinkImpl(source, databaseLinkInfo._database, databaseLinkInfo.getSchemaName(),
                    databaseLinkInfo));
        }

        return result.toArray(new AQDatabaseLink[result.size()]);
    }

    /**
     * Same role-dependent query as the listing, keyed by name; a null from findDatabaseLink gives
     * null.
     */
    @Override
    public final AQDatabaseLink extractDatabaseLink(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "database links");
        requireSchema(schema, "database links");

        final DatabaseLinkInfo databaseLinkInfo = DatabaseLinkQueries.findDatabaseLink(getPlatform(), getConnection(),
                database, schema, name, getPlatform().getRole());
        if (databaseLinkInfo == null)
            return null;

        return new DatabaseLinkImpl(source, databaseLinkInfo._database, databaseLinkInfo.getSchemaName(),
                databaseLinkInfo);
    }

    /**
     * Which schema the type listing receives depends on a dialect feature test; when the test
     * passes the schema argument only feeds requireSchema.
     */
    @Override
    public final AQDataType[] extractDataTypes(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "data types");
        requireSchema(schema, "data types");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQDataType> result = new ArrayList<AQDataType>();
        ArrayList<DataTypeInfo> types;
        // This local variable shadows the field and is read from source.getPlatform() itself
        // rather than from its dialect; only the feature test uses it, and both queries still go
        // through getPlatform().
        final DatabaseDialect platform = source.getPlatform();
        // Example: for a call with schema S, listTypes receives null when supportsFeature returns
        // true and S when it returns false.
        if (platform.supportsFeature(3, DatabaseDialect.DATA_TYPE_FEATURE)) {
            types = UserTypeReader.listTypes(getPlatform(), getConnection(), database, null);
        } else {
            types = UserTypeReader.listTypes(getPlatform(), getConnection(), database, schema);
        }
        for (DataTypeInfo type : types) {
            result.add(new DataTypeImpl(source, type._database, type.getSchemaName(), type));
        }

        return result.toArray(new AQDataType[result.size()]);
    }

    /**
     * Looks the type up by name with the schema as given; the feature test used by the listing is
     * not applied here.
     */
    @Override
    public final AQDataType extractDataType(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "data types");
        requireSchema(schema, "data types");

        DataTypeInfo dataTypeInfo = UserTypeReader.findType(getPlatform(), getConnection(), database, schema, name);
        if (dataTypeInfo == null)
            return null;

        return new DataTypeImpl(source, dataTypeInfo._database, dataTypeInfo.getSchemaName(), dataTypeInfo);
    }

    /**
     * One listing query through DefaultQueries.listDefaults; each record is wrapped as returned.
     */
    @Override
    public final AQDefault[] extractDefaults(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "defaults");
        requireSchema(schema, "defaults");
        if (StringUtil.isBlank(schema))
            schema = null;

        final ArrayList<AQDefault> result = new ArrayList<AQDefault>();

        for (DefaultInfo defaultInfo : DefaultQueries.listDefaults(getPlatform(), getConnection(), database, schema)) {
            result.add(new DefaultImpl(source, defaultInfo._database, defaultInfo.getSchemaName(), defaultInfo));
        }

        return result.toArray(new AQDefault[result.size()]);
    }

    /**
     * Keyed lookup through findDefault; a null record gives null.
     */
    @Override
    public final AQDefault extractDefault(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "defaults");
        requireSchema(schema, "defaults");

        final DefaultInfo defaultInfo = DefaultQueries.findDefault(getPlatform(), getConnection(), database, schema,
                name);
        if (defaultInfo == null)
            return null;

        return new DefaultImpl(source, defaultInfo._database, defaultInfo.getSchemaName(), defaultInfo);
    }

    /**
     * Languages take no database or schema, so neither requirement check runs, and each
     * LanguageInfo is wrapped with only source and the record.
     */
    @Override
    public final AQLanguage[] extractLanguages() {
        ApiContextGuard.check(context);
        final ArrayList<AQLanguage> result = new ArrayList<AQLanguage>();

        for (LanguageInfo languageInfo : LanguageQueries.listLanguages(getPlatform(), getConnection())) {
            result.add(new LanguageImpl(source, languageInfo));
        }

        return result.toArray(new AQLanguage[result.size()]);
    }

    /**
     * One listing query; unlike most listings, each wrapper takes the caller's database argument,
     * while the schema still comes from the record.
     */
    @Override
    public final AQDimension[] extractDimensions(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "dimensions");
        requireSchema(schema, "dimensions");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQDimension> result = new ArrayList<AQDimension>();

        for (DimensionInfo dimensionInfo : DimensionQueries.listDimensions(getPlatform(), getConnection(), database,
                schema)) {
            result.add(new DimensionImpl(source, database, dimensionInfo.getSchemaName(), dimensionInfo));
        }

        return result.toArray(new AQDimension[result.size()]);
    }

    /**
     * As in the listing, the wrapper takes the caller's database argument and the record's schema;
     * a null from findDimension gives null.
     */
    @Override
    public final AQDimension extractDimension(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "dimensions");
        requireSchema(schema, "dimensions");

        final DimensionInfo dimensionInfo = DimensionQueries.findDimension(getPlatform(), getConnection(), database,
                schema, name);
        if (dimensionInfo == null)
            return null;

        return new DimensionImpl(source, database, dimensionInfo.getSchemaName(), dimensionInfo);
    }

    /**
     * listEvents receives null as its last argument, and each returned record is wrapped directly
     * without a second read.
     */
    @Override
    public final AQEvent[] extractEvents(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "events");
        requireSchema(schema, "events");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQEvent> result = new ArrayList<AQEvent>();

        for (EventInfo eventInfo : EventQueries.listEvents(getPlatform(), getConnection(), database, schema, null)) {
            result.add(new EventImpl(source, eventInfo._database, eventInfo.getSchemaName(), eventInfo));
        }

        return result.toArray(new AQEvent[result.size()]);

    }

    /**
     * Keyed lookup through findEvent; a null record gives null.
     */
    @Override
    public final AQEvent extractEvent(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "events");
        requireSchema(schema, "events");

        final EventInfo eventInfo = EventQueries.findEvent(getPlatform(), getConnection(), database, schema, name);
        if (eventInfo == null)
            return null;

        return new EventImpl(source, eventInfo._database, eventInfo.getSchemaName(), eventInfo);
    }

    /**
     * Lists functions, then re-reads each one through findFunction keyed by a name chosen per
     * dialect; an entry whose re-read returns null is dropped from the result rather than failing
     * the call.
     */
    @Override
    public final AQFunction[] extractFunctions(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "functions");
        requireSchema(schema, "functions");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQFunction> result = new ArrayList<AQFunction>();
        for (FunctionInfo fi : FunctionQueries.listFunctions(getPlatform(), getConnection(), database, schema)) {
            // these platforms look the function up by its routine name
            final String specificName;
            // Example: for a listed function with routineName R and specificName S, PostgreSQL,
            // Greenplum, Teradata and ParAccel query with R, and every other dialect queries with
            // S; on Teradata and ParAccel the record keeps whatever specific name findFunction
            // returns.
            if ((getPlatform().isPostgreSQL()) || getPlatform().isGreenplum() || getPlatform().isTeradata()
                    || getPlatform().isParAccel())
                specificName = fi.routineName;
            else
                specificName = fi.specificName;

            FunctionInfo functionInfo = null;
            // The re-read uses the listing record's own database, schema and _name, not the
            // caller's arguments.
            if ((functionInfo = FunctionQueries.findFunction(getPlatform(), getConnection(), fi._database,
                    fi.getSchemaName(), fi._name, specificName)) == null)
                continue;
            // PostgreSQL and Greenplum keep the specific name from the listing
            if (getPlatform().isPostgreSQL() || getPlatform().isGreenplum())
                functionInfo.specificName = fi.specificName;
            result.add(new FunctionImpl(source, functionInfo._database, functionInfo.getSchemaName(), functionInfo));
        }
        return result.toArray(new AQFunction[result.size()]);
    }

    /**
     * Uses IndexLoader.listDefaultIndexes, a different loader from extractNonSystemIndexes;
     * extractIndex searches this listing, not the non-system one.
     */
    @Override
    public final AQIndex[] extractIndexes(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "indexes");
        requireSchema(schema, "indexes");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQIndex> result = new ArrayList<AQIndex>();
        for (IndexInfo indexInfo : IndexLoader.listDefaultIndexes(getPlatform(), getConnection(), database,
                schema)) {
            result.add(new IndexImpl(source, indexInfo._database, indexInfo.getSchemaName(), indexInfo));
        }
        return result.toArray(new AQIndex[result.size()]);
    }

    /**
     * Derives three flags for IndexLoader.listIndexesFlagged from the dialect and one dialect
     * property, then wraps every returned record.
     */
    @Override
    public final AQIndex[] extractNonSystemIndexes(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "indexes");
        requireSchema(schema, "indexes");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQIndex> result = new ArrayList<AQIndex>();

        // Oracle
        boolean isFilter = false;

        // allTables is false for every dialect and is passed as the last flag.
        final boolean allTables = false;
        // isFilter is read from the dialect's boolean property property.usedba only on Oracle,
        // with false when the property is absent; on every other dialect it stays false.
        if (getPlatform() != null && getPlatform().isOracle()) {
            isFilter = getPlatform().getBooleanProperty("property.usedba", false);
        }

        boolean includeSystem = false;
        // includeSystem is true unless the dialect is Informix, Apache Derby, Oracle, MSSQL,
        // SQLite, MongoDB or Sybase ASE, and a null dialect also makes it true. Example: MySQL
        // gives includeSystem true and isFilter false, while Oracle with the property set gives
        // includeSystem false and isFilter true.
        if (getPlatform() == null || !getPlatform().isInformix() && !getPlatform().isApacheDerby()
                && !getPlatform().isOracle() && !getPlatform().isMssql() && !getPlatform().isSQLite()
                && !getPlatform().isMongoDB() && !getPlatform().isSybaseASE()) {
            includeSystem = true;
        }

        for (IndexInfo indexInfo : IndexLoader.listIndexesFlagged(getPlatform(), getConnection(), database, schema,
                isFilter, includeSystem, allTables)) {
            result.add(new IndexImpl(source, indexInfo._database, indexInfo.getSchemaName(), indexInfo));
        }
        return result.toArray(new AQIndex[result.size()]);
    }

    /**
     * Scans the default index listing from extractIndexes and returns the first index whose name
     * matches by JdbcUtils.equals, or null; when names repeat, only the first in listing order can
     * be returned.
     */
    @Override
    public final AQIndex extractIndex(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "indexes");
        requireSchema(schema, "indexes");

        AQIndex[] indexes = extractIndexes(database, schema);
        for (AQIndex index : indexes) {
            if (JdbcUtils.equals(index.getName(), name))
                return index;
        }

        return null;
    }

    /**
     * One listing query through JavaResourceQueries; each record is wrapped with its own database
     * and schema.
     */
    @Override
    public final AQJavaResource[] extractJavaResources(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "java resources");
        requireSchema(schema, "java resources");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQJavaResource> result = new ArrayList<AQJavaResource>();

        for (JavaResourceInfo javaResourceInfo : JavaResourceQueries.listJavaResources(getPlatform(), getConnection(),
                database, schema)) {
            result.add(new JavaResourceImpl(source, javaResourceInfo._database, javaResourceInfo.getSchemaName(),
                    javaResourceInfo));
        }

        return result.toArray(new AQJavaResource[result.size()]);
    }

    /**
     * Keyed lookup through findJavaResource; a null record gives null.
     */
    @Override
    public final AQJavaResource extractJavaResource(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "java resources");
        requireSchema(schema, "java resources");

        final JavaResourceInfo javaResourceInfo = JavaResourceQueries.findJavaResource(getPlatform(), getConnection(),
                database, schema, name);
        if (javaResourceInfo == null)
            return null;

        return new JavaResourceImpl(source, javaResourceInfo._database, javaResourceInfo.getSchemaName(),
                javaResourceInfo);
    }

    /**
     * One listing query through JavaSourceQueries; each record is wrapped with its own database
     * and schema.
     */
    @Override
    public final AQJavaSource[] extractJavaSources(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "java sources");
        requireSchema(schema, "java sources");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQJavaSource> result = new ArrayList<AQJavaSource>();

        for (JavaSourceInfo javaSourceInfo : JavaSourceQueries.listJavaSources(getPlatform(), getConnection(), database,
                schema)) {
            result.add(
                    new JavaSourceImpl(source, javaSourceInfo._database, javaSourceInfo.getSchemaName(), javaSourceInfo));
        }

        return result.toArray(new AQJavaSource[result.size()]);
    }

    /**
     * Keyed lookup through findJavaSource; a null record gives null.
     */
    @Override
    public final AQJavaSource extractJavaSource(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "java sources");
        requireSchema(schema, "java sources");

        final JavaSourceInfo javaSourceInfo = JavaSourceQueries.findJavaSource(getPlatform(), getConnection(), database,
                schema, name);
        if (javaSourceInfo == null)
            return null;

        return new JavaSourceImpl(source, javaSourceInfo._database, javaSourceInfo.getSchemaName(), javaSourceInfo);
    }

    /**
     * One listing query through MatViewQueries; each record is wrapped as returned, with no second
     * read.
     */
    @Override
    public final AQMatView[] extractMatViews(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "materialized views");
        requireSchema(schema, "materialized views");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQMatView> result = new ArrayList<AQMatView>();

        for (MatViewInfo matViewInfo : MatViewQueries.listMatViews(getPlatform(), getConnection(), database, schema)) {
            result.add(new MatViewImpl(source, matViewInfo._database, matViewInfo.getSchemaName(), matViewInfo));
        }

        return result.toArray(new AQMatView[result.size()]);
    }

    /**
     * Keyed lookup through findMatView; a null record gives null.
     */
    @Override
    public final AQMatView extractMatView(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "materialized views");
        requireSchema(schema, "materialized views");

        final MatViewInfo matViewInfo = MatViewQueries.findMatView(getPlatform(), getConnection(), database, schema,
                name);
        if (matViewInfo == null)
            return null;

        return new MatViewImpl(source, matViewInfo._database, matViewInfo.getSchemaName(), matViewInfo);
    }

    /**
     * One listing query through MatViewLogQueries; each record is wrapped as returned.
     */
    @Override
    public final AQMatViewLog[] extractMatViewLogs(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "materialized view logs");
        requireSchema(schema, "materialized view logs");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQMatViewLog> result = new ArrayList<AQMatViewLog>();

        for (MatViewLogInfo matViewLogInfo : MatViewLogQueries.listMatViewLogs(getPlatform(), getConnection(), database,
                schema)) {
            result.add(new MatViewLogImpl(source, matViewLogInfo._database, matViewLogInfo.getSchemaName(),
                    matViewLogInfo));
        }

        return result.toArray(new AQMatViewLog[result.size()]);
    }

    /**
     * Keyed lookup through findMatViewLog; a null record gives null.
     */
    @Override
    public final AQMatViewLog extractMatViewLog(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "materialized view logs");
        requireSchema(schema, "materialized view logs");

        final MatViewLogInfo matViewLogInfo = MatViewLogQueries.findMatViewLog(getPlatform(), getConnection(), database,
                schema, name);
        if (matViewLogInfo == null)
            return null;

        return new MatViewLogImpl(source, matViewLogInfo._database, matViewLogInfo.getSchemaName(), matViewLogInfo);
    }

    /**
     * loadNicknames receives null as its first argument and returns a DatabaseInfo whose objects
     * are then filtered down to nicknames.
     */
    @Override
    public final AQNickname[] extractNicknames(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "nicknames");
        requireSchema(schema, "nicknames");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQNickname> result = new ArrayList<AQNickname>();

        // each listed nickname is read again by its database, schema and name
        DatabaseInfo databaseInfo = NicknameQueries.loadNicknames(null, getPlatform(), getConnection(), database, schema,
                true);

        for (Object oi : databaseInfo.getObjects()) {
            // Objects of any other type in getObjects are skipped rather than cast.
            if (oi instanceof NicknameInfo) {
                NicknameInfo niTableInfo = (NicknameInfo) oi;
                // The wrapper is built from this detailed record, not from the listing entry
                // niTableInfo.
                NicknameInfo nicknameInfo = NicknameQueries.findNickname(getPlatform(), getConnection(),
                        niTableInfo._database, niTableInfo.getSchemaName(), niTableInfo._name);
                result.add(
                        new NicknameImpl(source, nicknameInfo._database, nicknameInfo.getSchemaName(), nicknameInfo));
            }
        }
        return result.toArray(new AQNickname[result.size()]);
    }

    /**
     * Keyed lookup through findNickname with the caller's arguments; a null record gives null.
     */
    @Override
    public final AQNickname extractNickname(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "nicknames");
        requireSchema(schema, "nicknames");

        final NicknameInfo nicknameInfo = NicknameQueries.findNickname(getPlatform(), getConnection(), database, schema,
                name);
        if (nicknameInfo == null)
            return null;

        return new NicknameImpl(source, nicknameInfo._database, nicknameInfo.getSchemaName(), nicknameInfo);
    }

    /**
     * Two-step read like the cluster listing, except that the second lookup uses the listed
     * record's own database and schema instead of the caller's arguments.
     */
    @Override
    public final AQObjectType[] extractObjectTypes(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "object type");
        requireSchema(schema, "object type");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQObjectType> result = new ArrayList<AQObjectType>();
        for (ObjectTypeInfo objectTypeInfo : DbTypeLoader.listTypes(getPlatform(), getConnection(), database, schema)) {
            ObjectTypeInfo oti = DbTypeLoader.findType(getPlatform(), getConnection(), objectTypeInfo._database,
                    objectTypeInfo.getSchemaName(), objectTypeInfo.getName());
            result.add(new ObjectTypeImpl(source, oti._database, oti.getSchemaName(), oti));
        }

        return result.toArray(new AQObjectType[result.size()]);
    }

    /**
     * Keyed lookup through DbTypeLoader.findType; a null record gives null.
     */
    @Override
    public final AQObjectType extractObjectType(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "object type");
        requireSchema(schema, "object type");

        final ObjectTypeInfo objectTypeInfo = DbTypeLoader.findType(getPlatform(), getConnection(), database, schema,
                name);
        if (objectTypeInfo == null)
            return null;

        return new ObjectTypeImpl(source, objectTypeInfo._database, objectTypeInfo.getSchemaName(), objectTypeInfo);
    }

    @Override
    public final AQPackage[] extractPackages(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "packages");
        requireSchema(schema, "packages");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQPackage> result = new ArrayList<AQPackage>();

        // Each listed package is re-read with findPackage by the record's own database, schema and
        // _name, and the detailed record is the one wrapped.
        for (PackageInfo pi : PackageQueries.listPackages(getPlatform(), getConnection(), database, schema)) {
            final PackageInfo packageInfo = PackageQueries.findPackage(getPlatform(), getConnection(), pi._database,
                    pi.getSchemaName(), pi._name);
            result.add(new PackageImpl(source, packageInfo._database, packageInfo.getSchemaName(), packageInfo));
        }

        return result.toArray(new AQPackage[result.size()]);
    }

    /**
     * Keyed lookup through findPackage; a null record gives null.
     */
    @Override
    public final AQPackage extractPackage(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "packages");
        requireSchema(schema, "packages");

        final PackageInfo packageInfo = PackageQueries.findPackage(getPlatform(), getConnection(), database, schema,
                name);
        if (packageInfo == null)
            return null;

        return new PackageImpl(source, packageInfo._database, packageInfo.getSchemaName(), packageInfo);
    }

    @Override
    public final AQPackageBody[] extractPackageBodies(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "package bodies");
        requireSchema(schema, "package bodies");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQPackageBody> result = new ArrayList<AQPackageBody>();

        // Each listed body is re-read with findPackageBody by the record's own database, schema
        // and _name, and the detailed record is the one wrapped.
        for (PackageBodyInfo pi : PackageBodyQueries.listPackageBodies(getPlatform(), getConnection(), database,
                schema)) {
            final PackageBodyInfo packageBodyInfo = PackageBodyQueries.findPackageBody(getPlatform(), getConnection(),
                    pi._database, pi.getSchemaName(), pi._name);
            result.add(new PackageBodyImpl(source, packageBodyInfo._database, packageBodyInfo.getSchemaName(),
                    packageBodyInfo));
        }

        return result.toArray(new AQPackageBody[result.size()]);
    }

    /**
     * Keyed lookup through findPackageBody; a null record gives null.
     */
    @Override
    public final AQPackageBody extractPackageBody(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "package bodies");
        requireSchema(schema, "package bodies");

        final PackageBodyInfo packageBodyInfo = PackageBodyQueries.findPackageBody(getPlatform(), getConnection(),
                database, schema, name);
        if (packageBodyInfo == null)
            return null;

        return new PackageBodyImpl(source, packageBodyInfo._database, packageBodyInfo.getSchemaName(), packageBodyInfo);
    }

    /**
     * Queue wrappers take the caller's database argument rather than one from the record, as the
     * dimension, refresh group and segment wrappers do.
     */
    @Override
    public final AQQueue[] extractQueues(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "queues");
        requireSchema(schema, "queues");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQQueue> result = new ArrayList<AQQueue>();

        for (QueueInfo queueInfo : QueueQueries.listQueues(getPlatform(), getConnection(), database, schema)) {

            result.add(new QueueImpl(source, database, queueInfo.getSchemaName(), queueInfo));
        }

        return result.toArray(new AQQueue[result.size()]);
    }

    /**
     * Keyed lookup through findQueue; the wrapper again takes the caller's database argument, and
     * a null record gives null.
     */
    @Override
    public final AQQueue extractQueue(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "queues");
        requireSchema(schema, "queues");

        final QueueInfo queueInfo = QueueQueries.findQueue(getPlatform(), getConnection(), database, schema, name);
        if (queueInfo == null)
            return null;

        return new QueueImpl(source, database, queueInfo.getSchemaName(), queueInfo);
    }

    /**
     * Procedures are listed once and re-read per entry, with a separate path for PostgreSQL and
     * Greenplum that builds function wrappers.
     */
    @Override
    public final AQProcedure[] extractProcedures(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "procedures");
        requireSchema(schema, "procedures");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQProcedure> result = new ArrayList<AQProcedure>();
        for (ProcedureInfo pi : ProcedureQueries.listProcedures(getPlatform(), getConnection(), database, schema)) {
            // PostgreSQL and Greenplum procedures are read as functions by their routine name
            if (getPlatform().isPostgreSQL() || getPlatform().isGreenplum()) {
                final String routineName = pi.routineName;
                FunctionInfo functionInfo = null;
                // A null from findFunction drops that procedure from the result instead of failing
                // the call.
                if ((functionInfo = FunctionQueries.findFunction(getPlatform(), getConnection(), pi._database,
                        pi.getSchemaName(), pi._name, routineName)) == null)
                    continue;
                // The listing's specific name replaces the one findFunction returned; the
                // FunctionImpl is accepted by this AQProcedure list, which the language allows
                // only because FunctionImpl is an AQProcedure.
                functionInfo.specificName = pi.specificName;
                result.add(new FunctionImpl(source, functionInfo._database, functionInfo.getSchemaName(), functionInfo));
            } else {
                final String specificName;
                // Example: with routineName R and specificName S, ParAccel and Netezza pass R to
                // findProcedure and the other dialects on this path pass S; the trailing 0 is
                // passed as is.
                if (getPlatform().isParAccel() || getPlatform().isNetezza())
                    specificName = pi.routineName;
                else
                    specificName = pi.specificName;

                ProcedureInfo procedureInfo;
                procedureInfo = ProcedureQueries.findProcedure(getPlatform(), getConnection(), pi._database,
                        pi.getSchemaName(), pi.getName(), specificName, 0);
                // Database and schema for the wrapper come from the listing record pi, while the
                // body comes from the re-read procedureInfo.
                result.add(
                        new ProcedureImpl(source, pi._database, pi.getSchemaName(), procedureInfo));
            }
        }
        return result.toArray(new AQProcedure[result.size()]);
    }

    @Override
    public final AQRefreshGroup[] extractRefreshGroups(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "refresh groups");
        requireSchema(schema, "refresh groups");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQRefreshGroup> result = new ArrayList<AQRefreshGroup>();
        // One listing query; each wrapper takes the caller's database argument and the record's
        // schema.
        for (final RefreshGroupInfo refreshGroupInfo : RefreshGroupQueries.listRefreshGroups(getPlatform(),
                getConnection(), database, schema)) {
            result.add(new RefreshGroupImpl(source, database, refreshGroupInfo.getSchemaName(), refreshGroupInfo));
        }

        return result.toArray(new AQRefreshGroup[result.size()]);
    }

    /**
     * Keyed lookup through findRefreshGroup; the wrapper takes the caller's database argument, and
     * a null record gives null.
     */
    @Override
    public final AQRefreshGroup extractRefreshGroup(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "refresh groups");
        requireSchema(schema, "refresh groups");

        final RefreshGroupInfo refreshGroupInfo = RefreshGroupQueries.findRefreshGroup(getPlatform(), getConnection(),
                database, schema, name);
        if (refreshGroupInfo == null)
            return null;

        return new RefreshGroupImpl(source, database, refreshGroupInfo.getSchemaName(), refreshGroupInfo);
    }

    @Override
    public final AQRule[] extractRules(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "rules");
        requireSchema(schema, "rules");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQRule> result = new ArrayList<AQRule>();

        // One listing query through RuleQueries; each record is wrapped with its own database and
        // schema.
        for (RuleInfo ruleInfo : RuleQueries.listRules(getPlatform(), getConnection(), database, schema)) {
            result.add(new RuleImpl(source, ruleInfo._database, ruleInfo.getSchemaName(), ruleInfo));
        }

        return result.toArray(new AQRule[result.size()]);
    }

    /**
     * Keyed lookup through findRule; a null record gives null.
     */
    @Override
    public final AQRule extractRule(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "rules");
        requireSchema(schema, "rules");

        final RuleInfo ruleInfo = RuleQueries.findRule(getPlatform(), getConnection(), database, schema, name);
        if (ruleInfo == null)
            return null;

        return new RuleImpl(source, ruleInfo._database, ruleInfo.getSchemaName(), ruleInfo);
    }

    /**
     * Only the database reaches SegmentQueries; the schema argument is checked by requireSchema
     * but not passed on, so the blank-to-null step has no effect on the query.
     */
    @Override
    public final AQSegment[] extractSegments(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "segments");
        requireSchema(schema, "segments");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQSegment> result = new ArrayList<AQSegment>();

        for (SegmentInfo segmentInfo : SegmentQueries.listSegments(getPlatform(), getConnection(), database)) {
            // Each wrapper takes the caller's database argument and the schema the record reports.
            result.add(new SegmentImpl(source, database, segmentInfo.getSchemaName(), segmentInfo));
        }

        return result.toArray(new AQSegment[result.size()]);
    }

    /**
     * findSegment is keyed by database and name only, so the schema argument here serves
     * requireSchema alone.
     */
    @Override
    public final AQSegment extractSegment(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "segments");
        requireSchema(schema, "segments");

        final SegmentInfo segmentInfo = SegmentQueries.findSegment(getPlatform(), getConnection(), database, name);
        if (segmentInfo == null)
            return null;

        return new SegmentImpl(source, database, segmentInfo.getSchemaName(), segmentInfo);
    }

    /**
     * Re-reads each listed sequence with findSequence by the record's own database, schema and
     * name.
     */
    @Override
    public final AQSequence[] extractSequences(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "sequences");
        requireSchema(schema, "sequences");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQSequence> result = new ArrayList<AQSequence>();
        for (SequenceInfo si : SequenceQueries.listSequences(getPlatform(), getConnection(), database, schema)) {
            SequenceInfo sequenceInfo = SequenceQueries.findSequence(getPlatform(), getConnection(), si._database,
                    si.getSchemaName(), si.getName());
            // An entry whose detail read returns null is left out, so the result can be shorter
            // than the listing.
            if (sequenceInfo != null)
                result.add(
                        new SequenceImpl(source, sequenceInfo._database, sequenceInfo.getSchemaName(), sequenceInfo));
        }

        return result.toArray(new AQSequence[result.size()]);
    }

    /**
     * Unlike the other listings, a blank schema is not turned into null before
     * CatalogLoader.loadProjections, and there is no second read per entry; the three false flags
     * are passed as is.
     */
    @Override
    public final AQProjection[] extractProjections(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "projections");
        requireSchema(schema, "projections");

        final ArrayList<AQProjection> result = new ArrayList<AQProjection>();

        for (ProjectionInfo projectionInfo : CatalogLoader.loadProjections(getPlatform(), getConnection(), database,
                schema, false, false, false)) {
            result.add(new ProjectionImpl(source, projectionInfo._database, projectionInfo.getSchemaName(),
                    projectionInfo));
        }

        return result.toArray(new AQProjection[result.size()]);
    }

    /**
     * Keyed lookup through findSequence; a null record gives null.
     */
    @Override
    public final AQSequence extractSequence(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "sequences");
        requireSchema(schema, "sequences");

        final SequenceInfo sequenceInfo = SequenceQueries.findSequence(getPlatform(), getConnection(), database, schema,
                name);
        if (sequenceInfo == null)
            return null;

        return new SequenceImpl(source, sequenceInfo._database, sequenceInfo.getSchemaName(), sequenceInfo);
    }

    /**
     * Synonyms are loaded into a new DatabaseInfo built from the database and normalized schema,
     * and then each one is re-read by its own database, schema and _name.
     */
    @Override
    public final AQSynonym[] extractSynonyms(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "synonyms");
        requireSchema(schema, "synonyms");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQSynonym> result = new ArrayList<AQSynonym>();

        // each listed synonym is read again by its database, schema and name
        DatabaseInfo databaseInfo = SynonymQueries.loadSynonyms(new DatabaseInfo(database, schema), getPlatform(),
                getConnection(), database, schema, true, false);

        for (Object o : databaseInfo.getObjects()) {
            // Every object is cast to SynonymInfo, unlike the nickname listing, which filters with
            // instanceof, so an object of another type raises ClassCastException.
            SynonymInfo oi = (SynonymInfo) o;
            SynonymInfo synonymInfo = SynonymQueries.findSynonym(getPlatform(), getConnection(), oi._database,
                    oi.getSchemaName(), oi._name);
            result.add(new SynonymImpl(source, synonymInfo._database, synonymInfo.getSchemaName(), synonymInfo));
        }

        return result.toArray(new AQSynonym[result.size()]);
    }

    /**
     * Keyed lookup through findSynonym with the caller's arguments; a null record gives null.
     */
    @Override
    public final AQSynonym extractSynonym(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "synonyms");
        requireSchema(schema, "synonyms");

        final SynonymInfo synonymInfo = SynonymQueries.findSynonym(getPlatform(), getConnection(), database, schema,
                name);
        if (synonymInfo == null)
            return null;

        return new SynonymImpl(source, synonymInfo._database, synonymInfo.getSchemaName(), synonymInfo);
    }

    @Override
    public final AQTableType[] extractTableTypes(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "table types");
        requireSchema(schema, "table types");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQTableType> result = new ArrayList<AQTableType>();
        // One listing query through TableTypeQueries; each record is wrapped as returned, with no
        // second read.
        for (TableTypeInfo tableTypeInfo : TableTypeQueries.listTableTypes(getPlatform(), getConnection(), database,
                schema)) {
            result.add(
                    new TableTypeImpl(source, tableTypeInfo._database, tableTypeInfo.getSchemaName(), tableTypeInfo));
        }

        return result.toArray(new AQTableType[result.size()]);
    }

    /**
     * Keyed lookup through findTableType; a null record gives null.
     */
    @Override
    public final AQTableType extractTableType(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "table types");
        requireSchema(schema, "table types");

        final TableTypeInfo tableTypeInfo = TableTypeQueries.findTableType(getPlatform(), getConnection(), database,
                schema, name);
        if (tableTypeInfo == null)
            return null;

        return new TableTypeImpl(source, tableTypeInfo._database, tableTypeInfo.getSchemaName(), tableTypeInfo);
    }

    /**
     * On Azure, Informix and MSSQL, each listed user gets extra details through UserDetailQueries,
     * one more query per user; other dialects use the listing record unchanged.
     */
    @Override
    public final AQUser[] extractUsers(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "users");
        requireSchema(schema, "users");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQUser> result = new ArrayList<AQUser>();
        for (UserInfo ui : UserQueries.listUsers(getPlatform(), getConnection(), database, schema)) {
            UserInfo userInfo = null;
            if (getPlatform().isAzure()) {
                // userInfo refers to the same object as the listed record ui, so setDetails
                // changes that object in place rather than a copy.
                userInfo = ui;
                userInfo.setDetails(UserDetailQueries.loadUserDetails(getPlatform(), getConnection(), database,
                        ui.getName()));
            } else if (getPlatform().isInformix()) {
                userInfo = ui;
                userInfo.setDetails(UserDetailQueries.loadUserDetails(getPlatform(), getConnection(), database,
                        ui.getName()));
            } else if (getPlatform().isMssql()) {
                userInfo = ui;
                userInfo.setDetails(UserDetailQueries.loadUserDetails(getPlatform(), getConnection(), database,
                        ui.getName()));
            } else
                userInfo = ui;
            result.add(
                    new UserImpl(source, userInfo._database, userInfo.getSchemaName(), userInfo));
        }

        return result.toArray(new AQUser[result.size()]);
    }

    /**
     * Finds one user, and on Azure, Informix and MSSQL attaches details loaded with the caller's
     * name argument rather than the name stored in the found record.
     */
    @Override
    public final AQUser extractUser(String database, String schema, String name) {
        ApiContextGuard.check(context);
        requireDatabase(database, "users");
        requireSchema(schema, "users");

        final UserInfo userInfo = UserQueries.findUser(getPlatform(), getConnection(), database, schema, name);
        if (userInfo == null)
            return null;

        if (getPlatform().isAzure()) {
            userInfo.setDetails(UserDetailQueries.loadUserDetails(getPlatform(), getConnection(), database, name));
        } else if (getPlatform().isInformix()) {
            userInfo.setDetails(UserDetailQueries.loadUserDetails(getPlatform(), getConnection(), database, name));
        } else if (getPlatform().isMssql()) {
            userInfo.setDetails(UserDetailQueries.loadUserDetails(getPlatform(), getConnection(), database, name));
        }
        return new UserImpl(source, userInfo._database, userInfo.getSchemaName(), userInfo);
    }

    /**
     * On Informix, MSSQL, Azure and Sybase ASE, each listed role gets details from
     * RoleDetailQueries, one extra query per role, set on the listed record in place; the three
     * branches make the same call.
     */
    @Override
    public final AQRole[] extractRoles(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "roles");
        requireSchema(schema, "roles");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQRole> result = new ArrayList<AQRole>();
        for (RoleInfo ri : RoleQueries.listRoles(getPlatform(), getConnection(), database, schema)) {
            RoleInfo roleInfo;
            if (getPlatform().isInformix()) {
                roleInfo = ri;
                roleInfo.setDetails(
                        RoleDetailQueries.loadRoleDetails(getPlatform(), getConnection(), database, ri.getName()));
            } else if (getPlatform().isMssql() || getPlatform().isAzure()) {
                roleInfo = ri;
                roleInfo.setDetails(
                        RoleDetailQueries.loadRoleDetails(getPlatform(), getConnection(), database, ri.getName()));
            } else if (getPlatform().isSybaseASE()) {
                roleInfo = ri;
                roleInfo.setDetails(
                        RoleDetailQueries.loadRoleDetails(getPlatform(), getConnection(), database, ri.getName()));
            } else
                roleInfo = ri;
            result.add(new RoleImpl(source, roleInfo._database, roleInfo.getSchemaName(), roleInfo));
        }

        return result.toArray(new AQRole[result.size()]);
    }

    /**
     * After a keyed find, the same dialects as the listing attach details loaded with the caller's
     * name argument; a null from findRole returns before any detail query runs.
     */
    @Override
    public final AQRole extractRole(String database, String schema, String name) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        requireDatabase(database, "roles");
        requireSchema(schema, "roles");

        final RoleInfo roleInfo = RoleQueries.findRole(getPlatform(), getConnection(), database, schema, name);
        if (roleInfo == null)
            return null;

        if (getPlatform().isInformix()) {
            roleInfo.setDetails(RoleDetailQueries.loadRoleDetails(getPlatform(), getConnection(), database, name));
        } else if (getPlatform().isMssql() || getPlatform().isAzure()) {
            roleInfo.setDetails(RoleDetailQueries.loadRoleDetails(getPlatform(), getConnection(), database, name));
        } else if (getPlatform().isSybaseASE()) {
            roleInfo.setDetails(RoleDetailQueries.loadRoleDetails(getPlatform(), getConnection(), database, name));
        }
        return new RoleImpl(source, roleInfo._database, roleInfo.getSchemaName(), roleInfo);
    }

    /**
     * Scoped to a database only: there is no schema argument or check, and each record is wrapped
     * together with its own _database.
     */
    @Override
    public final AQAssembly[] extractAssemblies(String database) {
        ApiContextGuard.check(context);
        requireDatabase(database, "assemblies");

        ArrayList<AQAssembly> result = new ArrayList<AQAssembly>();
        for (AssemblyInfo assemblyInfo : AssemblyQueries.listAssemblies(getPlatform(), getConnection(), database)) {
            result.add(new AssemblyImpl(source, assemblyInfo._database, assemblyInfo));
        }
        return result.toArray(new AQAssembly[result.size()]);
    }

    /**
     * Scoped to a database only; each wrapper receives just source and the record, with no
     * database or schema values.
     */
    @Override
    public final AQCertificate[] extractCertificates(String database) {
        ApiContextGuard.check(context);
        requireDatabase(database, "certificates");

        ArrayList<AQCertificate> result = new ArrayList<AQCertificate>();
        for (CertificateInfo certificateInfo : CertificateQueries.listCertificates(getPlatform(), getConnection(),
                database)) {
            result.add(new CertificateImpl(source, certificateInfo));
        }
        return result.toArray(new AQCertificate[result.size()]);
    }

    /**
     * After a null check on the database, returns the database-link listing with a null schema, so
     * the link rules, including the role argument, apply unchanged.
     */
    @Override
    public final AQDatabaseLink[] extractRemoteServers(String database) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(database, "database");
        requireDatabase(database, "database links");

        return extractDatabaseLinks(database, null);
    }

    /**
     * The database must be non-null and pass requireDatabase; each key record is wrapped with only
     * source.
     */
    @Override
    public final AQSymmetricKey[] extractSymmetricKeys(String database) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(database, "database");
        requireDatabase(database, "symmetric keys");

        ArrayList<AQSymmetricKey> result = new ArrayList<AQSymmetricKey>();
        for (SymmetricKeyInfo symmetricKeyInfo : KeyQueries.listSymmetricKeys(getPlatform(), getConnection(),
                database)) {
            result.add(new SymmetricKeyImpl(source, symmetricKeyInfo));
        }
        return result.toArray(new AQSymmetricKey[result.size()]);
    }

    /**
     * Only requireDatabase checks the database argument here; each record is wrapped with only
     * source.
     */
    @Override
    public final AQAsymmetricKey[] extractAsymmetricKeys(String database) {
        ApiContextGuard.check(context);
        requireDatabase(database, "asymmetric key");

        ArrayList<AQAsymmetricKey> result = new ArrayList<AQAsymmetricKey>();
        for (AsymmetricKeyInfo certificateInfo : KeyQueries.listAsymmetricKeys(getPlatform(), getConnection(),
                database)) {
            result.add(new AsymmetricKeyImpl(source, certificateInfo));
        }
        return result.toArray(new AQAsymmetricKey[result.size()]);
    }

    /**
     * The database must be non-null, and listXmlSchemaCollections receives null as its last
     * argument; each record is wrapped with only source.
     */
    @Override
    public final AQXmlSchemaCollection[] extractXmlSchemaCollections(String database) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(database, "database");
        requireDatabase(database, "xml schema collections.");

        ArrayList<AQXmlSchemaCollection> result = new ArrayList<AQXmlSchemaCollection>();
        for (XmlSchemaCollectionInfo xmlSchemaCollectionInfo : XmlSchemaQueries.listXmlSchemaCollections(getPlatform(),
                getConnection(), database, null)) {
            result.add(new XmlSchemaCollectionImpl(source, xmlSchemaCollectionInfo));
        }
        return result.toArray(new AQXmlSchemaCollection[result.size()]);
    }

    /**
     * loadSchemas returns one DatabaseInfo per schema, and each becomes a SchemaImpl with an empty
     * string in the schema position and the DatabaseInfo as its record.
     */
    @Override
    public final AQSchema[] extractSchemas(final String database) {
        ApiContextGuard.check(context);
        requireDatabase(database, "schemas");

        final ArrayList<DatabaseInfo> schemas = CatalogLoader.loadSchemas(getPlatform(), getConnection(), database,
                true);
        final ArrayList<AQSchema> result = new ArrayList<AQSchema>();
        for (final DatabaseInfo databaseInfo : schemas) {
            result.add(new SchemaImpl(source, databaseInfo._database, "", databaseInfo));
        }
        return result.toArray(new AQSchema[result.size()]);
    }

    /**
     * There is no direct guard call, but requireDatabase first calls isInformix, which runs the
     * guard, and extractSchemas runs it again; the result is the first schema whose name matches
     * by JdbcUtils.equals, or null.
     */
    @Override
    public final AQSchema extractSchema(String database, String name) {
        requireDatabase(database, "schemas");
        ArgChecks.checkNotNull(name, "name");

        for (final AQSchema schema : extractSchemas(database)) {
            if (JdbcUtils.equals(schema.getName(), name))
                return schema;
        }

        return null;
    }

    @Override
    public final AQTrigger[] extractTriggers(String database, String schema) {
        ApiContextGuard.check(context);
        requireDatabase(database, "triggers");
        requireSchema(schema, "triggers");
        if (StringUtil.isBlank(schema))
            schema = null;

        ArrayList<AQTrigger> result = new ArrayList<AQTrigger>();
        // Lists triggers with null for both table filters, then re-reads each through getTrigger,
        // which needs the owning table's schema and name taken from the listing record.
        for (TriggerInfo ti : TriggerLoader.listTriggers(getPlatform(), getConnection(), database, schema, null,
                null)) {
            TriggerInfo triggerInfo = TriggerLoader.getTrigger(getPlatform(), getConnection(), ti._database,
                    ti.getSchemaName(), ti.getName(), ti.tableSchema, ti.tableName);
            result.add(new TriggerImpl(source, triggerInfo._database, triggerInfo.getSchemaName(), triggerInfo));
        }

        return result.toArray(new AQTrigger[result.size()]);
    }

    /**
     * name, tableSchema and tableName must all be non-null, while database and schema go through
     * the usual requirement checks; a null from getTrigger gives null.
     */
    @Override
    public final AQTrigger extractTrigger(String database, String schema, String name, String tableSchema,
                                          String tableName) {
        ApiContextGuard.check(context);
        ArgChecks.checkNotNull(name, "name");
        ArgChecks.checkNotNull(tableSchema, "tableSchema");
        ArgChecks.checkNotNull(tableName, "tableName");
        requireDatabase(database, "triggers");
        requireSchema(schema, "triggers");

        final TriggerInfo triggerInfo = TriggerLoader.getTrigger(getPlatform(), getConnection(), database, schema, name,
                tableSchema, tableName);
        if (triggerInfo == null)
            return null;

        return new TriggerImpl(source, triggerInfo._database, triggerInfo.getSchemaName(), triggerInfo);
    }

    /**
     * The quote and separator getters read only the dialect, so they never open a connection.
     */
    @Override
    public final String getLeadingObjectQuoteIdentifier() {
        ApiContextGuard.check(context);
        return getPlatform().getLeadingQuoteIdentifier();
    }

    /**
     * The separator comes from SqlDialects for the current dialect rather than from the dialect
     * object itself.
     */
    @Override
    public final String getStatementSeparator() {
        ApiContextGuard.check(context);
        return SqlDialects.statementSeparator(getPlatform());
    }

    @Override
    public final String getTrailingObjectQuoteIdentifier() {
        ApiContextGuard.check(context);
        return getPlatform().getTrailingQuoteIdentifier();
    }

    /**
     * Reads the type names for the dialect's getRdbms value without a connection; the false flag
     * is passed unchanged.
     */
    @Override
    public final String[] getDataTypes() {
        ApiContextGuard.check(context);
        ArrayList<String> dataTypes = DatabaseQueries.listDataTypes(getPlatform(), getPlatform().getRdbms(), false);

        return dataTypes.toArray(new String[dataTypes.size()]);
    }

    /**
     * Each is method runs the guard and then asks the dialect; requireSchema and requireDatabase
     * call these, so a requirement check runs the guard once for every dialect test it evaluates.
     */
    @Override
    public final boolean isOracle() {
        ApiContextGuard.check(context);
        return getPlatform().isOracle();
    }

    @Override
    public final boolean isBigQuery() {
        ApiContextGuard.check(context);
        return getPlatform().isBigQuery();
    }

    @Override
    public final boolean isApacheDerby() {
        ApiContextGuard.check(context);
        return getPlatform().isApacheDerby();
    }

    @Override
    public final boolean isDB2() {
        ApiContextGuard.check(context);
        return getPlatform().isDB2();
    }

    @Override
    public final boolean isDB2iSeries() {
        ApiContextGuard.check(context);
        return getPlatform().isDB2iSeries();
    }

    @Override
    public final boolean isDB2zOS() {
        ApiContextGuard.check(context);
        return getPlatform().isDB2zOS();
    }

    @Override
    public final boolean isInformix() {
        ApiContextGuard.check(context);
        return getPlatform().isInformix();
    }

    @Override
    public final boolean isMssql() {
        ApiContextGuard.check(context);
        return getPlatform().isMssql();
    }

    @Override
    public final boolean isHana() {
        ApiContextGuard.check(context);
        return getPlatform().isHana();
    }

    @Override
    public final boolean isMySQL() {
        ApiContextGuard.check(context);
        return getPlatform().isMySQL();
    }

    @Override
    public final boolean isNCluster() {
        ApiContextGuard.check(context);
        return getPlatform().isNCluster();
    }

    @Override
    public final boolean isParAccel() {
        ApiContextGuard.check(context);
        return getPlatform().isParAccel();
    }

    @Override
    public final boolean isPostgreSQL() {
        ApiContextGuard.check(context);
        return getPlatform().isPostgreSQL();
    }

    @Override
    public final boolean isRedShift() {
        ApiContextGuard.check(context);
        return getPlatform().isRedShift();
    }

    @Override
    public final boolean isGreenplum() {
        ApiContextGuard.check(context);
        return getPlatform().isGreenplum();
    }

    @Override
    public final boolean isVertica() {
        ApiContextGuard.check(context);
        return getPlatform().isVertica();
    }

    @Override
    public final boolean isVoltDB() {
        ApiContextGuard.check(context);
        return getPlatform().isVoltDB();
    }

    @Override
    public final boolean isSybaseASE() {
        ApiContextGuard.check(context);
        return getPlatform().isSybaseASE();
    }

    @Override
    public final boolean isSybaseAnywhere() {
        ApiContextGuard.check(context);
        return getPlatform().isSybaseAnywhere();
    }

    @Override
    public final boolean isSybaseIQ() {
        ApiContextGuard.check(context);
        return getPlatform().isSybaseIQ();
    }

    @Override
    public final boolean isTeradata() {
        ApiContextGuard.check(context);
        return getPlatform().isTeradata();
    }

    @Override
    public final boolean isNetezza() {
        ApiContextGuard.check(context);
        return getPlatform().isNetezza();
    }

    @Override
    public final boolean isSQLite() {
        ApiContextGuard.check(context);
        return getPlatform().isSQLite();
    }

    @Override
    public final boolean isAzure() {
        ApiContextGuard.check(context);
        return getPlatform().isAzure();
    }

    @Override
    public final boolean isMongoDB() {
        ApiContextGuard.check(context);
        return getPlatform().isMongoDB();
    }

    @Override
    public final boolean isHive() {
        ApiContextGuard.check(context);
        return getPlatform().isHive();
    }

    @Override
    public final boolean isCassandra() {
        ApiContextGuard.check(context);
        return getPlatform().isCassandra();
    }

    @Override
    public final boolean isExcel() {
        ApiContextGuard.check(context);
        return getPlatform().isExcel();
    }

    /**
     * Column quoting is read separately from the object quote getters above, so the two pairs can
     * differ per dialect.
     */
    @Override
    public final String getTrailingColumnQuoteIdentifier() {
        ApiContextGuard.check(context);
        return getPlatform().getTrailingColumnQuoteIdentifier();
    }

    @Override
    public final String getLeadingColumnQuoteIdentifier() {
        ApiContextGuard.check(context);
        return getPlatform().getLeadingColumnQuoteIdentifier();
    }

    /**
     * Throws AQException when the dialect is one that needs a schema and the schema is blank, and
     * other dialects accept any value. The tests run left to right and stop at the first true one.
     * Example: on Oracle, extractTables("db", "") fails with the message ending "extraction of
     * tables.", while on MySQL the same call passes this check.
     */
    protected final void requireSchema(final String schema, final String typeName) {
        if ((isApacheDerby() || isDB2() || isDB2iSeries() || isDB2zOS() || isNCluster() || isOracle() || isParAccel()
                || isRedShift() || isPostgreSQL() || isGreenplum() || isVertica() || isNetezza() || isSybaseAnywhere()
                || isSybaseIQ() || isExcel()) && StringUtil.isBlank(schema))
            throw new AQException(
                    new StringBuilder().append("The schema parameter needs to be specified for the extraction of ")
                            .append(typeName).append(".").toString());
    }

    /**
     * Needs a non-blank database on Informix, MSSQL, Azure, MySQL, Sybase ASE, Teradata, MongoDB,
     * Hive, Cassandra and Excel. Excel is also in the schema list, so Excel calls need both
     * values. Extract methods call this before requireSchema, so when both are missing the
     * database message is the one thrown.
     */
    protected final void requireDatabase(final String database, final String typeName) {
        if ((isInformix() || isMssql() || isAzure() || isMySQL() || isSybaseASE() || isTeradata() || isMongoDB()
                || isHive() || isCassandra() || isExcel()) && StringUtil.isBlank(database))
            throw new AQException(
                    new StringBuilder().append("The database parameter needs to be specified for the extraction of ")
                            .append(typeName).append(".").toString());
    }

    /**
     * Unlike the other getters, this one needs the connection and so opens it on first use.
     */
    @Override
    public final String getCurrentDatabase() {
        ApiContextGuard.check(context);
        return getPlatform().currentDatabase(getConnection());
    }
}
