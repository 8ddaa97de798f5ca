package fuck;

import java.awt.dnd.DropTargetDragEvent;

/** Says what a drop over its target would do: null when it takes nothing. */
public interface DropHandler {
    DropAction onDragOver(DropTargetDragEvent event);
}
