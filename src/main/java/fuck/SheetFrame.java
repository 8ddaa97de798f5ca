package fuck;

import java.awt.Dimension;

import javax.swing.JInternalFrame;

/**
 * The frame of one table on a query sheet. Minimized, it keeps only its title bar.
 */
public class SheetFrame extends JInternalFrame {
    private final QueryTableView view;
    private Dimension normalSize;

    public SheetFrame(QueryTableView view) {
        super(view.getTable(), true, true, false, true);
        this.view = view;
    }

    public QueryTableView getView() {
        return view;
    }

    /** Shows the frame's selection in its title. */
    public void refreshState() {
        setTitle(isSelected() ? "<html><b>" + view.getTable() + "</b></html>" : view.getTable());
    }

    public void minimize() {
        if (normalSize == null) {
            normalSize = getSize();
            setSize(normalSize.width, getHeight() - getContentPane().getHeight());
        }
    }

    public void restore() {
        if (normalSize != null) {
            setSize(normalSize);
            normalSize = null;
        }
    }
}
