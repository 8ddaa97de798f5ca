package fuck;

import com.torsalor.bistudio.DeckComponent;
import java.awt.BorderLayout;
import javax.swing.JPanel;

/** A titled deck holding a shelf or a group of decks in its content pane, which may collapse or scroll. */
public class DeckFrame extends DeckComponent {
    private final JPanel contentPane = new JPanel(new BorderLayout());
    private boolean collapsible;
    private boolean scrollable;

    public DeckFrame(String id) {
        super(id);
        setLayout(new BorderLayout());
        add(contentPane, BorderLayout.CENTER);
    }

    public JPanel getContentPane() {
        return contentPane;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
