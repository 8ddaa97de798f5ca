/*
 * Holds a drop target and the dragged items; drop hands those same items to the target's
 * dropItems.
 */
package com.torsalor.bistudio.filter;

import fuck.DropAction;

import java.util.List;

/** Drops the dragged items into the list. */
final class DropListAction implements DropAction {
    final ListDropSource target;
    final List items;

    DropListAction(ListDropSource target, List items) {
        this.target = target;
        this.items = items;
    }

    public void drop() {
        target.dropItems(items);
    }
}
