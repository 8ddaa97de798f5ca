/*
 * Static helpers that connect MongoDB documents, JavaScript values from the embedded Rhino shell
 * and a SQL-style query layer. Dotted field paths are read with getPath and written with setPath,
 * and unwind uses both to expand every array in a document into one flat document per combination
 * of elements. Sampling and key collection walk documents recursively to build column names and
 * approximate type names. The conversion methods turn parsed SQL function calls, deserialized JSON
 * and Rhino objects into BSON driver types. The only shared state is the constant option arrays,
 * but unwind temporarily mutates the document it is given and restores each array before
 * returning.
 */
package fuck;

import com.torsalor.jdbc.common.mongodb.MD5;
import com.torsalor.jdbc.common.mongodb.MongoDocument;
import com.torsalor.jdbc.common.mongodb.MongoList;
import com.torsalor.jdbc.common.mongodb.MongoNoValue;
import com.torsalor.mongoshell.engine.mongorhino.adaptor.BinData;
import com.torsalor.mongoshell.engine.mongorhino.adaptor.NumberDecimal;
import com.torsalor.mongoshell.engine.mongorhino.adaptor.NumberInt;
import com.torsalor.mongoshell.engine.mongorhino.adaptor.NumberLong;
import com.torsalor.mongoshell.engine.mongorhino.adaptor.Timestamp;
import com.common.StringHelper;
import com.mongodb.DBRef;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.xml.bind.DatatypeConverter;

import lombok.SneakyThrows;

import org.antlr.runtime.tree.Tree;
import org.apache.commons.lang3.time.DateUtils;
import org.bson.BsonDbPointer;
import org.bson.BsonReader;
import org.bson.BsonTimestamp;
import org.bson.Document;
import org.bson.codecs.Codec;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.configuration.CodecRegistry;
import org.bson.io.Bits;
import org.bson.types.Code;
import org.bson.types.Decimal128;
import org.bson.types.MaxKey;
import org.bson.types.MinKey;
import org.bson.types.ObjectId;
import org.mozilla.javascript.ConsString;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdScriptableObject;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.regexp.NativeRegExp;

/**
 * A set of static utility methods.
 */
public final class MongoUtils
{
    public static final String[] LOCALES =
    {
        "", "af", "am", "ar", "ar@collation=compat", "as", "az", 
        "az@collation=search", "be", "bg", "bn", "bn@collation=traditional", "bo", 
        "bs", "bs_Cyrl", "bs@collation=search", "ca", "ca@collation=search", "chr", "cs", "cs@collation=search", 
        "cy", "da", "da@collation=search", "de", "de_AT", "de_AT@collation=phonebook", 
        "de@collation=eor", "de@collation=phonebook", "de@collation=search", "dsb", "dz", "ee", "el", "en",
        "en_US", "en_US_POSIX", "eo", "es", "es@collation=search", "es@collation=traditional", "et",
        "fa", "fa_AF", "fi", "fi@collation=search", "fi@collation=traditional", "fil", "fo",
        "fo@collation=search", "fr", "fr_CA", "ga", "gl", "gl@collation=search", "gu",
        "ha", "haw", "he", "he@collation=search", "hi", "hr", "hr@collation=search",
        "hsb", "hu", "hy", "id", "ig", "is", "is@collation=search",
        "it", "ja", "ja@collation=unihan", "ka", "kk", "kl", "kl@collation=search",
        "km", "kn", "kn@collation=traditional", "ko", "ko@collation=search", "ko@collation=searchjl", "ko@collation=unihan",
        "kok", "ky", "lb", "lkt", "ln", "ln@collation=phonetic", "lo",
        "lt", "lv", "mk", "ml", "mn", "mr", "ms",
        "mt", "my", "nb", "nb@collation=search", "ne", "nl", "nn",
        "nn@collation=search", "om", "or", "pa", "pl", "ps", "pt",
        "ro", "ru", "se", "se@collation=search", "si", "si@collation=dictionary", "sk",
        "sk@collation=search", "sl", "smn", "smn@collation=search", "sq", "sr", "sr_Latn",
        "sr_Latn@collation=search", "sv", "sv@collation=search", "sw", "ta", "te", "th", "to",
        "tr", "tr@collation=search", "ug", "uk", "ur", "vi", "vi@collation=traditional", "wae",
        "yi", "yi@collation=search", "yo", "zh", "zh_Hant", "zh@collation=big5han", "zh@collation=gb2312han",
        "zh@collation=unihan", "zh@collation=zhuyin", "zu"
    };

    /**
     * Allowed collation strength values as strings; collationOptions itself stores the default
     * strength as the integer 3.
     */
    public static final String[] COLLATION_STRENGTHS = { "1", "2", "3", "4", "5" };

    /**
     * Allowed caseFirst values; collationOptions starts from "off" and switches to "upper" for two
     * locales.
     */
    public static final String[] CASE_FIRST_MODES = { "off", "lower", "upper" };

    /**
     * Allowed alternate values; collationOptions uses "non-ignorable" by default and "shifted" for
     * "th".
     */
    public static final String[] ALTERNATE_MODES = { "non-ignorable", "shifted" };

    /**
     * Allowed maxVariable values; collationOptions always stores "punct".
     */
    public static final String[] MAX_VARIABLE_MODES = { "", "punct", "space" };

    /**
     * Returns the slice [offset, offset + limit) as List.subList, which is a view backed by
     * mongoCollection rather than a copy. For a list of 10 items, offset 3 and limit 4 give
     * indexes 3 to 6.
     */
    public static List paginate(List mongoCollection, int offset, int limit) throws SQLException
    {
        List subList = new ArrayList();
        int fromIndex = offset;
        // The end index is clamped to the list size, so offset 8 and limit 5 on 10 items return
        // just indexes 8 and 9 instead of failing.
        int toIndex = offset + limit;
        if (toIndex > mongoCollection.size())
            toIndex = mongoCollection.size();
        try
        {
            // The JDK's lists report a negative start with IndexOutOfBoundsException and a start
            // past the end with IllegalArgumentException; the two catch blocks below turn those
            // cases into results or SQL errors.
            subList = mongoCollection.subList(fromIndex, toIndex);
        }
        catch (IndexOutOfBoundsException ex)
        {
            // Only a negative offset becomes a SQLException here; any other index failure is
            // rethrown unchanged.
            if (offset < 0 )
            {
                 throw new SQLException(
                    Messages.get("MongoUtils.offset.must.greater.than.0","Offset must be greater than 0."));
            }
            else
                throw ex;
        }
        catch (IllegalArgumentException ex)
        {
            // Offset 12 on 10 items clamps the end to 10, so subList(12, 10) fails; that case
            // yields an empty page. Offset 3 with limit -2 gives subList(3, 1) and is reported as
            // a bad limit.
            if (offset > mongoCollection.size() - 1)
                subList = new ArrayList(); // offset is over result, just return empty array
            else if (limit < 0 )
                throw new SQLException(
                    Messages.get("MongoUtils.limit.must.greater.than.0","Limit must be greater than 0."));
            else
                throw ex;
        }
        return subList;
    }

