/*
 * BSON codec that reads and writes a MongoList as a BSON array. Decoding walks the array elements
 * and maps each BSON type to a Java class through the BsonTypeClassMap. It decodes each element
 * with that class's registered codec and passes the result through the transformer. Encoding looks
 * up a codec by each element's runtime class. Nulls are handled directly on both paths, and the
 * Codec interface methods delegate to decodeList and encodeList.
 */
package fuck;

import com.torsalor.jdbc.common.mongodb.MongoList;

import org.bson.BsonReader;
import org.bson.BsonType;
import org.bson.BsonValue;
import org.bson.BsonWriter;
import org.bson.Transformer;
import org.bson.codecs.BsonTypeClassMap;
import org.bson.codecs.Codec;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.EncoderContext;
import org.bson.codecs.configuration.CodecRegistry;

public final class MongoListCodec implements Codec
{
    private final CodecRegistry codecRegistry;
    private final BsonTypeClassMap bsonTypeClassMap;
    private final Transformer     transformer;

    public MongoListCodec(final CodecRegistry codecRegistry, final BsonTypeClassMap bsonTypeClassMap, final Transformer transformer)
    {
        this.codecRegistry    = codecRegistry;
        this.bsonTypeClassMap = bsonTypeClassMap;
        this.transformer      = transformer;
    }

    public final MongoList decodeList(final BsonReader reader, final DecoderContext decoderContext)
    {
        MongoList<Object> list = new MongoList<>();
        reader.readStartArray();
        // readBsonType advances to the next element and reports END_OF_DOCUMENT at the array's
        // end, so an empty array yields an empty list.
        while (reader.readBsonType() != BsonType.END_OF_DOCUMENT)
        {
            BsonType  type  = reader.getCurrentBsonType();
            // Null elements are consumed with readNull and stored as null, so list positions stay
            // aligned with array indexes.
            if (type == BsonType.NULL)
            {
                reader.readNull();
                list.add(null);
                continue;
            }
            // Nested arrays and documents take this same path, so how they decode depends on the
            // class the type map gives and the codec the registry holds for it.
            Codec<?>  codec = this.codecRegistry.get(this.bsonTypeClassMap.get(type));

            // Every non-null decoded value passes through the transformer before it is stored.
            Object value = this.transformer.transform(codec.decode(reader, decoderContext));
            list.add(value);
        }
        reader.readEndArray();
        return list;
    }

    @SuppressWarnings("unchecked")
    public final void encodeList(final BsonWriter writer, MongoList list, final EncoderContext encoderContext)
    {
        Codec<Object> codec;

        writer.writeStartArray();
        // Null elements are written as BSON null. Each other one is encoded in a child context with the codec
        // registered for its runtime class.
        for (Object value : (MongoList<Object>)list)
        {
            if (value == null)
            {
                writer.writeNull();
                continue;
            }
            // The lookup is by exact runtime class, so elements of one list may each use a
            // different codec.
            codec = (Codec<Object>)this.codecRegistry.get(value.getClass());
            encoderContext.encodeWithChildContext(codec, writer, value);
        }
        writer.writeEndArray();
    }

    @Override
    public Class<MongoList> getEncoderClass()
    {
        return MongoList.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void encode(final BsonWriter writer, Object value, final EncoderContext encoderContext)
    {
        encodeList(writer, (MongoList)value, encoderContext);
    }

    @Override
    public MongoList decode(final BsonReader reader, final DecoderContext decoderContext)
    {
        return decodeList(reader, decoderContext);
    }
}
