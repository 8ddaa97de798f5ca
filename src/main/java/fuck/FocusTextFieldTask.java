/*
 * Runnable that, when run, requests window focus for the text field of the filter field it was
 * given.
 */
package fuck;

final class FocusTextFieldTask implements Runnable
{
    final FilterField fieldHolder;
    final PanelHolder owner;

    FocusTextFieldTask(PanelHolder panel, FilterField field)
    {
        owner = panel;
        fieldHolder = field;
    }

    @Override
    public final void run()
    {
        this.fieldHolder.getTextField().requestFocusInWindow();
    }
}
