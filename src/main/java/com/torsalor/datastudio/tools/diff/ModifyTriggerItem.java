package com.torsalor.datastudio.tools.diff;

import fuck.BigQueryNames;
import fuck.JdbcUtils;
import fuck.ObjectComparer;
import fuck.ScriptDefinition;
import fuck.TriggerInfo;

/**
 * A Modify Trigger action item models the change of a trigger as SQL script.
 */

public final class ModifyTriggerItem extends SchemaDiffItem {

	/**
	 * Creates and initializes a ModifyTriggerItem instance.
	 *
	 * @param parent Schema session owning item.
	 * @param trigger Trigger to modify.
	 */
  public ModifyTriggerItem(SchemaSynchronization parent, SchemaItem trigger) {
		super(parent, trigger);
	}

  @Override
  public final SchemaSyncReviewSummaryActionType getActionType() {
    // Always reports ModifyDatabaseTrigger, whatever the change.
    return SchemaSyncReviewSummaryActionType.ModifyDatabaseTrigger;
  }

	/** {@inheritDoc} */
	@Override
	public final boolean isRollbackSupported() { return false; }

	/** {@inheritDoc} */
	@Override
	public final String getScript() {
		String script = null;
		// Only deleted or forced changes produce a script. In every other case null is returned.
		if (isDeletedInDiff() || isForcedChange()) {
			// Create the script directly from the source trigger rather than from the comparison.
			ScriptDefinition scriptObj;
			// The source definition must not be null.
			String srcScript = (scriptObj = getSourceDefinition()).getText();
			TriggerInfo trigger;
			// Without a definition, use the source script minus its last three characters.
			if ((trigger = (TriggerInfo) getSourceObject()).definition == null ||
          trigger.definition.trim().length() == 0) {
				// Writes into the source trigger object, so the filled-in definition stays on it.
				// The source script needs at least three characters, or substring throws.
				trigger.definition = srcScript.substring(0, srcScript.length() - 3);
			}
			// A null source with the trigger as template asks the comparer for the whole trigger
			// script.
			script = compare(null, trigger);
		}
		return script;
	}

	/**
	 * Compare two objects of the same type in order to generate script required to completely deploy the target over
	 * the source.
	 *
	 * @param source     Source database object
	 * @param template     Target database object
	 * @return String containing the script required to make the target object completely match the source.
	 */
	@Override
	public final String compare(BigQueryNames source, BigQueryNames template) {
		TriggerInfo srcTrigger = JdbcUtils.castOrNull(source, TriggerInfo.class);
		TriggerInfo tmplTrigger = JdbcUtils.castOrNull(template, TriggerInfo.class);
		return ObjectComparer.compare(getTargetPlatform(), srcTrigger, tmplTrigger, getSyncRow());
	}
}
