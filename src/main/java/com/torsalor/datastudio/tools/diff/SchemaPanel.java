/*
 * A base panel standing for one schema node in the schema tree. It shows the schema name as its
 * node name and a schema icon, and its title starts as the tree panel's title but can be replaced.
 * It never reports itself modified, and applying it has the tree panel apply its changes.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.BasePanel;
import fuck.IconLoader;

import java.awt.LayoutManager;

import javax.swing.Icon;

@SuppressWarnings("serial")
final class SchemaPanel extends BasePanel
{
	final String nodeName;

	final SchemaTreePanel owner;

	SchemaPanel( SchemaTreePanel owner, LayoutManager layout, String schemaName )
	{
		super(layout);

		this.owner = owner;
		this.nodeName = schemaName;
	}

@Override
    public final boolean isModified()
	{
		return false;
	}

@Override
    public final String getNodeName()
	{
		return this.nodeName;
	}

@Override
    public final String getSubtitle()
	{
		return null;
	}

	private String _title = SchemaTreePanel.TITLE;

@Override
    public final String getTitle()
	{
		return this._title;
	}

@Override
    public final void setTitle( String title )
	{
		this._title = title;
	}

@Override
    public final Icon getIcon()
	{
		return IconLoader.load("/database/schema.png");
	}

@Override
    public final void refresh()
	{
	}

@Override
    public final int apply( boolean update, boolean forceupdate, boolean editsync )
	{
		this.owner.applyChanges();
		// Returns 1 whatever flags are passed.
		return 1;
	}
}
