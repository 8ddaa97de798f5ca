/*
 * Multiple-objects command registered under SCRIPT_MULTIPLE_OBJECTS_REVOKE_FILEAS. All of its
 * behaviour is inherited from MultipleObjectsCommand.
 */
package fuck;

public final class RevokeFileAsCommand extends MultipleObjectsCommand
{
  public RevokeFileAsCommand()
  {
    super("SCRIPT_MULTIPLE_OBJECTS_REVOKE_FILEAS");
  }
}
