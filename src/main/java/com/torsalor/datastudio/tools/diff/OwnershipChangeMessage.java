/*
 * Builds a high-level message for an ownership change whose grantee is absent from the target. The
 * detail fills {0} with the display name, {1} with the issue and {2} with the grantee's name.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

/**
 * SchemaSyncMessage for an ownership change whose grantee is not in the target database.
 */
public final class OwnershipChangeMessage extends SchemaMessageBase {

	public OwnershipChangeMessage(SchemaSyncRow row, ConstraintIssue issue, DatabaseObject grantee) {
		super(row, SchemaSyncMessage.Level.High);
		final String actionMsg = getDisplayName();
		setObject(actionMsg);
		setSummary(Messages.get("SchemaSyncMessageOwnershipChangeOnMissingGrantee.summary", "Ownership change on missing grantee"));
		// grantee must be non-null, because getName is called on it here.
		setDetail(Messages.get("SchemaSyncMessageOwnershipChangeOnMissingGrantee.detail", "Ownership change on the object {0} using clause {1} cannot be deployed because grantee {2} is not in the target", actionMsg, issue, grantee.getName()));
	}
}
