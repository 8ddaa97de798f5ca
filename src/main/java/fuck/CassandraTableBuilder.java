package fuck;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a table's column list from its key alias and type texts plus the column definitions, then
 * creates the dependent sub-objects.
 */
public final class CassandraTableBuilder implements TableLoader
{
    private static final AppLogger _logger = AppLogger.getInstance();

    /**
     * Connections / schema properties
     */
    private DatabaseDialect connectionProperties;
    /**
     * Table object
     */
    private CassandraTable table;
    /**
     * Table columns
     */
    private List<CqlColumnDefinition> columns;

    /**
     * Constructor method.
     *
     * @param props
     * @param table
     * @param columns
     */
    public CassandraTableBuilder(final DatabaseDialect props, final CassandraTable table, final List<CqlColumnDefinition> columns)
    {
        setConnectionProperties(props);
        setTable(table);
        setColumns(columns);
    }

    /**
     * Set the connection properties
     *
     * @param props
     */
    public final void setConnectionProperties(final DatabaseDialect props)
    {
        ArgChecks.notNull(props, "connectionProperties");
        this.connectionProperties = props;
    }

    /**
     * Returns the connection properties
     *
     * @return
     */
    public final DatabaseDialect getConnectionProperties()
    {
        return this.connectionProperties;
    }

    /**
     * Sets the table
     *
     * @param table
     */
    public final void setTable(final CassandraTable table)
    {
        ArgChecks.notNull(table, "table");
        this.table = table;
    }

    /**
     * Retrieves the table object
     *
     * @return
     */
    public final CassandraTable getTable()
    {
        return this.table;
    }

    /**
     * Set the columns
     *
     * @param columns
     */
    public final void setColumns(final List<CqlColumnDefinition> columns)
    {
        // Null becomes an empty list, so later iteration never meets null.
        this.columns = ((columns == null) ? new ArrayList<CqlColumnDefinition>() : columns);
    }

    /**
     * Get the columns
     *
     * @return
     */
    public final List<CqlColumnDefinition> getColumns()
    {
        return this.columns;
    }

    /**
     * Validates table properties.
     *
     * @throws java.sql.SQLException
     */
    private void validate() throws SQLException
    {
        //Validate partition keys
        if (TextUtils.isBlank(getTable().keyAliases))
        {
            // Only a blank keyAliases is rejected. Clustering aliases may be absent.
            throw new SQLException("key-aliases attribute is not defined, table is not initialized.");
        }
    }

    /**
     * Columns are ordered partition keys, then clustering keys, then regular columns. Readers of
     * the table rely on this order.
     */
    public final void initialize() throws SQLException
    {
        //Validate
        validate();

        //Retrieve table
        CassandraTable t = getTable();

        //Build list of all columns - order, type and partition/cluster is important
        List<CassandraColumn> columns = new ArrayList<CassandraColumn>();

        //Adds partition keys
        columns.addAll(buildPartitionKeys());

        //Adds clustering keys (reversion applied)
        columns.addAll(buildClusteringKeys());

        //Adds regular columns
        List<String> keyNames = new ArrayList<String>();
        // Key names let buildRegularColumns skip definitions that repeat a key column.
        for (CassandraColumn key : columns)
        {
            keyNames.add(key.getName());
        }

        columns.addAll(buildRegularColumns(keyNames));

        //Add columns to table
        t.getColumns().clear();
        // Existing columns are replaced, not merged, so calling initialize again does not
        // duplicate them.
        t.getColumns().addAll(columns);

        //Create table src visitor
        t.sourceVisitor = new TableSourceVisitor(t);

        //In case if table storage is not marked as 'dense' - create sparse storage definition
        if (t.denseStorage == null)
        {
            // Only set when buildClusteringKeys did not mark the table dense, or when no storage
            // existed before.
            t.denseStorage = new DenseStorage(false);
        }

        //Initialize sub-objects
        t.indexes = new TableIndexes(t);
        t.keys = new TableKeys(t);
        t.constraints = new TableConstraints(t);
    }

    /**
     * Builds partition keys column list.
     *
     * @return
     */
    private List<CassandraColumn> buildPartitionKeys()
    {
        //Result partition keys column list
        List<CassandraColumn> keys = new ArrayList<CassandraColumn>();

        //Retrieve key collection
        CassandraTable table = getTable();

        //Add partition keys
        String pk = table.keyAliases;
        // The type text is parsed only when aliases are present and non-empty.
        String pt = table.keyTypes;
        if (pk != null)
        {
            String prefix = new StringBuilder("Table ").append(table._database).append(".").append(table._name).append(" - ").toString();

            //Parse key aliases
            List<String> partitionKeyAliases = CassandraEscaper.parseNames(pk);

            // An empty parse is logged and yields no partition keys; it does not throw.
            if (partitionKeyAliases.isEmpty())
            {
                _logger.error(prefix + "failed to parse partition keys: name-text=" + pk + " - parsing result is an empty list.");
            }
            else
            {
                List<CqlType> partitionKeyTypes = CassandraEscaper.parseTypes(pt);

                //Validate key type-alias correspondence
                int namesSize = partitionKeyAliases.size();
                int typesSize = partitionKeyTypes.size();

                // Fewer types than names is logged as an error and no partition keys are built,
                // because types are matched to names by index.
                if (typesSize < namesSize)
                {
                    String msg = new StringBuilder("type-list size=").append(typesSize).append(" is less than name-list size=").append(namesSize).toString();

                    _logger.error(prefix + "failed to parse partition keys: name-text=" + pk + ", name-list=" + partitionKeyAliases.toString() + "; type-text=" + pt + ", type-list=" + partitionKeyTypes.toString() + " - " + msg);
                }
                else
                {
                    //Validate type list size correctness
                    if (typesSize != namesSize)
                    {
                        // Extra types are only a warning. For example, names [a, b] with types
                        // [int, text, uuid] give two keys, and uuid is ignored.
                        String msg = new StringBuilder("type-list size=").append(typesSize).append(" is not the same as name-list size=").append(namesSize).toString();

                        _logger.warn(prefix + "partition keys: name-text=" + pk + ", name-list=" + partitionKeyAliases.toString() + "; type-text=" + pt + ", type-list=" + partitionKeyTypes.toString() + " - " + msg);
                    }

                    //Iterate aliases and build key columns
                    for (int i = 0; i < namesSize; i++)
                    {
                        String name = partitionKeyAliases.get(i);
                        CqlType type = partitionKeyTypes.get(i);

                        //Create key column
                        CassandraColumn pkc = createKeyColumn(name, type);
                        // Each key column is flagged on the column itself, so later code can tell
                        // key kinds apart.
                        pkc.partitionKey = true;

                        //Add column to list
                        keys.add(pkc);
                    }
                }
            }
        }

        //Return result key list
        return keys;
    }

