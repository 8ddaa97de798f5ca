package fuck;

import java.util.function.Consumer;

/** How a column type-change editor is made: who is told when the target's size changes. */
public class Options {
   public Consumer<EventKind> listener;
}
