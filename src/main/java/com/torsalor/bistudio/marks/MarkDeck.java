package com.torsalor.bistudio.marks;

/**
 * A deck of a worksheet's marks (colour, size, shape...): shown or hidden by toggle, and active
 * while a field is mapped to it.
 */
public class MarkDeck {
    private boolean deckVisible;
    private boolean active;

    public boolean isDeckVisible() {
        return deckVisible;
    }

    public void toggle() {
        deckVisible = !deckVisible;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
