package fuck;

import java.util.EventObject;

/** An event of a sheet of the studio window: its id says what happened (see the constants). */
public class SheetEvent extends EventObject {
    /** The sheet became the window's selected sheet. */
    public static final int SELECTED = 1;
    /** The sheet's title changed. */
    public static final int TITLE_CHANGED = 2;

    private final int id;

    public SheetEvent(SheetView sheet, int id) {
        super(sheet);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public SheetView getSheet() {
        return (SheetView) getSource();
    }
}
