/*
 * Timer action for a DateRangePanel. It prepares the range, applies the relative or absolute start
 * and end from the panel's model according to the relative flag, and then stops the panel's timer.
 */
package com.torsalor.bistudio.filter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DelayedApplyListener implements ActionListener {

    final DateRangePanel owner;
    
    DelayedApplyListener(DateRangePanel dateRangePanel){
        owner=dateRangePanel;
    }

    public final void actionPerformed(ActionEvent e) {
        if (owner.relative) {
            owner.prepareRange();
            owner.applyRange(owner.model.getRelativeStart(), owner.model.getRelativeEnd());
        } else {
            owner.prepareRange();
            owner.applyRange(owner.model.getAbsoluteStart(), owner.model.getAbsoluteEnd());
        }
        owner.timer.stop();
    }
}
