/*
 * Runnable that has the dialog host's filter factory apply the Top N filter for the dialog's
 * field, reporting to the stored listener.
 */
package com.torsalor.bistudio.filter;

final class RefreshFilterTask implements Runnable
{
    final FilterListener listener;
    final TopNCriteria dialog;
    
    RefreshFilterTask(final TopNCriteria dialog, final FilterListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        this.dialog.host.getFilterFactory().applyTopNFilter(this.dialog, this.dialog.getField(), this.listener);
    }
}
