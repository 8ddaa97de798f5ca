/*
 * Builds the word-to-token-type table used to classify PostgreSQL text: each upper-case word is
 * put into a HashMap with one of the SqlTokenTypes values KEYWORD, FUNCTION, SYSTEM_TABLE or
 * DATA_TYPE. The constructor passes the inherited keywordMap to the static registerKeywords. That
 * method adds this class's keyword entries, then calls registerBaseKeywords on the same map, then
 * adds the function, catalog and data-type entries. HashMap.put replaces the value of an existing
 * key, so for any word put more than once, the order of these steps decides its final type.
 */
package fuck;

import com.torsalor.idea.editor.sql.SqlTokenTypes;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;

/**
 * This class supplies entries only; the map it fills is the keywordMap field declared outside this
 * class, which the constructor reaches.
 */
public final class PostgresKeywords extends BaseKeywordMap {

    /**
     * Runs the registration once for each instance, against that instance's inherited keywordMap,
     * so a new PostgresKeywords holds these entries as soon as construction ends.
     */
    public PostgresKeywords() {
        registerKeywords(keywordMap);
    }

    /**
     * Static and takes the map as a parameter, so the same entries can be written into any
     * HashMap, not only an instance's own field. Keys are exact upper-case strings and HashMap
     * lookups are case-sensitive, so lower-case text finds nothing unless the caller upper-cases
     * it first. A null map fails with NullPointerException on the first put.
     */
    protected static void registerKeywords(HashMap<String, IElementType> aFuckingCacheMap) {
        // Non-reserved keywords
        aFuckingCacheMap.put("CONSTANT", SqlTokenTypes.KEYWORD);
        // Every value put before the registerBaseKeywords call is SqlTokenTypes.KEYWORD; the
        // blank-line groups in this block mean nothing to the map and are there only for reading.
        aFuckingCacheMap.put("RECORD", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("ROWTYPE", SqlTokenTypes.KEYWORD);

        // Each spelling needs its own key because a HashMap matches whole strings, so ELSIF and
        // ELSEIF are two entries with the same value.
        aFuckingCacheMap.put("ELSIF", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("ELSEIF", SqlTokenTypes.KEYWORD);

        aFuckingCacheMap.put("LOOP", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("WHILE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("REVERSE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("EXIT", SqlTokenTypes.KEYWORD);

        // Adding a word takes one put line, and its place in this block matters only if the same
        // word is also put after registerBaseKeywords, because the later put decides its type.
        aFuckingCacheMap.put("OTHER", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("MISC", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("RETURNING", SqlTokenTypes.KEYWORD);

        // VOID is a KEYWORD here and does not appear in the DATA_TYPE block at the end; putting it
        // there too would turn it into a data type, because a word's type is the value from its
        // last put.
        aFuckingCacheMap.put("VOID", SqlTokenTypes.KEYWORD);

        aFuckingCacheMap.put("ACCESS", SqlTokenTypes.KEYWORD);
        // Both ANALYSE and ANALYZE are stored, so either spelling is classified as a keyword.
        aFuckingCacheMap.put("ANALYSE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("ANALYZE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("BACKWARD", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("CHARACTERISTICS", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("COMMENTS", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("CONCURRENTLY", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("CONVERSION", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("COST", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("DEFAULTS", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("DELIMITERS", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("ENCODING", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("ENCRYPTED", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("EXCLUDE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("EXCLUDING", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("EXCLUSIVE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("FORWARD", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("FREEZE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("HANDLER", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("ILIKE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("IMMUTABLE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("IMPLICIT", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("INCLUDING", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("INDEXES", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("INHERIT", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("INHERITS", SqlTokenTypes.KEYWORD);
        // ISNULL and NOTNULL are stored as joined single words; no key in this method contains a
        // space, so a lookup of a two-word string such as "IS NULL" finds no entry here.
        aFuckingCacheMap.put("ISNULL", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("LANCOMPILER", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("LEAKPROOF", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("MODE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("NOTHING", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("NOTNULL", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("NULLS", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("OFFSET", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("OIDS", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("OWNED", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("PARALLEL", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("PENDANT", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("PLACING", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("PROCEDURAL", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("RECHECK", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("RESTART", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("RESTRICTED", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("SAFE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("SETOF", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("SHARE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("STABLE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("STATISTICS", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("STDIN", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("STDOUT", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("STRICT", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("TEMPLATE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("TRUSTED", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("UNENCRYPTED", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("UNSAFE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("VALIDATOR", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("VERBOSE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("VERSION", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("VOLATILE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("WINDOW", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("VARIADIC", SqlTokenTypes.KEYWORD);

        aFuckingCacheMap.put("MATERIALIZED", SqlTokenTypes.KEYWORD);

        // Words used in role options; NOCREATEDB and NOCREATEUSER get keys of their own next to
        // CREATEDB and CREATEUSER, because a HashMap lookup never matches on a prefix or a suffix.
        aFuckingCacheMap.put("PASSWORD", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("VALID", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("UNTIL", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("TEMP", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("REPLACE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("CREATEDB", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("CREATEUSER", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("NOCREATEDB", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("NOCREATEUSER", SqlTokenTypes.KEYWORD);
        // DO is put before registerBaseKeywords, so any value that call stores under DO would
        // replace this one.
        aFuckingCacheMap.put("DO", SqlTokenTypes.KEYWORD);


        // These type-definition and sequence-option words, CACHE included, are not put again later
        // in this method, so they stay KEYWORD unless registerBaseKeywords stores them with
        // another value.
        aFuckingCacheMap.put("INTERNALLENGTH", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("EXTERNALLENGTH", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("ELEMENT", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("DELIMITER", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("PASSEDBYVALUE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("ALIGNMENT", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("STORAGE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("INCREMENT", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("MAXVALUE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("MINVALUE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("CACHE", SqlTokenTypes.KEYWORD);

        aFuckingCacheMap.put("ALSO", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("INSTEAD", SqlTokenTypes.KEYWORD);

        aFuckingCacheMap.put("TABLESPACE", SqlTokenTypes.KEYWORD);

        aFuckingCacheMap.put("OWNER", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("LOCATION", SqlTokenTypes.KEYWORD);

        // ENUM and RANGE are classed as KEYWORD, not DATA_TYPE; neither is put in the data-type
        // block, so this value is the one this method leaves behind.
        aFuckingCacheMap.put("ENUM", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("RANGE", SqlTokenTypes.KEYWORD);

        aFuckingCacheMap.put("IF", SqlTokenTypes.KEYWORD);

        // RAISE and NOTICE are separate keys, one for each word, in line with the rule that keys
        // hold no spaces.
        aFuckingCacheMap.put("RAISE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("NOTICE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("FILLFACTOR", SqlTokenTypes.KEYWORD);

        // Statement-leading words such as COPY, VACUUM and TRUNCATE are ordinary KEYWORD entries,
        // with no separate token type for words that start a statement.
        aFuckingCacheMap.put("ABORT", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("CHECKPOINT", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("CLUSTER", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("COMMENT", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("COPY", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("LISTEN", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("LOAD", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("MOVE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("NOTIFY", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("OPERATOR", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("REINDEX", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("EXPLAIN", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("RESET", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("SHOW", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("TRUNCATE", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("UNLISTEN", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("VACUUM", SqlTokenTypes.KEYWORD);
        aFuckingCacheMap.put("UNLOGGED", SqlTokenTypes.KEYWORD);
        // Sits between the keyword entries and everything after them. If this call stores a word
        // that is also put above, its value wins; if it stores a word that is also put below, the
        // value below wins. For example, if it stored USER as a keyword, the session-information
        // put further down would still turn USER into FUNCTION. Moving this call changes these
        // outcomes.
        registerBaseKeywords(aFuckingCacheMap);

        // Mathematical functions
        aFuckingCacheMap.put("ABS", SqlTokenTypes.FUNCTION);
        // From here on the entries come after registerBaseKeywords, so each of these words ends as
        // FUNCTION, whatever the base call stored for it, unless it is put again later in this
        // method.
        aFuckingCacheMap.put("CBRT", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("CEIL", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("DEGREES", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("EXP", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("FLOOR", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("LN", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("LOG", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("MOD", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("PI", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("POW", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("RADIANS", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("RANDOM", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("ROUND", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("SQRT", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("TRUNC", SqlTokenTypes.FUNCTION);

        // Trigonometric Functions
        aFuckingCacheMap.put("ACOS", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("ASIN", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("ATAN", SqlTokenTypes.FUNCTION);
        // ATAN2 is its own key; a word is matched whole, digits included, so the ATAN entry does
        // not cover it.
        aFuckingCacheMap.put("ATAN2", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("COS", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("COT", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("SIN", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("TAN", SqlTokenTypes.FUNCTION);

        // String functions
        aFuckingCacheMap.put("CHAR_LENGTH", SqlTokenTypes.FUNCTION);
        // Underscores are part of the key, so CHAR_LENGTH and CHARACTER_LENGTH match only when
        // written with them.
        aFuckingCacheMap.put("CHARACTER_LENGTH", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("LOWER", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("OCTET_LENGTH", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("POSITION", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("SUBSTRING", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("TRIM", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("UPPER", SqlTokenTypes.FUNCTION);

        aFuckingCacheMap.put("ASCII", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("BTRIM", SqlTokenTypes.FUNCTION);

        aFuckingCacheMap.put("CHR", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("INITCAP", SqlTokenTypes.FUNCTION);

        aFuckingCacheMap.put("LPAD", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("LTRIM", SqlTokenTypes.FUNCTION);

        aFuckingCacheMap.put("REPEAT", SqlTokenTypes.FUNCTION);

        aFuckingCacheMap.put("RPAD", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("RTRIM", SqlTokenTypes.FUNCTION);

        aFuckingCacheMap.put("STRPOS", SqlTokenTypes.FUNCTION);

        // SUBSTR and SUBSTRING are separate keys; a lookup for one never finds the other.
        aFuckingCacheMap.put("SUBSTR", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("TO_ASCII", SqlTokenTypes.FUNCTION);

        aFuckingCacheMap.put("TRANSLATE", SqlTokenTypes.FUNCTION);

        // Formatting functions
        aFuckingCacheMap.put("TO_CHAR", SqlTokenTypes.FUNCTION);
        // The TO_ conversion names are FUNCTION entries, unrelated to the DATE and TIMESTAMP
        // DATA_TYPE entries further down, because the keys differ.
        aFuckingCacheMap.put("TO_DATE", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("TO_TIMESTAMP", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("TO_NUMBER", SqlTokenTypes.FUNCTION);

        // Date/time functions
        aFuckingCacheMap.put("AGE", SqlTokenTypes.FUNCTION);
        // CURRENT_DATE, CURRENT_TIME and CURRENT_TIMESTAMP end as FUNCTION, not KEYWORD, because
        // these puts come after registerBaseKeywords.
        aFuckingCacheMap.put("CURRENT_DATE", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("CURRENT_TIME", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("CURRENT_TIMESTAMP", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("DATE_PART", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("DATE_TRUNC", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("EXTRACT", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("ISFINITE", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("NOW", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("TIMEOFDAY", SqlTokenTypes.FUNCTION);

        // Geometric functions
        aFuckingCacheMap.put("AREA", SqlTokenTypes.FUNCTION);
        // BOX is put as FUNCTION here, as FUNCTION again in the second geometric group, and then
        // as DATA_TYPE in the data-type block; the last put wins, so a lookup of BOX returns
        // DATA_TYPE.
        aFuckingCacheMap.put("BOX", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("CENTER", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("DIAMETER", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("HEIGHT", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("ISCLOSED", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("ISOPEN", SqlTokenTypes.FUNCTION);
        // LENGTH and WIDTH are not put anywhere else in this method, so they stay FUNCTION.
        aFuckingCacheMap.put("LENGTH", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("PCLOSE", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("NPOINT", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("POPEN", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("RADIUS", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("WIDTH", SqlTokenTypes.FUNCTION);

        // Each of BOX, CIRCLE, LSEG, PATH, POINT and POLYGON is put again in the data-type block
        // further down, so after the method all six map to DATA_TYPE; keeping one as FUNCTION
        // would need a put for it after that block.
        aFuckingCacheMap.put("BOX", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("CIRCLE", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("LSEG", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("PATH", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("POINT", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("POLYGON", SqlTokenTypes.FUNCTION);

        // Network address functions
        aFuckingCacheMap.put("BROADCAST", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("HOST", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("MASKLEN", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("NETMASK", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("NETWORK", SqlTokenTypes.FUNCTION);
        // TEXT follows the same rule: the later DATA_TYPE put for TEXT replaces this FUNCTION
        // value.
        aFuckingCacheMap.put("TEXT", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("ABBREV", SqlTokenTypes.FUNCTION);
        // TRUNC was already put as FUNCTION among the mathematical functions; putting the same
        // value again leaves the map unchanged.
        aFuckingCacheMap.put("TRUNC", SqlTokenTypes.FUNCTION);

        // Conditional expressions
        aFuckingCacheMap.put("COALESCE", SqlTokenTypes.FUNCTION);
        // COALESCE and NULLIF are classed as FUNCTION even though they are conditional
        // expressions; the map has no separate type for them.
        aFuckingCacheMap.put("NULLIF", SqlTokenTypes.FUNCTION);

        // Session information functions
        aFuckingCacheMap.put("CURRENT_USER", SqlTokenTypes.FUNCTION);
        // CURRENT_USER, SESSION_USER and USER come after registerBaseKeywords, so they end as
        // FUNCTION whatever the base call stored for these words.
        aFuckingCacheMap.put("SESSION_USER", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("USER", SqlTokenTypes.FUNCTION);

        // Aggregate functions
        aFuckingCacheMap.put("AVG", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("COUNT", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("MAX", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("MIN", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("STDDEV", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("SUM", SqlTokenTypes.FUNCTION);
        aFuckingCacheMap.put("VARIANCE", SqlTokenTypes.FUNCTION);

        // System catalogs
        aFuckingCacheMap.put("PG_AGGREGATE", SqlTokenTypes.SYSTEM_TABLE);
        // SYSTEM_TABLE is used nowhere else in this method, so these catalog and view names are
        // the only words it classifies as system tables.
        aFuckingCacheMap.put("PG_AM", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_AMOP", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_AMPROC", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_ATTRDEF", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_ATTRIBUTE", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_AUTHID", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_AUTH_MEMBERS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_AVAILABLE_EXTENSIONS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_AVAILABLE_EXTENSION_VERSIONS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_CAST", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_CLASS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_COLLATION", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_CONFIG", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_CONSTRAINT", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_CONVERSION", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_CURSORS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_DATABASE", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_DB_ROLE_SETTING", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_DEFAULT_ACL", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_DEPEND", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_DESCRIPTION", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_GROUP", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_ENUM", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_EVENT_TRIGGER", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_EXTENSION", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_FILE_SETTINGS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_FOREIGN_DATA_WRAPPER", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_FOREIGN_SERVER", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_FOREIGN_TABLE", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_INDEX", SqlTokenTypes.SYSTEM_TABLE);
        // Singular and plural names are distinct keys: PG_INDEX and PG_INDEXES, PG_POLICY and
        // PG_POLICIES, and PG_USER, PG_USER_MAPPING and PG_USER_MAPPINGS each need their own
        // entry.
        aFuckingCacheMap.put("PG_INDEXES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_INHERITS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_INIT_PRIVS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_LANGUAGE", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_LARGEOBJECT", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_LARGEOBJECT_METADATA", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_LISTENER", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_LOCKS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_MATVIEWS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_NAMESPACE", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_OPCLASS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_OPERATOR", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_OPFAMILY", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_PLTEMPLATE", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_POLICIES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_POLICY", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_PREPARED_STATEMENTS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_PREPARED_XACTS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_PROC", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_RANGE", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_REPLICATION_ORIGIN", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_REPLICATION_ORIGIN_STATUS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_REPLICATION_SLOTS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_REWRITE", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_ROLES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_RULES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_SECLABEL", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_SECLABELS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_SETTINGS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_SHADOW", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_SHDEPEND", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_SHDESCRIPTION", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_SHSECLABEL", SqlTokenTypes.SYSTEM_TABLE);
        // The PG_STATIO_ and PG_STAT_ names are stored one by one; a lookup never matches on the
        // shared prefix, so a view name missing from this list is not classified.
        aFuckingCacheMap.put("PG_STATIO_ALL_INDEXES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_STATIO_ALL_SEQUENCES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_STATIO_ALL_TABLES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_STATIO_SYS_INDEXES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_STATIO_SYS_SEQUENCES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_STATIO_SYS_TABLES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_STATIO_USER_INDEXES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_STATIO_USER_SEQUENCES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_STATIO_USER_TABLES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_STATISTIC", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_STATS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_STAT_ACTIVITY", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_STAT_ALL_INDEXES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_STAT_ALL_TABLES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_STAT_DATABASE", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_STAT_SYS_INDEXES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_STAT_SYS_TABLES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_STAT_USER_INDEXES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_STAT_USER_TABLES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_TABLES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_TABLESPACE", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_TIMEZONE_ABBREVS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_TIMEZONE_NAMES", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_TRANSFORM", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_TRIGGER", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_TYPE", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_TS_CONFIG", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_TS_CONFIG_MAP", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_TS_DICT", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_TS_PARSER", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_TS_TEMPLATE", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_USER", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_USER_MAPPING", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_USER_MAPPINGS", SqlTokenTypes.SYSTEM_TABLE);
        aFuckingCacheMap.put("PG_VIEWS", SqlTokenTypes.SYSTEM_TABLE);

        // Data types
        aFuckingCacheMap.put("BIGINT", SqlTokenTypes.DATA_TYPE);
        // Data types are put last, so for each key also put earlier in this method (BOX, CIRCLE,
        // LSEG, PATH, POINT, POLYGON and TEXT) the DATA_TYPE value here is the one that stays.
        aFuckingCacheMap.put("BIGSERIAL", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("BIT", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("BOOLEAN", SqlTokenTypes.DATA_TYPE);
        // BOOLEAN and BOOL are aliases, and each needs its own key.
        aFuckingCacheMap.put("BOOL", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("BOX", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("BYTEA", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("BPCHAR", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("CHAR", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("CHARACTER", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("CIDR", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("CIRCLE", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("DATE", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("DECIMAL", SqlTokenTypes.DATA_TYPE);
        // Keys hold single words, so of a type name written as two words only DOUBLE is entered
        // here.
        aFuckingCacheMap.put("DOUBLE", SqlTokenTypes.DATA_TYPE);
        // The digit-suffixed names FLOAT4, FLOAT8, INT2, INT4 and INT8 are separate keys from
        // FLOAT and INT; the digits are part of the matched string.
        aFuckingCacheMap.put("FLOAT4", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("FLOAT8", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("INET", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("INT", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("INT2", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("INT4", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("INT8", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("INTEGER", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("INTERVAL", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("LINE", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("LSEG", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("MACADDR", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("MONEY", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("NUMERIC", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("OID", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("PATH", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("POINT", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("POLYGON", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("SERIAL", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("SMALLINT", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("SMALLSERIAL", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("TEXT", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("TIME", SqlTokenTypes.DATA_TYPE);
        // TIMETZ and TIMESTAMPTZ are separate entries from TIME and TIMESTAMP, so both the plain
        // and the time-zone names are classified.
        aFuckingCacheMap.put("TIMETZ", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("TIMESTAMP", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("TIMESTAMPTZ", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("UUID", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("VARBIT", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("VARCHAR", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("XML", SqlTokenTypes.DATA_TYPE);
        // SERIAL8, SERIAL2 and SERIAL4 are out of order with the other serial names, which has no
        // effect, since none of them is put elsewhere in this method.
        aFuckingCacheMap.put("SERIAL8", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("SERIAL2", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("SERIAL4", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("TSQUERY", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("TSVECTOR", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("TXID_SNAPSHOT", SqlTokenTypes.DATA_TYPE);
        // JSON and JSONB are distinct keys; a lookup of JSONB does not match the JSON entry.
        aFuckingCacheMap.put("JSON", SqlTokenTypes.DATA_TYPE);
        aFuckingCacheMap.put("JSONB", SqlTokenTypes.DATA_TYPE);
    }

}
