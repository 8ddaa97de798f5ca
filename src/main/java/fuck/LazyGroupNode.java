package fuck;

final class LazyGroupNode extends ServerNode
{
    /**
     * Creates new project node.
     *
     * @param connection Project connection
     * @param connectionProps Connection properties
     */
    public LazyGroupNode(final ServerConnection connection, final DatabaseDialect connectionProps)
    {
        super(connection, connectionProps);
    }

    /**
     * Created on the first request and reused on every later call.
     */
    @Override
    public final NodeLoader getLoader()
    {
        //Lazily create the node loader
        if (loader == null)
        {
            loader = new ObjectTypeList(this);
        }

        return loader;
    }
}
