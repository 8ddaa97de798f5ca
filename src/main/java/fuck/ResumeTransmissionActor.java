package fuck;

import org.netbeans.lib.terminalemulator.AbstractInterp;

/**
 * Terminal interpreter actor that asks the ops to resume transmission and returns null.
 */
final class ResumeTransmissionActor implements AbstractInterp.Actor {
	@Override
	public final String action(final AbstractInterp abstractInterp, final char c) {
		abstractInterp.ops.op_resume_transmission();
		return null;
	}
}
