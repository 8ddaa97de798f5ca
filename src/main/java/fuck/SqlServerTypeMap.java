/*
 * Marks the SQL Server data type names as DATATYPE tokens in the keyword map inherited from
 * BaseKeywordMap, for use by the SQL editor's parser. The constructor hands that inherited map to
 * a static method, which adds twenty-six upper-case names, all with the same token type. No other
 * state is kept, so building an instance is all that is needed to register the types.
 */
package fuck;

import com.torsalor.idea.editor.sql.SqlTokenTypes;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;

/**
 * A class that registers datatypes (and their associated
 * keyword identifier) with the Parser
 *
 */
public final class SqlServerTypeMap extends BaseKeywordMap {
	/**
	 * Default ctor
	 */
    public SqlServerTypeMap() {
        // The superclass constructor has already run by this point, so any entry it placed under
        // one of these names is overwritten with DATATYPE.
        registerTypes(keywordTypes);
    }

    /**
     * Registers the various known datatypes
     */
    protected static void registerTypes(final HashMap<String, IElementType> keywordTypes) {
        // HashMap keys are case-sensitive, so a name matches only when looked up in exactly this
        // upper-case spelling; "bigint" would not hit this entry.
        keywordTypes.put("BIGINT", SqlTokenTypes.DATATYPE);
        keywordTypes.put("BINARY", SqlTokenTypes.DATATYPE);
        keywordTypes.put("BIT", SqlTokenTypes.DATATYPE);
        keywordTypes.put("CHAR", SqlTokenTypes.DATATYPE);
        keywordTypes.put("DATE", SqlTokenTypes.DATATYPE);
        keywordTypes.put("DATETIME", SqlTokenTypes.DATATYPE);
        keywordTypes.put("DECIMAL", SqlTokenTypes.DATATYPE);
        keywordTypes.put("FLOAT", SqlTokenTypes.DATATYPE);
        keywordTypes.put("IMAGE", SqlTokenTypes.DATATYPE);
        keywordTypes.put("INT", SqlTokenTypes.DATATYPE);
        keywordTypes.put("MONEY", SqlTokenTypes.DATATYPE);
        keywordTypes.put("NCHAR", SqlTokenTypes.DATATYPE);
        keywordTypes.put("NTEXT", SqlTokenTypes.DATATYPE);
        keywordTypes.put("NUMERIC", SqlTokenTypes.DATATYPE);
        keywordTypes.put("NVARCHAR", SqlTokenTypes.DATATYPE);
        keywordTypes.put("REAL", SqlTokenTypes.DATATYPE);
        keywordTypes.put("SMALLDATETIME", SqlTokenTypes.DATATYPE);
        keywordTypes.put("SMALLINT", SqlTokenTypes.DATATYPE);
        keywordTypes.put("SMALLMONEY", SqlTokenTypes.DATATYPE);
        keywordTypes.put("SQL_VARIANT", SqlTokenTypes.DATATYPE);
        keywordTypes.put("TEXT", SqlTokenTypes.DATATYPE);
        keywordTypes.put("TIMESTAMP", SqlTokenTypes.DATATYPE);
        keywordTypes.put("TINYINT", SqlTokenTypes.DATATYPE);
        keywordTypes.put("UNIQUEIDENTIFIER", SqlTokenTypes.DATATYPE);
        keywordTypes.put("VARBINARY", SqlTokenTypes.DATATYPE);
        keywordTypes.put("VARCHAR", SqlTokenTypes.DATATYPE);
    }
}
