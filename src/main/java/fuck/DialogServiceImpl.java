/*
 * Implements DialogService by handing each call to the matching static method of DialogSupport,
 * passing the frame and settings through unchanged. createSettings returns a new
 * DefaultDialogSettings on each call.
 */
package fuck;

import java.awt.Frame;

public final class DialogServiceImpl implements DialogService {
    public DialogSettings createSettings() {
        return new DefaultDialogSettings();
    }

    public void open(Frame frame, DialogSettings settings) {
        DialogSupport.open(frame, settings);
    }

    public void edit(Frame frame, DialogSettings settings) {
        DialogSupport.edit(frame, settings);
    }

    public void review(Frame frame, DialogSettings settings) {
        DialogSupport.review(frame, settings);
    }

    public boolean isValid(DialogSettings settings) {
        return DialogSupport.isValid(settings);
    }

    public void configure(Frame frame, DialogSettings settings) {
        DialogSupport.configure(frame, settings);
    }
}
