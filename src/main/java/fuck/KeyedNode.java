/*
 * Tree node backed by a KeyedSource, which supplies both its key and its displayed name; it opens
 * an editor leaf in the dock and, on release, clears that leaf's saved state and disposes it.
 */
package fuck;

public class KeyedNode extends TreeNodeBase {
    private KeyedSource source;

    protected KeyedNode( KeyedSource source) 
    {
        super(source.getKey());
        this.source = source;
    }
    
    public final KeyedSource getSource() {
        return source;
    }

    @Override
    public final String getName() {
        return getSource().getDisplayName(); 
    }
    
    @Override
    public final DockLeaf createEditor()
    {
        EditorPanel ep = new EditorPanel( this);
        EditorLeaf editor = new EditorLeaf(ep);
        this.getDock().addItem(editor);
        return editor;
    }
    
    @Override
    public final void releaseEditor( DockLeaf leaf)
    {
        // Leaves of other types are ignored; saved state is removed only when a state store
        // exists.
        if ( leaf instanceof EditorLeaf)
        {
            StateStore sc = this.getStateStore();
            if (sc != null)
                sc.removeState(leaf.getTreeNode().getKey());
            ((EditorLeaf)leaf).disposeComponent();
        }
    }
}
