/*
 * A sync row that gets a change-detail action at construction when it is changed, and a review
 * change-detail action each time a forced override is turned on.
 */
package com.torsalor.datastudio.tools.diff;

public abstract class ConditionalReviewItem extends SchemaSyncRow
{
	protected ConditionalReviewItem( SchemaSynchronization sync, SchemaItem obj )
	{
		super(sync, obj);

		this.addInitialItem();
	}

	protected final void addInitialItem()
	{
		if (this.isChanged())
		{
			this.addAction(new ChangeDetailAction(this));
		}
	}

@Override
    protected final void setForcedOverride( boolean override )
	{
		super.setForcedOverride(override);

		if (override)
		{
			this.addReviewAction(new ChangeDetailAction(this));
		}
	}
}
