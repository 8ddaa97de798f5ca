/*
 * Lists indexes as a tree node: buildQuery produces the catalog SQL, readIndex turns each result
 * row into an IndexNode, and createTableModel fills the tabular view through separate loaders.
 * Both the query and the table model depend on whether a table name was given. With one, they
 * cover that table in its schema. Without one, the query skips the SYS owner and the table model
 * skips the SYS schema. An optional owner filter narrows both the query and the default index
 * list.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptHelper;
import com.common.ui.tree.ObjectTreeNode;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class IndexListNode extends IndexListBase
{
    public static final String  NAME         = NodeNames.INDEXES;

    private String              _schema;

    private String              _tableName;

    /**
     * Node-wide flag handed to every IndexNode built by readIndex, separate from the per-row
     * unique column value.
     */
    private boolean             unique;

    /**
     * When non-null, restricts results to this owner, compared in upper case; null means no owner
     * restriction.
     */
    private String              ownerFilter;

    public IndexListNode(boolean unique, String owner, String table )
    {
        this(unique, owner, table, null);
    }

    public IndexListNode(boolean unique, String owner, String table, String ownerFilter )
    {
        super( NAME, owner, table );
        this.unique = unique;
        _tableName = table;
        _schema = owner;
        this.ownerFilter = ownerFilter;
    }

    /** Doubles single quotes so the value can be used inside a SQL string literal */
    private static String quoteLiteral( String value )
    {
        // Example: O'Neil becomes O''Neil, so the quote cannot end the literal early.
        return value.replace( "'", "''" );
    }

    @Override
    public String buildQuery()
    {
        boolean useBraces = this.getServerInfo().hasOption(4, DatabaseDialect.USE_BRACKETS );
        boolean useTableIndexes = this.getServerInfo().hasOption(4, DatabaseDialect.USE_TABLE_INDEXES );
        
        // Identifier delimiters for the unique column: double quotes by default, square brackets
        // when the dialect option is set.
        String pre = "\"";
        String post = "\"";
        if ( useBraces) {
            pre = "[";
            post = "]";
        }
        StringBuilder sb = new StringBuilder();
        
        // With table indexes enabled, a SELECT over the sys catalog tables is placed first and
        // joined to the main one by UNION; both return the same six columns in the order readIndex
        // reads them.
        if ( useTableIndexes) {
            sb.append( "SELECT i.index_name, t.table_name, u.name, u.name, idx.[unique], ix.index_type " );
            sb.append( "FROM sys.systab t " );
            sb.append( "LEFT JOIN dbo.sysusers u ON t.creator = u.uid " );
            sb.append( "INNER JOIN sys.sysidx i ON t.table_id = i.table_id " );
            sb.append( "INNER JOIN sys.sysiqidx ix ON i.table_id = ix.table_id AND i.index_id = ix.index_id " );
            sb.append( "LEFT JOIN sysindex idx ON t.table_id = idx.table_id AND i.index_id = idx.index_id and i.index_name = idx.index_name " );
            sb.append( "WHERE ix.index_owner = 'USER' " );
            // sysindex is LEFT JOINed, so its unique column may be null; the IS NULL branch keeps
            // those rows instead of dropping them.
            sb.append( "AND (idx." ).append( pre ).append("unique").append(post).append( " != 'U' OR idx." ).append( pre ).append( "unique" ).append(post).append( " is null) " );
            if ( ownerFilter != null) {
                sb.append( "AND UPPER(u.name) = '").append( quoteLiteral( ownerFilter.toUpperCase() ) ).append("' " );
            }
            if( _tableName != null )
            {
                // For schema dba and table orders this adds AND UPPER(u.name) = 'DBA' AND
                // t.table_name = 'orders'; only the owner is upper-cased, the table name must
                // match as stored.
                sb.append( "AND UPPER(u.name) = '").append( quoteLiteral( _schema .toUpperCase() ) ).append("' " );
                sb.append( "AND t.table_name = '" ).append( quoteLiteral( _tableName ) ).append("' ");
            }
            else  
                sb.append("AND UPPER(u.name) != 'SYS' ");

            sb.append(" UNION ");
        }
        
        sb.append("SELECT index_name, table_name, iu.name, tu.name, i." ).append( pre ).append("unique").append(post).append( ", i.index_type " );
        sb.append("FROM sysindex i, systable t , sysusers iu, sysusers tu " );
        sb.append("WHERE i.table_id = t.table_id AND i.creator = iu.uid AND t.creator = tu.uid " );
        sb.append("AND i.index_owner = 'USER' AND i." ).append( pre ).append("unique").append( post ).append(" != 'U' ");
        if ( ownerFilter != null) {
            sb.append( "AND UPPER(iu.name) = '").append( quoteLiteral( ownerFilter.toUpperCase() ) ).append("' " );
        }
        
        if( _tableName != null )
        {
            sb.append( "AND UPPER(tu.name) = '").append( quoteLiteral( _schema .toUpperCase() ) ).append("' " );
            sb.append( "AND t.table_name = '" ).append( quoteLiteral( _tableName ) ).append("' ");
        }
        else  
            sb.append("AND UPPER(tu.name) != 'SYS' ");
        
        // ORDER BY follows the last SELECT, so with UNION it sorts the combined result by index
        // name.
        sb.append( "ORDER BY index_name ");
        
        return sb.toString();
    }
    
    @Override
    public ObjectTreeNode readIndex( ResultSet rs)
    {
        try 
        {
            // Columns are read by position, matching the six-column SELECT list built by
            // buildQuery.
            String indexName = ScriptHelper.cleanName(rs.getString( 1 ));
            String tableName = ScriptHelper.cleanName(rs.getString( 2 ));
            String indexOwner = ScriptHelper.cleanName(rs.getString( 3 ));
            String tableOwner = ScriptHelper.cleanName(rs.getString( 4 ));
            String unique = ScriptHelper.cleanValue(rs.getString( 5 ));
            String indexType = ScriptHelper.cleanValue(rs.getString( 6 ));
            
            // Rows without an index name, or excluded by the server's object filter for this
            // node's schema, yield null instead of a node.
            if ( indexName != null && this.getServerInfo().isIncluded(ObjectType.Indexes, _schema, indexName)) 
                return new IndexNode(this.unique, indexOwner, indexName, tableOwner, tableName, 
                    unique, indexType );
            else
            	return null;
        }
        catch( Exception e ) 
        {
            // A read failure is logged and the row yields null rather than stopping the listing.
            log.error( e );
        }
        return null;
        
    }

    @Override
    public TableModel createTableModel()
    {
        if (_tableName == null )
        {
            // Without a table, default indexes are listed for the whole database, dropping those
            // whose schema is exactly SYS; entries with a null schema are kept.
            ArrayList descrIndexes = new ArrayList();

            ArrayList defaultIndexes = IndexLoader.listDefaultIndexes(this.getServerInfo(), getConnection(), this.getDatabase(), this.ownerFilter);
            
            for (int i = 0; i < defaultIndexes.size(); i++) 
            {
                IndexInfo indexInfo = (IndexInfo)defaultIndexes.get(i);
                if (indexInfo._schema == null || indexInfo._schema != null && !indexInfo._schema.equals("SYS")) {
                    descrIndexes.add(indexInfo);
                }
                    
            }
            return new IndexesTableModel( descrIndexes);
        }
        else
        {
            // With a table, its metadata is read first and then described to obtain the index list
            // shown.
            TableInfo viewTable = DbMetadataLoader.readTable(this.getServerInfo(), this.getConnection(), this.getDatabase(), _schema, _tableName, false, true, true );
                        
            TableInfo descrTable = IndexLoader.describeTable( this.getServerInfo(), this.getConnection(), viewTable );
            return new IndexesTableModel( descrTable.getIndexes());
        }
    }

    
    @Override
    public JPopupMenu d( MenuContext context ) {
        return IndexMenuFactory.createMenu( this, context );
    }
}
