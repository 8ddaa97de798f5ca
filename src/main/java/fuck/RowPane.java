package fuck;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JPanel;

/** A row of a dashboard column: its items side by side. */
public class RowPane extends JPanel {
    final DashPanel owner;
    private final int gap;

    public RowPane(int gap) {
        this(gap, null);
    }

    public RowPane(int gap, DashPanel owner) {
        super(new GridLayout(1, 0, gap, 0));
        this.gap = gap;
        this.owner = owner;
        setOpaque(false);
    }

    public final int getPaneCount() {
        return getComponentCount();
    }

    public final Component getPaneAt(int index) {
        return getComponent(index);
    }

    public final int indexOfPane(Component pane) {
        return ComponentUtils.indexOf(this, pane);
    }

    /** Puts the pane at the index; a row that showed the drop hint lines its panes up again. */
    public final void insertPane(Component pane, int index) {
        if (!(getLayout() instanceof GridLayout)) {
            setLayout(new GridLayout(1, 0, gap, 0));
        }
        add(pane, index);
    }
}
