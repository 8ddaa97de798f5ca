package fuck;

import com.torsalor.querybuilder.model.QBModel;

import java.sql.Connection;

/**
 * Where a Query Builder context gets its model, server kind, connection and names.
 */
public interface ConnectionSource {
    String getDatabase();

    String getSchema();

    QBModel getModel();

    DatabaseDialect getSession();

    Connection getConnection();
}
