package fuck;

/** Another name of {@link Boer}: the dependency query builders that SchemaMetadataQueries inherits. */
public class MetadataQueryBase extends Boer {
}
