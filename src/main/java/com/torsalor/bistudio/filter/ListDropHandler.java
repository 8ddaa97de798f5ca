/*
 * Drop handler that turns a drag-over into a DropListAction carrying the items the source reports
 * as dragged.
 */
package com.torsalor.bistudio.filter;

import fuck.DropAction;
import fuck.DropHandler;

import java.awt.dnd.DropTargetDragEvent;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

final class ListDropHandler implements DropHandler
{
    final ListDropSource handler;
    
    ListDropHandler(final ListDropSource handler) {
        this.handler = handler;
    }
    
    @Override
    public final DropAction onDragOver(final DropTargetDragEvent dropTargetDragEvent) {
        final List draggedItems;
        // When the source reports no dragged items, whether null or empty, null is returned and no
        // drop action is offered.
        if (CollectionUtils.isEmpty(draggedItems = this.handler.getDraggedItems(dropTargetDragEvent))) {
            return null;
        }
        return new DropListAction(this.handler, draggedItems);
    }
}
