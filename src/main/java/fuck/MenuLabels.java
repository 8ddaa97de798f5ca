/*
 * Gives tool windows short names for menu texts: most fields copy MenuTexts values, and two have
 * keys of their own.
 */
package fuck;

/** The names of the menus and entries of a tool window (see {@link MenuTexts}). */
public final class MenuLabels {
    public static final String FILE = MenuTexts.FILE_MENU;
    public static final String EDIT = MenuTexts.EDIT_MENU;
    public static final String HELP = MenuTexts.HELP_MENU;
    public static final String COPY = MenuTexts.COPY;
    public static final String PASTE = MenuTexts.PASTE;
    public static final String FIND = MenuTexts.FIND;
    public static final String FIND_NEXT = MenuTexts.FIND_NEXT;
    public static final String FIND_PREVIOUS = MenuTexts.FIND_PREVIOUS;
    public static final String ABOUT = MenuTexts.ABOUT;
    /**
     * These defaults keep their & as written, because Messages.get changes the text only when
     * arguments are given.
     */
    public static final String DISCONNECT = Messages.get("MenuLabels.DISCONNECT", "&Disconnect");
    public static final String CLOSE = Messages.get("MenuLabels.CLOSE", "&Close");

    private MenuLabels() {
    }
}
