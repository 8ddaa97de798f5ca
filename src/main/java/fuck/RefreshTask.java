package fuck;

/**
 * Refreshes the owning view.
 *
 */
final class RefreshTask implements Runnable {
	/*========================================================
	 * Variables
	 *========================================================*/
	/**
	 * The view to refresh
	 */
	final RefreshableView owner;

	/**
	 * <p>Constructor for RefreshTask.</p>
	 *
	 * @param owner a {@link fuck.RefreshableView} object.
	 */
	RefreshTask(RefreshableView owner)
	{
		this.owner = owner;
	}

	/*========================================================
	 * methods
	 *========================================================*/
	/**
	 * <p>run.</p>
	 */
	@Override
	public final void run()
	{
		// The refresh runs on whichever thread runs this task. The task does no thread switching
		// of its own.
		owner.refresh();
	}

}
