/*
 * An ObjectOwner that also exposes a ModelObject through getModel.
 */
package fuck;

public abstract interface ModelProvider extends ObjectOwner
{
  public abstract ModelObject getModel();
}
