/*
 * Checks the fill-colour combo's text for palette, custom, automatic, empty and disabled states,
 * the colour dialog feeding its choice back to the combo and its listeners, and the chooser combo
 * keeping a colour outside its palette.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

class FillColorTest {

    /**
     * Index -1 asks the renderer for the combo's own display rather than a popup row; the value
     * passed is an empty string, so the text comes from the combo's colour.
     */
    private static String shown(FillStyleCombo combo) {
        JLabel label = (JLabel) combo.getRenderer().getListCellRendererComponent(new JList<Object>(), "", -1, false, false);
        return label.getText();
    }

    @Test
    void theFillShowsItsColourByPaletteNameOrComponents() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Red with alpha 40 still shows its palette name.
            FillStyleCombo combo = new FillStyleCombo(new Color(255, 0, 0, 40), true);
            assertEquals("Red", shown(combo));
            combo.setSelectedColor(new Color(12, 34, 56));
            assertEquals("12,34,56", shown(combo));
            combo.setSelectedColor(null);
            assertEquals("Automatic", shown(combo));
            // The boolean decides what a null colour shows: Automatic when true, None when false.
            assertEquals("None", shown(new FillStyleCombo(null, false)));
            combo.setEnabled(false);
            assertEquals(" ", shown(combo));
        });
    }

    @Test
    void aColourChosenInTheDialogBecomesTheFillAndIsAnnounced() throws Exception {
        AtomicReference<Color> announced = new AtomicReference<Color>();
        AtomicReference<FillStyleCombo> combo = new AtomicReference<FillStyleCombo>();
        SwingUtilities.invokeAndWait(() -> {
            combo.set(new FillStyleCombo(Color.RED, true));
            combo.get().addColorListener(announced::set);
        });
        // The Timer fires on the event thread after 300 ms, while showColorChooserDialog below is
        // blocked in its modal dialog, and answers that dialog by choosing blue and clicking OK.
        Timer answer = new Timer(300, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && "Select color".equals(((JDialog) w).getTitle())) {
                    JColorChooser chooser = find(w, JColorChooser.class);
                    chooser.setColor(Color.BLUE);
                    for (AbstractButton b : all(w)) {
                        if ("OK".equals(b.getText())) {
                            b.doClick();
                        }
                    }
                }
            }
        });
        answer.setRepeats(false);
        answer.start();
        FillColorChooser chooser = new FillColorChooser(combo.get(), true, true);
        // The title passed is not the one the dialog shows, and the green starting colour is
        // replaced by the blue picked in the dialog.
        SwingUtilities.invokeAndWait(() -> assertEquals(Color.BLUE, chooser.showColorChooserDialog(null, "ignored", Color.GREEN)));
        assertEquals(Color.BLUE, combo.get().getColor());
        assertEquals(Color.BLUE, announced.get());
    }

    @Test
    void aColourOutsideThePaletteBecomesTheChoosersColour() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ColorChooserCombo chooser = new ColorChooserCombo(true, true);
            // A colour missing from the palette is returned unchanged as the selection.
            chooser.setSelectedColor(new Color(12, 34, 56));
            assertEquals(new Color(12, 34, 56), chooser.getSelectedColor());
            chooser.setSelectedColor(Color.RED);
            assertEquals(Color.RED, chooser.getSelectedColor());
        });
    }

    /**
     * Depth-first search in component order that returns the first match, or null when none is
     * found.
     */
    private static <T> T find(java.awt.Container root, Class<T> type) {
        for (java.awt.Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof java.awt.Container) {
                T found = find((java.awt.Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects every button at any depth; buttons are containers too, so their children are
     * searched as well.
     */
    private static java.util.List<AbstractButton> all(java.awt.Container root) {
        java.util.List<AbstractButton> buttons = new java.util.ArrayList<AbstractButton>();
        for (java.awt.Component c : root.getComponents()) {
            if (c instanceof AbstractButton) {
                buttons.add((AbstractButton) c);
            }
            if (c instanceof java.awt.Container) {
                buttons.addAll(all((java.awt.Container) c));
            }
        }
        return buttons;
    }
}
