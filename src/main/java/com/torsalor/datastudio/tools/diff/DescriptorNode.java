/*
 * Wraps a review action as a described tree node, taking its label and description from that
 * action. It supplies table cells: column 0 is the node itself and column 1 is an icon descriptor
 * for the action.
 */
package com.torsalor.datastudio.tools.diff;

public class DescriptorNode extends DescribedNode
{
	private ReviewAction descriptor;

	public DescriptorNode( ReviewAction d )
	{
		this.descriptor = d;
	}

	public final ReviewAction getDescriptor()
	{
		return this.descriptor;
	}

@Override
    public final String getDescription()
	{
		return this.getDescriptor().getActionLabel();
	}

@Override
    public final String getIndentedDescription()
	{
		return " " + super.getIndentedDescription();
	}

@Override
    public final String getTabbedDescription()
	{
		return "\t" + this.descriptor.getDescription();
	}

@Override
    public Object getValueAt( int column )
	{
		Object value = null;
		switch (column)
		{
			case 0:
				value = this;
				break;
			case 1:
				value = new IconDescriptor(this.getDescriptor());
				break;
		}
		return value;
	}
}
