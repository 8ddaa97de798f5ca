package com.torsalor.bistudio;

import fuck.DropActionResolver;
import fuck.FieldInfo;
import fuck.ListDragSupport;

import java.awt.Point;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.IOException;
import java.util.Collection;

import javax.swing.JPanel;

/**
 * A panel that takes fields dragged from a data pane: while enabled it accepts a drag carrying
 * fields as a copy, its resolver (a DropTargetDelegate) asking computeDropAction, and hands the
 * dropped fields to dropFields.
 */
public abstract class DropTargetPanel extends JPanel implements FieldDropHandler {
    private final DropActionResolver resolver = new DropTargetDelegate(this);

    protected DropTargetPanel() {
        new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, new DropTargetAdapter() {
            @Override
            public void dragEnter(DropTargetDragEvent e) {
                dragOver(e);
            }

            @Override
            public void dragOver(DropTargetDragEvent e) {
                int action = resolver.resolveDropAction(e.getDropAction(), e.getLocation(), e);
                if (action == DnDConstants.ACTION_NONE) {
                    e.rejectDrag();
                } else {
                    e.acceptDrag(action);
                }
            }

            @Override
            public void drop(DropTargetDropEvent e) {
                if (!isEnabled() || !e.isDataFlavorSupported(ListDragSupport.FIELDS)) {
                    e.rejectDrop();
                    return;
                }
                e.acceptDrop(DnDConstants.ACTION_COPY);
                Object fields;
                try {
                    fields = e.getTransferable().getTransferData(ListDragSupport.FIELDS);
                } catch (UnsupportedFlavorException | IOException ex) {
                    e.dropComplete(false);
                    return;
                }
                dropFields((Collection<? extends FieldInfo>) fields);
                e.dropComplete(true);
            }
        }, true);
    }

    /** A drag carrying fields is copied onto an enabled panel; anything else is refused. */
    public int computeDropAction(int action, Point point, DropTargetDragEvent event) {
        return isEnabled() && event.isDataFlavorSupported(ListDragSupport.FIELDS) ? DnDConstants.ACTION_COPY : DnDConstants.ACTION_NONE;
    }
}
