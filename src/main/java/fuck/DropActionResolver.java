package fuck;

import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;

/** Decides which drop action a drag over a drop target may take there; DnDConstants.ACTION_NONE refuses it. */
public interface DropActionResolver {
    int resolveDropAction(int action, Point point, DropTargetDragEvent event);
}
