package fuck;

/** Another name of {@link DependencyQueryBuilder}: the dependency query builders that SchemaMetadataQueries inherits. */
public class MetadataQueryBase extends DependencyQueryBuilder {
}
