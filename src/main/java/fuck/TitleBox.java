package fuck;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTextPane;

/** Shows a worksheet's title above its view, anew each time its chart's title changes; its popup is the title menu. */
public class TitleBox {
    private final Worksheet sheet;
    private final JTextPane pane = new JTextPane();

    public TitleBox(Worksheet sheet) {
        this.sheet = sheet;
        pane.setEditable(false);
        pane.setOpaque(false);
        refresh();
        sheet.getModel().addPropertyChangeListener("chart_title_change", e -> refresh()); //$NON-NLS-1$
        pane.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                mouseReleased(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    new ChartTitleMenu(sheet.getPanel()).show(pane, e.getX(), e.getY());
                }
            }
        });
    }

    /** The text pane showing the title. */
    public JComponent getComponent() {
        return pane;
    }

    public void refresh() {
        pane.setText(sheet.getTitle());
    }
}
