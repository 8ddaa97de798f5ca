/*
 * Browser folder of system views. getQuery chooses a catalog query by dialect version. createNode
 * turns each result row into a system view node when the dialect accepts its first two columns.
 * createTableModel loads system views through CatalogLoader into a TablesTableModel, and the popup
 * menu comes from PopupMenus.
 */
package fuck;

import com.common.ui.tree.BrowserNode;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class PgViewsNode extends QueryFolderNode {

	public static final String NAME;

	public PgViewsNode() {
		super(PgViewsNode.NAME);
	}

	@Override
	public final String toString() {
		return PgViewsNode.NAME;
	}

	@Override
	public final String getQuery() {
		// The newer query keeps only views in the pg_catalog and information_schema schemas. The
		// older one returns viewowner as its first column, so createNode then receives the owner
		// where it otherwise receives the schema name.
		if (this.getDialect().isVersionAtLeast(4, DatabaseDialect.VERSION_FAMILY)) {
			return "SELECT schemaname, viewname, viewowner FROM pg_catalog.PG_VIEWS where schemaname = 'pg_catalog' or schemaname = 'information_schema' order by schemaname, viewname";
		}
		return "SELECT viewowner, viewname, viewowner FROM PG_VIEWS where viewname LIKE 'pg_%' order by viewname";
	}

	@Override
	public final BrowserNode createNode(final ResultSet set) {
		final String s = "";
		final String s2 = "";
		final String s3 = "";
		final String s4;
		final String s5;
		try {
			// A failed read or a non-String value is caught below, logged, and produces no node.
			s4 = (String) set.getObject(1);
			s5 = (String) set.getObject(2);
			final String s6 = (String) set.getObject(3);
		} catch (Exception e) {
			log.error(e);
			return null;
		}
		// Rows without a view name are skipped.
		if (s5 == null) {
			return null;
		}
		final DatabaseDialect dialect;
		if ((dialect = this.getDialect()).accepts(ObjectType.SystemViews, s4, s5)) {
			// A server at most at the VERSION_FAMILY version gets SystemViewNode; a later one gets the legacy node.
			if (dialect.isVersionAtLeast(DatabaseDialect.AT_MOST, DatabaseDialect.VERSION_FAMILY)) {
				return new SystemViewNode(s4, s5);
			}
			return new LegacySystemViewNode(s4, s5);
		} else {
			return null;
		}
	}

	@Override
	public final TableModel createTableModel() {
		final CatalogResult result = CatalogLoader.load(this.getDialect(), this.getConnection(), this.getDatabase(), null, true, true, CatalogLoader.SYSTEM_VIEWS);
		final ArrayList list = new ArrayList<>(result.getTables());
		return new TablesTableModel(list);
	}

	@Override
	public final JPopupMenu createPopupMenu(final MenuContext menuContext) {
		return PopupMenus.systemViewsMenu(this, menuContext);
	}

	static {
		NAME = CommonStrings.SYSTEM_VIEWS;
	}
}
