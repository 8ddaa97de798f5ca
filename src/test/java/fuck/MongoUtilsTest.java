/*
 * Exercises the static helpers of MongoUtils, along with DocumentCollector and MongoListCodec, on
 * small hand-built inputs. The tests cover unwinding array fields into rows, resolving dotted
 * paths, slicing pages, naming value types, turning shell-style command literals and scripted
 * JavaScript values into driver values, choosing collation options by locale, recognising JSON
 * text and round-tripping lists through BSON. The helpers call and s build the command-literal
 * trees that toMongoValue walks. Only the JavaScript test holds global state: a script Context
 * that must be entered first and exited in a finally block.
 */
package fuck;

import com.torsalor.jdbc.common.mongodb.MD5;
import com.torsalor.jdbc.common.mongodb.MongoList;
import com.torsalor.jdbc.common.mongodb.MongoNoValue;
import com.torsalor.mongoshell.engine.mongorhino.adaptor.BinData;
import com.torsalor.mongoshell.engine.mongorhino.adaptor.NumberLong;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.regex.Pattern;

import org.bson.BsonArray;
import org.bson.BsonDocument;
import org.bson.BsonDocumentReader;
import org.bson.BsonDocumentWriter;
import org.bson.BsonInt32;
import org.bson.BsonNull;
import org.bson.BsonString;
import org.bson.BsonTimestamp;
import org.bson.Document;
import org.bson.codecs.BsonTypeClassMap;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.EncoderContext;
import org.bson.codecs.configuration.CodecRegistry;
import org.bson.types.Binary;
import org.bson.types.Decimal128;
import org.bson.types.MinKey;
import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

import static org.junit.jupiter.api.Assertions.*;

/** MongoDB helpers on documents and values: unwinding, paths, pages, type names, shell and command literals. */
class MongoUtilsTest {

    /**
     * Builds a command-literal node whose parameters are copied into a fresh ArrayList, so the
     * node holds a resizable list independent of the varargs array.
     */
    static FunctionCall call(String name, Object... params) {
        return new FunctionCall(name, new ArrayList<>(Arrays.asList(params)));
    }

    static StringValue s(String text) {
        return new StringValue(text);
    }

    @Test
    void unwindGivesOneDocumentPerCombinationOfArrayElements() {
        // Two arrays of 2 and 3 elements give 2 x 3 = 6 rows, the first pairing the first element
        // of each array.
        Document doc = new Document("a", Arrays.asList(1, 2)).append("b", Arrays.asList(3, 4, 5));
        Queue<Document> rows = MongoUtils.unwind(doc, 0);
        assertEquals(6, rows.size());
        assertEquals("{a=1, b=3}", new LinkedHashMap<>(rows.peek()).toString());
        // Unwinding builds new documents and leaves the source arrays untouched.
        assertEquals(Arrays.asList(1, 2), doc.get("a"));
        // With 4 as the second argument only 4 of the 6 rows come back.
        assertEquals(4, MongoUtils.unwind(doc, 4).size());
        // Array elements that are documents are unwound too: the first element's t yields rows for
        // x and y, and the second element's empty t still yields one row, so 2 + 1 = 3.
        Document nested = new Document("o", Arrays.asList(new Document("t", Arrays.asList("x", "y")), new Document("t", new ArrayList<>())));
        assertEquals(3, MongoUtils.unwind(nested, 0).size());
    }

