/*
 * Builds the word-to-token-type table that a dialect's SQL editor uses. The constructor fills
 * keywordMap with the shared keywords, data types and functions, and a subclass adds or overrides
 * entries afterwards. A second, separate map for secondary keywords starts empty.
 */
package fuck;

import com.torsalor.idea.editor.sql.SqlTokenTypes;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;

/**
 * A dialect's editor keyword table: each upper-case word mapped to its token type. A new map holds
 * the shared SQL words; a dialect puts its own words on top.
 */
public class BaseKeywordMap {
    protected final HashMap<String, IElementType> keywordMap = new HashMap<>();
    /** The same map as keywordMap. */
    protected final HashMap<String, IElementType> keywordTypes = keywordMap;
    /**
     * Nothing in this class fills it; a subclass puts its own words here.
     */
    protected final HashMap<String, IElementType> secondaryKeywordMap = new HashMap<>();

    private static final String KEYWORDS = "ADD ALL ALTER AND ANY AS ASC AUTHORIZATION BEGIN BETWEEN BY CASCADE CASE "
            + "CAST CHECK CLOSE COLLATE COLUMN COMMIT CONSTRAINT CREATE CROSS CURRENT CURSOR DATABASE DECLARE DEFAULT "
            + "DELETE DESC DISTINCT DROP ELSE END ESCAPE EXCEPT EXEC EXECUTE EXISTS FETCH FOR FOREIGN FROM FULL "
            + "FUNCTION GRANT GROUP HAVING IN INDEX INNER INSERT INTERSECT INTO IS JOIN KEY LEFT LIKE LIMIT NOT NULL "
            + "OF ON OPEN OR ORDER OUTER PRIMARY PROCEDURE REFERENCES REVOKE RIGHT ROLLBACK SCHEMA SELECT SET TABLE "
            + "THEN TO TRANSACTION TRIGGER TRUNCATE UNION UNIQUE UPDATE USING VALUES VIEW WHEN WHERE WITH";
    private static final String DATA_TYPES = "BIGINT BINARY BLOB BOOLEAN CHAR CHARACTER CLOB DATE DECIMAL DOUBLE FLOAT "
            + "INT INTEGER NUMERIC REAL SMALLINT TIME TIMESTAMP VARCHAR";
    private static final String FUNCTIONS = "ABS AVG COALESCE COUNT LENGTH LOWER MAX MIN NULLIF ROUND SUBSTRING SUM "
            + "TRIM UPPER";

    public BaseKeywordMap() {
        addSqlKeywords(keywordMap);
    }

    /** Puts the shared SQL keywords, data types and functions into the map. */
    protected static void addSqlKeywords(HashMap<String, IElementType> map) {
        // Order matters: a word listed in more than one group keeps the type of the last put, so
        // functions win over data types, which win over keywords.
        put(map, KEYWORDS, SqlTokenTypes.KEYWORD);
        put(map, DATA_TYPES, SqlTokenTypes.DATA_TYPE);
        put(map, FUNCTIONS, SqlTokenTypes.FUNCTION);
    }

    protected static void registerBaseKeywords(HashMap<String, IElementType> map) {
        addSqlKeywords(map);
    }

    private static void put(HashMap<String, IElementType> map, String words, IElementType type) {
        // Words are split on single spaces and stored as written, in upper case, so lookups must
        // use upper-case text to find them.
        for (String word : words.split(" ")) {
            map.put(word, type);
        }
    }

    /**
     * Returns the live map itself, not a copy, so a caller's changes show up in this table.
     */
    public HashMap<String, IElementType> getKeywordTypes() {
        return keywordMap;
    }

    public HashMap<String, IElementType> getSecondaryKeywordTypes() {
        return secondaryKeywordMap;
    }
}