    /**
     * Gets the named field of a document, or the list element at the index given by the name.
     *
     * @param obj the document or list.
     * @param findName the field name or list index.
     * @return the value, or {@link MongoNoValue#INSTANCE} if there is none.
     */
    private static Object getField(Object obj, String findName)
    {
        // A document answers only for a key that is actually present, so a stored null value is
        // returned as null while an absent key falls through to MongoNoValue.
        if (obj instanceof Document)
        {
            Document doc = (Document)obj;
            if (doc.containsKey(findName))
            {
                return doc.get(findName);
            }
        }
        else if (obj instanceof List)
        {
            try
            {
                // For a list, the name must parse as an integer index inside the list; "x" or "5"
                // on a three-element list both fall through to MongoNoValue.
                return ((List)obj).get(Integer.parseInt(findName));
            }
            catch (NumberFormatException | IndexOutOfBoundsException ex)
            {
            }
        }
        return MongoNoValue.INSTANCE;
    }

    /**
     * Convenience form that resolves a dotted path without replacing lists by their first element.
     */
    public static Object getPath(String path, Document doc)
    {
        return getPath(path, doc, false);
    }

    /**
     * Resolves a dotted path one container at a time and returns MongoNoValue whenever a step is
     * missing or lands on a scalar. A key that literally contains the whole dotted path is taken
     * directly, before any splitting.
     */
    public static Object getPath(String path, Object obj, boolean getFirst)
    {
        if (path.indexOf('.') != -1 &&
            !(obj instanceof Document && ((Document)obj).containsKey(path)))
        {
            Object result = MongoNoValue.INSTANCE;
            String prefix = path;
            if (obj instanceof Document)
            {
                Document subDoc = (Document)obj;
                // Drops trailing segments until the remaining prefix is a key of the document, so
                // the longest matching key wins. For "a.b.c" it tries "a.b" and then "a"; if "a.b"
                // exists as a literal key it is used and the rest is "c".
                while (true)
                {
                    int dotPos = prefix.lastIndexOf('.');
                    // Stops when no dot remains, and also when the only dot is at position 0, so a
                    // leading-dot path never yields an empty key.
                    if (dotPos <= 0)
                    {
                        break;
                    }
                    prefix = prefix.substring(0, dotPos);
                    if (subDoc.containsKey(prefix))
                    {
                        result = subDoc.get(prefix);
                        // With getFirst set, a list found at the prefix is replaced by its first
                        // element, so "items.name" reads the name of the first item. An empty list
                        // is kept and then fails at the next step.
                        if (getFirst && result instanceof List)
                        {
                            List listValue = (List)result;
                            if (listValue.size() > 0)
                            {
                                result = listValue.get(0);
                            }
                        }
                        break;
                    }
                }
            }
            else if (obj instanceof List)
            {
                // A list step takes the numeric index before the first dot.
                prefix = path.substring(0, path.indexOf('.'));
                result = getField(obj, prefix);
            }
            if (result instanceof Document || result instanceof List)
            {
                // Continues with the text after the matched prefix and its dot, descending into
                // the found document or list.
                return getPath(path.substring(prefix.length() + 1), result, getFirst);
            }
            else
            {
                // Reached when the prefix pointed at a scalar, or when no prefix of the path
                // matched at all.
                return MongoNoValue.INSTANCE;
            }
        }
        else
        {
            return getField(obj, path);
        }
    }

    /**
     * Records the dotted path of every list-valued field, nested ones included. Paths inside list
     * elements are added before the list's own path, so {a:[{b:[1]}]} yields "a.b" and then "a";
     * the set removes repeats across elements.
     */
    private static void collectPaths(String currentPrefix, Document obj, Set<String> colXPaths)
    {
        for (String key : obj.keySet())
        {
            Object val = obj.get(key);
            if (val instanceof List)
            {
                for (Object item : (List)val)
                {
                    if (item instanceof Document)
                    {
                        collectPaths(currentPrefix + key + ".", (Document)item, colXPaths);
                    }
                }
                colXPaths.add(currentPrefix + key);
            }
            else if (val instanceof Document)
            {
                collectPaths(currentPrefix + key + ".", (Document)val, colXPaths);
            }
        }
    }

    /**
     * Expands a document into one copy per combination of its array elements, much like an unwind
     * of every array at once. For {x:[1,2], y:[3]} the queue holds {x:1,y:3} and {x:2,y:3}. A
     * document with no arrays is returned alone and uncopied; a positive docLimit caps the number
     * of results.
     */
    public static Queue<Document> unwind(Document doc, int docLimit)
    {
        LinkedList<Document> queue = new LinkedList<Document>();
        Set<String> colXPaths = new LinkedHashSet<String>();
        collectPaths("", doc, colXPaths);
        if (colXPaths.size() > 0)
        {
            // Starts from the last collected path, which is the outermost array, so a nested path
            // such as "a.b" is resolved only after "a" has been narrowed to one element.
            unwindRecursive(doc, colXPaths.toArray(new String[0]), colXPaths.size()-1, queue, docLimit);
        }
        else
            queue.add(doc);
        return queue;
    }

    /**
     * Depth-first over the path array from arrayIx down to 0: each level fixes one array to a
     * single element, recurses for the remaining paths and adds a deep copy once no array paths
     * remain.
     */
    private static void unwindRecursive(Document doc, String[] colXPaths, int arrayIx, List<Document> docList, int docLimit)
    {
        // The limit is also checked on entry so that a sibling branch started after the cap was
        // reached adds nothing.
        boolean limitReached = docLimit > 0 && docList.size() >= docLimit;
        for (; arrayIx >= 0 && !limitReached; --arrayIx)
        {
            String path = colXPaths[arrayIx];
            // A path that no longer resolves to a list is skipped, for example "a.b" after "a" has
            // been set to a scalar element; the loop then moves to the next lower path.
            Object listObj = getPath(path, doc);
            if (listObj instanceof List)
            {
                // Iterates over a copy of the list because the document field is about to be
                // replaced by each element in turn.
                List<Object> list = new ArrayList<Object>((List<Object>)listObj);
                if (list.isEmpty())
                {
                    // An empty array still produces one document, with the field set to null
                    // rather than dropping the document.
                    list.add(null);
                }
                for (Object item : list)
                {
                    setPath(doc, path, item);
                    unwindRecursive(doc, colXPaths, arrayIx - 1, docList, docLimit);
                    // Puts the original list back after each branch so the next element, and the
                    // caller, see the document unchanged.
                    setPath(doc, path, listObj);
                    if (docLimit > 0 && docList.size() >= docLimit)
                    {
                        limitReached = true;
                        break;
                    }
                }
                // Only the first path that resolved to a list is expanded here; the recursive
                // calls handle the lower paths.
                break;
            }
        }
        // Reaching index -1 means every array path has been fixed, so the current state is copied;
        // the copy is essential because the same document object keeps being mutated.
        if (arrayIx < 0 && !limitReached)
            docList.add(copyDocument(doc));
    }

