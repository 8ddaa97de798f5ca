package fuck;

import org.jetbrains.annotations.Nullable;

/**
 * An interface for a node provider.
 * 
 */
public interface NodeProvider extends NodeBase {

	/* Abstract Methods */

	/**
	 * Returns the owner node, or null.
	 */
	@Nullable
	public ObjectOwner getOwnerNode();
}
