/*
 * Final exception type that passes a message, a cause or both straight to the matching
 * BaseException constructor.
 */
package fuck;

public final class AppException extends BaseException
{
  public AppException(String paramString, Throwable paramThrowable)
  {
    super(paramString, paramThrowable);
  }

  public AppException(String paramString)
  {
    super(paramString);
  }

  public AppException(Throwable paramThrowable)
  {
    super(paramThrowable);
  }
}
