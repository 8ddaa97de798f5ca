package fuck;

import org.eclipse.jgit.transport.FetchResult;

/**
 * Receives the JGit FetchResult through onFetched.
 */
public abstract interface FetchListener
{
  public abstract void onFetched(FetchResult paramFetchResult);

  /** The name the fetch task calls it by. */
  public default void onFetchCompleted(FetchResult paramFetchResult)
  {
    onFetched(paramFetchResult);
  }
}
