package fuck;

/**
 * The platform's menu shortcut modifier (Ctrl, or Cmd on a Mac).
 */
public final class PlatformKeys {
    public static int getMenuShortcutKeyMask() {
        return DialogUtils.getMenuShortcutKeyMask();
    }
}
