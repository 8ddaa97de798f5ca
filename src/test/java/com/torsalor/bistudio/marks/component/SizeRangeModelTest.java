/*
 * Checks the size range model behind the Edit Sizes dialog and two clickable labels. For the
 * model, it checks that setters fire events only on a real change, that a copy owns its own
 * interval list, and that copyFrom reports one started/finished pair. For the labels, it checks
 * that a click runs the action, if any, and that highlighting swaps the border. click() sends
 * mouse events straight to the listeners, so no window is shown.
 */
package com.torsalor.bistudio.marks.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fuck.HighlightBorder;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.junit.jupiter.api.Test;

/** The size range model of the Edit Sizes dialog, and the marks deck's labels. */
class SizeRangeModelTest {

    @Test
    void settersFireOnlyOnChangeAndBatchCopyFiresOnce() {
        SizeRangeModel model = new SizeRangeModel();
        model.setIntervals(new ArrayList<>(List.of(1.0, 2.0)));
        List<String> events = new ArrayList<>();
        model.addPropertyChangeListener(e -> events.add(e.getPropertyName()));

        // Setting the same maximum twice fires only once, because an unchanged value produces no
        // event.
        model.setMaxRange(1.0f);
        model.setMaxRange(1.0f);
        model.setMinRange(0.5f);
        model.setSizeVariation(SizeVariation.FROM_ZERO);
        // Switching to FROM_ZERO moves the minimum from 0.5 to 0.3, yet no second min-range event
        // is recorded. The list holds just three names.
        assertEquals(0.3f, model.getMinRange());
        assertEquals(List.of("PROPERTY_MAX_RANGE", "PROPERTY_MIN_RANGE", "PROPERTY_SIZE_VARIATION"), events);

        SizeRangeModel other = model.copyModel();
        assertTrue(model.isEqualTo(other));
        // Adding to the copy's intervals leaves the original's list unchanged, so copyModel gives
        // the copy a list of its own.
        other.getIntervals().add(3.0);
        other.setSizeVariation(SizeVariation.BY_RANGE);
        other.setMaxValue(40);
        assertEquals(List.of(1.0, 2.0), model.getIntervals());

        events.clear();
        // copyFrom reports the whole copy as one started/finished pair, not as one event per
        // property. Copying an equal model again fires nothing, so the count stays at 2.
        model.copyFrom(other);
        assertEquals(List.of("PROPERTY_MODEL_CHANGE_STARTED", "PROPERTY_MODEL_CHANGE_FINISHED"), events);
        assertTrue(model.isEqualTo(other));
        model.copyFrom(other);
        assertEquals(2, events.size());
    }

    @Test
    void labelsRunTheirActionOnClickAndShowHighlight() {
        // The count is kept in a one-element array so the anonymous action can change it.
        int[] runs = new int[1];
        Action action = new AbstractAction("size") {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                runs[0]++;
            }
        };
        // A highlighted TypedLabel shows a FocusBorder and goes back to a RoundedBorder when the
        // highlight is cleared.
        TypedLabel typed = new TypedLabel(Integer.class, "Size", null, action);
        click(typed);
        typed.setHighlighted(true);
        assertInstanceOf(FocusBorder.class, typed.getBorder());
        typed.setHighlighted(false);
        assertInstanceOf(RoundedBorder.class, typed.getBorder());
        // A label built without an action must accept a click without error. The run count below
        // therefore comes only from the typed and hover labels.
        click(new TypedLabel(Integer.class, "no action"));

        HoverActionLabel hover = new HoverActionLabel("Edit Sizes...", action);
        click(hover);
        assertEquals(2, runs[0]);
        hover.setHighlighted(true);
        assertInstanceOf(HighlightBorder.class, hover.getBorder());
        // The hover label takes a HighlightBorder when highlighted and never takes keyboard focus.
        assertFalse(hover.isFocusable());
    }

    private static void click(javax.swing.JComponent c) {
        // The MOUSE_CLICKED event is handed to each registered mouse listener directly, with a
        // click count of 1.
        for (java.awt.event.MouseListener l : c.getMouseListeners())
            l.mouseClicked(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }
}