    /**
     * Deep-copies nested documents and lists into new MongoDocument and ArrayList instances; leaf
     * values such as strings or ObjectIds are shared with the source.
     */
    private static Document copyDocument(Document doc)
    {
        Document newDoc = new MongoDocument();
        doc.entrySet().stream().forEach(e -> newDoc.put(e.getKey(), copyValue(e.getValue())));
        return newDoc;
    }

    private static Object copyValue(Object value)
    {
        Object newValue;
        if (value instanceof Document)
        {
            newValue = copyDocument((Document)value);
        }
        else if (value instanceof List)
        {
            List<Object> newList = new ArrayList<Object>();
            ((List) value).stream().forEach(e -> newList.add(copyValue(e)));
            newValue = newList;
        }
        else
            newValue = value;
        return newValue;
    }

    /**
     * SneakyThrows lets the SQLException below escape even though this method declares no checked
     * exception.
     */
    @SneakyThrows
    private static void setPath(Document doc, String path, Object newValue)
    {
        // Splits on every dot, so each segment before the last must name a nested document;
        // setting "a.b.c" requires a and a.b to be documents.
        String[] items = path.split("\\.");
        Document subDoc = doc;
        for (int ix = 0; ix < items.length - 1; ++ix)
        {
            Object result = subDoc.get(items[ix]);
            if (!(result instanceof Document))
            {
                // The message names the value that blocked the path and the next segment that
                // could not be read from it.
                String message = primitiveMessage(result, items[ix + 1]);
                throw new SQLException(message);
            }
            subDoc = (Document)result;
        }
        // The last segment is written with put, so an existing key is overwritten and a missing
        // one is added.
        subDoc.put(items[items.length-1], newValue);
    }

    /**
     * Gets an approximate data type name for the specified object.
     *
     * @param obj the object instance.
     * @return the data type name.
     */
    public static String typeName(final Object obj)
    {
        // Integer and Long share "integer" and Float and Double share "double"; any unlisted type
        // falls back to its lowercased simple class name, so a Decimal128 becomes "decimal128".
        String result;
        if (obj == null || MongoNoValue.INSTANCE == obj)
            return "<unknown>";
        if (obj instanceof org.bson.types.ObjectId)
            result = "ObjectId";
        else if (obj instanceof String)
            result = "string";
        else if (obj instanceof Integer || obj instanceof Long )
            result = "integer";
        else if (obj instanceof Float || obj instanceof Double )
            result = "double";
        else if (obj instanceof Boolean)
            result = "boolean";
        else if (obj instanceof List )
            result = arrayTypeName((List)obj);
        else if (obj instanceof Document)
            result = "record";
        else if (obj instanceof Date)
            result = "date";
        else if (obj instanceof BsonTimestamp)
            result = "BSON timestamp";
        else if (obj instanceof MD5)
            result = "md5";
        else
            result = obj.getClass().getSimpleName().toLowerCase();
        return result;
    }

    /**
     * Gets the name of an array type based on the type of its first member.
     *
     * @param list the list container.
     * @return the list type name.
     */
    private static String arrayTypeName(List list)
    {
        // Only the first element is inspected: [1, "x"] is "array[integer]" and [[1]] is
        // "array[array[integer]]".
        if (list.isEmpty())
            return "array";
        return "array[" + typeName(list.get(0)) + "]";
    }

    /**
     * Gets an approximate SQL data type for the specified object.
     * These types are useful when mapping Java structures to
     * the closest notion of structure in the JDBC world, such as in {@link java.sql.ResultSetMetaData}.
     *
     * @param obj the object instance.
     * @return the approximate SQL data type number. These can be found in the {@link java.sql.Types}
     */
    protected static int sqlType(final Object obj)
    {
        // Follows the same type order as typeName, so both methods classify a given value in the
        // same branch.
        if (obj == null || MongoNoValue.INSTANCE == obj)
            return java.sql.Types.NULL;
        if (obj instanceof org.bson.types.ObjectId)
        {
            return java.sql.Types.JAVA_OBJECT;
        }
        if (obj instanceof String)
            return java.sql.Types.VARCHAR;
        if (obj instanceof Integer || obj instanceof Long )
            return java.sql.Types.INTEGER;
        if (obj instanceof Float || obj instanceof Double )
            return java.sql.Types.DOUBLE;
        if (obj instanceof Boolean)
            return java.sql.Types.BOOLEAN;
        if (obj instanceof List )
            return java.sql.Types.ARRAY;
        if (obj instanceof Document)
            return java.sql.Types.STRUCT;
        if (obj instanceof Date)
            return java.sql.Types.DATE;
        if (obj instanceof BsonTimestamp)
            return java.sql.Types.TIMESTAMP;
        // Binary data, UUIDs and MD5 values all map to BINARY; anything not matched above is
        // OTHER.
        if (obj instanceof org.bson.types.Binary || obj instanceof UUID || obj instanceof MD5)
            return java.sql.Types.BINARY;
        return java.sql.Types.OTHER;
    }

    /**
     * Collects the type names of the document's fields, nested ones included, keyed by field path.
     *
     * @param currentPrefix the path prefix of the document.
     * @param obj the document.
     * @param result the map receiving the type names.
     */
    static void collectTypes(String currentPrefix, Document obj, Map<String, String> result)
    {
        // The first type recorded for a path wins, so later samples never overwrite a scalar or
        // array type. For example, if "age" was first an integer and later a string, it stays
        // "integer".
        for (String key : obj.keySet())
        {
            Object val = obj.get(key);
            if (val instanceof List)
            {
                // An array path is described only the first time it is seen; the fields of
                // documents inside it are then recorded under "key." by collectListTypes.
                if (result.get(currentPrefix + key) == null)
                {
                    List list = (List)val;
                    result.put(currentPrefix + key, arrayTypeName(list));
                    collectListTypes(currentPrefix + key + ".", list, result);
                }
            }
            else if (val instanceof Document)
            {
                // Documents are revisited while the path is still typed "record", so fields that
                // appear only in later sampled documents are merged in; a path first seen as a
                // scalar is not descended.
                if (result.get(currentPrefix + key) == null || result.get(currentPrefix + key).equals("record"))
                {
                    result.put(currentPrefix + key, "record");
                    collectTypes(currentPrefix + key + ".", (Document)val, result);
                }
            }
            else if ( result.get(currentPrefix + key) == null )
            {
                result.put(currentPrefix + key,  typeName(obj.get(key)));
            }
        }
    }

