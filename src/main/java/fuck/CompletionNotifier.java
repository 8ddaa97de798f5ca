/*
 * Runnable that, when run, shows a message with the completed icon and a localized text that
 * defaults to "Completed.".
 */
package fuck;

final class CompletionNotifier implements Runnable {
	final OutputDialog f;

	CompletionNotifier(OutputDialog f) {
		this.f = f;
	}

	@Override
	public final void run() {
		f.showMessage(Icons.get("/vc/completed.png"), Messages.get("VCOutputDialog.Msg-Completed",
				"Completed."));
	}

}
