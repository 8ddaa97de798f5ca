package fuck;

/**
 * Tree model that fills itself with the nodes from the node factory.
 *
 */
final class OwnedTreeModel extends AbstractTreeModel {
	final TreeOwner owner;

	OwnedTreeModel(TreeOwner owner, TreeSource base)
	{
		super(base);
		this.owner = owner;
	}

	@Override
	public final void onInit()
	{
		// The nodes always come from NodeFactory, not from the owner or the base source.
		setNodes(NodeFactory.createNodes());
	}

}
