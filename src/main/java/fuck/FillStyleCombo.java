/*
 * Shows one fill colour through its renderer, which is handed this combo as its colour model, and
 * reports the fill as always opaque. Opening the list closes it again and opens a FillColorChooser
 * dialog instead. setSelectedColor only stores the colour; listeners hear of a change only when
 * fireColorChanged is called.
 */
package fuck;

import java.awt.Color;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Shows a fill colour by name and icon; opening it asks for another colour through its
 * FillColorChooser.
 */
public class FillStyleCombo extends JComboBox<Object> implements FillColorModel {
    /**
     * Copy-on-write lets a listener add listeners while fireColorChanged iterates, without a
     * ConcurrentModificationException.
     */
    private final List<ColorListener> listeners = new CopyOnWriteArrayList<ColorListener>();
    private final FillColorChooser chooser;
    private Color color;

    public FillStyleCombo(Color color, boolean automaticAllowed) {
        // The single empty item is only a placeholder row for the renderer to draw the colour in.
        super(new Object[] {""});
        this.color = color;
        this.chooser = new FillColorChooser(this, true, automaticAllowed);
        setRenderer(new ColorListCellRenderer(this, this, automaticAllowed));
        addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // Deferred until after the popup has been shown, so hiding it takes effect and the
                // dialog stands in for the list.
                javax.swing.SwingUtilities.invokeLater(() -> {
                    hidePopup();
                    chooser.showColorChooserDialog(FillStyleCombo.this, null, null);
                });
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    @Override
    public Color getColor() {
        return color;
    }

    /** The fill is opaque. */
    @Override
    public float getOpacity() {
        return 1.0f;
    }

    public void setSelectedColor(Color color) {
        this.color = color;
    }

    @Override
    public void addColorListener(ColorListener listener) {
        listeners.add(listener);
    }

    public void fireColorChanged() {
        for (ColorListener listener : listeners) {
            listener.colorChanged(color);
        }
    }
}
