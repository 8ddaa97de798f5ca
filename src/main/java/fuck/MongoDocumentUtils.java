package fuck;

/** Another name for MongoDocuments. */
public class MongoDocumentUtils extends MongoDocuments {
}
