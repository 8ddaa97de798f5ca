package fuck;

import java.awt.Component;

/** A change of a worksheet's content; the component to focus once it is handled, if any. */
public class SheetChangeEvent extends SheetEvent {
    /** The worksheet's content (its shelves, marks or settings) changed. */
    public static final int SHEET_CHANGED = 4;

    private final Component focusComponent;

    public SheetChangeEvent(Worksheet sheet, int id, Component focusComponent) {
        super(sheet, id);
        this.focusComponent = focusComponent;
    }

    @Override
    public Worksheet getSheet() {
        return (Worksheet) getSource();
    }

    public Component getFocusComponent() {
        return focusComponent;
    }
}
