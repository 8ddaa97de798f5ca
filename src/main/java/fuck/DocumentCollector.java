package fuck;

import com.mongodb.Block;

import java.util.Map;

import org.bson.Document;

/** Adds the field types of each sampled document to the ones already found. */
final class DocumentCollector implements Block<Document> {
    private final Map<String, String> values;

    DocumentCollector(Map<String, String> values) {
        this.values = values;
    }

    @Override
    public void apply(Document doc) {
        MongoUtils.collectTypes("", doc, values);
    }
}
