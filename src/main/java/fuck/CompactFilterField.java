package fuck;

import com.jidesoft.swing.JidePopupMenu;

import javax.swing.table.TableModel;

/**
 * Filter field that can drop the first context-menu entries in compact mode.
 */
final class CompactFilterField extends FilterField
{
    /**
     * Column selection/list dialog owning filter field.
     */
    final WorksheetSelectPanel owner;
    /**
     * Flag indicating if compact (filter-only) version of control should be rendered
     */
    private boolean compact;
    
    /**
     * Creates new field with specified tabular data.
     * 
     * @param owner Owning panel
     * @param model Table data
     * @param compact Compact mode flag
     */
    public CompactFilterField(WorksheetSelectPanel owner, TableModel model, boolean compact)
    {
        super(model);
        
        this.owner = owner;
        this.compact = compact;
    }
    
    /**
     * Creates context menu; in compact mode the first three entries are removed.
     * 
     * @return Constructed popup menu.
     */
    @Override
    protected final JidePopupMenu createContextMenu()
    {
        //Construct menu
        final JidePopupMenu cm = super.createContextMenu();

        // Each removal shifts the next entry to index 0, so three remove(0) calls drop the first
        // three. This assumes the base menu has at least three entries.
        if (this.compact)
        {
            cm.remove(0);
            cm.remove(0);
            cm.remove(0);
        }
        
        //Return result
        return cm;
    }
}
