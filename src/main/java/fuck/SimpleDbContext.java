/*
 * Database context that holds a connection source, the current database and schema names, and its
 * own state manager. Session, connection and model are read through the connection source. The
 * names can be copied from another context, cleared, or rebuilt from DBContextData. Equality and
 * hashing depend on whether there is a session. With a session, only the database or only the
 * schema counts, as chosen by DbTypeUtil.usesDatabase.
 */
package fuck;

import com.torsalor.querybuilder.databindings.DBContextData;
import com.torsalor.querybuilder.model.QBModel;
import com.torsalor.querybuilder.model.QBObjectType;
import com.torsalor.querybuilder.model.state.DefaultStateManager;
import com.torsalor.querybuilder.model.state.ObjectState;
import com.torsalor.querybuilder.model.state.StateManager;

import java.sql.Connection;

public class SimpleDbContext implements DbContext {
    /**
     * Created in both constructors with this context as its owner.
     */
    private final StateManager stateManager;
    private ConnectionSource connectionSource;
    private String database;
    private String schema;

    public SimpleDbContext(ConnectionSource connectionSource, String database, String schema) {
        this.connectionSource = connectionSource;
        this.database = database;
        this.schema = schema;
        this.stateManager = new DefaultStateManager(this);
    }

    /**
     * Database and schema are read from the source once, at construction, and later changes to the
     * source are not seen here.
     */
    protected SimpleDbContext(ConnectionSource connectionSource) {
        this.connectionSource = connectionSource;
        this.database = connectionSource.getDatabase();
        this.schema = connectionSource.getSchema();
        this.stateManager = new DefaultStateManager(this);
    }

    @Override
    public final ConnectionSource getConnectionSource() {
        return this.connectionSource;
    }

    @Override
    public final QBModel getModel() {
        return this.connectionSource.getModel();
    }

    @Override
    public final DatabaseDialect getSession() {
        // Without a connection source, session and connection are null, which also makes toString
        // empty and the hash 0.
        return this.connectionSource != null ? this.connectionSource.getSession() : null;
    }
    
    @Override
    public final Connection getConnection() {
        return this.connectionSource != null ? this.connectionSource.getConnection() : null;
    }

    @Override
    public String getDatabase() {
        return this.database;
    }

    @Override
    public String getSchema() {
        return this.schema;
    }
    
    public final void setSchema(String schema) {
        this.schema = schema;
    }
    
    @Override
    public final DBContextData toDbContextData() {
        DBContextData data = new DBContextData();
        data.database = this.getDatabase();
        data.schema = this.getSchema();
        return data;
    }

    @Override
    public final StateManager getStateManager() {
        return this.stateManager;
    }

    @Override
    public void close() {
        // reset clears both names and marks the state Valid before the state manager is closed.
        this.reset();
        this.stateManager.close();
    }

    @Override
    public final QBObjectType getObjectType() {
        return QBObjectType.DBContext;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        // Without a session the result is an empty string. With one, it is the database name or
        // the schema name, depending on the dialect.
        if (this.getSession() != null) {
            ret.append(DbTypeUtil.usesDatabase(this) ? this.getDatabase() : this.getSchema());
        }

        return ret.toString();
    }

    @Override
    public boolean equals(Object o) {
        if(this == o)
            return true;
        if(!(o instanceof DbContext))
            return false;
        
        DbContext other = (DbContext)o;
        // Without a session on either side, the contexts are equal. With a session on both, only
        // the name the dialect uses is compared.
        if((this.getSession() == null) != (other.getSession() == null)) {
            return false;
        }
        if(this.getSession() != null) {
            if(DbTypeUtil.usesDatabase(this) != DbTypeUtil.usesDatabase(other)) {
                return false;
            }
            if(DbTypeUtil.usesDatabase(this)) {
                // Null-safe comparison, so two null names count as equal.
                if(this.database != null?!this.database.equals(other.getDatabase()):other.getDatabase() != null) {
                    return false;
                }
            } else if(this.schema != null?!this.schema.equals(other.getSchema()):other.getSchema() != null) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only the name that equals compares, and is 0 without a session.
        int hash = 0;
        if(this.getSession() != null) {
            if(DbTypeUtil.usesDatabase(this)) {
                hash = hash * 31 + (this.database != null?this.database.hashCode():0);
            } else {
                hash = hash * 31 + (this.schema != null?this.schema.hashCode():0);
            }
        }
        return hash;
    }

    /**
     * Clears both names and sets the state to Valid.
     */
    final void reset() {
        this.database = null;
        this.schema = null;
        this.getStateManager().setState(ObjectState.Valid);
    }

    /**
     * A null source resets this context. Otherwise both names are copied and the state is left
     * unchanged.
     */
    protected void copyFrom(DbContext other) {
        if(other == null) {
            this.reset();
        } else {
            this.database = other.getDatabase();
            this.schema = other.getSchema();
        }
    }

    public static SimpleDbContext fromDbContextData(QBModel model, DBContextData data) {
        // Takes the connection source of the model's default context. Only database and schema
        // come from data.
        return new SimpleDbContext(model.getDBContextManager().getDefaultContext().getConnectionSource(), data.database, data.schema);
    }
}
