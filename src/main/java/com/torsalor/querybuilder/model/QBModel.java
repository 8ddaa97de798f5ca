/*
 * Holds the state of one Query Builder window and acts as its ConnectionSource. The server node
 * supplies the dialect and JDBC connection, and the database and schema come from the default
 * context built in the constructor. The constructor ties that context to this model, then creates
 * the favorites store and loads it, so the store is loaded before any getter can return it. One
 * Query object lasts for the model's whole life, and both query getters return it.
 */
package com.torsalor.querybuilder.model;

import com.torsalor.querybuilder.model.query.orderby.OrderByItem;
import com.torsalor.querybuilder.model.query.Query;

import fuck.ConnectionSource;
import fuck.DatabaseDialect;
import fuck.FavoriteStore;
import fuck.ServerNode;
import fuck.SimpleDbContext;

import java.sql.Connection;
import java.util.List;

/**
 * The model of one Query Builder window: its server, the database and schema it works in (its
 * default context) and the query being designed.
 */
public final class QBModel implements ConnectionSource {
    private final QueryBuilder queryBuilderUI;
    private final ServerNode server;
    private final DBContextManager contextManager;
    private final Query query = new Query();
    private final FavoriteStore favorites;

    public QBModel(QueryBuilder queryBuilderUI, ServerNode server, String database, String schema) {
        this.queryBuilderUI = queryBuilderUI;
        this.server = server;
        // This model is handed to the context while favorites is still unassigned, so the context
        // must not reach the store during construction.
        this.contextManager = new DBContextManager(new SimpleDbContext(this, database, schema));
        this.favorites = FavoriteStore.create(this);
        this.favorites.load();
    }

    public FavoriteStore getFavoriteStore() {
        return favorites;
    }

    public QueryBuilder getQueryBuilderUI() {
        return queryBuilderUI;
    }

    public DBContextManager getDBContextManager() {
        return contextManager;
    }

    public Query getQuery() {
        return query;
    }

    /** The query the window shows; a window designs one query. */
    public Query getActiveQuery() {
        return query;
    }

    /**
     * removeAll matches by equals, and OrderByItem does not override equals, so only the very same
     * instances are removed from the given query.
     */
    public void removeOrderByItems(Query from, List<OrderByItem> items) {
        from.getOrderBy().removeAll(items);
    }

    @Override
    public String getDatabase() {
        // Database and schema always come from the default context, the only one DBContextManager
        // holds.
        return contextManager.getDefaultContext().getDatabase();
    }

    @Override
    public String getSchema() {
        return contextManager.getDefaultContext().getSchema();
    }

    @Override
    public QBModel getModel() {
        return this;
    }

    @Override
    public DatabaseDialect getSession() {
        // With no server, both the dialect and the connection are null rather than an exception.
        return server == null ? null : server.getDialect();
    }

    @Override
    public Connection getConnection() {
        return server == null ? null : server.getConnection();
    }
}