    /**
     * Builds clustering keys column list.
     *
     * @return
     */
    private List<CassandraColumn> buildClusteringKeys()
    {
        //Result clustering keys column list
        List<CassandraColumn> keys = new ArrayList<CassandraColumn>();

        //Retrieve key collection
        CassandraTable table = getTable();

        String ak = table.columnAliases;
        String at = table.columnTypes;
        if (ak != null)
        {
            String prefix = new StringBuilder("Table ").append(table._database).append(".").append(table._name).append(" - ").toString();

            //Parse key aliases
            List<String> clusterKeyAliases = CassandraEscaper.parseNames(ak);

            // Unlike partition keys, an empty clustering list is skipped without a log.
            if (!clusterKeyAliases.isEmpty())
            {
                List<CqlType> clusterKeyTypes = CassandraEscaper.parseTypes(at);

                //Validate key type-alias correspondence
                int namesSize = clusterKeyAliases.size();
                int typesSize = clusterKeyTypes.size();

                // As with partition keys, too few types means no clustering keys at all.
                if (typesSize < namesSize)
                {
                    String msg = new StringBuilder("type-list size=").append(typesSize).append(" is less than name-list size=").append(namesSize).toString();

                    _logger.error(prefix + "failed to parse clustering keys: name-text=" + ak + ", name-list=" + clusterKeyAliases.toString() + "; type-text=" + at + ", type-list=" + clusterKeyTypes.toString() + " - " + msg);
                }
                else
                {
                    //Validate type list size correctness
                    if (typesSize == namesSize)
                    {
                        //In case if clustering columns count == type counts - mark storage as 'dense'
                        table.denseStorage = new DenseStorage(true);
                    }

                    //Iterate aliases and build key columns
                    for (int i = 0; i < namesSize; i++)
                    {
                        String name = clusterKeyAliases.get(i);
                        CqlType type = clusterKeyTypes.get(i);

                        //Create key column
                        CassandraColumn ckc = createKeyColumn(name, type);
                        ckc.clusteringKey = true;
                        // Descending order comes from the parsed type, not from the alias.
                        ckc.reversed = type.isReversed();

                        //Add column to list
                        keys.add(ckc);
                    }
                }
            }
        }

        //Return result key list
        return keys;
    }

    /**
     * Builds regular type alias columns
     *
     * @param keys - key column name list
     * @return
     */
    private List<CassandraColumn> buildRegularColumns(final List<String> keys)
    {
        //Result regular column list
        List<CassandraColumn> alsColumns = new ArrayList<CassandraColumn>();

        //Collect regular columns
        for (CqlColumnDefinition ac : getColumns())
        {
            String alias = ac.name;
            boolean isPrimaryKey = false;

            // Regular columns are filtered against key names only when the dialect reports this
            // CQL feature. Otherwise every definition is added, even one that repeats a key.
            if (connectionProperties.supports(4, DatabaseDialect.CQL_FEATURES))
            {
                isPrimaryKey = keys.contains(alias);
            }

            if (!isPrimaryKey)
            {
                //Build alias column
                String type = ac.type;
                // Regular columns use the same builder as keys but are left unflagged; kind is
                // copied from the definition.
                CassandraColumn acol = createKeyColumn(alias, CassandraEscaper.parseType(type));
                acol.kind = ac.kind;
                alsColumns.add(acol);
            }
        }

        //Return result key list
        return alsColumns;
    }

    /**
     * Creates key column
     *
     * @param name
     * @param type
     * @return
     */
    private CassandraColumn createKeyColumn(final String name, final CqlType type)
    {
        //Retrieve connection properties
        DatabaseDialect props = getConnectionProperties();

        //Retrieve data type for alias
        String dataType = type.getType();
        // Resolved against the connection's dialect. The key and value types below are resolved
        // only when the parsed type carries them.
        SqlDataType dt = CassandraColumn.resolveDataType(props, dataType, null);

        //Construct column
        CassandraColumn column = new CassandraColumn(dt, name, dataType, "YES");
        column.keyType = type.getKeyType();
        column.valueType = type.getValueType();
        if (column.keyType != null)
        {
            column.keyDataType = CassandraColumn.resolveDataType(props, column.keyType, null);
        }
        if (column.valueType != null)
        {
            column.valueDataType = CassandraColumn.resolveDataType(props, column.valueType, null);
        }

        //Return result key column
        return column;
    }
}