    @Test
    void pathsFollowDocumentsListIndexesAndDottedKeys() {
        Document doc = new Document("a", new Document("b", 7)).append("l", Arrays.asList(new Document("n", "x"))).append("d.k", 1);
        assertEquals(7, MongoUtils.getPath("a.b", doc));
        assertEquals(new Document("n", "x"), MongoUtils.getPath("l.0", doc));
        assertEquals("x", MongoUtils.getPath("l.0.n", doc));
        // Index 1 of a one-element list gives the MongoNoValue marker rather than null or an
        // exception.
        assertSame(MongoNoValue.INSTANCE, MongoUtils.getPath("l.1", doc));
        // With the third argument true, a non-numeric segment on a list is looked up in its
        // document elements, so l.n finds x.
        assertEquals("x", MongoUtils.getPath("l.n", doc, true));
        // A key that itself contains a dot is matched whole, so d.k reaches the top-level value 1.
        assertEquals(1, MongoUtils.getPath("d.k", doc));
        assertSame(MongoNoValue.INSTANCE, MongoUtils.getPath("a.c", doc));
        // Descending into a scalar, such as the 7 at a.b, also gives MongoNoValue.
        assertSame(MongoNoValue.INSTANCE, MongoUtils.getPath("a.b.c", doc));
    }

