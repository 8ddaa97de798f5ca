/*
 * Builds a medium-level warning for a sync row that changes a type object. The constructor sets
 * the object label to the display name and a localized summary, then takes the detail text from
 * buildDetail, which picks its wording by the row's target platform.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.DatabaseDialect;
import fuck.Messages;

/**
 * Message issued when a type object change may not be deployable. Issued as a medium level message.
 */
public final class CannotDeployTypeObjectMessage extends SchemaMessageBase {

	public CannotDeployTypeObjectMessage(SchemaSyncRow row) {
		super(row, SchemaSyncMessage.Level.Medium);
		String actionMsg = getDisplayName();
		setObject(actionMsg);
		setSummary(Messages.get("SchemaSyncMessageCannotDeployTypeObject.summary", "Ensure type object can be deployed"));
		// The detail must come after the super call because buildDetail reads the row's target
		// platform.
		setDetail(buildDetail(row));
	}

	private String buildDetail(SchemaSyncRow row) {
    DatabaseDialect platform = null;
    String details = null;
    // getTargetPlatform must return non-null, since isOracle is called on its result directly.
    // Oracle targets get a text naming column use, object tables and object views as causes of
    // failure. Every other platform gets the generic "referenced by another object" text.
    if ((platform = row.getTargetPlatform()).isOracle()) {
      details = Messages.get("SchemaSyncMessageCannotDeployTypeObject.detail.oracle", "In some situations, it is not possible to deploy changes to a type object. If the type object is used as a column in another table, the deployment script will fail. If the type object is used by an object table, or object view, the script will fail. We recommend you investigate how your type is used before running the deployment script.");
    } else {
      details = Messages.get("SchemaSyncMessageCannotDeployTypeObject.detail.default", "In some situations, it is not possible to deploy changes to a type object. If the type object is referenced by another object, the deployment script will fail. We recommend you investigate how your type is used before running the deployment script.");
    }
    return details;
	}
}
