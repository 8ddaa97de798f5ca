package fuck;

import com.torsalor.openapi.rdbms.schema.AQXmlSchemaCollection;

/** The AQXmlSchemaCollection a script gets from the metadata API. */
final class XmlSchemaCollectionImpl extends ApiObjectImpl<XmlSchemaCollectionInfo> implements AQXmlSchemaCollection {
    XmlSchemaCollectionImpl(ApiMetadataSource source, XmlSchemaCollectionInfo info) {
        super(source, null, null, info);
    }
}
