/*
 * Builds a high-level message that the target sequence's current value, passed in, lies outside
 * the MINVALUE and MAXVALUE of the given row's sequence and will be reset. The current value and
 * both limits are filled into the detail text.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

public final class SequenceLostMessage extends ObjectMessageBase
{
	public SequenceLostMessage( SequenceDiffRow result, long currentValue )
	{
		super(result, SchemaSyncMessage.Level.High);

		this.setObject(this.getDisplayName());
		this.setSummary(Messages.get("SchemaSyncMessageSequenceLost.summary", "Sequence current value will be lost"));
		this.setDetail(Messages.get("SchemaSyncMessageSequenceLost.detail", "The current value of the target sequence ({0}) will be lost because it is not within the MINVALUE ({1}) and MAXVALUE ({2}) limits of the source sequence. The current value will be reset to source default value.", Long.valueOf(currentValue), result.getSequence().getMinValue(), result.getSequence().getMaxValue()));
	}
}
