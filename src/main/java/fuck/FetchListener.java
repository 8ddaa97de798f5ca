package fuck;

import org.eclipse.jgit.transport.FetchResult;

/**
 * Receives the JGit FetchResult through onFetched.
 */
public abstract interface FetchListener
{
  public abstract void onFetched(FetchResult paramFetchResult);
}
