package fuck;

import com.torsalor.openapi.rdbms.schema.AQXmlSchemaCollection;

/** The AQXmlSchemaCollection a script gets from the metadata API. */
final class XmlSchemaCollectionImpl extends ApiObjectImpl<XmlSchemaCollectionInfo> implements AQXmlSchemaCollection {
    XmlSchemaCollectionImpl(MetadataSource2 source, XmlSchemaCollectionInfo info) {
        super(source, null, null, info);
    }
}
