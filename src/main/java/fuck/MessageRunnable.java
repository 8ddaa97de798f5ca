/*
 * Shows a message on a status display by setting the text and making it visible between
 * beginUpdate and endUpdate calls.
 */
package fuck;

final class MessageRunnable implements Runnable
{
    final String message;
    final StatusDisplay target;

    MessageRunnable(StatusDisplay target, String message)
    {
        this.target = target;
        this.message = message;
    }

    @Override
    public final void run()
    {
        target.beginUpdate();
        target.setMessage(message);
        target.setMessageVisible(true);
        target.endUpdate();
    }
}