    @Test
    void pagesAreClampedAndBadBoundsRejected() throws SQLException {
        List<Integer> list = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7);
        // Of eight elements, a page starting at 5 that asks for 10 is cut at the end, leaving 5,
        // 6, 7; a start of 9 lies past the end and gives an empty list rather than an error.
        assertEquals(Arrays.asList(5, 6, 7), MongoUtils.paginate(list, 5, 10));
        assertTrue(MongoUtils.paginate(list, 9, 2).isEmpty());
        // Negative bounds raise SQLException.
        assertThrows(SQLException.class, () -> MongoUtils.paginate(list, -1, 2));
        assertThrows(SQLException.class, () -> MongoUtils.paginate(list, 2, -1));
    }

    @Test
    void typeNamesAndSqlTypes() {
        assertEquals("ObjectId", MongoUtils.typeName(new ObjectId()));
        // A Long is named integer, not long.
        assertEquals("integer", MongoUtils.typeName(5L));
        // The list mixes a string and an integer yet is named array[string], so the element name
        // does not describe every element.
        assertEquals("array[string]", MongoUtils.typeName(Arrays.asList("a", 1)));
        assertEquals("record", MongoUtils.typeName(new Document()));
        // MongoNoValue, the missing-path marker, has no type name.
        assertEquals("<unknown>", MongoUtils.typeName(MongoNoValue.INSTANCE));
        assertEquals("binary", MongoUtils.typeName(new Binary(new byte[1])));
        // UUIDs map to BINARY and documents to STRUCT.
        assertEquals(java.sql.Types.BINARY, MongoUtils.sqlType(UUID.randomUUID()));
        assertEquals(java.sql.Types.STRUCT, MongoUtils.sqlType(new Document()));
        Map<String, String> types = new LinkedHashMap<>();
        // DocumentCollector records one type per dotted path in visit order; an array of documents
        // is named array[record], and its elements' fields appear under the array's path without
        // an index, as t.n.
        new DocumentCollector(types).apply(new Document("t", Arrays.asList(new Document("n", 1))).append("r", new Document("s", "x")));
        assertEquals("{t=array[record], t.n=integer, r=record, r.s=string}", types.toString());
    }

    @Test
    void commandLiteralsBecomeMongoValues() {
        // A UUID literal takes 32 hex digits without dashes and splits them 8-4-4-4-12; four
        // digits are rejected.
        assertEquals(UUID.fromString("0123abcd-0000-1111-2222-333344445555"),
                MongoUtils.toMongoValue(call("UUID", s("0123abcd000011112222333344445555")), null));
        assertThrows(SQLException.class, () -> MongoUtils.toMongoValue(call("UUID", s("0123")), null));
        // Function names match regardless of case, as the lowercase objectid shows.
        assertEquals(new ObjectId("5f1d7a2b9c8e4d3f2a1b0c9d"), MongoUtils.toMongoValue(call("objectid", s("5f1d7a2b9c8e4d3f2a1b0c9d")), null));
        // NumberDecimal takes a number or a numeric string.
        assertEquals(Decimal128.parse("1.5"), MongoUtils.toMongoValue(call("NumberDecimal", 1.5), null));
        assertEquals(Decimal128.parse("2.5"), MongoUtils.toMongoValue(call("NumberDecimal", s("2.5")), null));
        assertEquals(12L, MongoUtils.toMongoValue(call("NumberLong", s("12")), null));
        assertArrayEquals(new byte[] {1, (byte) 0xff}, ((Binary) MongoUtils.toMongoValue(call("HexData", s("01ff")), null)).getData());
        assertTrue(MongoUtils.toMongoValue(call("MD5", s("00ff")), null) instanceof MD5);
        // DBRef needs string arguments; a numeric id is rejected.
        assertEquals(new com.mongodb.DBRef("c", "1"), MongoUtils.toMongoValue(call("DBRef", s("c"), s("1")), null));
        assertThrows(SQLException.class, () -> MongoUtils.toMongoValue(call("DBRef", s("c"), 1), null));
        // MinKey takes no argument, and MaxKey given one is rejected.
        assertTrue(MongoUtils.toMongoValue(call("MinKey"), null) instanceof MinKey);
        assertThrows(SQLException.class, () -> MongoUtils.toMongoValue(call("MaxKey", 1), null));
        // BSONTimeStamp takes seconds, as a string or a number, plus an increment; 3000000000,
        // above 2147483647, is rejected, and a single argument is too few.
        assertEquals(new BsonTimestamp(42, 3), MongoUtils.toMongoValue(call("BSONTimeStamp", s("42"), 3), null));
        assertThrows(SQLException.class, () -> MongoUtils.toMongoValue(call("BSONTimeStamp", 3000000000L, 1), null));
        assertThrows(SQLException.class, () -> MongoUtils.toMongoValue(call("BSONTimeStamp", 1), null));
        // An unknown function name raises SQLException.
        assertThrows(SQLException.class, () -> MongoUtils.toMongoValue(call("Foo"), null));
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("a", new ArrayList<>(Arrays.asList(s("x"), call("NumberLong", s("1")))));
        // A map becomes a Document, with the literals inside its nested lists converted.
        assertEquals("{a=[x, 1]}", new LinkedHashMap<>((Document) MongoUtils.toMongoValue(map, null)).toString());
        // The conversion writes back into the caller's list, replacing the NumberLong call with
        // 1L.
        assertEquals(1L, ((List<?>) map.get("a")).get(1));
    }

    @Test
    void shellValuesBecomeDriverValues() {
        // Rhino needs an entered Context on this thread before evaluating; the finally block exits
        // it even when an assertion fails.
        Context cx = Context.enter();
        try {
            Scriptable scope = cx.initStandardObjects();
            Object js = cx.evaluateString(scope, "({a: [1, 'x' + 'y'], r: /ab+c/i, d: new Date(0), o: {n: null}})", "t", 1, null);
            // Converted with false, the script object becomes a Document: its array becomes a
            // MongoList, the concatenation becomes the Java string xy, flag i becomes
            // CASE_INSENSITIVE and new Date(0) becomes the epoch.
            Document doc = (Document) MongoUtils.convertJsValue(js, false);
            List<?> a = (List<?>) doc.get("a");
            assertTrue(a instanceof MongoList);
            assertEquals("xy", a.get(1));
            assertEquals(Pattern.CASE_INSENSITIVE, ((Pattern) doc.get("r")).flags());
            assertEquals(new Date(0), doc.get("d"));
            assertTrue(doc.get("o") instanceof Document);
        } finally {
            Context.exit();
        }
        // The first 8 bytes end in 1 and the last 8 end in 2.
        byte[] bytes = {0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 2};
        // Subtype 4 with true reads each half big-endian, giving UUID(1, 2).
        assertEquals(new UUID(1, 2), MongoUtils.convertJsValue(new BinData(4, bytes), true));
        // Subtype 3 with false reverses the bytes of each half, so each trailing byte becomes the
        // top byte: 1 << 56 and 2 << 56.
        assertEquals(new UUID(1L << 56, 2L << 56), MongoUtils.convertJsValue(new BinData(3, bytes), false));
        // Subtype 5 becomes MD5, and a NumberLong wrapper becomes a plain Long.
        assertTrue(MongoUtils.convertJsValue(new BinData(5, bytes), true) instanceof MD5);
        assertEquals(7L, MongoUtils.convertJsValue(new NumberLong(7), true));
    }

    @Test
    void collationOptionsFollowTheLocale() {
        // An empty locale gives null, not an empty map; other locales set the options their
        // collation needs, such as caseFirst upper for da or backwards for fr_CA.
        assertNull(MongoUtils.collationOptions(""));
        assertEquals("upper", MongoUtils.collationOptions("da").get("caseFirst"));
        assertEquals(true, MongoUtils.collationOptions("fr_CA").get("backwards"));
        assertEquals("shifted", MongoUtils.collationOptions("th").get("alternate"));
        // el carries two options at once: normalization true and strength 3.
        Map<String, Object> el = MongoUtils.collationOptions("el");
        assertEquals(true, el.get("normalization"));
        assertEquals(3, el.get("strength"));
    }

    @Test
    void jsonDocumentsAreRecognised() {
        // Leading spaces, unquoted keys, single quotes and calls such as ObjectId are accepted,
        // and a top-level array counts too.
        assertTrue(MongoUtils.isJsonDocument(" {a: 1, b: [ObjectId(\"x\"), {c: 'd'}]}"));
        assertTrue(MongoUtils.isJsonDocument("[1, 2]"));
        // An unclosed brace, text after the closing brace and a bare word are rejected.
        assertFalse(MongoUtils.isJsonDocument("{a: 1"));
        assertFalse(MongoUtils.isJsonDocument("{a: 1} x"));
        assertFalse(MongoUtils.isJsonDocument("a"));
    }

    @Test
    void listCodecWritesAndReadsAnArray() {
        // The registry holds codecs for BsonValue types and plain Java values, enough for these
        // elements; the third codec argument passes every value through unchanged.
        CodecRegistry registry = org.bson.codecs.configuration.CodecRegistries.fromProviders(new org.bson.codecs.BsonValueCodecProvider(),
                new org.bson.codecs.ValueCodecProvider());
        MongoListCodec codec = new MongoListCodec(registry, new BsonTypeClassMap(), value -> value);
        MongoList<Object> list = new MongoList<>();
        list.add(new BsonInt32(1));
        list.add(new BsonString("x"));
        BsonDocument doc = new BsonDocument();
        // A BsonDocumentWriter accepts a value only under a name inside a document, so the list is
        // written as field l of a wrapper document.
        BsonDocumentWriter writer = new BsonDocumentWriter(doc);
        writer.writeStartDocument();
        writer.writeName("l");
        codec.encode(writer, list, EncoderContext.builder().build());
        writer.writeEndDocument();
        assertEquals(new BsonArray(Arrays.asList(new BsonInt32(1), new BsonString("x"))), doc.get("l"));
        BsonDocumentReader reader = new BsonDocumentReader(doc);
        // The reader is moved onto the value of l before decoding, mirroring the writer.
        reader.readStartDocument();
        reader.readName();
        MongoList<Object> decoded = codec.decode(reader, DecoderContext.builder().build());
        // BsonInt32 and BsonString decode to a plain Integer and String.
        assertEquals(Arrays.asList(1, "x"), decoded);
        // a decoded list, of plain values and a null, is written and read again
        decoded.add(null);
        doc = new BsonDocument();
        writer = new BsonDocumentWriter(doc);
        writer.writeStartDocument();
        writer.writeName("l");
        codec.encode(writer, decoded, EncoderContext.builder().build());
        writer.writeEndDocument();
        // Plain values and null now encode as BsonInt32, BsonString and BsonNull.
        assertEquals(new BsonArray(Arrays.asList(new BsonInt32(1), new BsonString("x"), BsonNull.VALUE)), doc.get("l"));
        reader = new BsonDocumentReader(doc);
        reader.readStartDocument();
        reader.readName();
        assertEquals(Arrays.asList(1, "x", null), codec.decode(reader, DecoderContext.builder().build()));
    }
}
