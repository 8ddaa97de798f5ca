package fuck;

import javax.swing.JComponent;
import javax.swing.JTextPane;

/** Shows a worksheet's title above its view, anew each time its chart's title changes. */
public class TitleBox {
    private final Worksheet sheet;
    private final JTextPane pane = new JTextPane();

    public TitleBox(Worksheet sheet) {
        this.sheet = sheet;
        pane.setEditable(false);
        pane.setOpaque(false);
        refresh();
        sheet.getModel().addPropertyChangeListener("chart_title_change", e -> refresh()); //$NON-NLS-1$
    }

    /** The text pane showing the title. */
    public JComponent getComponent() {
        return pane;
    }

    public void refresh() {
        pane.setText(sheet.getTitle());
    }
}
