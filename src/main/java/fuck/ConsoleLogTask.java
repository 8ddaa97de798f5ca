/*
 * Runnable that appends its stored text to the server panel under the localized Console label,
 * passing null as the third argument.
 */
package fuck;

final class ConsoleLogTask implements Runnable {
   final String text;
   final ServerPanel console;

   ConsoleLogTask(ServerPanel console, String text) {
      this.console = console;
      this.text = text;
   }

   public final void run() {
      this.console.appendMessage(Messages.get("AquaServerPanel.logged to console", "Console"), this.text, null);
   }
}
