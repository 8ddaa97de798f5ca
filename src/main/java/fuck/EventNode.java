/*
 * Represents one database event as a tree node, keyed "EVENT." plus its name and labelled by an
 * alias when one applies. Its details view, popup menu and CREATE script each come from a shared
 * factory or writer handed this node, so the node itself only carries schema and event name.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptHelper;
import com.common.ui.tree.ObjectTreeNode;
import fuck.SchemaObject;

import javax.swing.JPopupMenu;

public final class EventNode extends ObjectTreeNode implements SchemaObject, com.common.ui.tree.SchemaObjectNode
{
    /** Schema of event */
    private String      _schema;

    /** Event name */
    private String      _name;

    public EventNode( String schema, String name )
    {
        // The key uses the bare name without the schema, e.g. name nightly gives EVENT.nightly.
        super( "EVENT." + name, IconLoader.getIcon( "/database/event.png" ) );
        this._name = name;
        _schema = schema;
    }

    @Override
    public String getSchema()
    {
        return _schema;
    }
    
    @Override
    public String getObjectName()
    {
        return _name;
    }

    @Override
    public String toString()
    {
        String aliasName = null;
        // An alias is looked up only when ScriptHelper reports one for this schema and database; a
        // null alias falls back to the plain name.
        if( ScriptHelper.hasAlias(_schema, this.getDatabase()) )
            aliasName = getAliasName( _schema, _name, true );
        if ( aliasName != null)
            return aliasName;
        else
            return _name;
    }

    @Override
    public Object getObject()
    {
        EventInfo viewTable = new EventInfo( this.getDatabase(), _schema, _name,"","","",true,""); // dummy event info
        return ObjectDetailsFactory.create( this, true, "EVENT", viewTable, this.getServerInfo(), this.getConnection() );
    }
    
    @Override
    public JPopupMenu d( MenuContext context ) {
        return PopupMenuFactory.createEventMenu( this, context );
    }

    @Override
    public String scriptCREATE() {
        return EventScriptWriter.generateCreate(this, false);
    }
}
