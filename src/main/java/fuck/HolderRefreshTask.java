/*
 * Runnable that, when run, calls refresh on the target of its stored Holder.
 */
package fuck;

final class HolderRefreshTask implements Runnable 
{
    final Holder holder;

    HolderRefreshTask( Holder aHolder) 
    {
      holder = aHolder;
    }
  
    @Override
    public void run() 
    {
        holder.target.refresh();
    }
}
