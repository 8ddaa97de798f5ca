package fuck;

import com.torsalor.querybuilder.databindings.DBContextData;
import com.torsalor.querybuilder.model.QBModel;
import com.torsalor.querybuilder.model.QBObjectType;
import com.torsalor.querybuilder.model.state.StateManager;

import java.sql.Connection;

/**
 * The database and schema a Query Builder query works in, on its connection source.
 */
public interface DbContext {
    ConnectionSource getConnectionSource();

    QBModel getModel();

    DatabaseDialect getSession();

    Connection getConnection();

    String getDatabase();

    String getSchema();

    DBContextData toDbContextData();

    StateManager getStateManager();

    void close();

    QBObjectType getObjectType();
}
