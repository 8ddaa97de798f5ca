/*
 * Catalog schema node whose children come from its SchemaLoader, which adds schema nodes for this
 * node's schema to the list it is given.
 */
package fuck;

import java.util.ArrayList;

final class SchemaTreeNode extends CatalogSchemaNode {

	final SchemaLoader schemaLoader;
	SchemaTreeNode(SchemaLoader schemaLoader, String title) {
		super(title);
		this.schemaLoader = schemaLoader;
	}

	@Override
	public final void populate(ArrayList nodes) {
		this.schemaLoader.addSchemaNodes(nodes, true, this.getSchema());
	}
}
