/*
 * High-level warning for a synchronization row whose dbspace was not found in the target; it is
 * labelled with the row's source display name and puts the dbspace name into the localized detail
 * text.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

public final class NonExistentDbspaceMessage extends SyncRowMessage {

    public NonExistentDbspaceMessage (final String dbspace, final SchemaSyncRow diffItem) {
        super(diffItem, SchemaSyncMessage.Level.High);
        setObject(getSourceDisplayName());
        setSummary(Messages.get("SchemaSyncMessageNonExistDBspace.summary",
                "Non-standard dbspace does not exist in target"));
        setDetail(Messages.get(
                "SchemaSyncMessageNonExistDBspace.detail",
                "Dbspace {0} was not found in target database. "
                + "If it does not exist in target database, the deployment script will fail.",
                dbspace));
    }
}
