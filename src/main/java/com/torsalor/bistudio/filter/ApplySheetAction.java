/*
 * Swing action that, when fired, asks the data source's sheet manager to apply the filter panel's
 * active sheet, by its name, to the field held by the owning sheet's deck.
 */
package com.torsalor.bistudio.filter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ApplySheetAction extends AbstractAction
{
    final FilterSheet owner;
    
    ApplySheetAction(final FilterSheet owner, final String name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.filterPanel.getContext().getDataSource().getSheetManager().applySheetTo(this.owner.deck.getField(), this.owner.filterPanel.getActiveSheet().getSheetName());
    }
}
