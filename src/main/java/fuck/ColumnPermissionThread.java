/*
 * Wraps a background job whose task is a ColumnPermissionLoader. The loader is built from the
 * connection, object and grantee values stored in the base class.
 */
package fuck;

import java.awt.Component;
import java.sql.Connection;

public final class ColumnPermissionThread extends ColumnPermissionBase
	{
		public ColumnPermissionThread(Component component, int dbType, DatabaseDialect dialect, Connection connection, ColumnSpec subtype, String database, String schema, String table, String grantee, int objectKind, boolean isView, boolean isFunction)
			{
				// The base constructor takes more values than this class has parameters for; those
				// extra slots are passed as null.
				super(component, dbType, dialect, connection, subtype, null, database, schema, table, null, grantee, objectKind, null, null, null, null, null, null, isView, isFunction, null, "DB2iColumnPermissionThread");
			}


	@Override
	public final BackgroundTask createTask()
		{
			return new ColumnPermissionLoader( getComponent(), getDbType(), getDialect(), getConnection(), getSubtype(), getDatabase(), getSchema(), getTable(), getGrantee(), getObjectKind(), isView(), isFunction() );
		}


	public final ColumnPermissionLoader getLoader()
		{
			BackgroundTask task;
			
			// Returns null until a task exists. The cast assumes the task came from createTask.
			if( (task = getTask()) == null )
				return null;
			
			return (ColumnPermissionLoader)task;
		}
	
	}
