/*
 * Lets callers store named user attributes and read the user's name.
 */
package fuck;

public interface UserContext {
   void putValue(String key, UserAttribute value);

   String getUserName();
}
