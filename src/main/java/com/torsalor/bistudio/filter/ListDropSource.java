package com.torsalor.bistudio.filter;

import java.awt.dnd.DropTargetDragEvent;
import java.util.List;

/** A list that takes dragged items: which a drag carries, and taking them in. */
public interface ListDropSource {
    /** The items the drag carries that the list can take; empty or null when none. */
    List getDraggedItems(DropTargetDragEvent event);

    void dropItems(List items);
}