    /**
     * Builds column names from a document. A scalar gives its dotted path, a nested document
     * contributes the paths of its own fields, and a list gives its own name unless FLATTEN_ARRAY
     * finds documents inside it.
     */
    private static void collectFieldNames(String   currentPrefix,
                                          Document obj,
                                          Set<String> result,
                                          FlattenMode flattenStyle)
    {
        for (String key : obj.keySet())
        {
            Object val = obj.get(key);
            if (val instanceof List)
            {
                List list = (List)val;
                boolean nestedDocsFound = false;
                // With FLATTEN_ARRAY, {a:[{b:1},{c:2}]} yields "a.b" and "a.c" instead of "a"; a
                // list with no document elements keeps the name "a".
                if (flattenStyle == FlattenMode.FLATTEN_ARRAY)
                {
                    for (Object item : list)
                    {
                        if (item instanceof Document)
                        {
                            nestedDocsFound = true;
                            collectFieldNames(currentPrefix + key + ".", (Document)item, result, flattenStyle);
                        }
                    }
                }
                if (!nestedDocsFound)
                    result.add(currentPrefix + key);
            }
            else if (val instanceof Document)
            {
                collectFieldNames(currentPrefix + key + ".", (Document)val, result, flattenStyle);
            }
            else
            {
                result.add(currentPrefix + key);
            }
        }
    }

    /**
     * Lists nested in lists add no extra path segment, so documents in [[{n:1}]] under "tags" are
     * recorded as "tags.n".
     */
    private static void collectListTypes(String currentPrefix, List obj, Map<String, String> result)
    {
        for (Object val : obj)
        {
            if (val instanceof List)
                collectListTypes(currentPrefix, (List)val, result);
            else if (val instanceof Document)
                collectTypes(currentPrefix, (Document)val, result);
        }
    }

    /**
     * A null or empty name answers false without contacting the server; otherwise the database's
     * collection names are scanned one by one for an exact, case-sensitive match.
     */
    static boolean collectionExists( com.mongodb.client.MongoDatabase mongo, String collectionName)
    {
        if (collectionName == null || "".equals(collectionName))
            return false;
        for (String curName : mongo.listCollectionNames())
        {
            if (collectionName.equals(curName))
                return true;
        }
        return false;
    }

    /**
     * Samples a collection into a map from field path to type name, plus the first document's _id
     * as text. A missing collection gives an empty map and an empty id.
     */
    static SampleResult sampleCollection(com.mongodb.client.MongoDatabase  mongo1x,
                                         String                   tableName,
                                         SampleOptions            sampleOptions)
    {
        String            id      = "";
        Map<String, String>   values  = new LinkedHashMap<String, String>();
        if (collectionExists(mongo1x, tableName))
        {
            int sampleSize = sampleOptions.sampleSize;
            if (sampleSize > 1)
            {
                // Several documents are read, up to sampleSize, and each is passed to a
                // DocumentCollector that writes into values. This branch never sets the id.
                mongo1x.getCollection(tableName).find().limit(sampleSize).forEach(new DocumentCollector( values));
                if (values.size() == 0)
                    values.put("_id", typeName(new org.bson.types.ObjectId()));
            }
            else
            {
                // A sample size of 1 or less reads only the first document; its _id, when present
                // and non-null, becomes the returned id string.
                Document doc = mongo1x.getCollection(tableName).find().first();
                if ( doc != null )
                    collectTypes("", doc, values);
                else
                    values.put("_id", typeName(new org.bson.types.ObjectId()));
                if (doc != null)
                {
                    Object objId = doc.get("_id");
                    if ( objId != null )
                        id = objId.toString();
                }
            }
        }
        return new SampleResult( values, id);
    }

    static Set<String> collectKeys(Iterable<Document> items, FlattenMode flattenStyle)
    {
        Set<String> result = new LinkedHashSet<String>();
        // JSON mode keeps only top-level keys, since nested values stay inside their parent
        // column; other modes flatten nested paths. The ordered set keeps first-seen order and
        // drops repeats across documents.
        if ( flattenStyle == FlattenMode.JSON)
        {
            for (Document item : items)
                result.addAll(item.keySet());
        }
        else
        {
            for (Document item : items)
                collectFieldNames("", item, result, flattenStyle);
        }

        return result;
    }

    /**
     * True only when after is a strict dotted prefix of before: "a.b" is nested in "a", while "ab"
     * and "a" itself are not.
     */
    static boolean isNestedIn(String before, String after)
    {
        if (before.length() <= after.length())
            return false;
        if (before.startsWith(after + "."))
            return true;
        return false;
    }

    /**
     * Builds the localized error raised when a path step meets a non-document value; argument 0 is
     * the value and argument 1 the property that was requested.
     */
    private static String primitiveMessage(Object result, Object property)
    {
        return Messages.get("MongoUtils.property.requested.primitive.types", 
                "{0} is a primitive type; cannot retrieve the '{1}' property from it.", result, property);
    }

