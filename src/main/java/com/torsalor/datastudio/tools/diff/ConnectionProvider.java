package com.torsalor.datastudio.tools.diff;

import fuck.DatabaseDialect;

import java.sql.Connection;

import javax.swing.JPanel;

/**
 * An object that owns and provides access to a SQL connection. Note that it may not be open, it may not even have
 * loaded the correct parameters from settings yet at this point.
 */
public interface ConnectionProvider {
    /**
     * Takes an existing connection along with its settings, names and panel. The connection may
     * still be closed and its settings not yet loaded.
     */
    void connect(DatabaseDialect connectionSettings, Connection connection, String databaseName, String schemaName, JPanel panel);
    DatabaseDialect getConnectionSettings();
    Connection getConnection();
    boolean isConnected();
    void closeConnection();
    void reset();
    
    String getDatabaseName();
    void setDatabaseName(String str);
    
    String getSchema();

    void setSchema(String str);
    
    JPanel getPanel();

    boolean isLoaded();
}
