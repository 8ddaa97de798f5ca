/*
 * Writes a connection's settings to a properties file named after the connection, inside a data
 * directory. saveConnection collects the common fields under connection.* keys, lets the
 * connection add its own through storeProperties, then passes the set to PropertiesStore.save at
 * the path from getConnectionFilePath. With a null directory or connection, the path is null and
 * the save returns early.
 */
package fuck;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

public final class ConnectionFileStore
	{
	
	
    /**
     * Returns the path of the connection settings file.
     *
     */
    public static String getConnectionFilePath(String dataDir, DatabaseDialect conn)
    {
    	String fileName = null;
    	// Example: the directory /data and a connection named prod give /data/prod.conn on a
    	// system whose separator is a slash.
    	if( (dataDir != null) && (conn != null) )
        	fileName = dataDir + File.separator + conn.getName() + ".conn";
    	
        return fileName;
    }


    /**
     * Helper method used to save the connection's settings to a file.
     */
    public static void saveConnection(String dataDir, DatabaseDialect conn)
        throws IOException
    {
    	if( (dataDir == null) || (conn == null) )
    		return;
    	
    	// Properties is a Hashtable and rejects null values with NullPointerException, so each
    	// getter below must return a value. Only the object filters are replaced by an empty
    	// string when null.
    	Properties props = new Properties();
        
        // The password is encoded before the save-password check. The file gets the encoded form
        // only when saving is on, and an empty string otherwise.
        String passwrd = PasswordEncoder.getInstance().encode( conn.getPassword() );
        
        if (conn.getSavePassword())
        	{
        		props.put("connection.savepassword", "true");
        		props.put("connection.password", passwrd);
        	}
        	else
        	{
        		props.put("connection.savepassword", "false");
        		props.put("connection.password", "");
        	}
        
        props.put("connection.username", conn.getUsername() );
        props.put("connection.host", conn.getHost() );
        props.put("connection.port", conn.getPort() );
        props.put("connection.database", conn.getDatabase() );
        props.put("connection.sid", conn.getSid() );
        props.put("connection.oraconntype", conn.getOracleConnectionType() );
        props.put("connection.role", conn.getRole() );
        props.put("connection.rdbms", conn.getRdbms() );
        
        //Store the driver properties
        props.put("connection.driverproperties", conn.getDriverProperties() );
        
        props.put("connection.charset", conn.getCharset() );
        
        //Script mount points
        props.put("connection.scriptmount", conn.getScriptMount() );
        
        props.put("connection.servertype", conn.getServerType() );
        
        if (conn.isIncludeAllSchemas())
        	props.put("connection.includeallschemas", "true");
    	else
        	props.put("connection.includeallschemas", "false");
        
        props.put("connection.schemainclusion", conn.getSchemaInclusion());
        props.put("connection.schemaexclusion", conn.getSchemaExclusion());
        
        if (conn.isIncludeAllObjects())
        	props.put("connection.includeallobjects", "true");
    	else
        	props.put("connection.includeallobjects", "false");
        
        props.put("connection.objectinclusion", conn.getObjectInclusion());
        props.put("connection.objectexclusion", conn.getObjectExclusion());
        props.put("connection.objectfilters", (conn.getObjectFilters() == null ? "" : conn.getObjectFilters()) );
        
        props.put("connection.schemadisplay", conn.getProperty("connection.schemadisplay", "Default") );
        
        
        //Let the connection add its own properties
        conn.storeProperties( props );
        
        
        //Save the connection
        PropertiesStore.save(props, getConnectionFilePath(dataDir, conn));
    }
	
	}
