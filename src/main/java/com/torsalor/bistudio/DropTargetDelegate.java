/*
 * Adapter that hands every drop-action query, with its action code, point and drag event
 * unchanged, to the drop target panel's computeDropAction and returns its answer.
 */
package com.torsalor.bistudio;

import fuck.DropActionResolver;

import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;

final class DropTargetDelegate
implements DropActionResolver {
    final DropTargetPanel target;

    DropTargetDelegate(DropTargetPanel dropTargetPanel) {
        this.target = dropTargetPanel;
    }

    @Override
    public final int resolveDropAction(int n, Point point, DropTargetDragEvent dropTargetDragEvent) {
        return this.target.computeDropAction(n, point, dropTargetDragEvent);
    }
}
