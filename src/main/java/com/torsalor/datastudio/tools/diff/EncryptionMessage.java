/*
 * Builds a low-level warning that an encrypted table needs encryption configured and the wallet
 * opened on the target, or deployment fails.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

public class EncryptionMessage
extends TableSyncMessage
{
    public EncryptionMessage(TableSyncRow object, boolean isSource)
    {
        super(object,
        		
        	SchemaSyncMessage.Level.Low);

        // isSource picks the source or the target schema for the quoted, qualified table name
        // shown in the message.
        String name = isSource? getSourceDisplayName() : getTargetDisplayName();

        setObject(name);
        
        setSummary(Messages.get("SchemaSyncMessageEnsureEncryptionConfigurations.summary", "Ensure encryption is configured in the target"));
        
        setDetail(Messages.get("SchemaSyncMessageEnsureEncryptionConfigurations.detail", "The table {0} is encrypted. Ensure that encryption is configured on the target server and the encryption wallet has been opened otherwise deployment script will fail.", name));
    }
}
