package fuck;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** An empty dashboard slot showing an image in its middle. */
public class ImagePanel extends JPanel implements ContentComponent {
    public ImagePanel(Icon icon) {
        super(new BorderLayout());
        add(new JLabel(icon), BorderLayout.CENTER);
    }
}