    /**
     * Convert the parsed parameter to a MongoDB object.
     *
     * @param param the parsed parameter.
     * @param mongo the database.
     * @return the converted MongoDB object.
     */
    @SneakyThrows
    public static Object toMongoValue(Object param, com.mongodb.client.MongoDatabase mongo)
    {
        // Function-call literals are matched by name ignoring case, so "objectid" and "ObjectId"
        // behave the same; an unknown name ends in the "function not supported" error below.
        if (param instanceof FunctionCall)
        {
            FunctionCall func = (FunctionCall)param;
            String mongoFun = func.getFunctionName();
            if ("Code".equalsIgnoreCase(mongoFun))
            {
                String codeVal = func.getStringParameter();
                return new Code(codeVal);
            }
            if ("DBRef".equalsIgnoreCase(mongoFun))
            {
                // Both DBRef arguments must be StringValue literals; plain numbers are refused by
                // requireString before the reference is built.
                Object ref = func.getFirstParameter();
                requireString(mongoFun, ref);
                Object id = func.getParameter(1);
                requireString(mongoFun, id);
                return new DBRef(ref.toString(), id.toString());
            }
            if ("HexData".equalsIgnoreCase(mongoFun))
            {
                String hexVal = func.getStringParameter();
                // HexData always produces binary subtype 0 from the hex text.
                return new org.bson.types.Binary((byte)0, DatatypeConverter.parseHexBinary(hexVal));
            }
            if ("UUID".equalsIgnoreCase(mongoFun))
            {
                String uuidString = func.getStringParameter();
                switch(uuidString.length())
                {
                    // Each insert shifts the later characters right by one, so the positions 8,
                    // 13, 18 and 23 refer to the growing string:
                    // "0123456789abcdef0123456789abcdef" becomes
                    // "01234567-89ab-cdef-0123-456789abcdef".
                    case 32:
                        // No hyphens
                        //                 8   13   18   23
                        // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx ->
                        // xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx
                        StringBuilder sb = new StringBuilder(uuidString);
                        sb.insert(8, '-');
                        sb.insert(13, '-');
                        sb.insert(18, '-');
                        sb.insert(23, '-');
                        uuidString = sb.toString();
                        break;
                    // A 36-character value is passed to UUID.fromString as it is, and any other
                    // length is rejected before parsing.
                    case 36:
                        // Hyphenated
                        break;
                    default:
                        throw new SQLException( Messages.get( "MongoUtils.uuid.parameter.length",
                        "UUID string parameter length is {0}, must be 32.", uuidString.length()));
                }
                return UUID.fromString(uuidString);
            }
            if ("MD5".equalsIgnoreCase(mongoFun))
            {
                return new MD5(DatatypeConverter.parseHexBinary(func.getStringParameter()));
            }
            if ("MinKey".equalsIgnoreCase(mongoFun))
            {
                if (func.getParameterCount() != 0)
                    throw new SQLException( Messages.get("MongoUtils.minkey.argument.not.expected",
                        "MinKey() doesn't expect any argument."));
                return new MinKey();
            }
            if ("MaxKey".equalsIgnoreCase(mongoFun))
            {
                if (func.getParameterCount() != 0)
                    throw new SQLException( Messages.get( "MongoUtils.maxkey.argument.not.expected",
                                                            "MaxKey() doesn't expect any argument."));
                return new MaxKey();
            }

            if ("ObjectId".equalsIgnoreCase(mongoFun))
            {
                // With no argument a new ObjectId is generated; otherwise the string argument is
                // parsed as an ObjectId.
                if (func.getParameterCount() == 0)
                {
                    return new ObjectId();
                }
                else
                {
                    String objId = func.getStringParameter();
                    return new ObjectId(objId);
                }
            }
            if ("NumberLong".equalsIgnoreCase(mongoFun))
            {
                return Long.parseLong(func.getStringParameter());
            }
            if ("NumberDecimal".equalsIgnoreCase(mongoFun))
            {
                String decimalText;
                try
                {
                    // Prefers the numeric form of the argument; if that lookup throws, the
                    // argument is read as a string instead, so both NumberDecimal(1.5) and
                    // NumberDecimal("1.5") parse.
                    decimalText = func.getNumericParameter();
                }
                catch (Exception ex)
                {
                    decimalText = func.getStringParameter();
                }
                return Decimal128.parse(decimalText);
            }
            if ("BSONTimeStamp".equalsIgnoreCase(mongoFun))
            {
                int parameterCount = func.getParameterCount();
                if (parameterCount == 0)
                    return new BsonTimestamp((int)(System.currentTimeMillis() / 1000L), 0);
                Object secondO = func.getParameter(0);
                Object incrementO = func.getParameter(1);
                // The seconds and increment must each be a number or a string literal; anything
                // else, or a null, is rejected before conversion.
                if (secondO == null || incrementO == null ||
                    !(secondO instanceof StringValue || secondO instanceof Number) ||
                    !(incrementO instanceof Number || incrementO instanceof StringValue))
                {
                    throw new SQLException( Messages.get( "MongoUtils.timestamp.invalid.arguments",
                                                            "BSONTimestamp() was called with invalid arguments."));
                }
                int second = 0;
                if (secondO instanceof Number)
                    second = toInt32(secondO);
                else // getting desperate, try to parse it into a date string
                {
                    String seconds = secondO.toString();
                    try
                    {
                        // A string is first tried as a date "yyyy-MM-dd HH:mm:ss" with optional
                        // milliseconds, parsed in the JVM's default time zone and reduced to whole
                        // epoch seconds.
                        second = (int)(DateUtils.parseDate(seconds, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SSS").getTime() / 1000L);
                    }
                    catch (ParseException ex)
                    {
                        // A string that is not a date is read as a plain integer, so "1700" gives
                        // 1700 seconds; text that is neither fails inside toInt32.
                        second = toInt32(seconds);
                    }
                }
                return new BsonTimestamp(second, toInt32(incrementO));
            }
            throw new SQLException( Messages.get("MongoUtils.function.not.supported",
                                                                   "{0} function not supported.", mongoFun + "()"));
        }
        // A deserialized JSON map.
        if (param instanceof Map)
        {
            // A JSON object becomes a MongoDocument with stringified keys, converting every value
            // recursively in the map's iteration order.
            Map paramMap = (Map)param;
            Document doc = new com.torsalor.jdbc.common.mongodb.MongoDocument();
            for (Object key : paramMap.keySet())
            {
                doc.append(key.toString(), toMongoValue(paramMap.get(key), mongo));
            }
            return doc;
        }
        // A deserialized JSON list.
        if (param instanceof ArrayList)
        {
            // A JSON list is converted in place, each element replaced by its converted value, and
            // the same list instance is returned.
            ArrayList paramList = (ArrayList)param;
            for (int ix = 0; ix < paramList.size(); ++ix)
            {
                paramList.set(ix, toMongoValue(paramList.get(ix), mongo));
            }
        }
        else if (param instanceof ValueWrapper)
        {
            // A wrapped literal is unwrapped to its plain value; any other object is returned
            // unchanged.
            return ((ValueWrapper)param).getValue();
        }
        return param;
    }

    /**
     * Accepts numbers, StringValue literals and strings, widening to long first so out-of-range
     * values can be detected; 2147483648 fails the range check. A Number goes through longValue,
     * so 3.9 becomes 3.
     */
    private static int toInt32(Object param) throws SQLException
    {
        long longValue;
        try
        {
            if (param instanceof Number)
                longValue = ((Number)param).longValue();
            else if (param instanceof StringValue)
                longValue = Long.parseLong(param.toString());
            else if (param instanceof String)
                longValue = Long.parseLong((String)param);
            else
                throw new SQLException( Messages.get("MongoUtils.invalid.argument",
                        "Invalid argument specified: {0}", param.toString()));
            if (longValue < Integer.MIN_VALUE || longValue > Integer.MAX_VALUE)
                throw new SQLException( Messages.get( "MongoUtils.invalid.integer",
                    "The number {0} is outside the integer range [{1}, {2}].",
                    longValue, Integer.MIN_VALUE, Integer.MAX_VALUE));
        }
        catch (NumberFormatException ex)
        {
            // Only unparsable text reaches this handler; the SQLExceptions thrown above pass
            // through untouched.
            throw new SQLException(
                Messages.get( "MongoUtils.cannot.parse.timestamp", "Cannot parse timestamp: {0}.", param), ex);
        }
        return (int)longValue;
    }

    private static void requireString(String mongoFun, Object ref) throws SQLException
    {
        // Only StringValue counts as a string argument here; a plain Java String would be refused.
        if (!(ref instanceof StringValue))
        {
            throw new SQLException(
                Messages.get("MongoUtils.string.parameter.expected", "{0} expects a string argument.", mongoFun + "()"));
        }
    }

    /**
     * Turns ORDER BY keys into column names: strings are kept, integers are 1-based select-list
     * positions mapped to display names, and other keys are stringified. A null map gives null.
     */
    static Map<String, ColumnValue> resolveOrderKeys(
        Map<Object, ColumnValue> orderKeysMixed,
        ColumnSource          colSource) throws SQLException
    {
        if (orderKeysMixed == null)
            return null;
        Map<String, ColumnValue> orderKeys = new LinkedHashMap<String, ColumnValue>();
        for (Map.Entry<Object, ColumnValue> orderKey : orderKeysMixed.entrySet())
        {
            String orderBy;
            if (orderKey.getKey() instanceof String)
                orderBy = (String)orderKey.getKey();
            else if (orderKey.getKey() instanceof Integer)
            {
                int colIndex = ((Integer)orderKey.getKey()).intValue();
                ColumnDescriptor colDesc = resolveColumn(colSource, colIndex, "ORDER BY");
                orderBy = colDesc.getDisplayName();
            }
            else
                orderBy = orderKey.getKey().toString();
            // The ordered map keeps clause order; a second key with the same name replaces the
            // earlier direction but keeps the earlier position.
            orderKeys.put(orderBy, orderKey.getValue());
        }
        return orderKeys;
    }

    /**
     * Same resolution as resolveOrderKeys for GROUP BY, returning names in clause order; a null
     * array gives null.
     */
    static List<String> resolveGroupKeys(
        Object[] groupKeysMixed,
        ColumnSource    colSource) throws SQLException
    {
        if (groupKeysMixed == null)
            return null;
        List<String> groupKeys = new ArrayList<String>();
        for (Object groupBy : groupKeysMixed)
        {
            String groupKey;
            if (groupBy instanceof String)
                groupKey = (String)groupBy;
            else if (groupBy instanceof Integer)
            {
                int colIndex = ((Integer)groupBy).intValue();
                ColumnDescriptor colDesc = resolveColumn(colSource, colIndex, "GROUP BY");
                // A positional GROUP BY is accepted only when the column's object is a String,
                // meaning a plain field; any other column is reported as an aggregated column.
                if (colDesc.getObject() instanceof String)
                    groupKey = colDesc.getDisplayName();
                else
                    throw new SQLException( Messages.get("MongoUtils.groupby.invalid.columnIndex",
                            "The index from the GROUP BY clause corresponds to an aggregated column."));
            }
            else
                groupKey = groupBy.toString();
            groupKeys.add(groupKey);
        }
        return groupKeys;
    }

    /**
     * Maps a 1-based position to the select list, refusing positions whenever the source contains
     * a wildcard. With three columns, 3 returns the third column and 0 or 4 raise "Unknown
     * column".
     */
    private static ColumnDescriptor resolveColumn(ColumnSource colSource, int colIndex, String clause) throws SQLException
    {
        if (colSource.hasWildcard())
        {
            throw new SQLException( Messages.get("MongoUtils.cannot.use.columnIndex",
                    "Cannot use numeric value on the {0} clause when wildcard is present.", clause));
        }
        ColumnDescriptor[] columns = colSource.getColumns();
        if (colIndex <= 0 || colIndex > columns.length)
            throw new SQLException( Messages.get( "MongoUtils.invalid.columnIndex",
                    "Unknown column \'{0}\' inside the {1} clause.", colIndex, clause));
        return columns[colIndex - 1];
    }

    /**
     * Converts each property of a JavaScript object into a Document entry with a stringified key,
     * recursing through convertJsValue for nested objects and arrays.
     */
    public static Document convertObject(NativeObject val, boolean uuidRepresentation)
    {
        Document doc = new com.torsalor.jdbc.common.mongodb.MongoDocument();

        for (Map.Entry<Object, Object> e : (Set<Map.Entry<Object, Object>>) (Set) val.entrySet())
        {
            Object jsVal = e.getValue();

            Object newVal = convertJsValue(jsVal,uuidRepresentation);
            doc.put(e.getKey().toString(), newVal);
        }
        return doc;
    }

    /**
     * Maps one Rhino value to its driver-side Java type; uuidRepresentation selects how UUID bytes
     * are read. Values of unmatched types are returned as they are.
     */
    public static Object convertJsValue(Object jsVal, boolean uuidRepresentation)
    {
        // ObjectID --> org.mongodb.java.driver org.bson.types.ObjectId
        if (jsVal instanceof com.torsalor.mongoshell.engine.mongorhino.adaptor.ObjectId)
        {
            com.torsalor.mongoshell.engine.mongorhino.adaptor.ObjectId objectId =
                (com.torsalor.mongoshell.engine.mongorhino.adaptor.ObjectId) jsVal;
            return objectId.getRealObjectId();
        }

        // NativeObject(JS Object) --> MongoDocument
        else if (jsVal instanceof NativeObject)
        {
            NativeObject nativeVal = (NativeObject) jsVal;
            return convertObject(nativeVal, uuidRepresentation);
        }

        // NativeArray(JS Array) --> MongoList
        else if (jsVal instanceof NativeArray)
        {
            NativeArray nativeVal = (NativeArray) jsVal;
            List<Object> mList = new com.torsalor.jdbc.common.mongodb.MongoList<Object>();

            // Reads elements by index up to the array's length, converting each recursively into a
            // MongoList.
            int k = 0;
            while (k < nativeVal.getLength())
            {
                mList.add(convertJsValue(nativeVal.get(k++), uuidRepresentation));
            }

            return mList;
        }

        // NativeRegExp(JS RegExp) --> java.regex.Pattern
        else if (jsVal instanceof NativeRegExp)
        {
            // Reading the regex needs an active Rhino Context; one is entered only when none is
            // current and is exited again only in that case.
            boolean enteredInHere = false;
            Context ctxt = Context.getCurrentContext();
            if (ctxt == null)
            {
                enteredInHere = true;
                ctxt = Context.enter();
            }

            Object regexp = ScriptableObject.getProperty((Scriptable) jsVal, "source");
            // The regex's string form looks like "/a.b/gi", so the text after the last slash is
            // its flag letters ("gi"), while the pattern body comes from the "source" property.
            String tmpPattern = (String) Context.jsToJava(jsVal, String.class);
            String pattern = tmpPattern.substring(tmpPattern.lastIndexOf("/") + 1);

            if (enteredInHere)
            {
                Context.exit();
            }
            // The flag letters are turned into java.util.regex flags by the driver's
            // Bytes.regexFlags.
            return Pattern.compile(regexp.toString(), com.mongodb.Bytes.regexFlags(pattern));
        }

        // JS Date --> java.util.Date
        else if (jsVal instanceof IdScriptableObject &&
            ((Scriptable) jsVal).getClassName().equals("Date"))
        {
            // JavaScript Date objects are recognized by their script class name "Date" and
            // converted by Rhino to java.util.Date.
            return Context.jsToJava(jsVal, java.util.Date.class);
        }

        // BinData --> org.bson.types.Binary(for binary data)
        // uuid        java.util.UUID
        // md5         MD5
        else if (jsVal instanceof BinData)
        {
            BinData binData = (BinData) jsVal;
            int dataType = binData.getType();
            byte[] content = binData.getDataBytes();

            switch (dataType)
            {
                // Subtypes 3 and 4 both become java.util.UUID, and at least 16 bytes are read. For
                // bytes 00 to 0F, the big-endian path gives high bits 0x0001020304050607, the
                // Bits.readLong path 0x0706050403020100.
                case 3: // UUID
                case 4: // UUID
                    long uuidMostSigBits = 0;
                    long uuidLeastSigBits = 0;
                    if (uuidRepresentation)
                    {
                        byte[] uuidMostSigBitsBytes = new byte[8];
                        byte[] uuidLeastSigBitsBytes = new byte[8];
                        System.arraycopy(content, 0, uuidMostSigBitsBytes, 0, 8);
                        System.arraycopy(content, 8, uuidLeastSigBitsBytes, 0, 8);
                        uuidMostSigBits = bytesToLong(uuidMostSigBitsBytes);
                        uuidLeastSigBits = bytesToLong(uuidLeastSigBitsBytes);
                    }
                    else
                    {
                        uuidMostSigBits = Bits.readLong(content, 0);
                        uuidLeastSigBits = Bits.readLong(content, 8);
                    }
                    return new UUID(uuidMostSigBits, uuidLeastSigBits);
                // Subtype 5 becomes an MD5 value wrapping the raw bytes.
                case 5: // MD5
                    return new MD5(content);
                default: // Binary
                    // Types outside the range fall back to subtype 0.
                    byte dataSubType = (byte)0;
                    // Only subtypes from -127 to 127 are kept as they are; 128, 200 and -128 all
                    // fall outside this range and become subtype 0.
                    if (dataType >= -127 && dataType <= Byte.MAX_VALUE)
                        dataSubType = (byte)dataType;

                    return new org.bson.types.Binary(dataSubType, content);
            }
        }

        // DBRef -> com.mongodb.DBRef
        else if (jsVal instanceof com.torsalor.mongoshell.engine.mongorhino.adaptor.DBRef)
        {
            com.torsalor.mongoshell.engine.mongorhino.adaptor.DBRef dbRef = (com.torsalor.mongoshell.engine.mongorhino.adaptor.DBRef) jsVal;
            // The namespace is kept as it is and the referenced id is converted recursively, so a
            // shell ObjectId id becomes a driver ObjectId.
            return new com.mongodb.DBRef(dbRef.getNs(),convertJsValue(dbRef.getId(),uuidRepresentation));
        }
        else if (jsVal instanceof com.torsalor.mongoshell.engine.mongorhino.adaptor.DBPointer)
        {
            com.torsalor.mongoshell.engine.mongorhino.adaptor.DBPointer dbPointer
                = (com.torsalor.mongoshell.engine.mongorhino.adaptor.DBPointer) jsVal;
            // A DBPointer keeps its namespace and the driver ObjectId held inside its shell
            // ObjectId.
            return new BsonDbPointer( dbPointer.getNs(), dbPointer.getId().getRealObjectId());
        }
        // MaxKey -> MongoDB MaxKey
        else if (jsVal instanceof com.torsalor.mongoshell.engine.mongorhino.adaptor.MaxKey)
        {
            return new MaxKey();
        }
        // MinKey -> MongoDB MinKey
        else if (jsVal instanceof com.torsalor.mongoshell.engine.mongorhino.adaptor.MinKey)
        {
            return new MinKey();
        }
        // NumberInt(JS Object) --> int
        else if (jsVal instanceof NumberInt)
        {
            return ((NumberInt) jsVal).getRealInt();
        }
        // NumberLong(JS Object) --> long
        else if (jsVal instanceof NumberLong)
        {
            return ((NumberLong) jsVal).getRealLong();
        }
        // NumberDecimal(JS Object) --> its decimal value
        else if (jsVal instanceof NumberDecimal)
        {
            return ((NumberDecimal) jsVal).getRealDecimal();
        }
        // Timestamp -> MongoDB BSON Timestamp
        else if (jsVal instanceof Timestamp )
        {
            Timestamp timestamp = (Timestamp)jsVal;
            // The time and increment values are cast to int to build the BSON timestamp.
            return new BsonTimestamp((int)timestamp.getT(),
              (int)timestamp.getI());
        }

        // ConsString --> String
        else if (jsVal instanceof ConsString)
        {
            // Rhino's concatenated strings are flattened to an ordinary Java String.
            return jsVal.toString();
        }

        // All other JS types --> used as is
        else
        {
            return jsVal;
        }
    }

    /**
     * Cheap check first: after trimming, only text starting with '{' or '[' is parsed, so "123" or
     * "abc" return false without parsing.
     */
    public static boolean isJsonDocument( String value)
    {
        value = value.trim();
        if (!value.startsWith("{") && !value.startsWith("["))
            return false;
        try
        {
            // Any parse failure is caught below and treated as not JSON, so "{bad" returns false.
            Tree node = JsonParser.parse(value, true);
            // A root node of type 0 is treated as a wrapper, and its first child is checked
            // instead.
            if (node.getType() == 0)
                node = node.getChild(0);

            // Only these two root node types count as a JSON document.
            if (node.getType() == UnqlLexer2.OBJECT || node.getType() == UnqlLexer2.ARRAY)
                return true;
        }
        catch (Exception ex)
        {
        }
        return false;
    }

    /**
     * Reads 8 bytes as a big-endian long. The 0xFF mask keeps a byte such as 0x80 from
     * sign-extending, which would otherwise set all the higher bits.
     */
    private static long bytesToLong(byte[] bytes)
    {
        long rval = 0;
        rval |= ((long) bytes[0] & 0xFF) << 56;
        rval |= ((long) bytes[1] & 0xFF) << 48;
        rval |= ((long) bytes[2] & 0xFF) << 40;
        rval |= ((long) bytes[3] & 0xFF) << 32;
        rval |= ((long) bytes[4] & 0xFF) << 24;
        rval |= ((long) bytes[5] & 0xFF) << 16;
        rval |= ((long) bytes[6] & 0xFF) << 8;
        rval |= ((long) bytes[7] & 0xFF);
        return rval;
    }

    /**
     * Decodes a UUID with the registry's UUID codec; on any failure it returns the text "Bad
     * UUID." instead, so callers receive either a UUID or a String.
     */
    public static Object decodeUuid(CodecRegistry codecRegistry,
                                    BsonReader    bsonReader,
                                    DecoderContext decoderContext)
    {
        try
        {
            Codec<UUID> codec = codecRegistry.get( UUID.class);
            return codec.decode( bsonReader, decoderContext);
        }
        catch( Exception ex)
        {
            return "Bad UUID.";
        }
    }

    public static String toJson(Map<String, Object> result)
    {
        // A null map gives an empty string rather than a JSON null.
        if (result == null)
          return "";
      return new MongoDocument(result).toJsonString();
    }

    /**
     * Rebuilds a document tree as MongoDocument and MongoList instances, recursing into nested
     * documents and ArrayLists. Other list types and all leaf values are put in as they are; a
     * null input gives null.
     */
    public static MongoDocument toMongoDocument(Document orgDocument)
    {
        MongoDocument newMongoDocument = null;

        if (orgDocument != null) {
            newMongoDocument = new MongoDocument();

            for (String key : orgDocument.keySet()) {
                Object o = orgDocument.get(key);

                if (o instanceof Document) {
                    MongoDocument newInnerMongoDocument = toMongoDocument((Document)o);
                    newMongoDocument.put(key, newInnerMongoDocument);
                }
                else if ( o instanceof ArrayList ) {
                    MongoList newMongoList = toMongoList((ArrayList)o);
                    newMongoDocument.put(key, newMongoList);
                }
                else {
                    newMongoDocument.put(key, o);
                }
            }
        }
        return newMongoDocument;
    }

    /**
     * Counterpart of toMongoDocument for lists; elements keep their order and a null input gives
     * null.
     */
    public static MongoList toMongoList(ArrayList orgList)
    {
        MongoList newMongoList = null;

        if (orgList != null) {
            newMongoList = new MongoList();

            for (Object o : orgList) {
                if (o instanceof Document) {
                    MongoDocument newInnerMongoDocument = toMongoDocument((Document)o);
                    newMongoList.add(newInnerMongoDocument);
                }
                else if ( o instanceof ArrayList ) {
                    MongoList newInnerMongoList = toMongoList((ArrayList)o);
                    newMongoList.add(newInnerMongoList);
                }
                else {
                    newMongoList.add(o);
                }
            }
        }

        return newMongoList;
    }

    /**
     * Returns a map representation of the document with the version attribute removed if present.
     *
     * @param document the document, or null.
     * @return the Map holding the document contents.
     */
    public static Map<String, Object> stripVersion(MongoDocument document)
    {
        if (document != null)
        {
            Map<String, Object> contents = document.toMap();
            // The key is removed only when its value is non-null, so a "version" key holding null
            // stays in the returned map.
            if (contents.get("version") != null)
                contents.remove("version");
            return contents;
        }
        return null;
    }

    /**
     * Builds a full collation option map for a locale, or null when the helper reports the locale
     * as empty. Every key starts at a default, and a few locales then override one setting.
     */
    public static Map<String, Object> collationOptions(String locale)
    {
        if (StringHelper.isNotEmpty(locale))
        {
            Map<String, Object> options = new LinkedHashMap<>();
            options.put("locale", locale);
            options.put("strength", 3);
            options.put("caseLevel", false);
            options.put("caseFirst", "off");
            options.put("numericOrdering", false);
            options.put("alternate", "non-ignorable");
            options.put("maxVariable", "punct");
            options.put("backwards", false);
            options.put("normalization", false);
            // The locales named in this condition get normalization switched on and none of the
            // per-locale overrides. For example, "da@collation=search" ends with normalization
            // true and caseFirst "off".
            if (    !locale.equals("as")             && !locale.equals("az@collation=search")  && !locale.equals("bn")
                 && !locale.equals("bn@collation=traditional") && !locale.equals("bs@collation=search")  && !locale.equals("ca@collation=search")
                 && !locale.equals("cs@collation=search")      && !locale.equals("da@collation=search")  && !locale.equals("de@collation=search")
                 && !locale.equals("el")             && !(locale.equals("es@collation=search") | locale.equals("fa"))  && !locale.equals("fa_AF")
                 && !locale.equals("fi@collation=search")      && !locale.equals("fo@collation=search")  && !locale.equals("gl@collation=search")
                 && !locale.equals("gu")             && !locale.equals("he")            && !locale.equals("he@collation=search")
                 && !locale.equals("hi")             && !locale.equals("hr@collation=search")  && !locale.equals("ig")
                 && !locale.equals("is@collation=search")      && !locale.equals("kl@collation=search")  && !locale.equals("km")
                 && !locale.equals("kn")             && !locale.equals("kn@collation=traditional") && !locale.equals("ko@collation=search")
                 && !locale.equals("ko@collation=searchjl")    && !locale.equals("kok")           && !locale.equals("mr")
                 && !locale.equals("my")             && !locale.equals("nb@collation=search")  && !locale.equals("nn@collation=search")
                 && !locale.equals("or")             && !locale.equals("pa") && !locale.equals("ps")          
                 && !locale.equals("se@collation=search")    && !locale.equals("si")            && !locale.equals("si@collation=dictionary")
                 && !locale.equals("sk@collation=search")    && !locale.equals("smn@collation=search") && !locale.equals("sr_Latn@collation=search")
                 && !locale.equals("sv@collation=search")    && !locale.equals("ta")            && !locale.equals("te")
                 && !locale.equals("tr@collation=search")    && !locale.equals("vi")            && !locale.equals("vi@collation=traditional")
                 && !locale.equals("yi")             && !locale.equals("yi@collation=search") && !locale.equals("yo"))
            {
                // Outside that group, "da" and "mt" sort upper case first, "fr_CA" compares
                // accents backwards and "th" uses shifted alternate handling; every other locale
                // keeps all defaults.
                if (locale.equals("da") || locale.equals("mt"))
                    options.put("caseFirst", "upper");
                else if (locale.equals("fr_CA"))
                    options.put("backwards", true);
                else if (locale.equals("th"))
                    options.put("alternate", "shifted");
            }
            else
                options.put("normalization", true);
            return options;
        }
        return null;
    }
}
