/*
 * A review item for a rule difference between source and target. It views the source, target and
 * effective objects as rule info, and on PostgreSQL it tags its id with the rule's table name. It
 * decides whether another sync row is related by matching the target rule's table and name, and
 * otherwise by a dependency in either direction. Renameability, replaceability and script building
 * depend on the target platform.
 */
package com.torsalor.datastudio.tools.diff;

import com.torsalor.aquacore.open.rdbms.core.schema.script.RuleSupport;

import fuck.BigQueryNames;
import fuck.JdbcUtils;
import fuck.RuleDiffs;
import fuck.RuleInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RuleReviewItem extends SchemaDiffItem
{
	public RuleReviewItem( SchemaSynchronization synchronization, SchemaItem obj )
	{
		super(synchronization, obj);
	}

	public final RuleInfo getSourceRule()
	{
		return JdbcUtils.as(this.getSourceObject(), RuleInfo.class);
	}

	public final RuleInfo getTargetRule()
	{
		return JdbcUtils.as(this.getTargetObject(), RuleInfo.class);
	}

	private List<RuleInfo> getRules()
	{
		// Holds at most two entries, source first and then target; a null side is left out.
		List result = new ArrayList();
		if (this.getSourceRule() != null)
		{
			result.add(this.getSourceRule());
		}
		if (this.getTargetRule() != null)
		{
			result.add(this.getTargetRule());
		}
		return result;
	}

@Override
    public final boolean isSynonym()
	{
		return true;
	}

	public final RuleInfo getTableRule()
	{
		return JdbcUtils.as(this.getEffectiveObject(), RuleInfo.class);
	}

	public final String getTableName()
	{
		String tableName = null;
		RuleInfo rule;
		// The table name is read only on PostgreSQL and only when the effective object is a rule;
		// otherwise null is returned.
		if (this.isPostgreSQL() && (rule = this.getTableRule()) != null)
		{
			tableName = rule.tableName;
		}
		return tableName;
	}

@Override
    protected final String buildId()
	{
		String id = super.buildId();
		if (this.isPostgreSQL())
		{
			// On PostgreSQL the id gets a bracketed table suffix; for example, id R with table t
			// becomes "R[t]", or "R[null]" when no table name is found.
			id += "[" + this.getTableName() + "]";
		}
		return id;
	}

	private boolean matchesRule( SchemaSyncRow row )
	{
		boolean flag = false;
		if (row != null)
		{
			for (RuleInfo rule : this.getRules())
			{
				RuleInfo current = rule;
				// Entries identical to the current source rule are skipped, which leaves the
				// target entry to check.
				if (current == this.getSourceRule())
				{
					continue;
				}
				// Only privilege, view and sequence rows are matched by name; any other row falls
				// through to the dependency check.
				if (row.isPrivilege() || row.isView() || row.isSequence())
				{
					// When the rule's table name differs from the row's name, a match can still
					// come from a synonym successor of the row whose name equals the rule's name.
					if (!isEqual(current.tableName, row.getEffectiveName()))
					{
						Iterator iterator = row.getSuccessors().iterator();
						while (!flag && iterator.hasNext())
						{
							SchemaSyncRow successor = (SchemaSyncRow)iterator.next();
							if (successor.isSynonym() && isEqual(successor.getEffectiveName(), current.getName()))
							{
								// With quoted identifiers the schema names must also agree;
								// otherwise a name match is enough.
								if (this.isQuotedIdentifiers())
								{
									flag = isEqual(current.getSchemaName(), successor.getEffectiveSchemaName());
								}
								else
								{
									flag = true;
								}
							}
						}
					}
					else if (this.isQuotedIdentifiers())
					{
						flag = isEqual(current.getSchemaName(), row.getEffectiveSchemaName());
					}
					else
					{
						flag = true;
					}
				}
				if (flag)
				{
					break;
				}
			}
			if (!flag)
			{
				// When no name match was found, the rows are related if either one depends on the
				// other.
				flag = this.hasDependency(row) || row.isDependencyOf(this);
			}
		}
		return flag;
	}

@Override
    public final SchemaSyncReviewSummaryActionType getSummaryActionType()
	{
		return SchemaSyncReviewSummaryActionType.ModifyRule;
	}

@Override
    public final boolean isRenameable()
	{
		return RuleSupport.isRenameable(this.getTargetPlatform());
	}

@Override
    public final boolean isReplaceable()
	{
		return RuleSupport.isReplaceable(this.getTargetPlatform(), null, null);
	}

@Override
    public final boolean isRelatedTo( SchemaSyncRow row )
	{
		return this.matchesRule(row);
	}

@Override
    public final boolean shouldDropOnly()
	{
		// The rule is drop-only whenever it is present in the target.
		return this.isPresentInTarget();
	}

@Override
    public final String buildDiffScript( BigQueryNames source, BigQueryNames target )
	{
		RuleInfo sourceRule = JdbcUtils.as(source, RuleInfo.class);
		RuleInfo targetRule = JdbcUtils.as(target, RuleInfo.class);
		return RuleDiffs.buildScript(this.getTargetPlatform(), sourceRule, targetRule, this.getOptions());
	}
}
