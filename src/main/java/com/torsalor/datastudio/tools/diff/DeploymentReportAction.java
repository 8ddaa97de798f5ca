/*
 * Builds a plain-text report from two history table panes and shows it with DiffUtils.showInfo.
 * The report is a numbered list of the objects selected for deployment, then a numbered list of
 * affected objects with the objects they reference or are referenced by.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.HistoryTablePane;
import fuck.NamedAction;

final class DeploymentReportAction extends NamedAction
{
	final HistoryTablePane deployedObjects;

	final HistoryTablePane affectedObjects;

	final DeploymentPanel owner;

	DeploymentReportAction( DeploymentPanel owner, String title, HistoryTablePane deployedobjectspane, HistoryTablePane affectedobjectspane )
	{
		super(title);
		this.owner = owner;
		this.deployedObjects = deployedobjectspane;
		this.affectedObjects = affectedobjectspane;
	}

@Override
    public final void action()
	{
		StringBuilder stringbuf = new StringBuilder("Objects selected for deployment\n");
		for (int i = 0; i < this.deployedObjects.getMainTable().getRowCount(); i++)
		{
			// Rows are numbered from 1, so the first line reads "1) " followed by the text of
			// column 1.
			stringbuf.append((i + 1) + ") " + this.deployedObjects.getMainTable().getValueAt(i, 1).toString() + "\n");
		}
		stringbuf.append("\nAffected objects" + "\t" + ": :" + "\t Referencing or referenced objects\n");
		for (int i = 0; i < this.affectedObjects.getMainTable().getRowCount(); i++)
		{
			stringbuf.append((i + 1) + ") " + this.affectedObjects.getMainTable().getValueAt(i, 2).toString() + "\t" + ": :" + "\t");
			stringbuf.append(this.affectedObjects.getMainTable().getValueAt(i, 3).toString() + "\n");
		}
		DiffUtils.showInfo(stringbuf.toString());
	}
}
