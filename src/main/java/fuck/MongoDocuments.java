package fuck;

import com.torsalor.jdbc.common.mongodb.MongoDocument;

import java.util.Map;

/**
 * MongoDB document helpers the metadata loaders use; MongoDocumentUtils is another name for it.
 * MongoUtils (not yet in the build) holds the same stripVersion.
 */
public class MongoDocuments {

    /** The document's fields without a non-null "version" entry, or null for no document. */
    public static Map<String, Object> stripVersion(MongoDocument document) {
        if (document == null)
            return null;
        Map<String, Object> contents = document.toMap();
        if (contents.get("version") != null)
            contents.remove("version");
        return contents;
    }
}
