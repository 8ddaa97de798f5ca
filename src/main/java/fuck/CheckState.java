package fuck;

/**
 * stateOn matches ItemEvent.SELECTED, whose value is 1.
 */
public interface CheckState {

	/* Constants */

	/**
	 * Represents the unchecked state.
	 */
	public static final int stateOff = 0;

	/**
	 * Represents the checked state.
	 */
	public static final int stateOn = 1;
}
