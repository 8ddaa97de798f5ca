/*
 * Object owner that exposes a left and a right ObjectOwner as a pair.
 */
package fuck;

public interface SidePair extends ObjectOwner
{
    public ObjectOwner getLeft();
    public ObjectOwner getRight();
}
