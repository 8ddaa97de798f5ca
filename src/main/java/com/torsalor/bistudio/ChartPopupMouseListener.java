/*
 * Shows the owning chart tab's popup menu when a mouse release counts as a popup trigger. The menu
 * is placed at the click point, relative to the stored invoker component.
 */
package com.torsalor.bistudio;

import fuck.ConfigPanel;
import fuck.DialogUtils;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ChartPopupMouseListener extends MouseAdapter
{
    ChartPopupMouseListener(final ChartTabController owner, final ConfigPanel popupInvoker) {
        super();
        this.owner = owner;
        this.popupInvoker = popupInvoker;
    }
    
    @Override
    public final void mouseReleased(final MouseEvent mouseEvent) {
        // Nothing is shown while the tab's panel has no popup menu.
        if (DialogUtils.isPopupTrigger(mouseEvent) && this.owner.panel.getPopupMenu() != null) {
            this.owner.panel.getPopupMenu().show(this.popupInvoker, mouseEvent.getX(), mouseEvent.getY());
        }
    }
    
    final ConfigPanel popupInvoker;
    final ChartTabController owner;
}
