package fuck;

import com.torsalor.bistudio.DeckComponent;
import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A titled deck holding a shelf or a group of decks in its content pane, which may collapse (a
 * click on the title of a collapsible frame hides or shows the content) or scroll.
 */
public class DeckFrame extends DeckComponent {
    private final JPanel contentPane = new JPanel(new BorderLayout());
    private boolean collapsible;
    private boolean scrollable;

    public DeckFrame(String id) {
        super(id);
        setLayout(new BorderLayout());
        add(contentPane, BorderLayout.CENTER);
    }

    public DeckFrame(String id, String title) {
        this(id);
        JLabel label = new JLabel(title);
        label.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (collapsible) {
                    contentPane.setVisible(!contentPane.isVisible());
                    revalidate();
                }
            }
        });
        add(label, BorderLayout.NORTH);
        setBorder(BorderFactory.createEtchedBorder());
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
