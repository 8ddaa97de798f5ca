package fuck;

/** Told of the sheet events a studio window hands on (see StudioWindow.handleSheetEvent). */
public interface SheetEventListener {
    /** A sheet's content changed. */
    void onChangeEvent(SheetChangeEvent e);

    /** The sheet of that name became the window's selected sheet. */
    void onSelectionChanged(String sheetName);

    /** A sheet's title changed to the text given. */
    void onTitleChanged(String newTitle);
}
