/*
 * Represents a catalog in the database object tree and supplies its children on demand.
 * loadChildren asks the connection's dialect whether schemas exist: if they do, it lists the
 * schema names through DatabaseQueries and adds one SchemaTreeNode per name; if not, it adds the
 * object folders directly. addSchemaNodes runs the same folder-building step with a schema
 * supplied by the caller. The first element of the schema path is kept as _schema and passed to
 * the procedure, function, trigger and event folders.
 */
package fuck;

import com.common.ui.tree.AbstractCatalogNode;

import java.util.ArrayList;

public final class CatalogNode extends AbstractCatalogNode implements SchemaLoader {
    private String[] schemaPath;
    /**
     * Stays the empty string when the constructor receives a null schema path.
     */
    private String _schema = "";

    public CatalogNode(String[] schemaPath, String database) {
        super(database);
        this.database = database;
        this.schemaPath = schemaPath;
        if (this.schemaPath != null) {
            // A non-null schemaPath must have at least one element, because element 0 is read
            // without a length check.
            this._schema = this.schemaPath[0];
        }
    }

    @Override
    public final String getSchema() {
        return _schema;
    }

    @Override
    public final void loadChildren(ArrayList children) {
        DatabaseDialect dialect = getDialect();
        // With schema support, the children are schema nodes and the folders appear one level
        // lower; without it, the folders hang directly under the catalog.
        if (dialect.isSchemaSupported()) {
            for (String name : DatabaseQueries.listSchemas(dialect, getConnection(), getDatabase())) {
                SchemaTreeNode schema = new SchemaTreeNode(this, name);
                children.add(schema);
            }
        } else {
            //no schemas, so the object folders are added directly
            addChildren(children, false, null);
        }
    }

    @Override
    public final boolean isSortingEnabled() {
        // Schema lists are always sorted; in other cases the base class decides.
        if (getDialect().isSchemaSupported()) {
            return true;
        }
        return super.isSortingEnabled();
    }

    @Override
    public final void addSchemaNodes(ArrayList children, boolean includeSchemaInName, String schema) {
        addChildren(children, includeSchemaInName, schema);
    }

    /**
     * Adds a folder node for every object folder the dialect supports.
     *
     * @param children list to add children
     */
    protected final void addChildren(ArrayList children, boolean includeSchemaInName, String schema) {

        DatabaseDialect dialect = getDialect();
        // When true, each folder that takes a schema receives the caller's schema.
        // SystemTablesFolder and SystemViewsFolder never receive one. Procedures, functions,
        // triggers and events get both the catalog's own _schema and the given schema.
        if (includeSchemaInName) {
            if (dialect.supports(TablesFolder.NAME)) {
                children.add(new TablesFolder(schema));
            }

            if (dialect.supports(SystemTablesFolder.NAME)) {
                children.add(new SystemTablesFolder());
            }

            if (dialect.supports(ViewsFolder.NAME)) {
                children.add(new ViewsFolder(schema));
            }

            if (dialect.supports(SystemViewsFolder.NAME)) {
                children.add(new SystemViewsFolder());
            }
            if (dialect.supports(SynonymsFolder.NAME)) {
                children.add(new SynonymsFolder(schema, null));
            }
            if (dialect.supports(ProceduresFolder.NAME)) {
                children.add(new ProceduresFolder(true, this._schema, null, schema));
            }
            if (dialect.supports(FunctionsFolder.NAME)) {
                children.add(new FunctionsFolder(true, this._schema, null, schema));
            }
            if (dialect.supports(IndexesFolder.NAME)) {
                children.add(new IndexesFolder(schema));
            }
            if (dialect.supports(TriggersFolder.NAME)) {
                children.add(new TriggersFolder(this._schema, schema));
            }
            if (dialect.supports(EventsFolder.NAME)) {
                children.add(new EventsFolder(this._schema, schema));
            }
        } else {
            // In this branch no caller schema is passed, so the folders are built from their
            // shorter constructors; procedures, functions, triggers and events still receive
            // _schema.
            if (dialect.supports(TablesFolder.NAME)) {
                children.add(new TablesFolder());
            }

            if (dialect.supports(SystemTablesFolder.NAME)) {
                children.add(new SystemTablesFolder());
            }

            if (dialect.supports(ViewsFolder.NAME)) {
                children.add(new ViewsFolder());
            }

            if (dialect.supports(SystemViewsFolder.NAME)) {
                children.add(new SystemViewsFolder());
            }
            if (dialect.supports(SynonymsFolder.NAME)) {
                children.add(new SynonymsFolder(null, null));
            }
            if (dialect.supports(ProceduresFolder.NAME)) {
                children.add(new ProceduresFolder(true, this._schema, null));
            }
            if (dialect.supports(FunctionsFolder.NAME)) {
                children.add(new FunctionsFolder(true, this._schema, null));
            }
            if (dialect.supports(IndexesFolder.NAME)) {
                children.add(new IndexesFolder());
            }
            if (dialect.supports(TriggersFolder.NAME)) {
                children.add(new TriggersFolder(this._schema));
            }
            if (dialect.supports(EventsFolder.NAME)) {
                children.add(new EventsFolder(this._schema));
            }
        }
    }

    @Override
    public final String scriptCREATE() {
        return ScriptGenerator.generate(this, false);
    }

    @Override
    public final void refresh() {
        // Only a catalog with schema support reloads its children; otherwise refresh does nothing.
        if (getDialect().isSchemaSupported()) {
            reloadChildren();
        }
    }
}
