/*
 * Describes the connection-pool driver's settings as a fixed array of DriverPropertyInfo entries
 * built in the constructor. The JDBC URL, user, password, driver class and schema have no default
 * value. The pool sizes (10 and 100), idle time (60000 ms, one minute) and statement cache (50)
 * have defaults. The two flags default to "false" and offer only true or false as choices.
 */
package fuck;

import java.sql.DriverPropertyInfo;

public final class PooledDriverProperties extends DriverPropertiesBase
{
    /**
     * Shared as the choices list of the two flag properties.
     */
    final String[] booleanChoices;
    private DriverPropertyInfo[] driverPropertyInfos;
    
    public PooledDriverProperties() {
        this.booleanChoices = new String[] { "true", "false" };
        // The boolean argument is true only for jdbcurl and jdbcuser.
        this.driverPropertyInfos = new DriverPropertyInfo[] { this.createProperty("jdbcurl", null, "The JDBC connection string, also known as the URL.", true, null), this.createProperty("jdbcuser", null, "The username for accessing the target database.", true, null), this.createProperty("jdbcpassword", null, "The password for accessing the target database.", false, null), this.createProperty("jdbcdriver", null, "The class name of the JDBC driver.", false, null), this.createProperty("schema", null, "The schema name for the target database. The use of the schema name is database specific.", false, null), this.createProperty("minpoolsize", "10", "The minimum number of connections in the pool of connections to the target database.", false, null), this.createProperty("maxpoolsize", "100", "The maximum number of connections in the pool.", false, null), this.createProperty("maxidletime", "60000", "The number of milliseconds a connection can be idle before it is removed from the pool.", false, null), this.createProperty("maxstatementcached", "50", "The maximum number of statements cached by the connection pool.", false, null), this.createProperty("ignoregenerations", "false", "Specifies whether a unique ID for the generation of the database is included as part of the output table name(s).", false, this.booleanChoices), this.createProperty("skipinternals", "false", "Specifies whether to include six columns of VoltDB metadata (such as transaction ID and timestamp) in the output.", false, this.booleanChoices) };
    }
    
    /**
     * Returns the same array on every call, so a change a caller makes to it is seen by later
     * callers.
     */
    @Override
    public final DriverPropertyInfo[] getDriverPropertyInfo() {
        return this.driverPropertyInfos;
    }
}
