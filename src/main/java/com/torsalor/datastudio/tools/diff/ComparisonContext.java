package com.torsalor.datastudio.tools.diff;

import fuck.DatabaseDialect;
import fuck.StatementOptions;
import fuck.TableDefinition;

import java.util.HashMap;
import java.util.Map;

/**
 * A table rebuilt with its data: its shape in the source and in the target, the kind, how the
 * script is written, the column options by target column, and the table the rows are read from.
 */
public class ComparisonContext
{
    private final DatabaseDialect dialect;
    private final TableDefinition sourceTable;
    private final TableDefinition targetTable;
    private final StatementOptions options;
    private final Map<String, OptionModel> optionMap = new HashMap<String, OptionModel>();
    private DbConnection connection;

    public ComparisonContext(DatabaseDialect dialect, TableDefinition sourceTable, TableDefinition targetTable, StatementOptions options)
    {
        this.dialect = dialect;
        this.sourceTable = sourceTable;
        this.targetTable = targetTable;
        this.options = options;
    }

    public final DatabaseDialect getDialect()
    {
        return dialect;
    }

    public final TableDefinition getSourceTable()
    {
        return sourceTable;
    }

    public final TableDefinition getTargetTable()
    {
        return targetTable;
    }

    public final StatementOptions getOptions()
    {
        return options;
    }

    public final Map<String, OptionModel> getOptionMap()
    {
        return optionMap;
    }

    public final DbConnection getConnection()
    {
        return connection;
    }

    public final void setConnection(DbConnection connection)
    {
        this.connection = connection;
    }
}
