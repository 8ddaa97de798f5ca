/*
 * Builds a high-level warning for a sequence sync row saying that the target sequence's current
 * value will be lost and reset to the source default, with the row's display name as the message
 * object.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

/**
 * Helper class to generate Sequence Current Value Lost message
 */
public final class SequenceValueLostMessage extends SequenceSyncMessage {

    public SequenceValueLostMessage(SequenceDiffRow item) {
        super(item, SchemaSyncMessage.Level.High);

        String srcName = this.getDisplayName();

        setObject(srcName);
        // Summary and detail are looked up by message key, and the literal text is passed along
        // with each key.
        String summary = Messages.get("SchemaSyncMessageSequenceCurrentValueLost.summary",
                                      "Sequence current value will be lost");
        String description = Messages.get("SchemaSyncMessageSequenceCurrentValueLost.detail",
                                       "The current value of the target sequence will be lost. The current value will be reset to source default value.");

        setSummary(summary);
        setDetail(description);
    }
}
