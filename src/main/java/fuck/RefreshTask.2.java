package fuck;

/**
 * Runnable that refreshes holder.target, read when run rather than at construction.
 */
final class RefreshTask implements Runnable 
{
    final Holder holder;

    RefreshTask( Holder aHolder) 
    {
      holder = aHolder;
    }
  
    @Override
    public void run() 
    {
        holder.target.refresh();
    }
}
