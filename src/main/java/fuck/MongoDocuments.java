package fuck;

import com.torsalor.jdbc.common.mongodb.MongoDocument;

import java.util.Map;

/**
 * MongoDB document helpers the metadata loaders use; MongoDocumentUtils is another name for it.
 */
public class MongoDocuments {

    /** MongoUtils.stripVersion. */
    public static Map<String, Object> stripVersion(MongoDocument document) {
        return MongoUtils.stripVersion(document);
    }
}
