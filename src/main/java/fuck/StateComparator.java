package fuck;

/**
 *
 * Orders StateEntry objects by their state.
 *
 */
final class StateComparator extends EntryComparator {
	/*========================================================
	 * Variables
	 *========================================================*/
	final StateModel owner;

	/*========================================================
	 * Methods
	 *========================================================*/
	StateComparator(StateModel owner, boolean singleThreadedExecution)
	{
		super(singleThreadedExecution);
		this.owner = owner;
	}

	/** Return the difference of the states of the two entries. */
	@Override
	public final int compareStates(StateEntry state1, StateEntry state2)
	{
		// The sign of the difference orders the entries (3 - 5 gives -2, so state 3 sorts first).
		// This holds only while the difference fits in an int.
		return state1.getState() - state2.getState();
	}

}
