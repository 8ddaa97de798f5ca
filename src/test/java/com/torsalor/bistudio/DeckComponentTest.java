/*
 * Checks the data a DeckComponent saves: its id, its bounds written as "x,y,width,height", and a
 * show flag that is false until the component has a parent. A rename map passed to toDeckData
 * replaces the id, here Color:region with Color:area.
 */
package com.torsalor.bistudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.bistudio.databindings.BIDeckData;
import java.util.Collections;
import javax.swing.JPanel;
import org.junit.jupiter.api.Test;

class DeckComponentTest {
    @Test
    void savedDeckKeepsBoundsTakesTheRenamedIdAndShowsOnlyWhenPlaced() {
        DeckComponent deck = new DeckComponent("Color:region");
        deck.setBounds(10, 20, 300, 150);
        BIDeckData data = deck.toDeckData(null);
        assertEquals("Color:region", data.id);
        assertEquals("10,20,300,150", data.bounds);
        assertFalse(data.show);

        new JPanel().add(deck);
        data = deck.toDeckData(Collections.singletonMap("Color:region", "Color:area"));
        assertEquals("Color:area", data.id);
        assertTrue(data.show);
    }
}
