/*
 * A review item for a package body difference. It reports the ModifyPackageBody summary type and
 * priority 6, and counts as replaceable only when the target platform supports package body
 * deployment. It builds its diff script by viewing both sides as package body info and passing
 * them, with the options, to the builder for the target platform.
 */
package com.torsalor.datastudio.tools.diff;

import com.torsalor.aquacore.open.rdbms.core.schema.script.PackageBodySupport;

import fuck.BigQueryNames;
import fuck.JdbcUtils;
import fuck.PackageBodyDiff;
import fuck.PackageBodyInfo;

public final class PackageBodyReviewItem extends SchemaDiffItem
{
	public PackageBodyReviewItem( SchemaSynchronization synchronization, SchemaItem obj )
	{
		super(synchronization, obj);
	}

@Override
    public final SchemaSyncReviewSummaryActionType getSummaryActionType()
	{
		return SchemaSyncReviewSummaryActionType.ModifyPackageBody;
	}

@Override
    public final Integer getPriority()
	{
		return 6;
	}

@Override
    public final boolean isReplaceable()
	{
		return PackageBodySupport.isDeployable(this.getTargetPlatform());
	}

@Override
    public final String buildDiffScript( BigQueryNames source, BigQueryNames target )
	{
		return PackageBodyDiff.buildScript(this.getTargetPlatform(), JdbcUtils.as(source, PackageBodyInfo.class), JdbcUtils.as(target, PackageBodyInfo.class), this.getOptions());
	}
}
