/*
 * Menu action that, when triggered, runs the FieldPlaceInColumn command through StudioActions
 * against the owning studio window; the event itself is not inspected.
 */
package com.torsalor.bistudio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class FieldPlaceInColumnAction
extends AbstractAction {
    final StudioWindow owner;
    final FieldContextMenu source;

    FieldPlaceInColumnAction(FieldContextMenu menu, StudioWindow window) {
        this.source = menu;
        this.owner = window;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        StudioActions.perform(this.owner, StudioActions.FieldPlaceInColumn);
    }
}
